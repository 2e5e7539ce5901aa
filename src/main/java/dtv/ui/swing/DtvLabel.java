package dtv.ui.swing;

import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.DtvUIManager;
import dtv.ui.IComponent;
import dtv.ui.context.ContextChangeEvent;
import dtv.ui.context.DefaultContextChangeListener;
import dtv.ui.context.IContextChangeListener;
import dtv.util.MutableString;
import dtv.util.ObjectUtils;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Default label used throughout the UI.
 * 
 * 
 */
public class DtvLabel extends JLabel implements IComponent, IContextChangeListener {

   private static final long serialVersionUID = 1L;

   /**
    * Class ID when used in Swing layouts.
    */
   final static public String UI_CLASS_ID = "DtvLabel";

   /**
    * ComponentID for this instance.
    */
   private final ComponentID id_;

   /**
    * ComponentPropertySet for this instance.
    */
   private final ComponentPropertySet properties_;

   /**
    * ChangeListener for text.
    */
   private final ChangeListener textChangeListener_;

   /**
    * The associated MutableString text.
    */
   private MutableString text_;

   /**
    * The associated listener for context changes.
    */
   private IContextChangeListener listener_;

   /**
    * Default ComponentID for label.
    */
   final static public ComponentID DEFAULT_ID = new ComponentID("Label");

   /**
    * Wrapping label ID
    */
   final static public ComponentID WRAPPING_LABEL_ID = new ComponentID("LabelWrapping");

   /**
    * Banner label ID.
    */
   final static public ComponentID BANNER_LABEL_ID = new ComponentID("LabelBanner");

   /**
    * Banner label ID without background.
    */
   final static public ComponentID BANNER_LABEL_NO_BG_ID = new ComponentID("LabelBannerNoBg");

   /**
    * Creates an instance of DtvLabel with the default component ID.
    */
   public DtvLabel() {
      this(DEFAULT_ID);
   }

   /**
    * Creates an instance of DtvLabel with the specified component ID.
    * 
    * @param id
    *           the valid ComponentID
    */
   public DtvLabel(ComponentID id) {
      super();

      // A null ID falls back to DEFAULT_ID, so id_ is never null.
      id_ = id != null ? id : DEFAULT_ID;
      properties_ = DtvUIManager.getPropertySet(id_);

      setOpaque(properties_.isOpaque());
      // The border comes from the "border" entry of the property set for this ID.
      setBorder(properties_.getBorder("border"));

      properties_.addChangeListener(new ChangeListener() {
         @Override
         public void stateChanged(ChangeEvent event) {
            revalidate();
            repaint();
         }
      });
      // One listener instance is kept so that setText(MutableString) can detach it from the
      // previous string.
      textChangeListener_ = new ChangeListener() {

         @Override
         public void stateChanged(ChangeEvent event) {
            // The label text follows the MutableString that fired the event.
            setText(event.getSource().toString());

         }
      };
      setFocusable(false);
   }

   /*
    * @see dtv.ui.IComponent#getID()
    */
   @Override
   public ComponentID getID() {
      return id_;
   }

   /*
    * @see dtv.ui.IComponent#getPropertySet()
    */
   @Override
   public ComponentPropertySet getPropertySet() {
      return properties_;
   }

   /*
    * @see javax.swing.JComponent#getUIClassID()
    */
   @Override
   public String getUIClassID() {
      return UI_CLASS_ID;
   }

   /*
    * @see dtv.ui.context.IContextChangeListener#handleContextChange(dtv.ui.context.ContextChangeEvent)
    */
   @Override
   public void handleContextChange(ContextChangeEvent event) {
      // The delegate is created on the first context change and reused afterwards.
      if (listener_ == null) {
         listener_ = new DefaultContextChangeListener(this);
      }

      listener_.handleContextChange(event);
   }

   /**
    * Sets the enabled state of the label. When the enabled state of a label changes, the appearance of the label can
    * change to reflect the state. The default ComponentUI will make the label look more like a disabled label.
    * 
    * @param enabled
    *           is true to enable the label, is false to disabled label.
    */
   @Override
   public void setEnabled(boolean enabled) {
      // super.setEnabled is called only when the state actually changes.
      if (isEnabled() != enabled) {
         super.setEnabled(enabled);
      }
   }

   /**
    * Sets the icon to display. If the new icon is an animated icon, the label will display the icon animation.
    * 
    * @param argIcon
    *           the Icon to display
    * @see javax.swing.Icon
    */
   public void setIcon(ImageIcon argIcon) {
      // The cast selects JLabel.setIcon(Icon). Without it this method would call itself.
      setIcon((Icon)argIcon);
   }

   /**
    * Set the associated MutableString
    * 
    * @param newText
    *           the MutableString to set
    */
   public void setText(MutableString newText) {
      // When ObjectUtils.equivalent reports the new and current values as equivalent, nothing
      // happens and the listener stays on the current string.
      if (!ObjectUtils.equivalent(newText, text_)) {
         // The listener is detached from the old string before it is attached to the new one, so
         // the label follows only one MutableString.
         if (text_ != null) {
            text_.removeChangeListener(textChangeListener_);
         }
         if (newText != null) {
            newText.addChangeListener(textChangeListener_);

         }

         text_ = newText;
         // The argument is typed String, so this calls JLabel.setText(String). A null
         // MutableString clears the text.
         setText(newText != null ? newText.toString() : null);
      }
   }

   /*
    * @see javax.swing.JComponent#paramString()
    */
   @Override
   protected String paramString() {
      // Puts the component ID in front of the standard Swing parameter string.
      return id_ + super.paramString();
   }
}
