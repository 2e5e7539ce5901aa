package dtv.pos.ui.component;

/**
 * API for components that are secondary to a named primary component.
 */
public interface ISecondaryComponent {

    /**
     * @return the Name of a primary component.
     */
    public abstract String getPrimaryComponentName();

    /**
     * @param primaryComponentName The primaryComponentName to set.
     */
    public abstract void setPrimaryComponentName(String primaryComponentName);
}
