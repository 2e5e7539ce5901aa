package dtv.ui.action;

import dtv.i18n.IFormattable;
import dtv.ui.ComponentPropertySet;
import dtv.ui.temp.UIAccessLevel;

import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * This interface extends {@link Action} and provides functionality specific to
 * the DTV application.
 */
public interface IDtvAction extends Action {

      /**
       * Identifies the KeyStrokes value of this action (used for when the action
       * has multiple key combinations mapped).
       */
      String KEY_STROKES = "KeyStrokes";

      /**
       * Identifies the property set for this action.
       */
      String PROPERTY_SET = "PropertySet";

      /**
       * Identifies the navigable value of this action.
       */
      String NAVIGABLE = "Navigable";

      /**
       * Identifies the access level of this action.
       */
      String ACCESS_LEVEL = "AccessLevel";

      /**
       * Add a listener for this action. This is useful for when you need to run
       * additional code in a different class without overriding this class.
       * @param argL an action listener
       */
      void addActionListener(ActionListener argL);

      /**
       * Gets the AccessLevel associated to this Action.
       * @return AccessLevel determines who has access to the features associated
       *         to this action.
       */
      UIAccessLevel getAccessLevel();

      /**
       * Returns the name of this action.
       * @return the name of this action.
       */
      IFormattable getActionName();

      /**
       * Returns the first system key stroke associated with this action or
       * <code>null</code> if none is defined. (The underlying system
       * representation is an array of key strokes.)
       * @return the first key stroke associated with this action.
       */
      KeyStroke getKeyStroke();

      /**
       * Returns an array of system key strokes that trigger this action. The
       * underlying system representation is an array of key strokes.
       * @return an array of key strokes associated with this action.
       */
      KeyStroke[] getKeyStrokes();

      /**
       * Returns the property set for this action.
       * @return the property set for this action.
       */
      ComponentPropertySet getPropertySet();

      /**
       * Returns the value of <code>navigable</code> - GUI components that are
       * associated with navigable Actions should navigate to the next view.
       * @return the value of <code>navigable</code> - true if yes and false
       *         otherwise.
       */
      boolean isNavigable();

      /**
       * Removes a listener for this action.
       * @param argL an action listener
       */
      void removeActionListener(ActionListener argL);

      /**
       * Sets the AccessLevel for this Action.
       * @param argAccessLevel AccessLevel determines who has access to the features
       *        associated to this action.
       */
      void setAccessLevel(UIAccessLevel argAccessLevel);

      /**
       * Sets the name of this action.
       * @param argName the name of this action.
       */
      void setActionName(IFormattable argName);

      /**
       * Sets the formatting key for the name of this action.
       * @param argNameKey the name of this action.
       */
      void setActionNameKey(String argNameKey);

      /**
       * Sets the first key stroke for this action. The underlying system
       * representation is an array of key strokes.
       * @param argKeyStroke the first key stroke for this action.
       */
      void setKeyStroke(KeyStroke argKeyStroke);

      /**
       * Sets the array of key strokes that can trigger this action. The
       * underlying system representation is an array of key strokes.
       * @param argKeyStrokes the array of key strokes.
       */
      void setKeyStrokes(KeyStroke[] argKeyStrokes);

      /**
       * Sets the value of <code>navigable</code> - GUI components that are
       * associated with navigable Actions should navigate to the next view.
       * @param argNavigable the value of <code>navigable</code> - true if yes and false
       *        otherwise.
       */
      void setNavigable(boolean argNavigable);
}
