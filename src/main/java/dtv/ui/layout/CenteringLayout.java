package dtv.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Spreads the container's components evenly across rows and centres each row. Every item spans two
 * table columns, so a row with fewer items can shift by one column to stay centred. Sizes and
 * offsets live in the delegate TableLayout, whose fields are read directly.
 */
public class CenteringLayout implements LayoutManager2 {
    private final TableLayout delegate_;


    public CenteringLayout() {
        delegate_ = new TableLayout(2, 1);
        delegate_.setVerticalStretch(true);
    }
    
    /**
     * Creates a table layout with the specified size; as in setSize, two table columns per column.
     * @param argCols the number of columns.
     * @param argRows the number of rows.
     */
    public CenteringLayout(final int argCols, final int argRows) {
        delegate_ = new TableLayout(argCols * 2, argRows);
        delegate_.setVerticalStretch(true);
    }
    
    /**
     * Adds the specified component to the layout. The given constraints are ignored.
     * @param argComp the component to be added.
     * @param argConstraints  where/how the component is added to the layout.
     */
    @Override
    public void addLayoutComponent(final Component argComp, final Object argConstraints) {
        // All components get the same fixed constraint. Their real cells come from their order in
        // the container when layoutContainer runs.
        delegate_.addLayoutComponent(argComp, "0,0,0,0");
    }
    
    /**
     * Adds the specified component to the layout. 
     * It does the same thing as addLayoutComponent(Component, Object).
     * @param argName the name that identifies the position of this component.
     * @param argComp the component to be added.
     */
    @Override
    public void addLayoutComponent(final String argName, final Component argComp) {
        // The name is passed as the constraint and is therefore ignored.
        addLayoutComponent(argComp, argName);
    }

    /**
     * Returns the alignment along the x axis.
     * @param argTarget the container.
     * @return the aligment, value will always return 0.5f.
     */
    @Override
    public float getLayoutAlignmentX(final Container argTarget) {
        return 0.5f;
    }

    /**
     * Returns the alignment along the y axis.
     * @param argTarget the container.
     * @return the aligment, value will always return 0.5f.
     */
    @Override
    public float getLayoutAlignmentY(final Container argTarget) {
        return 0.5f;
    }
    
    /**
     * Gets the number of columns in this layout.
     * @return the number of columns.
     */
    public int getNumColumn() {
        return delegate_.getNumColumn();
    }

    /**
     * Gets the number of rows in this layout.
     * @return the number of rows.
     */
    public int getNumRow() {
        return delegate_.getNumRow();
    }
    
    /**
     * Invalidates the layout, indicating that if the layout manager
     * has cached information it should be discarded. It just does the same thing as delegate_.invalidateLayout(Container).
     * @param argTarget the container.
     */
    @Override
    public void invalidateLayout(final Container argTarget) {
        delegate_.invalidateLayout(argTarget);
    }

