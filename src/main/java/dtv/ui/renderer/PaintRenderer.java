package dtv.ui.renderer;

import dtv.ui.IRenderer;
import dtv.ui.RendererData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Fills its bounds with one colour; a <code>null</code> colour paints nothing.
 */
public class PaintRenderer implements IRenderer {

    private final Color color_;

    public PaintRenderer(Color argColor) {
        color_ = argColor;
    }

    @Override
    public void paint(Graphics g, Component c, RendererData data, int x, int y, int w, int h, Dimension canvasSize) {
        if (color_ != null) {
            g.setColor(color_);
            g.fillRect(x, y, w, h);
        }
    }

    /** A paint renderer set by the look and feel. */
    public static class UIResource extends PaintRenderer implements javax.swing.plaf.UIResource {
        public UIResource(Color argColor) {
            super(argColor);
        }
    }
}
