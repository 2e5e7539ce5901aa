/*
 * Pairs a list model with its own list selection model so that callers can select by element as
 * well as by index. Element methods look up the element's index in delegate_ and pass a
 * one-element interval to selDelegate_, while getSelectedElements resolves selected indices back
 * to elements. Search-key calls reach the list model itself, through a second field that refers to
 * the same object.
 */
package dtv.ui.model;

import dtv.ui.IDataAccessModifier;

import java.util.ArrayList;
import java.util.List;

public class DefaultCombinedListModel<T> implements ICombinedListModel<T>, ISearchableModel {

  private final IListModel delegate_;
  private final ISearchableModel searchDelegate_;
  private final IListSelectionModel selDelegate_;



  public DefaultCombinedListModel() {
    this(new DtvListModel());
  }



  public DefaultCombinedListModel(IDataAccessModifier argDataModifier) {
    this(new DtvListModel(argDataModifier));
  }



  public DefaultCombinedListModel(IListModel argDelegate) {
    super();
    delegate_ = argDelegate != null ? argDelegate : new DtvListModel();
    selDelegate_ = new DtvListSelectionModel();
    // Assigned from delegate_ after the null substitution, so search keys always belong to the
    // list that holds the elements.
    searchDelegate_ = delegate_;
  }



  public DefaultCombinedListModel(List<T> argElems) {
    this(new DtvListModel(argElems));
  }



  public DefaultCombinedListModel(List<T> argElems, IDataAccessModifier argDataModifier) {
    this(new DtvListModel(argElems, argDataModifier));
  }



  public DefaultCombinedListModel(T[] argElems) {
    this(new DtvListModel(argElems));
  }



  public DefaultCombinedListModel(T[] argElems, IDataAccessModifier argDataModifier) {
    this(new DtvListModel(argElems, argDataModifier));
  }



  /**
   * {@inheritDoc}
   */
  public void addSelection(T argElem) {
    int index = delegate_.indexOf(argElem);
    if (index >= 0) {
      selDelegate_.addSelectionInterval(index, index);
    }
  }



  /**
   * {@inheritDoc}
   */
  public void addSelections(List<T> argElems) {
    if (argElems != null) {
      for (T t : argElems) {
        addSelection(t);
      }
    }
  }



  /**
   * {@inheritDoc}
   */
  public void clear() {
    delegate_.clear();
    selDelegate_.clearSelection();
  }



  /**
   * {@inheritDoc}
   */
  public IListModel getModel() {
    return delegate_;
  }



  /**
   * {@inheritDoc}
   */
  public String getSearchKey(int argIndex) {
    return searchDelegate_.getSearchKey(argIndex);
  }



  /**
   * {@inheritDoc}
   */
  public List<T> getSelectedElements() {
    int[] indices = selDelegate_.getSelections();
    List<T> selections = new ArrayList<T>(indices.length);
    // An empty list returns nothing; otherwise any index at or past the size is skipped, so size 2
    // with selections {0, 3} yields only element 0.
    if (!delegate_.isEmpty()) {
      for (int indice : indices) {
        if (delegate_.getSize() > indice) {
          // The cast to T is unchecked, so an element of another type fails only where the caller
          // uses it.
          selections.add((T)delegate_.getElementAt(indice));
        }
      }
    }
    return selections;
  }



  /**
   * {@inheritDoc}
   */
  public IListSelectionModel getSelectionModel() {
    return selDelegate_;
  }



  /**
   * {@inheritDoc}
   */
  public void removeSelection(List<T> argElems) {
    if (argElems != null) {
      for (T t : argElems) {
        removeSelection(t);
      }
    }
  }



  /**
   * {@inheritDoc}
   */
  public void removeSelection(T argElem) {
    int index = delegate_.indexOf(argElem);
    if (index >= 0) {
      selDelegate_.removeSelectionInterval(index, index);
    }
  }



  /**
   * {@inheritDoc}
   */
  public void selectLast() {
    // On an empty list lastIndex is -1, and it is passed unchanged to setSelectionInterval.
    int lastIndex = delegate_.getSize() - 1;
    selDelegate_.setSelectionInterval(lastIndex, lastIndex);
  }



  /**
   * {@inheritDoc}
   */
  public void setSearchKey(int argIndex, String argKey) {
    searchDelegate_.setSearchKey(argIndex, argKey);
  }



  /**
   * {@inheritDoc}
   */
  public void setSelection(T argElem) {
    // Only the selection is cleared, not the elements; afterwards at most one index is selected,
    // and none if argElem is not in the list.
    selDelegate_.clearSelection();
    addSelection(argElem);
  }



  /**
   * {@inheritDoc}
   */
  public void setSelections(List<T> argElems) {
    selDelegate_.clearSelection();
    addSelections(argElems);
  }


}
