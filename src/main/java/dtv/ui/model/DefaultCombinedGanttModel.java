/*
 * Puts one Gantt node model and one selection model behind a single interface. Node, range,
 * column-unit, name, start-object and data-listener calls go to delegate_, while selection and
 * selection-listener calls go to selDelegate_. Methods that take nodes rather than indices first
 * turn them into indices through indexOf on the node model, and getSelectedNodes maps selected
 * indices back to nodes. Integer indices are the only link between the two delegates, so clear and
 * the removeNode overloads call both delegates to keep them in step.
 */
package dtv.ui.model;

import dtv.ui.ComponentID;
import dtv.ui.event.IGanttDataListener;
import dtv.ui.event.IGanttSelectionListener;
import dtv.ui.swing.IGanttElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Combines a node model with a separate selection model that holds indices into the node list.
 * Inserting nodes leaves the selected indices as they were; a removed node leaves the selection and
 * the indices after it move up with their nodes; clearing the nodes clears the selection too.
 */
public class DefaultCombinedGanttModel implements ICombinedGanttModel<IGanttElement> {

  /**
   * Holds the node list and is never null, because the delegate constructor substitutes a default
   * DtvGanttModel for a null argument.
   */
  private final IGanttModel<IGanttElement> delegate_;
  /**
   * Each instance creates its own selection model in the delegate constructor, to which every
   * other constructor chains; it stores only int positions into delegate_'s list.
   */
  private final DtvGanttSelectionModel selDelegate_;



  /**
   * Each convenience constructor builds a DtvGanttModel from its arguments and chains to the
   * delegate constructor below.
   */
  public DefaultCombinedGanttModel() {
    this(new DtvGanttModel());
  }



  public DefaultCombinedGanttModel(ComponentID argId) {
    this(new DtvGanttModel(argId));
  }



  public DefaultCombinedGanttModel(ComponentID argId, IGanttElement[] argNodes) {
    this(new DtvGanttModel(argId, argNodes));
  }



  public DefaultCombinedGanttModel(ComponentID argId, List<IGanttElement> argNodes) {
    this(new DtvGanttModel(argId, argNodes));
  }



  public DefaultCombinedGanttModel(IGanttModel<IGanttElement> argDelegate) {
    super();
    // A null delegate becomes a fresh DtvGanttModel, so no other method needs a null check on
    // delegate_.
    delegate_ = argDelegate != null ? argDelegate : new DtvGanttModel();
    selDelegate_ = new DtvGanttSelectionModel();
  }



  public DefaultCombinedGanttModel(IGanttElement[] argNodes) {
    this(new DtvGanttModel(argNodes));
  }



  public DefaultCombinedGanttModel(List<IGanttElement> argNodes) {
    this(new DtvGanttModel(argNodes));
  }



  /**
   * {@inheritDoc}
   */
  public void addGanttDataListener(IGanttDataListener argListener) {
    delegate_.addGanttDataListener(argListener);
  }



  /**
   * {@inheritDoc}
   */
  public void addGanttSelectionListener(IGanttSelectionListener argListener) {
    selDelegate_.addGanttSelectionListener(argListener);
  }



  public void addNode(IGanttElement argNode) {
    delegate_.addNode(argNode);
  }



  public void addNode(int argIndex, IGanttElement argNode) {
    // Only the node model is called here, so with selection {2}, addNode(0, n) keeps index 2
    // selected while that index now names the node that used to sit at 1.
    delegate_.addNode(argIndex, argNode);
  }



  public void addNodes(IGanttElement[] argNodes) {
    delegate_.addNodes(argNodes);
  }



  public void addNodes(int argIndex, IGanttElement[] argNodes) {
    delegate_.addNodes(argIndex, argNodes);
  }



  public void addNodes(int argIndex, List<? extends IGanttElement> argNodes) {
    delegate_.addNodes(argIndex, argNodes);
  }



