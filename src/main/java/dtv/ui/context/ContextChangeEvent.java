package dtv.ui.context;

import java.util.EventObject;

import org.apache.log4j.Logger;

/**
 * Represents the event of a context changing. This event object also holds the
 * old context (the context which was previously set) and the new context (the
 * current context).
 */
public class ContextChangeEvent extends EventObject {

  private static final long serialVersionUID = 1L;
  
  private static final Logger logger_ = Logger.getLogger(ContextChangeEvent.class);

  private final Context oldContext_, newContext_;

  /**
   * Constructs a ContextChangeEvent for the specified source Object and with
   * the specified old and new contexts.
   * 
   * @param argSource
   *          the source of the event
   * @param argOldContext
   *          the old context
   * @param argNewContext
   *          the new context
   */
  public ContextChangeEvent(Object argSource, Context argOldContext, Context argNewContext) {
    // java.util.EventObject throws IllegalArgumentException when the source is null.
    super(argSource);

    // The old context can be null on the first change. It is the same object as the new context
    // when ContextManager primes a freshly added listener.
    this.oldContext_ = argOldContext;
    this.newContext_ = argNewContext;

    // The guard avoids the string concatenation when debug logging is off.
    if(logger_.isDebugEnabled()) {
      logger_.debug("Creating a new context change event: source = [" + argSource
          + "]; old context = [" + argOldContext + "]; new context = [" + argNewContext + "]");
    }
  }

  /**
   * Returns the new context for this event.
   * 
   * @return the new context
   */
  public Context getNewContext() {
    return this.newContext_;
  }

  /**
   * Returns the old context for this event.
   * 
   * @return the old context
   */
  public Context getOldContext() {
    return this.oldContext_;
  }

  /**
   * Returns the string representation of this ContextChangeEvent.
   * 
   * @return the string representation
   */
  public String toString() {
    return ContextChangeEvent.class.getName() + ": source = [" + getSource() + "]; old context = ["
        + oldContext_ + "]; new context = [" + newContext_ + "]";
  }

}
