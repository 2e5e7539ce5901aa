package dtv.ui.event;

import java.util.EventObject;

/**
 * Indicates that some portion of the selection of Gantt chart underwent a change. This event represents the change as
 * a range of values from index0 to index1 inclusive.
 * 
 */
public class GanttSelectionEvent extends EventObject {
    private static final long   serialVersionUID = 1L;

    /**
     * Indicates the index of the first entry of the selection that has changed.
     */
    private final int           index0_;

    /**
     * Indicates the index of the last entry of the selection that has changed.
     */
    private final int           index1_;

    /**
     * Indicates whether or not the selection change is still underway (set to true) or this is the final change in the
     * selection for this user gesture.
     */
    private final boolean       isValueAdjusting_;

    /**
     * Create a <code>GanttSelectionEvent</code> object.
     * 
     * @param argSource source of the event
     * @param argIndex0 one index in a range of index selections
     * @param argIndex1 the other end of a range of index selections
     * @param argIsValueAdjusting true if additional changes are expected
     */
    public GanttSelectionEvent(Object argSource, int argIndex0, int argIndex1,
            boolean argIsValueAdjusting) {
        super(argSource);
        // Both ends are stored as passed. Listeners should treat the range from index0 to index1
        // inclusive without assuming which end is smaller.
        index0_ = argIndex0;
        index1_ = argIndex1;
        // True while the gesture is still going on. A listener that only needs the settled
        // selection can ignore events where this is set.
        isValueAdjusting_ = argIsValueAdjusting;
    }

    /**
     * One end of the range of selections that were modified by this event.
     * 
     * @return index of one of the range of selections that changed.
     */
    public int getIndex0() {
        return index0_;
    }

    /**
     * The other end of the range of selections that were modified by this event.
     * 
     * @return index of one of the range of selections that changed.
     */
    public int getIndex1() {
        return index1_;
    }

    /**
     * Return true if additional changes are expected.
     * 
     * @return true if additional changes in the selection are expected, false otherwise.
     */
    public boolean isValueAdjusting() {
        return isValueAdjusting_;
    }

    @Override
    public String toString() {
        // The string includes the class name, both ends and the adjusting flag.
        return getClass().getName() + '[' + "index0=" + index0_ + ",index1=" + index1_
                + ",adjusting=" + isValueAdjusting_ + ']';
    }
}
