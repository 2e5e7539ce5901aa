/*
 * Supplies the key sets for focus traversal: Tab and Enter move forward, and the same keys with
 * Shift move backward.
 */
package dtv.ui.swing.plaf;

import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.KeyStroke;

/**
 * <p>UIProperties class.</p>
 *
 */
public class UIProperties {

    /**
     * <p>getBackwardFocusTraversalKeys.</p>
     *
     * @return a {@link java.util.Set} object.
     */
    public static Set<KeyStroke> getBackwardFocusTraversalKeys() {
        // A new set is built on each call, so a caller may change it without affecting other
        // callers.
        Set<KeyStroke> keys = new HashSet<KeyStroke>();
        keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
        keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.SHIFT_MASK));
        return keys;
    }

    /**
     * <p>getForwardFocusTraversalKeys.</p>
     *
     * @return a {@link java.util.Set} object.
     */
    public static Set<KeyStroke> getForwardFocusTraversalKeys() {
        Set<KeyStroke> keys = new HashSet<KeyStroke>();
        keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        // Enter with no modifiers also advances focus.
        keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        return keys;
    }
}
