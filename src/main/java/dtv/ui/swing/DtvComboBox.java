package dtv.ui.swing;

import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.DtvUIManager;
import dtv.ui.IComponent;
import dtv.ui.IModelEnabled;
import dtv.ui.IRequirableComponent;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * Default combo box to be used throughout the UI. This also preserves the exisitng
 * behavior that uses properties for combo box components. While this behavior is
 * marginally desirable this class will preserve that behavior.
 * 
 */
public class DtvComboBox<E> extends JComboBox<E> implements IComponent, IRequirableComponent, IModelEnabled {

   private static final long serialVersionUID = 1L;

   /**
    * Class ID when used in Swing layouts.
    */
   final static public String UI_CLASS_ID = "DtvComboBox";

   public static final String SELECT_FIRST_ITEM_WHEN_NULL_PROPERTY = "SelectFirstItemWhenNull";

   /**
    * Default ComponentID for combo box.
    */
   final static public ComponentID DEFAULT_ID = new ComponentID("ComboBox");

   /**
    * The Logger for this class.
    */
   private static final Logger logger_ = Logger.getLogger(DtvComboBox.class);

   /**
    * ComponentID for this instance.
    */
   private final ComponentID id_;

   /**
    * ComponentPropertySet for this instance.
    */
   private final ComponentPropertySet properties_;
   
   /**
    * The combo box is enabled only while this flag and componentEnabled_ are both true;
    * setEnabled() combines them. Both start true, so a new box is enabled.
    */
   private boolean modelEnabled_ = true;
   private boolean componentEnabled_ = true;
   private boolean required_;


   /**
    * Create a new instance of this class using the default component ID.
    */
   public DtvComboBox() {
      this(DEFAULT_ID);
   }

   /**
    * Create a new instance of this class using the default component ID and the given data model.
    * 
    * @param argModel
    *           Any ComboBoxModel instance.
    */
   public DtvComboBox(ComboBoxModel argModel) {
      this(DEFAULT_ID, argModel);
   }

   /**
    * Create a new instance of this class with the given component ID.
    * 
    * @param argId
    *           Any non-null ComponentID.
    */
   public DtvComboBox(ComponentID argId) {
      super();

      id_ = argId;
      properties_ = DtvUIManager.getPropertySet(id_);

      // Every constructor calls initUI() after properties_ is assigned, because initUI() and
      // updateEditor() read the property set.
      initUI();
   }

   /**
    * Create a new instance of this class with the given data model and the given component ID.
    * 
    * @param argId
    *           Any non-null ComponentID.
    * 
    * @param argModel
    *           Any ComboBoxModel instance.
    */
   public DtvComboBox(ComponentID argId, ComboBoxModel argModel) {
      super(argModel);

      id_ = argId;
      properties_ = DtvUIManager.getPropertySet(id_);

      initUI();
   }

   /**
    * Create a new instance of this class with the given data and the given component ID.
    * 
    * @param argId
    *           Any non-null ComponentID.
    * 
    * @param argData
    *           Any non-null Object[].
    */
   public DtvComboBox(ComponentID argId, E[] argData) {
      super(argData);

      id_ = argId;
      properties_ = DtvUIManager.getPropertySet(id_);

      initUI();
   }

   /**
    * Create a new instance of this class with the given data and the given component ID.
    * 
    * @param argId
    *           Any non-null ComponentID.
    * 
    * @param argData
    *           Any non-null Vector instance.
    */
   public DtvComboBox(ComponentID argId, Vector<E> argData) {
      super(argData);

      id_ = argId;
      properties_ = DtvUIManager.getPropertySet(id_);

      initUI();
   }

   /**
    * Create a new instance of this class with the given data and the default component ID.
    * 
    * @param argData
    *           Any non-null Object[].
    */
   public DtvComboBox(E[] argData) {
      this(DEFAULT_ID, argData);
   }

