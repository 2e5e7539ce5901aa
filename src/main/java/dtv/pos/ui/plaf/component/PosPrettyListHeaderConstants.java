/*
 * Defines the UI default keys for a list header under the header prefix. PosPrettyListHeaderUI
 * maps its generic property names onto these keys.
 */
package dtv.pos.ui.plaf.component;

public class PosPrettyListHeaderConstants {
    private static final String UI_PROPERTY_PREFIX = "PosPrettyListHeader.";

    public static final String SHAPE = UI_PROPERTY_PREFIX + "shape";
    public static final String PAINT = UI_PROPERTY_PREFIX + "paint";
    public static final String BACKGROUND_COLOR = UI_PROPERTY_PREFIX + "background";
    public static final String DISABLED_BACKGROUND_COLOR = UI_PROPERTY_PREFIX + "disabledBackground";
    /**
     * The text color key ends in "text", not "foreground" as in the list constants.
     */
    public static final String TEXT_COLOR = UI_PROPERTY_PREFIX + "text";
    public static final String DISABLED_TEXT_COLOR = UI_PROPERTY_PREFIX + "disabledText";
    public static final String FONT = UI_PROPERTY_PREFIX + "font";
}
