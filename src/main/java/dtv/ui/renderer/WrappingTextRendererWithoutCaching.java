package dtv.ui.renderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.List;

/**
 * A {@link WrappingTextRenderer} that wraps the text anew on every paint, so one instance can serve
 * many components, and whose lines take only a given share of the area's height (the whole height by
 * default).
 */
public class WrappingTextRendererWithoutCaching extends WrappingTextRenderer {

    private double heightRatio_;

    public WrappingTextRendererWithoutCaching(Color argColor) {
        this(argColor, null);
    }

    public WrappingTextRendererWithoutCaching(Color argColor, Font argFont) {
        this(argColor, argFont, 1.0);
    }

    /**
     * @param argHeightRatio the share of the area's height that the lines may take
     */
    public WrappingTextRendererWithoutCaching(Color argColor, Font argFont, double argHeightRatio) {
        super(argColor, argFont);
        heightRatio_ = argHeightRatio;
    }

    /**
     * Replaces the height ratio given at construction.
     * 
     * @param argRatio the share of the area's height that the lines may take
     */
    public void setTextAreaRatioOverride(double argRatio) {
        heightRatio_ = argRatio;
    }

    @Override
    protected double getTextAreaRatio() {
        return heightRatio_;
    }

    @Override
    protected List<String> getLines(String argText, FontMetrics argFm, int argWidth) {
        return wrap(argText, argFm, argWidth);
    }

    /** A wrapping text renderer without caching set by the look and feel. */
    public static class UIResource extends WrappingTextRendererWithoutCaching implements javax.swing.plaf.UIResource {
        public UIResource(Color argColor, Font argFont, double argHeightRatio) {
            super(argColor, argFont, argHeightRatio);
        }
    }
}
