package dtv.ui.swing;

import dtv.i18n.OutputContextType;
import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.DtvUIManager;
import dtv.ui.IComponent;
import dtv.ui.KeyStrokeTextDirectoryKey;
import dtv.ui.StringObjectPair;
import dtv.ui.action.IDtvAction;
import dtv.ui.context.ContextChangeEvent;
import dtv.ui.context.DefaultContextChangeListener;
import dtv.ui.context.IContextChangeListener;
import dtv.ui.model.DtvButtonModel;
import dtv.ui.temp.UIAccessLevel;
import dtv.ui.touch.component.TouchReadyButton;
import dtv.util.MutableString;
import dtv.util.ObjectUtils;
import dtv.util.StringUtils;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * A swing implementation of a push button using a <code>DtvButtonModel</code>.
 */
public class DtvButton extends TouchReadyButton implements IComponent, IContextChangeListener, ActionListener {

   private static final long serialVersionUID = 1L;

   public static final String UI_CLASS_ID = "DtvButton";

   /** System logger for all button messages. */
   private static final Logger logger_ = Logger.getLogger(DtvButton.class);

   public static final ComponentID DEFAULT_ID = new ComponentID("Button");

   public static final ComponentID BTN_WINDOWS_LIKE_ID = new ComponentID("WindowsLikeButton");
   public static final ComponentID LARGE_TEXT_ID = new ComponentID("LargeText");
   public static final ComponentID XLARGE_TEXT_ID = new ComponentID("XLargeText");

   public static final ComponentID NUMERIC_KEYPAD_DEFAULT_ID = new ComponentID("NumericKeypadDefaultId");
   public static final ComponentID NUMERIC_KEYPAD_WIDE_ID = new ComponentID("NumericKeypadWideId");
   public static final ComponentID NUMERIC_KEYPAD_TALL_ID = new ComponentID("NumericKeypadTallId");
   public static final ComponentID TASK_BUTTON_ID = new ComponentID("ButtonTask");

   private final ComponentID id_;

   /** Property set that is backed up with application-level defaults. */
   private final ComponentPropertySet defaultProperties_;

   private final ClickTimerListener clickTimerListener_;

   /** Timer used for setting button to "unpressed state" after doing the fake paintImmediate() */
   private final Timer clickTimer_;

   /** Property set that is backed up with application- and component-level defaults. */
   private final ComponentPropertySet properties_;

   /** Localized button text. */
   private MutableString text_;

   /** Localized key stroke text. */
   private MutableString keyStrokeText_;

   private final ChangeListener textChangeListener_;

   private final ChangeListener keyStrokeTextChangeListener_;

   /** Specifies whether button is enabled (but not control necessarily) by end-user. */
   private boolean buttonEnabled_;

   private boolean navigable_;

   private IContextChangeListener listener_;

   private UIAccessLevel accessLevel_;

   private boolean alwaysCapsEnabled_;

   /**
    * Creates a <code>DtvButton</code> instance with default component ID.
    */
   public DtvButton() {
      this(DEFAULT_ID, null/* action */);
   }

   /**
    * Creates a <code>DtvButton</code> instance with specified action and default component ID.
    * @param action the action to execute when the button is clicked.
    */
   public DtvButton(Action action) {
      this(DEFAULT_ID, action);
   }

   /**
    * Creates a <code>DtvButton</code> instance with specified ID.
    * @param id the component ID
    */
   public DtvButton(ComponentID id) {
      this(id, null/* action */);
   }

