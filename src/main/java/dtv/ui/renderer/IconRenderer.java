/*
 * Uses TextRenderer's package helpers: area shrinks the bounds by the data's margin, and align
 * places the icon's width and height within that area, so icons line up with what the text
 * renderers paint.
 */
package dtv.ui.renderer;

import dtv.ui.IRenderer;
import dtv.ui.RendererData;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;

/**
 * Paints an icon inside its bounds less the data's margin, placed by the data's alignments.
 */
public class IconRenderer implements IRenderer {

    private final Icon icon_;

    public IconRenderer(Icon argIcon) {
        icon_ = argIcon;
    }

    @Override
    public void paint(Graphics g, Component c, RendererData data, int x, int y, int w, int h, Dimension canvasSize) {
        Rectangle area = TextRenderer.area(data, x, y, w, h);
        // Any alignment other than top, left, leading, bottom, right or trailing centres the icon;
        // for example, an area at x 10, 100 wide, with a 20-wide icon, gives 10 + (100 - 20) / 2 =
        // 50.
        icon_.paintIcon(c, g,
            TextRenderer.align(data.getHorizontalAlignment(), area.x, area.width, icon_.getIconWidth()),
            TextRenderer.align(data.getVerticalAlignment(), area.y, area.height, icon_.getIconHeight()));
    }
}
