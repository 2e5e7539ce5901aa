package dtv.ui;

/**
 * This interface declares methods for mapping <code>ComponentID</code> instances to properties
 * specified per {@link ComponentPropertySet}.
 *
 *
 */
public interface IComponentUIDefinition {

    /**
     * A shared resource manager visible to every implementer, fetched once when this interface is
     * initialized.
     */
    public static final IUIResourceManager UIRM =
        UIResourceManager.getInstance();

    /**
     * Answers the property set defined for the specified component ID.
     * 
     * @param id the component's ID
     * @return the property set for the specified ID
     */
    public ComponentPropertySet getPropertySet(ComponentID id);

}
