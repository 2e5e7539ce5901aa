package dtv.ui.layout;

import com.micros.xstore.config.form.fieldlayout.VerticalAlignmentEnum;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The class is the abstract class for FieldLayout. It calculates the row heights of the laid out components and
 * positions them vertically according to the field orientation (top, center or bottom).
 * 
 */
public abstract class AbstractFieldLayout {

    /**
     * Components with their constraints, in the order they were added. Lookups match by identity.
     */
    protected List<ComponentConstraint> _componentsList            = new ArrayList<ComponentConstraint>();

    /**
     * Height of each row, indexed by the constraint row number.
     */
    protected int[]                     _maxRowSizes;

    protected boolean[]                 _fillableRow;

    protected int                       _maxRows                   = 0;

    protected int                       _verticalGap;

    /**
     * Fraction by which rows shrink when their preferred heights do not fit. It is kept to six
     * decimal places and is zero when the rows fit.
     */
    protected BigDecimal                _rowReductionAmount;

    protected int                       _startY                    = 0;

    protected int                       _containerWidth;

    protected int                       _containerHeight;

    protected int                       _noOfFillRows              = 0;

    private VerticalAlignmentEnum       _fieldOrientation          = VerticalAlignmentEnum.TOP;

    public AbstractFieldLayout() {
        super();
    }

    /**
     * <p>
     * Gets the FieldOrientation value, which can be either Top, Center or Bottom.
     * </p>
     * 
     * @return fieldOrientation.
     */
    public VerticalAlignmentEnum getFieldOrientation() {
        return _fieldOrientation;
    }

    /**
     * Sets the vertical orientation of the fields inside the container.
     * 
     * @param argFieldOrientation the field orientation (top, center or bottom).
     */
    public void setFieldOrientation(VerticalAlignmentEnum argFieldOrientation) {
        _fieldOrientation = argFieldOrientation;
    }

