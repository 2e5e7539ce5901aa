/*
 * Defines the lookup keys for a pretty list's UI defaults. Each key joins the shared list prefix
 * to a property name, so all the keys group under one namespace in the defaults table. The list's
 * input maps, action map and traversal keys are keyed the same way. The action-name constants at
 * the end are plain names with no prefix.
 */
package dtv.pos.ui.plaf.component;

public class PosPrettyListConstants {
    /**
     * Shared namespace for every prefixed key below. Changing it renames all of them at once, so
     * defaults registered under the old names would no longer match.
     */
    private static final String UI_PROPERTY_PREFIX = "PosPrettyList.";

    public static final String SHAPE = UI_PROPERTY_PREFIX + "shape";

    public static final String BACKGROUND_COLOR = UI_PROPERTY_PREFIX + "background";
    public static final String SELECTED_BACKGROUND_COLOR = UI_PROPERTY_PREFIX + "selectionBackground";
    public static final String SELECTED_BACKGROUND2_COLOR = UI_PROPERTY_PREFIX + "selectionBackground2";
    public static final String DISABLED_BACKGROUND_COLOR = UI_PROPERTY_PREFIX + "disabledBackground";
    public static final String TEXT_COLOR = UI_PROPERTY_PREFIX + "foreground";
    public static final String SELECTED_TEXT_COLOR = UI_PROPERTY_PREFIX + "selectionForeground";
    public static final String DISABLED_TEXT_COLOR = UI_PROPERTY_PREFIX + "disabledForeground";
    public static final String FONT = UI_PROPERTY_PREFIX + "font";

    public static final String BORDER = UI_PROPERTY_PREFIX + "border";
    /**
     * Cell-level borders, kept apart from the list border: one for cells without focus, one for
     * header cells and one for the focused cell.
     */
    public static final String NO_FOCUS_CELL_BORDER = UI_PROPERTY_PREFIX + "noFocusCellBorder";
    public static final String HEADER_CELL_BORDER = UI_PROPERTY_PREFIX + "headerCellBorder";
    public static final String FOCUS_CELL_HIGHLIGHT_BORDER = UI_PROPERTY_PREFIX + "focusCellHighlightBorder";
    public static final String CELL_RENDERER = UI_PROPERTY_PREFIX + "cellRenderer";
    public static final String IS_DISPLAYED_WHEN_DISABLED = UI_PROPERTY_PREFIX + "isDisplayedWhenDisabled";

    /* Input/Action Map */
    public static final String FOCUS_INPUT_MAP = UI_PROPERTY_PREFIX + "focusInputMap";
    /**
     * Right-to-left variant of the focus input map key, formed by appending ".RightToLeft" to the
     * normal key name.
     */
    public static final String FOCUS_INPUT_MAP_RTL = UI_PROPERTY_PREFIX + "focusInputMap.RightToLeft";
    public static final String ACTION_MAP = UI_PROPERTY_PREFIX + "actionMap";

    /* Traversal keys */
    public static final String FORWARD_TRAVERSAL_KEYS = UI_PROPERTY_PREFIX + "forwardTraversalKeys";
    public static final String BACKWARD_TRAVERSAL_KEYS = UI_PROPERTY_PREFIX + "backwardTraversalKeys";

    /* Actions */
    public static final String COPY_ACTION = "copy";
    public static final String CUT_ACTION = "cut";
    public static final String PASTE_ACTION = "paste";
    public static final String SELECT_OR_FOCUS_PREVIOUS_ROW_ACTION = "selectOrFocusPreviousRow";
    public static final String SELECT_OR_FOCUS_PREVIOUS_ROW_EXTEND_ACTION = "selectOrFocusPreviousRowExtend";
    public static final String SELECT_OR_FOCUS_NEXT_ROW_ACTION = "selectOrFocusNextRow";
    public static final String SELECT_OR_FOCUS_NEXT_ROW_EXTEND_ACTION = "selectOrFocusNextRowExtend";
    public static final String SELECT_OR_FOCUS_FIRST_ROW_ACTION = "selectOrFocusFirstRow";
    public static final String SELECT_OR_FOCUS_FIRST_ROW_EXTEND_ACTION = "selectOrFocusFirstRowExtend";
    public static final String SELECT_OR_FOCUS_LAST_ROW_ACTION = "selectOrFocusLastRow";
    public static final String SELECT_OR_FOCUS_LAST_ROW_EXTEND_ACTION = "selectOrFocusLastRowExtend";
    public static final String SCROLL_UP_ACTION = "scrollUp";
    public static final String SCROLL_UP_EXTEND_ACTION = "scrollUpExtend";
    public static final String SCROLL_DOWN_ACTION = "scrollDown";
    public static final String SCROLL_DOWN_EXTEND_ACTION = "scrollDownExtend";
    public static final String SELECT_ALL_ACTION = "selectAll";
    public static final String CLEAR_SELECTION_ACTION = "clearSelection";
    public static final String TOGGLE_SELECTION_ON_ALL_FOCUSED_ACTION = "toggleSelectionOnAllFocused";
}
