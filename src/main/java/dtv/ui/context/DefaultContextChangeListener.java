package dtv.ui.context;

import dtv.ui.ComponentID;
import dtv.ui.IComponent;

/**
 * Represents the default IContextChangeListener which simply changes the
 * {@link dtv.ui.ComponentPropertySet}, if necessary, of the {@link IComponent} with
 * which it was constructed.
 */
public class DefaultContextChangeListener implements IContextChangeListener {

  private final IComponent component_;

  /**
   * Constructs a DefaultContextChangeListener with the given IComponent.
   * 
   * @param argComponent
   *          the IComponent for the DefaultContextChangeListener
   */
  public DefaultContextChangeListener(IComponent argComponent) {
    this.component_ = argComponent;
  }

  public void handleContextChange(ContextChangeEvent argContextChangeEvent) {
    // ContextManager never sends a null new context; this check covers other callers.
    if(argContextChangeEvent.getNewContext() != null) {
      ComponentID compID = this.component_.getID();
      // This runs also when old and new are the same context, which happens on registration. The
      // component picks up the current context's properties at that point.
      component_.getPropertySet().putAll(
          argContextChangeEvent.getNewContext().getPropertySet(compID));
    }
  }

}
