package dtv.ui.renderer;

import dtv.ui.RendererData;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

/**
 * Draws an image as a box: the insets cut it into nine parts, the corners keep their size, the edges
 * stretch along the sides and the centre fills the rest. The frame (corners and edges) and the fill
 * (centre) can be split into two renderers.
 */
public class BoxedImageRenderer extends ImageRenderer {

    private final Insets insets_;
    private final boolean frame_;
    private final boolean fill_;

    public BoxedImageRenderer(Image argImage, Insets argInsets) {
        this(argImage, argInsets, true, true);
    }

    private BoxedImageRenderer(Image argImage, Insets argInsets, boolean argFrame, boolean argFill) {
        super(argImage);
        insets_ = argInsets;
        frame_ = argFrame;
        fill_ = argFill;
    }

    /** @return a renderer that draws only the corners and edges of the box. */
    public BoxedImageRenderer toFramedRenderer() {
        return new BoxedImageRenderer(getImage(), insets_, true, false);
    }

    /** @return a renderer that stretches only the centre of the box over its whole bounds. */
    public BoxedImageRenderer toFillRenderer() {
        return new BoxedImageRenderer(getImage(), insets_, false, true);
    }

    @Override
    public void paint(Graphics g, Component c, RendererData data, int x, int y, int w, int h, Dimension canvasSize) {
        Image image = getImage();
        int iw = image.getWidth(c);
        int ih = image.getHeight(c);
        int[] sx = {0, insets_.left, iw - insets_.right, iw};
        int[] sy = {0, insets_.top, ih - insets_.bottom, ih};
        if (!frame_) {
            g.drawImage(image, x, y, x + w, y + h, sx[1], sy[1], sx[2], sy[2], c);
            return;
        }
        int[] dx = {x, x + insets_.left, x + w - insets_.right, x + w};
        int[] dy = {y, y + insets_.top, y + h - insets_.bottom, y + h};
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                if (fill_ || i != 1 || j != 1) {
                    g.drawImage(image, dx[i], dy[j], dx[i + 1], dy[j + 1], sx[i], sy[j], sx[i + 1], sy[j + 1], c);
                }
            }
        }
    }
}
