/*
 * Drives each layout through a helper that adds components with their constraints to a panel,
 * sizes it and calls doLayout, then compares the bounds with rectangles worked out from the sizes.
 * Test components are labels with a given preferred size and half of it as minimum. Covers table,
 * centering, page, percentage, row and border layouts, the two field layouts, the preferred size
 * the form layouts report, and a traversal policy checked by real focus changes in a shown frame.
 */
package dtv.ui.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.micros.xstore.config.form.fieldlayout.HorizontalAlignmentEnum;
import com.micros.xstore.config.form.fieldlayout.VerticalAlignmentEnum;

import dtv.ui.LookInstalled;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** Layouts place components where their constraints ask (J24-J26). */
public class LayoutsTest {

  @BeforeClass
  public static void look() {
    LookInstalled.install();
  }

  /**
   * Minimum is half the preferred size by integer division, so 50x20 gives 25x10, which is what a
   * MINIMUM row uses.
   */
  private static JLabel comp(int argW, int argH) {
    JLabel l = new JLabel();
    l.setPreferredSize(new Dimension(argW, argH));
    l.setMinimumSize(new Dimension(argW / 2, argH / 2));
    return l;
  }

  /** Lays out a panel of the given size holding components added with the given constraints. */
  private static Rectangle[] layout(LayoutManager argLayout, int argW, int argH, Object... argCompAndConstraint) {
    // The varargs alternate component and constraint, so their count must be even; the bounds come
    // back in the order added.
    JPanel p = new JPanel(argLayout);
    for (int i = 0; i < argCompAndConstraint.length; i += 2) {
      p.add((Component) argCompAndConstraint[i], argCompAndConstraint[i + 1]);
    }
    p.setSize(argW, argH);
    p.doLayout();
    return Arrays.stream(p.getComponents()).map(Component::getBounds).toArray(Rectangle[]::new);
  }

  private static Rectangle r(int argX, int argY, int argW, int argH) {
    return new Rectangle(argX, argY, argW, argH);
  }

  /**
   * Vertical alignment is always TOP and both trailing flags are false; the column is set
   * afterward because the constructor takes none.
   */
  private static FieldLayoutConstraints field(int argStart, int argWidth, int argRow, HorizontalAlignmentEnum argH,
      int argCol) {
    FieldLayoutConstraints c =
        new FieldLayoutConstraints(argStart, argWidth, argRow, VerticalAlignmentEnum.TOP, argH, false, false);
    c.setColumn(argCol);
    return c;
  }

  @Test
  public void tableAndCenteringLayoutsTileTheirGrid() {
    Object[] cells = new Object[6];
    for (int c = 0; c < 3; c++) {
      cells[2 * c] = comp(50, 20);
      cells[2 * c + 1] = new TableLayoutConstraints(c, 0, 1, 2, TableLayoutConstants.FULL, TableLayoutConstants.FULL);
    }
    // Three equal columns over 600 pixels give 200 each, so each cell starts 200 further right.
    assertArrayEquals(new Rectangle[] {r(0, 0, 200, 20), r(200, 0, 200, 20), r(400, 0, 200, 20)},
        layout(new TableLayout(3, 2), 600, 60, cells));
    // Three items over the first row, the other two centred under them.
    Object[] items = new Object[10];
    // Only the even slots get components; the odd constraint slots stay null, and CenteringLayout
    // places items by the order added.
    for (int i = 0; i < 10; i += 2) {
      items[i] = comp(10, 10);
    }
    // 400 / 3 = 133 per cell, the last in a row taking the remaining 134; each of the 2 rows is
    // 200 / 2 = 100 high, and the second row's two cells start 66, about half a cell, in so they
    // sit centred.
    assertArrayEquals(new Rectangle[] {r(0, 0, 133, 100), r(133, 0, 133, 100), r(266, 0, 134, 100),
        r(66, 100, 133, 100), r(199, 100, 134, 100)}, layout(new CenteringLayout(3, 2), 400, 200, items));
  }

