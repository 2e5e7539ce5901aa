package dtv.ui;

import dtv.i18n.LocaleManager;
import dtv.util.MutableString;
import dtv.util.ObjectUtils;
import dtv.util.StringUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * This class maps <code>IUI</code> information to said <code>IUI</code> instances and provides a copy of those
 * properties for a given <code>IUI</code>. The UI delegates and component properties come from the UI
 * definition named by the <code>uiDefinition</code> system property and are installed into Swing's
 * <code>UIManager</code> defaults; they are reinstalled whenever the look and feel changes.
 * 
 * 
 * 
 */
public final class DtvUIManager {

    private static final ITextDirectory defaultTextDirectory_ =
        new DefaultTextDirectory();

    /**
     * Holds every accepted property value per component ID; getPropertySet hands out copies of
     * these sets.
     */
    private static final ComponentPropertySetMap propertySetMap_ =
        new ComponentPropertySetMap();

    /**
     * Flat list of alternating keys and values (UI class ID, then delegate class name), the layout
     * UIDefaults.putDefaults expects; entries must be added in pairs.
     */
    private static final Collection<String> delegates_ = new ArrayList<String>();

    /**
     * Same alternating layout: an "id||property" key followed by its value.
     */
    private static final Collection<Object> componentProperties_ = new ArrayList<Object>();

    private static final String DELIMITER = "||";

    private static final Logger logger_ = Logger.getLogger(DtvUIManager.class);

    private static ITextDirectory textDirectory_;

    private static boolean initialized_ = false;

