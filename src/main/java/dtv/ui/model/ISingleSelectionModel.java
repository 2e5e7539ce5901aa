package dtv.ui.model;

import dtv.ui.action.IDtvAction;
import dtv.ui.event.IActionAssignedListener;
import dtv.ui.event.IIndexedPropertyChangeListener;

import java.awt.Component;

import javax.swing.SingleSelectionModel;

/**
 * Selection model of a tabbed pane that also keeps the pane's tabs: their enabled state and the
 * action assigned to each. Assigning an action fires an action-assigned event; an enabled change
 * fires an indexed "enabled" property change.
 */
public interface ISingleSelectionModel extends SingleSelectionModel {

  public void insertTab(int argIndex, Component argComponent);

  public void removeTab(int argIndex);

  public void setEnabledAt(int argIndex, boolean argEnabled);

  /**
   * Assigns an action to a tab; the tab's enabled state then follows the action's.
   */
  public void setActionAt(int argIndex, IDtvAction argAction);

  public void addActionAssignedListener(IActionAssignedListener argListener);

  public void removeActionAssignedListener(IActionAssignedListener argListener);

  public void addIndexedPropertyChangeListener(IIndexedPropertyChangeListener argListener);

  public void removeIndexedPropertyChangeListener(IIndexedPropertyChangeListener argListener);
}
