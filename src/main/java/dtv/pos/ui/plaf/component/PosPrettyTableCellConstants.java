/*
 * Defines the UI default keys for a table cell's shape and paint, under the table cell prefix.
 */
package dtv.pos.ui.plaf.component;

public class PosPrettyTableCellConstants {
    private static final String UI_PROPERTY_PREFIX = "PosPrettyTableCell.";

    public static final String SHAPE = UI_PROPERTY_PREFIX + "shape";
    public static final String PAINT = UI_PROPERTY_PREFIX + "paint";
}
