package dtv.ui.swing;

import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.DtvUIManager;
import dtv.ui.IComponent;
import dtv.ui.IRequirableComponent;
import dtv.ui.swing.plaf.UIProperties;
import dtv.ui.swing.text.BoundedPlainDocument;

import java.awt.KeyboardFocusManager;

import javax.swing.JTextArea;
import javax.swing.event.DocumentListener;

/**
 * This is a swing text area that is pre-configured (both in look and behavior) for the UI.
 */
public class DtvTextArea extends JTextArea implements IComponent, IRequirableComponent {
  private static final long serialVersionUID = 1L;

  public DtvTextArea() {
    this(null);
  }

  private static final int DEFAULT_MAX_CHARACTERS = 254;

  public DtvTextArea(DocumentListener argListener) {
    // Text is bounded to 254 characters unless setMaxCharacters changes the limit.
    super(new BoundedPlainDocument(DEFAULT_MAX_CHARACTERS));
    // A null listener is allowed and simply not attached.
    if (argListener != null) {
      getDocument().addDocumentListener(argListener);
    }
    initUI();
  }

  /**
   * @see dtv.ui.IComponent#getID()
   */
  @Override
  public ComponentID getID() {
    // Every instance shares this ID, so all text areas get the same property set.
    return DEFAULT_ID;
  }

  /**
   * Get the property set.
   * 
   * @return The property set.
   */
  @Override
  public ComponentPropertySet getPropertySet() {
    return properties_;
  }

  /*
   * @see dtv.ui.IComponent#getUIClassID()
   */
  @Override
  public String getUIClassID() {
    return UI_CLASS_ID;
  }

  @Override
  public boolean isRequired() {
    return required_;
  }

  /**
   * Set the maximum number of characters allowed in this area. If not set, defaults to a value of 254.
   * 
   * @param argMax
   */
  public void setMaxCharacters(int argMax) {
    // Set the document length (truncates if necessary)
    ((BoundedPlainDocument)getDocument()).setMaxCharacters(argMax);
  }

  /**
   * @see dtv.ui.IRequirableComponent#setRequired(boolean)
   */
  @Override
  public void setRequired(boolean argRequired) {
    // Revalidates and repaints only when the flag actually changes.
    if (isRequired() != argRequired) {
      required_ = argRequired;

      this.revalidate();
      this.repaint();
    }
  }

  /*
   * @see javax.swing.text.JTextComponent#setText(java.lang.String)
   */
  @Override
  public void setText(String argText) {
    super.setText(argText);
    // reset position of text after setting text
    setCaretPosition(0);
  }

  /**
   * Returns a string representation of this component. This method is intended to be used only for debugging purposes,
   * and the content and format of the returned string may vary between implementations. The returned string may be
   * empty but may not be null.
   * 
   * @return A string representation of this component.
   */
  @Override
  protected String paramString() {
    return getID() + super.paramString();
  }

  /**
   * Init the UI.
   */
  private void initUI() {
    // Set the property set of this component.
    properties_ = DtvUIManager.getPropertySet(getID());
    // properties_ is loaded just above. It must be set before any property is read.
    setOpaque(properties_.isOpaque());
    // The configured traversal keys move focus out of the area instead of being typed into it.
    setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, UIProperties.getForwardFocusTraversalKeys());
    setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
        UIProperties.getBackwardFocusTraversalKeys());

    setLineWrap(true);
    setWrapStyleWord(true);
  }

  private ComponentPropertySet properties_;
  private boolean required_;

  /**
   * The identifier for this object.
   */
  public static final ComponentID DEFAULT_ID = new ComponentID("TextArea");

  /**
   * The UI class ID.
   */
  public static final String UI_CLASS_ID = "DtvTextArea";
}
