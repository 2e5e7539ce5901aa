package dtv.ui.layout;

/**
 * The cell a component takes in a {@link TableLayout}: its first column and row, how many columns
 * and rows it spans, and how it is aligned in them (see {@link TableLayoutConstants}; FULL fills).
 */
public class TableLayoutConstraints implements TableLayoutConstants {

    final int col_;
    final int row_;
    final int colSpan_;
    final int rowSpan_;
    final int hAlign_;
    final int vAlign_;

    /**
     * @param argCol the first column.
     * @param argRow the first row.
     * @param argColSpan the number of columns.
     * @param argRowSpan the number of rows.
     * @param argHAlign LEFT, CENTER, FULL or RIGHT.
     * @param argVAlign TOP, CENTER, FULL or BOTTOM.
     */
    public TableLayoutConstraints(int argCol, int argRow, int argColSpan, int argRowSpan, int argHAlign,
            int argVAlign) {
        col_ = argCol;
        row_ = argRow;
        colSpan_ = argColSpan;
        rowSpan_ = argRowSpan;
        hAlign_ = argHAlign;
        vAlign_ = argVAlign;
    }

    /**
     * Reads "col,row,colSpan,rowSpan"; the component fills its cells.
     *
     * @param argConstraints the four numbers, separated by commas.
     */
    public TableLayoutConstraints(String argConstraints) {
        String[] v = argConstraints.replace(" ", "").split(",");
        col_ = Integer.parseInt(v[0]);
        row_ = Integer.parseInt(v[1]);
        colSpan_ = Integer.parseInt(v[2]);
        rowSpan_ = Integer.parseInt(v[3]);
        hAlign_ = FULL;
        vAlign_ = FULL;
    }
}
