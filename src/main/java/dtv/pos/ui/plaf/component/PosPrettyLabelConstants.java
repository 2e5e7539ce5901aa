package dtv.pos.ui.plaf.component;

/**
 * Constant values for {@link PosPrettyLabel}.
 */
public class PosPrettyLabelConstants {
    /**
     * All keys below share this prefix. PosPrettyLabelUI maps its generic property names onto
     * them, so "foreground" reads "PosPrettyLabel.text" and "disabledForeground" reads
     * "PosPrettyLabel.disabledText".
     */
    private static final String UI_PROPERTY_PREFIX      = "PosPrettyLabel.";
    /** UIManager property for the shape used when drawing. */
    public static final String SHAPE                    = UI_PROPERTY_PREFIX + "shape";
    /** UIManager property for the paint used when drawing. */
    public static final String PAINT                    = UI_PROPERTY_PREFIX + "paint";
    /** UIManager property for the back ground color when drawing. */
    public static final String BACKGROUND_COLOR         = UI_PROPERTY_PREFIX + "background";
    /** UIManager property for the highlight color when drawing. */
    public static final String HIGHLIGHT_COLOR          = UI_PROPERTY_PREFIX + "highlight";
    /** UIManager property for the disabled back ground color when drawing. */
    public static final String DISABLED_BACKGROUND_COLOR
                                                        = UI_PROPERTY_PREFIX + "disabledBackground";
    /** UIManager property for the disabled highlight color when drawing. */
    public static final String DISABLED_HIGHLIGHT_COLOR = UI_PROPERTY_PREFIX + "disabledHighlight";
    /** UIManager property for the foreground color when drawing. */
    public static final String TEXT_COLOR               = UI_PROPERTY_PREFIX + "text";
    /** UIManager property for the disabled foreground color when drawing. */
    public static final String DISABLED_TEXT_COLOR      = UI_PROPERTY_PREFIX + "disabledText";
    /** UIManager property for the font when drawing. */
    public static final String FONT                     = UI_PROPERTY_PREFIX + "font";
    /** UIManager property for the border when drawing. */
    public static final String BORDER                   = UI_PROPERTY_PREFIX + "border";
    /**
     * UIManager property for the boolean value indicating if the label is displayed when disabled.
     */
    public static final String IS_DISPLAYED_WHEN_DISABLED
                                                        = UI_PROPERTY_PREFIX
                                                                + "isDisplayedWhenDisabled";
}
