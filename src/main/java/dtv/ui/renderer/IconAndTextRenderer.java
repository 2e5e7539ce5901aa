package dtv.ui.renderer;

import dtv.ui.RendererData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.AbstractButton;
import javax.swing.Icon;

/**
 * A {@link TextRenderer} that paints a button's icon (the disabled one when the button is disabled)
 * beside the text, or the data's image for other components.
 */
public class IconAndTextRenderer extends TextRenderer {

    public IconAndTextRenderer(Color argColor, Font argFont) {
        super(argColor, argFont);
    }

    @Override
    protected Icon getIcon(Component c, RendererData data) {
        if (c instanceof AbstractButton) {
            AbstractButton button = (AbstractButton) c;
            Icon icon = button.isEnabled() ? button.getIcon() : button.getDisabledIcon();
            if (icon != null) {
                return icon;
            }
        }
        return super.getIcon(c, data);
    }

    /** An icon and text renderer set by the look and feel. */
    public static class UIResource extends IconAndTextRenderer implements javax.swing.plaf.UIResource {
        public UIResource(Color argColor, Font argFont) {
            super(argColor, argFont);
        }
    }
}
