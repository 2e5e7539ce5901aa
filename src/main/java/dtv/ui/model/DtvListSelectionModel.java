package dtv.ui.model;

import javax.swing.DefaultListSelectionModel;

/**
 * The default {@link IListSelectionModel}.
 */
public class DtvListSelectionModel extends DefaultListSelectionModel implements IListSelectionModel {

  private static final long serialVersionUID = 1L;

  /**
   * Starts in single selection mode.
   */
  public DtvListSelectionModel() {
    setSelectionMode(SINGLE_SELECTION);
  }

  /**
   * {@inheritDoc}
   */
  public int[] getSelections() {
    return getSelectedIndices();
  }
}
