package dtv.ui.swing.lists.grouping;

import dtv.pos.ui.UIShape;
import dtv.ui.IRenderer;
import dtv.ui.IUIResourceManager;
import dtv.ui.RendererData;
import dtv.ui.UIResourceManager;
import dtv.ui.layout.ViewCellData;
import dtv.ui.renderer.CuttingTextRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Represents an item held within a {@link Group}. Intended to be subclassed.
 */
public abstract class GroupItem
    extends JComponent
    implements IGroupItem {
  private static final IUIResourceManager UIRM = UIResourceManager.getInstance();
  private static final long serialVersionUID = 1L;
  private static final Color selectionBackground1 = UIRM.getRGBColor("_colorListSelectionBackground");
  private static final Color selectionBackground2 = UIRM.getRGBColor("_colorListSelectionBackground2");
  private static final Color colorTextGroupListBlack = UIRM.getRGBColor("_colorTextGroupListBlack");
  private static final Color colorWhiteText = UIRM.getRGBColor("_colorText");

  /**
   * margin_ and data_ are shared by every column and rewritten in place on each pass of
   * paintRowData, so no reference to them outlives a single paint call.
   */
  private Insets margin_ = new Insets(0, 0, 0, 0);
  private RendererData data_ = new RendererData();
  private IRenderer renderer_ = new CuttingTextRenderer(colorTextGroupListBlack,
      UIRM.getFont("_fontGroupListGroupItem"));
  private boolean isFirst_;

  public GroupItem() {
    setOpaque(false);

    // If the component stops showing while selected,
    // we want to make sure we nullify it in the parent list as well
    addHierarchyListener(new HierarchyListener() {
      @Override
      public void hierarchyChanged(HierarchyEvent event) {
        // Reacts only when the SHOWING_CHANGED bit is set, not to other hierarchy changes such as
        // reparenting.
        if ((event.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) == HierarchyEvent.SHOWING_CHANGED) {
          // A selected item that is no longer showing is cleared from the list selection.
          if (isSelected() && !isShowing()) {
            getList().setSelectedComponent(null);
          }
        }
      }
    });

    // Pass drag events along to content pane
    addMouseMotionListener(new MouseAdapter() {
      @Override
      public void mouseDragged(MouseEvent event) {
        // Drags are re-dispatched to the groups container, converted into that container's
        // coordinate space.
        getList().getGroupsContainer().dispatchEvent(
            SwingUtilities.convertMouseEvent((Component) event.getSource(), event, getList().getGroupsContainer()));
      }
    });

    // Pass the clicks along to the group list and content pane, as well as setting this object as the
    // selectedComponent
    addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) {
        // Selection is set before the press is forwarded, so the container handles the press with
        // this item already selected.
        DtvGroupingList list = getList();
        if (list != null) {
          list.setSelectedComponent(GroupItem.this);
        }
        getList().getGroupsContainer().dispatchEvent(
            SwingUtilities.convertMouseEvent((Component) event.getSource(), event, getList().getGroupsContainer()));
      }

      @Override
      public void mouseReleased(MouseEvent event) {
        getList().getGroupsContainer().dispatchEvent(
            SwingUtilities.convertMouseEvent((Component) event.getSource(), event, getList().getGroupsContainer()));
      }
    });
  }

  /**
   * Restricts item's preferred height to a value determined by the "_groupListItemHeight" setting.
   */
  @Override
  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    // Only the height is fixed, from the setting, defaulting to 39. The width still comes from the
    // superclass.
    size.height = UIRM.getInt("_groupListItemHeight", 39);

    return size;
  }

  /**
   * Returns a boolean flag indicating whether this GroupItem is the first within its {@link Group}. This information is
   * necessary for proper paint outcome.
   */
  public boolean isFirst() {
    return isFirst_;
  }

  /**
   * Returns a boolean flag indicating if this GroupItem is currently selected within the {@link DtvGroupingList}.
   */
  public boolean isSelected() {
    DtvGroupingList list = getList();
    return list != null && list.getSelectedComponent() != null && list.getSelectedComponent().equals(this);
  }

  /**
   * <ul>
   * <li>The background will normally be painted by the Swing paint system. However, since we need to draw a gradient, we
   * override the default background painting. See {@link #paintBackground(Graphics)}</li>
   * <li>Each Row is then painted from left to right. See {@link #paintRowData(Graphics, ViewCellData.CellRow)}</li>
   * </ul>
   */
  @Override
  public void paint(Graphics g) {
    // Background goes first so the column text and images are drawn over the gradient.
    paintBackground(g);
    paintRowData(g, getRowData());
  }

  /**
   * Sets the {@link #isFirst_} flag. This information is necessary for proper paint outcome.
   */
  public void setIsFirst(boolean isFirst) {
    isFirst_ = isFirst;
  }

  /**
   * Retrieves the {@link DtvGroupingList} that this object is a component of.
   */
  protected DtvGroupingList<ListHeader, Group<GroupHeader, GroupItem>> getList() {
    Container parent;
    // Walks up the ancestors until a DtvGroupingList is found. Returns null when the item is not
    // inside one.
    for (parent = getParent(); parent != null && !(parent instanceof DtvGroupingList<?, ?>); parent = parent
        .getParent()) {
    }
    return (DtvGroupingList<ListHeader, Group<GroupHeader, GroupItem>>) parent;
  }

  /**
   * Implementation to retrieve the {@link ViewCellData.CellRow} data that corresponds to this GroupItem.
   */
  protected abstract ViewCellData.CellRow getRowData();

  /**
   * Paints the background of this GroupItem. This paint method applies and draws a gradient to its background.
   */
  protected void paintBackground(Graphics g) {

    DtvGroupingList list = getList();
    Color c1 = null;
    Color c2 = null;
    // Only the selected item gets a background. Otherwise nothing is filled and, being non-opaque,
    // the parent shows through.
    if ((list != null) && (list.getSelectedComponent() != null) && list.getSelectedComponent().equals(this)) {
      c1 = selectionBackground1;
      c2 = selectionBackground2;

      Graphics2D g2 = (Graphics2D) g;

      // Vertical gradient, from the first selection colour at the top to the second at the bottom
      // edge.
      GradientPaint paint = new GradientPaint(0, 0, c1, 0, getHeight(), c2);
      g2.setPaint(paint);

      // Inset by one pixel on every side.
      g.fillRect(1, 1, getWidth() - 2, getHeight() - 2);

      // Expects the grandparent to be the owning Group.
      Group group = (Group) this.getParent().getParent();
      // The expansion triangle is drawn only on the first item of an expanded group.
      if (group.isExpanded() && this.isFirst()) {
        paintExpanded(group, g);
      }
    }

  }

  protected void paintExpanded(Group group, Graphics g) {
    g.setColor(group.getHeader().isPressed() ? GroupHeader.background_.darker() : GroupHeader.background_);
    Shape triangle = UIShape.FLIPPED_TRIANGLE.getShape(Group.expanded_);
    Graphics2D g2d = ((Graphics2D) g);
    // The translation is undone afterwards so later painting with this Graphics is not shifted.
    g2d.translate(Group.expandedX_, 0);
    g2d.fill(triangle);
    g2d.translate(-Group.expandedX_, 0);
  }

  /**
   * Paints the {@link Image} image for this GroupItem. The image is scaled down, if necessary, to fit within the
   * supplied margins, and aligned horizontally according to the supplied alignment parameter.
   */
  protected void paintImage(Graphics g, Image img, Insets margins, int alignment) {

    int availableHeight = getHeight() - margins.top - margins.bottom;
    int availableWidth = getWidth() - margins.right - margins.left;

    // Images are only scaled down, never up. Each side is clamped on its own, so the aspect ratio
    // can change. For example, a 100x20 image in a 60x30 area becomes 60x20.
    if (img.getHeight(null) > availableHeight || img.getWidth(null) > availableWidth) {
      img = img.getScaledInstance(Math.min(img.getWidth(null), availableWidth),
          Math.min(img.getHeight(null), availableHeight), Image.SCALE_SMOOTH);
    }

    // Centres vertically. For example, a 20px image in 39px of space gives round(9.5) = 10 below
    // the top margin.
    int y = margins.top + (int) Math.round((availableHeight - img.getHeight(null)) / 2.0);
    int x = margins.left;
    switch (alignment) {
      case SwingConstants.LEFT:
        break;
      case SwingConstants.CENTER:
        x = margins.left + (int) Math.round((availableWidth - img.getWidth(null)) / 2.0);
        break;
      case SwingConstants.RIGHT:
        x = getWidth() - margins.right - img.getWidth(null);
        break;
      // Any other alignment, such as LEADING, is drawn at the left margin.
      default:
        x = margins.left;
        break;
    }

    g.drawImage(img, x, y, null);
  }

  /**
   * The {@link ViewCellData.CellRow} data is then outputted to the screen, supplying the necessary
   * {@link RendererData} to the {@link IRenderer} implementation.
   */
  protected void paintRowData(Graphics g, ViewCellData.CellRow rowData) {

    int availableWidth = getWidth() - DtvGroupingList.MARGIN.left - DtvGroupingList.MARGIN.right;

    for (int i = 0; i < rowData.getColumnCount(); i++) {
      ViewCellData.CellColumn column = rowData.getCellColumn(i);
      // Relative values are fractions of availableWidth. For example, with 400px, start 0.25 and
      // width 0.5 give x=100 and width=200, so the margins become left MARGIN.left+100 and right
      // MARGIN.right+100.
      int width = Math.round(column.getRelativeWidth() * availableWidth);
      int x = Math.round(column.getRelativeStartPosition() * availableWidth);

      margin_.top = DtvGroupingList.MARGIN.top;
      margin_.bottom = DtvGroupingList.MARGIN.bottom;
      margin_.left = DtvGroupingList.MARGIN.left + x;
      margin_.right = DtvGroupingList.MARGIN.right + availableWidth - x - width;
      // Columns holding only an icon are drawn as an image, all others as text
      if (column.getText() == null && column.getImageIcon() != null) {
        paintImage(g, column.getImageIcon().getImage(), margin_, column.getHorizontalAlignment());
      }
      else {
        data_.setText(column.getDisplayText());
        data_.setFont(column.getFont());
        data_.setHorizontalAlignment(column.getHorizontalAlignment());
        data_.setHorizontalTextPosition(column.getHorizontalAlignment());
        data_.setVerticalAlignment(SwingConstants.CENTER);
        data_.setVerticalTextPosition(SwingConstants.CENTER);
        data_.setMargin(margin_);
        Color c = colorTextGroupListBlack;
        DtvGroupingList list = getList();
        if (list != null && list.getSelectedComponent() != null && list.getSelectedComponent().equals(this)) {
          c = colorWhiteText;
        }
        data_.setColor(c);
        // The renderer receives the full component bounds. margin_ is what confines the text to
        // this column.
        renderer_.paint(g, this, data_, 0, 0, getWidth(), getHeight(), null);
      }
    }
  }

}
