package dtv.pos.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * The fill pattern of the UI standard shape-aware components, made from their two colors (a
 * background and a highlight).
 * </p>
 */
public class UIPaint {

    /**
     * <p>
     * The first color alone.
     * </p>
     */
    public static final UIPaint SOLID = new UIPaint("Solid", new PaintMaker() {

        @Override
        public Paint getPaint(Dimension size, Color color1, Color color2) {
            return color1;
        }
    });

    /**
     * <p>
     * Vertical gradient, from the first color at the top to the second at the bottom.
     * </p>
     */
    public static final UIPaint GRADIENT = new UIPaint("Gradient", new PaintMaker() {

        @Override
        public Paint getPaint(Dimension size, Color color1, Color color2) {
            return new GradientPaint(0, 0, color1, 0, size.height, color2);
        }
    });

    /**
     * Deliberately has no initializer, as in UIShape: the constants above fill it from the
     * constructor before this declaration is reached.
     */
    private static Map<String, UIPaint> keyMap_;

    /**
     * <p>
     * Returns the paint bound to the given name. The check is not case sensitive and ignores
     * surrounding spaces.
     * </p>
     *
     * @param name the name of the paint
     * @return the paint or <code>null</code>
     */
    public static UIPaint forName(String name) {
        if (name == null) {
            return null;
        }
        return keyMap_.get(name.trim().toUpperCase());
    }

    private final String name_;
    private final PaintMaker paintMaker_;

    private UIPaint(String name, PaintMaker paintMaker) {
        // The key is the trimmed, upper-case name, which is also what toString returns.
        name_ = name.trim().toUpperCase();
        paintMaker_ = paintMaker;

        if (keyMap_ == null) {
            keyMap_ = new HashMap<String, UIPaint>();
        }
        keyMap_.put(name_, this);
    }

    /**
     * Copies the paint without registering the copy under its name.
     */
    private UIPaint(UIPaint paint) {
        name_ = paint.name_;
        paintMaker_ = paint.paintMaker_;
    }

    /**
     * <p>
     * Gets the paint for an area of the given size.
     * </p>
     *
     * @param size the size of the area to fill
     * @param color1 the first (background) color
     * @param color2 the second (highlight) color
     * @return the paint
     */
    public Paint getPaint(Dimension size, Color color1, Color color2) {
        return paintMaker_.getPaint(size, color1, color2);
    }

    @Override
    public String toString() {
        return name_;
    }

    /**
     * A paint set by the look and feel, which a later look and feel may replace.
     */
    public static class UIResource extends UIPaint implements javax.swing.plaf.UIResource {

        /**
         * @param paint the paint to mark as a look and feel value
         */
        public UIResource(UIPaint paint) {
            super(paint);
        }
    }

    private static interface PaintMaker {

        public Paint getPaint(Dimension size, Color color1, Color color2);
    }
}
