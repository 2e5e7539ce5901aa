package dtv.ui.swing;

import dtv.ui.ISwitchableView;

import javax.swing.JComponent;

/**
 * Base interface for any class that supports card panel switching.
 */
public interface ICardedPanel extends ISwitchableView {

  /**
   * Retrieve a named component.
   *
   * @param id The id used to uniquely reference a panel/card.
   * @return <code>null</code> if no such component is known; otherwise the displayed component.
   */
  JComponent getComponent(String id);

  /**
   * Returns whether or not this instance knows about a supplied id.
   *
   * @param id The id used to uniquely reference a panel/card.
   * @return <code>true</code> if this instance recognizes the id.
   */
  boolean isContained(String id);

  /**
   * Show the panel whose unique id is the supplied id.
   *
   * @param id The id used to uniquely reference the panel/card.
   * @return The panel/card which is shown by this container.
   */
  JComponent show(String id);
}
