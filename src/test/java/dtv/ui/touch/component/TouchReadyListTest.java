/*
 * Checks how a TouchReadyList handles rows. A tap on a row publishes ItemAction property events
 * carrying the row and the mouse event. A swipe on a row slides in a hidden button, whose action
 * runs when it is pressed and sends the button back out. Touch cells with columns publish the
 * pressed column and run that column's touch config on release. The first test splits its EDT work
 * around awaitX, which polls the button's position from the test thread.
 */
package dtv.ui.touch.component;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dtv.pos.iframework.ui.config.ITouchConfig;
import dtv.ui.LookInstalled;
import dtv.ui.layout.ViewCellData;
import dtv.ui.layout.ViewCellPositionData;
import dtv.ui.touch.ITouchReadyCell;
import dtv.ui.touch.SwipeEvent;
import dtv.ui.touch.SwipeTest;
import dtv.ui.touch.animation.HiddenButton;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JLabel;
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
    // The list built inside the EDT lambda is handed out through this holder for the steps that
    // run after the wait.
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
        // The log gets the row plus either "swipe" or the numeric id of the mouse event.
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
      // With 40 px rows, y = 100 falls in row 2 (80 to 119). A 3 px move is a tap, so only the
      // press and the release are logged.
      SwipeTest.drag(list, 50, 100, 3, 0);
      assertEquals(asList("2 " + MouseEvent.MOUSE_PRESSED, "2 " + MouseEvent.MOUSE_RELEASED), log);
      log.clear();
      SwipeTest.drag(list, 50, 100, 40, 0);
      // The third log entry of the 40 px drag is the row's swipe action.
      assertEquals("2 swipe", log.get(2));
      // The button counts as inside at once, before its slide has finished.
      assertTrue(list.getHiddenButton().isInside());
    });
    TouchReadyList<String> list = holder.get(0);
    HiddenButton button = list.getHiddenButton();
    // The wait runs outside invokeAndWait, so the EDT is not blocked while the button moves to its
    // resting x.
    awaitX(button, list.getHiddenButtonX());
    SwingUtilities.invokeAndWait(() -> {
      Rectangle row = list.getCellBounds(2, 2);
      assertTrue(row.intersects(button.getBounds()));
      button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1,
          false, MouseEvent.BUTTON1));
      assertEquals("void", log.get(log.size() - 1));
      // Pressing the button runs its action and marks it as no longer inside.
      assertFalse(button.isInside());
    });
    // The button slides back out until its x equals the row width, which is the list's right edge.
    awaitX(button, list.getCellBounds(2, 2).width);
    SwingUtilities.invokeAndWait(f::dispose);
  }

  @Test
  public void aPressedColumnIsPublishedAndAnyReleaseEndsThePress() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      List<String> log = new ArrayList<>();
      // The two columns are 100 px wide each: x 0 to 99 is column 0 and x 100 to 199 is column 1,
      // in a row 200 px wide.
      ViewCellPositionData.CellColumn[] columns = new ViewCellPositionData.CellColumn[2];
      for (int i = 0; i < 2; i++) {
        ViewCellData.CellColumn data = new ViewCellData.CellColumn("c" + i, null, null, null, 0, 0, 0f, 0.5f, null,
            false, false, () -> null);
        Rectangle r = new Rectangle(100 * i, 0, 100, 40);
        columns[i] = new ViewCellPositionData.CellColumn(data, r, r, r, i, 2);
      }
      ViewCellPositionData position = new ViewCellPositionData(new ViewCellPositionData.CellRow(
          new ViewCellData.CellRow(new ViewCellData.CellColumn[0]), columns, new Rectangle(0, 0, 200, 40)));
      TouchCell cell = new TouchCell(position, log);
      TouchReadyList<String> list = new TouchReadyList<String>(new String[] {"a", "b", "c", "d"});
      list.setFixedCellHeight(40);
      // The renderer returns the same cell for every row, so each row reports the same two
      // columns.
      list.setCellRenderer((l, v, i, sel, foc) -> cell);
      JFrame f = new JFrame();
      f.add(list);
      f.setSize(300, 300);
      f.setVisible(true);
      f.validate();
      // A press at x = 150 hits column 1. Its index is published as a client property, and the
      // cell is marked pressed.
      mouse(list, MouseEvent.MOUSE_PRESSED, 150);
      assertEquals(1, list.getClientProperty(TouchReadyList.CURRENT_COLUMN_ACTION_INDEX_PROPERTY));
      assertTrue(cell.isPressed());
      // A release beside every column runs nothing but ends the press, so a bare release runs nothing.
      mouse(list, MouseEvent.MOUSE_RELEASED, 250);
      assertFalse(cell.isPressed());
      // With no press pending, a release inside column 0 runs nothing.
      mouse(list, MouseEvent.MOUSE_RELEASED, 50);
      assertEquals(asList(), log);
      mouse(list, MouseEvent.MOUSE_PRESSED, 50);
      assertEquals(0, list.getClientProperty(TouchReadyList.CURRENT_COLUMN_ACTION_INDEX_PROPERTY));
      mouse(list, MouseEvent.MOUSE_RELEASED, 50);
      assertEquals(asList("c0"), log);
      f.dispose();
    });
  }

  private static void mouse(Component argC, int argId, int argX) {
    // No modifiers and y = 100, so each event lands in row 2.
    argC.dispatchEvent(new MouseEvent(argC, argId, System.currentTimeMillis(), 0, argX, 100, 1, false,
        MouseEvent.BUTTON1));
  }

  /** A selected cell of two touch columns, 100 px wide each, that logs the column of each run. */
  private static class TouchCell extends JLabel implements ITouchReadyCell {
    private ViewCellPositionData position_;
    private final List<String> log_;
    private boolean pressed_;

    TouchCell(ViewCellPositionData argPosition, List<String> argLog) {
      position_ = argPosition;
      log_ = argLog;
    }

    public ViewCellData getCellData() { return null; }
    public ViewCellPositionData getPositionData() { return position_; }
    public boolean isColumnTouchReadyItem() { return true; }
    public boolean isColumnTouchResponsive(ITouchConfig argConfig, MouseEvent argE) { return true; }
    public boolean isPressed() { return pressed_; }
    public boolean isSelected() { return true; }
    public void setPositionData(ViewCellPositionData argPosition) { position_ = argPosition; }
    public void setPressed(boolean argPressed) { pressed_ = argPressed; }

    public void processTouchConfig(ITouchConfig argConfig, MouseEvent argE) {
      // The column is x / 100; for example x = 50 logs "c0".
      log_.add("c" + argE.getX() / 100);
    }
  }

  private static void awaitX(HiddenButton argButton, int argX) throws Exception {
    // The loop polls up to 100 times, 20 ms apart, about two seconds in all. The assert after it
    // reports the last x seen if the button never arrived.
    for (int i = 0; i < 100 && argButton.getX() != argX; i++) {
      Thread.sleep(20);
    }
    assertEquals(argX, argButton.getX());
  }
}
