package dtv.ui.context;

import java.util.EventListener;

/**
 * Represents a listener interested in receiving notification of context changes
 * (see {@link ContextChangeEvent}). A context change occurs when a
 * {@link ContextManager} determines that its current context is changing
 * because it received a call to setContext(Context) with a Context object that
 * is not the same as its current Context.
 */
public interface IContextChangeListener extends EventListener {

  /**
   * Handles a context change that has occurred by setting the new context on a
   * {@link ContextManager}.
   * 
   * @param argContextChangeEvent
   *          the event that holds both the old and new context
   */
  void handleContextChange(ContextChangeEvent argContextChangeEvent);
}
