package dtv.ui.swing;

import dtv.ui.IModelEnabled;
import dtv.ui.UIResourceManager;
import dtv.ui.model.DefaultCombinedTableModel;
import dtv.ui.model.ICombinedTableModel;
import dtv.ui.model.IRowAddingModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.text.Document;

import org.apache.log4j.Logger;

public class DtvTable extends JTable implements IModelEnabled {
  private static final long serialVersionUID = 1L;
  static final Logger logger_ = Logger.getLogger(DtvTable.class);
  private static final TableCellRenderer DEFAULT = new DefaultTableCellRenderer();

  protected ICombinedTableModel combinedModel_;

  /**
   * @param table
   * @param row
   * @return the largest preferred heights resulting from any cell in the row
   */
  public static int getPreferredRowHeight(JTable table, int row) {
    int pref = 0;

    for (int column = 0; column < table.getColumnCount(); column++) {
      TableCellRenderer renderer = table.getCellRenderer(row, column);
      Component comp = table.prepareRenderer(renderer, row, column);
      pref = Math.max(pref, comp.getPreferredSize().height);
    }

    // Falls back to the table's row height when there are no columns or every cell reports 0.
    // Example: cells preferring 18, 24 and 20 give 24.
    return pref > 0 ? pref : table.getRowHeight();
  }

  public static void main(String[] args) {
    JFrame jf = new JFrame();
    Container cp = jf.getContentPane();
    cp.setLayout(new BorderLayout());
    DtvTable table = new DtvTable();
    table.setModel(new DefaultCombinedTableModel(2, 3));
    cp.add(table, BorderLayout.CENTER);
    jf.setSize(640, 480);
    jf.setVisible(true);
  }

  /**
   * Sets the row height to the largest preferred height resulting from any cell in the row
   * 
   * @param table
   * @param row
   */
  public static void setPreferredRowHeight(JTable table, int row) {
    int prefHeight = getPreferredRowHeight(table, row);
    table.setRowHeight(row, prefHeight);
  }

  protected boolean modelEnabled_ = true;

  /**
   * Read once when the class loads. getGridColor always returns it, so setGridColor has no visible
   * effect.
   */
  public static final Color GRID_COLOR = UIResourceManager.getInstance().getRGBColor("_colorTableGridLine");

  /**
   * Iterates over all rows, setting the row height to the largest preferred height resulting from
   * any cell in the row
   * 
   * @param table
   */
  public static void setPreferredRowHeights(JTable table) {
    for (int row = 0; row < table.getRowCount(); row++) {
      setPreferredRowHeight(table, row);
    }
  }

  protected boolean componentEnabled_ = true;

