/*
 * Runs the two table demo main methods and drives the resulting tables with synthetic mouse and
 * key events. In the editable table, a click starts editing a cell, typed characters reach the
 * model, Tab and the arrow keys move the selection, and writing into the last row makes the model
 * grow by one row. The scroll table demo is checked for its cell data, its row-header list, row
 * heights that match the table, and its starting selection. demo finds the component in a visible
 * frame, and each test disposes that window at its end.
 */
package dtv.ui.swing;

import static dtv.pos.ui.component.PosTextFieldTest.focus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dtv.ui.LookInstalled;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.BeforeClass;
import org.junit.Test;

/** The two table demos, and editing and moving in a table the way a person does (J19, J20). */
public class DtvTableTest {

  @BeforeClass
  public static void look() {
    LookInstalled.install();
  }

  @Test
  public void tableEditsMovesWritesAndAddsRows() throws Exception {
    // The cast relies on demo finding a DtvTable as a direct child of a content pane.
    DtvTable table = (DtvTable) demo(() -> DtvTable.main(null), DtvTable.class);
    TableModel model = table.getModel();
    SwingUtilities.invokeAndWait(() -> {
      // The 2x3 grid plus the blank row a row-adding model keeps at its end.
      assertEquals(3, model.getRowCount());
      assertEquals(3, model.getColumnCount());
      // A press on row 0, column 1 must put the table into editing.
      click(table, 0, 1);
      assertTrue(table.isEditing());
    });
    focus(table);
    SwingUtilities.invokeAndWait(() -> {
      // Keys go to whichever component holds the focus, which is where a person's typing would go.
      Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
      type(owner, 'h');
      type(owner, 'i');
      // Both characters are already in the model, with no commit step.
      assertEquals("hi", model.getValueAt(0, 1));
      // Tab moves from column 1 to column 2. Two downs and a left then end at row 2, column 1.
      key(owner, KeyEvent.VK_TAB);
      assertEquals(2, table.getSelectedColumn());
      key(owner, KeyEvent.VK_DOWN);
      key(owner, KeyEvent.VK_DOWN);
      key(owner, KeyEvent.VK_LEFT);
      assertEquals(2, table.getSelectedRow());
      assertEquals(1, table.getSelectedColumn());
      // Writing into the last row appends the next blank row.
      click(table, 2, 1);
      type(owner, 'z');
      assertEquals("z", model.getValueAt(2, 1));
      // The row count grows from 3 to 4.
      assertEquals(4, model.getRowCount());
      SwingUtilities.getWindowAncestor(table).dispose();
    });
  }

  @Test
  public void scrollTableDemoShowsDataRowHeadersAndSelection() throws Exception {
    DtvScrollTable pane = (DtvScrollTable) demo(() -> DtvScrollTable.main(null), DtvScrollTable.class);
    SwingUtilities.invokeAndWait(() -> {
      DtvTable table = pane.getTableComponent();
      assertEquals(5, table.getColumnCount());
      for (int i = 0; i < 5; i++) {
        // Cell text follows the pattern "data row,column", so column 4 of row i reads "data i,4".
        assertEquals("data " + i + ",4", table.getValueAt(i, 4));
      }
      JList<?> rows = (JList<?>) pane.getRowHeader().getView();
      // The row header list has 100 entries, the last being "header 99", and its rows match the
      // table's 40-pixel row height.
      assertEquals(100, rows.getModel().getSize());
      assertEquals("header 99", rows.getModel().getElementAt(99));
      assertEquals(40, table.getRowHeight());
      assertEquals(40, rows.getCellBounds(1, 1).height);
      // The demo starts with cell (4,4) selected.
      assertEquals(4, table.getSelectedRow());
      assertEquals(4, table.getSelectedColumn());
      SwingUtilities.getWindowAncestor(pane).dispose();
    });
  }

  /** Runs a demo on the Swing thread and finds the component of the given type in its window. */
  private static Component demo(Runnable argMain, Class<?> argType) throws Exception {
    // A one-element array carries the found component out of the event-thread lambda.
    Component[] found = new Component[1];
    SwingUtilities.invokeAndWait(() -> {
      argMain.run();
      for (Frame f : Frame.getFrames()) {
        // Once a match is found, later frames are skipped, so the first visible JFrame in
        // getFrames order that holds a match wins.
        if (f.isVisible() && f instanceof JFrame && found[0] == null) {
          found[0] = find(((JFrame) f).getContentPane(), argType);
        }
      }
    });
    return found[0];
  }

  private static Component find(Container argParent, Class<?> argType) {
    // Only direct children are searched, not nested containers; the result is null when none of
    // them matches.
    for (Component c : argParent.getComponents()) {
      if (argType.isInstance(c)) {
        return c;
      }
    }
    return null;
  }

  private static void click(DtvTable argTable, int argRow, int argColumn) {
    // The press lands 3 pixels inside the top-left corner of the cell rectangle, spacing included;
    // no release is sent.
    Rectangle r = argTable.getCellRect(argRow, argColumn, true);
    argTable.dispatchEvent(new MouseEvent(argTable, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 3, r.y + 3, 1, false,
        MouseEvent.BUTTON1));
  }

  private static void type(Component argTarget, char argChar) {
    argTarget.dispatchEvent(new KeyEvent(argTarget, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, argChar));
  }

  /** Navigation acts on the key's release. */
  private static void key(Component argTarget, int argCode) {
    argTarget.dispatchEvent(new KeyEvent(argTarget, KeyEvent.KEY_PRESSED, 0, 0, argCode, KeyEvent.CHAR_UNDEFINED));
    argTarget.dispatchEvent(new KeyEvent(argTarget, KeyEvent.KEY_RELEASED, 0, 0, argCode, KeyEvent.CHAR_UNDEFINED));
  }
}
