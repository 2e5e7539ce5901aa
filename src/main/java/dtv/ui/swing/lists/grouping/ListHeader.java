package dtv.ui.swing.lists.grouping;

import dtv.ui.IRenderer;
import dtv.ui.IUIResourceManager;
import dtv.ui.RendererData;
import dtv.ui.UIResourceManager;
import dtv.ui.layout.ViewCellData;
import dtv.ui.renderer.CuttingTextRenderer;
import dtv.ui.renderer.WrappingTextRendererWithoutCaching;
import dtv.ui.touch.ISwipable;
import dtv.ui.touch.ITouchReady;
import dtv.ui.touch.SwipableDecorator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/** 
 * The ListHeader defines an optional banner and a header row for your list. It's intended to
 * be subclassed.
 *
 */
public abstract class ListHeader
  extends JComponent
  implements IGroupingListHeader, ITouchReady {

  /**
   * Keys of the map returned by getBannerData.
   */
  public static final String BANNER_IMAGE = "BannerImage";
  public static final String BANNER_COLOR = "BannerColor";
  public static final String BANNER_TEXT = "BannerText";

  private static final IUIResourceManager UIRM = UIResourceManager.getInstance();
  private static final int bannerHeight_ = UIRM.getInt("_groupListBannerHeight");
  private static final int headerHeight_ = UIRM.getInt("_groupListHeaderHeight");
  private static final Color headerBg_ = UIRM.getRGBColor("_colorListHeaderBackground");
  private static final Color bannerTextColor_ = UIRM.getRGBColor("_colorText");
  private static final Font bannerFont_ = UIRM.getFont("_fontGroupListBanner");

  private static final Color headerTextColor_ = UIRM.getRGBColor("_colorText");
  private static final Font headerFont_ = UIRM.getFont("_fontGroupListHeader");

  private static final Color groupListBorder_ = UIRM.getRGBColor("_colorGroupListBorder");
  private static final Color defaultBorderColor_ = UIRM
      .getRGBColor("_colorBorder");

  private static final Image sortArrowAscending_ = UIRM.getImage("_imageSortArrowAscending");

  private static final Image sortArrowDescending_ = UIRM.getImage("_imageSortArrowDescending");
  private static final long serialVersionUID = 1L;

  private IRenderer bannerTextRenderer = new WrappingTextRendererWithoutCaching(bannerTextColor_, bannerFont_);
  private IRenderer renderer_ = new CuttingTextRenderer(headerTextColor_, headerFont_);
  private RendererData data_ = new RendererData();
  private Insets margin_ = new Insets(0, 0, 0, 0);
  private Dimension size_ = new Dimension();
  private ISwipable swipable_;

  private boolean isSwipeEnabled_;

  /**
   * -1 means no column is pressed or sorted.
   */
  private int pressedColumn_ = -1;
  private int sortedColumn_ = -1;
  private boolean descending_;

  public ListHeader() {
    setOpaque(false);

    swipable_ = SwipableDecorator.makeSwipable(this);
    // isSwipeEnabled_ starts false, so this call registers the swipable exactly once.
    setSwipeEnabled(true);
  }

  /**
   * Return the desired banner height, 0 without banner data
   */
  public int getBannerHeight() {
    return (hasBanner()) ? bannerHeight_ : 0;
  }

  /**
   * Retrieve the column number under the mouse click location
   */
  public int getColumnNumberForEvent(MouseEvent evt) {
    // Uses the same column geometry as paintRowData, so clicks map onto the drawn columns.
    int availableWidth = getWidth() - DtvGroupingList.MARGIN.left - DtvGroupingList.MARGIN.right;
    ViewCellData.CellRow rowData = getRowData();

    for (int i = 0; i < rowData.getColumnCount(); i++) {

      ViewCellData.CellColumn column = rowData.getCellColumn(i);
      int width = Math.round(column.getRelativeWidth() * availableWidth);
      int x = Math.round(column.getRelativeStartPosition() * availableWidth);

      // Both edges are inclusive, so a click on a shared boundary goes to the lower-numbered
      // column.
      if (evt.getX() >= x && evt.getX() <= x + width) {
        return i;
      }
    }

    // -1 when the click lies outside every column.
    return -1;
  }

  /**
   * Returns the height to use in calculations {@inheritDoc}
   * 
   * @see javax.swing.JComponent#getPreferredSize()
   */
  public Dimension getPreferredSize() {
    // The same Dimension instance is returned on every call. Callers must not keep or modify it.
    if (getParent() != null) {
      getParent().getSize(size_);
      // Width follows the parent. Height adds the banner only when banner data is present.
      size_.height = (hasBanner()) ? bannerHeight_ + headerHeight_ : headerHeight_;
    }
    else {
      // Without a parent the preferred size is 0x0.
      size_.width = 0;
      size_.height = 0;
    }

    return size_;
  }

  /** Retrieve the column number that is currently being dragged */
  public int getPressedColumn() {
    return pressedColumn_;
  }

  /**
   * Retrieve the column that is being sorted in the list, or -1 if none.
   */
  public int getSortedColumn() {
    return sortedColumn_;
  }

  public final ISwipable getSwipable() {
    return swipable_;
  }

  /** Flag indicating if the column is currently sorted descending */
  public boolean isSortedDescending() {
    return descending_;
  }

  public final boolean isSwipeEnabled() {
    return isSwipeEnabled_;
  }

  /**
   * <ul>
   * <li>A banner is painted first iff <code>{@link #getBannerData()} != null</code></li>
   * <li>Header background. See {@link #paintListHeader(Graphics)}</li>
   * <li>The name of each column is drawn. See {@link #paintRowData(Graphics, ViewCellData.CellRow)}</li>
   * </ul>
   */
  public void paint(Graphics g) {

    if (hasBanner()) {
      paintBanner(g);
    }
    paintListHeader(g);

  }

  /** Sets the column number that is currently selected/dragged */
  public void setPressedColumn(int argColumn) {
    pressedColumn_ = argColumn;
  }

  /** Set the column inside the list header which is the sort column */
  public void setSortedColumn(int column, boolean descending) {
    sortedColumn_ = column;
    descending_ = descending;
  }

  public final void setSwipeEnabled(boolean isSwipeEnabled) {
    // Acts only on a real change, so repeated calls never register or deregister twice.
    if (isSwipeEnabled != isSwipeEnabled_) {
      isSwipeEnabled_ = isSwipeEnabled;
      if (isSwipeEnabled) {
        swipable_.register();
      }
      else {
        swipable_.deregister();
      }
    }
  }

  /**
   * Retrieves the banner data to be drawn
   */
  protected abstract Map<String, Object> getBannerData();

  /**
   * Returns the row data that is output in the list header
   */
  protected abstract ViewCellData.CellRow getRowData();

  protected final boolean hasBanner() {
    return getBannerData() != null;
  }

  protected void paintBanner(Graphics g) {
    String text = (String) getBannerData().get(BANNER_TEXT);
    // The "background" entry is dereferenced without a check, so banner data must always carry a
    // renderer under that key.
    IRenderer bgRenderer = ((IRenderer) getBannerData().get("background"));
    bgRenderer.paint(g, this, null, 0, 0, getWidth(), bannerHeight_, null);
    if (text != null) {
      margin_.left = DtvGroupingList.MARGIN.left;
      margin_.top = 0;
      // Confines the banner text vertically to the banner strip.
      margin_.bottom = getHeight() - bannerHeight_;
      margin_.right = DtvGroupingList.MARGIN.right;

      data_.setMargin(margin_);
      data_.setText(text);
      data_.setFont(bannerFont_);
      data_.setHorizontalAlignment(SwingConstants.LEFT);
      data_.setHorizontalTextPosition(SwingConstants.LEFT);
      data_.setVerticalAlignment(SwingConstants.CENTER);
      data_.setVerticalTextPosition(SwingConstants.CENTER);
      bannerTextRenderer.paint(g, this, data_, 0, 0, getWidth(), getHeight(), null);
    }

  }

  protected void paintListHeader(Graphics g) {
    int bannerHeight = getBannerHeight();
    // There are two borders; one for the list header and one for the list contents.
    // The one from the header is purely decorative.
    g.setColor(groupListBorder_);
    // Draw the left border
    g.drawLine(0, bannerHeight, 0, getHeight());
    // Draw the right border
    g.drawLine(getWidth() - 1, bannerHeight, getWidth() - 1, getHeight());

    // Fill the remaining positions with the header background
    g.setColor(headerBg_);
    // Fills between the two outer border lines.
    g.fillRect(1, bannerHeight, getWidth() - 2, getHeight() - bannerHeight);

    // Add a light text border to the header bg
    g.setColor(defaultBorderColor_);
    // Draw the left border
    g.drawLine(1, bannerHeight, 1, getHeight() - 1);
    // Draw the right border
    g.drawLine(getWidth() - 2, bannerHeight, getWidth() - 2, getHeight() - 1);
    // Draw the top border
    g.drawLine(1, bannerHeight, getWidth() - 2, bannerHeight);
    // Draw the bottom border
    g.drawLine(1, getHeight() - 1, getWidth() - 2, getHeight() - 1);

    paintRowData(g, getRowData());
  }

  protected void paintRowData(Graphics g, ViewCellData.CellRow rowData) {

    int bannerHeight = getBannerHeight();
    int availableWidth = getWidth() - DtvGroupingList.MARGIN.left - DtvGroupingList.MARGIN.right;

    for (int i = 0; i < rowData.getColumnCount(); i++) {
      ViewCellData.CellColumn column = rowData.getCellColumn(i);
      int width = Math.round(column.getRelativeWidth() * availableWidth);
      int x = Math.round(column.getRelativeStartPosition() * availableWidth);

      // The top margin pushes the header text below the banner strip.
      margin_.top = bannerHeight;
      margin_.bottom = DtvGroupingList.MARGIN.bottom;
      margin_.left = DtvGroupingList.MARGIN.left + x;
      margin_.right = DtvGroupingList.MARGIN.right + availableWidth - x - width;

      // data_ is shared, so the image must be cleared for unsorted columns, or an arrow would
      // carry over to them.
      if (i == getSortedColumn()) {
        Image img = sortArrowAscending_;
        if (isSortedDescending()) {
          img = sortArrowDescending_;
        }
        data_.setImage(img);
      }
      else {
        data_.setImage(null);
      }

      data_.setText(column.getDisplayText());
      data_.setFont(headerFont_);
      data_.setHorizontalAlignment(column.getHorizontalAlignment());
      data_.setHorizontalTextPosition(column.getHorizontalAlignment());
      data_.setVerticalAlignment(SwingConstants.CENTER);
      data_.setVerticalTextPosition(SwingConstants.CENTER);
      data_.setMargin(margin_);
      renderer_.paint(g, this, data_, 0, 0, getWidth(), getHeight(), null);

      // Separators are drawn at each column's start, so none appears before the first column.
      if (i != 0) {
        // draw border
        g.setColor(defaultBorderColor_);
        g.drawLine(x, bannerHeight, x, getHeight() - 1);
      }

    }
  }
}
