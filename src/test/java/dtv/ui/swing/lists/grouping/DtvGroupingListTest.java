/*
 * Tests a grouping list, which shows groups (a header with its items) under a banner header that
 * sorts the groups when its column row is clicked. A model supplies the groups in order and the
 * banner, and is told which item the user selects; updateListFromModel rebuilds the list from it.
 * Clicks carry screen coordinates taken from getLocationOnScreen, so the list must be showing
 * before any press. Checks cover selection, expanding and collapsing, sort order, group removal
 * and model replacement. Header, Item and Banner are small subclasses whose row is a single text
 * column.
 */
package dtv.ui.swing.lists.grouping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dtv.ui.LookInstalled;
import dtv.ui.UIResourceManager;
import dtv.ui.layout.ViewCellData;
import dtv.ui.model.IGroupingListModel;
import dtv.ui.renderer.PaintRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** Groups under a sortable header: expand, collapse, select, sort by column (J21). */
public class DtvGroupingListTest {

  @BeforeClass
  public static void look() {
    LookInstalled.install();
  }

  @Test
  public void groupsExpandCollapseSelectAndSort() throws Exception {
    Item b1 = new Item("b1");
    Item a1 = new Item("a1");
    Group<Header, Item> beta = new Group<>(new Header("Beta"), Arrays.asList(b1, new Item("b2")));
    Group<Header, Item> alpha = new Group<>(new Header("Alpha"), Collections.singletonList(a1));
    Banner banner = new Banner();
    GroupItem[] told = new GroupItem[1];
    // The model returns beta before alpha, so the starting order is unsorted and a sort can be
    // seen. The item a click selects is stored in told.
    IGroupingListModel<Banner, Group<Header, Item>> model = new IGroupingListModel<Banner, Group<Header, Item>>() {
      @Override
      public List<Group<Header, Item>> getGroups() {
        return Arrays.asList(beta, alpha);
      }

      @Override
      public Banner getHeader() {
        return banner;
      }

      @Override
      public void setSelectedItem(GroupItem argItem) {
        told[0] = argItem;
      }
    };
    JFrame frame = new JFrame();
    DtvGroupingList<Banner, Group<Header, Item>> list = new DtvGroupingList<>();
    SwingUtilities.invokeAndWait(() -> {
      list.updateListFromModel(model);
      frame.add(list);
      frame.setSize(300, 400);
      frame.setVisible(true);
      frame.validate();
    });
    SwingUtilities.invokeAndWait(() -> {
      // A press on b1 must pass b1 to the model's setSelectedItem.
      press(b1, MouseEvent.MOUSE_PRESSED, 5, 5);
      assertSame(b1, told[0]);
      // The down arrow from the first item moves the selected index to 1.
      list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
      assertEquals(1, list.getSelectedIndex());
      // A click on a group header toggles it.
      press(beta.getHeader(), MouseEvent.MOUSE_PRESSED, 5, 5);
      press(beta.getHeader(), MouseEvent.MOUSE_RELEASED, 5, 5);
      assertFalse(beta.isExpanded());
      // expandAll reopens the group that the header click collapsed.
      list.expandAll();
      assertTrue(beta.isExpanded());
      // A click on the first column below the banner sorts ascending, a second one descending.
      int y = banner.getBannerHeight() + 5;
      // The same click on the banner's column row runs twice. The first sorts ascending so Alpha
      // leads, the second descending so Beta leads; headers compare by their text.
      for (String first : new String[] {"Alpha", "Beta"}) {
        press(banner, MouseEvent.MOUSE_PRESSED, 20, y);
        press(banner, MouseEvent.MOUSE_RELEASED, 20, y);
        assertEquals(first, ((Group<?, ?>) list.getGroupsContainer().getComponent(0)).getHeader().toString());
      }
      // After the descending sort Beta leads again, so item 0 is b1.
      assertSame(b1, list.getItemAt(0));
      frame.dispose();
    });
  }

