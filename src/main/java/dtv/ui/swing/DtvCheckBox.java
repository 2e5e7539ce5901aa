/*
 * Check box whose enabled state combines two flags, one set by setEnabled and one by
 * setModelEnabled. Each setter records its own flag, then calls the protected setEnabled(), which
 * passes their AND to JCheckBox. Properties are looked up from DtvUIManager by component ID at
 * construction.
 */
package dtv.ui.swing;

import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.DtvUIManager;
import dtv.ui.IComponent;
import dtv.ui.IModelEnabled;

import javax.swing.JCheckBox;

/**
 * DTV specific check box class extending the Swing <code>JCheckBox</code> class.
 */
public class DtvCheckBox extends JCheckBox implements IComponent, IModelEnabled {
   private static final long serialVersionUID = 1L;
   public static final String UI_CLASS_ID = "DtvCheckBox";
   public static final ComponentID DEFAULT_ID = new ComponentID("CheckBox");

   private final ComponentID id_;
   private final ComponentPropertySet properties_;
   /**
    * Both flags start true, so a new box is enabled until either setter clears one.
    */
   private boolean modelEnabled_ = true;
   private boolean componentEnabled_ = true;

   public DtvCheckBox() {
      this(DEFAULT_ID);
   }

   public DtvCheckBox(ComponentID argId) {
      id_ = argId;
      properties_ = DtvUIManager.getPropertySet(id_);
      initUI();
   }

   /**
    * {@inheritDoc}
    */
   public ComponentID getID() {
      return id_;
   }

   /**
    * {@inheritDoc}
    */
   public ComponentPropertySet getPropertySet() {
      return properties_;
   }

   /**
    * {@inheritDoc}
    */
   public String getUIClassID() {
      return UI_CLASS_ID;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void setEnabled(boolean argEnabled) {
      componentEnabled_ = argEnabled;
      setEnabled();
   }

   /**
    * {@inheritDoc}
    */
   public void setModelEnabled(boolean argEnabled) {
      modelEnabled_ = argEnabled;
      setEnabled();
   }

   /**
    * Empty hook, called from the constructor once id_ and properties_ are set; subclasses override
    * it to build their look.
    */
   protected void initUI() {

   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected String paramString() {
      return id_ + super.paramString();
   }

   protected void setEnabled() {
      // Example: setModelEnabled(false) then setEnabled(true) still leaves the box disabled, since
      // false && true is false.
      boolean enabled = modelEnabled_ && componentEnabled_;
      super.setEnabled(enabled);
   }
}
