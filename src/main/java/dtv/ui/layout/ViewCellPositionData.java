package dtv.ui.layout;

import dtv.ui.IViewRowRenderer;

import java.awt.Rectangle;
import java.util.Collection;

/**
 * A data model composed of positional information for a view used by a
 * {@link ViewCellLayoutManager}.
 */
public class ViewCellPositionData extends TableData {
  
  
  /**
   * Extends {@link TableData.Column} to contain the columns positional information
   * while rendering/handling events within a {@link ViewCellLayoutManager}
   * layout manager and {@link ViewCell} renderer.
   */
  public static class CellColumn extends TableData.Column {
    
    /**
     * These three rectangles are shared by every CellColumn. Each getter refills one and returns
     * it, so the next call on any column overwrites the result. Copy it before keeping or changing
     * it.
     */
    private static final Rectangle columnRect_ = new Rectangle();
    private static final Rectangle iconRect_ = new Rectangle();
    private static final Rectangle textRect_ = new Rectangle();
    
    /**
     * Geometry is held as plain ints copied from the given rectangles, so later changes to a
     * caller's Rectangle never reach this column. Rectangle stores ints, so the casts lose
     * nothing.
     */
    private int columnX_;
    private int columnY_;
    private int columnWidth_;
    private int columnHeight_;
    
    private int iconX_;
    private int iconY_;
    private int iconWidth_;
    private int iconHeight_;
    
    private int textX_;
    private int textY_;
    private int textWidth_;
    private int textHeight_;
    
    /**
     * The constructor does not set this; it stays 0 until setRowHeight is called.
     */
    private int rowHeight_;
    private int index_;
    private int colCount_;
    
    private final ViewCellData.CellColumn data_;
    
    
    /**
     * All three rectangles must be non-null. The index is expected to be in 0..colCount-1, which
     * isFirst and isLast rely on. data is stored without a check.
     */
    public CellColumn(ViewCellData.CellColumn data, Rectangle columnRect, Rectangle iconRect,
        Rectangle textRect, int index, int colCount) {
      super();
      data_ = data;
      columnX_ = (int) columnRect.getX();
      columnY_ = (int) columnRect.getY();
      columnWidth_ = (int) columnRect.getWidth();
      columnHeight_ = (int) columnRect.getHeight();
      iconX_ = (int) iconRect.getX();
      iconY_ = (int) iconRect.getY();
      iconWidth_ = (int) iconRect.getWidth();
      iconHeight_ = (int) iconRect.getHeight();
      textX_ = (int) textRect.getX();
      textY_ = (int) textRect.getY();
      textWidth_ = (int) textRect.getWidth();
      textHeight_ = (int) textRect.getHeight();
      index_ = index;
      colCount_ = colCount;
    }

    /**
     * Convenience method to remove any getter calls to an associated
     * {@link ViewCellData}.
     * 
     * @return The number of columns of the associated {@link ViewCellData}.
     */
    public int getColCount() {
      return colCount_;
    }

    /**
     * Gets the column rectangle within a row that encloses both the column's
     * text area and the column's icon area within the row.
     * 
     * @return the column rectangle
     */
    public Rectangle getColumnRect() {
      // Returns the shared rectangle described at the static fields, not a new one.
      columnRect_.setLocation(columnX_, columnY_);
      columnRect_.setSize(columnWidth_, columnHeight_);
      return columnRect_;
    }

    /**
     * Gets the associated {@link ViewCellData.CellColumn}.
     * 
     * @return the associated {@link ViewCellData.CellColumn}.
     */
    public ViewCellData.CellColumn getData() {
      return data_;
    }
    
    /**
     * Gets the icon rectangle for this column's icon.
     * 
     * @return the icon rectangle which is within the column rectangle.
     */
    public Rectangle getIconRect() {
      iconRect_.setLocation(iconX_, iconY_);
      iconRect_.setSize(iconWidth_, iconHeight_);
      return iconRect_;
    }

    /**
     * Convenience method to remove any getter calls to an associated
     * {@link ViewCellData}.
     * 
     * @return a number ranging from 0 to the number of columns of the
     *         associated {@link ViewCellData} minus one.
     */
    public int getIndex() {
      return index_;
    }

    /**
     * Gets the height of the row which this column occupies.
     * 
     * @return the row height
     */
    public int getRowHeight() {
      return rowHeight_;
    }

    /**
     * Gets the text rectangle for this column's text.
     * 
     * @return the text rectangle which is within the column rectangle.
     */
    public Rectangle getTextRect() {
      textRect_.setLocation(textX_, textY_);
      textRect_.setSize(textWidth_, textHeight_);
      return textRect_;
    }

    /**
     * Convenience method to remove any getter calls to an associated
     * {@link ViewCellData}.
     * 
     * @return true if the associated column data is the first column in
     *         {@link ViewCellData}, false otherwise.
     */
    public boolean isFirst() {
      return index_ == 0;
    }

    /**
     * Convenience method to remove any getter calls to an associated
     * {@link ViewCellData}.
     * 
     * @return true if the associated column data is the last column in
     *         {@link ViewCellData}, false otherwise.
     */
    public boolean isLast() {
      // With colCount 3, index 2 is last. With colCount 0, no index from 0 up is last.
      return index_ == colCount_ - 1;
    }
    