   /**
    * Creates a <code>DtvButton</code> instance with specified ID and action.
    * @param id the component ID
    * @param action the action to execute when the button is clicked.
    */
   public DtvButton(ComponentID id, Action action) {
      if (logger_.isDebugEnabled()) {
         logger_.debug("Creating " + DtvButton.class.getName() + "[" + id + "].");
      }
      // A null ID falls back to DEFAULT_ID, so getID() never returns null and the property lookup
      // always has an ID.
      id_ = (id != null) ? id : DEFAULT_ID;
      defaultProperties_ = DtvUIManager.getPropertySet(id_);
      // Per-button copy seeded from the defaults, so setters such as setMargin() affect only this
      // button; setAction() resets it to the defaults and lays the action's set over them.
      properties_ = new ComponentPropertySet(defaultProperties_.getAll());
      setOpaque(properties_.isOpaque());
      setBorder(properties_.getBorder("border"));
      // Held in fields so the same listener instance can later be removed from the MutableString
      // it was added to.
      textChangeListener_ = new ChangeListener() {

         /*
          * (non-Javadoc)
          * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
          */
         public void stateChanged(ChangeEvent event) {
            setText((MutableString)event.getSource());
         }
      };
      keyStrokeTextChangeListener_ = new ChangeListener() {

         /*
          * (non-Javadoc)
          * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
          */
         public void stateChanged(ChangeEvent event) {
            setKeyStrokeText((MutableString)event.getSource());
         }
      };

      setFocusable(false);
      setRolloverEnabled(true);
      // The model must be in place before setAction() below: getDtvButtonModel() casts to
      // DtvButtonModel, and action configuration stores the key stroke there.
      setModel(new DtvButtonModel());

      clickTimerListener_ = new ClickTimerListener();
      clickTimer_ = new ClickTimer(clickTimerListener_);

      // Must be true before setAction() runs, because setEnabled() reads it while configuring from
      // the action; left false, the button would start disabled.
      buttonEnabled_ = true;
      navigable_ = false;

      // Done last because configuring from the action uses the model, the listeners and the
      // enabled flag set above.
      setAction(action);
   }

   /*
    * (non-Javadoc)
    * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
    */
   public void actionPerformed(ActionEvent event) {
      // This button listens on its own IDtvAction, so an action fired from another source shows a
      // visual press here; events from this button's own click are skipped.
      if (this != event.getSource()) {
         // The action is not from this button, so simulate click:
         simulateClick();
      }
   }

   /**
    * @postcondition super.addActionListener() will be executed
    * @see javax.swing.AbstractButton#addActionListener(java.awt.event.ActionListener)
    * @param listener a listener
    */
   public void addActionListener(ActionListener listener) {
      super.addActionListener(listener);
      // With no action, being enabled depends on the action listener count, so it is recomputed
      // whenever a listener is added or removed.
      setEnabled();
   }

   /**
    * @return the accessLevel
    */
   public UIAccessLevel getAccessLevel() {
      return accessLevel_;
   }

   /**
    * @return the model of this button.
    */
   public DtvButtonModel getDtvButtonModel() {
      return (DtvButtonModel)getModel();
   }

   /*
    * (non-Javadoc)
    * @see javax.swing.AbstractButton#getHorizontalAlignment()
    */
   @Override
   public int getHorizontalAlignment() {
      return properties_.getInt("horizontalAlignment");
   }

   /*
    * (non-Javadoc)
    * @see javax.swing.AbstractButton#getHorizontalTextPosition()
    */
   @Override
   public int getHorizontalTextPosition() {
      return properties_.getInt("horizontalTextPosition");
   }

   /**
    * Gets the iconTextGap attribute.
    * @return the iconTextGap attribute.
    */
   public int getIconTextGap() {
      return properties_.getInt("iconTextGap");
   }

   /*
    * (non-Javadoc)
    * @see dtv.ui.IComponent#getID()
    */
   public ComponentID getID() {
      return id_;
   }

   public KeyStroke getKeyStroke() {
      return getDtvButtonModel().getKeyStroke();
   }

   /**
    * @return the key stroke text
    */
   public String getKeyStrokeText() {
      return StringUtils.nonNull(keyStrokeText_);
   }

   /*
    * (non-Javadoc)
    * @see javax.swing.AbstractButton#getMargin()
    */
   @Override
   public Insets getMargin() {
      return properties_.getInsets("margin");
   }

   /*
    * (non-Javadoc)
    * @see javax.swing.AbstractButton#getMultiClickThreshhold()
    */
   @Override
   public long getMultiClickThreshhold() {
      // Stored as an Integer, so the value returned is always within int range.
      return properties_.getInt("multiClickThreshhold");
   }

   /*
    * (non-Javadoc)
    * @see dtv.ui.IComponent#getPropertySet()
    */
   public ComponentPropertySet getPropertySet() {
      return properties_;
   }

