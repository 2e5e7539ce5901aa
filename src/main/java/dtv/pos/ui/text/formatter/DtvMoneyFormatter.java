/*
 * Formatter for money fields that parses committed text with the locale into a BigDecimal. The
 * result is rounded half-up to the currency's default fraction digits. It builds a DtvMoneyFilter
 * for the same currency so typed and committed scales agree. The currency is the one set through
 * the currency parameter, or else a default taken from a system property or the configuration.
 */
package dtv.pos.ui.text.formatter;

import dtv.i18n.IFormatter;
import dtv.pos.common.ConfigurationMgr;
import dtv.util.MutableString;
import dtv.util.NumberUtils;
import dtv.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.Properties;

import javax.swing.text.DocumentFilter;

import org.apache.log4j.Logger;

public class DtvMoneyFormatter extends AbstractNumberFormatter {

    private static final long serialVersionUID = 1L;
    public static final String CURRENCY = "currency";
    private static final Logger logger_ = Logger.getLogger(DtvMoneyFormatter.class);
    private Currency currency_;

    public DtvMoneyFormatter(IFormatter formatter, MutableString formatPattern) {
        super(formatter, formatPattern);
    }

    @Override
    public void setParameter(String argName, Object argValue) {
        try {
            if (CURRENCY.equals(argName)) {
                // The value is read as an ISO 4217 currency code. A bad code or a null value is
                // logged below and leaves the currency unchanged.
                currency_ = Currency.getInstance(argValue.toString());
            } else {
                super.setParameter(argName, argValue);
            }
        } catch (Exception ex) {
            logger_.error("CAUGHT EXCEPTION with parameter named " + argName, ex);
        }
    }

    /**
     * Initializes negative amount properties.
     *
     * @param argProperties define allow negative amounts
     */
    @Override
    public void setParameters(Properties argProperties) {

        // Allow-negative is applied before the base class reads the properties, even when the
        // property is absent and the value passed is null.
        setParameter(ALLOW_NEGATIVE, argProperties.getProperty(ALLOW_NEGATIVE));

        super.setParameters(argProperties);
    }

    @Override
    public Object stringToValue(String string) throws ParseException {
        // Empty text gives null only when allowNull_ is set; otherwise it goes to the parser.
        if (allowNull_ && StringUtils.isEmpty(string)) {
            return null;
        }
        try {
            BigDecimal val = NumberUtils.toBigDecimal(string, getLocale());
            if (currency_ == null && getDefaultCurrency() != null) {
                // Half-up rounding with 2 places turns 1.005 into 1.01 and 1.004 into 1.00.
                return val.setScale(getDefaultCurrency().getDefaultFractionDigits(),
                        BigDecimal.ROUND_HALF_UP);
            } else {
                return val.setScale(currency_.getDefaultFractionDigits(),
                        BigDecimal.ROUND_HALF_UP);
            }
        } catch (Exception ex) {
            ParseException pex = new ParseException(ex.getMessage(), 0);
            pex.initCause(ex);
            throw pex;
        }
    }

    protected Currency getCurrency() {
        if (currency_ == null) {
            return getDefaultCurrency();
        }
        return currency_;
    }

    protected Currency getDefaultCurrency() {
        // The system property takes precedence over the configured currency.
        if (System.getProperty("LOCAL_CURRENCY_ID_PROPERTY") != null) {
            return Currency.getInstance(System.getProperty("LOCAL_CURRENCY_ID_PROPERTY"));
        }
        return ConfigurationMgr.getCurrency();
    }

    @Override
    protected DocumentFilter getDocumentFilter(DecimalFormat format) {

        // The filter gets the same currency, so its separator position matches the scale used in
        // stringToValue.
        return new DtvMoneyFilter(this, getLocale(),
                getMaxIntegerDigits(), allowNegative_, getCurrency());
    }

    @Override
    protected DecimalFormat getFormat() {

        return (DecimalFormat) NumberFormat.getCurrencyInstance(getLocale());
    }

    @Override
    protected int getMaxEverFractionalDigits() {
        return 4;
    }

    @Override
    protected int getMaxEverIntegerDigits() {
        return 9;
    }
}