    /**
     * This method is used to calculate the height of each row from the preferred heights of its components, and to
     * scale the rows down or up (or shift the start position) so that they fit the available height.
     * 
     * @param argAvailableHeight the height available for the rows
     */
    protected void calculateRowsHeight(int argAvailableHeight) {
        // Reset on every pass, so a shrink from an earlier, smaller size does not carry over.
        _rowReductionAmount = BigDecimal.ZERO;

        // one slot for each row index up to and including _maxRows
        _maxRowSizes = new int[_maxRows + 1];
        // Each constraint row must be between 0 and _maxRows. Any other row number throws
        // ArrayIndexOutOfBoundsException in the loop below.
        _fillableRow = new boolean[_maxRows + 1];

        int maxCalculatedHeight = 0;
        int fillableRowsHeight = 0;
        int noOfFillRows = 0;

        for (ComponentConstraint compConstraint : _componentsList) {
            int componentHeight = compConstraint.component.getPreferredSize().height;

            // The tallest preferred height in a row sets that row's height.
            if (_maxRowSizes[compConstraint.constraint.getRow()] < componentHeight) {
                _maxRowSizes[compConstraint.constraint.getRow()] = componentHeight;
            }

            // Each fillable row is counted once, however many fill components it holds.
            if (compConstraint.constraint.isFillRow()
                    && !_fillableRow[compConstraint.constraint.getRow()]) {
                _fillableRow[compConstraint.constraint.getRow()] = true;
                noOfFillRows++;
            }
        }

        int index = 0;
        for (int rowHeight : _maxRowSizes) {
            maxCalculatedHeight += rowHeight;

            if (_fillableRow[index]) {
                fillableRowsHeight += rowHeight;
            }
            index++;
        }
        // Subtract the vertical gaps from the available height to find the height which can be split over the rows
        int adjustedAvailableHeight = argAvailableHeight - (_verticalGap * _maxRows);
        // Example: available 300, gap 5, _maxRows 3 gives 285 to share between four rows.
        if (maxCalculatedHeight > adjustedAvailableHeight) {
            // Scale down
            int excessHeight = maxCalculatedHeight - adjustedAvailableHeight;

            // When fill rows exist, only they absorb the excess, giving up at most their whole
            // height (fill rows of no height give nothing). Otherwise every row shrinks by
            // the same fraction. Example: rows totalling 320 against 285 gives excess 35, so the
            // fraction is 35 / 320 = 0.109375. ROUND_UP keeps the fraction from being understated.
            if (noOfFillRows > 0) {
                if (fillableRowsHeight > 0) {
                    _rowReductionAmount =
                            BigDecimal.valueOf(excessHeight).divide(
                                    BigDecimal.valueOf(fillableRowsHeight), 6, BigDecimal.ROUND_UP).min(BigDecimal.ONE);
                }
            }
            else {
                _rowReductionAmount =
                        BigDecimal.valueOf(excessHeight).divide(
                                BigDecimal.valueOf(maxCalculatedHeight), 6, BigDecimal.ROUND_UP);
            }
        }
        else {
            // Integer division leaves up to noOfFillRows - 1 pixels unused. Example: 40 spare
            // pixels over 3 fill rows adds 13 to each, and 1 is left over.
            if (noOfFillRows > 0) {
                // Scale up
                int rowHeightIncrement =
                        (adjustedAvailableHeight - maxCalculatedHeight) / noOfFillRows;

                index = 0;
                for (boolean value : _fillableRow) {
                    if (value) {
                        _maxRowSizes[index] = _maxRowSizes[index] + rowHeightIncrement;
                    }
                    index++;
                }
            }
            else {
                // This case is to adjust components alignment inside container with some fixed
                // height
                int rowHeightIncrement = adjustedAvailableHeight - maxCalculatedHeight;
                // Without fill rows, rows keep their natural height and the whole block moves
                // instead. CENTER moves it by half the spare space, BOTTOM by all of it, and TOP
                // not at all. The shift is added to the current _startY.
                if (_fieldOrientation == VerticalAlignmentEnum.CENTER) {
                    _startY = _startY + (rowHeightIncrement / 2);
                }
                else if (_fieldOrientation == VerticalAlignmentEnum.BOTTOM) {
                    _startY = _startY + rowHeightIncrement;
                }
            }
        }
        _noOfFillRows = noOfFillRows;
    }

    /**
     * This method is used to calculate the y based on the component's row.
     * 
     * @param argAvailableHeight the height available for the rows
     * @param row the row of the component
     * @return the y position of the row
     */
    protected int calculateYBasedOnTheRow(int argAvailableHeight, int row) {
        // A row starts at _startY plus, for every earlier row, its possibly reduced height and one
        // vertical gap.
        int y = _startY;

        for (int i = row - 1; i >= 0; i--) {
            int rowHeight = _maxRowSizes[i];

            if (_noOfFillRows > 0) {
                if (_fillableRow[i]) {

                    // intValue truncates the reduction. Example: 40 × 0.109375 = 4.375 gives a
                    // reduction of 4, so the row becomes 36.
                    rowHeight -=
                            BigDecimal.valueOf(rowHeight).multiply(_rowReductionAmount).intValue();
                }
            }
            else {
                rowHeight -= BigDecimal.valueOf(rowHeight).multiply(_rowReductionAmount).intValue();
            }
            y += rowHeight + _verticalGap;
        }
        return y;
    }

    /**
     * Returns null when the component was never registered.
     */
    protected ComponentConstraint retrieveCorrespondingComponentConstraint(Component argComponent) {

        for (ComponentConstraint colConstraint : _componentsList) {
            if (colConstraint.getComponent() == argComponent) {
                return colConstraint;
            }
        }
        return null;
    }

    protected class ComponentConstraint {

        private Component            component;

        private FieldLayoutConstraints constraint;

        public ComponentConstraint(Component argComponent,
                FieldLayoutConstraints argConstraint) {
            component = argComponent;
            constraint = argConstraint;
        }

        public Component getComponent() {
            return component;
        }

        public FieldLayoutConstraints getConstraint() {
            return constraint;
        }

    }
}
