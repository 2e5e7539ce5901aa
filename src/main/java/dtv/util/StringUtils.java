package dtv.util;

import java.text.DecimalFormatSymbols;
import java.util.Arrays;

/**
 * String helpers, including the character tests of the numeric entry filters. The tests accept
 * what a person may have typed so far: a lone minus sign or decimal separator passes.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** @return whether the string is null or has no characters */
    public static boolean isEmpty(String argString) {
        return (argString == null) || argString.isEmpty();
    }

    /** @return the text of the object, or "" for null */
    public static String nonNull(Object argObject) {
        return (argObject == null) ? "" : argObject.toString();
    }

    /** @return the first text, a line break and the line, so the line starts its own line */
    public static String appendLine(String argText, String argLine) {
        return nonNull(argText) + "\n" + argLine;
    }

    /** @return at most the first <code>argLength</code> characters of the string */
    public static String left(String argString, int argLength) {
        return (argString == null || argString.length() <= argLength) ? argString
                : argString.substring(0, argLength);
    }

    /** @return a string of <code>argCount</code> times the character */
    public static String fill(char argChar, int argCount) {
        char[] chars = new char[Math.max(argCount, 0)];
        Arrays.fill(chars, argChar);
        return new String(chars);
    }

    /** @return whether the string is digits, with an optional leading minus sign */
    public static boolean isDigit(String argString) {
        return isNumber(argString, '0', '-', true, false, '-', '-');
    }

    /** @return whether the string is digits of the symbols, with an optional leading minus sign */
    public static boolean isDigit(String argString, DecimalFormatSymbols argSymbols) {
        return isNumber(argString, argSymbols.getZeroDigit(), argSymbols.getMinusSign(), true, false, '-', '-');
    }

    /** @return whether the string is only digits */
    public static boolean isPositiveDigit(String argString) {
        return isNumber(argString, '0', '-', false, false, '-', '-');
    }

    /**
     * @return whether the string is digits with at most one decimal separator, and an optional
     *         leading minus sign
     */
    public static boolean isNumber(String argString, DecimalFormatSymbols argSymbols) {
        return isNumber(argString, argSymbols.getZeroDigit(), argSymbols.getMinusSign(), true, true,
                argSymbols.getDecimalSeparator(), argSymbols.getMonetaryDecimalSeparator());
    }

    /** @return whether the string is digits with at most one decimal separator */
    public static boolean isPositiveNumber(String argString, DecimalFormatSymbols argSymbols) {
        return isNumber(argString, argSymbols.getZeroDigit(), argSymbols.getMinusSign(), false, true,
                argSymbols.getDecimalSeparator(), argSymbols.getMonetaryDecimalSeparator());
    }

    private static boolean isNumber(String argString, char argZero, char argMinus, boolean argSigned,
            boolean argDecimal, char argSeparator, char argMonetarySeparator) {
        if (isEmpty(argString)) {
            return false;
        }
        boolean separatorSeen = false;
        for (int i = 0; i < argString.length(); i++) {
            char c = argString.charAt(i);
            if ((c >= argZero) && (c <= argZero + 9)) {
                continue;
            }
            if (argSigned && (i == 0) && (c == argMinus)) {
                continue;
            }
            if (argDecimal && !separatorSeen && ((c == argSeparator) || (c == argMonetarySeparator))) {
                separatorSeen = true;
                continue;
            }
            return false;
        }
        return true;
    }
}
