/*
 * Checks that strings registered with the locale manager are shared per formattable and rewrite
 * themselves when the view locale changes. Each real change fires one change event. The test
 * changes the process-wide view locale and restores US in a finally block, since the other tests
 * expect dollar formats.
 */
package dtv.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dtv.i18n.event.ILocaleChangeListener;
import dtv.i18n.event.LocaleChangeEvent;
import dtv.ui.LookInstalled;
import dtv.util.MutableString;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.event.ChangeEvent;

import org.junit.BeforeClass;
import org.junit.Test;

public class LocaleManagerTest {

    @BeforeClass
    public static void installLook() {
        LookInstalled.install();
    }

    @Test
    public void registeredStringsFollowTheViewLocale() {
        LocaleManager lm = LocaleManager.getInstance();
        FormattableFactory ff = FormattableFactory.getInstance();
        MutableString price = lm.getRegisteredString(ff.getSimpleFormattable(new BigDecimal("1234.5"), FormatterType.MONEY));
        assertEquals("$1,234.50", price.toString());
        // An equal formattable gives back the very same string object, so one registration serves
        // every caller.
        assertSame(price, lm.getRegisteredString(ff.getSimpleFormattable(new BigDecimal("1234.5"), FormatterType.MONEY)));
        // A plain key with no formattable behind it comes back as its own text.
        assertEquals("key.text", lm.getRegisteredString("key.text").toString());

        List<ChangeEvent> changes = new ArrayList<ChangeEvent>();
        // The method reference serves as the string's change listener and records each event it
        // gets.
        price.addChangeListener(changes::add);
        List<LocaleChangeEvent> localeChanges = new ArrayList<LocaleChangeEvent>();
        ILocaleChangeListener listener = localeChanges::add;
        lm.addLocaleChangeListener(listener, OutputContextType.VIEW);
        try {
            lm.setLocale(OutputContextType.VIEW, Locale.GERMANY);
            // Only the start and the end are checked, which leaves open what separates the amount
            // from the euro sign.
            assertTrue(price.toString(), price.toString().startsWith("1.234,50") && price.toString().endsWith("\u20ac"));
            assertEquals(1, changes.size());
            assertSame(price, changes.get(0).getSource());
            assertEquals(1, localeChanges.size());
            // The same locale again leaves the texts as they are: their listeners hear nothing.
            lm.setLocale(OutputContextType.VIEW, Locale.GERMANY);
            assertEquals(1, changes.size());
        } finally {
            // The locale is restored even when an assertion fails, so later tests still see the US
            // format.
            lm.setLocale(OutputContextType.VIEW, Locale.US);
        }
        assertEquals("$1,234.50", price.toString());
    }
}
