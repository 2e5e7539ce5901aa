package dtv.pos.ui.action;

import dtv.ui.IRenderer;
import dtv.ui.StringObjectPair;
import dtv.ui.action.AbstractDtvAction;
import dtv.ui.renderer.IconRenderer;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

/**
 * Common implementation of {@link IPosAction}
 *
 */
public abstract class AbstractPosAction
        extends AbstractDtvAction implements IPosAction {

    private static final long serialVersionUID = 1L;

    @Override
    public Color getBackground() {
        // Whatever is stored under BACKGROUND_COLOR must be a Color, or this cast throws
        // ClassCastException. Returns null when nothing is set.
        return (Color) getValue(BACKGROUND_COLOR);
    }

    @Override
    public Icon getDisabledIcon() {
        // Always null. setDisabledIcon stores a renderer in the property set and never stores an
        // icon under an action value.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Font getFont() {
        return (Font) getValue(FONT);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Color getForeground() {
        return (Color) getValue(FOREGROUND_COLOR);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Icon getPressedIcon() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Icon getRolloverIcon() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Icon getSmallIcon() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isVisible() {
        // An action with no VISIBLE value counts as hidden, so it stays invisible until
        // setVisible(true) is called.
        Boolean value = (Boolean) getValue(VISIBLE);
        return (value != null)
                ? value.booleanValue()
                : false;
    }

    /**
     * Sets the general purpose background color property on the action.<br>
     * This can be used for many components.
     *
     * @param background the new background color property
     */
    @Override
    public void setBackground(Color background) {
        putValue(BACKGROUND_COLOR, background);
    }

    /**
     * Sets the disabled icon on the action as a {@link IRenderer} to be used by
     * the button.
     *
     * @param disabledIcon the new disabled icon value
     */
    @Override
    public void setDisabledIcon(Icon disabledIcon) {
        // A null icon is ignored and any renderer already stored under this property stays in
        // place.
        if (disabledIcon != null) {
            IRenderer renderer = new IconRenderer(disabledIcon);
            // The icon is stored as a renderer under the property name "foregroundDisabled", not
            // under DISABLED_ICON.
            getPropertySet().put(new StringObjectPair("foregroundDisabled", renderer));
        }
    }

    @Override
    public void setFont(Font font) {
        putValue(FONT, font);
    }

    /**
     * Sets the general purpose foreground color property on the action.<br>
     * This can be used for many components.
     *
     * @param foreground the new foreground color property
     */
    @Override
    public void setForeground(Color foreground) {
        putValue(FOREGROUND_COLOR, foreground);
    }

    /**
     * Sets the "pressed" icon on the action as a {@link IRenderer} to be used
     * by the button.
     *
     * @param pressedIcon the new pressed icon value
     */
    @Override
    public void setPressedIcon(Icon pressedIcon) {
        if (pressedIcon != null) {
            IRenderer renderer = new IconRenderer(pressedIcon);
            // Stored under "foregroundPressed", not under PRESSED_ICON. The matching getter still
            // returns null.
            getPropertySet().put(new StringObjectPair("foregroundPressed", renderer));
        }
    }

    /**
     * Sets the rollover icon on the action as a {@link IRenderer} to be used by
     * the button.
     *
     * @param rolloverIcon the new rollover icon value
     */
    @Override
    public void setRolloverIcon(Icon rolloverIcon) {
        if (rolloverIcon != null) {
            IRenderer renderer = new IconRenderer(rolloverIcon);
            // Stored under "foregroundRollover", not under ROLLOVER_ICON. The matching getter
            // still returns null.
            getPropertySet().put(new StringObjectPair("foregroundRollover", renderer));
        }
    }

    /**
     * Sets the icon on the action as a {@link IRenderer} to be used by the
     * button.
     *
     * @param smallIcon the new small icon value
     */
    @Override
    public void setSmallIcon(Icon smallIcon) {
        if (smallIcon != null) {
            IRenderer renderer = new IconRenderer(smallIcon);
            // Stored under "foreground". getSmallIcon does not read it back.
            getPropertySet().put(new StringObjectPair("foreground", renderer));
        }
    }

    /**
     * Controls whether this action is visible or not.<br>
     * This can be used for many components.
     *
     * @param visible whether the action is visible
     */
    @Override
    public void setVisible(boolean visible) {
        // Stored as a Boolean, which matches the cast in isVisible.
        putValue(VISIBLE, visible);
    }

}
