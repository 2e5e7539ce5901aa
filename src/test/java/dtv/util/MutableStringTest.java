/*
 * Checks that MutableString notifies its change listeners only when its text really changes, with
 * itself as the event source.
 */
package dtv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

public class MutableStringTest {

    @Test
    public void aChangeOfTheTextFiresWithTheStringAsSource() {
        MutableString text = new MutableString("a");
        List<ChangeEvent> events = new ArrayList<ChangeEvent>();
        // The method reference records every ChangeEvent the string fires.
        ChangeListener listener = events::add;
        text.addChangeListener(listener);

        text.setValue("b");
        assertEquals("b", text.toString());
        assertEquals(1, events.size());
        assertSame(text, events.get(0).getSource());

        // Setting the same text again must not fire, and neither may the change made after the
        // listener is removed.
        text.setValue("b");
        text.removeChangeListener(listener);
        text.setValue("c");
        assertEquals("c", text.toString());
        assertEquals("an unchanged text and a removed listener hear nothing", 1, events.size());
    }
}
