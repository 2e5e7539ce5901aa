package dtv.ui.swing;

import dtv.ui.layout.ViewCellData;

import java.awt.Color;
import java.awt.Font;

/**
 * An interface for cell data displayed within lists and tables.
 *
 */
public interface IListCell {

  /**
   * Gets the primary background color, if overridden.
   *
   * @return The background color or null, if not overridden.
   */
  Color getBackground();

  /**
   * Gets the secondary background color, if overridden. The secondary background color is used for
   * things like alternate line colors.
   *
   * @return The secondary background color, or null if not overridden.
   */
  Color getBackground2();

  /**
   * Gets the edit payload the cell has for its underlying data.
   *
   * @return The edit payload, or null if there is none.
   */
  ViewCellData getCellData();

  /**
   * Gets the primary font, if overridden.
   *
   * @return The font or null, if not overridden.
   */
  Font getFont();

  /**
   * Gets the primary foreground color, if overridden.
   *
   * @return The foreground color or null, if not overridden.
   */
  Color getForeground();

  /**
   * Gets the text used to match a particular item to a search request.
   *
   * @return The text used to match a list item to a search.
   */
  String getSearchText();

  /**
   * Gets a flag indicating if the cell has a strike-through on it.
   *
   * @return True if the cell has a strike-through.
   */
  boolean isStrikeThruRow();
}
