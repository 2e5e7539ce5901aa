package dtv.ui;

/**
 * Maps a Swing UI class ID to the class name of its UI delegate.
 */
public class UIDelegateDefinition {

    private final String uiClassID_;

    private final String uiDelegateClassName_;

    /**
     * @param uiClassID the ID a component answers from <code>getUIClassID()</code>
     * @param uiDelegateClassName the class name of the <code>ComponentUI</code> with a static
     *        <code>createUI(JComponent)</code>
     */
    public UIDelegateDefinition(String uiClassID, String uiDelegateClassName) {
        uiClassID_ = uiClassID;
        uiDelegateClassName_ = uiDelegateClassName;
    }

    public String getUIClassID() {
        return uiClassID_;
    }

    public String getUIDelegateClassName() {
        return uiDelegateClassName_;
    }
}
