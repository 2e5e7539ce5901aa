package dtv.ui.swing;

import dtv.ui.ComponentID;
import dtv.util.StringUtils;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

/**
 * A <code>DtvPanel</code> that displays its child components (bound to String names, instead of constraints)
 * in a <code>java.awt.CardLayout</code>.
 * <p>
 * Although it may be technically possible to set the layout of a <code>DtvCardedPanel</code>, doing so would
 * render the <code>DtvCardedPanel</code> useless.
 */
public class DtvCardedPanel extends DtvPanel implements ICardedPanel {
   private static final long serialVersionUID = 1L;
   /**
    * Maps each card's constraint to its component, so getComponent() and isContained() work
    * without querying the CardLayout.
    */
   private final Map<Object, Component> componentMap_;
   private final CardLayout layout_;

   /**
    * Creates a <code>DtvCardedPanel</code> with default properties.
    */
   public DtvCardedPanel() {
      this(DEFAULT_ID);
   }

   /**
    * Creates a <code>DtvCardedPanel</code> with the specified component ID and default properties.
    * @param argId the ID used to identify the desired UI/application-level default properties for this instance
    * <code>DtvCardedPanel</code>.
    */
   public DtvCardedPanel(ComponentID argId) {
      super(argId);
      componentMap_ = new HashMap<Object, Component>();
      layout_ = new CardLayout();

      // show() drives layout_ directly, so cards only switch while this CardLayout stays
      // installed.
      setLayout(layout_);
   }

   /**
    * Gets the child component that matches the specified constraint.
    * @param constraints the component String name
    * @return the <code>JComponent</code> that matches the name; null if no match found.
    */
   public JComponent getComponent(String constraints) {
      // The cast holds because addImpl() admits only JComponents. Lookup uses the String, so it
      // matches only cards added with a String constraint.
      return (JComponent)componentMap_.get(constraints);
   }

   /**
    * Determines whether a child component exists that matches the specified constraint.
    * @param name the component String name
    * @return true if the panel contains a component with the specified String name; otherwise false.
    */
   public boolean isContained(String name) {
      return componentMap_.containsKey(name);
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
      // An unknown name leaves the current card showing, and getComponent() then returns null.
      layout_.show(this, constraints);
      return getComponent(constraints);
   }

   /**
    * @postcondition <code>comp</code> is added to the <code>componentMap_</code> field as a lightweight
    * component and its constraints are assumed to be the key.
    */
   @Override
   protected void addImpl(Component comp, Object constraints, int index) {
      // All checks run before anything is added, so a rejected component never reaches the layout
      // or the map. A null or empty name is rejected because cards are selected by name.
      if (constraints == null || StringUtils.isEmpty(constraints.toString())) {
         throw new IllegalArgumentException("Component must be bound to a specified string name!");
      } else if (comp == null) {
         throw new IllegalArgumentException("Cannot add a null component!");
      } else if (!(comp instanceof JComponent)) {
         throw new IllegalArgumentException("Only lightweight JComponents can be added to this carded panel!");

      }

      super.addImpl(comp, constraints, index);
      // Updated after the superclass add, so a failure there leaves the map unchanged. A repeated
      // name replaces the map entry.
      componentMap_.put(constraints, comp);
   }

   @Override
   public void remove(int index) {
      // A removed card leaves the map too, so its name no longer finds it.
      componentMap_.values().remove(getComponent(index));
      super.remove(index);
   }

   @Override
   public void removeAll() {
      componentMap_.clear();
      super.removeAll();
   }
}