    /**
     * Lays out the container. This method actually reshapes the
     * components in the specified container.
     * <p>
     * The components are bounded to centering of the container.
     * 
     * @param argContainer
     *            the specified component being laid out.
     * @see Container
     */
    @Override
    public void layoutContainer(final Container argContainer) {
        Dimension d = argContainer.getSize();
        // Nothing is laid out while the container has no area.
        if (d.width <= 0 || d.height <= 0) {
            return;
        }

        // Sizes and offsets are rebuilt only when the delegate is dirty or the stored size differs
        // from the current one.
        if (delegate_.dirty_ || d.width != delegate_.oldWidth_ || d.height != delegate_.oldHeight_) {
            calculateSize(argContainer);
        }

        d.width -= delegate_.margins_.left + delegate_.margins_.right;
        d.height -= delegate_.margins_.top + delegate_.margins_.bottom;
        
        int itemCount = argContainer.getComponentCount();
        int rowCount = getNumRow();
        int tableColCount = getNumColumn();
        // Two table columns per item. Example: a 6-column table holds 3 items per row. The value
        // is at least 1.
        int itemColCount = Math.max(tableColCount / 2, 1);
        
        int[] counts = new int[rowCount];
        // The layout needs at least one row, or this division throws ArithmeticException. Example:
        // 7 items over 3 rows gives 2 per row with 1 left over.
        int itemsPerRow = itemCount / rowCount;
        int unassignedItemCount = itemCount % rowCount;
        
        // Determine how many item are laid out per row.
        for (int i = 0; i < rowCount; i++) {
            // Leftover items go to the earliest rows, one each. Example: counts become 3, 2, 2.
            counts[i] = itemsPerRow;
            if (unassignedItemCount > 0) {
                counts[i]++;
                unassignedItemCount--;
            }
        }

        int itemIdx = 0;
        for (int rowIdx = 0; rowIdx < rowCount; rowIdx++) {
            // Example with 3 item columns: 3 items start at column 0, 2 items at column 1 (using
            // columns 1-2 and 3-4), and 1 item at column 2, so each row is centred. A row holding
            // more items than itemColCount gives a negative column and an index out of bounds.
            int col0 = itemColCount - counts[rowIdx];
            
            for (int colIdx = 0; colIdx < counts[rowIdx]; colIdx++, itemIdx++) {
                int col1 = col0 + colIdx * 2;
                int col2 = col1 + 1;
                int row1 = rowIdx;
                int row2 = row1;
                
                // The cell location of component.
                int cellTop = delegate_.rowOffset_[row1] + delegate_.gaps_.top + delegate_.margins_.top;
                // The cell runs from the start of col1 to the end of col2 and sits inside the
                // gaps. Offsets already include the container insets, and the margins are added on
                // top.
                int cellLeft = delegate_.columnOffset_[col1] + delegate_.gaps_.left + delegate_.margins_.left;
                int cellBottom = delegate_.rowOffset_[row2 + 1] - delegate_.gaps_.bottom + delegate_.margins_.top;
                int cellRight = delegate_.columnOffset_[col2 + 1] - delegate_.gaps_.right + delegate_.margins_.left; 
                int cellHeight = cellBottom - cellTop;
                int cellWidth = cellRight - cellLeft; 

                // Set component's location and size
                argContainer.getComponent(itemIdx).setBounds(cellLeft, cellTop, cellWidth, cellHeight);
            }
        }
    }
    
    /**
     * Returns the maximum size of this layout.
     * It just does the same thing as delegate_.maximumLayoutSize(Container)
     * @param argTarget the container.
     * @return the maximum size.
     */
    @Override
    public Dimension maximumLayoutSize(final Container argTarget) {
        return delegate_.maximumLayoutSize(argTarget);
    }

    /**
     * Calculates the minimum size dimensions for the specified
     * container, given the components it contains.
     * It just does the same thing as delegate_.minimumLayoutSize(Container)
     * @param argParent the container to be laid out
     *
     * @see #preferredLayoutSize
     */
    @Override
    public Dimension minimumLayoutSize(final Container argParent) {
        return delegate_.minimumLayoutSize(argParent);
    }

    /**
     * Calculates the preferred size dimensions for the specified
     * container, given the components it contains.
     * It just does the same thing as delegate_.preferredLayoutSize(Container)
     * @param argParent the container to be laid out
     *
     * @see #minimumLayoutSize
     */
    @Override
    public Dimension preferredLayoutSize(final Container argParent) {
        return delegate_.preferredLayoutSize(argParent);
    }

    /**
     * Removes the specified component from the layout.
     *
     * @param argComp the component to be removed
     */
    @Override
    public void removeLayoutComponent(final Component argComp) {
        delegate_.removeLayoutComponent(argComp);
    }

    /**
     * Sets the gaps that are used between this layout's components.
     * @param argGaps the gap between each column and row.
     */
    public void setGaps(final Insets argGaps) {
        delegate_.setGaps(argGaps);
    }
    
    /**
     * Sets the gaps that are used between this layout's components.
     * @param argLeft the gap on left side.
     * @param argTop the gap on top.
     * @param argRight the gap on right side.
     * @param argBottom the gap on bottom.
     */
    public void setGaps(
            final int argLeft,
            final int argTop,
            final int argRight,
            final int argBottom) {
        delegate_.setGaps(argLeft, argTop, argRight, argBottom);
    }
    
    /**
     * Sets the gaps that are used between this layout's components.
     * @param argInsets the gap to be set, in an array of {left, top, right, bottom}
     */
    public void setGaps(final int[] argInsets) {
        delegate_.setGaps(argInsets);
    }
    
    /**
     * Sets the margin that are used around this container.
     * @param argMargins the margin around the container.
     */
    public void setMargins(final Insets argMargins) {
        delegate_.setMargins(argMargins);
    }
    
