package dtv.pos.ui;

import dtv.pos.ui.component.IShapedComponent;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * This is a mechanism for specifying the polygon shape for use with UI standard shape-aware
 * components.
 * </p>
 *
 */
public class UIShape {

    /**
     * <p>
     * Rectangular base shape.
     * </p>
     */
    public static final UIShape RECTANGLE = new UIShape("Rectangle", new ShapeMaker() {

        @Override
        public Shape getShape(Dimension size) {
            return new Rectangle(size);
        }
    });

    /**
     * <p>
     * Rounded rectangular base shape.
     * </p>
     */
    public static final UIShape ROUNDED_RECTANGLE = new UIShape("RoundedRectangle", new ShapeMaker() {

        @Override
        public Shape getShape(Dimension size) {
            // The corner arc is half the shorter side, capped at 40. For example, 100x60 gives an
            // arc of 30, and 200x120 gives 40.
            double arcWidth = Math.min(Math.min(size.width, size.height) / 2.0, 40);
            return new RoundRectangle2D.Double(0, 0, size.width, size.height, arcWidth, arcWidth);
        }
    });

    /**
     * <p>
     * Base oval shape.
     * </p>
     */
    public static final UIShape OVAL = new UIShape("Oval", new ShapeMaker() {

        @Override
        public Shape getShape(Dimension size) {
            return new Ellipse2D.Double(0, 0, size.width, size.height);
        }
    });

    /**
     * <p>
     * Base triangle pointing up, with its horizontal side at the bottom.
     * </p>
     */
    public static final UIShape TRIANGLE = new UIShape("Triangle", new ShapeMaker() {

        @Override
        public Shape getShape(Dimension size) {
            // Apex at top centre, base along the bottom edge. Integer division puts the apex of a
            // 101-wide shape at x=50.
            int[] xpoints = new int[] {size.width / 2, size.width, 0};
            int[] ypoints = new int[] {0, size.height, size.height};
            return new Polygon(xpoints, ypoints, xpoints.length);
        }
    });

    /**
     * <p>
     * Base triangle pointing down, with its horizontal side on top.
     * </p>
     */
    public static final UIShape FLIPPED_TRIANGLE = new UIShape("FlippedTriangle", new ShapeMaker() {

        @Override
        public Shape getShape(Dimension size) {
            // Base along the top edge, point at bottom centre.
            int[] xpoints = new int[] {0, size.width / 2, size.width};
            int[] ypoints = new int[] {0, size.height, 0};
            return new Polygon(xpoints, ypoints, xpoints.length);
        }
    });

    /**
     * <p>
     * A triangle that's rotated 90 degrees to the right.
     * </p>
     */
    public static final UIShape TRIANGLE_90 = new UIShape("Triangle90", new ShapeMaker() {

        @Override
        public Shape getShape(Dimension argSize) {
            // Vertical side on the left, point at the middle of the right edge.
            int[] xpoints = new int[] {0, 0, argSize.width};
            int[] ypoints = new int[] {0, argSize.height, argSize.height / 2};
            return new Polygon(xpoints, ypoints, 3);
        }
    });

    /**
     * <p>
     * A triangle that's rotated 90 degrees to the left.
     * </p>
     */
    public static final UIShape TRIANGLE_270 = new UIShape("Triangle270", new ShapeMaker() {

        @Override
        public Shape getShape(Dimension argSize) {
            // Vertical side on the right, point at the middle of the left edge.
            int[] xpoints = new int[] {argSize.width, argSize.width, 0};
            int[] ypoints = new int[] {0, argSize.height, argSize.height / 2};
            return new Polygon(xpoints, ypoints, 3);
        }
    });

    /**
     * <p>
     * Base hexagonal shape.
     * </p>
     */
    public static final UIShape HEXAGON = new UIShape("Hexagon", new ShapeMaker() {

        @Override
        public Shape getShape(Dimension size) {
            int[] xpoints = new int[] {size.width / 2, size.width, size.width, size.width / 2, 0, 0};
            // The side edges run between one third and two thirds of the height. Integer division
            // gives 33 and 66 for a height of 100.
            int[] ypoints = new int[] {0, size.height * 1 / 3, size.height * 2 / 3, size.height,
                    size.height * 2 / 3, size.height * 1 / 3};
            return new Polygon(xpoints, ypoints, xpoints.length);
        }
    });

