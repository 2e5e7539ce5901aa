package dtv.ui.def;

import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.ComponentPropertySetMap;
import dtv.ui.IComponentUIDefinition;
import dtv.ui.StringObjectPair;
import dtv.ui.UIResourceManager;
import dtv.ui.swing.DtvScrollPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

/**
 * Definition of {@link DtvScrollPane}.
 */
public class DtvScrollPaneDefinition implements IComponentUIDefinition {

  /**
   * Maps each DtvScrollPane component ID to its property set. It is filled once in the constructor
   * and only read after that.
   */
  private final ComponentPropertySetMap propertySetMap_ = new ComponentPropertySetMap();

  /**
   * Key for specifying the JScrollPane vertical scroll bar policy that disables display of the
   * vertical scroll bar.
   */
  public static final String NO_VERTICAL_SCROLL_BAR_PROPERTY = "NO_VERTICAL_SCROLL_BAR";

  /**
   * A {@link StringObjectPair} where the {@value DtvScrollPaneDefinition#NO_VERTICAL_SCROLL_BAR_PROPERTY}
   * maps to {@link ScrollPaneConstants#VERTICAL_SCROLLBAR_NEVER}.
   */
  public static final StringObjectPair NO_VERTICAL_SCROLL_BAR = new StringObjectPair(
      NO_VERTICAL_SCROLL_BAR_PROPERTY, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

  /**
   * Key for specifying the JScrollPane horizontal scroll bar policy that disables display of the
   * horizontal scroll bar.
   */
  public static final String NO_HORIZONTAL_SCROLL_BAR_PROPERTY = "NO_HORIZONTAL_SCROLL_BAR";

  /**
   * A {@link StringObjectPair} where the {@value DtvScrollPaneDefinition#NO_HORIZONTAL_SCROLL_BAR_PROPERTY}
   * maps to {@link ScrollPaneConstants#HORIZONTAL_SCROLLBAR_NEVER}.
   */
  public static final StringObjectPair NO_HORIZONTAL_SCROLL_BAR = new StringObjectPair(
      NO_HORIZONTAL_SCROLL_BAR_PROPERTY, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

  /**
   * key for specifying whether the scroll pane will have a border that affects the insets. The
   * property value will have a type of Boolean.
   */
  public static final String HAS_NO_BORDER = "hasNoBorder";

  /**
   * key for setting the scroll border explicitly. This will be a Border.
   */
  public static final String SCROLL_BORDER = "scrollBorder";

  /**
   * key for arrowsScrollBy amount value. This value is put as an Integer.
   */
  public static final String ARROWS_SCROLL_BY = "arrowsScrollBy";

  /**
   * Constructs a DtvScrollPaneDefinition.
   */
  public DtvScrollPaneDefinition() {
    // Each getter builds a new set, so the no-bars, icon-list and back-office variants can change
    // their copies without altering the default set registered here.
    propertySetMap_.putPropertySet(DtvScrollPane.DEFAULT_ID, getDefaultPropertySet());
    propertySetMap_.putPropertySet(DtvScrollPane.ENCLOSED_ID, getEnclosedPropertySet());
    propertySetMap_.putPropertySet(DtvScrollPane.HEADER_FOOTER_ID, getHeaderFooterPropertySet());
    propertySetMap_.putPropertySet(DtvScrollPane.SCROLL_NO_BARS_ID, getScrollNoBarsPropertySet());
    propertySetMap_.putPropertySet(DtvScrollPane.SCROLL_ICON_LIST_ID,
        getScrollIconListPropertySet());
    propertySetMap_.putPropertySet(DtvScrollPane.SCROLL_BACK_OFFICE_ID,
        getBackOfficeScrollPropertySet());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ComponentPropertySet getPropertySet(ComponentID id) {
    return propertySetMap_.getPropertySet(id);
  }

  /**
   * Sets up the property set for a back office scroll pane
   * 
   * @return A new ComponentPropertySet
   */
  private ComponentPropertySet getBackOfficeScrollPropertySet() {
    // This starts from the no-bars set, which itself starts from the default set. The scroll bars
    // stay hidden and the border is empty, and only the arrow step is put again with a back-office
    // row height.
    ComponentPropertySet properties = getScrollNoBarsPropertySet();
    properties.put(new StringObjectPair(ARROWS_SCROLL_BY, UIResourceManager.getInstance()
        .getInt("_minimumListCellBackOfficeHeight")));
    return properties;
  }

  /**
   * Constructs and returns a new {@link ComponentPropertySet}.
   * 
   * @return the property set.
   */
  private ComponentPropertySet getDefaultPropertySet() {
    ComponentPropertySet properties = new ComponentPropertySet();
    properties.setOpaque(false);
    // An empty border gives zero insets, so the viewport fills the whole pane.
    properties.put(new StringObjectPair("border", BorderFactory
        .createEmptyBorder()));
    properties.put(new StringObjectPair(ARROWS_SCROLL_BY, UIResourceManager.getInstance()
        .getInt("_defaultScrolUnitIcrement")));
    return properties;
  }

  /**
   * Constructs and returns a new {@link ComponentPropertySet} with property values for a DTV
   * Scroll Pane using the "enclosed" border.
   * 
   * @return the property set.
   * @see DtvScrollPane#ENCLOSED_ID
   */
  private ComponentPropertySet getEnclosedPropertySet() {
    ComponentPropertySet properties = new ComponentPropertySet();
    properties.setOpaque(false);
    // EnclosingBorder reports the same 1-pixel insets as HeaderFooterBorder, so content sits in
    // the same place under either ID.
    properties.put(new StringObjectPair("border", new EnclosingBorder()));
    properties.put(new StringObjectPair(ARROWS_SCROLL_BY, UIResourceManager.getInstance()
        .getInt("_defaultScrolUnitIcrement")));
    return properties;
  }

  /**
   * Returns the property set for the header-footer UI.
   * 
   * @return a new ComponentPropertySet
   */
  private ComponentPropertySet getHeaderFooterPropertySet() {
    ComponentPropertySet properties = new ComponentPropertySet();
    properties.setOpaque(false);
    properties.put(new StringObjectPair("border", new HeaderFooterBorder()));
    properties.put(new StringObjectPair(ARROWS_SCROLL_BY, UIResourceManager.getInstance()
        .getInt("_defaultScrolUnitIcrement")));
    return properties;
  }

  /**
   * Sets up the property set for using a scroll pane to display a list of icons
   * 
   * @return A new ComponentPropertySet
   */
  private ComponentPropertySet getScrollIconListPropertySet() {
    // This builds on the no-bars set, so both scroll bars stay hidden. HAS_NO_BORDER is put again
    // as false, and an explicit line border in the list border colour is supplied under
    // SCROLL_BORDER.
    ComponentPropertySet properties = getScrollNoBarsPropertySet();
    properties.put(new StringObjectPair(HAS_NO_BORDER, Boolean.valueOf(false)));
    properties.put(new StringObjectPair(SCROLL_BORDER, BorderFactory.createLineBorder(UIResourceManager
        .getInstance().getRGBColor("_colorListBorder"))));
    // The arrows step by one icon-list cell height instead of the default unit increment.
    properties.put(new StringObjectPair(ARROWS_SCROLL_BY, UIResourceManager.getInstance()
        .getInt("_minimumIconListCellHeight")));
    return properties;
  }

  /**
   * Gets the property set for a scroll pane without scroll bars
   * 
   * @return A new ComponentPropertySet
   */
  private ComponentPropertySet getScrollNoBarsPropertySet() {
    ComponentPropertySet properties = getDefaultPropertySet();
    properties.put(NO_HORIZONTAL_SCROLL_BAR);
    properties.put(NO_VERTICAL_SCROLL_BAR);
    // This set is true here, and the icon-list set built on top of it puts it again as false.
    properties.put(new StringObjectPair(HAS_NO_BORDER, Boolean.valueOf(true)));
    return properties;
  }

  /**
   * A custom border for DtvScrollPane that paints 1px line at the top and bottom, as well as
   * vertical lines at the left and right margins.
   * 
   * @see #getEnclosedPropertySet()
   * @see DtvScrollPane#ENCLOSED_ID
   */
  private static class EnclosingBorder extends HeaderFooterBorder {

    /**
     * Constructs an EnclosingBorder.
     */
    private EnclosingBorder() {
      super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
      // The superclass sets the colour before drawing the top and bottom lines, so it must run
      // first. The two side lines below reuse that colour.
      super.paintBorder(c, g, x, y, w, h);
      // The right edge sits at x + w - 1. For example, with x = 0 and w = 100 the lines are drawn
      // at columns 0 and 99.
      g.drawLine(x, y, x, y + h - 1);
      g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
    }

  }

  /**
   * A custom border for DtvScrollPane that paints 1px line at the top and bottom.
   * 
   * @see #getHeaderFooterPropertySet()
   */
  private static class HeaderFooterBorder implements Border, UIResource {

    /**
     * One instance is returned to every caller. All four sides are 1 pixel, including left and
     * right where this class draws nothing, so both border kinds lay out content identically.
     */
    private static final Insets insets_ = new Insets(1, 1, 1, 1);

    /**
     * {@inheritDoc}
     */
    @Override
    public Insets getBorderInsets(Component c) {
      return insets_;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isBorderOpaque() {
      return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
      // The border is drawn in the component's foreground colour while it is enabled and in gray
      // while it is disabled.
      g.setColor(c.isEnabled() ? c.getForeground() : Color.GRAY);
      // The last pixel is at x + w - 1 and y + h - 1 because drawLine includes both end points.
      g.drawLine(x, y, x + w - 1, y);
      g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
    }

  }

}