  @Test
  public void preferredColumnAndMinimumRowFitTheComponentsInThemAlone() {
    TableLayout table = new TableLayout(2, 2);
    // The preferred column is 50, the preferred width of comp(50, 20), the only component lying in
    // column 0 alone; the FILL column gets 400 - 50 = 350.
    table.setColumn(0, TableLayoutConstants.PREFERRED);
    table.setColumn(1, TableLayoutConstants.FILL);
    // The minimum row is 10 high, half that component's height of 20, so the next row starts at y
    // = 10.
    table.setRow(0, TableLayoutConstants.MINIMUM);
    table.setRow(1, TableLayoutConstants.FILL);
    // The wide component spans both columns, so it does not size the preferred one.
    assertArrayEquals(new Rectangle[] {r(0, 0, 50, 10), r(50, 10, 350, 40), r(0, 10, 400, 40)},
        layout(table, 400, 200, comp(50, 20), "0,0,1,1", comp(30, 40), "1,1,1,1", comp(500, 30), "0,1,2,1"));
  }

  @Test
  public void pagePercentageRowAndBorderLayoutsGiveTheBoundsAsked() {
    // Insets of 10 and 20 leave a 400x200 page. Percentages of it: 0,0,50,100 gives x 20, 200x200;
    // 50,25,50,50 gives x 20 + 200 = 220, y 10 + 50 = 60, 200x100.
    assertArrayEquals(new Rectangle[] {r(20, 10, 200, 200), r(220, 60, 200, 100)},
        layout(new PageLayout(new Insets(10, 20, 10, 20)), 440, 220, comp(1, 1), new PageLayoutConstraints(0, 0, 50, 100),
            comp(1, 1), new PageLayoutConstraints(50, 25, 50, 50)));
    // "10, 20, 50, 50" on 400x200 gives x 40, y 40 and 200x100; "50,0,p,p" puts the preferred
    // 30x40 at x 200, y 0.
    assertArrayEquals(new Rectangle[] {r(40, 40, 200, 100), r(200, 0, 30, 40)},
        layout(new PercentageLayout(), 400, 200, comp(30, 40), "10, 20, 50, 50", comp(30, 40), "50,0,p,p"));
    RowLayout rows = new RowLayout(new Insets(5, 5, 5, 5));
    rows.setGaps(0, 2, 0, 3);
    // Here each component gets its minimum width (100 to 50, 40 to 20) and the inner height 50 - 5
    // - 5 = 40; the "Last" one goes to the right, ending at 392.
    assertArrayEquals(new Rectangle[] {r(5, 5, 50, 40), r(372, 5, 20, 40)},
        layout(rows, 400, 50, comp(100, 30), "", comp(40, 30), "Last"));
    BorderLayout border = new BorderLayout();
    border.setMargins(new Insets(5, 10, 15, 20));
    // Margins top 5, left 10, bottom 15, right 20 leave 300 - 30 = 270 by 200 - 20 = 180, starting
    // at 10,5.
    assertEquals(r(10, 5, 270, 180), layout(border, 300, 200, comp(1, 1), java.awt.BorderLayout.CENTER)[0]);
  }

  @Test
  public void rowLayoutSizesCountTheMarginsOnEveryPath() {
    RowLayout rows = new RowLayout(new Insets(5, 5, 5, 5));
    JPanel p = new JPanel(rows);
    JLabel l = comp(100, 30);
    l.setMaximumSize(new Dimension(200, 60));
    p.add(l, "");
    // Each size adds the top and bottom insets, 5 + 5 = 10, to the label's height: minimum 30 / 2
    // = 15, preferred 30, maximum 60.
    assertEquals(15 + 10, rows.minimumLayoutSize(p).height);
    assertEquals(30 + 10, rows.preferredLayoutSize(p).height);
    assertEquals(60 + 10, rows.maximumLayoutSize(p).height);
  }

