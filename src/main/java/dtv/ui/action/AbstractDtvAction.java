package dtv.ui.action;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.ui.ComponentPropertySet;
import dtv.ui.temp.UIAccessLevel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.event.EventListenerList;

/**
 * An extension to {@link AbstractAction} that allows listeners to attach.
 */
public abstract class AbstractDtvAction extends AbstractAction implements IDtvAction {

  private static final long serialVersionUID = 1L;

  /**
   * Listeners of <code>this</code>.
   */
  protected transient EventListenerList listeners_;

  /**
   * Indicates if this Action is to be navigable - true if yes and false
   * otherwise.
   */
  private boolean navigable_;

  /**
   * Constructor
   */
  public AbstractDtvAction() {
    super();
    // navigable_ already starts false, so this call changes nothing and stores no NAVIGABLE value.
    // getValue(NAVIGABLE) stays null until the flag is set to true.
    setNavigable(false);
    // listeners_ is transient and is null after deserialization; addActionListener recreates it in
    // that case.
    listeners_ = new EventListenerList();
  }

  /**
   * {@inheritDoc}
   */
  public void actionPerformed(ActionEvent argE) {
    fireActionPerformed(argE);

  }

  /**
   * {@inheritDoc}
   */
  public void addActionListener(ActionListener argL) {
    if(listeners_ == null) {
      listeners_ = new EventListenerList();
    }
    listeners_.add(ActionListener.class, argL);
  }

  public UIAccessLevel getAccessLevel() {
    return (UIAccessLevel) getValue(ACCESS_LEVEL);
  }

  /**
   * {@inheritDoc}
   */
  public IFormattable getActionName() {
    return (IFormattable) getValue(NAME);
  }

  /**
   * {@inheritDoc}
   */
  public final KeyStroke getKeyStroke() {
    KeyStroke[] kss = getKeyStrokes();
    // Returns null when no array is stored or the array is empty.
    return (kss != null && kss.length > 0) ? kss[0] : null;
  }

  /**
   * {@inheritDoc}
   */
  public KeyStroke[] getKeyStrokes() {
    return (KeyStroke[])getValue(KEY_STROKES);
  }

  /**
   * {@inheritDoc}
   */
  public ComponentPropertySet getPropertySet() {
    ComponentPropertySet ret = (ComponentPropertySet)getValue(PROPERTY_SET);

    if(ret == null) {
      ret = new ComponentPropertySet();
      // The set is created once and stored, so later calls return the same instance.
      putValue(PROPERTY_SET, ret);
    }

    return ret;
  }

  /**
   * {@inheritDoc}
   */
  public boolean isNavigable() {
    return navigable_;
  }

  /**
   * {@inheritDoc}
   */
  public void removeActionListener(ActionListener argL) {
    if(listeners_ != null) {
      listeners_.remove(ActionListener.class, argL);
    }
  }

  /**
   * {@inheritDoc}
   */
  public void setAccessLevel(UIAccessLevel argAccessLevel) {
    putValue(ACCESS_LEVEL, argAccessLevel);
  }

  /**
   * {@inheritDoc}
   */
  public void setActionName(IFormattable argN) {
    putValue(NAME, argN);
  }

  /**
   * {@inheritDoc}
   */
  public void setActionNameKey(String argKey) {
    setActionName(FormattableFactory.getInstance().getSimpleFormattable(argKey));
  }

  /**
   * {@inheritDoc}
   */
  public void setKeyStroke(KeyStroke argKS) {
    KeyStroke[] kss = getKeyStrokes();
    // A new one-element array is made only when none is stored. Otherwise the first slot of a copy
    // of the stored array is overwritten and the other strokes are kept: [F1, F2] with F3 becomes
    // [F3, F2]. The copy lets the change fire.
    kss = (kss == null || kss.length == 0) ? new KeyStroke[1] : kss.clone();
    kss[0] = argKS;
    setKeyStrokes(kss);
  }

  /**
   * {@inheritDoc}
   */
  public void setKeyStrokes(KeyStroke[] argKSs) {
    putValue(KEY_STROKES, argKSs);
  }

  /**
   * {@inheritDoc}
   */
  public void setNavigable(boolean argNavigable) {
    // The value is stored only on an actual change, so repeated calls put nothing.
    if(navigable_ != argNavigable) {
      navigable_ = argNavigable;

      putValue(NAVIGABLE, Boolean.valueOf(navigable_));
    }
  }

  /**
   * Notifies all registered action listeners of the given event.
   * @param argE the action event to pass on
   */
  private void fireActionPerformed(ActionEvent argE) {
    // listeners_ is null after deserialization until a listener is added.
    ActionListener[] ls = (listeners_ != null) ? listeners_.getListeners(ActionListener.class) : null;
    if(ls != null) {
      for(ActionListener l : ls) {
        l.actionPerformed(argE);
      }
    }
  }
}
