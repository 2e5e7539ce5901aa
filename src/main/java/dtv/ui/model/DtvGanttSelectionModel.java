/*
 * Extends the list selection model so that each selection change is reported twice: first to the
 * ordinary list selection listeners, then as a GanttSelectionEvent with the same range and
 * adjusting flag to the Gantt selection listeners.
 */
package dtv.ui.model;

import dtv.ui.event.GanttSelectionEvent;
import dtv.ui.event.IGanttSelectionListener;

/**
 * The default {@link IGanttSelectionModel}, a list selection model that also reports its changes
 * as Gantt selection events.
 */
public class DtvGanttSelectionModel extends DtvListSelectionModel implements IGanttSelectionModel {

  private static final long serialVersionUID = 1L;

  public void addGanttSelectionListener(IGanttSelectionListener argListener) {
    // listenerList is inherited and holds both kinds of listener, told apart by class.
    listenerList.add(IGanttSelectionListener.class, argListener);
  }

  public void removeGanttSelectionListener(IGanttSelectionListener argListener) {
    listenerList.remove(IGanttSelectionListener.class, argListener);
  }

  public void selectFirst() {
    // The model does not know the node count, so index 0 is selected even when the chart has no
    // nodes.
    setSelectionInterval(0, 0);
  }

  public void setSelections(int[] argIndices) {
    // Listeners waiting for the settled selection hear the replacement once.
    setValueIsAdjusting(true);
    clearSelection();
    for (int index : argIndices) {
      // Under the single selection mode set by the superclass, each add replaces the one before,
      // so only the last index stays selected.
      addSelectionInterval(index, index);
    }
    setValueIsAdjusting(false);
  }

  @Override
  protected void fireValueChanged(int argFirstIndex, int argLastIndex, boolean argIsAdjusting) {
    super.fireValueChanged(argFirstIndex, argLastIndex, argIsAdjusting);
    GanttSelectionEvent event =
        new GanttSelectionEvent(this, argFirstIndex, argLastIndex, argIsAdjusting);
    for (IGanttSelectionListener listener : listenerList.getListeners(IGanttSelectionListener.class)) {
      listener.valueChanged(event);
    }
  }
}
