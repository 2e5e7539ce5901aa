package dtv.ui.touch.component;

import dtv.ui.touch.ISwipable;
import dtv.ui.touch.ITouchReady;
import dtv.ui.touch.SwipableDecorator;

import java.beans.ConstructorProperties;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A {@link JButton} that implements {@link ITouchReady} that is capable of responding to touch events.
 */
public class TouchReadyButton extends JButton implements ITouchReady {

  private static final long serialVersionUID = 1L;

  private ISwipable swipable_;
  private boolean isSwipeEnabled_;

  /**
   * Constructs new instance of this class.
   */
  public TouchReadyButton() {
    initButton();
  }

  /**
   * Constructs new instance of this class.
   * @param argA
   */
  public TouchReadyButton(Action argA) {
    super(argA);
    initButton();
  }

  /**
   * Constructs new instance of this class.
   * @param argIcon
   */
  public TouchReadyButton(Icon argIcon) {
    super(argIcon);
    initButton();
  }

  /**
   * Constructs new instance of this class.
   * @param argText
   */
  @ConstructorProperties("text")
  public TouchReadyButton(String argText) {
    super(argText);
    initButton();
  }

  /**
   * Constructs new instance of this class.
   * @param argText
   * @param argIcon
   */
  public TouchReadyButton(String argText, Icon argIcon) {
    super(argText, argIcon);
    initButton();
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
  public boolean isSwipeEnabled() {
    return isSwipeEnabled_;
  }

  /**
   * @see dtv.ui.touch.ITouchReady#setSwipeEnabled(boolean)
   */
  @Override
  public final void setSwipeEnabled(boolean argIsSwipeEnabled) {
    // Acts only when the state changes, so register and deregister are never called twice in a row
    // for the same setting.
    if (argIsSwipeEnabled != isSwipeEnabled_) {
      isSwipeEnabled_ = argIsSwipeEnabled;
      if (argIsSwipeEnabled) {
        swipable_.register();
      } else {
        swipable_.deregister();
      }
    }
  }

  /**
   * Initializes the touch components for this button.
   */
  protected final void initButton() {
    // Runs from every constructor after super(...). isSwipeEnabled_ is still false here, so this
    // registers only if a subclass overrides isSwipeEnabled to return true; otherwise registration
    // waits for setSwipeEnabled(true).
    swipable_ = SwipableDecorator.makeSwipable(this);
    if (isSwipeEnabled()) {
      swipable_.register();
    }
  }
}
