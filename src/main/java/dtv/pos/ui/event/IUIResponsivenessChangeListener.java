package dtv.pos.ui.event;

import java.util.EventListener;

/**
 * Told when the Swing event thread stops or starts answering in time.
 */
public interface IUIResponsivenessChangeListener extends EventListener {

  /**
   * Called on the watching thread, not on the Swing event thread.
   *
   * @param event the new responsiveness
   */
  public void handleResponsivenessChange(UIResponsivenessChangeEvent event);
}
