package dtv.pos.ui.component;

import dtv.ui.swing.DtvButton;

import javax.swing.Action;

/**
 * This class is an extension of DtvButton used for performing some arbitrary task.
 */
public class PosCommandButton extends DtvButton {

    private static final long serialVersionUID = 1L;

    /** Flag to indicate if the action is enabled or disabled. */
    private boolean actionEnabled_ = false;

    /** Flag to indicate if the button is enabled or disabled. */
    private boolean buttonEnabled_ = true;

    /**
     * The action's enabled state becomes the action flag, so a button is enabled with its action.
     */
    @Override
    protected void configurePropertiesFromAction(Action argAction) {
        actionEnabled_ = (argAction != null) && argAction.isEnabled();
        super.configurePropertiesFromAction(argAction);
    }

    /**
     * An "enabled" change of the action goes to the action flag, not to the button flag.
     */
    @Override
    protected void actionPropertyChanged(Action argAction, String argPropertyName) {
        if ("enabled".equals(argPropertyName)) {
            setActionEnabled(argAction.isEnabled());
        } else {
            super.actionPropertyChanged(argAction, argPropertyName);
        }
    }

    /**
     * Sets the action enabled state. An enabled button is disabled when the action is disabled; a
     * disabled button is enabled only if both the action and the button are enabled.
     * 
     * @param argEnabled
     */
    public void setActionEnabled(boolean argEnabled) {

        actionEnabled_ = argEnabled;

        // An enabled button is only ever turned off here. Turning the action on leaves it as it
        // is.
        if (isEnabled()) {
            if (!actionEnabled_) {
                super.setEnabled(false);
            }
        } else {
            // A disabled button comes back on only when both flags are true.
            super.setEnabled(actionEnabled_ && buttonEnabled_);
        }
    }

    /**
     * Sets the button enabled state. The command button is disabled if it has no action, or if
     * either the action or the button is disabled.
     * 
     * @param argEnabled
     */
    @Override
    public void setEnabled(boolean argEnabled) {

        // The requested flag is kept even while no action is set, so a later setActionEnabled call
        // can honour it.
        buttonEnabled_ = argEnabled;

        // With no action, the button stays disabled whatever is requested.
        if (getAction() == null) {
            super.setEnabled(false);
        } else {
            super.setEnabled(actionEnabled_ && buttonEnabled_);
        }
    }
}
