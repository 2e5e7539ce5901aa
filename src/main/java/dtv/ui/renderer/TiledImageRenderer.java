package dtv.ui.renderer;

import dtv.ui.RendererData;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Repeats an image at its own size across its bounds, from the top-left corner.
 */
public class TiledImageRenderer extends ImageRenderer {

    public TiledImageRenderer(Image argImage) {
        super(argImage);
    }

    @Override
    public void paint(Graphics g, Component c, RendererData data, int x, int y, int w, int h, Dimension canvasSize) {
        Image image = getImage();
        int iw = image.getWidth(c);
        int ih = image.getHeight(c);
        // An image whose size is not known yet cannot be stepped across the bounds.
        if (iw <= 0 || ih <= 0) {
            return;
        }
        Graphics tiles = g.create(x, y, w, h);
        for (int ty = 0; ty < h; ty += ih) {
            for (int tx = 0; tx < w; tx += iw) {
                tiles.drawImage(image, tx, ty, c);
            }
        }
        tiles.dispose();
    }
}
