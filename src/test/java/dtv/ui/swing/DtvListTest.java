/*
 * Tests a list shown in a scroll list: row painting, arrow-key movement, search by typed character
 * with per-row search keys, a one-click action switched on by a property set, a red required mark
 * that follows the enabled state, and column and row headers driven by the model. Each test builds
 * its list through show, which adds it to the shared frame and focuses it, and then runs its
 * checks in one event-thread task. The frame is disposed after every test. Painted images are
 * probed for dark pixels or a red corner rather than compared whole.
 */
package dtv.ui.swing;

import static dtv.pos.ui.component.PosTextFieldTest.focus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.DtvUIManager;
import dtv.ui.LookInstalled;
import dtv.ui.StringObjectPair;
import dtv.ui.model.DefaultCombinedListModel;
import dtv.ui.model.DtvListModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** A list over a combined model in a scroll list: rows, keys, search, actions, states, headers (J17). */
public class DtvListTest {

  /**
   * JUnit creates a new instance for each test, so each test gets its own frame, which close
   * disposes.
   */
  private final JFrame frame_ = new JFrame();

  @BeforeClass
  public static void look() {
    LookInstalled.install();
  }

  @After
  public void close() throws Exception {
    SwingUtilities.invokeAndWait(frame_::dispose);
  }

  @Test
  public void rowsPaintKeysMoveAndTypingSearches() throws Exception {
    DefaultCombinedListModel<String> model = new DefaultCombinedListModel<>(new String[] {"Apple", "Banana", "Cherry"});
    DtvList<String> list = show(new DtvList<>(DtvList.DEFAULT_ID, model));
    SwingUtilities.invokeAndWait(() -> {
      BufferedImage img = paint(list);
      for (int row = 0; row < 3; row++) {
        // Each row's cell bounds must hold at least one dark pixel, meaning some text was drawn
        // there.
        assertTrue("row " + row + " shows text", darkPixels(img, list.getCellBounds(row, row)) > 0);
      }
      list.setSelectedIndex(0);
      // The down arrow from row 0 must select Banana, and the selection is read back through the
      // model rather than the list.
      list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
      assertEquals("Banana", model.getSelectedElements().get(0));
      // Each typed character carries its own event time, one second after the previous one. 'c'
      // lands on Cherry at index 2, then 'b' goes back to Banana at index 1.
      type(list, 'c', 1000);
      assertEquals(2, list.getSelectedIndex());
      type(list, 'b', 2000);
      assertEquals(1, list.getSelectedIndex());
      // A search key set for a row is matched instead of its text; clearing drops the keys.
      model.setSearchKey(0, "Zebra");
      type(list, 'z', 3000);
      assertEquals(0, list.getSelectedIndex());
      // After clear, a newly added element has no search key of its own, so its key reads as its
      // text, "Apple".
      model.clear();
      model.getModel().addElement("Apple");
      assertEquals("Apple", model.getSearchKey(0));
    });
  }

