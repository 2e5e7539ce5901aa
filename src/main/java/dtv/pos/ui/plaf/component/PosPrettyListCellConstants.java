package dtv.pos.ui.plaf.component;

/**
 * Constant values for {@link PosPrettyListCell}.
 */
public class PosPrettyListCellConstants {
    /**
     * Every key below starts with this prefix, so the navigable icon is looked up as
     * "PosPrettyListCell.navigableIcon".
     */
    private static final String UI_PROPERTY_PREFIX      = "PosPrettyListCell.";
    /** UIManager property for the shape when drawing. */
    public static final String SHAPE                    = UI_PROPERTY_PREFIX + "shape";

    /** UIManager property for the paint when drawing. */
    public static final String PAINT                    = UI_PROPERTY_PREFIX + "paint";

    /** UIManager property for the back ground color when drawing. */
    public static final String BACKGROUND_COLOR         = UI_PROPERTY_PREFIX + "background";

    /** UIManager property for the disabled back ground color when drawing. */
    public static final String DISABLED_BACKGROUND_COLOR
                                                        = UI_PROPERTY_PREFIX + "disabledBackground";

    /** UIManager property for the navigable icon when drawing as a list. */
    public static final String NAVIGABLE_ICON           = UI_PROPERTY_PREFIX + "navigableIcon";
}
