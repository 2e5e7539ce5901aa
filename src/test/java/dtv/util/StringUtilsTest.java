/*
 * Checks StringUtils' digit and number tests, which cover a leading minus sign and the locale's
 * decimal separator.
 */
package dtv.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void digitsTakeALeadingMinusOnlyWhenSigned() {
        assertTrue(StringUtils.isDigit("-120"));
        // A lone minus sign still counts as digits, while a minus anywhere but first does not.
        assertTrue(StringUtils.isDigit("-"));
        assertFalse(StringUtils.isDigit("1-2"));
        assertFalse(StringUtils.isDigit("12a"));
        assertFalse(StringUtils.isDigit(""));
        // A decimal separator is not a digit, even with the locale symbols given.
        assertFalse(StringUtils.isDigit("1.5", DecimalFormatSymbols.getInstance(Locale.US)));
        // Leading zeros are accepted, but a sign makes the text not a positive digit string.
        assertTrue(StringUtils.isPositiveDigit("0123"));
        assertFalse(StringUtils.isPositiveDigit("-1"));
    }

    @Test
    public void numbersTakeOneDecimalSeparatorOfTheLocale() {
        DecimalFormatSymbols us = DecimalFormatSymbols.getInstance(Locale.US);
        DecimalFormatSymbols de = DecimalFormatSymbols.getInstance(Locale.GERMANY);
        assertTrue(StringUtils.isNumber("-12.5", us));
        // A lone decimal separator passes as a number.
        assertTrue(StringUtils.isNumber(".", us));
        assertFalse(StringUtils.isNumber("1.2.3", us));
        // In US symbols the comma is not the decimal separator, and it is not accepted as grouping
        // either.
        assertFalse(StringUtils.isNumber("1,5", us));
        assertTrue(StringUtils.isNumber("1,5", de));
        assertFalse(StringUtils.isNumber("1.5", de));
        assertTrue(StringUtils.isPositiveNumber("12.5", us));
        assertFalse(StringUtils.isPositiveNumber("-12.5", us));
    }
}
