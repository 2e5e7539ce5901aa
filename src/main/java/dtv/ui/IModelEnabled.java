package dtv.ui;

/**
 * For the given implementer, a property set IU (IUI) update needs to forward this on to any model
 * hierarchy that it oversees.
 * 
 *
 */
public interface IModelEnabled {
    
    /**
     * Toggles the setter on the top of the hierarchy and any subordinate <code>IModelEnabled</code>
     * instances which are directly descendant. Top level instances are voracious and consume all
     * subordinate events. A model disabled hierarchy results in all members of the hierarchy not
     * performing any actions w.r.t. to other entities.
     * 
     * @param enabled Whether or not to enable the entire hierarchy.
     */
    public void setModelEnabled(boolean enabled);

}
