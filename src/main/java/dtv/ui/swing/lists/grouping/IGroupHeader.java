package dtv.ui.swing.lists.grouping;

/**
 * Identifies a class that is used as a GroupHeader within a {@link DtvGroupingList},
 * to display information.
 *
 */
public interface IGroupHeader {
	 /**
   * Compares this header with the given header. If the sort order is<br>
   * ASCENDING, then it returns 0, if the compared header
   * and this header are equal, -1 if object is smaller than the current header, 1 otherwise<br>
   * DESCENDING, then it returns 0, if the compared header
   * and this header are equal, -1 if object is greater than the current header, 1 otherwise
   * 
   * @param object The header to compare to
   * @param argSortOrder Either ascending or descending
   * @return Returns 0 if two objects are equal, -1 if object is smaller than the current header, 1 otherwise
   */
  int compareTo(IGroupHeader object, int argSortOrder);
}
