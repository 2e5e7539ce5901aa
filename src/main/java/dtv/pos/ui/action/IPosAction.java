package dtv.pos.ui.action;

import dtv.ui.action.IDtvAction;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

/**
 * High level identifier of all actions in the POS that differentiates them from all other application
 * actions based on their UI-centricity.
 *
 */
public interface IPosAction extends IDtvAction {

    /**
     * The name value for storing an icon to be used in the "pressed" state.
     */
    String PRESSED_ICON = "PressedIcon";

    /**
     * The name value for storing an icon to be used in the "rollover" state.
     */
    String ROLLOVER_ICON = "RolloverIcon";

    /**
     * The name value for storing an icon to be used in the "disabled" state.
     */
    String DISABLED_ICON = "DisabledIcon";

    /**
     * The key to use for identifying the font property in the action.
     */
    public static final String FONT = "Font";

    /**
     * The key to use for identifying the foreground color property in the action.
     */
    public static final String FOREGROUND_COLOR = "ForegroundColor";

    /**
     * The key to use for identifying the background color property in the action.
     */
    public static final String BACKGROUND_COLOR = "BackgroundColor";

    public static final String KEY_STROKE = "KeyStroke";

    /**
     * Read as a Boolean. In AbstractPosAction a missing value means not visible.
     */
    public static final String VISIBLE = "Visible";

    public static final String ENABLED = "Enabled";

    /**
     * May return null when no background has been stored.
     */
    Color getBackground();

    /**
     * AbstractPosAction returns null for all icon getters. Its icon setters put renderers into the
     * property set and never use the icon keys above.
     */
    Icon getDisabledIcon();

    Font getFont();

    Color getForeground();

    Icon getPressedIcon();

    Icon getRolloverIcon();

    Icon getSmallIcon();

    /**
     * Implementations decide the result for an unset value. AbstractPosAction returns false.
     */
    boolean isVisible();

    void setBackground(Color background);

    /**
     * In AbstractPosAction, a null icon leaves any earlier icon in place rather than clearing it.
     */
    void setDisabledIcon(Icon disabledIcon);

    void setFont(Font font);

    void setForeground(Color foreground);

    void setPressedIcon(Icon pressedIcon);

    void setRolloverIcon(Icon rolloverIcon);

    void setSmallIcon(Icon smallIcon);

    void setVisible(boolean visible);
}
