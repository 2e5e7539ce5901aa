package dtv.ui.swing;

import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.DtvUIManager;
import dtv.ui.IComponent;
import dtv.ui.context.ContextChangeEvent;
import dtv.ui.context.DefaultContextChangeListener;
import dtv.ui.context.IContextChangeListener;
import dtv.ui.touch.component.TouchReadyPanel;

import java.awt.LayoutManager;

import org.apache.log4j.Logger;

/**
 * Default panel used throughout the UI.
 */
public class DtvPanel extends TouchReadyPanel implements IComponent, IContextChangeListener {
   static private final Logger _logger = Logger.getLogger(DtvPanel.class);
   private static final long serialVersionUID = 1L;

   /**
    * Class ID when used in Swing layouts.
    */
   final public static String UI_CLASS_ID = "DtvPanel";

   /**
    * Default ComponentID for panel.
    */
   final public static ComponentID DEFAULT_ID = new ComponentID("Panel");

   /**
    * Popup ComponentID for panel.
    */
   final public static ComponentID POPUP = new ComponentID("Popup");

   /**
    * Background image panel ID.
    */
   final public static ComponentID BACKGROUND_ID = new ComponentID("BackgroundPanel");

   /**
    * Background customer display image panel id.
    */
   final public static ComponentID BACKGROUND_CUSTOMER_DISPLAY_ID = new ComponentID("BackgroundCustomerDisplayPanel");

   /**
    * Transparent panel ID.
    */
   final public static ComponentID TRANSPARENT_ID = new ComponentID("TransparentPanel");

   /**
    * Inset panel ID.
    */
   final public static ComponentID INSET_ID = new ComponentID("InsetPanel");

   /**
    * Inset panel ID.
    */
   final public static ComponentID INSET2_ID = new ComponentID("Inset2Panel");

   /**
    * Drop panel ID.
    */
   final public static ComponentID DROP_ID = new ComponentID("DropPanel");

   /**
    * Drop panel ID.
    */
   final public static ComponentID DROP2_ID = new ComponentID("Drop2Panel");

   /**
    * Drop panel ID.
    */
   final public static ComponentID DROP3_ID = new ComponentID("Drop3Panel");

   /**
    * Normal panel ID.
    */
   final public static ComponentID NORMAL_ID = new ComponentID("NormalPanel");

   /**
    * White panel ID.
    */
   final public static ComponentID WHITE_PANEL_ID = new ComponentID("WhitePanel");

   /**
    * Context header panel ID.
    */
   final public static ComponentID CONTEXT_HEADER_PANEL_ID = new ComponentID("ContextHeaderPanel");

   /**
    * Context panel ID.
    */
   final public static ComponentID CONTEXT_PANEL_ID = new ComponentID("ContextPanel");

   /**
    * Focus bar panel ID.
    */
   final public static ComponentID FOCUS_BAR_PANEL_ID = new ComponentID("FocusBarPanel");

   /**
    * Transaction information panel ID.
    */
   final public static ComponentID INFORMATION_PANEL_ID = new ComponentID("TransactionInformationPanel");

   /**
    * TitledPanel header panel
    */
   final public static ComponentID TITLED_PANEL_HEADER_ID = new ComponentID("TitledPanelHeader");

   /**
    * Never null: a null ID given to the constructor falls back to DEFAULT_ID.
    */
   private final ComponentID id_;

   private final ComponentPropertySet properties_;

   /**
    * The listener for context changes.
    */
   private IContextChangeListener listener_;

   /**
    * Create a new instance of DtvPanel using the default ComponentID.
    */
   public DtvPanel() {
      this(DEFAULT_ID);
   }

   /**
    * Create a new instance of DtvPanel using the given ComponentID.
    * 
    * @param id
    *           Any valid ComponentID.
    */
   public DtvPanel(ComponentID id) {
      this(id, null);
   }

   /**
    * Constructs a new panel.
    * 
    * @param id
    *           the ComponentID; the default ID is used if null
    * @param layout
    *           layout.
    */
   @SuppressWarnings("hiding")
   public DtvPanel(ComponentID id, LayoutManager layout) {
      super(layout);

      // A null ID falls back to DEFAULT_ID before the property set is looked up.
      id_ = id != null ? id : DEFAULT_ID;
      properties_ = DtvUIManager.getPropertySet(id_);

      // Opacity and border come from the property set for this ID. Subclasses may override them
      // after this constructor returns.
      setOpaque(properties_.isOpaque());
      setBorder(properties_.getBorder("border"));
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

   /* (non-Javadoc)
    * @see dtv.ui.context.IContextChangeListener#handleContextChange(dtv.ui.context.ContextChangeEvent)
    */
   @Override
   public void handleContextChange(ContextChangeEvent event) {
      if (listener_ == null) {
         // The delegate is created on the first context change and reused afterwards.
         listener_ = new DefaultContextChangeListener(this);
      }
      listener_.handleContextChange(event);

      // The guard avoids building the message, which calls this panel's toString(), when debug
      // logging is off.
      if (_logger.isDebugEnabled()) {
         _logger.debug("Handling context change for panel [" + this + "]: " + event);
      }

      // Revalidate and repaint the panel after the context change.
      revalidate();
      repaint();
   }

   /**
    * Sets the enabled state of the panel, only if it differs from the current state.
    * 
    * @param enabled
    *           is true to enable the panel, is false to disable the panel.
    */
   @Override
   public void setEnabled(boolean enabled) {
      // super.setEnabled is called only when the state actually changes.
      if (isEnabled() != enabled) {
         super.setEnabled(enabled);
      }
   }

   /*
    * @see javax.swing.JComponent#paramString()
    */
   @Override
   protected String paramString() {
      return id_ + super.paramString();
   }

}
