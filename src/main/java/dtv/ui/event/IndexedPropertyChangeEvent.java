package dtv.ui.event;

import java.beans.PropertyChangeEvent;

/**
 * A property change that also carries a range of indices. An end value of -1 means that end was
 * not given.
 */
public class IndexedPropertyChangeEvent extends PropertyChangeEvent {
    private static final long serialVersionUID = 1L;

    private final int index0_;

    private final int index1_;

    /**
     * Constructs an <code>IndexedPropertyChangeEvent</code> object.
     * 
     * @param argSource the bean that fired the event.
     * @param argPropertyName the programmatic name of the property that was changed.
     * @param argOldValue the old value of the property.
     * @param argNewValue the new value of the property.
     */
    public IndexedPropertyChangeEvent(Object argSource, String argPropertyName, Object argOldValue,
            Object argNewValue) {
        // Without an index, both ends are -1.
        this(argSource, argPropertyName, argOldValue, argNewValue, -1, -1);
    }

    /**
     * Constructs an <code>IndexedPropertyChangeEvent</code> object.
     * 
     * @param argSource the bean that fired the event.
     * @param argPropertyName the programmatic name of the property that was changed.
     * @param argOldValue the old value of the property.
     * @param argNewValue the new value of the property.
     * @param argIndex is the index that was changed.
     */
    public IndexedPropertyChangeEvent(Object argSource, String argPropertyName, Object argOldValue,
            Object argNewValue, int argIndex) {
        // A single index is stored as index0, and index1 becomes -1. So index1 == -1 with index0
        // >= 0 marks a single-element change.
        this(argSource, argPropertyName, argOldValue, argNewValue, argIndex, -1);
    }

    /**
     * Constructs an <code>IndexedPropertyChangeEvent</code> object.
     * 
     * @param argSource the bean that fired the event.
     * @param argPropertyName the programmatic name of the property that was changed.
     * @param argOldValue the old value of the property.
     * @param argNewValue the new value of the property.
     * @param argIndex0 is one end of a range of values that changed.
     * @param argIndex1 is the other end of a range of values that changed.
     */
    public IndexedPropertyChangeEvent(Object argSource, String argPropertyName, Object argOldValue,
            Object argNewValue, int argIndex0, int argIndex1) {
        // PropertyChangeEvent, through EventObject, rejects a null source with
        // IllegalArgumentException.
        super(argSource, argPropertyName, argOldValue, argNewValue);

        index0_ = argIndex0;
        index1_ = argIndex1;
    }

    /**
     * Gets one end index of the property that that changed.
     * 
     * @return the index value one end of range of values that changed.
     */
    public int getIndex0() {
        return index0_;
    }

    /**
     * Gets other end index of the property that that changed; -1 if none was given.
     * 
     * @return the index value other end of the range of values that changed.
     */
    public int getIndex1() {
        return index1_;
    }

}
