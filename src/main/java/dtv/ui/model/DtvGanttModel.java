/*
 * Keeps the nodes of a Gantt chart in one list and tells data listeners of each change to it.
 * Every method that changes the list finishes through fireDataEvent, which builds one
 * GanttDataEvent for the touched index range and calls the listener method matching the event
 * type. The name, start object, range and column units are only stored; their setters fire no
 * event.
 */
package dtv.ui.model;

import dtv.ui.ComponentID;
import dtv.ui.event.GanttDataEvent;
import dtv.ui.event.IGanttDataListener;
import dtv.ui.swing.IGanttElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * The default {@link IGanttModel}: a list of Gantt elements that reports each change of its nodes
 * as a Gantt data event.
 */
public class DtvGanttModel implements IGanttModel<IGanttElement> {

  private final ComponentID id_;
  private final List<IGanttElement> nodes_ = new ArrayList<IGanttElement>();
  /**
   * Listeners are kept under the IGanttDataListener class, the key fireDataEvent reads them back
   * by.
   */
  private final EventListenerList listeners_ = new EventListenerList();

  private Object name_;
  private Object startObject_;
  private long range_;
  private long columnUnits_;

  public DtvGanttModel() {
    this((ComponentID)null);
  }

  public DtvGanttModel(ComponentID argId) {
    id_ = argId;
  }

  public DtvGanttModel(ComponentID argId, IGanttElement[] argNodes) {
    this(argId, Arrays.asList(argNodes));
  }

  public DtvGanttModel(ComponentID argId, List<? extends IGanttElement> argNodes) {
    this(argId);
    // The nodes are copied in without an event; a new model has no listeners yet.
    nodes_.addAll(argNodes);
  }

  public DtvGanttModel(IGanttElement[] argNodes) {
    this(null, argNodes);
  }

  public DtvGanttModel(List<? extends IGanttElement> argNodes) {
    this(null, argNodes);
  }

  public void addGanttDataListener(IGanttDataListener argListener) {
    listeners_.add(IGanttDataListener.class, argListener);
  }

  public void addNode(IGanttElement argNode) {
    // Appending inserts at the current size, so the event reports that old size as both indexes.
    addNode(nodes_.size(), argNode);
  }

  public void addNode(int argIndex, IGanttElement argNode) {
    nodes_.add(argIndex, argNode);
    fireDataEvent(GanttDataEvent.INTERVAL_ADDED, argIndex, argIndex);
  }

  public void addNodes(IGanttElement[] argNodes) {
    addNodes(nodes_.size(), argNodes);
  }

  public void addNodes(int argIndex, IGanttElement[] argNodes) {
    addNodes(argIndex, Arrays.asList(argNodes));
  }

  public void addNodes(int argIndex, List<? extends IGanttElement> argNodes) {
    // An empty list changes nothing and fires nothing; without this check, adding none at index 3
    // would report the range 3 to 2.
    if (!argNodes.isEmpty()) {
      nodes_.addAll(argIndex, argNodes);
      // Inserting three nodes at index 2 reports indexes 2 to 4.
      fireDataEvent(GanttDataEvent.INTERVAL_ADDED, argIndex, argIndex + argNodes.size() - 1);
    }
  }

  public void addNodes(List<? extends IGanttElement> argNodes) {
    addNodes(nodes_.size(), argNodes);
  }

  public void clear() {
    // The size is read before clearing, so the event can still name the last removed index.
    int size = nodes_.size();
    if (size > 0) {
      nodes_.clear();
      fireDataEvent(GanttDataEvent.INTERVAL_REMOVED, 0, size - 1);
    }
  }

  public long getColumnUnits() {
    return columnUnits_;
  }

  public ComponentID getComponentId() {
    return id_;
  }

  public Object getName() {
    return name_;
  }

  public IGanttElement getNodeAt(int argIndex) {
    return nodes_.get(argIndex);
  }

  /**
   * Returns a copy of the nodes.
   */
  public List<IGanttElement> getNodes() {
    // Changes made to the returned list do not reach the model and fire no event.
    return new ArrayList<IGanttElement>(nodes_);
  }

  public long getRange() {
    return range_;
  }

  public int getSize() {
    return nodes_.size();
  }

  public Object getStartObject() {
    return startObject_;
  }

  public int indexOf(IGanttElement argNode) {
    return nodes_.indexOf(argNode);
  }

  public boolean isEmpty() {
    return nodes_.isEmpty();
  }

  public int lastIndexOf(IGanttElement argNode) {
    return nodes_.lastIndexOf(argNode);
  }

  public void removeGanttDataListener(IGanttDataListener argListener) {
    listeners_.remove(IGanttDataListener.class, argListener);
  }

  public void removeNode(IGanttElement argNode) {
    // Only the first equal node is removed; a node not in the list is ignored and fires nothing.
    int index = nodes_.indexOf(argNode);
    if (index >= 0) {
      removeNode(index);
    }
  }

  public void removeNode(int argIndex) {
    // A bad index throws from the list before any event is fired.
    nodes_.remove(argIndex);
    fireDataEvent(GanttDataEvent.INTERVAL_REMOVED, argIndex, argIndex);
  }

  public void setColumnUnits(long argColUnits) {
    columnUnits_ = argColUnits;
  }

  public void setName(Object argName) {
    name_ = argName;
  }

  public void setNode(int argIndex, IGanttElement argNode) {
    nodes_.set(argIndex, argNode);
    fireDataEvent(GanttDataEvent.CONTENTS_CHANGED, argIndex, argIndex);
  }

  public void setNodes(IGanttElement[] argNodes) {
    setNodes(Arrays.asList(argNodes));
  }

  public void setNodes(List<? extends IGanttElement> argNodes) {
    // The event covers every index that held a node before or holds one now.
    int oldSize = nodes_.size();
    nodes_.clear();
    nodes_.addAll(argNodes);
    // Replacing 5 nodes with 2 reports 0 to 4, so listeners also hear of the indexes that were
    // emptied; when both lists are empty the range is 0 to -1.
    fireDataEvent(GanttDataEvent.CONTENTS_CHANGED, 0, Math.max(oldSize, nodes_.size()) - 1);
  }

  public void setRange(long argRange) {
    range_ = argRange;
  }

  public void setStartObject(Object argStartObj) {
    startObject_ = argStartObj;
  }

  private void fireDataEvent(int argType, int argIndex0, int argIndex1) {
    GanttDataEvent event = new GanttDataEvent(this, argType, argIndex0, argIndex1);
    // getListeners hands back an array, so the loop works on the listeners registered when the
    // event was built.
    for (IGanttDataListener listener : listeners_.getListeners(IGanttDataListener.class)) {
      if (argType == GanttDataEvent.INTERVAL_ADDED) {
        listener.intervalAdded(event);
      }
      else if (argType == GanttDataEvent.INTERVAL_REMOVED) {
        listener.intervalRemoved(event);
      }
      else {
        listener.contentsChanged(event);
      }
    }
  }
}