  @Test
  public void fieldLayoutsAlignLabelAndFieldColumns() {
    HorizontalAlignmentEnum left = HorizontalAlignmentEnum.LEFT;
    Object[] form = new Object[12];
    // The widest label, 107, sets the label column for all rows.
    int[] labelWidths = {60, 107, 40};
    for (int r = 0; r < 3; r++) {
      form[4 * r] = comp(labelWidths[r], 15);
      form[4 * r + 1] = field(0, 0, r, left, 0);
      form[4 * r + 2] = comp(120, 19);
      form[4 * r + 3] = field(0, 0, r, left, 1);
    }
    Rectangle[] b = layout(new SimpleFieldLayout(5, new Insets(10, 10, 10, 10)), 420, 200, form);
    for (int r = 0; r < 3; r++) {
      // Labels start at the left inset 10 and take the full column width 107; rows are 24 apart,
      // the taller field's 19 plus the gap 5.
      assertEquals(r(10, 10 + 24 * r, 107, 15), b[2 * r]);
      // Fields start at 10 + 107 = 117 and fill to the right inset: 420 - 10 - 117 = 293.
      assertEquals(r(117, 10 + 24 * r, 293, 19), b[2 * r + 1]);
    }
    // A label that leaves too little room for its field gets no column.
    assertArrayEquals(new Rectangle[] {r(0, 0, 0, 20), r(0, 0, 400, 20)},
        layout(new SimpleFieldLayout(5, new Insets(0, 0, 0, 0)), 400, 100, comp(100, 20), field(0, 0, 0, left, 0),
            comp(300, 20), field(0, 0, 0, left, 1)));
    // A label that shrinks narrows the label column at the next layout.
    JLabel label = comp(107, 15);
    // The first layout sizes the label column to 107; the label then shrinks to 60.
    JPanel relaid = new JPanel(new SimpleFieldLayout(5, new Insets(0, 0, 0, 0)));
    relaid.add(label, field(0, 0, 0, left, 0));
    relaid.add(comp(120, 19), field(0, 0, 0, left, 1));
    relaid.setSize(400, 100);
    relaid.doLayout();
    label.setPreferredSize(new Dimension(60, 15));
    // invalidate marks the panel for layout again, as a real label change would, so the field must
    // now start at 60 and take 400 - 60 = 340.
    relaid.invalidate();
    relaid.doLayout();
    assertEquals(r(60, 0, 340, 19), relaid.getComponent(1).getBounds());
    // A row's field added before its label still gets the second column.
    assertArrayEquals(new Rectangle[] {r(100, 0, 300, 20), r(0, 0, 100, 20)},
        layout(new SimpleFieldLayout(5, new Insets(0, 0, 0, 0)), 400, 100, comp(120, 20), field(0, 0, 0, left, 1),
            comp(100, 20), field(0, 0, 0, left, 0)));
    // Start and width act as percentages of the 500 inner width: the first column is 30% = 150, so
    // the right-aligned 50-wide label sits at 10 + 150 - 50 = 110; the field starts at 160 and is
    // 70% = 350 wide; the centred row-1 item lands at 160 + (350 - 50) / 2 = 310, y 10 + 20 + 5 =
    // 35.
    assertArrayEquals(new Rectangle[] {r(110, 10, 50, 20), r(160, 10, 350, 20), r(310, 35, 50, 30)},
        layout(new ListFieldLayout(5, new Insets(10, 10, 10, 10)), 520, 200,
            comp(50, 20), field(0, 30, 0, HorizontalAlignmentEnum.RIGHT, 0), comp(500, 20), field(30, 70, 0, left, 0),
            comp(50, 30), field(30, 70, 1, HorizontalAlignmentEnum.CENTER, 0)));
  }

  @Test
  public void fillRowsGiveUpNoMoreThanTheirHeightWhenTheFormIsTooTall() {
    // Constraints built with the first flag true make a filler row, while field() leaves both
    // flags false; each form needs more than its 30-pixel panel.
    HorizontalAlignmentEnum left = HorizontalAlignmentEnum.LEFT;
    // An empty filler row has nothing to give, so the other rows keep their height.
    assertArrayEquals(new Rectangle[] {r(0, 0, 50, 20), r(0, 20, 50, 20), r(0, 40, 50, 0)},
        layout(new SimpleFieldLayout(0, new Insets(0, 0, 0, 0)), 100, 30, comp(50, 20), field(0, 0, 0, left, 0),
            comp(50, 20), field(0, 0, 1, left, 0),
            comp(10, 0), new FieldLayoutConstraints(0, 0, 2, VerticalAlignmentEnum.TOP, left, true, false)));
    // A filler of 5 shrinks to nothing and no further; the rows below it do not move up.
    assertArrayEquals(new Rectangle[] {r(0, 0, 50, 20), r(0, 20, 50, 0), r(0, 20, 50, 20)},
        layout(new SimpleFieldLayout(0, new Insets(0, 0, 0, 0)), 100, 30, comp(50, 20), field(0, 0, 0, left, 0),
            comp(10, 5), new FieldLayoutConstraints(0, 0, 1, VerticalAlignmentEnum.TOP, left, true, false),
            comp(50, 20), field(0, 0, 2, left, 0)));
  }

