package dtv.ui;

/**
 * A UI definition: the UI delegate for each UI class ID and the property set for each component ID.
 * {@link DtvUIManager} loads one when it installs.
 */
public interface IUIDefinition {

    /**
     * @return the delegate mapping for every UI class ID
     */
    public UIDelegateDefinition[] getUIDelegateDefinitions();

    /**
     * @return the property set for every component ID
     */
    public ComponentPropertySetMap getComponentUIDefinitionMap();
}
