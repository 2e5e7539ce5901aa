package dtv.i18n.formatter;

import dtv.i18n.FormatterType;
import dtv.i18n.LocaleManager;
import dtv.i18n.OutputContextType;
import dtv.pos.common.ConfigurationMgr;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Formats amounts of money with the currency format of the locale.
 */
public class MoneyFormatter extends NumberFormatter {

    /**
     * Constructor
     *
     * @param argType {@link FormatterType#MONEY}
     */
    public MoneyFormatter(FormatterType argType) {
        super(argType);
    }

    /**
     * @param argCurrencyId the ISO 4217 code of a currency; the local currency is used when this is
     *        not such a code
     * @param argLocale the locale, or null for the locale of the view
     * @return a new format for amounts of the currency in the locale
     */
    public NumberFormat getCurrencyInfo(String argCurrencyId, Locale argLocale) {
        Currency currency;
        try {
            currency = Currency.getInstance(argCurrencyId);
        } catch (RuntimeException ex) {
            currency = ConfigurationMgr.getCurrency();
        }
        NumberFormat format = NumberFormat.getCurrencyInstance((argLocale != null) ? argLocale
                : LocaleManager.getInstance().getLocale(OutputContextType.VIEW));
        format.setCurrency(currency);
        int digits = Math.max(currency.getDefaultFractionDigits(), 0);
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        return format;
    }

    /** {@inheritDoc} */
    @Override
    protected NumberFormat getFormat(Locale argLocale) {
        return getCurrencyInfo(null, argLocale);
    }
}
