package dtv.ui.context;

import dtv.util.WeakEventListenerList;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Represents the management point for contexts. A ContextManager is responsible
 * for holding the current Context and firing the appropriate events to the
 * {@link IContextChangeListener IContextChangeListeners} that are registered
 * with it when a different Context needs to be set. In order to do so, a client
 * may call {@link #setContext(Context)} with a new Context. If the new Context
 * is not equal to the current Context of the ContextManager, then the
 * ContextManager will notify registered IContextChangeListeners.
 * <p>
 * A context change event is fired according to specific criteria defined by
 * using an event constraint that is associated to each setting of a new
 * context. A listener is added with a certain constraint, so whenever an event
 * is fired, the associated constraint must match the listener's constraint in
 * order for the listener to be notified. A null event constraint is treated as
 * the default constraint.
 */
public class ContextManager {

  /**
   * Constraints are map keys compared with equals, so a caller passing the string "DEFAULT" shares
   * the default listener list.
   */
  private static final Object DEFAULT_CONSTRAINT = "DEFAULT";

  private final String toString_ = getClass().getName();

  private Context currentContext_;

  /**
   * Maps each listener type constraint to its own list of
   * IContextChangeListeners, so that the same listener may be registered under
   * more than one constraint.
   */
  private final transient Map<Object, WeakEventListenerList> listenerMap_ =
      new WeakHashMap<Object, WeakEventListenerList>();

  /**
   * Adds an IContextChangeListener to this ContextManager under the default
   * constraint.
   *
   * @param argContextChangeListener
   *          the IContextChangeListener to be added to this ContextManager
   */
  public void addContextChangeListener(IContextChangeListener argContextChangeListener) {
    // This is the same as calling the two-argument form with DEFAULT_CONSTRAINT.
    addContextChangeListener(argContextChangeListener, DEFAULT_CONSTRAINT);
  }

  /**
   * Adds an IContextChangeListener to this ContextManager that is notified if
   * the given listener type constraint is satisfied by a context change event.
   *
   * @param argContextChangeListener
   *          the IContextChangeListener to be added to this ContextManager for
   *          dispatching context change events
   * @param argListenerTypeConstraint
   *          the listener type constraint used to determine whether or not the
   *          listener is notified of a given context change event
   */
  public void addContextChangeListener(IContextChangeListener argContextChangeListener,
      Object argListenerTypeConstraint) {

    // Removing first keeps a listener from being registered twice under one constraint, so it gets
    // one call per event. The same listener may still be registered under other constraints.
    removeContextChangeListener(argContextChangeListener, argListenerTypeConstraint);

    getListenerList(argListenerTypeConstraint).add(IContextChangeListener.class,
        argContextChangeListener);

    // If a context is already set, the new listener is sent a ContextChangeEvent
    // with the current context as both the old and the new context.
    if(currentContext_ != null) {
      ContextChangeEvent e =
          new ContextChangeEvent(this, currentContext_, currentContext_);

      // Only the new listener is primed, whatever its constraint. This happens on every add,
      // including a re-add of an existing listener.
      argContextChangeListener.handleContextChange(e);
    }
  }

  /**
   * Returns the current context of this ContextManager.
   *
   * @return the current context
   */
  public Context getCurrentContext() {
    return currentContext_;
  }

  /**
   * Removes an IContextChangeListener from this ContextManager that was added
   * under the default constraint.
   * <p>
   * This method performs no function, nor does it throw an exception, if the
   * listener specified by the argument was not previously added to this
   * ContextManager.
   *
   * @param argContextChangeListener
   *          the IContextChangeListener to be removed from this ContextManager
   */
  public void removeContextChangeListener(IContextChangeListener argContextChangeListener) {
    removeContextChangeListener(argContextChangeListener, DEFAULT_CONSTRAINT);
  }

  /**
   * Removes an IContextChangeListener from this ContextManager that is notified
   * if the given listener type constraint is satisfied by a context change
   * event.
   * <p>
   * This method performs no function, nor does it throw an exception, if the
   * listener specified by the argument was not previously added to this
   * ContextManager.
   *
   * @param argContextChangeListener
   *          the IContextChangeListener to be removed from this ContextManager
   * @param argListenerTypeConstraint
   *          a listener type constraint
   */
  public void removeContextChangeListener(IContextChangeListener argContextChangeListener,
      Object argListenerTypeConstraint) {
    // A constraint never used before gets an empty list created here just for the removal.
    getListenerList(argListenerTypeConstraint).remove(IContextChangeListener.class,
        argContextChangeListener);
  }

  /**
   * Sets the current context of this ContextManager.
   *
   * @param argContext
   *          the context to set
   */
  public void setContext(Context argContext) {
    setContext(argContext, DEFAULT_CONSTRAINT);
  }

  /**
   * Sets the current context of this ContextManager with the given context
   * change event constraint that is passed to listeners.
   *
   * @param newContext
   *          the new context to set
   * @param argConstraint
   *          the constraint used to determine which registered listeners are
   *          notified of this change
   *
   * @see IContextChangeListener
   */
  public void setContext(Context newContext, Object argConstraint) {

    // A null context is ignored, so once a context is set it can never go back to null. An equal
    // context, meaning one with the same ContextID, fires nothing.
    if((newContext != null) && (!newContext.equals(currentContext_))) {
      Context oldContext = currentContext_;
      // The field is updated before firing, so listeners calling getCurrentContext see the new
      // context.
      currentContext_ = newContext;
      fireContextChange(new ContextChangeEvent(this, oldContext, newContext), argConstraint);
    }
  }

  /**
   * Returns a string representation of this ContextManager (basically the class
   * name of this object).
   *
   * @return the string representation
   */
  public String toString() {
    return this.toString_;
  }

  /**
   * Fires a context change event to all registered listeners that meet the
   * supplied listener type constraint.
   *
   * @param argEvent
   *          the event object
   * @param argListenerTypeConstraint
   *          the listener type constraint
   */
  protected void fireContextChange(ContextChangeEvent argEvent, Object argListenerTypeConstraint) {
    // A null event constraint is mapped to the default constraint here.
    argListenerTypeConstraint =
        (argListenerTypeConstraint != null) ? argListenerTypeConstraint : DEFAULT_CONSTRAINT;

    // Only listeners registered under an equal constraint are notified. Default listeners do not
    // hear changes set with another constraint.
    IContextChangeListener[] listeners =
        getListenerList(argListenerTypeConstraint).getListeners(IContextChangeListener.class);

    for(IContextChangeListener listener : listeners) {
      listener.handleContextChange(argEvent);
    }
  }

  /**
   * Returns the List of Listeners for the given listener type constraint.
   *
   * @param argListenerTypeConstraint
   *          the given listener type constraint
   * @return the List of listeners
   */
  private WeakEventListenerList getListenerList(Object argListenerTypeConstraint) {
    // listenerMap_ is a WeakHashMap, so an entry can vanish once its constraint key is no longer
    // strongly held elsewhere. The static default constraint is always held. A null constraint is
    // the default one, as in fireContextChange.
    argListenerTypeConstraint =
        (argListenerTypeConstraint != null) ? argListenerTypeConstraint : DEFAULT_CONSTRAINT;
    WeakEventListenerList list = listenerMap_.get(argListenerTypeConstraint);

    // Lists are created on demand, so firing or removing under an unknown constraint also adds an
    // empty entry.
    if(list == null) {
      list = new WeakEventListenerList();

      listenerMap_.put(argListenerTypeConstraint, list);
    }

    return list;
  }

}
