package dtv.pos.ui.font;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * A font whose size is the largest one at which a text fits in the bounds it is painted in. Its
 * own size is the upper limit; each line of the text (split at line breaks) must fit the width,
 * and all lines together the height.
 */
public class BoundsScaledFont extends Font {

    private static final long serialVersionUID = 1L;

    /**
     * @param font the font to scale
     */
    public BoundsScaledFont(Font font) {
        super(font);
    }

    /**
     * @param name the font name
     * @param style the font style
     * @param size the largest point size
     */
    public BoundsScaledFont(String name, int style, int size) {
        super(name, style, size);
    }

    /**
     * Answers the font that fits the text in the component, within its insets.
     *
     * @param g the graphics that paints the text
     * @param text the text
     * @param c the component that shows the text
     * @return a plain font of the fitting size
     * @see #forBounds(Graphics, String, Rectangle, int)
     */
    public Font forBounds(Graphics g, String text, JComponent c) {
        Insets insets = c.getInsets();
        Rectangle bounds = new Rectangle(insets.left, insets.top,
            c.getWidth() - (insets.left + insets.right),
            c.getHeight() - (insets.top + insets.bottom));
        return fit(g, text, bounds);
    }

    /**
     * Answers the font that fits the text in the bounds. The size goes down one point at a time
     * from this font's size; 1 is the smallest. Null or empty text takes this font's size.
     *
     * @param g the graphics that paints the text
     * @param text the text
     * @param bounds the area the text is painted in
     * @param horizontalAlignment the horizontal alignment of the text in the bounds; the fitting
     *        size is the same for every alignment
     * @return a plain font of the fitting size
     */
    public Font forBounds(Graphics g, String text, Rectangle bounds, int horizontalAlignment) {
        return fit(g, text, bounds);
    }

    private Font fit(Graphics g, String text, Rectangle bounds) {
        Font font = new Font(getName(), getStyle(), getSize());
        if (text == null || text.isEmpty()) {
            return font;
        }
        String[] lines = text.split("\n");
        for (int size = getSize(); size > 1; size--) {
            font = font.deriveFont((float) size);
            if (fits(g.getFontMetrics(font), lines, bounds)) {
                return font;
            }
        }
        return font.deriveFont(1f);
    }

    private static boolean fits(FontMetrics fm, String[] lines, Rectangle bounds) {
        if (lines.length * fm.getHeight() > bounds.height) {
            return false;
        }
        for (String line : lines) {
            if (fm.stringWidth(line) > bounds.width) {
                return false;
            }
        }
        return true;
    }
}