  @Test
  public void formLayoutsPreferTheSizeTheyHaveSoRepeatedPacksKeepIt() {
    for (LayoutManager l : new LayoutManager[] {new SimpleFieldLayout(5, new Insets(10, 10, 10, 10)),
        new ListFieldLayout(5, new Insets(10, 10, 10, 10))}) {
      JPanel p = new JPanel(l);
      // With no components and no size yet the preference is 0x0, even though each inset is 10.
      assertEquals(new Dimension(0, 0), p.getPreferredSize());
      p.setSize(420, 200);
      assertEquals(new Dimension(420, 200), p.getPreferredSize());
    }
  }

  @Test
  public void tabFollowsTheFieldListSkippingDisabledFieldsAndWrapping() throws Exception {
    JTextField[] f = new JTextField[3];
    JPanel p = new JPanel();
    JFrame frame = new JFrame();
    // Arrays.asList gives a view backed by the array, so the policy sees the text fields stored
    // into it later on the event thread.
    FieldLayoutTraversalPolicy policy = new FieldLayoutTraversalPolicy(Arrays.<Component>asList(f));
    SwingUtilities.invokeAndWait(() -> {
      for (int i = 0; i < 3; i++) {
        p.add(f[i] = new JTextField(10));
      }
      // The middle field is disabled, so Tab from the first must skip it.
      f[1].setEnabled(false);
      // The policy governs traversal only inside a focus cycle root.
      p.setFocusCycleRoot(true);
      p.setFocusTraversalPolicy(policy);
      frame.add(p);
      frame.pack();
      // Focus can only be given to a component in a shown window.
      frame.setVisible(true);
      assertSame(f[0], policy.getFirstComponent(p));
      assertSame(f[0], policy.getDefaultComponent(p));
      assertSame(f[2], policy.getLastComponent(p));
      // requestFocusInWindow returns before focus arrives, so the wait happens afterward, off the
      // event thread.
      f[0].requestFocusInWindow();
    });
    awaitFocus(f[0]);
    tab();
    awaitFocus(f[2]);
    // Tab from the last field wraps back to the first.
    tab();
    awaitFocus(f[0]);
    SwingUtilities.invokeAndWait(frame::dispose);
    // A form without fields has no first, last or default component.
    FieldLayoutTraversalPolicy none = new FieldLayoutTraversalPolicy(new ArrayList<>());
    assertNull(none.getFirstComponent(p));
    assertNull(none.getDefaultComponent(p));
    assertNull(none.getLastComponent(p));
  }

  /**
   * Sends a Tab press and the typed Tab that follows it straight to the current focus owner on the
   * event thread.
   */
  private static void tab() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
      long when = System.currentTimeMillis();
      owner.dispatchEvent(new KeyEvent(owner, KeyEvent.KEY_PRESSED, when, 0, KeyEvent.VK_TAB, '\t'));
      // The typed Tab that follows the press, as a person's key gives it; the focus manager eats it.
      owner.dispatchEvent(new KeyEvent(owner, KeyEvent.KEY_TYPED, when, 0, KeyEvent.VK_UNDEFINED, '\t'));
    });
  }

  /**
   * Polls up to 100 times at 20 ms, about 2 seconds, then asserts so a timeout reports who has
   * focus.
   */
  private static void awaitFocus(Component argC) throws Exception {
    for (int i = 0; i < 100 && !argC.isFocusOwner(); i++) {
      Thread.sleep(20);
    }
    assertSame(argC, KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
  }
}
