/*
 * Checks that the list cell renderer from the component factory, and the pretty list cell types,
 * paint the text and icons of view cell data. A rendered row must show nothing left over from the
 * row rendered before it, and an unused icon row must be open to garbage collection. Painting and
 * pixel counting go through the helpers in PosPrettyPaintTest. The rows come from row: a text
 * column plus a column holding a 12 by 12 green icon.
 */
package dtv.pos.ui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dtv.pos.ui.action.AbstractPosAction;
import dtv.ui.LookInstalled;
import dtv.ui.layout.ViewCellData;
import dtv.ui.layout.ViewCellData.CellColumn;
import dtv.ui.model.DefaultCombinedListModel;
import dtv.ui.swing.DtvList;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J22: pretty list cells paint the text and icons of their view cell data columns.
 */
public class PosListCellFactoryTest {

  @BeforeClass
  public static void installLook() {
    LookInstalled.install();
  }

  /** A row: text from a fifth of the width, a green icon in the right half (clear of icon strips). */
  static ViewCellData row(String argText, Color argTextColor) {
    // The icon column has no text and the text column has no icon, so red pixels come only from
    // text and green pixels only from the icon.
    return new ViewCellData(new ViewCellData.CellRow(new CellColumn[] {
        new CellColumn(argText, null, argTextColor, null, SwingConstants.LEFT, 0.2f, 0.3f, false),
        new CellColumn(null, PosPrettyPaintTest.icon(Color.GREEN, 12), null, null, SwingConstants.LEFT, 0.5f, 0.5f, false)}));
  }

  @Test
  public void listRowsPaintTheirColumnsThroughTheFactory() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      ViewCellData shirt = row("Shirt", Color.RED);
      DtvList<Object> list = new DtvList<>(new DefaultCombinedListModel<Object>(
          new ArrayList<Object>(Arrays.asList(shirt, row("Pants", Color.RED), "plain"))));
      list.setCellRenderer(PosComponentFactory.getInstance().createListCellRenderer());
      JFrame frame = new JFrame();
      frame.add(new JScrollPane(list));
      frame.setSize(400, 300);
      // The frame is shown so the list gets a real width before its cells are painted.
      frame.setVisible(true);
      try {
        BufferedImage img = PosPrettyPaintTest.paint(list, list.getWidth(), list.getHeight());
        Rectangle first = list.getCellBounds(0, 0);
        Rectangle third = list.getCellBounds(2, 2);
        // A layout made before the list had a width must not cut the text for good.
        assertEquals("Shirt", shirt.getCellRow(0).getCellColumn(0).getDisplayText());
        assertTrue(PosPrettyPaintTest.count(img, Color.RED, first) > 20);
        // Exactly 144 green pixels means the 12 by 12 icon was painted whole and unscaled inside
        // the first cell.
        assertTrue(PosPrettyPaintTest.count(img, Color.GREEN, first) == 144);
        // A plain value after data rows shows its own text, not the previous row's data.
        assertEquals(0, PosPrettyPaintTest.count(img, Color.RED, third));
        // More than 5 pixels in the list's foreground show that the string's own text was drawn.
        assertTrue(PosPrettyPaintTest.count(img, list.getForeground(), third) > 5);
      } finally {
        frame.dispose();
      }
    });
  }

  @Test
  public void specialCellsPaintTextAndIcons() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      AbstractPosAction action = new AbstractPosAction() {
        private static final long serialVersionUID = 1L;
      };
      action.setSmallIcon(PosPrettyPaintTest.icon(Color.BLUE, 20));
      PosIconListRow iconRow = new PosIconListRow();
      iconRow.setAction(action);
      for (PosPrettyListCell cell : new PosPrettyListCell[] {new PosTransactionListCell(),
          new DrillDownListCell(), new PosBackOfficeMenuRowItem(), new PosPrettyListHeader(), iconRow}) {
        cell.setEnabled(true);
        cell.setForeground(Color.RED);
        // The text column has no color of its own here, so its text must take the cell's red
        // foreground.
        cell.setCellData(row("Item", null));
        BufferedImage img = PosPrettyPaintTest.paint(cell, 300, 70);
        String name = cell.getClass().getSimpleName();
        assertTrue(name, PosPrettyPaintTest.count(img, Color.RED, null) > 20);
        // More than 100 of the icon's 144 pixels must show, which leaves room for cells that draw
        // over part of it.
        assertTrue(name, PosPrettyPaintTest.count(img, Color.GREEN, null) > 100);
      }
      // The icon row also paints its action's icon in the strip at its left.
      assertTrue(PosPrettyPaintTest.count(PosPrettyPaintTest.paint(iconRow, 300, 70), Color.BLUE, null) > 300);
    });
  }

  @Test
  public void actionRowsShowTheActionNameWithoutThePreviousRowsIcon() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      AbstractPosAction action = new AbstractPosAction() {
        private static final long serialVersionUID = 1L;
      };
      action.setActionNameKey("Void item");
      PosListCellFactory factory = (PosListCellFactory) PosComponentFactory.getInstance().createListCellRenderer();
      JList<Object> list = new JList<>();
      // An icon is rendered first, so a renderer reused between rows would still hold it when the
      // action row comes next.
      factory.getListCellRendererComponent(list, PosPrettyPaintTest.icon(Color.GREEN, 12), 0, false, false);
      PosPrettyListCell cell = (PosPrettyListCell) factory.getListCellRendererComponent(list, action, 1, false, false);
      assertEquals("Void item", cell.getText());
      assertNull(cell.getIcon());
      JTable table = new JTable();
      // The table path is checked the same way, since it has its own entry point on the factory.
      factory.getTableCellRendererComponent(table, PosPrettyPaintTest.icon(Color.GREEN, 12), false, false, 0, 0);
      cell = (PosPrettyListCell) factory.getTableCellRendererComponent(table, action, false, false, 1, 0);
      assertEquals("Void item", cell.getText());
      assertNull(cell.getIcon());
    });
  }

  @Test
  public void iconRowsAreFreedOnceUnused() throws Exception {
    WeakReference<PosIconListRow> row = new WeakReference<>(new PosIconListRow());
    // Runs the collector up to 50 times, 20 ms apart, and stops once the row is gone. Anything
    // that still holds the row keeps it alive and fails the test.
    for (int i = 0; (i < 50) && (row.get() != null); i++) {
      System.gc();
      Thread.sleep(20);
    }
    assertNull(row.get());
  }
}
