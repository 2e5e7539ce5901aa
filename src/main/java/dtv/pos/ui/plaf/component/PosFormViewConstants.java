package dtv.pos.ui.plaf.component;

/**
 * Constant values for {@link PosFormView}.
 */
public class PosFormViewConstants {
    /** Constant for the formChanged property. */
    public static final String FORM_CHANGED_PROPERTY    = "formChanged";

    /**
     * Every UIManager key below starts with this prefix, so "shape" becomes "PosFormView.shape".
     * Changing it renames every key at once. FORM_CHANGED_PROPERTY is a property-change event
     * name, not a UIManager key, so it does not use the prefix.
     */
    private static final String UI_PROPERTY_PREFIX      = "PosFormView.";
    /** UiManager property for the shape to use for this view. */
    public static final String SHAPE                    = UI_PROPERTY_PREFIX + "shape";
    /** UiManager property for the paint to use for this view. */
    public static final String PAINT                    = UI_PROPERTY_PREFIX + "paint";
    /** UiManager property for the back ground color for this view. */
    public static final String BACKGROUND_COLOR         = UI_PROPERTY_PREFIX + "background";
    /** UiManager property for the highlight color for this view. */
    public static final String HIGHLIGHT_COLOR          = UI_PROPERTY_PREFIX + "highlight";
    /** UiManager property for the disabled background color for this view. */
    public static final String DISABLED_BACKGROUND_COLOR
                                                        = UI_PROPERTY_PREFIX + "disabledBackground";
    /** UiManager property for the disabled highlight color for this view. */
    public static final String DISABLED_HIGHLIGHT_COLOR = UI_PROPERTY_PREFIX + "disabledHighlight";
    /** UiManager property for the border to use for this view. */
    public static final String BORDER                   = UI_PROPERTY_PREFIX + "border";
    /** UiManager property for a boolean value indicating if this view is displayed when disabled. */
    public static final String IS_DISPLAYED_WHEN_DISABLED
                                                        = UI_PROPERTY_PREFIX
                                                                + "isDisplayedWhenDisabled";
}
