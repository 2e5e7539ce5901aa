/*
 * Holds paint inputs in plain mutable fields with no checks. Each setter stores its argument as
 * given, and the matching getter returns it. Unset object fields read null and unset int fields
 * read 0. Extra named values live in a hash map that belongs to the instance.
 */
package dtv.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

/**
 * The data an {@link IRenderer} paints: text, font, colour, image, margin, the Swing alignments and
 * text positions, the icon-text gap and free-form named values.
 */
public class RendererData {

    /**
     * Every object field starts null, so a renderer reading text, font, colour, image or margin
     * before it is set gets null.
     */
    private String text_;
    private Font font_;
    private Color color_;
    private Image image_;
    private Insets margin_;
    /**
     * Stored as passed, with no check that it is a Swing constant; an unset alignment reads 0,
     * which is the value of SwingConstants.CENTER.
     */
    private int horizontalAlignment_;
    private int verticalAlignment_;
    private int horizontalTextPosition_;
    private int verticalTextPosition_;
    private int iconTextGap_;
    /**
     * Final and created for each instance, so named values are never shared between two
     * RendererData objects.
     */
    private final Map<String, Object> values_ = new HashMap<String, Object>();

    public String getText() {
        return text_;
    }

    public void setText(String argText) {
        text_ = argText;
    }

    public Font getFont() {
        return font_;
    }

    public void setFont(Font argFont) {
        font_ = argFont;
    }

    public Color getColor() {
        return color_;
    }

    public void setColor(Color argColor) {
        color_ = argColor;
    }

    public Image getImage() {
        return image_;
    }

    public void setImage(Image argImage) {
        image_ = argImage;
    }

    public Insets getMargin() {
        return margin_;
    }

    /**
     * Keeps the caller's Insets object itself, so later changes to that object show through
     * getMargin.
     */
    public void setMargin(Insets argMargin) {
        margin_ = argMargin;
    }

    public int getHorizontalAlignment() {
        return horizontalAlignment_;
    }

    public void setHorizontalAlignment(int argAlignment) {
        horizontalAlignment_ = argAlignment;
    }

    public int getVerticalAlignment() {
        return verticalAlignment_;
    }

    public void setVerticalAlignment(int argAlignment) {
        verticalAlignment_ = argAlignment;
    }

    public int getHorizontalTextPosition() {
        return horizontalTextPosition_;
    }

    public void setHorizontalTextPosition(int argPosition) {
        horizontalTextPosition_ = argPosition;
    }

    public int getVerticalTextPosition() {
        return verticalTextPosition_;
    }

    public void setVerticalTextPosition(int argPosition) {
        verticalTextPosition_ = argPosition;
    }

    public int getIconTextGap() {
        return iconTextGap_;
    }

    public void setIconTextGap(int argGap) {
        iconTextGap_ = argGap;
    }

    /** Stores a named value (e.g. "useSpecifiedDimensions", "CUSTOM_PAINT"). */
    public void put(String argKey, Object argValue) {
        // A second put with the same key replaces the earlier value; HashMap also accepts a null
        // key or value.
        values_.put(argKey, argValue);
    }

    /** @return the named value, or <code>null</code> if none was put. */
    public Object get(String argKey) {
        // A null result cannot tell a key that was never put from one put with a null value.
        return values_.get(argKey);
    }

}
