/*
 * Keeps list elements and their search keys in two parallel lists of equal length, so every add
 * and clear changes both and an index means the same element in each. Elements pass through the
 * data access modifier: unwrap on the way in and when searched for, wrap on the way out. Element
 * changes are reported as list data events; header and renderer settings are reported as property
 * changes.
 */
package dtv.ui.model;

import dtv.ui.IDataAccessModifier;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ListCellRenderer;

/**
 * The default {@link IListModel}. Elements are stored unwrapped by the data access modifier and
 * handed out wrapped. Each element has a search key, dropped with it; without one, the element's
 * text is searched. The default header renderers are plain list cell renderers.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DtvListModel extends AbstractListModel implements IListModel {

  private static final long serialVersionUID = 1L;

  private final IDataAccessModifier modifier_;
  // Holds elements as unwrapped by modifier_; getElementAt wraps them again.
  private final List<Object> elements_ = new ArrayList<Object>();
  // A null key at an index means getSearchKey falls back to the element's text.
  private final List<String> searchKeys_ = new ArrayList<String>();
  private final List<Object> columnHeaderValues_ = new ArrayList<Object>();
  private final PropertyChangeSupport propSupport_ = new PropertyChangeSupport(this);

  private final ListCellRenderer columnHeaderRenderer_ = new DefaultListCellRenderer();
  private final ListCellRenderer rowHeaderRenderer_ = new DefaultListCellRenderer();

  private ListCellRenderer cellRenderer_;
  private IListModel rowHeaderModel_;
  private boolean columnHeaderDisplayed_;
  private boolean rowHeaderDisplayed_;
  // -1 leaves the header height to the header component.
  private int columnHeaderHeight_ = -1;

  public DtvListModel() {
    this((IDataAccessModifier)null);
  }

  public DtvListModel(IDataAccessModifier argDataModifier) {
    // A null modifier becomes the default one, so wrap and unwrap are never called on null.
    modifier_ = argDataModifier != null ? argDataModifier : IDataAccessModifier.DEFAULT;
  }

  public DtvListModel(List<?> argElems) {
    this(argElems, null);
  }

  public DtvListModel(List<?> argElems, IDataAccessModifier argDataModifier) {
    this(argDataModifier);
    // A null list gives an empty model.
    if (argElems != null) {
      for (Object elem : argElems) {
        addElement(elem);
      }
    }
  }

  public DtvListModel(Object[] argElems) {
    this(argElems, null);
  }

  public DtvListModel(Object[] argElems, IDataAccessModifier argDataModifier) {
    this(argElems != null ? Arrays.asList(argElems) : null, argDataModifier);
  }

  public void addElement(Object argElem) {
    elements_.add(modifier_.unwrap(argElem));
    searchKeys_.add(null);
    // The new element is the last one, so adding a third element reports indexes 2 to 2.
    fireIntervalAdded(this, elements_.size() - 1, elements_.size() - 1);
  }

  public void addPropertyChangeListener(PropertyChangeListener argListener) {
    propSupport_.addPropertyChangeListener(argListener);
  }

  public void clear() {
    // The size is read before clearing, so the removal event can name the last removed index.
    int size = elements_.size();
    if (size > 0) {
      elements_.clear();
      searchKeys_.clear();
      fireIntervalRemoved(this, 0, size - 1);
    }
  }

  public ListCellRenderer getCellRenderer() {
    return cellRenderer_;
  }

  public int getColumnHeaderHeight() {
    return columnHeaderHeight_;
  }

  public Object getColumnHeaderValue(int argColumn) {
    // Columns never set, or beyond the ones set, read as null instead of throwing.
    return argColumn < columnHeaderValues_.size() ? columnHeaderValues_.get(argColumn) : null;
  }

  public ListCellRenderer getDefaultColumnHeaderRenderer() {
    return columnHeaderRenderer_;
  }

  public ListCellRenderer getDefaultRowHeaderRenderer() {
    return rowHeaderRenderer_;
  }

  public Object getElementAt(int argIndex) {
    return modifier_.wrap(elements_.get(argIndex));
  }

  public IListModel getRowHeaderModel() {
    return rowHeaderModel_;
  }

  /**
   * The row header list sizes itself, so no width is asked for.
   */
  public int getRowHeaderWidth() {
    return -1;
  }

  public String getSearchKey(int argIndex) {
    String key = searchKeys_.get(argIndex);
    if (key == null) {
      // The text comes from the wrapped element; a null element gives a null key.
      Object elem = getElementAt(argIndex);
      key = elem != null ? elem.toString() : null;
    }
    return key;
  }

  public int getSize() {
    return elements_.size();
  }

  public int indexOf(Object argElem) {
    // The argument is unwrapped first because the list holds unwrapped elements.
    return elements_.indexOf(modifier_.unwrap(argElem));
  }

  public boolean isColumnHeaderDisplayed() {
    return columnHeaderDisplayed_;
  }

  public boolean isEmpty() {
    return elements_.isEmpty();
  }

  public boolean isRowHeaderDisplayed() {
    return rowHeaderDisplayed_;
  }

  public void removePropertyChangeListener(PropertyChangeListener argListener) {
    propSupport_.removePropertyChangeListener(argListener);
  }

  public void setCellRenderer(ListCellRenderer argRenderer) {
    ListCellRenderer old = cellRenderer_;
    cellRenderer_ = argRenderer;
    // PropertyChangeSupport fires nothing when old and new values are equal and not null, so
    // setting the same value again is silent.
    propSupport_.firePropertyChange("cellRenderer", old, argRenderer);
  }

  public void setColumnHeaderDisplayed(boolean argDisplayed) {
    boolean old = columnHeaderDisplayed_;
    columnHeaderDisplayed_ = argDisplayed;
    propSupport_.firePropertyChange("columnHeaderDisplayed", old, argDisplayed);
  }

  public void setColumnHeaderHeight(int argHeight) {
    int old = columnHeaderHeight_;
    columnHeaderHeight_ = argHeight;
    propSupport_.firePropertyChange("columnHeaderHeight", old, argHeight);
  }

  public void setColumnHeaderValue(int argColumn, Object argValue) {
    // The list is padded with nulls up to the column; setting column 3 on an empty list adds four
    // nulls, then replaces the one at index 3.
    while (columnHeaderValues_.size() <= argColumn) {
      columnHeaderValues_.add(null);
    }
    Object old = columnHeaderValues_.set(argColumn, argValue);
    propSupport_.fireIndexedPropertyChange("columnHeaderValue", argColumn, old, argValue);
  }

  public void setRowHeaderDisplayed(boolean argDisplayed) {
    boolean old = rowHeaderDisplayed_;
    rowHeaderDisplayed_ = argDisplayed;
    propSupport_.firePropertyChange("rowHeaderDisplayed", old, argDisplayed);
  }

  public void setRowHeaderModel(IListModel argModel) {
    IListModel old = rowHeaderModel_;
    rowHeaderModel_ = argModel;
    propSupport_.firePropertyChange("rowHeaderModel", old, argModel);
  }

  public void setSearchKey(int argIndex, String argKey) {
    // The index must already hold an element, or the list throws; passing null returns the element
    // to text search.
    searchKeys_.set(argIndex, argKey);
  }
}
