package dtv.ui.touch.component;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dtv.ui.LookInstalled;
import dtv.ui.touch.SwipeEvent;
import dtv.ui.touch.SwipeTest;
import dtv.ui.touch.animation.HiddenButton;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** Rows of a touch-ready list fire item actions; a swipe slides in the hidden button (J29). */
public class TouchReadyListTest {

  @BeforeClass
  public static void look() {
    LookInstalled.install();
  }

  @Test
  public void rowsFireItemActionsAndASwipeSlidesInTheHiddenButton() throws Exception {
    List<String> log = new ArrayList<>();
    List<TouchReadyList<String>> holder = new ArrayList<>();
    JFrame f = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      TouchReadyList<String> list = new TouchReadyList<String>(new String[] {"a", "b", "c", "d"}) {
        @Override
        protected boolean hasHiddenButton() {
          return true;
        }
      };
      list.setFixedCellHeight(40);
      list.setSwipeEnabled(true);
      list.addPropertyChangeListener(TouchReadyList.ITEM_ACTION, e -> {
        TouchReadyList.ItemAction a = (TouchReadyList.ItemAction) e.getNewValue();
        log.add(a.getRow() + (a.getMouseEvent() instanceof SwipeEvent ? " swipe" : " " + a.getMouseEvent().getID()));
      });
      list.setHiddenButtonAction(new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent argE) {
          log.add("void");
        }
      });
      f.add(new JScrollPane(list));
      f.setSize(300, 300);
      f.setVisible(true);
      f.validate();
      holder.add(list);
      SwipeTest.drag(list, 50, 100, 3, 0);
      assertEquals(asList("2 " + MouseEvent.MOUSE_PRESSED, "2 " + MouseEvent.MOUSE_RELEASED), log);
      log.clear();
      SwipeTest.drag(list, 50, 100, 40, 0);
      assertEquals("2 swipe", log.get(2));
      assertTrue(list.getHiddenButton().isInside());
    });
    TouchReadyList<String> list = holder.get(0);
    HiddenButton button = list.getHiddenButton();
    awaitX(button, list.getHiddenButtonX());
    SwingUtilities.invokeAndWait(() -> {
      Rectangle row = list.getCellBounds(2, 2);
      assertTrue(row.intersects(button.getBounds()));
      button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1,
          false, MouseEvent.BUTTON1));
      assertEquals("void", log.get(log.size() - 1));
      assertFalse(button.isInside());
    });
    awaitX(button, list.getCellBounds(2, 2).width);
    SwingUtilities.invokeAndWait(f::dispose);
  }

  private static void awaitX(HiddenButton argButton, int argX) throws Exception {
    for (int i = 0; i < 100 && argButton.getX() != argX; i++) {
      Thread.sleep(20);
    }
    assertEquals(argX, argButton.getX());
  }
}
