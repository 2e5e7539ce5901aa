/*
 * Defines the UI default keys for a pretty panel under the panel prefix: shape, paint, normal and
 * disabled colors, border, and a flag for drawing while disabled. PosPrettyPanelUI maps its
 * generic names onto these keys.
 */
package dtv.pos.ui.plaf.component;

public class PosPrettyPanelConstants {
    private static final String UI_PROPERTY_PREFIX = "PosPrettyPanel.";

    public static final String SHAPE = UI_PROPERTY_PREFIX + "shape";
    public static final String PAINT = UI_PROPERTY_PREFIX + "paint";
    public static final String BACKGROUND_COLOR = UI_PROPERTY_PREFIX + "background";
    public static final String HIGHLIGHT_COLOR = UI_PROPERTY_PREFIX + "highlight";
    public static final String DISABLED_BACKGROUND_COLOR = UI_PROPERTY_PREFIX + "disabledBackground";
    public static final String DISABLED_HIGHLIGHT_COLOR = UI_PROPERTY_PREFIX + "disabledHighlight";
    public static final String TEXT_COLOR = UI_PROPERTY_PREFIX + "text";
    public static final String DISABLED_TEXT_COLOR = UI_PROPERTY_PREFIX + "disabledText";
    public static final String BORDER = UI_PROPERTY_PREFIX + "border";
    public static final String IS_DISPLAYED_WHEN_DISABLED = UI_PROPERTY_PREFIX + "isDisplayedWhenDisabled";
}
