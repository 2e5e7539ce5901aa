package dtv.ui.touch.component;

import dtv.ui.touch.ISwipable;
import dtv.ui.touch.ITouchReady;
import dtv.ui.touch.SwipableDecorator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * A {@link JLabel} that implements {@link ITouchReady}.
 */
public class TouchReadyLabel extends JLabel implements ITouchReady {

  private static final long serialVersionUID = 1L;
  private ISwipable swipable_;
  private boolean isSwipeEnabled_;

  /**
   * Constructs a new instance of this class.
   */
  public TouchReadyLabel() {
    initLabel();
  }

  /**
   * Constructs a new instance of this class.
   * @param argIcon
   */
  public TouchReadyLabel(Icon argIcon) {
    super(argIcon);
    initLabel();
  }

  /**
   * Constructs a new instance of this class.
   * @param argIcon
   * @param argHorizontalAlignment
   */
  public TouchReadyLabel(Icon argIcon, int argHorizontalAlignment) {
    super(argIcon, argHorizontalAlignment);
    initLabel();
  }

  /**
   * Cosntructs a new instance of this class.
   * @param argText
   */
  public TouchReadyLabel(String argText) {
    super(argText);
    initLabel();
  }

  /**
   * Constructs a new instance of this class.
   * @param argText
   * @param argIcon
   * @param argHorizontalAlignment
   */
  public TouchReadyLabel(String argText, Icon argIcon,
      int argHorizontalAlignment) {
    super(argText, argIcon, argHorizontalAlignment);
    initLabel();
  }

  /**
   * Constructs a new instance of this class.
   * @param argText
   * @param argHorizontalAlignment
   */
  public TouchReadyLabel(String argText, int argHorizontalAlignment) {
    super(argText, argHorizontalAlignment);
    initLabel();
  }

  /**
   * @see dtv.ui.touch.ITouchReady#getSwipable()
   */
  @Override
  public ISwipable getSwipable() {
    return swipable_;
  }

  /**
   * @see dtv.ui.touch.ITouchReady#isSwipeEnabled()
   */
  @Override
  public final boolean isSwipeEnabled() {
    return isSwipeEnabled_;
  }

  /**
   * @see javax.swing.JLabel#setIcon(javax.swing.Icon)
   * @param argIcon
   */
  public void setIcon(ImageIcon argIcon) {
    // The cast sends the call to JLabel.setIcon(Icon). Without it, overload resolution would pick
    // this method again and recurse without end.
    setIcon((Icon)argIcon);
  }

  /**
   * @see dtv.ui.touch.ITouchReady#setSwipeEnabled(boolean)
   */
  @Override
  public final void setSwipeEnabled(boolean isSwipeEnabled) {
    // Acts only when the state changes, so register and deregister are never called twice in a row
    // for the same setting.
    if (isSwipeEnabled != isSwipeEnabled_) {
      isSwipeEnabled_ = isSwipeEnabled;
      if (isSwipeEnabled) {
        swipable_.register();
      } else {
        swipable_.deregister();
      }
    }
  }

  /**
   * Initializes the swipable decorator.
   */
  protected final void initLabel() {
    // isSwipeEnabled is final and the field is still false during construction, so a new label
    // always starts unregistered. setSwipeEnabled(true) is what registers it.
    swipable_ = SwipableDecorator.makeSwipable(this);
    if (isSwipeEnabled()) {
      swipable_.register();
    }
  }
}
