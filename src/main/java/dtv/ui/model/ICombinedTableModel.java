package dtv.ui.model;

import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table model that also supplies the editors, renderers, selection models and column model of
 * the table showing it, and its row header.
 */
@SuppressWarnings("rawtypes")
public interface ICombinedTableModel extends TableModel {

  /** Returns the editor of the cell, or null if it has none. */
  TableCellEditor getCellEditor(int argRow, int argColumn);

  /** Returns the renderer of the cell, or null for the table's default. */
  TableCellRenderer getCellRenderer(int argRow, int argColumn);

  ListSelectionModel getColumnSelectionModel();

  /** Returns the height of the rows and their row header cells; at most 0 means unset. */
  int getRowHeaderHeight();

  ListCellRenderer getRowHeaderCellRenderer();

  IListModel getRowHeaderModel();

  /** Returns the width of the row header; at most 0 means unset. */
  int getRowHeaderWidth();

  ListSelectionModel getRowSelectionModel();

  boolean getShowColumnHeader();

  boolean getShowRowHeader();

  /** Returns a column model holding one column per model column. */
  TableColumnModel getTableColumnModel();

  /** Tells whether keyboard moves pass over the cell while it is empty. */
  boolean skipEmptyCells(int argRow, int argColumn);

  /** Tells whether keyboard moves pass over the cell while it is not editable. */
  boolean skipUneditableCells(int argRow, int argColumn);
}
