package dtv.ui.renderer;

import dtv.ui.RendererData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link TextRenderer} that wraps the text's words (and its line breaks) into lines that fit the
 * width of its area. The block of lines is placed by the vertical alignment, each line by the horizontal
 * one; lines beyond the area's height are left out. The lines of the last text, font and width are
 * kept and reused.
 */
public class WrappingTextRenderer extends TextRenderer {

    private String cachedText_;
    private Font cachedFont_;
    private int cachedWidth_;
    private List<String> cachedLines_;

    public WrappingTextRenderer(Color argColor, Font argFont) {
        super(argColor, argFont);
    }

    @Override
    protected void paintText(Graphics g, Component c, RendererData data, FontMetrics fm, Rectangle area) {
        String text = data.getText();
        if (text == null) {
            return;
        }
        int height = (int) (area.height * getTextAreaRatio());
        List<String> lines = getLines(text, fm, area.width);
        int lineHeight = fm.getHeight();
        int count = Math.max(1, Math.min(lines.size(), height / lineHeight));
        int top = area.y + (area.height - height) / 2;
        int baseline = align(data.getVerticalAlignment(), top, height, count * lineHeight) + fm.getAscent();
        for (int i = 0; i < count; i++, baseline += lineHeight) {
            String line = lines.get(i);
            g.drawString(line, align(data.getHorizontalAlignment(), area.x, area.width, fm.stringWidth(line)), baseline);
        }
    }

    /** @return the share of the area's height (centred in it) that the lines may take. */
    protected double getTextAreaRatio() {
        return 1.0;
    }

    /** @return the wrapped lines, reused while text, font and width stay the same. */
    protected List<String> getLines(String argText, FontMetrics argFm, int argWidth) {
        if (!argText.equals(cachedText_) || !argFm.getFont().equals(cachedFont_) || argWidth != cachedWidth_) {
            cachedLines_ = wrap(argText, argFm, argWidth);
            cachedText_ = argText;
            cachedFont_ = argFm.getFont();
            cachedWidth_ = argWidth;
        }
        return cachedLines_;
    }

    /** @return the text broken at its line breaks and between words so each line fits the width. */
    protected static List<String> wrap(String argText, FontMetrics argFm, int argWidth) {
        List<String> lines = new ArrayList<String>();
        for (String paragraph : argText.split("\n", -1)) {
            String line = null;
            for (String word : paragraph.trim().split("\\s+")) {
                String candidate = line == null ? word : line + " " + word;
                if (line != null && argFm.stringWidth(candidate) > argWidth) {
                    lines.add(line);
                    candidate = word;
                }
                line = candidate;
            }
            lines.add(line);
        }
        return lines;
    }

    /** A wrapping text renderer set by the look and feel. */
    public static class UIResource extends WrappingTextRenderer implements javax.swing.plaf.UIResource {
        public UIResource(Color argColor, Font argFont) {
            super(argColor, argFont);
        }
    }
}
