package dtv.ui.model;

import java.beans.PropertyChangeListener;

import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

/**
 * A list model that also keeps search keys, header settings and a cell renderer. Changes of those
 * settings are reported as property changes, e.g. "columnHeaderDisplayed" and "rowHeaderDisplayed".
 */
@SuppressWarnings("rawtypes")
public interface IListModel extends ListModel, ISearchableModel, IHeaderModel {

  void addElement(Object argElem);

  void addPropertyChangeListener(PropertyChangeListener argListener);

  void clear();

  /**
   * Returns the renderer kept with the model, or null if none is set.
   */
  ListCellRenderer getCellRenderer();

  int indexOf(Object argElem);

  boolean isEmpty();

  void removePropertyChangeListener(PropertyChangeListener argListener);

  void setCellRenderer(ListCellRenderer argRenderer);
}