  public void addNodes(List<? extends IGanttElement> argNodes) {
    delegate_.addNodes(argNodes);
  }



  /**
   * {@inheritDoc}
   */
  public void addSelection(IGanttElement argNode) {
    // A negative index means the node is not in the model, and it is then ignored rather than
    // passed on to the selection model.
    int index = indexOf(argNode);
    if (index >= 0) {
      addSelectionInterval(index, index);
    }
  }



  /**
   * {@inheritDoc}
   */
  public void addSelectionInterval(int argIndex0, int argIndex1) {
    selDelegate_.addSelectionInterval(argIndex0, argIndex1);
  }



  /**
   * {@inheritDoc}
   */
  public void addSelections(List<? extends IGanttElement> argNodes) {
    // A null list does nothing; nodes are added one at a time, so a node missing from the model is
    // skipped without stopping the rest.
    if (argNodes != null) {
      for (IGanttElement node : argNodes) {
        addSelection(node);
      }
    }
  }



  /**
   * The selection is cleared with the nodes, so no selected index outlives its node.
   */
  public void clear() {
    delegate_.clear();
    selDelegate_.clearSelection();
  }



  /**
   * {@inheritDoc}
   */
  public void clearSelection() {
    selDelegate_.clearSelection();
  }



  public long getColumnUnits() {
    return delegate_.getColumnUnits();
  }



  /**
   * {@inheritDoc}
   */
  public ComponentID getComponentId() {
    return delegate_.getComponentId();
  }



  /**
   * {@inheritDoc}
   */
  public int getMaxSelectionIndex() {
    return selDelegate_.getMaxSelectionIndex();
  }



  /**
   * {@inheritDoc}
   */
  public int getMinSelectionIndex() {
    return selDelegate_.getMinSelectionIndex();
  }



  public Object getName() {
    return delegate_.getName();
  }



  public IGanttElement getNodeAt(int argIndex) {
    return delegate_.getNodeAt(argIndex);
  }



  public List<? extends IGanttElement> getNodes() {
    return delegate_.getNodes();
  }



  public long getRange() {
    return delegate_.getRange();
  }



  public List<IGanttElement> getSelectedNodes() {
    // The result has one entry per selected index, in the order the selection model returns them.
    // Each is resolved against the current nodes; an index past the last node is skipped.
    int[] indices = selDelegate_.getSelections();
    List<IGanttElement> selections = new ArrayList<IGanttElement>(indices.length);
    for (int indice : indices) {
      // With 3 nodes and selection {1, 4}, only the node at index 1 is returned, since 4 is not
      // below getSize().
      if (indice < getSize()) {
        selections.add(delegate_.getNodeAt(indice));
      }
    }
    return selections;
  }



  /**
   * {@inheritDoc}
   */
  public int getSelectionMode() {
    return selDelegate_.getSelectionMode();
  }



  /**
   * {@inheritDoc}
   */
  public int[] getSelections() {
    return selDelegate_.getSelections();
  }



  public int getSize() {
    return delegate_.getSize();
  }



  public Object getStartObject() {
    return delegate_.getStartObject();
  }



  public int indexOf(IGanttElement argNode) {
    return delegate_.indexOf(argNode);
  }



  public boolean isEmpty() {
    return delegate_.isEmpty();
  }



  /**
   * {@inheritDoc}
   */
  public boolean isSelectedIndex(int argIndex) {
    return selDelegate_.isSelectedIndex(argIndex);
  }



  /**
   * {@inheritDoc}
   */
  public boolean isSelectionEmpty() {
    return selDelegate_.isSelectionEmpty();
  }



  public int lastIndexOf(IGanttElement argNode) {
    return delegate_.lastIndexOf(argNode);
  }



  /**
   * {@inheritDoc}
   */
  public void removeGanttDataListener(IGanttDataListener argListener) {
    delegate_.removeGanttDataListener(argListener);
  }



