package dtv.util;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Image helpers: loading images from the class path and drawing rotated text.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * @param argLocation the class path location of an image
     * @return the loaded image, or null when there is no image at that location
     */
    public static Image getImage(String argLocation) {
        if (argLocation == null) {
            return null;
        }
        String location = argLocation.startsWith("/") ? argLocation.substring(1) : argLocation;
        URL url = ImageUtils.class.getClassLoader().getResource(location);
        return (url == null) ? null : new ImageIcon(url).getImage();
    }

    /**
     * Draws a text in the font, foreground and background colors of a component, turned by an
     * angle, into an image just large enough to hold it.
     *
     * @param argText the text, or null
     * @param argDegree the clockwise angle in degrees
     * @param argComponent the component whose font and colors are used
     * @return the image, or null when the text is null
     */
    public static Image createRotatedImage(String argText, int argDegree, JComponent argComponent) {
        if (argText == null) {
            return null;
        }
        FontMetrics fm = argComponent.getFontMetrics(argComponent.getFont());
        int textWidth = fm.stringWidth(argText);
        int textHeight = fm.getHeight();
        double angle = Math.toRadians(argDegree);
        double sin = Math.abs(Math.sin(angle));
        double cos = Math.abs(Math.cos(angle));
        int width = Math.max(1, (int) Math.ceil(textWidth * cos + textHeight * sin - 1e-9));
        int height = Math.max(1, (int) Math.ceil(textWidth * sin + textHeight * cos - 1e-9));

        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            Color background = argComponent.getBackground();
            if (background != null) {
                g.setColor(background);
                g.fillRect(0, 0, width, height);
            }
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(argComponent.getFont());
            g.setColor(argComponent.getForeground());
            g.translate(width / 2.0, height / 2.0);
            g.rotate(angle);
            g.drawString(argText, -textWidth / 2.0f, -textHeight / 2.0f + fm.getAscent());
        } finally {
            g.dispose();
        }
        return image;
    }
}