    /**
     * Sets the rectangle for the column.
     * 
     * @param argColumnRect
     *          the column rectangle
     */
    public void setColumnRect(Rectangle argColumnRect) {
      // The values are copied, so the caller may reuse the argument afterwards.
      columnX_ = (int) argColumnRect.getX();
      columnY_ = (int) argColumnRect.getY();
      columnWidth_ = (int) argColumnRect.getWidth();
      columnHeight_ = (int) argColumnRect.getHeight();
    }
    
    /**
     * Sets the rectangle for the column's icon.
     * 
     * @param argIconRect
     *          the icon rectangle
     */
    public void setIconRect(Rectangle argIconRect) {
      iconX_ = (int) argIconRect.getX();
      iconY_ = (int) argIconRect.getY();
      iconWidth_ = (int) argIconRect.getWidth();
      iconHeight_ = (int) argIconRect.getHeight();
    }

    /**
     * Sets the height of the row which this column occupies.
     * 
     * @param rowHeight the row height
     */
    public void setRowHeight(int rowHeight) {
      rowHeight_ = rowHeight;
    }

    /**
     * Sets the rectangle for the column's text.
     * 
     * @param argTextRect
     *          the text rectangle
     */
    public void setTextRect(Rectangle argTextRect) {
      textX_ = (int) argTextRect.getX();
      textY_ = (int) argTextRect.getY();
      textWidth_ = (int) argTextRect.getWidth();
      textHeight_ = (int) argTextRect.getHeight();
    }
    
  }

  
  public static class CellRow extends TableData.Row {
    
    /**
     * Shared by every CellRow. getRowRect overwrites and returns it, so copy the result before
     * keeping it.
     */
    private static final Rectangle rowRect_ = new Rectangle();
    
    private int rowX_;
    private int rowY_;
    private int rowWidth_;
    private int rowHeight_;
    
    private final IViewRowRenderer renderer_;

    /**
     * data must be non-null. Its renderer is read once here, so this row never sees a later
     * renderer change on data.
     */
    public CellRow(ViewCellData.CellRow data, CellColumn rowData, Rectangle rowRect) {
      super(rowData);
      renderer_ = data.getRenderer();
      rowX_ = (int) rowRect.getX();
      rowY_ = (int) rowRect.getY();
      rowWidth_ = (int) rowRect.getWidth();
      rowHeight_ = (int) rowRect.getHeight();
    }

    public CellRow(ViewCellData.CellRow data, CellColumn[] rowData, Rectangle rowRect) {
      super(rowData);
      renderer_ = data.getRenderer();
      rowX_ = (int) rowRect.getX();
      rowY_ = (int) rowRect.getY();
      rowWidth_ = (int) rowRect.getWidth();
      rowHeight_ = (int) rowRect.getHeight();
    }

    /**
     * The collection's elements are not checked here. getCellColumn throws ClassCastException for
     * any element that is not a CellColumn.
     */
    public CellRow(ViewCellData.CellRow data, Collection<?> rowData, Rectangle rowRect) {
      super(rowData);
      renderer_ = data.getRenderer();
      rowX_ = (int) rowRect.getX();
      rowY_ = (int) rowRect.getY();
      rowWidth_ = (int) rowRect.getWidth();
      rowHeight_ = (int) rowRect.getHeight();
    }
    
    /**
     * Convenience method to cast the column.
     * 
     * @param index
     *          the index for the column
     * @return the type-specific column
     */
    public CellColumn getCellColumn(int index) {
      // Throws ClassCastException if the column at index is not a CellColumn.
      return (CellColumn)getColumn(index);
    }
    
    /**
     * Convenience method to return the renderer
     * 
     * @return the renderer
     */
    public IViewRowRenderer getRenderer() {
      return renderer_;
    }
    
    /**
     * Gets the row rectangle which is shared by all the columns for each row.
     * 
     * @return the row rectangle.
     */
    public Rectangle getRowRect() {
      rowRect_.setLocation(rowX_, rowY_);
      rowRect_.setSize(rowWidth_, rowHeight_);
      return rowRect_;
    }
    
    /**
     * Sets the rectangle for the row.
     * 
     * @param argRowRect
     *          the row rectangle
     */
    public void setRowRect(Rectangle argRowRect) {
      rowX_ = (int) argRowRect.getX();
      rowY_ = (int) argRowRect.getY();
      rowWidth_ = (int) argRowRect.getWidth();
      rowHeight_ = (int) argRowRect.getHeight();
    }
    
  }
  
  
  /**
   * Constructs an instance with a single row.
   * 
   * @param row
   *          the row
   */
  public ViewCellPositionData(CellRow row) {
    super(row);
  }

  /**
   * Constructs an instance with an array of rows.
   * 
   * @param data the rows
   */
  public ViewCellPositionData(CellRow data[]) {
    super(data);
  }

  /**
   * Constructs an instance with a collection of rows.
   * 
   * @param data the rows
   */
  public ViewCellPositionData(Collection<?> data) {
    super(data);
  }
  
  /**
   * Convenience method to cast the row.
   * 
   * @param index the index for the row
   * @return the type-specific row
   */
  public CellRow getCellRow(int index) {
    // Throws ClassCastException if the row at index is not a CellRow, which the Collection
    // constructor does not prevent.
    return (CellRow)getRow(index);
  }

}