   /**
    * Gets the text rendered by the button.
    * @return the text rendered by the button.
    */
   @Override
   public String getText() {
      // Upper-casing is applied on read only; the stored text is unchanged, so turning alwaysCaps
      // off restores the original case.
      String realText = super.getText();
      if (realText != null && isAlwaysCapsEnabled()) {
         return realText.toUpperCase();
      }
      return realText;
   }

   /**
    * Gets the name of the L&F class that renders this component.
    * @return the string "DtvButton"
    */
   @Override
   public String getUIClassID() {
      return UI_CLASS_ID;
   }

   /*
    * (non-Javadoc)
    * @see javax.swing.AbstractButton#getVerticalAlignment()
    */
   @Override
   public int getVerticalAlignment() {
      return properties_.getInt("verticalAlignment");
   }

   /*
    * (non-Javadoc)
    * @see javax.swing.AbstractButton#getVerticalTextPosition()
    */
   @Override
   public int getVerticalTextPosition() {
      return properties_.getInt("verticalTextPosition");
   }

   /*
    * (non-Javadoc)
    * @see
    * dtv.ui.context.IContextChangeListener#handleContextChange(dtv.ui.context.ContextChangeEvent)
    */
   public void handleContextChange(ContextChangeEvent evt) {
      // Created lazily on the first context change and reused for every later one.
      if (listener_ == null) {
         listener_ = new DefaultContextChangeListener(this);
      }
      listener_.handleContextChange(evt);
   }

   /**
    * @return the alwaysCapsEnabled
    */
   public boolean isAlwaysCapsEnabled() {
      return alwaysCapsEnabled_;
   }

   /**
    * @return the navigable
    */
   public boolean isNavigable() {
      return navigable_;
   }

   /*
    * (non-Javadoc)
    * @see javax.swing.AbstractButton#removeActionListener(java.awt.event.ActionListener)
    */
   @Override
   public void removeActionListener(ActionListener listener) {
      super.removeActionListener(listener);
      setEnabled();
   }

   public void setAccessLevel(UIAccessLevel argAccessLevel) {
      accessLevel_ = argAccessLevel;
   }

   /**
    * @postcondition default properties have been set.
    * @see javax.swing.AbstractButton#setAction(javax.swing.Action)
    * @param action the button's action
    */
   @Override
   public void setAction(Action action) {
      // Every setAction() call discards per-button overrides such as margin or alignment, so those
      // setters must be called after the action is set.
      properties_.clear();
      properties_.putAll(defaultProperties_);
      properties_.putAll(action instanceof IDtvAction ? ((IDtvAction)action).getPropertySet() : null);

      // Keeps this button registered on exactly the current IDtvAction: subscribe on the first
      // action, unsubscribe when cleared, swap when a different one is set. An equal action leaves
      // the registration as it is.
      IDtvAction oldAction = (IDtvAction)getAction();
      if (action == null || action instanceof IDtvAction) {
         IDtvAction newAction = (IDtvAction)action;
         if (oldAction == null && newAction != null) {
            newAction.addActionListener(this);
         } else if (oldAction != null && newAction == null) {
            oldAction.removeActionListener(this);
         } else if (oldAction != null && newAction != null && !oldAction.equals(newAction)) {
            oldAction.removeActionListener(this);
            newAction.addActionListener(this);
         }
      }
      super.setAction(action);
   }

   /**
    * @param argAlwaysCapsEnabled the alwaysCapsEnabled to set
    */
   public void setAlwaysCapsEnabled(boolean argAlwaysCapsEnabled) {
      alwaysCapsEnabled_ = argAlwaysCapsEnabled;
   }

   /*
    * (non-Javadoc)
    * @see java.awt.Component#setEnabled(boolean)
    */
   @Override
   public void setEnabled(boolean argEnabled) {
      // Records only the caller's wish; the effective state also needs an enabled action or, with
      // no action, at least one action listener.
      buttonEnabled_ = argEnabled;
      setEnabled();
   }

   /**
    * Provides a fixed key stroke to specify an explicit or overriding key stroke. If the fixed key stroke is
    * <code>null</code>, a default key stroke derived from the action will effectively be used.
    * @param argFixedKeyStroke the fixed key stroke
    */
   public void setFixedKeyStroke(KeyStroke argFixedKeyStroke) {
      getDtvButtonModel().setButtonKeyStroke(argFixedKeyStroke);
      setKeyStrokeText();
   }

