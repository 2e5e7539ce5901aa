package dtv.ui.renderer;

import dtv.ui.RendererData;
import dtv.util.ImageUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Draws an image stretched to fill its bounds.
 */
public class ScaledImageRenderer extends ImageRenderer {

    public ScaledImageRenderer(Image argImage) {
        super(argImage);
    }

    /**
     * @param argImageName the class path name of the image
     */
    public ScaledImageRenderer(String argImageName) {
        this(ImageUtils.getImage(argImageName));
    }

    @Override
    public void paint(Graphics g, Component c, RendererData data, int x, int y, int w, int h, Dimension canvasSize) {
        g.drawImage(getImage(), x, y, w, h, c);
    }

    /** A scaled image renderer set by the look and feel. */
    public static class UIResource extends ScaledImageRenderer implements javax.swing.plaf.UIResource {
        public UIResource(Image argImage) {
            super(argImage);
        }

        public UIResource(String argImageName) {
            super(argImageName);
        }
    }
}
