/*
 * Builds one opaque combo box property set under DtvComboBox.DEFAULT_ID, taking its enabled,
 * disabled and focused paints from the UIManager colors current when the definition is
 * constructed.
 */
package dtv.ui.def;

import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.ComponentPropertySetMap;
import dtv.ui.IComponentUIDefinition;
import dtv.ui.StringObjectPair;
import dtv.ui.renderer.PaintRenderer;
import dtv.ui.swing.DtvComboBox;

import javax.swing.UIManager;

public class DtvComboBoxDefinition implements IComponentUIDefinition {
   private final ComponentPropertySetMap propertySetMap_ = new ComponentPropertySetMap();

   public DtvComboBoxDefinition() {
      this.propertySetMap_.putPropertySet(DtvComboBox.DEFAULT_ID, this.getDefaultComboBoxPropertySet());
   }

   @Override
   public ComponentPropertySet getPropertySet(ComponentID id) {
      return this.propertySetMap_.getPropertySet(id);
   }

   private ComponentPropertySet getDefaultComboBoxPropertySet() {
      ComponentPropertySet properties = new ComponentPropertySet();
      properties.setOpaque(true);
      // UIManager.getColor returns null for a key the look and feel does not define, and that
      // value is passed to PaintRenderer as is.
      properties.put(new StringObjectPair("ENABLED", new PaintRenderer.UIResource(UIManager.getColor("ComboBox.background"))));
      properties.put(new StringObjectPair("DISABLED", new PaintRenderer.UIResource(UIManager.getColor("ComboBox.disabledBackground"))));
      properties.put(new StringObjectPair("FOCUSED", new PaintRenderer.UIResource(UIManager.getColor("ComboBox.focusedBackground"))));
      // searchable unless turned off by system property
      boolean searchable = !(Boolean.getBoolean("dtv.ui.def.DtvComboBoxDefinition.disableSearchable"));
      // Boolean.getBoolean is true only when the system property exists and equals "true",
      // ignoring case. Any other value leaves SEARCHABLE true, and the property is read once, at
      // construction.
      properties.put(new StringObjectPair("SEARCHABLE", Boolean.valueOf(searchable)));
      return properties;
   }
}