    static {
        // A new look and feel replaces Swing's defaults, so the stored delegate and property
        // entries are put back after every change.
        UIManager.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent event) {
                if ("lookAndFeel".equals(event.getPropertyName())) {
                    update();
                }
            }
        });
    }

    /**
     * Retrieves the property set for the specified component.
     * 
     * @param id the <code>ComponentID</code> to map this property set to
     * @return The property set for the specified component.
     */
    public static ComponentPropertySet getPropertySet(ComponentID id) {
        // Returns a copy; changing it affects neither the stored properties nor Swing's defaults.
        // Use putPropertySet for that.
        return propertySetMap_.getPropertySet(id);
    }

    /**
     * Answers the <code>ITextDirectory</code> instance for this manager.
     * 
     * @return the <code>ITextDirectory</code> instance for this manager
     */
    public static ITextDirectory getTextDirectory() {
        // Before install(), or after null is installed, the default directory echoes keys back as
        // text.
        return textDirectory_ == null ? defaultTextDirectory_ : textDirectory_;
    }

    /**
     * Installs all property settings for the current look and feel.
     */
    public static void install() {
        logger_.debug("Installing DTV UI Manager.");
        // The first update loads the UI definition; only afterwards does the text directory switch
        // to LocaleManager lookups.
        update();
        installTextDirectory(new ITextDirectory() {

            @Override
            public MutableString getText(Object argKey) {
                // Null or empty keys give MutableString.EMPTY without consulting LocaleManager.
                return argKey != null && !StringUtils.isEmpty(argKey.toString()) ? LocaleManager
                    .getInstance().getRegisteredString(argKey.toString()) : MutableString.EMPTY;
            }
        });
    }

    /**
     * This text directory is optional and when specified, supercedes the mechamisms within the UI configuration
     * file (which use Swing's <code>UIManager</code> class handle text translations).
     * 
     * @param argDirectory the new text directory
     */
    public static void installTextDirectory(ITextDirectory argDirectory) {
        textDirectory_ = argDirectory;
    }

    /**
     * Adds the specified property set to the property set for the specified component ID and updates Swing's
     * <code>UIManager</code> with each accepted value.
     * 
     * @param id the component's ID
     * @param propertySet the property set to map for the specified ID
     */
    public static void putPropertySet(ComponentID id, ComponentPropertySet propertySet) {
        // Commits each accepted value directly into UIManager, unlike values loaded from the UI
        // definition.
        putPropertySet(id, propertySet, true);
    }

    /**
     * This <code>UIManager</code> instance is no longer tied to a single UI file and can therefore only be
     * updated internally.
     */
    static void update() {
        // The UI definition is read and collected only once; later calls, such as on a
        // look-and-feel change, only re-put the collected entries.
        if (!initialized_) {
            // This might be msged during startup
            IUIDefinition uiDefinition = getUIDefinition();
            UIDelegateDefinition[] delegateDefinitions = uiDefinition.getUIDelegateDefinitions();
            if (delegateDefinitions != null) {
                for (UIDelegateDefinition delegateDefinition : delegateDefinitions) {
                    putDelegateMapping(delegateDefinition);
                }
            }
            ComponentPropertySetMap componentUIDefinitionMap =
                uiDefinition.getComponentUIDefinitionMap();
            if (componentUIDefinitionMap != null) {
                ComponentID[] ids = componentUIDefinitionMap.getIDs();
                for (ComponentID id : ids) {
                    ComponentPropertySet propertySet = componentUIDefinitionMap.getPropertySet(id);
                    putComponentPropertyMapping(id, propertySet);
                }
            }
            // Set only after loading finishes, so an exception during loading makes the next call
            // load again.
            initialized_ = true;
        }
        // Delegates go in before component properties on every call; both come from the collected
        // lists, not from propertySetMap_.
        UIDefaults defaults = UIManager.getDefaults();
        initClassDefaults(defaults);
        initComponentDefaults(defaults);
    }

    /**
     * Use this method vs. the <code>ComponentID.toString()</code> for consistency as this format is used
     * internally.
     * 
     * @param id the <code>ComponentID</code>
     * @param property the property
     * @return a String non-<code>null</code> key if both arguments are non-<code>null</code>, otherwise
     *         <code>null</code>
     */
    private static String convertToString(ComponentID id, Object property) {
        if (id == null || property == null) {
            return null;
        }
        // The key is the ID name, "||", then the property; for example, ID "Button" and property
        // "font" give "Button||font".
        return id.getIDName() + "||" + property;
    }

    /**
     * This method immediately returns null if <code>propertyValue</code> is <code>null</code> and otherwise
     * delegates to {@link #convertToString(ComponentID, Object)}.
     * 
     * @param id the <code>ComponentID</code>
     * @param propertyValue the property value
     * @return this method delegates to {@link #convertToString(ComponentID, Object)} using the provided
     *         <code>id</code> and the instances key.
     */
    private static String convertToString(ComponentID id, StringObjectPair propertyValue) {
        if (propertyValue == null) {
            return null;
        }
        return convertToString(id, propertyValue.getKey());
    }

    /**
     * Returns all component property mappings in the form <code>"id||property", value</code> as an
     * <code>Object[]</code>.
     * 
     * @return all component property mappings in the form <code>"id||property", value</code> as an
     *         <code>Object[]</code>.
     */
    private static Object[] getComponentPropertyMappings() {
        return componentProperties_.toArray();
    }

    /**
     * Returns all delegate mappings as an <code>Object[]</code>.
     * 
     * @return all delegate mappings as an <code>Object[]</code>.
     */
    private static Object[] getDelegateMappings() {
        return delegates_.toArray();
    }

    /**
     * Returns the UI Definition instance for this.
     * 
     * @return the UI Definition instance for this class.
     */
    private static IUIDefinition getUIDefinition() {
        // The class name comes from the uiDefinition system property, defaulting to
        // dtv.ui.def.DtvUIDefinition. The class must implement IUIDefinition, or asSubclass throws
        // ClassCastException.
        final String uiDefinitionClassName =
            System.getProperty("uiDefinition", "dtv.ui.def.DtvUIDefinition");
        if (logger_.isDebugEnabled()) {
            logger_.debug("UI Definition class name = [" + uiDefinitionClassName + "].");
        }
        final Class<IUIDefinition> uiDefinitionClass =
            ObjectUtils.getClass(uiDefinitionClassName).asSubclass(IUIDefinition.class);
        return ObjectUtils.createInstance(uiDefinitionClass);
    }

    /**
     * Uses this instance's records to initialize the UI for the specified UI class.
     * 
     * @param defaults used to initialize the defaults for the specified class.
     */
    private static void initClassDefaults(UIDefaults defaults) {
        defaults.putDefaults(getDelegateMappings());
    }

    /**
     * Uses this instance's records to initialize the UI for the specified UI class.
     * 
     * @param defaults used to initialize the defaults for the specified class.
     */
    private static void initComponentDefaults(UIDefaults defaults) {
        defaults.putDefaults(getComponentPropertyMappings());
    }

    /**
     * Updates/stores a property value to the property set which is associated with the specified
     * <code>ComponentID</code>. <code>UIResource</code> types are not allowed to replace values set by
     * non-<code>UIResource</code> types.
     * 
     * @param id the ID for which this component is mapped (by <code>ComponentID.equals(java.lang.Object)</code>
     * @param propertyValue the propertyValue to be mapped (by <code>equivalent(java.lang.Object,
     *        java.lang.Object)</code> via its key
     * @param commitUpdates indicates whether or not to update the Swing UI with the propertyValue
     */
    private static void put(ComponentID id, StringObjectPair propertyValue, boolean commitUpdates) {
        boolean valueUpdated = propertySetMap_.put(id, propertyValue);
        if (logger_.isDebugEnabled()) {
            logger_.debug("Attempting to update mapping for id = [" + id + "] with [" +
                propertyValue + "].  New value rejected? = [" + !valueUpdated + "].");
        }
        // Swing is updated only for values the stored set accepted, so a UIResource rejected there
        // never reaches UIManager.
        if (valueUpdated && commitUpdates) {
            String propertyKey = convertToString(id, propertyValue);
            Object value = propertyValue.getValue();
            if (logger_.isDebugEnabled()) {
                logger_.debug("Updating Swing UIManager with key::value = [" + propertyKey + "::" +
                    value + "].");
            }
            // UIManager.put writes to the developer defaults, which take precedence over the
            // look-and-feel defaults.
            UIManager.put(propertyKey, value);
        }
    }

    /**
     * Adds the specified property mapping to the component defaults and to this mapping, without updating
     * Swing's <code>UIManager</code>.
     * 
     * @param id the ID to map
     * @param propertySet the property/value entrys to be associated with the ID
     */
    private static void putComponentPropertyMapping(ComponentID id, ComponentPropertySet propertySet) {
        if (propertySet != null) {
            StringObjectPair[] propertyValues = propertySet.getAll();
            if (propertyValues != null) {
                for (StringObjectPair propertyValue : propertyValues) {
                    // The key and value are added together to keep the alternating layout, whether
                    // or not propertySetMap_ accepts the value below.
                    componentProperties_.add(convertToString(id, propertyValue));
                    componentProperties_.add(propertyValue.getValue());
                }
            }
            // false because these values reach Swing through putDefaults in update(), not through
            // UIManager.put.
            putPropertySet(id, propertySet, false);
        }
    }

    /**
     * Adds a mapping for a delegate.
     * 
     * @param definition map the UI class ID to the class of the delegate for the UI class
     */
    private static void putDelegateMapping(UIDelegateDefinition definition) {
        final String uiClassID = definition.getUIClassID();
        final String delegateClassName = definition.getUIDelegateClassName();
        if (logger_.isDebugEnabled()) {
            logger_.debug("Adding UI class ID::delegate class name mapping = [" + uiClassID + "::" +
                delegateClassName + "].");
        }
        // Key first, then value, keeping the alternating pair layout.
        delegates_.add(uiClassID);
        delegates_.add(delegateClassName);
    }

    /**
     * Adds all given component settings to the component with the specified ID.
     * 
     * @param id the ID to map to
     * @param propertySet all properties to map for the ID
     * @param commitUpdates if <code>false</code> then the UI will not be updated
     */
    private static void putPropertySet(
        ComponentID id, ComponentPropertySet propertySet, boolean commitUpdates) {
        if (propertySet != null) {
            StringObjectPair[] propertyValues = propertySet.getAll();
            if (propertyValues != null) {
                for (StringObjectPair propertyValue : propertyValues) {
                    put(id, propertyValue, commitUpdates);
                }
            }
        }
    }

    private DtvUIManager() {
    }

    private static class DefaultTextDirectory implements ITextDirectory {

        @Override
        public MutableString getText(Object argKey) {
            // Echoes the key as its own text; null or empty keys give MutableString.EMPTY.
            return argKey != null && !StringUtils.isEmpty(argKey.toString()) ? new MutableString(
                argKey.toString()) : MutableString.EMPTY;
        }
    }

}
