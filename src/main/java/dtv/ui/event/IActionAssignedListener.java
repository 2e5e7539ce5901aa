package dtv.ui.event;

import java.util.EventListener;

/**
 * Receives an ActionAssignedEvent each time an action is assigned to a slot.
 */
public interface IActionAssignedListener extends EventListener {
    /**
     * A callback to notify that an action was assigned.
     * 
     * @param evt the triggering event.
     */
    public void actionAssigned(ActionAssignedEvent evt);
}
