package dtv.ui.touch.animation;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * <p>A component that owns a {@link HiddenButton}, tells it where to slide in to, and runs an
 * action when it is pressed.</p>
 *
 */
public interface IHasHiddenButton {

    /**
     * @return the hidden button of this component.
     */
    HiddenButton getHiddenButton();

    /**
     * @return the action run when the hidden button is pressed, or null.
     */
    Action getHiddenButtonAction();

    /**
     * @return the x, in this component, at which the slid-in button stops.
     */
    int getHiddenButtonX();

    /**
     * Called when the hidden button is pressed.
     *
     * @param argE the event of the press.
     */
    void hiddenButtonPressed(ActionEvent argE);

    /**
     * @param argAction the action run when the hidden button is pressed.
     */
    void setHiddenButtonAction(Action argAction);
}
