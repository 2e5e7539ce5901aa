package dtv.ui.model;

import java.util.List;

/**
 * A list model and its selection model, with the selection handled by element.
 *
 * @param <T> the element type
 */
public interface ICombinedListModel<T> {

  /** Adds the element's first position to the selection; unknown elements are ignored. */
  void addSelection(T argElem);

  void addSelections(List<T> argElems);

  /** Removes every element and clears the selection. */
  void clear();

  IListModel getModel();

  List<T> getSelectedElements();

  IListSelectionModel getSelectionModel();

  void removeSelection(List<T> argElems);

  void removeSelection(T argElem);

  void selectLast();

  /** Makes the element the only selection. */
  void setSelection(T argElem);

  void setSelections(List<T> argElems);
}
