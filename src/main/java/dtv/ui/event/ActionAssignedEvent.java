package dtv.ui.event;

import dtv.ui.action.IDtvAction;

import java.util.EventObject;

import org.apache.log4j.Logger;

/**
 * Event naming the slot in an actions collection and the action assigned to it. Both values are
 * fixed when the event is built and never change afterwards.
 */
public class ActionAssignedEvent extends EventObject {
    private static final long   serialVersionUID = 1L;
    private static final Logger logger_          =
                                                         Logger.getLogger(ActionAssignedEvent.class);

    /**
     * This is the index into the actions collection.
     */
    private final int           index_;

    /**
     * This is the action that is the action item attached.
     */
    private final IDtvAction    action_;

    /**
     * Constructor.
     * 
     * @param argSource is the object that fired this change
     * @param index is the index in the collection that was modified.
     * @param action is the action that fired the event
     */
    public ActionAssignedEvent(Object argSource, int index, IDtvAction action) {
        super(argSource);
        // Checking the level first avoids building the message string when debug logging is off.
        if (logger_.isDebugEnabled()) {
            logger_.debug("Creating " + getClass().getName() + "::index=" + index + ",action="
                    + action);
        }

        index_ = index;
        action_ = action;
    }

    /**
     * Returns the action that is attached to the button.
     * 
     * @return the action attached.
     */
    public IDtvAction getAction() {
        return action_;
    }

    /**
     * Returns the index of the action for this button.
     * 
     * @return the index.
     */
    public int getIndex() {
        return index_;
    }

    @Override
    public String toString() {
        return "index=" + index_ + ",action=" + action_;
    }
}
