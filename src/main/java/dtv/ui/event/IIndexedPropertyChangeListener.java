package dtv.ui.event;

import java.util.EventListener;

/**
 * Receives IndexedPropertyChangeEvent, which carries the range ends as well.
 */
public interface IIndexedPropertyChangeListener extends EventListener {
    /**
     * Echoed on a property change.
     * 
     * @param evt is the event object that was triggered.
     */
    public void propertyChange(IndexedPropertyChangeEvent evt);
}
