/*
 * Checks NumberUtils conversions to BigDecimal, its value comparison, and text parsing with a
 * given NumberFormat or Locale.
 */
package dtv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.junit.Test;

public class NumberUtilsTest {

    @Test
    public void numbersBecomeBigDecimalsOfTheScale() {
        // The double 1.005 is stored just below 1.005, so its exact binary value would round to
        // 1.00. Getting 1.01 shows the scaling starts from the double's decimal form.
        assertEquals(new BigDecimal("1.01"), NumberUtils.toBigDecimal(1.005d, 2, BigDecimal.ROUND_HALF_UP));
        assertEquals(new BigDecimal("5.00"), NumberUtils.toBigDecimal(5, 2, BigDecimal.ROUND_HALF_UP));
        assertTrue(NumberUtils.isGreaterThan(new BigDecimal("2"), BigDecimal.ONE));
        // 1.0 and 1 differ only in scale, so the comparison is by numeric value.
        assertFalse(NumberUtils.isGreaterThan(new BigDecimal("1.0"), BigDecimal.ONE));
    }

    @Test
    public void textIsReadWhollyInItsFormatOrLocale() throws ParseException {
        NumberFormat us = NumberFormat.getNumberInstance(Locale.US);
        assertEquals(new BigDecimal("1234.5"), NumberUtils.toBigDecimal("1,234.5", us, null));
        // With a NumberFormat, text that only partly parses yields null rather than 12.
        assertNull(NumberUtils.toBigDecimal("12x", us, null));
        // In the German locale the dot groups digits and the comma is the decimal separator.
        assertEquals(new BigDecimal("1234.5"), NumberUtils.toBigDecimal("1.234,5", Locale.GERMANY));
        try {
            // The Locale variant throws ParseException on trailing junk instead of returning null.
            NumberUtils.toBigDecimal("1.5x", Locale.US);
            fail("a trailing non-digit is not a number");
        } catch (ParseException expected) {
            // expected
        }
    }
}
