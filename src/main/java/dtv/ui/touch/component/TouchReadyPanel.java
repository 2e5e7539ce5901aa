package dtv.ui.touch.component;

import dtv.ui.touch.ISwipable;
import dtv.ui.touch.ITouchReady;
import dtv.ui.touch.SwipableDecorator;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A {@link JPanel} that implements {@link ITouchReady} so it is capable of responding to touch events.
 */
public class TouchReadyPanel extends JPanel implements ITouchReady {

  private static final long serialVersionUID = 1L;

  private ISwipable swipable_;
  private boolean isSwipeEnabled_;

  /**
   * Constructs a new instance of this class.
   */
  public TouchReadyPanel() {
    initPanel();
  }

  /**
   * Constructs a new instance of this class.
   * @param layout LayoutManager
   */
  public TouchReadyPanel(LayoutManager layout) {
    super(layout);
    initPanel();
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
   * @see dtv.ui.touch.ITouchReady#setSwipeEnabled(boolean)
   */
  @Override
  public void setSwipeEnabled(boolean isSwipeEnabled) {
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
  protected final void initPanel() {
    // isSwipeEnabled is final and the field is still false here, so a new panel always starts
    // unregistered until setSwipeEnabled(true).
    swipable_ = SwipableDecorator.makeSwipable(this);
    if (isSwipeEnabled()) {
      swipable_.register();
    }
  }
}
