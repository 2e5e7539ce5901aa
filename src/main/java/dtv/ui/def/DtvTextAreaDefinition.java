/*
 * Builds the style properties for a text area and serves them by component id. The constructor
 * builds one property set and stores it under the default id, and each later lookup reads from
 * that map. The set makes the area opaque, with a white background in its normal, disabled and
 * focused states.
 */
package dtv.ui.def;

import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.ComponentPropertySetMap;
import dtv.ui.IComponentUIDefinition;
import dtv.ui.StringObjectPair;
import dtv.ui.renderer.PaintRenderer;
import dtv.ui.swing.DtvTextArea;

import java.awt.Color;

/**
 * {@link DtvTextArea} definition.
 */
public class DtvTextAreaDefinition implements IComponentUIDefinition {

  private final ComponentPropertySetMap propertySetMap_ = new ComponentPropertySetMap();

  /**
   * Constructs a DtvTextAreaDefinition.
   */
  public DtvTextAreaDefinition() {
    propertySetMap_.putPropertySet(DtvTextArea.DEFAULT_ID, getDefaultPropertySet());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ComponentPropertySet getPropertySet(ComponentID id) {
    return propertySetMap_.getPropertySet(id);
  }

  /**
   * Constructs and returns a new {@link ComponentPropertySet} with property values for DTVTextArea.
   * 
   * @return a new {@link ComponentPropertySet} instance
   */
  private ComponentPropertySet getDefaultPropertySet() {
    ComponentPropertySet properties = new ComponentPropertySet();
    // Being opaque tells Swing the area paints its whole bounds, so nothing behind it is drawn
    // first.
    properties.setOpaque(true);
    properties.put(new StringObjectPair("background", new PaintRenderer.UIResource(
        Color.WHITE)));
    // The disabled and focused states use the same white, so the background does not change when
    // the area is disabled or takes focus.
    properties.put(new StringObjectPair("backgroundDisabled",
        new PaintRenderer.UIResource(Color.WHITE)));
    properties.put(new StringObjectPair("backgroundFocused",
        new PaintRenderer.UIResource(Color.WHITE)));
    return properties;
  }

}
