package dtv.util;

import java.util.Objects;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * A text that can change after it is handed out. Each change of the text is announced to the
 * registered change listeners with a <code>ChangeEvent</code> whose source is this string.
 */
public class MutableString {

    /** A shared empty string. */
    public static final MutableString EMPTY = new MutableString("");

    private final EventListenerList listeners_ = new EventListenerList();

    private String value_;

    /**
     * Constructor
     *
     * @param argValue the initial text
     */
    public MutableString(String argValue) {
        value_ = argValue;
    }

    /**
     * Changes the text; the listeners hear of it when the new text differs from the old one.
     *
     * @param argValue the new text
     */
    public void setValue(String argValue) {
        if (!Objects.equals(value_, argValue)) {
            value_ = argValue;
            ChangeEvent event = new ChangeEvent(this);
            for (ChangeListener listener : listeners_.getListeners(ChangeListener.class)) {
                listener.stateChanged(event);
            }
        }
    }

    public void addChangeListener(ChangeListener argListener) {
        listeners_.add(ChangeListener.class, argListener);
    }

    public void removeChangeListener(ChangeListener argListener) {
        listeners_.remove(ChangeListener.class, argListener);
    }

    /** @return the current text */
    @Override
    public String toString() {
        return value_;
    }
}