   /**
    * Sets the horizontal alignment.
    * @param horizontalAlignment the horizontal alignment.
    */
   @Override
   public void setHorizontalAlignment(int horizontalAlignment) {
      properties_.put(new StringObjectPair("horizontalAlignment", Integer.valueOf(horizontalAlignment)));
   }

   /**
    * Sets the horizontal text position.
    * @param horizontalTextPosition the horizontal text position.
    */
   @Override
   public void setHorizontalTextPosition(int horizontalTextPosition) {
      properties_.put(new StringObjectPair("horizontalTextPosition", Integer.valueOf(horizontalTextPosition)));
   }

   /**
    * Sets the iconTextGap.
    * @param iconTextGap the iconTextGap to set.
    */
   @Override
   public void setIconTextGap(int iconTextGap) {
      properties_.put(new StringObjectPair("iconTextGap", Integer.valueOf(iconTextGap)));
   }

   /**
    * @param argKeyStrokeText the key stroke text to set
    */
   public void setKeyStrokeText(MutableString argKeyStrokeText) {
      // The listener moves only when the instance changes, so setting the same MutableString again
      // does not register it twice.
      if (argKeyStrokeText != keyStrokeText_) {
         if (keyStrokeText_ != null) {
            keyStrokeText_.removeChangeListener(keyStrokeTextChangeListener_);
         }
         if (argKeyStrokeText != null) {
            argKeyStrokeText.addChangeListener(keyStrokeTextChangeListener_);
         }
      }

      MutableString oldKeyStrokeText = keyStrokeText_;
      keyStrokeText_ = argKeyStrokeText;

      // Compares the rendered strings, so a new instance with the same text does not trigger
      // layout or repaint.
      if (!ObjectUtils.equivalent(oldKeyStrokeText == null ? null : oldKeyStrokeText.toString(), argKeyStrokeText == null
            ? null
            : argKeyStrokeText.toString())) {
         revalidate();
         repaint();
      }
   }

   /**
    * Sets the margin.
    * @param m the margin to set.
    */
   @Override
   public void setMargin(Insets m) {
      properties_.put(new StringObjectPair("margin", m));
   }

   /**
    * A shim method for <code>setEnabled</code>.
    * @param argEnabled <code>true</code> to set the action (and button, if applicable) enabled.
    */
   public void setModelEnabled(boolean argEnabled) {
      setEnabled(argEnabled);
   }

   /*
    * (non-Javadoc)
    * @see javax.swing.AbstractButton#setMultiClickThreshhold(long)
    */
   @Override
   public void setMultiClickThreshhold(long threshhold) {
      // The long is narrowed to int; values beyond the int range wrap.
      properties_.put(new StringObjectPair("multiClickThreshhold", Integer.valueOf((int)threshhold)));
   }

   /**
    * @param argNavigable the navigable to set
    */
   public void setNavigable(boolean argNavigable) {
      navigable_ = argNavigable;
   }

   /**
    * Sets the button text.
    * @param argText the new button text
    */
   public void setText(MutableString argText) {
      // Setting the same instance again keeps the single registration. The String update below
      // still runs, which is how the change listener refreshes the text of that instance.
      if (argText != text_) {
         if (text_ != null) {
            text_.removeChangeListener(textChangeListener_);
         }

         if (argText != null) {
            argText.addChangeListener(textChangeListener_);
         }

         text_ = argText;
      }
      // A null MutableString clears the button text.
      setText(argText != null ? argText.toString() : null);
   }

   /*
    * (non-Javadoc)
    * @see javax.swing.AbstractButton#setVerticalAlignment(int)
    */
   @Override
   public void setVerticalAlignment(int verticalAlignment) {
      properties_.put(new StringObjectPair("verticalAlignment", Integer.valueOf(verticalAlignment)));
   }

   /*
    * (non-Javadoc)
    * @see javax.swing.AbstractButton#setVerticalTextPosition(int)
    */
   @Override
   public void setVerticalTextPosition(int verticalTextPosition) {
      properties_.put(new StringObjectPair("verticalTextPosition", Integer.valueOf(verticalTextPosition)));
   }

