package dtv.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Number helpers working with <code>BigDecimal</code>.
 */
public final class NumberUtils {

    /** One hundred. */
    public static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    private NumberUtils() {
    }

    /** @return whether the first number is greater than the second */
    public static boolean isGreaterThan(BigDecimal argA, BigDecimal argB) {
        return argA.compareTo(argB) > 0;
    }

    /**
     * @param argNumber a number
     * @param argScale the scale of the result
     * @param argRoundingMode a <code>BigDecimal.ROUND_*</code> mode
     * @return the number as a <code>BigDecimal</code> of that scale
     */
    public static BigDecimal toBigDecimal(Number argNumber, int argScale, int argRoundingMode) {
        BigDecimal value;
        if (argNumber instanceof BigDecimal) {
            value = (BigDecimal) argNumber;
        } else if (argNumber instanceof BigInteger) {
            value = new BigDecimal((BigInteger) argNumber);
        } else if ((argNumber instanceof Double) || (argNumber instanceof Float)) {
            value = new BigDecimal(argNumber.toString());
        } else {
            value = BigDecimal.valueOf(argNumber.longValue());
        }
        return value.setScale(argScale, argRoundingMode);
    }

    /**
     * @param argText the text of a number
     * @param argFormat the format to read it with
     * @param argDefault the result when the text is not wholly a number of that format
     * @return the number read
     */
    public static BigDecimal toBigDecimal(String argText, NumberFormat argFormat, BigDecimal argDefault) {
        try {
            return parse(argText, (NumberFormat) argFormat.clone());
        } catch (ParseException ex) {
            return argDefault;
        }
    }

    /**
     * @param argText the text of a number, as written in the locale
     * @param argLocale the locale
     * @return the number read
     * @throws ParseException when the text is not wholly a number of the locale
     */
    public static BigDecimal toBigDecimal(String argText, Locale argLocale) throws ParseException {
        return parse(argText, NumberFormat.getNumberInstance(argLocale));
    }

    /**
     * @param argText the text of a number
     * @param argFormat the format to read it with; it is set to read <code>BigDecimal</code>s
     * @return the number read
     * @throws ParseException when the text is not wholly a number of that format
     */
    public static BigDecimal parse(String argText, NumberFormat argFormat) throws ParseException {
        if (argFormat instanceof DecimalFormat) {
            ((DecimalFormat) argFormat).setParseBigDecimal(true);
        }
        ParsePosition pos = new ParsePosition(0);
        Number n = (argText == null) ? null : argFormat.parse(argText.trim(), pos);
        if ((n == null) || (pos.getIndex() != argText.trim().length())) {
            throw new ParseException("Not a number: " + argText, Math.max(pos.getErrorIndex(), 0));
        }
        return (n instanceof BigDecimal) ? (BigDecimal) n : new BigDecimal(n.toString());
    }
}
