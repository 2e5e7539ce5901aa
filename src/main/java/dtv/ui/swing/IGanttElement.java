package dtv.ui.swing;

import java.awt.Color;
import java.util.Date;

/**
 * An element which can be added to a {@link DtvGanttChart}.
 */
public interface IGanttElement {

  /**
   * Returns the background color of this item's bar.
   *
   * @return the background color of this item's bar.
   */
  Color getBarColor();

  /**
   * Returns the text to be displayed in the bar.
   *
   * @return the text to be displayed in the bar.
   */
  String getBarText();

  /**
   * Returns the time when this item ends.
   *
   * @return the time when this item ends.
   */
  Date getEndDate();

  /**
   * Returns the time when this item starts.
   *
   * @return the time when this item starts.
   */
  Date getStartDate();
}