   /**
    * Create a new instance of this class with the given data and the default component ID.
    * 
    * @param argData
    *           Any non-null Vector instance.
    */
   public DtvComboBox(Vector<E> argData) {
      this(DEFAULT_ID, argData);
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

   /* See Interface Documentation */
   @Override
   public boolean isRequired() {
      return required_;
   }

   /* (non-Javadoc)
    * @see javax.swing.JComponent#setEnabled(boolean)
    */
   @Override
   public void setEnabled(boolean argEnabled) {
      componentEnabled_ = argEnabled;
      // The value passed in is only one input; the state actually applied is the AND with the
      // model flag.
      setEnabled();
   }

   /*
    * @see javax.swing.JComboBox#setLightWeightPopupEnabled(boolean)
    */
   @Override
   public void setLightWeightPopupEnabled(boolean aFlag) {
      if (!aFlag) {
         // The Throwable is logged only for its stack trace, which shows where the heavyweight
         // popup was requested.
         logger_.warn("ComboBox is MediumWeight!  Popups will not disappear when they lose focus!", new Throwable());
      }
      super.setLightWeightPopupEnabled(aFlag);
   }

   @Override
   public void setModel(ComboBoxModel<E> argModel) {
      // getEditor() may return null before an editor is installed. instanceof is then false and
      // this step is skipped.
      if (getEditor() instanceof IModelChangable) {
         ((IModelChangable)getEditor()).setModel(argModel);
      }
      // The editor is switched before super.setModel, so it already holds the new model when the
      // combo box fires its model change.
      super.setModel(argModel);
   }

   /* (non-Javadoc)
    * @see dtv.ui.IModelEnabled#setModelEnabled(boolean)
    */
   @Override
   public void setModelEnabled(boolean argEnabled) {
      modelEnabled_ = argEnabled;
      setEnabled();
   }

   /* See Interface Documentation */
   @Override
   public void setRequired(boolean argRequired) {
      // Layout and paint are redone only when the required flag actually changes.
      if (isRequired() != argRequired) {
         required_ = argRequired;
         revalidate();
         repaint();
      }
   }

   /**
    * Setup the default state of this component.
    */
   protected void initUI() {
      setOpaque(properties_.isOpaque());

      // The editor is built over the model current at this point. Later models reach it through
      // setModel above.
      setEditor(new SearchableComboBoxEditor(getModel()));
      // Applies the SEARCHABLE property at once. The property listener below reapplies it on every
      // later change.
      updateEditor();

      // Only the first BasicArrowButton among the UI's children gets the listener; the loop stops
      // there.
      Iterator<Component> componentIter = Arrays.asList(getComponents()).iterator();
      while (componentIter.hasNext()) {
         Component component = componentIter.next();
         if (component instanceof BasicArrowButton) {
            component.addMouseListener(new MouseAdapter() {
               @Override
               public void mousePressed(MouseEvent argE) {
                  // The flags are read when the press happens, so enabling changes made after
                  // install take effect.
                  boolean enabled = modelEnabled_ && componentEnabled_;
                  if (enabled) {
                     showPopup();
                  }
               }
            });
            break;
         }
      }
      // This listener is attached to the editor component present now. An editor set later does
      // not get it.
      getEditor().getEditorComponent().addMouseListener(new MouseAdapter() {
         @Override
         public void mousePressed(MouseEvent argE) {
            boolean enabled = modelEnabled_ && componentEnabled_;
            if (enabled) {
               showPopup();
            }
         }
      });

      // Listen for changes to the properties and revalidate the widget.
      properties_.addChangeListener(new ChangeListener() {
         @Override
         public void stateChanged(ChangeEvent event) {
            // Property changes can flip SEARCHABLE, so editability and focusability are recomputed
            // before layout.
            updateEditor();
            revalidate();
            repaint();
         }
      });

      addActionListener(new ActionListener() {

         @Override
         public void actionPerformed(ActionEvent e) {
            // JComboBox fires this command when the selection changes. The caret goes back to 0 so
            // the new text is shown from its start. The cast requires a JTextComponent editor
            // component.
            if ("comboBoxChanged".equals(e.getActionCommand())) {
               JTextComponent comp = (JTextComponent)getEditor().getEditorComponent();
               comp.setCaretPosition(0);
            }
         }

      });

      // Print warning
      if (!lightWeightPopupEnabled) {
         // lightWeightPopupEnabled is the inherited JComboBox field. The stack trace shows which
         // caller created the box.
         logger_.warn("ComboBox is MediumWeight!  Popups will not disappear when they lose focus!", new Throwable());
      }
   }

   /* (non-Javadoc)
    * @see javax.swing.JComponent#paramString()
    */
   @Override
   protected String paramString() {
      return id_ + super.paramString();
   }

   /**
    * Applies the combined state. A popup left open when the box becomes disabled is closed, and
    * the editor component can take focus only while enabled.
    */
   protected void setEnabled() {
      boolean enabled = modelEnabled_ && componentEnabled_;
      super.setEnabled(enabled);
      if(!enabled && isPopupVisible()) {
         super.hidePopup();
      } 
      Component editorComp = getEditor().getEditorComponent();
      editorComp.setFocusable(enabled);
   }

   /**
    * With SEARCHABLE true the box is editable and the box itself is not focusable. With it false
    * the box is read-only and focusable.
    */
   void updateEditor() {
      boolean searchable = properties_.getBoolean("SEARCHABLE");
      setEditable(searchable);
      setFocusable(!searchable);
      // The UI hands the box's focusability on to the editor; the editor takes focus while enabled.
      setEnabled();
   }
}
