package dtv.ui;

/**
 * Used to identify a UI component and its properties.
 *
 *
 */
public interface IComponent {
    
    /**
     * Answers the ID of this component.
     * 
     * @return the ID of this component.
     */
    public ComponentID getID();
    
    /**
     * Answers the property set for this component.
     * 
     * @return the property set for this component.
     */
    public ComponentPropertySet getPropertySet();

}
