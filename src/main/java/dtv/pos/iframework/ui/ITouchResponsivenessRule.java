package dtv.pos.iframework.ui;

import java.awt.event.MouseEvent;

/**
 * Decides whether a touch may trigger its action.
 */
public interface ITouchResponsivenessRule {

    /**
     * @param argEvent the touch, or null when there is none
     * @return whether the action may run
     */
    boolean isResponsive(MouseEvent argEvent);
}
