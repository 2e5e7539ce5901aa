package dtv.ui.renderer;

import dtv.ui.IRenderer;
import dtv.ui.RendererData;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Draws an image at its own size at the top-left corner of its bounds. Base of the scaled, tiled and
 * boxed image renderers.
 */
public class ImageRenderer implements IRenderer {

    private final Image image_;

    public ImageRenderer(Image argImage) {
        image_ = argImage;
    }

    /** @return the image this renderer draws. */
    protected Image getImage() {
        return image_;
    }

    @Override
    public void paint(Graphics g, Component c, RendererData data, int x, int y, int w, int h, Dimension canvasSize) {
        g.drawImage(image_, x, y, c);
    }

    /** An image renderer set by the look and feel. */
    public static class UIResource extends ImageRenderer implements javax.swing.plaf.UIResource {
        public UIResource(Image argImage) {
            super(argImage);
        }
    }
}
