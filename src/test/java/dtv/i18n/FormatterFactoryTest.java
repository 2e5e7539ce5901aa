/*
 * Checks that formatters from the shared factory turn values into text for the view output context
 * and parse that text back. It also checks that the money formatter picks currency details per
 * code and locale. The expected texts assume a US view locale, and the look installed once before
 * the class sets up what the formatters use.
 */
package dtv.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import dtv.i18n.formatter.MoneyFormatter;
import dtv.ui.LookInstalled;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class FormatterFactoryTest {

    private static final OutputContextType VIEW = OutputContextType.VIEW;

    @BeforeClass
    public static void installLook() {
        LookInstalled.install();
    }

    @Test
    public void formattersFormatAndReadBackInTheViewLocale() throws ParseException {
        FormatterFactory ff = FormatterFactory.getInstance();
        IFormatter money = ff.getFormatter(FormatterType.MONEY);
        assertEquals("$5.00", money.format(5, VIEW));
        // BigDecimal.equals also compares scale, so the parsed money must keep two decimals: 5.00,
        // not 5.
        assertEquals(new BigDecimal("5.00"), money.parseObject("$5.00", VIEW));
        IFormatter decimal = ff.getFormatter(FormatterType.DECIMAL);
        // The decimal formatter drops the trailing zero of 1234.50, so the parsed value comes back
        // as 1234.5, with scale 1.
        assertEquals("1,234.5", decimal.format(new BigDecimal("1234.50"), VIEW));
        assertEquals(new BigDecimal("1234.5"), decimal.parseObject("1,234.5", VIEW));
        assertEquals("12.5%", ff.getFormatter(FormatterType.PERCENT).format(new BigDecimal("0.125"), VIEW));
        assertEquals(new BigDecimal("0.125"), ff.getFormatter(FormatterType.PERCENT).parseObject("12.5%", VIEW));
        assertEquals("", IFormatter.DEFAULT_FORMATTER.format(null, VIEW));
        // The default formatter prints a formattable with the money type it carries, so 2.5
        // becomes "$2.50".
        assertEquals("$2.50", IFormatter.DEFAULT_FORMATTER.format(
            FormattableFactory.getInstance().getSimpleFormattable(new BigDecimal("2.5"), FormatterType.MONEY), VIEW));
        try {
            // Text with trailing characters that are not digits must be rejected as a whole, not
            // read up to the bad character.
            decimal.parseObject("12x", VIEW);
            fail("a trailing non-digit is not a decimal");
        } catch (ParseException expected) {
            // expected
        }
    }

    @Test
    public void currencyInfoFallsBackToTheLocalCurrency() {
        MoneyFormatter money = new MoneyFormatter(FormatterType.MONEY);
        // JPY under the US locale gives the yen sign with no decimals. A code that is no currency
        // ("12.3") with no locale falls back to dollars with two decimals.
        assertEquals("\u00a55", money.getCurrencyInfo("JPY", Locale.US).format(5));
        assertEquals("$5.00", money.getCurrencyInfo("12.3", null).format(5));
    }
}
