package dtv.ui.def;

import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.ComponentPropertySetMap;
import dtv.ui.IComponentUIDefinition;
import dtv.ui.StringObjectPair;
import dtv.ui.renderer.CuttingTextRenderer;
import dtv.ui.renderer.PaintRenderer;
import dtv.ui.renderer.ScaledImageRenderer;
import dtv.ui.renderer.WrappingTextRenderer;
import dtv.ui.swing.DtvTabbedPane;

import java.awt.Color;
import java.awt.Font;

/**
 * Definition of {@link DtvTabbedPane}.
 */
public class DtvTabbedPaneDefinition implements IComponentUIDefinition {

  /**
   * Only the default and large-text sets are registered here. The colour variants are protected
   * builders that are not placed in this map.
   */
  private final ComponentPropertySetMap propertySetMap_ = new ComponentPropertySetMap();

  /**
   * Constructs a DtvTabbedPaneDefinition.
   */
  public DtvTabbedPaneDefinition() {
    propertySetMap_.putPropertySet(DtvTabbedPane.DEFAULT_ID, getDefaultPropertySet());
    propertySetMap_.putPropertySet(DtvTabbedPane.LARGE_TEXT_ID, getLargeTextPropertySet());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ComponentPropertySet getPropertySet(ComponentID id) {
    return propertySetMap_.getPropertySet(id);
  }

  /**
   * Constructs and returns a new ComponentPropertySet with property values for the blue root
   * tabbed pane.
   * 
   * @return a new ComponentPropertySet instance
   */
  protected ComponentPropertySet getBluePropertySet() {
    // This replaces only the pane background. Unlike the image-based colour variants, it paints a
    // solid colour.
    ComponentPropertySet propertySet = getDefaultPropertySet();
    Color colorFullScreenFormBlue = UIRM.getRGBColor("_colorFullScreenFormBlue");
    propertySet.put(new StringObjectPair("paneNormal", new PaintRenderer.UIResource(
        colorFullScreenFormBlue)));
    return propertySet;
  }

  /**
   * Constructs and returns a new ComponentPropertySet with the default property sets for a Root
   * Tabbed Pane.
   * 
   * @return a new ComponentPropertySet instance
   */
  protected ComponentPropertySet getDefaultPropertySet() {
    // All resources are looked up on each call, so each returned set holds its own renderer
    // instances.
    Font tabFont = UIRM.getFont("_fontControlMedium");
    // These image entries are passed to the renderers as resource names, while the colour variants
    // pass loaded images.
    String paneNormal = UIRM.getString("_imageRootTabPaneNormal");
    String paneDisabled = UIRM.getString("_imageRootTabPaneDisabled");
    Color tabDeselectedFontColor = UIRM.getRGBColor("_colorFormTabTextDeselected");
    String tabCounterBackground = UIRM.getString("_imageTabCounterBackground");
    ComponentPropertySet properties = new ComponentPropertySet();
    properties.setOpaque(false);
    // Both tab text renderers capture tabFont at this point. A later change to the "font" entry
    // does not change them.
    properties.put(new StringObjectPair("tabTextSelected",
        new WrappingTextRenderer.UIResource(Color.WHITE, tabFont)));
    properties.put(new StringObjectPair("tabTextDeselected",
        new WrappingTextRenderer.UIResource(tabDeselectedFontColor, tabFont)));
    properties.put(new StringObjectPair("paneNormal",
        new ScaledImageRenderer.UIResource(paneNormal)));
    properties.put(new StringObjectPair("paneDisabled",
        new ScaledImageRenderer.UIResource(paneDisabled)));
    properties.put(new StringObjectPair("formTabCounterBackground",
        new ScaledImageRenderer.UIResource(tabCounterBackground)));
    properties.put(new StringObjectPair("tabCounterText",
        new CuttingTextRenderer.UIResource(Color.WHITE, tabFont)));
    properties.put(new StringObjectPair("font", tabFont));
    properties.put(new StringObjectPair("enableTabCounters", true));
    return properties;
  }

  /**
   * Constructs and returns a new ComponentPropertySet with property values for the green root
   * tabbed pane.
   * 
   * @return a new ComponentPropertySet instance
   */
  protected ComponentPropertySet getGreenPropertySet() {
    ComponentPropertySet propertySet = getDefaultPropertySet();
    // Only paneNormal is replaced. The disabled image, the text renderers and the tab counters
    // keep their default values.
    propertySet.put(new StringObjectPair("paneNormal",
        new ScaledImageRenderer.UIResource(UIRM.getImage("_imageRootPaneGreen"))));
    return propertySet;
  }

  /**
   * Constructs and returns a new ComponentPropertySet with property values for the orange root
   * tabbed pane.
   * 
   * @return a new ComponentPropertySet instance
   */
  protected ComponentPropertySet getOrangePropertySet() {
    ComponentPropertySet propertySet = getDefaultPropertySet();
    propertySet.put(new StringObjectPair("paneNormal",
        new ScaledImageRenderer.UIResource(UIRM.getImage("_imageRootTabPaneOrange"))));
    return propertySet;
  }

  /**
   * Constructs and returns a new ComponentPropertySet with property values for the pink root tabbed
   * pane.
   * 
   * @return a new ComponentPropertySet instance
   */
  protected ComponentPropertySet getPinkPropertySet() {
    ComponentPropertySet propertySet = getDefaultPropertySet();
    // The image key is used exactly as it stands for this variant.
    propertySet.put(new StringObjectPair("paneNormal",
        new ScaledImageRenderer.UIResource(UIRM.getImage("_imageRootTabPanePurple"))));
    return propertySet;
  }

  /**
   * Constructs and returns a new ComponentPropertySet with property values for the teal root tabbed
   * pane.
   * 
   * @return a new ComponentPropertySet instance
   */
  protected ComponentPropertySet getTealPropertySet() {
    ComponentPropertySet propertySet = getDefaultPropertySet();
    propertySet.put(new StringObjectPair("paneNormal",
        new ScaledImageRenderer.UIResource(UIRM.getImage("_imageRootTabPaneTeal"))));
    return propertySet;
  }

  /**
   * Return a property set for large tabs.
   * 
   * @return the property set.
   */
  private ComponentPropertySet getLargeTextPropertySet() {
    ComponentPropertySet properties = getDefaultPropertySet();
    // Only the "font" entry becomes extra large. The tab text renderers still hold the medium font
    // taken in getDefaultPropertySet.
    properties.put(new StringObjectPair("font",
        UIRM.getFont("_fontControlXLarge")));
    properties.put(new StringObjectPair("noTabMargin", Boolean.TRUE));
    return properties;
  }

}
