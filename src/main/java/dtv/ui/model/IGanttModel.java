package dtv.ui.model;

import dtv.ui.ComponentID;
import dtv.ui.event.IGanttDataListener;

import java.util.List;

/**
 * The nodes of a Gantt chart with the chart's start, range and column units. Node changes are
 * reported to the data listeners.
 *
 * @param <N> the node type
 */
public interface IGanttModel<N> {

  void addGanttDataListener(IGanttDataListener argListener);

  void addNode(int argIndex, N argNode);

  void addNode(N argNode);

  void addNodes(int argIndex, List<? extends N> argNodes);

  void addNodes(int argIndex, N[] argNodes);

  void addNodes(List<? extends N> argNodes);

  void addNodes(N[] argNodes);

  void clear();

  long getColumnUnits();

  ComponentID getComponentId();

  Object getName();

  N getNodeAt(int argIndex);

  List<? extends N> getNodes();

  long getRange();

  int getSize();

  Object getStartObject();

  int indexOf(N argNode);

  boolean isEmpty();

  int lastIndexOf(N argNode);

  void removeGanttDataListener(IGanttDataListener argListener);

  void removeNode(int argIndex);

  void removeNode(N argNode);

  void setColumnUnits(long argColUnits);

  void setName(Object argName);

  void setNode(int argIndex, N argNode);

  void setNodes(List<? extends N> argNodes);

  void setNodes(N[] argNodes);

  void setRange(long argRange);

  void setStartObject(Object argStartObj);
}
