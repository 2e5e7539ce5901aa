package dtv.ui.action;

import java.beans.PropertyChangeListener;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * Convenience class used whenever you need to attach to an Action
 * PropertyChangeListener to a Swing component. It keeps a weak reference to the
 * component, which prevents lingering listeners from possibly holding onto the
 * component.
 */
public abstract class AbstractActionPropertyChangeListener implements PropertyChangeListener {

  /**
   * A reference queue for garbage collected targets.
   */
  private static ReferenceQueue<JComponent> queue_;

  /**
   * Represents a weak reference to a target component.
   */
  private WeakReference<JComponent> target_;

  /**
   * The action to which this listener is attached.
   */
  private Action action_;

  /**
   * Constructor
   * @param argComp component with which this listener was registered
   * @param argAction action to which this listener is attached
   */
  public AbstractActionPropertyChangeListener(JComponent argComp, Action argAction) {
    // The target is set first, and that step also detaches listeners whose components have already
    // been garbage collected.
    setTarget(argComp);
    setAction(argAction);
  }

  /**
   * @return the Action to which this listener is attached.
   */
  public Action getAction() {
    return action_;
  }

  /**
   * @return the target component associated with this listener.
   */
  public JComponent getTarget() {
    // Returns null once the component has been garbage collected, or if the target was set to
    // null.
    return target_.get();
  }

  /**
   * Sets the component that is the target of this listener.
   * @param argComp the component that is the subject of this listener. Can be
   *        null.
   */
  public void setTarget(JComponent argComp) {
    // The queue is static, so every instance shares it; it is created on the first setTarget call.
    if(getQueue() == null) {
      setQueue(new ReferenceQueue<JComponent>());
    }

    // See if any of the listeners have been garbage collected. If so, remove
    // them properly.
    OwnedWeakReference ref;
    // Each reference polled here belongs to a listener whose component was collected. Removing
    // that listener from its action drops the action's strong hold on it. Because the queue is
    // shared, any instance's setTarget cleans up after all the others.
    while((ref = (OwnedWeakReference)getQueue().poll()) != null) {
      AbstractActionPropertyChangeListener pcl = (AbstractActionPropertyChangeListener)ref.getOwner();
      Action a = pcl.getAction();

      if(a != null) {
        a.removePropertyChangeListener(pcl);
      }
    }

    // The reference holds this listener strongly so that the listener can be recovered from the
    // queue after its component is gone.
    target_ = new OwnedWeakReference(argComp, getQueue(), this);
  }

  /**
   * @return the queue on which garbage collected references are reported.
   */
  private ReferenceQueue<JComponent> getQueue() {
    return queue_;
  }

  /**
   * Sets the action to which this listener is attached.
   * @param argAction an action.
   */
  private void setAction(Action argAction) {
    action_ = argAction;
  }

  /**
   * Sets the reference queue associated with this listener.
   * @param argQueue a reference queue.
   */
  private void setQueue(ReferenceQueue<JComponent> argQueue) {
    queue_ = argQueue;
  }

  /**
   * A weak reference that also keeps a strong reference to its owner. This is
   * part of the weak listener pattern.
   */
  private static class OwnedWeakReference extends WeakReference<JComponent> {

    private final PropertyChangeListener owner_;

    /**
     * Constructor
     * @param argTarget the target component of the listener
     * @param argQ a reference queue
     * @param argOwner the listener itself.
     */
    OwnedWeakReference(JComponent argTarget, ReferenceQueue argQ, PropertyChangeListener argOwner) {
      super(argTarget, argQ);
      owner_ = argOwner;
    }

    /**
     * @return the property change listener that is the owner of this reference.
     */
    public PropertyChangeListener getOwner() {
      return owner_;
    }
  }
}
