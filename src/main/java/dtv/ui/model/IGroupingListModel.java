package dtv.ui.model;

import dtv.ui.swing.lists.grouping.GroupItem;

import java.util.List;

/**
 * The header and groups shown by a grouping list, told of the item selected in it.
 *
 * @param <H> the header type
 * @param <G> the group type
 */
public interface IGroupingListModel<H, G> {

  List<G> getGroups();

  H getHeader();

  /** Called with the item selected in the list, or null when the selection is cleared. */
  void setSelectedItem(GroupItem argItem);
}