  /**
   * {@inheritDoc}
   */
  public void removeGanttSelectionListener(IGanttSelectionListener argListener) {
    selDelegate_.removeGanttSelectionListener(argListener);
  }



  public void removeNode(IGanttElement argNode) {
    // Goes through the index overload so that the selection model is adjusted along with the node
    // list; a node that is not found leaves both untouched.
    int index = indexOf(argNode);
    if (index >= 0) {
      removeNode(index);
    }
  }



  public void removeNode(int argIndex) {
    delegate_.removeNode(argIndex);
    // Both delegates must be told; setNode and setNodes, by contrast, change only delegate_ and
    // leave the selection model as it was.
    selDelegate_.removeIndexInterval(argIndex, argIndex);
  }



  /**
   * {@inheritDoc}
   */
  public void removeSelection(IGanttElement argNode) {
    // Only the node's index is deselected, and a node missing from the model is ignored.
    int index = indexOf(argNode);
    if (index >= 0) {
      removeSelectionInterval(index, index);
    }
  }



  /**
   * {@inheritDoc}
   */
  public void removeSelection(List<? extends IGanttElement> argNodes) {
    if (argNodes != null) {
      for (IGanttElement node : argNodes) {
        removeSelection(node);
      }
    }
  }



  /**
   * {@inheritDoc}
   */
  public void removeSelectionInterval(int argIndex0, int argIndex1) {
    selDelegate_.removeSelectionInterval(argIndex0, argIndex1);
  }



  /**
   * {@inheritDoc}
   */
  public void selectFirst() {
    selDelegate_.selectFirst();
  }



  /**
   * {@inheritDoc}
   */
  public void selectLast() {
    // The last index comes from the node model's size: with 5 nodes this selects the interval
    // 4..4, and on an empty model it passes -1, -1 to setSelectionInterval.
    int lastIndex = getSize() - 1;
    setSelectionInterval(lastIndex, lastIndex);
  }



  public void setColumnUnits(long argColUnits) {
    delegate_.setColumnUnits(argColUnits);
  }



  public void setName(Object argName) {
    delegate_.setName(argName);
  }



  public void setNode(int argIndex, IGanttElement argNode) {
    // The selection is not touched, so if argIndex was selected it now refers to argNode.
    delegate_.setNode(argIndex, argNode);
  }



  public void setNodes(IGanttElement[] argNodes) {
    // Replacing the whole list keeps the old selected indices, which then name nodes of the new
    // list; getSelectedNodes skips any index past its end.
    delegate_.setNodes(argNodes);
  }



  public void setNodes(List<? extends IGanttElement> argNodes) {
    delegate_.setNodes(argNodes);
  }



  public void setRange(long argRange) {
    delegate_.setRange(argRange);
  }



  /**
   * {@inheritDoc}
   */
  public void setSelection(IGanttElement argNode) {
    // Clearing first leaves at most one selected index; if argNode is not in the model, the
    // selection ends up empty.
    clearSelection();
    addSelection(argNode);
  }



  /**
   * {@inheritDoc}
   */
  public void setSelectionInterval(int argIndex0, int argIndex1) {
    selDelegate_.setSelectionInterval(argIndex0, argIndex1);
  }



  /**
   * {@inheritDoc}
   */
  public void setSelectionMode(int argSelectionMode) {
    selDelegate_.setSelectionMode(argSelectionMode);
  }



  /**
   * {@inheritDoc}
   */
  public void setSelections(int[] argIndices) {
    selDelegate_.setSelections(argIndices);
  }



  /**
   * {@inheritDoc}
   */
  public void setSelections(List<? extends IGanttElement> argNodes) {
    // The selection becomes exactly the indices of the listed nodes that the model holds; a null
    // list simply clears it.
    clearSelection();
    addSelections(argNodes);
  }



  public void setStartObject(Object argStartObj) {
    delegate_.setStartObject(argStartObj);
  }


}
