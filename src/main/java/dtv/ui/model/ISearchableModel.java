package dtv.ui.model;

/**
 * A model that holds, for each index, the text that type-ahead search matches against.
 */
public interface ISearchableModel {

  /**
   * Returns the text searched for the element at the index.
   */
  String getSearchKey(int argIndex);

  /**
   * Sets the text searched for the element at the index.
   */
  void setSearchKey(int argIndex, String argKey);
}
