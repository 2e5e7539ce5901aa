package dtv.ui.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dtv.ui.ComponentPropertySet;
import dtv.ui.DtvUIManager;
import dtv.ui.LookInstalled;
import dtv.ui.StringObjectPair;
import dtv.ui.model.DefaultCombinedListModel;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The arrow helpers of a touch-ready list scroll it while pressed (J29). */
public class DtvTouchReadyListTest {

  @BeforeClass
  public static void look() {
    LookInstalled.install();
  }

  @Test
  public void arrowsScrollTheListDownAndUp() throws Exception {
    DtvTouchReadyList[] t = new DtvTouchReadyList[1];
    JFrame f = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      DtvUIManager.putPropertySet(DtvList.TOUCH_READY_ACTIVITY_LIST_ID,
          new ComponentPropertySet(new StringObjectPair[] {new StringObjectPair("USE_ARROW_HELPERS", Boolean.TRUE)}));
      t[0] = new DtvTouchReadyList(DtvList.TOUCH_READY_ACTIVITY_LIST_ID);
      String[] items = new String[40];
      java.util.Arrays.fill(items, "item");
      t[0].getList().setModel(new DefaultCombinedListModel<String>(items));
      f.add(t[0]);
      f.setSize(300, 300);
      f.setVisible(true);
      f.validate();
    });
    // Gaining focus selects the first row and scrolls to it, so the presses wait for that.
    for (int i = 0; i < 100 && !t[0].getList().isFocusOwner(); i++) {
      Thread.sleep(20);
    }
    int step = t[0].getScrollBy();
    assertTrue(step > 0);
    assertEquals(step, press(t[0].getArrowDown(), t[0]));
    assertEquals(0, press(t[0].getArrowUp(), t[0]));
    SwingUtilities.invokeAndWait(() -> {
      // Scrolling with the bar away from the top repaints the up arrow, which can now scroll.
      JComponent up = t[0].getArrowUp();
      RepaintManager.currentManager(up).markCompletelyClean(up);
      t[0].getScrollList().getVerticalScrollBar().setValue(step);
      assertFalse(RepaintManager.currentManager(up).getDirtyRegion(up).isEmpty());
      f.dispose();
    });
  }

  /** Presses an arrow until the list has moved, releases it, and gives the top of the view. */
  private static int press(JComponent argArrow, DtvTouchReadyList argList) throws Exception {
    int[] y = new int[2];
    SwingUtilities.invokeAndWait(() -> {
      y[0] = argList.getList().getVisibleRect().y;
      y[1] = y[0];
      argArrow.dispatchEvent(new MouseEvent(argArrow, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 10, 10,
          1, false, MouseEvent.BUTTON1));
    });
    for (int i = 0; i < 100 && y[1] == y[0]; i++) {
      Thread.sleep(10);
      SwingUtilities.invokeAndWait(() -> y[1] = argList.getList().getVisibleRect().y);
    }
    SwingUtilities.invokeAndWait(() -> {
      argArrow.dispatchEvent(new MouseEvent(argArrow, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 10, 10,
          1, false, MouseEvent.BUTTON1));
      y[1] = argList.getList().getVisibleRect().y;
    });
    return y[1];
  }
}
