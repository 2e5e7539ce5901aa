package dtv.ui.model;

/**
 * The column and row header settings of a model. The default renderers are never null; they are
 * handed out untyped so a header may cast them to the renderer type it paints with.
 */
public interface IHeaderModel {

  int getColumnHeaderHeight();

  Object getColumnHeaderValue(int argColumn);

  Object getDefaultColumnHeaderRenderer();

  Object getDefaultRowHeaderRenderer();

  IListModel getRowHeaderModel();

  int getRowHeaderWidth();

  boolean isColumnHeaderDisplayed();

  boolean isRowHeaderDisplayed();
}
