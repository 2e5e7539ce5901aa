/*
 * Holds an immutable row and column index pair, set once at construction and read back through
 * final getters.
 */
package dtv.ui.layout;

public class CellLocation {

    private final int row_;
    private final int column_;
    
    public CellLocation(final int row, final int column) {
        row_ = row;
        column_ = column;
    }

    public final int getColumn() {
        return column_;
    }

    public final int getRow() {
        return row_;
    }
}
