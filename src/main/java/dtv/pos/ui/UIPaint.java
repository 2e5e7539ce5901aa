package dtv.pos.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Paint;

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
    public static final UIPaint SOLID = new UIPaint(new PaintMaker() {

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
    public static final UIPaint GRADIENT = new UIPaint(new PaintMaker() {

        @Override
        public Paint getPaint(Dimension size, Color color1, Color color2) {
            return new GradientPaint(0, 0, color1, 0, size.height, color2);
        }
    });

    private final PaintMaker paintMaker_;

    private UIPaint(PaintMaker paintMaker) {
        paintMaker_ = paintMaker;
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

    /**
     * A paint set by the look and feel, which a later look and feel may replace.
     */
    public static class UIResource extends UIPaint implements javax.swing.plaf.UIResource {

        /**
         * @param paint the paint to mark as a look and feel value
         */
        public UIResource(UIPaint paint) {
            super(paint.paintMaker_);
        }
    }

    private static interface PaintMaker {

        public Paint getPaint(Dimension size, Color color1, Color color2);
    }
}
