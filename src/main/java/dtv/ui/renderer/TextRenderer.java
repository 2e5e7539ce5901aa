package dtv.ui.renderer;

import dtv.ui.IRenderer;
import dtv.ui.RendererData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Paints the data's text on one line, with the data's image beside it, inside the bounds less the
 * data's margin, placed by the data's alignments, text positions and icon-text gap. The data's colour
 * and font win over the ones given here. Base of the other text renderers.
 */
public class TextRenderer implements IRenderer {

    private final Color color_;
    private final Font font_;

    public TextRenderer(Color argColor, Font argFont) {
        color_ = argColor;
        font_ = argFont;
    }

    @Override
    public void paint(Graphics g, Component c, RendererData data, int x, int y, int w, int h, Dimension canvasSize) {
        Graphics tg = g.create();
        Color color = data.getColor() != null ? data.getColor() : color_;
        Font font = data.getFont() != null ? data.getFont() : font_;
        if (color != null) {
            tg.setColor(color);
        }
        if (font != null) {
            tg.setFont(font);
        }
        paintText(tg, c, data, tg.getFontMetrics(), area(data, x, y, w, h));
        tg.dispose();
    }

    /**
     * Paints the data's text and icon into the area with the graphics' colour and font.
     */
    protected void paintText(Graphics g, Component c, RendererData data, FontMetrics fm, Rectangle area) {
        Icon icon = getIcon(c, data);
        String text = data.getText() != null ? data.getText() : "";
        int gap = data.getIconTextGap();
        int hTextPos = data.getHorizontalTextPosition();
        int textWidth = area.width - (icon != null && hTextPos != SwingConstants.CENTER ? icon.getIconWidth() + gap : 0);
        text = fitText(text, fm, textWidth);
        Rectangle iconR = new Rectangle();
        Rectangle textR = new Rectangle();
        SwingUtilities.layoutCompoundLabel(fm, text, icon, data.getVerticalAlignment(), data.getHorizontalAlignment(),
            data.getVerticalTextPosition(), hTextPos, area, iconR, textR, gap);
        if (icon != null) {
            icon.paintIcon(c, g, iconR.x, iconR.y);
        }
        if (!text.isEmpty()) {
            g.drawString(text, textR.x, textR.y + fm.getAscent());
        }
    }

    /** @return the icon painted beside the text: the data's image, if any. */
    protected Icon getIcon(Component c, RendererData data) {
        return data.getImage() != null ? new ImageIcon(data.getImage()) : null;
    }

    /** @return the text to paint in the given width; this renderer paints it whole. */
    protected String fitText(String argText, FontMetrics argFm, int argWidth) {
        return argText;
    }

    /** @return the bounds less the data's margin. */
    static Rectangle area(RendererData data, int x, int y, int w, int h) {
        Insets m = data.getMargin() != null ? data.getMargin() : new Insets(0, 0, 0, 0);
        return new Rectangle(x + m.left, y + m.top, w - m.left - m.right, h - m.top - m.bottom);
    }

    /** @return the start of a piece of the given size aligned (a SwingConstants value) in a space. */
    static int align(int argAlignment, int argStart, int argSpace, int argSize) {
        switch (argAlignment) {
            case SwingConstants.TOP:
            case SwingConstants.LEFT:
            case SwingConstants.LEADING:
                return argStart;
            case SwingConstants.BOTTOM:
            case SwingConstants.RIGHT:
            case SwingConstants.TRAILING:
                return argStart + argSpace - argSize;
            default:
                return argStart + (argSpace - argSize) / 2;
        }
    }

    /** A text renderer set by the look and feel. */
    public static class UIResource extends TextRenderer implements javax.swing.plaf.UIResource {
        public UIResource(Color argColor, Font argFont) {
            super(argColor, argFont);
        }
    }
}
