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
 * handed out wrapped. Each element has a search key that moves with it; without one, the
 * element's text is searched.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DtvListModel extends AbstractListModel implements IListModel {

  private static final long serialVersionUID = 1L;

  private final IDataAccessModifier modifier_;
  private final List<Object> elements_ = new ArrayList<Object>();
  private final List<String> searchKeys_ = new ArrayList<String>();
  private final List<Object> columnHeaderValues_ = new ArrayList<Object>();
  private final PropertyChangeSupport propSupport_ = new PropertyChangeSupport(this);

  private ListCellRenderer cellRenderer_;
  private ListCellRenderer columnHeaderRenderer_;
  private ListCellRenderer rowHeaderRenderer_;
  private IListModel rowHeaderModel_;
  private boolean columnHeaderDisplayed_;
  private boolean rowHeaderDisplayed_;
  // -1 leaves the header sizes to the header components.
  private int columnHeaderHeight_ = -1;
  private int rowHeaderWidth_ = -1;

  public DtvListModel() {
    this((IDataAccessModifier)null);
  }

  public DtvListModel(IDataAccessModifier argDataModifier) {
    modifier_ = argDataModifier != null ? argDataModifier : IDataAccessModifier.DEFAULT;
  }

  public DtvListModel(List<?> argElems) {
    this(argElems, null);
  }

  public DtvListModel(List<?> argElems, IDataAccessModifier argDataModifier) {
    this(argDataModifier);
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
    insertElementAt(argElem, elements_.size());
  }

  public void addPropertyChangeListener(PropertyChangeListener argListener) {
    propSupport_.addPropertyChangeListener(argListener);
  }

  public void clear() {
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
    return argColumn < columnHeaderValues_.size() ? columnHeaderValues_.get(argColumn) : null;
  }

  public ListCellRenderer getDefaultColumnHeaderRenderer() {
    if (columnHeaderRenderer_ == null) {
      columnHeaderRenderer_ = new DefaultListCellRenderer();
    }
    return columnHeaderRenderer_;
  }

  public ListCellRenderer getDefaultRowHeaderRenderer() {
    if (rowHeaderRenderer_ == null) {
      rowHeaderRenderer_ = new DefaultListCellRenderer();
    }
    return rowHeaderRenderer_;
  }

  public Object getElementAt(int argIndex) {
    return modifier_.wrap(elements_.get(argIndex));
  }

  public IListModel getRowHeaderModel() {
    return rowHeaderModel_;
  }

  public int getRowHeaderWidth() {
    return rowHeaderWidth_;
  }

  public String getSearchKey(int argIndex) {
    String key = searchKeys_.get(argIndex);
    if (key == null) {
      Object elem = getElementAt(argIndex);
      key = elem != null ? elem.toString() : null;
    }
    return key;
  }

  public int getSize() {
    return elements_.size();
  }

  public int indexOf(Object argElem) {
    return elements_.indexOf(modifier_.unwrap(argElem));
  }

  public void insertElementAt(Object argElem, int argIndex) {
    elements_.add(argIndex, modifier_.unwrap(argElem));
    searchKeys_.add(argIndex, null);
    fireIntervalAdded(this, argIndex, argIndex);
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

  public void removeElementAt(int argIndex) {
    elements_.remove(argIndex);
    searchKeys_.remove(argIndex);
    fireIntervalRemoved(this, argIndex, argIndex);
  }

  public void removePropertyChangeListener(PropertyChangeListener argListener) {
    propSupport_.removePropertyChangeListener(argListener);
  }

  public void setCellRenderer(ListCellRenderer argRenderer) {
    ListCellRenderer old = cellRenderer_;
    cellRenderer_ = argRenderer;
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
    while (columnHeaderValues_.size() <= argColumn) {
      columnHeaderValues_.add(null);
    }
    Object old = columnHeaderValues_.set(argColumn, argValue);
    propSupport_.fireIndexedPropertyChange("columnHeaderValue", argColumn, old, argValue);
  }

  /**
   * A null renderer brings back the default one.
   */
  public void setDefaultColumnHeaderRenderer(ListCellRenderer argRenderer) {
    ListCellRenderer old = columnHeaderRenderer_;
    columnHeaderRenderer_ = argRenderer;
    propSupport_.firePropertyChange("defaultColumnHeaderRenderer", old, argRenderer);
  }

  /**
   * A null renderer brings back the default one.
   */
  public void setDefaultRowHeaderRenderer(ListCellRenderer argRenderer) {
    ListCellRenderer old = rowHeaderRenderer_;
    rowHeaderRenderer_ = argRenderer;
    propSupport_.firePropertyChange("defaultRowHeaderRenderer", old, argRenderer);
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

  public void setRowHeaderWidth(int argWidth) {
    int old = rowHeaderWidth_;
    rowHeaderWidth_ = argWidth;
    propSupport_.firePropertyChange("rowHeaderWidth", old, argWidth);
  }

  public void setSearchKey(int argIndex, String argKey) {
    searchKeys_.set(argIndex, argKey);
  }
}
