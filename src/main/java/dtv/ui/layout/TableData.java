/*
 * Holds a table as a list of Row objects, each holding Column objects. The Collection constructors
 * keep only elements of the expected type and copy them into new lists. getMaxColumnCount reports
 * the widest row. No method changes the lists after construction.
 */
package dtv.ui.layout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Table oriented data made of rows and columns.
 */
public class TableData {
    /**
     * The row list is built by the constructors, and no method adds to it or removes from it
     * afterwards.
     */
    private final List ROWS;

    /**
     * Elements that are not Row instances, including nulls, are dropped; [row, "x", null] yields a
     * one-row table.
     */
    public TableData(Collection argRows) {
        List tempRows = new ArrayList();
        Object obj = null;
        for (Iterator iter = argRows.iterator(); iter.hasNext();) {
            obj = iter.next();
            if (obj instanceof Row) {
                tempRows.add(obj);
            }
        }
        ROWS = new ArrayList(tempRows);
    }

    public TableData(Row argRow) {
        ROWS = new ArrayList();
        ROWS.add(argRow);
    }

    /**
     * The array's elements are copied into a new list, so later changes to the array do not affect
     * the table.
     */
    public TableData(Row[] argRows) {
        ROWS = new ArrayList(Arrays.asList(argRows));
    }

    /**
     * Returns 0 for a table with no rows.
     */
    public int getMaxColumnCount() {
        int maxColumnCount = 0;
        for (Iterator iter = ROWS.iterator(); iter.hasNext();) {
            int columnCount = ((Row) iter.next()).getColumnCount();
            if (columnCount > maxColumnCount) {
                maxColumnCount = columnCount;
            }
        }
        return maxColumnCount;
    }

    public Row getRow(int argRowIndex) {
        return (Row) ROWS.get(argRowIndex);
    }

    public int getRowCount() {
        return ROWS.size();
    }

    public static class Row {
        private final List COLUMNS;

        /**
         * Keeps only Column instances; any other element, or a null, is skipped.
         */
        public Row(Collection argColumns) {
            List tempColumns = new ArrayList();
            Object obj = null;
            for (Iterator iter = argColumns.iterator(); iter.hasNext();) {
                obj = iter.next();
                if (obj instanceof Column) {
                    tempColumns.add(obj);
                }
            }
            COLUMNS = new ArrayList(tempColumns);
        }

        public Row(Column argColumn) {
            COLUMNS = new ArrayList();
            COLUMNS.add(argColumn);
        }

        public Row(Column[] argColumns) {
            COLUMNS = new ArrayList(Arrays.asList(argColumns));
        }

        public Column getColumn(int argColumnIndex) {
            return (Column) COLUMNS.get(argColumnIndex);
        }

        public int getColumnCount() {
            return COLUMNS.size();
        }
    }

    /**
     * Has no fields or methods; it serves only as the element type that Row accepts.
     */
    public static class Column {
        
    }
}
