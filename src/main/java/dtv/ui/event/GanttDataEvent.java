package dtv.ui.event;

import java.util.EventObject;

/**
 * Notify listeners that the contents of the data model have changed.
 * 
 */
public class GanttDataEvent extends EventObject {
    private static final long      serialVersionUID  = 1L;

    /**
     * Allowed values for the type argument. The constructor does not check that the type is one of
     * them.
     */
    public static final int        CONTENTS_CHANGED  = 0;
    public static final int        INTERVAL_ADDED    = 1;
    public static final int        INTERVAL_REMOVED  = 2;

    private final int              type_;
    private final int              index0_;
    private final int              index1_;

    /**
     * Constructor.
     * 
     * @param argSource source of the event
     * @param argType one of the three types defined in this class
     * @param argIndex0 one end index into the properties that changed
     * @param argIndex1 the other end of the index
     * 
     */
    public GanttDataEvent(Object argSource, int argType, int argIndex0, int argIndex1) {
        super(argSource);
        type_ = argType;
        // Both ends are stored as passed, so index0 may be larger than index1.
        index0_ = argIndex0;
        index1_ = argIndex1;
    }

    /**
     * @return the index into the properties that was updated.
     */
    public int getIndex0() {
        return index0_;
    }

    /**
     * @return the index into the properties that was updated.
     */
    public int getIndex1() {
        return index1_;
    }

    /**
     * @return the type of update that was made.
     */
    public int getType() {
        return type_;
    }

    @Override
    public String toString() {
        // The string includes the class name, the type and both indices.
        return getClass().getName() + '[' + "type=" + type_ + ",index0=" + index0_ + ",index1="
                + index1_ + ']';
    }

}
