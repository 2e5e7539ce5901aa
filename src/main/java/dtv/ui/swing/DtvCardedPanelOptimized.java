package dtv.ui.swing;

import dtv.ui.ComponentID;
import dtv.util.StringUtils;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JComponent;

/**
 * A <code>DtvPanelOptimized</code> that displays its child components in a carded interior panel.
 */
public class DtvCardedPanelOptimized extends DtvPanelOptimized implements ICardedPanel {

   private static final long serialVersionUID = 1L;

   public DtvCardedPanelOptimized() {
      super();
   }

   public DtvCardedPanelOptimized(ComponentID argId) {
      super(argId);
   }

   /**
    * Gets the child component that matches the specified constraint.
    * @param constraints the component String name
    * @return the <code>JComponent</code> that matches the name; null if no match found.
    */
   public JComponent getComponent(String constraints) {
      return getCardedInterior().getComponent(constraints);
   }

   /**
    * Determines whether a child component exists that matches the specified constraint.
    * @param name the component String name
    * @return true if the panel contains a component with the specified String name; otherwise false.
    */
   public boolean isContained(String name) {
      return getCardedInterior().isContained(name);
   }

   /**
    * Shows the named card if it should be visible.
    * @param component the component under consideration (ignored by this implementation)
    * @param componentName the component name
    * @param visible whether the component should be visible
    */
   public void setChildVisibility(Component component, String componentName, boolean visible) {
      // Show the card if it should be visible:
      if (visible) {
         // Hiding does nothing; a card is replaced only when another one is shown.
         show(componentName);
      }
   }

   /**
    * Shows the component with the specified constraints
    * @param constraints the component constraint
    * @return the <code>JComponent</code> that matches the name; null if no match found.
    */
   public JComponent show(String constraints) {
      return getCardedInterior().show(constraints);
   }

   /**
    * @postcondition <code>comp</code> is added to the interior panel as a lightweight
    * component and its constraints are assumed to be the key.
    */
   @Override
   protected void addImpl(Component comp, Object constraints, int index) {
      // The interior panel itself goes through the normal add path. Every other child is checked
      // here and added to the carded interior.
      if (comp != getInterior()) {
         if (constraints == null || StringUtils.isEmpty(constraints.toString())) {
            throw new IllegalArgumentException("Component must be bound to a specified string name!");
         }
         if (comp == null) {
            throw new IllegalArgumentException("Cannot add a null component!");
         } else if (!(comp instanceof JComponent)) {
            throw new IllegalArgumentException("Only lightweight JComponents can be added to this carded panel!");
         }
         // The index is passed to the interior, so it counts the interior's children, not this
         // panel's.
         getInterior().add(comp, constraints, index);
      } else {
         super.addImpl(comp, constraints, index);
      }
   }

   @Override
   protected DtvPanel createInterior(ComponentID id, LayoutManager layout) {
      // Always a DtvCardedPanel, which getCardedInterior() relies on for its cast. The layout
      // argument is unused because DtvCardedPanel installs its own CardLayout.
      return new DtvCardedPanel(id);
   }

   private ICardedPanel getCardedInterior() {
      return (ICardedPanel)getInterior();
   }
}
