package dtv.ui.swing.lists.grouping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dtv.ui.LookInstalled;
import dtv.ui.layout.ViewCellData;
import dtv.ui.model.IGroupingListModel;
import dtv.ui.renderer.PaintRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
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
      press(b1, MouseEvent.MOUSE_PRESSED, 5, 5);
      assertSame(b1, told[0]);
      list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
      assertEquals(1, list.getSelectedIndex());
      // A click on a group header toggles it.
      press(beta.getHeader(), MouseEvent.MOUSE_PRESSED, 5, 5);
      press(beta.getHeader(), MouseEvent.MOUSE_RELEASED, 5, 5);
      assertFalse(beta.isExpanded());
      list.expandAll();
      assertTrue(beta.isExpanded());
      // A click on the first column below the banner sorts ascending, a second one descending.
      int y = banner.getBannerHeight() + 5;
      for (String first : new String[] {"Alpha", "Beta"}) {
        press(banner, MouseEvent.MOUSE_PRESSED, 20, y);
        press(banner, MouseEvent.MOUSE_RELEASED, 20, y);
        assertEquals(first, ((Group<?, ?>) list.getGroupsContainer().getComponent(0)).getHeader().toString());
      }
      assertSame(b1, list.getItemAt(0));
      frame.dispose();
    });
  }

  private static void press(Component argComp, int argId, int argX, int argY) {
    int sx = argComp.getLocationOnScreen().x + argX;
    int sy = argComp.getLocationOnScreen().y + argY;
    argComp.dispatchEvent(new MouseEvent(argComp, argId, 0, 0, argX, argY, sx, sy, 1, false, MouseEvent.BUTTON1));
  }

  private static ViewCellData.CellRow row(String argText) {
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
      return Collections.singletonMap("background", new PaintRenderer(Color.GRAY));
    }

    @Override
    protected ViewCellData.CellRow getRowData() {
      return row("Name");
    }
  }
}
