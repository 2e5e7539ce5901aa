package dtv.ui.model;

/**
 * A table model that can append a row.
 */
public interface IRowAddingModel {

  /** Appends an empty row. */
  void addRow();

  boolean isRowAddingAllowed();
}
