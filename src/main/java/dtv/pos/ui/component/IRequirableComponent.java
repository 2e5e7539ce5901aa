package dtv.pos.ui.component;

/**
 * An interface for components which can be flagged as required.
 */
public interface IRequirableComponent {
    /**
     * @return The state of the required property
     */
    public boolean isRequired();

    /**
     * @param argRequired
     */
    public void setRequired(boolean argRequired);
}
