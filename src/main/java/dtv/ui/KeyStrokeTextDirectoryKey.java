package dtv.ui;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * The text directory key of a key stroke; its text is the key's readable name with its
 * modifiers, e.g. "Ctrl+F2".
 */
public final class KeyStrokeTextDirectoryKey {

    private final String text_;

    private KeyStrokeTextDirectoryKey(String text) {
        text_ = text;
    }

    /**
     * @param keyStroke the key stroke
     * @return the text directory key for the key stroke
     */
    public static KeyStrokeTextDirectoryKey forKeyStroke(KeyStroke keyStroke) {
        String modifiers = KeyEvent.getModifiersExText(keyStroke.getModifiers());
        String key = keyStroke.getKeyCode() != KeyEvent.VK_UNDEFINED
            ? KeyEvent.getKeyText(keyStroke.getKeyCode()) : String.valueOf(keyStroke.getKeyChar());
        return new KeyStrokeTextDirectoryKey(modifiers.isEmpty() ? key : modifiers + "+" + key);
    }

    @Override
    public String toString() {
        return text_;
    }
}