  @Test
  public void selectionFollowsSortRemovalAndNewModel() throws Exception {
    Item b1 = new Item("b1");
    Item b2 = new Item("b2");
    Item a1 = new Item("a1");
    Group<Header, Item> beta = new Group<>(new Header("Beta"), Arrays.asList(b1, b2));
    Group<Header, Item> alpha = new Group<>(new Header("Alpha"), Collections.singletonList(a1));
    Banner banner = new Banner();
    DtvGroupingList<Banner, Group<Header, Item>> list = new DtvGroupingList<>();
    JFrame frame = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      list.updateListFromModel(model(banner, beta, alpha));
      frame.add(list);
      frame.setSize(300, 400);
      frame.setVisible(true);
      frame.validate();
    });
    SwingUtilities.invokeAndWait(() -> {
      // A sort keeps the selected item, at its index in the new order.
      list.setSelectedComponent(b2);
      int y = banner.getBannerHeight() + 5;
      press(banner, MouseEvent.MOUSE_PRESSED, 20, y);
      press(banner, MouseEvent.MOUSE_RELEASED, 20, y);
      assertSame(b2, list.getSelectedComponent());
      // The ascending order is a1, b1, b2, which puts b2 at index 2.
      assertEquals(2, list.getSelectedIndex());
      // A removed group takes its strut and items along; the selection after it moves up.
      list.removeGroup(alpha);
      // Only beta is left in the groups container, with b1 at index 0 and the selected b2 at index
      // 1.
      assertEquals(1, list.getGroupsContainer().getComponentCount());
      assertSame(b1, list.getItemAt(0));
      assertEquals(1, list.getSelectedIndex());
      // A selected item that stops showing, once laid out, leaves the selection.
      frame.validate();
      list.setVisible(false);
      assertNull(list.getSelectedComponent());
      frame.dispose();
    });
    // A list not shown yet drops its selection with the groups of the old model.
    SwingUtilities.invokeAndWait(() -> {
      // This list is never added to a frame.
      DtvGroupingList<Banner, Group<Header, Item>> hidden = new DtvGroupingList<>();
      hidden.updateListFromModel(model(new Banner(), new Group<>(new Header("C"), Arrays.asList(new Item("c1")))));
      hidden.setSelectedComponent(hidden.getItemAt(0));
      hidden.updateListFromModel(model(new Banner(), new Group<>(new Header("D"), Arrays.asList(new Item("d1")))));
      // Replacing the model clears both the selected component and the index, which becomes -1.
      assertNull(hidden.getSelectedComponent());
      assertEquals(-1, hidden.getSelectedIndex());
    });
  }

  @Test
  public void headersAndGroupsOnTheirOwn() throws Exception {
    // A banner whose banner data is null.
    Banner plain = new Banner() {
      @Override
      protected Map<String, Object> getBannerData() {
        return null;
      }
    };
    Group<Header, Item> beta = new Group<>(new Header("Beta"), Arrays.asList(new Item("b1")));
    Group<Header, Item> alpha = new Group<>(new Header("Alpha"), Arrays.asList(new Item("a1")));
    DtvGroupingList<Banner, Group<Header, Item>> list = new DtvGroupingList<>();
    JFrame frame = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      list.updateListFromModel(model(plain, beta, alpha));
      frame.add(list);
      // A group shown outside a list is not selected and does not throw.
      frame.add(new Group<>(new Header("Gamma"), Arrays.asList(new Item("g1"))), BorderLayout.SOUTH);
      frame.setSize(300, 400);
      frame.setVisible(true);
      frame.validate();
    });
    SwingUtilities.invokeAndWait(() -> {
      // Without a banner the header row is painted inside the header and a press on it sorts.
      BufferedImage img = new BufferedImage(plain.getWidth(), plain.getHeight(), BufferedImage.TYPE_INT_ARGB);
      Graphics g = img.getGraphics();
      plain.paint(g);
      g.dispose();
      // Pixel (4,4) must show the theme's list header background, looked up by its resource key.
      assertEquals(UIResourceManager.getInstance().getRGBColor("_colorListHeaderBackground").getRGB(), img.getRGB(4, 4));
      // With no banner above it, a press at y 5 lands on the header row.
      press(plain, MouseEvent.MOUSE_PRESSED, 20, 5);
      press(plain, MouseEvent.MOUSE_RELEASED, 20, 5);
      // The ascending sort puts alpha first in the container.
      assertSame(alpha, list.getGroupsContainer().getComponent(0));
      // A new header leaves the old one out and a collapsed group collapsed.
      Header old = beta.getHeader();
      beta.collapse();
      beta.setHeader(new Header("Bravo"));
      // The replaced header is removed from its parent, and the group's collapsed state survives
      // the swap.
      assertNull(old.getParent());
      assertFalse(beta.isExpanded());
      frame.dispose();
    });
  }

  /**
   * The model returns the given banner and the groups in argument order, and ignores any
   * selection.
   */
  @SafeVarargs
  private static IGroupingListModel<Banner, Group<Header, Item>> model(Banner argHeader, Group<Header, Item>... argGroups) {
    return new IGroupingListModel<Banner, Group<Header, Item>>() {
      @Override
      public List<Group<Header, Item>> getGroups() {
        return Arrays.asList(argGroups);
      }

      @Override
      public Banner getHeader() {
        return argHeader;
      }

      @Override
      public void setSelectedItem(GroupItem argItem) {
      }
    };
  }

  private static void press(Component argComp, int argId, int argX, int argY) {
    // getLocationOnScreen throws unless the component is showing, so press works only on displayed
    // components.
    int sx = argComp.getLocationOnScreen().x + argX;
    int sy = argComp.getLocationOnScreen().y + argY;
    argComp.dispatchEvent(new MouseEvent(argComp, argId, 0, 0, argX, argY, sx, sy, 1, false, MouseEvent.BUTTON1));
  }

  private static ViewCellData.CellRow row(String argText) {
    // Builds a row with one black, left-aligned text column.
    return new ViewCellData.CellRow(new ViewCellData.CellColumn(argText, null, Color.BLACK, null, SwingConstants.LEFT,
        0f, 1f, false));
  }

  private static class Header extends GroupHeader {
    private final String text_;

    Header(String argText) {
      text_ = argText;
    }

    @Override
    public int compareTo(IGroupHeader argOther, int argColumn) {
      return text_.compareTo(argOther.toString());
    }

    @Override
    protected ViewCellData.CellRow getRowData() {
      return row(text_);
    }

    @Override
    public String toString() {
      return text_;
    }
  }

  private static class Item extends GroupItem {
    private final String text_;

    Item(String argText) {
      text_ = argText;
    }

    @Override
    protected ViewCellData.CellRow getRowData() {
      return row(text_);
    }
  }

  private static class Banner extends ListHeader {
    @Override
    protected Map<String, Object> getBannerData() {
      // The banner paints a gray background through the "background" key, and its row is a single
      // "Name" column.
      return Collections.singletonMap("background", new PaintRenderer(Color.GRAY));
    }

    @Override
    protected ViewCellData.CellRow getRowData() {
      return row("Name");
    }
  }
}
