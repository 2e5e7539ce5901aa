package dtv.ui.swing;

import dtv.ui.ComponentID;

import javax.swing.Action;

/**
 * DTV specific button class extending <code>DtvButton</code>, rendered by its own look and feel class.
 */
public class DtvButton2 extends DtvButton {
   private static final long serialVersionUID = 4303808166259867437L;

   /**
    * Hides DtvButton.UI_CLASS_ID, so the look and feel selects a separate UI delegate for this
    * class.
    */
   public static final String UI_CLASS_ID = "DtvButton2";

   /**
    * Creates a <code>DtvButton2</code> instance with default component ID.
    */
   public DtvButton2() {
      this(DEFAULT_ID, null/* action */);
   }

   /**
    * Creates a <code>DtvButton2</code> instance with specified action and default component ID.
    * @param action the action to execute when the button is clicked.
    */
   public DtvButton2(Action action) {
      this(DEFAULT_ID, action);
   }

   /**
    * Creates a <code>DtvButton2</code> instance with specified ID.
    * @param id the component ID
    */
   public DtvButton2(ComponentID id) {
      this(id, null);
   }

   /**
    * Creates a <code>DtvButton2</code> instance with specified ID and action.
    * @param id the component ID
    * @param action the action to execute when the button is clicked.
    */
   public DtvButton2(ComponentID id, Action action) {
      // All setup, including the property lookup by ID, happens in DtvButton; this class changes
      // only the UI class ID.
      super(id, action);

   }

   /**
    * Gets the name of the L&F class that renders this component.
    * @return the string "DtvButton2"
    */
   @Override
   public String getUIClassID() {
      return UI_CLASS_ID;
   }
}
