package dtv.ui.swing.lists.grouping;

/**
 * Identifies a class that is used as a GroupItem within a {@link DtvGroupingList}, to display information.
 */
public interface IGroupItem {

}
