/*
 * Tests a tabbed pane whose tab titles and enabled states follow actions assigned through its
 * selection model. It also covers per-title counters, Ctrl+Tab moves made from text components
 * inside the tabs, and a scale config that each pane keeps for itself. A further test checks
 * scroll panes configured by ID and a card panel that switches by name. Tests that need focus or
 * layout show the pane in a frame and dispose it in a finally block, so a failed assertion does
 * not leave a window open.
 */
package dtv.ui.swing;

import static dtv.pos.ui.component.PosTextFieldTest.focus;
import static dtv.pos.ui.component.PosTextFieldTest.onEdt;
import static org.junit.Assert.*;

import dtv.i18n.FormattableFactory;
import dtv.pos.ui.component.PosTextField;
import dtv.pos.ui.component.PosTextFieldTest;
import dtv.ui.LookInstalled;
import dtv.ui.model.ISingleSelectionModel;
import dtv.ui.swing.DtvButtonTest.TestAction;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class DtvTabbedPaneTest {

  @BeforeClass
  public static void installLook() {
    LookInstalled.install();
  }

  /** J32, J37: tab titles and enabled states follow the assigned actions; counters are kept. */
  @Test
  public void actionsDriveTabs() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      DtvTabbedPane pane = new DtvTabbedPane();
      // Null titles leave the tab text to the actions assigned next.
      pane.addTab(null, new JLabel("one"));
      pane.addTab(null, new JLabel("two"));
      TestAction sales = new TestAction("Sales", KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
      TestAction returns = new TestAction("Returns", null);
      // The pane's model is cast to ISingleSelectionModel, the type that accepts one action per
      // tab.
      ISingleSelectionModel model = (ISingleSelectionModel) pane.getModel();
      model.setActionAt(0, sales);
      model.setActionAt(1, returns);
      // An action with a key stroke has its key appended in parentheses, so F5 gives "Sales (F5)".
      // An action without a key shows only its name.
      assertEquals("Sales (F5)", pane.getTitleAt(0));
      assertEquals("Returns", pane.getTitleAt(1));
      // Renaming the action updates its tab title without assigning the action again.
      returns.setActionName(FormattableFactory.getInstance().getSimpleFormattable("Refunds"));
      assertEquals("Refunds", pane.getTitleAt(1));

      returns.setEnabled(false);
      assertFalse(pane.isEnabledAt(1));
      returns.setEnabled(true);
      assertTrue(pane.isEnabledAt(1));
      // The selected tab is never disabled.
      sales.setEnabled(false);
      // Tab 0 was added first, so JTabbedPane selected it, and disabling its action leaves it
      // enabled.
      assertTrue(pane.isEnabledAt(0));

      pane.setCounter("Sales", 3);
      assertEquals(3, pane.getCounter("Sales"));
      // A title with no counter set reads as 0.
      assertEquals(0, pane.getCounter("Refunds"));
    });
  }

  /** J32: Ctrl+Tab and Ctrl+Shift+Tab typed in a field of the window move between the tabs. */
  @Test
  public void ctrlTabMovesBetweenTabs() throws Exception {
    JFrame frame = new JFrame();
    DtvTabbedPane pane = new DtvTabbedPane();
    DtvTextArea area = new DtvTextArea();
    DtvTextArea area2 = new DtvTextArea();
    SwingUtilities.invokeAndWait(() -> {
      pane.addTab("A", area);
      pane.addTab("B", area2);
      frame.add(pane);
      frame.setSize(300, 200);
      frame.setVisible(true);
      // Focus is requested, but the key events below are still dispatched straight to each area.
      area.requestFocusInWindow();
    });
    try {
      SwingUtilities.invokeAndWait(() -> {
        // Ctrl+Tab on the first tab moves to tab 1. On the last tab it stays at 1, so the
        // selection does not wrap. Ctrl+Shift+Tab moves back to tab 0.
        type(area, InputEvent.CTRL_DOWN_MASK);
        assertEquals(1, pane.getSelectedIndex());
        type(area2, InputEvent.CTRL_DOWN_MASK);
        assertEquals(1, pane.getSelectedIndex());
        type(area2, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
        assertEquals(0, pane.getSelectedIndex());
      });
    } finally {
      SwingUtilities.invokeAndWait(frame::dispose);
    }
  }

  /** A tab whose counter is not 0 shows it: the shown pane lays its tab out wider. */
  @Test
  public void counterWidensItsTab() throws Exception {
    JFrame frame = new JFrame();
    DtvTabbedPane pane = new DtvTabbedPane();
    SwingUtilities.invokeAndWait(() -> {
      pane.addTab("Sales", new JLabel("one"));
      frame.add(pane);
      frame.setSize(300, 200);
      frame.setVisible(true);
    });
    try {
      SwingUtilities.invokeAndWait(() -> {
        // The tab's width is read only after the frame has laid out the shown pane, since tab
        // bounds come from that layout.
        int width = pane.getBoundsAt(0).width;
        pane.setCounter("Sales", 3);
        assertTrue(pane.getBoundsAt(0).width > width);
      });
    } finally {
      SwingUtilities.invokeAndWait(frame::dispose);
    }
  }

  /** J32: in a text field of the theme, Enter moves the focus on and Ctrl+Tab switches the tab. */
  @Test
  public void textFieldTakesEnterOnAndLeavesCtrlTabToTheTabs() throws Exception {
    JFrame frame = new JFrame();
    DtvTabbedPane pane = new DtvTabbedPane();
    JPanel fields = new JPanel();
    PosTextField field = new PosTextField();
    PosTextField next = new PosTextField();
    SwingUtilities.invokeAndWait(() -> {
      fields.add(field);
      fields.add(next);
      pane.addTab("A", fields);
      pane.addTab("B", new JLabel("b"));
      frame.add(pane);
      frame.setSize(300, 200);
      frame.setVisible(true);
    });
    try {
      focus(field);
      // Enter is typed through the shared helper. The focus change arrives later, so the loop
      // polls for up to 500 rounds of 10 ms, about 5 seconds, until the next field owns focus.
      PosTextFieldTest.type("\n");
      for (int i = 0; (i < 500) && !onEdt(next::isFocusOwner); i++) {
        Thread.sleep(10);
      }
      assertTrue(onEdt(next::isFocusOwner));
      SwingUtilities.invokeAndWait(() -> {
        // Ctrl+Tab sent to the field that now has focus still reaches the tabs and selects tab 1.
        type(next, InputEvent.CTRL_DOWN_MASK);
        assertEquals(1, pane.getSelectedIndex());
      });
    } finally {
      SwingUtilities.invokeAndWait(frame::dispose);
    }
  }

  private static void type(JComponent argArea, int argModifiers) {
    // Only a KEY_PRESSED event for Tab is sent, with the given modifiers and the current time.
    argArea.dispatchEvent(new KeyEvent(argArea, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
        argModifiers, KeyEvent.VK_TAB, KeyEvent.CHAR_UNDEFINED));
  }

  /** J32: each pane keeps the scale config of its own tabs. */
  @Test
  public void scaleConfigBelongsToItsPane() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      DtvTabbedPane first = new DtvTabbedPane();
      DtvTabbedPane second = new DtvTabbedPane();
      // The two panes set opposite values for tab 0; the first pane must still read true, so the
      // setting is not shared between panes.
      first.setScaleConfig(0, true);
      second.setScaleConfig(0, false);
      assertTrue(first.getScaleConfig(0));
    });
  }

  /** J32: scroll panes take their bar policies and arrow steps from their ID; cards switch by name. */
  @Test
  public void panelsFollowTheirIds() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      DtvScrollPane plain = new DtvScrollPane(new JLabel("x"));
      // A plain scroll pane moves 16 pixels per arrow step.
      assertEquals(16, plain.getVerticalScrollBar().getUnitIncrement());
      plain.setColumnHeaderView(new JLabel("header"));
      // Setting the column header to null after it was given a view must leave no header at all.
      plain.setColumnHeader(null);
      assertNull(plain.getColumnHeader());
      DtvScrollPane noBars = new DtvScrollPane(DtvScrollPane.SCROLL_NO_BARS_ID, new JLabel("x"));
      assertEquals(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, noBars.getVerticalScrollBarPolicy());
      assertEquals(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER,
          noBars.getHorizontalScrollBarPolicy());
      DtvScrollPane icons = new DtvScrollPane(DtvScrollPane.SCROLL_ICON_LIST_ID, new JLabel("x"));
      // The icon-list ID gives a block increment of 64.
      assertEquals(64, icons.getVerticalScrollBar().getBlockIncrement());

      DtvCardedPanel cards = new DtvCardedPanel();
      JLabel first = new JLabel("1");
      JLabel second = new JLabel("2");
      cards.add(first, "first");
      cards.add(second, "second");
      // show returns the card it brought up, and only that card stays visible.
      assertSame(second, cards.show("second"));
      assertTrue(second.isVisible());
      assertFalse(first.isVisible());
    });
  }
}
