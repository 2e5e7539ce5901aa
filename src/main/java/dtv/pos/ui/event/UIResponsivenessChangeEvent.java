package dtv.pos.ui.event;

import java.util.EventObject;

/**
 * Tells whether the Swing event thread has become responsive or unresponsive.
 */
public class UIResponsivenessChangeEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final boolean responsive_;

  /**
   * @param argSource the manager that watches the event thread
   * @param argResponsive <code>true</code> when the thread answers in time again
   */
  public UIResponsivenessChangeEvent(Object argSource, boolean argResponsive) {
    super(argSource);
    responsive_ = argResponsive;
  }

  /**
   * @return <code>true</code> when the Swing event thread answers in time
   */
  public boolean isResponsive() {
    return responsive_;
  }
}