   /**
    * This method should be overriden by derived classes that do not <i>require</i> that the action name, etc, are used
    * whenever an action is set.
    * @param argAction the action from which to configure this component
    * @see javax.swing.AbstractButton#configurePropertiesFromAction(javax.swing.Action)
    */
   @Override
   protected void configurePropertiesFromAction(Action argAction) {
      IDtvAction action = (IDtvAction)argAction;
      // The name is rendered for the VIEW output context. A null action, or an action with no
      // name, gives null text.
      String actionName = action != null && action.getActionName() != null
            ? action.getActionName().toString(OutputContextType.VIEW)
            : null;
      setText(actionName);

      setActionKeyStroke(action != null ? action.getKeyStroke() : null);

      boolean navigable = (action != null) ? action.isNavigable() : false;
      setNavigable(navigable);

      setAccessLevel(action != null ? action.getAccessLevel() : null);

      // The new action, or its absence, changes the effective enabled state.
      setEnabled();
   }

   /**
    * The action's name is an IFormattable, which Swing would cast to a String: a renamed action
    * configures the button again instead.
    */
   @Override
   protected void actionPropertyChanged(Action argAction, String argPropertyName) {
      if (Action.NAME.equals(argPropertyName)) {
         configurePropertiesFromAction(argAction);
      } else {
         super.actionPropertyChanged(argAction, argPropertyName);
      }
   }

   /* (non-Javadoc)
    * @see javax.swing.AbstractButton#paramString()
    */
   @Override
   protected String paramString() {
      return id_ + super.paramString();
   }

   private void setActionKeyStroke(KeyStroke argKeyStroke) {
      getDtvButtonModel().setActionKeyStroke(argKeyStroke);
      setKeyStrokeText();
   }

   /**
    * Enabled only when buttonEnabled_ is set and either the action is enabled or, with no action,
    * at least one ActionListener is registered. A button with neither stays disabled.
    */
   private void setEnabled() {
      boolean enabled = false;
      if (buttonEnabled_) {
         if (getAction() != null) {
            enabled = getAction().isEnabled();
         } else if (listenerList.getListenerCount(ActionListener.class) > 0) {
            enabled = true;
         }
      }

      super.setEnabled(enabled);
   }

   /**
    * Sets the key stroke text using the default text directory key for the key stroke.
    */
   private void setKeyStrokeText() {
      // With no key stroke, the shared EMPTY string is used rather than null.
      MutableString keyStrokeText = MutableString.EMPTY;

      KeyStroke keyStroke = getDtvButtonModel().getKeyStroke();
      if (keyStroke != null) {
         // Key stroke text is looked up in the text directory by the key stroke, so it follows the
         // localized entries.
         keyStrokeText = DtvUIManager.getTextDirectory().getText(KeyStrokeTextDirectoryKey.forKeyStroke(keyStroke));
      }

      setKeyStrokeText(keyStrokeText);
   }

   /**
    * Simulates a rapid press and release of the button; <i>only</i> performed when the <code>DtvButton</code>
    * instance is enabled.
    */
   private void simulateClick() {
      // A disabled button never shows a simulated press.
      if (!isEnabled()) {
         return;
      }
      Dimension size = getSize();

      model.setArmed(true);
      model.setPressed(true);

      // Painted synchronously so the pressed look appears at once; the timer releases it about 68
      // ms later.
      paintImmediately(new Rectangle(0, 0, size.width, size.height));
      // use timer instead of sleep since the latter will interfere with the AWT event thread
      clickTimer_.start();
   }

   /**
    * Listener for the click timer.
    */
   class ClickTimerListener implements ActionListener {

      /*
       * (non-Javadoc)
       * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
       */
      public void actionPerformed(ActionEvent event) {
         // Disarming before unpressing means a model that behaves like DefaultButtonModel does not
         // fire an action on release, so the simulated click stays visual only.
         getModel().setArmed(false);
         getModel().setPressed(false);
      }
   }

   /**
    * Single-shot timer that releases the button after a simulated click.
    */
   private static class ClickTimer extends Timer {

      private static final long serialVersionUID = 1L;

      public ClickTimer(ActionListener listener) {
         // 68 ms between the simulated press and release; setRepeats(false) makes each start()
         // fire once.
         super(68, listener);
         setRepeats(false);
      }
   }
}
