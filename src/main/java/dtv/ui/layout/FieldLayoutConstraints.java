package dtv.ui.layout;

import com.micros.xstore.config.form.fieldlayout.HorizontalAlignmentEnum;
import com.micros.xstore.config.form.fieldlayout.VerticalAlignmentEnum;

import java.io.Serializable;

/**
 * This class defines position, width and horizontal and vertical alignment options for field layout.
 * 
 */
public class FieldLayoutConstraints implements Serializable, Cloneable {

    private static final long       serialVersionUID = 1L;

    private int                     _start;

    private int                     _width;

    /**
     * Used by AbstractFieldLayout as an index into its per-row arrays, so it must lie between 0
     * and that layout's highest row.
     */
    private int                     _row;

    private int                     _column;

    private VerticalAlignmentEnum   _verticalAlignment;

    private HorizontalAlignmentEnum _horizontalAlignment;

    /**
     * Rows holding at least one fill component receive the spare height when rows fit and absorb
     * the shrink when they do not.
     */
    private boolean                 _fillRow;

    private boolean                 _fillColumn;

    /**
     * The column is not set here and stays 0 until setColumn is called.
     */
    public FieldLayoutConstraints(int argStart, int argWidth, int argRow,
            VerticalAlignmentEnum argVerticalAlignmentOption,
            HorizontalAlignmentEnum argHorizontalAlignment, boolean argFillRow,
            boolean argFillColumn) {
        _start = argStart;
        _width = argWidth;
        _row = argRow;
        _verticalAlignment = argVerticalAlignmentOption;
        _horizontalAlignment = argHorizontalAlignment;
        _fillRow = argFillRow;
        _fillColumn = argFillColumn;
    }

    /**
     * @return the _column
     */
    public int getColumn() {
        return _column;
    }

    /**
     * Convenient method to get the expected <code>HorizontalAlignment</code> which indicates the horizontal alignment
     * of the component specified using cell constraint which tells the alignment for left, right and centered
     * components respectively.
     * 
     * @return the alignment option.
     */
    public HorizontalAlignmentEnum getHorizontalAlignment() {
        return _horizontalAlignment;
    }

    /**
     * @return the _row
     */
    public int getRow() {
        return _row;
    }

    /**
     * @return the start position of the control.
     */
    public int getStart() {
        return _start;
    }

    /**
     * Convenient method to get the Vertical alignment which specifies the vertical alignment of the component using
     * cell constraint which tells the alignment for top, center and bottom respectively.
     * 
     * @return the alignment option.
     */
    public VerticalAlignmentEnum getVerticalAlignment() {
        return _verticalAlignment;
    }

    /**
     * @return the width of the control
     */
    public int getWidth() {
        return _width;
    }

    /**
     * @return the _fillColumn
     */
    public boolean isFillColumn() {
        return _fillColumn;
    }

    /**
     * @return the _fillRow
     */
    public boolean isFillRow() {
        return _fillRow;
    }

    /**
     * @param argColumn the column to set
     */
    public void setColumn(int argColumn) {
        // The only field that can change after construction.
        _column = argColumn;
    }

}
