/*
 * Formatter for decimal fields. It turns committed text into a BigDecimal scaled to the allowed
 * fraction digits and applies an optional minimum at that point. It also builds a DtvDecimalFilter
 * that limits keystrokes by digit counts and the optional maximum. Both bounds arrive through
 * setParameter as a BigDecimal, a Number or a locale-formatted String. The filter copies the
 * bounds into its own final fields when getDocumentFilter builds it, so a filter built before a
 * bound is set keeps the old value.
 */
package dtv.pos.ui.text.formatter;

import dtv.i18n.IFormatter;
import dtv.i18n.OutputContextType;
import dtv.util.MutableString;
import dtv.util.NumberUtils;
import dtv.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.DocumentFilter;

import org.apache.log4j.Logger;

public class DtvDecimalFormatter extends AbstractNumberFormatter {
    private static final long serialVersionUID = 1L;
    private static final Logger logger_ = Logger.getLogger(DtvDecimalFormatter.class);
    public static final String MAX_ALLOWED_VALUE = "maximumAllowedValue";
    public static final String MIN_ALLOWED_VALUE = "minimumAllowedValue";
    protected BigDecimal maximumAllowedValue_;
    protected BigDecimal minimumAllowedValue_;
    /**
     * Floor rounds toward negative infinity; every scaling in this class uses it.
     */
    private static final int ROUNDING_MODE = BigDecimal.ROUND_FLOOR;

    /**
     * Returns a BigDecimal with the desired precision (after rounding) parsed from the object
     *
     * @param o the parsed value
     * @param argMaximumFractionalDigits the scale of the result
     * @return BigDecimal representation of the argument o
     * @throws ParseException if o is not a Number
     */
    static final BigDecimal number2BigDecimal(Object o, int argMaximumFractionalDigits)
            throws ParseException {

        if (o == null) {
            return null;
        }

        BigDecimal results;
        if (o instanceof BigDecimal) {
            results = (BigDecimal) o;
        } else if (o instanceof Number) {
            results = NumberUtils.toBigDecimal((Number) o,
                    argMaximumFractionalDigits, ROUNDING_MODE);
        } else {
            throw new ParseException(o.getClass().getName() + " is not a Number", 0);
        }

        // With 2 digits, 2.349 becomes 2.34 and -2.341 becomes -2.35. A null input returns null
        // earlier, and the filter treats that as invalid.
        return results.setScale(argMaximumFractionalDigits, ROUNDING_MODE);
    }

    public DtvDecimalFormatter(IFormatter formatter, MutableString
            formatPattern) {
        super(formatter, formatPattern);
    }

    @Override
    public void setParameter(String argName, Object argValue) {
        try {
            if (MAX_ALLOWED_VALUE.equals(argName)) {
                // A bound that fails to parse is logged in the catch below. The field then keeps
                // its previous value, which is null, meaning no bound, until one is set.
                maximumAllowedValue_ = parseBigDecimal(argValue);
            } else if (MIN_ALLOWED_VALUE.equals(argName)) {
                minimumAllowedValue_ = parseBigDecimal(argValue);
            } else {
                super.setParameter(argName, argValue);
            }
        } catch (InvalidParameterException ex) {
            logger_.error("CAUGHT EXCEPTION with parameter named " + argName, ex);
        }
    }

    @Override
    public Object stringToValue(String string) throws ParseException {
        // Empty text means no value when allowNull_ is set and is an error otherwise.
        if (StringUtils.isEmpty(string)) {
            if (allowNull_) {
                return null;
            } else {
                throw new ParseException("cannot be null", 0);
            }
        }

        try {
            // The text is parsed by the shared formatter in VIEW context, floored to the fraction
            // limit, then checked against the minimum. Any failure, checkMinimum's included, is
            // rethrown as a ParseException with the original as its cause.
            return checkMinimum(number2BigDecimal(getFormatter().parseObject(string, OutputContextType.VIEW),
                    getMaxFractionalDigits()));
        } catch (Exception ex) {
            ParseException pex = new ParseException(ex.getMessage(), 0);
            pex.initCause(ex);
            throw pex;
        }
    }

    /**
     * The filter keeps a value below the minimum while it is typed; it is refused here, on commit.
     *
     * @return the value, when it is not below the minimum
     */
    protected BigDecimal checkMinimum(BigDecimal argValue) throws ParseException {
        // isGreaterThan(minimum, value) holds only when value is below the minimum, so an equal
        // value passes; with minimum 1.00, 0.99 is refused.
        if ((minimumAllowedValue_ != null) && NumberUtils.isGreaterThan(minimumAllowedValue_, argValue)) {
            throw new ParseException("below the minimum " + minimumAllowedValue_, 0);
        }
        return argValue;
    }

    @Override
    protected DocumentFilter getDocumentFilter(DecimalFormat format) {
        return new DtvDecimalFilter(this, format, allowNegative_,
                maximumAllowedValue_, minimumAllowedValue_, getMaxIntegerDigits(), getMaxFractionalDigits());
    }

    @Override
    protected DecimalFormat getFormat() {
        // The locale's number format is cast to DecimalFormat because the filter reads its symbols
        // and digit limits.
        return (DecimalFormat) NumberFormat.getInstance(getLocale());
    }

    @Override
    protected int getMaxEverFractionalDigits() {
        return 6;
    }

    @Override
    protected int getMaxEverIntegerDigits() {
        return 17;
    }

    protected BigDecimal parseBigDecimal(Object argValue)
            throws InvalidParameterException {
        try {
            // Every failure below, including the exceptions thrown here, goes through the final
            // catch. There it is logged and rethrown wrapped in a new InvalidParameterException.
            if (argValue == null) {
                throw new InvalidParameterException("invalid parameter " + argValue);
            }

            if (argValue instanceof BigDecimal) {
                return (BigDecimal) argValue;
            }

            if (argValue instanceof Number) {
                // A Number is scaled to the locale format's fraction digits with floor rounding.
                return NumberUtils.toBigDecimal((Number) argValue,
                        getFormat().getMaximumFractionDigits(), ROUNDING_MODE);
            }

            if (argValue instanceof String) {
                // A String is parsed with the locale format; a null result means the text did not
                // parse.
                BigDecimal d = NumberUtils.toBigDecimal((String) argValue, getFormat(), null);
                if (d == null) {
                    throw new InvalidParameterException("invalid parameter " + argValue);
                }
                return d;
            }

            String message = "unable to parse object of type "
                    + argValue.getClass().getName() + " to a BigDecimal";
            logger_.warn(message);
            throw new InvalidParameterException(message);

        } catch (Exception ex) {
            logger_.error("CAUGHT EXCEPTION", ex);
            throw new InvalidParameterException(ex);
        }
    }
}
