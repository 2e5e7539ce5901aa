package dtv.ui;

/**
 * A requirable component may be marked to have its property settings changed based upon the fact
 * that it is a value that is required. By default, this property is <code>false</code>.
 * 
 *
 */
public interface IRequirableComponent {

    /**
     * Returns whether or not this component has a state which requires it to be set to a
     * particular value.
     * 
     * @return <code>true</code> if this component is configured with a specific requiredness
     *         attribute.
     */
    public boolean isRequired();

    /**
     * Alters this component's requiredness status.
     * 
     * @param required Whether or not this component is required to have an entry in order to be
     *            completed.
     */
    public void setRequired(boolean required);

}