    /**
     * <p>
     * Base octagonal shape
     * </p>
     */
    public static final UIShape OCTAGON = new UIShape("Octagon", new ShapeMaker() {

        @Override
        public Shape getShape(Dimension size) {
            // Corners are cut at one third and two thirds of each side. A 90x90 shape has its
            // vertices at 0, 30, 60 and 90.
            int[] xpoints = new int[] {size.width * 1 / 3, size.width * 2 / 3, size.width, size.width,
                    size.width * 2 / 3, size.width * 1 / 3, 0, 0};
            int[] ypoints = new int[] {0, 0, size.height * 1 / 3, size.height * 2 / 3, size.height,
                    size.height, size.height * 2 / 3, size.height * 1 / 3};
            return new Polygon(xpoints, ypoints, xpoints.length);
        }
    });

    /**
     * The default shape is the rectangle.
     */
    public static final UIShape DEFAULT = UIShape.RECTANGLE;

    /**
     * Deliberately has no initializer. The shape constants above are built first and fill this map
     * from the constructor, and an initializer here would run afterwards and wipe those entries.
     */
    private static Map<String, UIShape> keyMap_;

    /**
     * <p>
     * Looks for an IShapedComponent and gets the shape it says it is or else returns a rectangular
     * shape.
     * </p>
     *
     * @param c the component to query for shape type
     * @return the type
     */
    public static UIShape forComponent(Component c) {
        UIShape shape = UIShape.DEFAULT;
        // Falls back to DEFAULT both for components that are not IShapedComponent and for ones
        // that report a null shape.
        if (c instanceof IShapedComponent) {
            UIShape tmpShape = ((IShapedComponent) c).getUIShape();
            if (tmpShape != null) {
                shape = tmpShape;
            }
        }
        return shape;
    }

    /**
     * <p>
     * Returns the shape bound to the given shape name. The check against the type is not case
     * sensitive.
     * </p>
     *
     * <p>
     * This may be passed the empty String which will return the <code>null</code>.
     * </p>
     *
     * @param name the name of the shape
     * @return the shape or <code>null</code>
     */
    public static UIShape forName(String name) {
        if (name == null) {
            return null;
        }

        // Uses the same trim and upper-case normalization as the constructor, so " oval " finds
        // OVAL. An unknown name returns null.
        return keyMap_.get(name.trim().toUpperCase());
    }

    /**
     * <p>
     * Sets the UI shape. If this is passed something that does not implement
     * IShapedComponent then it does nothing and if passed <code>null</code> then the UI shape
     * reverts to the default.
     * </p>
     *
     * @param c the component to set the shape for
     * @param shape the shape to use
     */
    public static void setUIShape(Component c, UIShape shape) {
        if (c instanceof IShapedComponent) {
            if (shape == null) {
                shape = UIShape.DEFAULT;
            }
            ((IShapedComponent) c).setUIShape(shape);
        }
    }

    private final String name_;
    private final ShapeMaker shapeMaker_;

    private UIShape(String name, ShapeMaker shapeMaker) {
        // The key is the trimmed, upper-case name, which is also what toString returns. A later
        // shape with the same normalized name replaces the earlier map entry.
        name_ = name.trim().toUpperCase();
        shapeMaker_ = shapeMaker;

        if (keyMap_ == null) {
            keyMap_ = new HashMap<String, UIShape>();
        }
        keyMap_.put(name_, this);
    }

    /**
     * Gets a sized shape.
     *
     * @param g the Graphics object (not used)
     * @param size the size of the shape desired
     * @param deltaWidth the width change to apply
     * @param deltaHeight the height change to apply
     * @return the shape
     */
    public Shape getNewShape(Graphics g, Dimension size, int deltaWidth, int deltaHeight) {
        /*
         * Checks have to be done for each to make sure neither gets a negative value.
         */
        int newWidth = (int) Math.max(size.getWidth() + deltaWidth, 0);
        int newHeight = (int) Math.max(size.getHeight() + deltaHeight, 0);
        // Negative results are clamped to zero. For example, 50x30 with deltas -60 and +5 gives
        // 0x35. The Graphics argument is never used.
        return this.getShape(new Dimension(newWidth, newHeight));
    }

    /**
     * <p>
     * Gets a sized shape.
     * </p>
     *
     * @param size the size of the shape desired
     * @return the shape
     */
    public Shape getShape(Dimension size) {
        return shapeMaker_.getShape(size);
    }

    @Override
    public String toString() {
        return name_;
    }

    private static interface ShapeMaker {

        public Shape getShape(Dimension size);
    }
}
