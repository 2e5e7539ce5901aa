package dtv.ui.model;

import dtv.ui.swing.DtvCellEditor;

import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The default {@link ICombinedTableModel}: a table of values whose column model is rebuilt with
 * every structure change, with text editors for its cells and a row header list. Rows may always
 * be appended.
 */
@SuppressWarnings("rawtypes")
public class DefaultCombinedTableModel extends DefaultTableModel implements ICombinedTableModel,
    IRowAddingModel {

  private static final long serialVersionUID = 1L;

  /** Key of the renderer used for every cell without one of its own. */
  private static final Point ALL_CELLS = new Point(-1, -1);

  private final TableColumnModel columnModel_ = new DefaultTableColumnModel();
  private final ListSelectionModel rowSelectionModel_ = new DefaultListSelectionModel();
  private final ListSelectionModel columnSelectionModel_ = new DefaultListSelectionModel();
  private final Map<Point, TableCellRenderer> renderers_ = new HashMap<Point, TableCellRenderer>();

  private final ListCellRenderer rowHeaderCellRenderer_ = new DefaultListCellRenderer();

  private IListModel rowHeaderModel_ = new DtvListModel();
  private boolean showRowHeader_;

  public DefaultCombinedTableModel() {
    this(0, 0);
  }

  public DefaultCombinedTableModel(int argRows, int argColumns) {
    super(argRows, argColumns);
    // The super constructor's structure change came before the column model existed.
    updateColumns();
  }

  /**
   * {@inheritDoc}
   */
  public void addRow() {
    addRow(new Object[getColumnCount()]);
  }

  @Override
  public void fireTableChanged(TableModelEvent argEvent) {
    // A structure change rebuilds the columns before the listeners hear of it.
    if (columnModel_ != null && argEvent.getFirstRow() == TableModelEvent.HEADER_ROW) {
      updateColumns();
    }
    super.fireTableChanged(argEvent);
  }

  /**
   * Every call gives a new text editor, because the table ties listeners for the edited cell to
   * each editor it receives.
   */
  public TableCellEditor getCellEditor(int argRow, int argColumn) {
    return new DtvCellEditor(new JTextField());
  }

  public TableCellRenderer getCellRenderer(int argRow, int argColumn) {
    TableCellRenderer renderer = renderers_.get(new Point(argColumn, argRow));
    return renderer != null ? renderer : renderers_.get(ALL_CELLS);
  }

  public ListSelectionModel getColumnSelectionModel() {
    return columnSelectionModel_;
  }

  public ListCellRenderer getRowHeaderCellRenderer() {
    return rowHeaderCellRenderer_;
  }

  /**
   * Rows are as high as the ones a DtvTable starts with.
   */
  public int getRowHeaderHeight() {
    return 20;
  }

  public IListModel getRowHeaderModel() {
    return rowHeaderModel_;
  }

  /**
   * Leaves the row header width to the scroll table's default.
   */
  public int getRowHeaderWidth() {
    return 0;
  }

  public ListSelectionModel getRowSelectionModel() {
    return rowSelectionModel_;
  }

  public boolean getShowColumnHeader() {
    return true;
  }

  public boolean getShowRowHeader() {
    return showRowHeader_;
  }

  public TableColumnModel getTableColumnModel() {
    return columnModel_;
  }

  /**
   * A row may always be appended, so a table showing this model keeps a blank row at its end.
   */
  public boolean isRowAddingAllowed() {
    return true;
  }

  /**
   * Sets the renderer of one cell; a row and column of -1 set it for every cell.
   */
  public void setCellRenderer(TableCellRenderer argRenderer, int argRow, int argColumn) {
    renderers_.put(new Point(argColumn, argRow), argRenderer);
  }

  public void setRowHeaderModel(IListModel argModel) {
    rowHeaderModel_ = argModel;
  }

  public void setShowRowHeader(boolean argShow) {
    showRowHeader_ = argShow;
  }

  /**
   * Selects the one cell at the row and column.
   */
  public void setTableSelection(int argRow, int argColumn) {
    rowSelectionModel_.setSelectionInterval(argRow, argRow);
    columnSelectionModel_.setSelectionInterval(argColumn, argColumn);
  }

  /**
   * Replaces the values and the column names.
   */
  public void setValues(Object[][] argValues, Object[] argColumnNames) {
    setDataVector(argValues, argColumnNames);
  }

  /**
   * Empty cells are visited, so Tab reaches the blank row at the end.
   */
  public boolean skipEmptyCells(int argRow, int argColumn) {
    return false;
  }

  /**
   * Cells that cannot be edited are passed over.
   */
  public boolean skipUneditableCells(int argRow, int argColumn) {
    return true;
  }

  private void updateColumns() {
    while (columnModel_.getColumnCount() > 0) {
      columnModel_.removeColumn(columnModel_.getColumn(0));
    }
    for (int i = 0; i < getColumnCount(); i++) {
      TableColumn column = new TableColumn(i);
      column.setHeaderValue(getColumnName(i));
      columnModel_.addColumn(column);
    }
  }
}
