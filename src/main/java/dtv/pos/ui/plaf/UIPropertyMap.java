package dtv.pos.ui.plaf;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the generic property names a delegate reads (such as "background") to the UIManager keys
 * of the component being installed (such as "PosPrettyLabel.background"). A later mapping of a
 * name replaces the earlier one, so a subclass delegate can remap the keys of its parent.
 */
public class UIPropertyMap {

    private final Map<String, String> keys_ = new HashMap<String, String>();

    /**
     * @param argName the generic property name
     * @return the UIManager key mapped to the name, or <code>null</code> when none is
     */
    public String getPropertyKey(String argName) {
        return keys_.get(argName);
    }

    /**
     * @param argName the generic property name
     * @param argKey the UIManager key to read for it
     */
    public void setPropertyKey(String argName, String argKey) {
        keys_.put(argName, argKey);
    }
}