    /**
     * Sets the margin that are used around this container.
     * @param argLeft the margin on left side.
     * @param argTop the margin on top.
     * @param argRight the margin in right side.
     * @param argBottom the margin in bottom.
     */
    public void setMargins(
            final int argLeft,
            final int argTop,
            final int argRight,
            final int argBottom) {
        delegate_.setMargins(argLeft, argTop, argRight, argBottom);
    }
    
    /**
     * Sets the margin that are used around this container.
     * 
     * @param argMargins the margin will be set, in an array of {left, top, right, bottom}
     */
    public void setMargins(final int[] argMargins) {
        delegate_.setMargins(argMargins);
    }
    
    /**
     * Sets the size. The underlying table gets two columns for each item column.
     * 
     * @param argCols the column number.
     * @param argRows the rows number.
     */
    public void setSize(final int argCols, final int argRows) {
        // Example: setSize(3, 2) builds a 6-column, 2-row table, and getNumColumn then returns 6.
        delegate_.setSize(argCols * 2, argRows);
    }
    
    
    /**
     * Layout the component by given its predefined size.
     * 
     * @param argContainer the specified container that built this layout.
     */
    protected void calculateSize(final Container argContainer) {
        int colCount = delegate_.getNumColumn();
        int rowCount = delegate_.getNumRow();

        // Arrays are rebuilt on every call, sized to the current table.
        delegate_.columnSize_ = new int[colCount];
        delegate_.rowSize_ = new int[rowCount];

        Insets inset = argContainer.getInsets();
        Dimension d = argContainer.getSize();

        /*
         * the total width and height of this container. 
         */
        int totalWidth =
                d.width - inset.left - inset.right - delegate_.margins_.left - delegate_.margins_.right;
        int totalHeight =
                d.height - inset.top - inset.bottom - delegate_.margins_.top - delegate_.margins_.bottom;

        // calculate column width
        double roundError = 0;
        // Each size is the spec fraction times the space left after insets and margins. Fractional
        // parts are carried forward, and a column gets an extra pixel once the carry exceeds 1.
        // Example: 4 columns of 0.25 over 10 pixels gives 2, 2, 3, 3.
        for (int i = 0; i < colCount; i++) {
            double colWidth = delegate_.columnSpec_[i] * totalWidth;
            delegate_.columnSize_[i] = (int)colWidth;

            roundError += colWidth - (int)colWidth;
            if (roundError > 1.0) {
                roundError -= 1.0;
                delegate_.columnSize_[i]++;
            }
        }
        // Any remaining fraction adds one pixel to the last column.
        if (roundError > 0.0) {
            delegate_.columnSize_[colCount - 1]++;
            // Resetting here keeps column rounding from leaking into the row pass, which uses the
            // same variable.
            roundError = 0;
        }

        // calculate row height
        for (int i = 0; i < rowCount; i++) {
            double rowHeight = delegate_.rowSpec_[i] * totalHeight;
            delegate_.rowSize_[i] = (int)rowHeight;

            roundError += rowHeight - (int)rowHeight;
            if (roundError > 1.0) {
                roundError -= 1.0;
                delegate_.rowSize_[i]++;
            }
        }
        if (roundError > 0.0) {
            delegate_.rowSize_[rowCount - 1]++;
            roundError = 0;
        }

        // calculate column offset
        delegate_.columnOffset_ = new int[colCount + 1];
        // offset[i + 1] = offset[i] + size[i]. The array holds count + 1 entries, the last being
        // the far edge.
        delegate_.columnOffset_[0] = inset.left;
        for (int i = 0; i < colCount; i++) {
            delegate_.columnOffset_[i + 1] = delegate_.columnOffset_[i] + delegate_.columnSize_[i];
        }

        // calculate row offset
        delegate_.rowOffset_ = new int[rowCount + 1];
        // Rows start at the top inset, just as columns start at the left inset.
        delegate_.rowOffset_[0] = inset.top;
        for (int i = 0; i < rowCount; i++) {
            delegate_.rowOffset_[i + 1] = delegate_.rowOffset_[i] + delegate_.rowSize_[i];
        }

        // The stored sizes are taken after insets and margins are removed.
        delegate_.dirty_ = false;
        delegate_.oldWidth_ = totalWidth;
        delegate_.oldHeight_ = totalHeight;
    }
    
    
}
