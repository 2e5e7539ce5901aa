package dtv.pos.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Static drawing helpers of the shape-aware components: shape fills, icons and shapes at a point,
 * the required-field flag and the layout of an icon and text.
 */
public final class UIDrawUtilities {

    private UIDrawUtilities() {
    }

    /**
     * Fills the shape, made at the given size, with the current paint of the graphics.
     *
     * @param g the graphics to fill on
     * @param shape the shape to fill
     * @param size the size of the shape
     */
    public static void fillUIShape(Graphics2D g, UIShape shape, Dimension size) {
        g.fill(shape.getShape(size));
    }

    /**
     * Paints the icon with its top-left corner at the given point.
     *
     * @param g the graphics to paint on
     * @param icon the icon
     * @param c the component the icon is painted for
     * @param position the top-left corner of the icon
     */
    public static void drawIcon(Graphics g, Icon icon, Component c, Point position) {
        icon.paintIcon(c, g, position.x, position.y);
    }

    /**
     * Draws the shape with the top-left corner of its bounds at the given point: filled in the
     * fill color, then outlined in the line color. A null color skips that part.
     *
     * @param g the graphics to draw on
     * @param shape the shape
     * @param fillColor the fill color, or null
     * @param lineColor the outline color, or null
     * @param position the top-left corner of the shape's bounds
     */
    public static void drawShape(Graphics g, Shape shape, Color fillColor, Color lineColor,
                                 Point position) {
        Rectangle bounds = shape.getBounds();
        Graphics2D g2D = (Graphics2D) g.create();
        g2D.translate(position.x - bounds.x, position.y - bounds.y);
        if (fillColor != null) {
            g2D.setColor(fillColor);
            g2D.fill(shape);
        }
        if (lineColor != null) {
            g2D.setColor(lineColor);
            g2D.draw(shape);
        }
        g2D.dispose();
    }

    /**
     * Fills the shape in the color, clipped to the given area (for example a text highlight
     * within the allocation of its view).
     *
     * @param g the graphics to draw on
     * @param shape the shape to fill
     * @param color the fill color
     * @param clip the area outside which nothing is drawn
     */
    public static void drawShape(Graphics g, Shape shape, Color color, Shape clip) {
        Graphics2D g2D = (Graphics2D) g.create();
        g2D.clip(clip);
        g2D.setColor(color);
        g2D.fill(shape);
        g2D.dispose();
    }

    /**
     * Draws the mark of a required field: a right triangle in the top-left corner of the
     * component, a quarter of its height (at least 4 pixels) on each side.
     *
     * @param g the graphics to draw on
     * @param c the required component
     * @param color the color of the mark
     */
    public static void drawRequiredFlag(Graphics g, JComponent c, Color color) {
        int side = Math.max(c.getHeight() / 4, 4);
        Polygon flag = new Polygon(new int[] {0, side, 0}, new int[] {0, 0, side}, 3);
        UIDecorationRenderer.TOP_LEFT.drawShape(g, c, flag, color, true);
    }

    /**
     * Lays out an icon and text within the view rectangle, as a label does. The results go into
     * the icon and text rectangles.
     *
     * @return the text to paint, shortened with "..." when it does not fit
     * @see SwingUtilities#layoutCompoundLabel(JComponent, FontMetrics, String, Icon, int, int,
     *      int, int, Rectangle, Rectangle, Rectangle, int)
     */
    public static String layoutCompoundLabel(JComponent c, FontMetrics fm, String text, Icon icon,
                                             int verticalAlignment, int horizontalAlignment,
                                             int verticalTextPosition,
                                             int horizontalTextPosition, Rectangle viewR,
                                             Rectangle iconR, Rectangle textR, int textIconGap) {
        return SwingUtilities.layoutCompoundLabel(c, fm, text, icon, verticalAlignment,
            horizontalAlignment, verticalTextPosition, horizontalTextPosition, viewR, iconR,
            textR, textIconGap);
    }
}
