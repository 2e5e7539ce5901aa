package dtv.ui.swing.lists.grouping;

import java.util.List;

/**
 * A group of items with a header, as used by the {@link DtvGroupingList}.
 *
 * @param <H> the header type
 * @param <I> the item type
 */
public interface IGroup<H, I> {

  /** Collapses the items, showing only the header */
  void collapse();

  /**
   * Compares this group with the given group. If the sort order is <br>
   * ASCENDING, then it returns the result of this.header.compareTo(object.header) <br>
   * DESCENDING, then it returns the result of object.header.compareTo(this.header) <br>
   * with param this.header is the header of his group and object.header is the header of the group argument.
   * 
   * @param object The group to compare to
   * @param argSortOrder Either ascending or descending
   * @return Returns 0 if two objects are equal, -1 if argGroup is smaller than the current object, 1 otherwise
   */
  <T extends IGroup<H, I>> int compareTo(T object, int argSortOrder);

  /** Expands the items, showing all available items */
  void expand();

  /**
   * Retrieves this {@link GroupHeader}-implementing object
   */
  H getHeader();

  /**
   * Retrieve the {@link GroupItem}s held by this container
   */
  List<I> getItems();

  /**
   * Retrieves a boolean flag indicating if this group is expanded in the {@link DtvGroupingList}
   */
  boolean isExpanded();

  /**
   * Toggles the expanded state of the {@link Group}
   */
  void toogle();
}
