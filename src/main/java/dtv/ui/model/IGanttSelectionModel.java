package dtv.ui.model;

import dtv.ui.event.IGanttSelectionListener;

/**
 * The selected node indices of a Gantt chart. Every change is reported to the selection listeners.
 */
public interface IGanttSelectionModel {

  void addGanttSelectionListener(IGanttSelectionListener argListener);

  void addSelectionInterval(int argIndex0, int argIndex1);

  void clearSelection();

  int getMaxSelectionIndex();

  int getMinSelectionIndex();

  int getSelectionMode();

  /** Returns the selected indices in ascending order. */
  int[] getSelections();

  boolean isSelectedIndex(int argIndex);

  boolean isSelectionEmpty();

  void removeGanttSelectionListener(IGanttSelectionListener argListener);

  void removeSelectionInterval(int argIndex0, int argIndex1);

  /** Selects only the first node. */
  void selectFirst();

  void setSelectionInterval(int argIndex0, int argIndex1);

  /** Takes a mode of {@link javax.swing.ListSelectionModel}. */
  void setSelectionMode(int argSelectionMode);

  /** Replaces the selection with the given indices. */
  void setSelections(int[] argIndices);
}
