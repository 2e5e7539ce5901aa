package dtv.ui.layout;

import java.util.Collection;

/**
 * {@link TableData} with relative positions to lay out
 * columns with start positions and size.
 * 
 * 
 */
public class LayoutData extends TableData {

    /**
     * Creates a layout data object with the given rows.
     * 
     * @param rows the rows
     */
    public LayoutData(Collection<?> rows) {
        super(rows);
    }

    /**
     * Creates a layout data object with the given row.
     * 
     * @param row a row
     */
    public LayoutData(LayoutRow row) {
        super(row);
    }
    
    /**
     * Creates a layout data object with the given rows.
     * 
     * @param rows the rows
     */
    public LayoutData(LayoutRow[] rows) {
        super(rows);
    }

    /**
     * Gets the layout row with the given index.
     * 
     * @param index the row index.
     * @return the row with the given index
     */
    public LayoutRow getLayoutRow(int index) {
        // A row that is not a LayoutRow causes a ClassCastException. The Collection constructor
        // accepts any element type.
        return (LayoutRow)getRow(index);
    }

    /* ============================================================ */

    /**
     * A column with a relative start position and a relative width.
     */
    public static class LayoutColumn extends TableData.Column {
        /**
         * Both values are stored as fractions of the total width.
         */
        private final float relativeStartPosition_;
        private final float relativeWidth_;

        /**
         * Creates a column with the given relative position and relative width
         * values.
         * 
         * @param relativeStartPosition the relative start position value (0-1.0f or 0-100)
         * @param relativeWidth the relative width value (0-1.0f or 0-100)
         */
        public LayoutColumn(float relativeStartPosition, float relativeWidth) {
            // Values of 1 and above are read as percentages. Example: 25 becomes 0.25, while 0.3
            // stays 0.3. Because the test is >= 1, a start of 1 becomes 0.01.
            this.relativeStartPosition_ = 
                relativeStartPosition >= 1f ? 
                    relativeStartPosition / 100f 
                    : relativeStartPosition; 
            // Here the test is > 1, so a width of 1 stays 1.0, meaning full width, while a width
            // of 50 becomes 0.5.
            this.relativeWidth_ = 
                relativeWidth > 1f ? 
                    relativeWidth / 100f 
                    : relativeWidth; 
        }

        /**
         * Gets the relative start position.
         * 
         * @return the relative start position (0-1.0f)
         */
        public float getRelativeStartPosition() {
            return relativeStartPosition_;
        }

        /**
         * Gets the relative width value which is a percentage of the total
         * width.
         * 
         * @return the relative width value (0-1.0f)
         */
        public float getRelativeWidth() {
            return relativeWidth_;
        }
    }

    /* ============================================================ */

    /**
     * A row consisting of layout columns.
     */
    public static class LayoutRow extends TableData.Row {
        /**
         * Creates a row with the given columns.
         * 
         * @param columns the columns
         */
        public LayoutRow(Collection<?> columns) {
            super(columns);
        }
        /**
         * Creates a row with the given column
         * 
         * @param column a column
         */
        public LayoutRow(LayoutColumn column) {
            super(column);
        }

        /**
         * Creates a row with the given columns.
         * 
         * @param columns the columns
         */
        public LayoutRow(LayoutColumn[] columns) {
            super(columns);
        }

        /**
         * Gets the column with the given index.
         * 
         * @param index the column index
         * @return the column with the given index
         */
        public LayoutColumn getLayoutColumn(int index) {
            // A column that is not a LayoutColumn causes a ClassCastException.
            return (LayoutColumn)getColumn(index);
        }

    }
    
}