  {
    // Column order and widths are fixed for the user.
    this.getTableHeader().setReorderingAllowed(false);
    this.getTableHeader().setResizingAllowed(false);
    this.addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        int row = ((JTable)e.getSource()).rowAtPoint(e.getPoint());
        int column = ((JTable)e.getSource()).columnAtPoint(e.getPoint());
        // rowAtPoint and columnAtPoint return -1 outside the cells. Clicks there neither select
        // nor start editing.
        if (row == -1 || row == getRowCount() || column == -1 || column == getColumnCount()) {
          return;
        }
        setSelectedCell(row, column);
        editCellAt(row, column);
      }
    });
    setRowHeight(20);
  }

  /**
   * @see javax.swing.JTable#getCellEditor(int, int)
   */
  @Override
  public TableCellEditor getCellEditor(int row, int column) {
    // A null editor from the combined model means the cell has no editor. Unlike getCellRenderer,
    // there is no fallback to the JTable default.
    TableCellEditor editor = null;
    if (combinedModel_ != null) {
      // Get the model's default editor
      editor = combinedModel_.getCellEditor(row, column);
    } else {
      editor = super.getCellEditor(row, column);
    }

    if (editor != null) {
      initEditor(editor);
    }

    return editor;
  }

  /**
   * @see javax.swing.JTable#getCellRenderer(int, int)
   */
  @Override
  public TableCellRenderer getCellRenderer(int row, int column) {
    TableCellRenderer rend = null;

    // Get the model's default renderer, which may be null.
    if (combinedModel_ != null) {
      rend = combinedModel_.getCellRenderer(row, column);
    }

    // If the default renderer was null, then try the
    // default renderer for the class.
    if (rend == null) {
      rend = super.getCellRenderer(row, column);
    }

    // If we were unable to find a renderer for this object,
    // use the blank renderer.
    if (rend == null) {
      rend = DEFAULT;
    }

    return rend;
  }

  public ICombinedTableModel getCombinedModel() {
    return combinedModel_;
  }

  @Override
  public Color getGridColor() {
    return GRID_COLOR;
  }

  /**
   * @see javax.swing.JTable#isCellEditable(int, int)
   */
  @Override
  public boolean isCellEditable(int row, int column) {
    if (combinedModel_ != null) {
      return combinedModel_.isCellEditable(row, column);
    } else {
      return super.isCellEditable(row, column);
    }
  }

  /**
   * Sets the renderer to use for all cells in the model.
   * 
   * @param renderer
   */
  public void setCellRenderer(TableCellRenderer renderer) {
    // Has no effect unless the combined model is a DefaultCombinedTableModel.
    if (combinedModel_ instanceof DefaultCombinedTableModel) {
      ((DefaultCombinedTableModel)combinedModel_).setCellRenderer(renderer, -1, -1);
    }
  }

  /*
   * @see java.awt.Component#setEnabled(boolean)
   */
  @Override
  public void setEnabled(boolean argEnabled) {
    componentEnabled_ = argEnabled;
    setEnabled();
  }

  @Override
  public void setModel(TableModel argModel) {
    if (argModel instanceof ICombinedTableModel) {
      ICombinedTableModel combinedModel = (ICombinedTableModel)argModel;
      // The model is installed before the selection and column models from the combined model
      // replace the JTable defaults. combinedModel_ is assigned only after those calls.
      super.setModel(argModel);
      setSelectionModel(combinedModel.getRowSelectionModel());
      setColumnModel(combinedModel.getTableColumnModel());
      combinedModel.getTableColumnModel().setSelectionModel(combinedModel.getColumnSelectionModel());
      combinedModel_ = combinedModel;

      setColumnSelectionAllowed(true);
      setRowSelectionAllowed(true);

      setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    } else {
      super.setModel(argModel);
      combinedModel_ = null;
    }

    // Once a model is installed, a row-adding model gets a trailing row.
    addRow();
    // setRowHeight(int) discards per-row heights, including any from setPreferredRowHeight, and
    // resets every row to 20.
    setRowHeight(20);
  }

  /*
   * (non-Javadoc)
   * 
   * @see dtv.ui.IModelEnabled#setModelEnabled(boolean)
   */
  @Override
  public void setModelEnabled(boolean argEnabled) {
    modelEnabled_ = argEnabled;
    setEnabled();
  }

  /**
   * Add a row.
   * 
   * @return if a row was added
   */
  protected boolean addRow() {
    if (isRowAddingAllowed()) {
      // Selection bounds are only logged. Any failure while adding is logged and reported as
      // false.
      try {
        // Find the selected interval.
        int start = getSelectionModel().getMinSelectionIndex();
        int end = getSelectionModel().getMaxSelectionIndex();
        // Ask to add a row.
        if (logger_.isDebugEnabled()) {
          logger_.debug("adding with selection of " + start + " to " + end);
        }
        ((IRowAddingModel)getTableModel()).addRow();
        return true;
      } catch (Exception ex) {
        logger_.error("CAUGHT EXCEPTION", ex);
      }
    }
    return false;
  }

  protected int findNextFocusableColumn(int argRow, int argColumn) {
    int newColumn = -1;

    // Returns -1 when the row is out of range or no focusable column lies to the right.
    if (argRow < 0 || argRow >= getRowCount()) {
      return newColumn;
    }

    for (int c = argColumn + 1; c < getColumnCount(); c++) {
      if (!shouldSkipCell(argRow, c)) {
        newColumn = c;
        break;
      }
    }

    return newColumn;
  }

  protected int findPreviousFocusableColumn(int argRow, int argColumn) {
    int newColumn = -1;

    if (argRow < 0 || argRow >= getRowCount() || argColumn < 0) {
      return newColumn;
    }

    // Walks left down to column 0 and returns -1 if every cell is skipped.
    for (int c = argColumn - 1; c != -1; c = c - 1) {
      if (!shouldSkipCell(argRow, c)) {
        newColumn = c;
        break;
      }
    }

    return newColumn;
  }

  /**
   * Can a row be added?
   * 
   * @return true if adding is allowed.
   */
  protected boolean isRowAddingAllowed() {
    TableModel model = getTableModel();
    if (model instanceof IRowAddingModel) {
      return ((IRowAddingModel)model).isRowAddingAllowed();
    } else {
      // Only IRowAddingModel implementations can add rows.
      return false;
    }
  }

  protected void processDownArrow() {
    int nRow = getSelectedRow();

    // Does nothing with no selection or on the last row.
    if (nRow == -1 || (nRow + 1) == getRowCount()) {
      return;
    }

    // Need to get the current column and make sure that this is
    // the column that we want to go to.
    int nCol = getSelectedColumn();

    // Stopping the edit first lets the editor finish with the current cell before the selection
    // moves.
    if (getCellEditor() != null) {
      getCellEditor().stopCellEditing();
    }
    setSelectedCell(nRow + 1, nCol);
  }

  /*
   * @see javax.swing.JTable#processKeyBinding(javax.swing.KeyStroke, java.awt.event.KeyEvent, int, boolean)
   */
  @Override
  protected boolean processKeyBinding(KeyStroke stroke, KeyEvent evt, int condition, boolean pressed) {
    // The custom navigation below calls shouldSkipCell, which reads combinedModel_ without a null
    // check. Returning here keeps that path unreachable when no combined model is set.
    if (combinedModel_ == null) {
      return super.processKeyBinding(stroke, evt, condition, pressed);
    }

    // While a combo box is editing, Down goes to the default binding so the combo's own handling
    // still works.
    Component cellEditorComp = getEditorComponent();
    if (cellEditorComp != null && cellEditorComp instanceof JComboBox) {
      // Don't do special processing for arrow keys if we're editing a combobox.
      if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
        return super.processKeyBinding(stroke, evt, condition, pressed);
      }
    }

    if (getCellEditor() != null && !(cellEditorComp instanceof JComboBox)) {
      if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
      } else if (evt.getKeyCode() == KeyEvent.VK_RIGHT) {
      }
    }

    // Arrow and Tab presses are consumed without acting; navigation runs on the matching key
    // release below, so a held key does not repeat the move.
    if (pressed) {
      switch (evt.getKeyCode()) {
      case KeyEvent.VK_LEFT:
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_UP:
      case KeyEvent.VK_RIGHT:
      case KeyEvent.VK_DOWN:
        return true;
      }
    } else {
      switch (evt.getKeyCode()) {
      case KeyEvent.VK_LEFT:
        processShiftTabKey();
        return true;
      case KeyEvent.VK_RIGHT:
        processTabKey();
        return true;
      case KeyEvent.VK_UP:
        processUpArrow();
        return true;
      case KeyEvent.VK_DOWN:
        processDownArrow();
        return true;
      case KeyEvent.VK_TAB:
        // Alt+Tab is left to the default binding. Plain Tab moves forward and Shift+Tab moves
        // back.
        if (!evt.isAltDown()) {
          if (evt.isShiftDown()) {
            processShiftTabKey();
          } else {
            processTabKey();
          }
          return true;
        }
        break;
      }
    }
    return super.processKeyBinding(stroke, evt, condition, pressed);
  }

  protected void processShiftTabKey() {
    int selectedRow = getSelectedRow();

    if (getCellEditor() != null) {
      getCellEditor().stopCellEditing();
    }

    // Find column in current row to the left.
    int newCol = findPreviousFocusableColumn(selectedRow, getSelectedColumn());

    while (newCol < 0 && selectedRow >= 0) {
      selectedRow = selectedRow - 1; // Move up by 1
      // Now look for previous column in this (new) row.
      newCol = findPreviousFocusableColumn(selectedRow, getColumnCount());
    }

    // If we found a previous column, then select it.
    // If we did not find one, the current column will be unchanged.
    // Either find row and column in new row or current row.
    if (newCol >= 0 && selectedRow >= 0) {
      setSelectedCell(selectedRow, newCol);
    }
  }

  protected void processTabKey() {
    int selectedRow = getSelectedRow();
    int selectedCol = getSelectedColumn();

    if (getCellEditor() != null) {
      getCellEditor().stopCellEditing();
    }

    // Find column in current row to the right.
    int newCol = findNextFocusableColumn(selectedRow, selectedCol);

    while (newCol < 0 && selectedRow < getRowCount()) {
      selectedRow = selectedRow + 1; // Move down by 1
      // Now look for next column in this (new) row.
      newCol = findNextFocusableColumn(selectedRow, -1);
    }

    // If we found a column, then select it.
    // If we did not find one, the current column will be unchanged.
    // Either find row and column in new row or current row.
    if (newCol >= 0 && selectedRow < getRowCount()) {
      setSelectedCell(selectedRow, newCol);
    }
  }

  protected void processUpArrow() {
    int nRow = getSelectedRow();

    // Covers both no selection (-1) and the first row.
    if (nRow <= 0) {
      return;
    }

    int nCol = getSelectedColumn();

    if (getCellEditor() != null) {
      getCellEditor().stopCellEditing();
    }
    setSelectedCell(nRow - 1, nCol);
  }

  /**
   * Update the enable state of this component.
   */
  protected void setEnabled() {
    // The table is enabled only while both the model flag and the component flag are true. Both
    // start as true.
    super.setEnabled(modelEnabled_ && componentEnabled_);
  }

  /**
   * Try to set the selected cell to the specified row and column.
   * 
   * @param row
   * @param column
   */
  protected void setSelectedCell(int row, int column) {
    try {
      // Focus is taken first so that key bindings reach this table after a mouse or keyboard move.
      grabFocus();
      // With the SINGLE_SELECTION mode set in setModel, adding an interval replaces the previous
      // selection. Out-of-range indices throw, and the catch below logs them.
      addColumnSelectionInterval(column, column);
      addRowSelectionInterval(row, row);

      if (getEditorComponent() != null && logger_.isDebugEnabled()) {
        logger_.debug("editing (" + getEditingRow() + "," + getEditingColumn() + ")");
      }
      scrollRectToVisible(getCellRect(row, column, true));
      if (logger_.isDebugEnabled()) {
        logger_.debug("asked to select (" + row + "," + column + ")" + "\nactually selected (" + getSelectedRow() + ","
            + getSelectedColumn() + ")");
      }
    } catch (Exception ex) {
      logger_.error("CAUGHT: attempting to select cell at row:" + row + ", column:" + column, ex);
    }
  }

  private TableModel getTableModel() {
    return combinedModel_ != null ? combinedModel_ : super.getModel();
  }

  private void initEditor(TableCellEditor argEditor) {
    if (argEditor instanceof DtvCellEditor) {
      DtvCellEditor editor = (DtvCellEditor)argEditor;

      // set clickCountToStart to 0 = no clicks
      editor.setClickCountToStart(0);

      // Manages row adds, with one row blank at end.
      editor.addCellChangeListener(new FirstChangeCellChangeListener(editor));

      // Manages text commit (as appropriate) for every character written.
      editor.addCellChangeListener(new TextCommittingCellListener(getSelectedRow(), getSelectedColumn()));
    }
  }

  private boolean shouldSkipCell(int argRow, int argColumn) {
    // A cell is skipped when the model asks to skip empty cells and its value is null, or when it
    // asks to skip uneditable cells and the cell is not editable.
    boolean skip = combinedModel_.skipEmptyCells(argRow, argColumn) && getValueAt(argRow, argColumn) == null;

    if (!skip) {
      skip = combinedModel_.skipUneditableCells(argRow, argColumn) && !isCellEditable(argRow, argColumn);
    }

    return skip;
  }

  /**
   * This listener manages row adds, with one row blank at end.
   */
  private class FirstChangeCellChangeListener extends CellChangeListener {
    private DtvCellEditor parent;

    public FirstChangeCellChangeListener(DtvCellEditor argParent) {
      parent = argParent;
    }

    /*
     * @see dtv.ui.swing.CellChangeListener#changed()
     */
    @Override
    public void changed() {
      // Removes itself on the first change, so this fires once per editor. A row is added only
      // when the last row is being edited, which keeps one blank row at the end.
      parent.removeCellChangeListener(this);
      parent = null;
      if (getEditingRow() == getRowCount() - 1) {
        addRow();
      }
    }
  }

  /**
   * This listener manages text commit (as appropriate) for every character written.
   */
  private class TextCommittingCellListener extends CellChangeListener {
    /**
     * Row and column are captured when the editor is handed out. Every text change is written to
     * that cell, even if the selection moves later.
     */
    private final int listenerEditingRow_;
    private final int listenerEditingColumn_;

    public TextCommittingCellListener(int argRow, int argColumn) {
      listenerEditingRow_ = argRow;
      listenerEditingColumn_ = argColumn;
    }

    /*
     * @see dtv.ui.swing.CellChangeListener#textChanged(javax.swing.event.DocumentEvent)
     */
    @Override
    public void textChanged(DocumentEvent documentEvent) {
      try {
        Document doc = documentEvent.getDocument();
        String value = doc.getText(0, doc.getLength());

        // A captured index of -1 means nothing was selected, so there is no cell to write to.
        if (listenerEditingRow_ > -1 && listenerEditingColumn_ > -1) {
          setValueAt(value, listenerEditingRow_, listenerEditingColumn_);
        }
      } catch (Exception ex) {
        logger_.error("CAUGHT EXCEPTION", ex);
      }
    }
  }
}
