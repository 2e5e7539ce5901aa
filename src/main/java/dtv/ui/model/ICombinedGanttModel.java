package dtv.ui.model;

import dtv.ui.ComponentID;
import dtv.ui.event.IGanttDataListener;

import java.util.List;

/**
 * A Gantt node model and its selection model, with the selection also handled by node.
 *
 * @param <N> the node type
 */
public interface ICombinedGanttModel<N> extends IGanttSelectionModel {

  void addGanttDataListener(IGanttDataListener argListener);

  /** Adds the node's first position to the selection; unknown nodes are ignored. */
  void addSelection(N argNode);

  void addSelections(List<? extends N> argNodes);

  ComponentID getComponentId();

  void removeGanttDataListener(IGanttDataListener argListener);

  void removeSelection(List<? extends N> argNodes);

  void removeSelection(N argNode);

  void selectLast();

  /** Makes the node the only selection. */
  void setSelection(N argNode);

  void setSelections(List<? extends N> argNodes);
}
