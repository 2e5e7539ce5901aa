package dtv.ui.swing.lists.grouping;

import java.awt.event.MouseEvent;

public interface IGroupingListHeader {
  /**
   * Height of the banner strip above the header row.
   */
  public int getBannerHeight();

  /** convert the mouse coordinates to column number */
  public int getColumnNumberForEvent(MouseEvent evt);
}