  @Test
  public void oneClickActsAndRequiredMarkFollowsEnabledState() throws Exception {
    // A property set registered under this ID before the list is built turns on ONE_CLICK_ACTION.
    ComponentID id = new ComponentID("OneClickTestList");
    DtvUIManager.putPropertySet(id, new ComponentPropertySet(
        new StringObjectPair[] {new StringObjectPair("ONE_CLICK_ACTION", Boolean.TRUE)}));
    int[] fired = new int[1];
    AbstractAction action = new AbstractAction("Go") {
      @Override
      public void actionPerformed(ActionEvent argE) {
        fired[0]++;
      }
    };
    // Row 1 holds an action object rather than text; one click on it should run the action exactly
    // once.
    DtvList<Object> list = show(new DtvList<>(id, new DefaultCombinedListModel<Object>(new Object[] {"x", action})));
    SwingUtilities.invokeAndWait(() -> {
      Rectangle r = list.getCellBounds(1, 1);
      // A press followed by a release, with a click count of 1, 5 pixels inside the top-left
      // corner of row 1.
      for (int id2 : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
        list.dispatchEvent(new MouseEvent(list, id2, 0, 0, r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
      }
      assertEquals(1, fired[0]);
      list.setRequired(true);
      assertEquals(Color.RED.getRGB(), paint(list).getRGB(1, 1));
      // Disabling through the model overrides setEnabled(true) on the component. While disabled,
      // the list does not paint the red required mark.
      list.setModelEnabled(false);
      list.setEnabled(true);
      assertFalse(list.isEnabled());
      assertTrue(Color.RED.getRGB() != paint(list).getRGB(1, 1));
      list.setModelEnabled(true);
      assertTrue(list.isEnabled());
    });
  }

  @Test
  public void headersFollowTheModelSettings() throws Exception {
    DtvListModel model = new DtvListModel(new Object[] {"Apple", "Banana"});
    DtvList<Object> list = show(new DtvList<>(model));
    SwingUtilities.invokeAndWait(() -> {
      // show wrapped the list in a DtvScrollList, so the pane is found as the list's ancestor of
      // that class.
      DtvScrollList pane = (DtvScrollList) SwingUtilities.getAncestorOfClass(DtvScrollList.class, list);
      model.setColumnHeaderValue(0, "Fruit");
      model.setColumnHeaderHeight(24);
      model.setColumnHeaderDisplayed(true);
      model.setRowHeaderModel(new DtvListModel(new Object[] {"1", "2"}));
      model.setRowHeaderDisplayed(true);
      // The header height set on the model, 24, carries over to the pane's column header view.
      assertEquals(24, pane.getColumnHeader().getPreferredSize().height);
      // The row header view is itself a DtvList, flagged as a row header and showing the
      // row-header model.
      DtvList<?> rows = (DtvList<?>) pane.getRowHeader().getView();
      assertTrue(DtvList.isRowHeader(rows));
      assertEquals("2", rows.getModel().getElementAt(1));
      DtvHeader header = new DtvHeader(model);
      assertEquals("Fruit", header.getModel().getElementAt(0));
      assertEquals(model.getDefaultColumnHeaderRenderer(), header.getCellRenderer());
      // A header laid out first without a model takes the model's single cell once it is set.
      DtvHeader late = new DtvHeader();
      // With no model set yet, the header prefers a height of 0.
      assertEquals(0, late.getPreferredSize().height);
      late.setHeaderModel(model);
      assertEquals(header.getPreferredSize(), late.getPreferredSize());
      model.setColumnHeaderDisplayed(false);
      model.setRowHeaderDisplayed(false);
      // Turning both display flags off removes both header views from the pane.
      assertNull(pane.getColumnHeader().getView());
      assertNull(pane.getRowHeader().getView());
    });
  }

  /** Shows the list in a scroll list and waits until it has the keyboard focus. */
  private <T extends DtvList<?>> T show(T argList) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // headersFollowTheModelSettings depends on this scroll list wrapper to find its pane.
      frame_.add(new DtvScrollList(argList));
      frame_.setSize(300, 200);
      frame_.setVisible(true);
    });
    // Focus is moved off the event thread, after the frame is visible.
    focus(argList);
    return argList;
  }

  private static void type(Component argTarget, char argChar, long argWhen) {
    argTarget.dispatchEvent(new KeyEvent(argTarget, KeyEvent.KEY_TYPED, argWhen, 0, KeyEvent.VK_UNDEFINED, argChar));
  }

  private static BufferedImage paint(Component argComp) {
    // The image takes the size the frame's layout gave the component.
    BufferedImage img = new BufferedImage(argComp.getWidth(), argComp.getHeight(), BufferedImage.TYPE_INT_RGB);
    argComp.paint(img.getGraphics());
    return img;
  }

  /**
   * Counts pixels in the area whose green channel is below 100, which is taken as dark.
   */
  private static int darkPixels(BufferedImage argImg, Rectangle argArea) {
    int count = 0;
    for (int x = argArea.x; x < argArea.x + argArea.width; x++) {
      for (int y = argArea.y; y < argArea.y + argArea.height; y++) {
        count += new Color(argImg.getRGB(x, y)).getGreen() < 100 ? 1 : 0;
      }
    }
    return count;
  }
}
