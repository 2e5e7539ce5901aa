/*
 * Drives DefaultCombinedGanttModel through adds, selection, node replacement, removal and
 * clearing, logging each data and selection event as a string so order and index ranges can be
 * compared in one list. Test nodes share colour and dates and differ only in bar text.
 */
package dtv.ui.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dtv.ui.event.GanttDataEvent;
import dtv.ui.event.IGanttDataListener;
import dtv.ui.swing.IGanttElement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** Gantt nodes and their selection, by index and by node, with events (J23). */
public class DefaultCombinedGanttModelTest {

  @Test
  public void nodesSelectionsAndEvents() {
    DefaultCombinedGanttModel model = new DefaultCombinedGanttModel();
    List<String> events = new ArrayList<>();
    model.addGanttDataListener(new IGanttDataListener() {
      @Override
      public void contentsChanged(GanttDataEvent argE) {
        // Logged as kind and first and last index, inclusive: adding b and c after a gives "added
        // 1-2".
        events.add("changed " + argE.getIndex0() + "-" + argE.getIndex1());
      }

      @Override
      public void intervalAdded(GanttDataEvent argE) {
        events.add("added " + argE.getIndex0() + "-" + argE.getIndex1());
      }

      @Override
      public void intervalRemoved(GanttDataEvent argE) {
        events.add("removed " + argE.getIndex0() + "-" + argE.getIndex1());
      }
    });
    // Logs the highest selected index at that moment, -1 when nothing is selected.
    model.addGanttSelectionListener(e -> events.add("selected " + model.getMaxSelectionIndex()));
    IGanttElement a = node("a");
    IGanttElement b = node("b");
    IGanttElement c = node("c");
    model.addNode(a);
    model.addNodes(Arrays.asList(b, c));
    model.selectLast();
    assertEquals(Collections.singletonList(c), model.getSelectedNodes());
    model.setSelection(a);
    assertArrayEquals(new int[] {0}, model.getSelections());
    // c now sits at indexes 1 and 2; indexOf gives the first.
    model.setNode(1, c);
    assertEquals(1, model.indexOf(c));
    // setSelection(a) logs twice, first the cleared selection (-1) and then index 0; setNode
    // reports only the replaced index, 1-1.
    assertEquals(Arrays.asList("added 0-0", "added 1-2", "selected 2", "selected -1", "selected 0", "changed 1-1"),
        events);
    // Clearing the nodes clears the selection with them.
    model.clear();
    assertTrue(model.isEmpty());
    assertTrue(model.isSelectionEmpty());
    assertTrue(model.getSelectedNodes().isEmpty());
    // The removal covers indexes 0 to 2; it is second to last because one more event follows it.
    assertEquals("removed 0-2", events.get(events.size() - 2));
  }

  @Test
  public void aRemovedNodeLeavesTheSelection() {
    IGanttElement a = node("a");
    IGanttElement c = node("c");
    // selectLast selects index 2, which holds c.
    DefaultCombinedGanttModel model = new DefaultCombinedGanttModel(new IGanttElement[] {a, node("b"), c});
    model.selectLast();
    // The selected index moves up with its node.
    model.removeNode(a);
    assertEquals(Collections.singletonList(c), model.getSelectedNodes());
    model.removeNode(c);
    // Removing the selected node leaves no selected node.
    assertTrue(model.getSelectedNodes().isEmpty());
    // A shorter node list leaves the last index selected, but no node is read past the end.
    model.setNodes(new IGanttElement[] {a, c});
    model.selectLast();
    // Index 1 stays selected but is past the end of a one-node list, so no node is returned.
    model.setNodes(new IGanttElement[] {a});
    assertTrue(model.getSelectedNodes().isEmpty());
  }

  /**
   * Each node runs from 0 to 1000 ms in blue; only the text tells them apart.
   */
  private static IGanttElement node(String argText) {
    return new IGanttElement() {
      @Override
      public Color getBarColor() {
        return Color.BLUE;
      }

      @Override
      public String getBarText() {
        return argText;
      }

      @Override
      public Date getEndDate() {
        return new Date(1000);
      }

      @Override
      public Date getStartDate() {
        return new Date(0);
      }
    };
  }
}
