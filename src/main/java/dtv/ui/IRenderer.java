package dtv.ui;

import dtv.ui.renderer.ImageRenderer;
import dtv.ui.renderer.PaintRenderer;
import dtv.ui.renderer.ScaledImageRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * An <code>IRenderer</code> uses the <code>Graphics</code> provided to render a visual representation of underlying
 * <code>RendererData</code> within the context of the specified <code>Component</code>.
 * 
 * @see IRenderable
 */
public interface IRenderer {

    /**
     * Renderer that does nothing.
     */
    public static IRenderer NULL_RENDERER = new IRenderer() {

        // A shared no-op instance that callers use in place of null, so they can paint without
        // checking.
        @Override
        public void paint(
            Graphics g, Component c, RendererData data, int x, int y, int w, int h,
            Dimension canvasSize) {
            // This method does nothing on purpose as this renderer is a simple NULL data
            // holder
        }
    };

    /**
     * Answers an IRenderer according to its presentation properties.
     * 
     * @param argProperties the properties holding the value
     * @param argProperty the property whose value is turned into a renderer
     * @return IRenderer the IRenderer
     */
    static IRenderer getRendererForProperty(ComponentPropertySet argProperties, String argProperty) {
        Object background = argProperties.get(argProperty);
        IRenderer renderer = NULL_RENDERER;

        // Checked first, so a value that is already a renderer is used as it is.
        if (background instanceof IRenderer) {
            renderer = (IRenderer) background;
        }
        else if (background instanceof Color) {
            renderer = new PaintRenderer((Color) background);
        }
        else if (background instanceof ImageIcon) {
            ImageIcon image = (ImageIcon) background;
            String imageInfo = image.getDescription();
            // An image whose description contains "|scale", such as "logo.png|scale", is scaled.
            // Other images, including ones with no description, are drawn unscaled.
            boolean scaleImage = imageInfo != null && imageInfo.indexOf("|scale") >= 0;

            if (scaleImage) {
                renderer = new ScaledImageRenderer(image.getImage());
            }
            else {
                renderer = new ImageRenderer(image.getImage());
            }
        }
        // Any other value, including a missing property, gives NULL_RENDERER, never null.
        return renderer;
    }

    /**
     * Instructs this renderer to use the <code>Graphics</code> provided to paint a visual representation of some
     * <code>RendererData</code>.
     * 
     * @param g the <code>Graphics</code> instance to render upon.
     * @param c the <code>Component</code> upon which the data is to be drawn.
     * @param data the <code>RendererData</code> that describes the object to be drawn.
     * @param x the x-coordinate of this <code>Renderable</code> within the bounding height and width as determined by the
     *        bounding <code>Component</code>.
     * @param y the y-coordinate of this <code>Renderable</code> within the bounding height and width as determined by the
     *        bounding <code>Component</code>.
     * @param w the width of this <code>Renderable</code> within the bounding height and width as determined by the
     *        bounding <code>Component</code>.
     * @param h the height of this <code>Renderable</code> within the bounding height and width as determined by the
     *        bounding <code>Component</code>.
     * @param canvasSize the height and width of the area in which this <code>Renderable</code> instance should be drawn. This
     *        value may differ than the bounding <code>Component</code>'s canvas size as the bounding component may account for
     *        "starting positions" (such as <code>Insets</code>) when delegating to its <code>IRenderable</code> instances.
     */
    void paint(Graphics g, Component c, RendererData data, int x, int y, int w, int h, Dimension canvasSize);

}
