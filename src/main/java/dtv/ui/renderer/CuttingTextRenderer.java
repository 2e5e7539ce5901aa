package dtv.ui.renderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

/**
 * A {@link TextRenderer} that cuts text too wide for its area and ends it with "\u2026".
 */
public class CuttingTextRenderer extends TextRenderer {

    private static final String ELLIPSIS = "\u2026";

    public CuttingTextRenderer() {
        this(null);
    }

    public CuttingTextRenderer(Color argColor) {
        this(argColor, null);
    }

    public CuttingTextRenderer(Color argColor, Font argFont) {
        super(argColor, argFont);
    }

    @Override
    protected String fitText(String argText, FontMetrics argFm, int argWidth) {
        if (argFm.stringWidth(argText) <= argWidth) {
            return argText;
        }
        int end = argText.length();
        while (end > 0 && argFm.stringWidth(argText.substring(0, end) + ELLIPSIS) > argWidth) {
            end--;
        }
        return argText.substring(0, end).stripTrailing() + ELLIPSIS;
    }

    /** A cutting text renderer set by the look and feel. */
    public static class UIResource extends CuttingTextRenderer implements javax.swing.plaf.UIResource {
        public UIResource(Color argColor, Font argFont) {
            super(argColor, argFont);
        }
    }
}
