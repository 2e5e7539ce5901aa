package dtv.ui.model;

import javax.swing.ListSelectionModel;

/**
 * A list selection model that hands out its selected indices.
 */
public interface IListSelectionModel extends ListSelectionModel {

  /**
   * Returns the selected indices in ascending order; empty when nothing is selected.
   */
  int[] getSelections();
}
