package dtv.ui;

import dtv.util.ObjectUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.UIResource;

import org.apache.log4j.Logger;

/**
 * Upon creation or insertion, the order of property settings is not retained and will not be recreated
 * positionally upon retrieval.
 *
 *
 */
public class ComponentPropertySet {

    private static final Logger logger =
        Logger.getLogger(ComponentPropertySet.class);

    /**
     * Read once when the class loads; changing the log level later does not turn these debug
     * messages on or off.
     */
    private static final boolean DEBUG = logger.isDebugEnabled();

    private final transient EventListenerList listeners_;

    /**
     * Keys are property names. Values may be of any type, including null, and the typed getters
     * cast them. HashMap iteration is why insertion order is not kept.
     */
    private final Map<String, Object> propertyMap_;

    private String _name;

    /**
     * Creates an empty instance.
     */
    public ComponentPropertySet() {
        // An empty array and a null array both leave the set empty.
        this(new StringObjectPair[0]);
    }

    /**
     * Creates a new instance for the specified propertySet.
     * 
     * @param propertySet the instance to copy into this property set
     */
    public ComponentPropertySet(ComponentPropertySet propertySet) {
        if (DEBUG) {
            logger.debug("Creating " + ComponentPropertySet.class.getName() +
                " with values copied from [" + propertySet + "].");
        }
        // The argument must be non-null, because getName() is called on it before putAll checks
        // for null.
        _name = propertySet.getName();
        listeners_ = new EventListenerList();
        propertyMap_ = new HashMap<String, Object>();
        // Copies the name and the properties but not the listeners. No listener can be registered
        // yet, so these puts fire no events.
        putAll(propertySet);
    }

    /**
     * Creates a new instance with the specified properties set.
     * 
     * @param propertyValues properties keyed to their intended values
     */
    public ComponentPropertySet(StringObjectPair[] propertyValues) {
        if (DEBUG) {
            logger.debug("Creating " + ComponentPropertySet.class.getName() + "].");
        }
        listeners_ = new EventListenerList();
        propertyMap_ = new HashMap<String, Object>();
        putAll(propertyValues);
    }

    /**
     * Adds a listener to this instance that will be notified when one or more of the property values change.
     * <p>
     * Listeners can only be added once prior to removal.
     * <p>
     * Removing a listener prior to it being added will result in a no-op.
     * 
     * @param listener the interface that will be notified of IUI property changes
     */
    public void addChangeListener(ChangeListener listener) {
        // Removing first keeps each listener registered at most once, so repeated adds do not
        // cause repeated notifications.
        listeners_.remove(ChangeListener.class, listener);
        listeners_.add(ChangeListener.class, listener);
    }

    /**
     * Removes all properties from this property set.
     */
    public void clear() {
        // Listeners are not notified of a clear, unlike an accepted put.
        propertyMap_.clear();
    }

    /**
     * Two property sets are equal if they hold equivalent property values.
     * 
     * @param obj the object with which to compare.
     * @return true if this object is equivalent to the specified object., false otherwise
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ComponentPropertySet) {
            ComponentPropertySet compareObj = (ComponentPropertySet) obj;
            // getAll() follows HashMap order, which may differ between two sets holding the same
            // pairs, so both arrays are sorted before comparing them element by element.
            // StringObjectPair must be Comparable, or Arrays.sort throws ClassCastException.
            StringObjectPair[] values1 = getAll();
            StringObjectPair[] values2 = compareObj.getAll();
            if (values1.length != values2.length) {
                return false;
            }
            StringObjectPair[] copyOfValues1 = new StringObjectPair[values1.length];
            StringObjectPair[] copyOfValues2 = new StringObjectPair[values2.length];
            System.arraycopy(values1, 0, copyOfValues1, 0, values1.length);
            System.arraycopy(values2, 0, copyOfValues2, 0, values2.length);
            Arrays.sort(copyOfValues1);
            Arrays.sort(copyOfValues2);
            for (int i = 0; i < copyOfValues1.length; i++) {
                if (!ObjectUtils.equivalent(copyOfValues1[i], copyOfValues2[i])) {
                    return false;
                }
            }
            return true;
        }
        // For any other type this is Object.equals, which compares identity and so returns false.
        return super.equals(obj);
    }

    /**
     * Retrieves a value for the specified property. The returned value will be cast to the type needed. This
     * method is inserting to consolidate the casting so that changes will be done in only one place. Returns
     * <code>null</code> if there is no such property.
     * 
     * @param property the property whose value is to be returned
     * @return the value that will be cast for the needed type
     */
    public Object get(Object property) {
        // A missing key and a key mapped to null both return null.
        Object value = propertyMap_.get(property);
        if (DEBUG) {
            logger.debug("Returning [" + value + "] for property [" + property + "].");
        }
        return value;
    }

    /**
     * Returns all properties and their values. The values may or may not be of the same Object type.
     * 
     * @return the name/value pairs for each property set in this set; not <code>null</code> and having a
     *         <code>length</code> of &gt;= 0
     */
    public StringObjectPair[] getAll() {
        Set<Map.Entry<String, Object>> entrySet = propertyMap_.entrySet();
        StringObjectPair[] values = new StringObjectPair[entrySet.size()];
        int i = 0;
        // Each call returns a new array of new pairs, so replacing its elements leaves this set
        // unchanged.
        for (Map.Entry<String, Object> e : entrySet) {
            values[i++] = new StringObjectPair(e.getKey(), e.getValue());
        }
        if (DEBUG) {
            StringBuffer sb = new StringBuffer();
            sb.append("Returning values:\n");
            for (StringObjectPair value : values) {
                sb.append("   " + value);
            }
            logger.debug(sb);
        }
        return values;
    }

    /**
     * Returns the value for a boolean property. If no value is specified, then <code>false</code> is returned.
     * 
     * @param property the value for a boolean property.
     * @return the result; <code>false</code> if no value specified
     */
    public boolean getBoolean(Object property) {
        Object value = get(property);
        // Any non-Boolean value reads as false, including the string "true".
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : false;
    }

    /**
     * Retrieves a <code>Border</code> instance for the specified property. Returns <code>null</code> if there
     * is no such property.
     * 
     * @param property the property whose value is to be returned
     * @return the border for the property
     */
    public Border getBorder(Object property) {
        // Throws ClassCastException if the stored value is not a Border; returns null when the
        // property is absent.
        return (Border) get(property);
    }

    /**
     * Retrieves a <code>java.awt.Color</code> instance for the specified property. Returns <code>null</code>
     * if there is no such property.
     * 
     * @param property the property whose value is to be returned
     * @return the color for the property
     */
    public Color getColor(Object property) {
        return (Color) get(property);
    }

    public Dimension getDimension(Object property) {
        // Same contract as the other casting getters: null when absent, ClassCastException for a
        // value of another type.
        return (Dimension) get(property);
    }

    /**
     * Retrieves a <code>java.awt.Insets</code> instance for the specified property. Returns <code>null</code>
     * if there is no such property.
     * 
     * @param property the property whose value is to be returned
     * @return the insets for the property
     */
    public Insets getInsets(Object property) {
        return (Insets) get(property);
    }

    /**
     * Retrieves an <code>int</code> for the specified property. Returns 0 if there is no such property.
     * 
     * @param property the property whose value is to be returned
     * @return the int value for the property
     */
    public int getInt(Object property) {
        Object value = get(property);
        // Only an Integer counts, so a stored Long 5L reads as 0 here.
        return value instanceof Integer ? ((Integer) value).intValue() : 0;
    }

    /**
     * Retrieves a <code>long</code> for the specified property. Returns 0 if there is no such property.
     * 
     * @param property the property whose value is to be returned
     * @return the long value for the property
     */
    public long getLong(Object property) {
        Object value = get(property);
        // Only a Long counts, so a stored Integer 5 reads as 0L here.
        return value instanceof Long ? ((Long) value).longValue() : 0;
    }

    /**
     * @return the name
     */
    public String getName() {
        return _name;
    }

    /**
     * Returns the <code>RelativePosition</code> instance (if the key is mapped to this specific type) or
     * {@link RelativePosition#DEFAULT} if no such instance is available for the specified key.
     * 
     * @param property the property for which the value is retrieved
     * @return The <code>RelativePosition</code> instance for the key.
     */
    public RelativePosition getPosition(Object property) {
        // A value of another type throws ClassCastException; a missing or null value gives
        // RelativePosition.DEFAULT.
        RelativePosition position = (RelativePosition) get(property);
        return position != null ? position : RelativePosition.DEFAULT;
    }

    /**
     * Returns the <code>IRenderer</code> instance for the specified key. If the key is not associated with an
     * <code>IRenderer</code> instance, this method returns {@link IRenderer#NULL_RENDERER IRenderer.NULL_RENDERER}
     * 
     * @param property the property whose value is to be returned
     * @return the renderer for the property
     */
    public IRenderer getRenderer(Object property) {
        // A value of another type throws ClassCastException; a missing or null value gives
        // NULL_RENDERER, never null.
        IRenderer renderer = (IRenderer) get(property);
        return renderer != null ? renderer : IRenderer.NULL_RENDERER;
    }

    /**
     * Retrieves a String value for the specified property. Returns <code>null</code> if there is no such
     * property.
     * 
     * @param property the property whose value is to be returned
     * @return the string for the property
     */
    public String getString(Object property) {
        return (String) get(property);
    }

    /**
     * Not designed for hashing; always returns the same constant.
     * 
     * @return a hash code value for this object.
     */
    @Override
    public int hashCode() {
        // The constant keeps equal sets at equal hashes, since equals compares contents. With
        // assertions enabled, any call fails here instead.
        assert false : "hashCode not designed";
        return 42;
        // Any arbitrary constant will do
    }

    /**
     * Returns the value of the boolean <code>opaque</code> property.
     * 
     * @return <code>true</code> if the component should be rendered as opaque
     */
    public boolean isOpaque() {
        // Stored under the literal key "opaque", the same key setOpaque writes.
        return getBoolean("opaque");
    }

    /**
     * Replaces an existing property value with the new one using the same property key. These property values are
     * stored since the corresponding UI classes may not have been loaded into the memory and are being
     * overridden by property values set in the configuration file. In such cases, calls to
     * UIManager.put(propertyKey, propertyValue) have no effect. UI property values specified as
     * <code>javax.swing.plaf.UIResource</code> types are not allowed to replace a non-UIResource value that
     * already exists.
     * 
     * @param propertyValue the IUI property to update
     * @return <code>true</code> if the new value was accepted
     */
    public boolean put(StringObjectPair propertyValue) {
        // Checked before writing because the rule depends on the value currently stored under the
        // key.
        boolean replaceValue = isOldValueReplaceable(propertyValue);
        if (replaceValue) {
            if (DEBUG) {
                logger.debug("Adding/Updating property [" + propertyValue.getKey() +
                    "] with new value [" + propertyValue.getValue() + "].");
            }
            // The pair itself must be non-null. Its value may be null, which counts as a
            // non-UIResource and always replaces the old value.
            propertyMap_.put(propertyValue.getKey(), propertyValue.getValue());
            // Fires on every accepted put, even when the new value equals the old one; rejected
            // values fire nothing.
            fireChange();
        } else if (DEBUG) {
            logger.debug("New value [" + propertyValue.getValue() + "] for property [" +
                propertyValue.getKey() + "] was rejected.");
        }
        return replaceValue;
    }

    /**
     * Adds the specified property set to this property set. This method is only applicable if the supplied
     * <code>propertySet</code> argument is not <code>null</code>, otherwise the method is a no-op.
     * 
     * @param propertySet the set of property settings to add to this one
     */
    public void putAll(ComponentPropertySet propertySet) {
        if (propertySet != null) {
            putAll(propertySet.getAll());
        }
    }

    /**
     * Adds the specified property values to this property set.
     * 
     * @param propertyValues the property settings to add; if <code>null</code>, no values are added
     */
    public void putAll(StringObjectPair[] propertyValues) {
        if (propertyValues != null) {
            for (StringObjectPair propertyValue : propertyValues) {
                put(propertyValue);
            }
        }
    }

    /**
     * Removes a listener from this interface. This method should be called <em>only</em> if its
     * <code>addChangeListener()</code> method was previously invoked.
     * 
     * @param listener the interface that will no longer be notified
     */
    public void removeChangeListener(ChangeListener listener) {
        listeners_.remove(ChangeListener.class, listener);
    }

    /**
     * @param argName the name to set
     */
    public void setName(String argName) {
        _name = argName;
    }

    /**
     * Sets whether or not this component should be rendered as opaque.
     * 
     * @param opaque whether or not to draw an opaque background this component
     */
    public void setOpaque(boolean opaque) {
        // Autoboxed to Boolean, the only type getBoolean reads as true.
        put(new StringObjectPair("opaque", opaque));
    }

    /**
     * Answers the property count for this property set.
     * 
     * @return the size of this property set, zero (0) is the minimum
     */
    public int size() {
        return propertyMap_.size();
    }

    @Override
    public String toString() {
        StringObjectPair[] propertyValues = getAll();
        StringBuffer sb = new StringBuffer("Component Property Set:\n");
        for (StringObjectPair propertyValue : propertyValues) {
            sb.append("   ");
            sb.append(propertyValue);
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Invoke {@link ChangeListener#stateChanged(javax.swing.event.ChangeEvent)} for all
     * <code>ChangeListeners</code> registered to this property set.
     */
    private void fireChange() {
        // Only ChangeListeners added directly to this property set will be notified.
        ChangeListener[] changeListeners = listeners_.getListeners(ChangeListener.class);
        if (changeListeners != null) {
            for (ChangeListener changeListener : changeListeners) {
                // Each listener gets its own event with this set as the source. An exception from
                // one listener leaves the later ones unnotified.
                changeListener.stateChanged(new ChangeEvent(this));
            }
        }
    }

    /**
     * Returns whether or not the specified key's existing value should be replaced. UIResources cannot replace
     * non-UIResources of the same key.
     * 
     * @param newPropertyValue the property value to store
     * @return <code>true</code> if the value value should be overridden
     */
    private boolean isOldValueReplaceable(StringObjectPair newPropertyValue) {
        Object newValue = newPropertyValue.getValue();
        if (!(newValue instanceof UIResource)) {
            // All non-UIResources can stomp over old values
            return true;
        }
        // Must be a UIResource
        Object property = newPropertyValue.getKey();
        if (!propertyMap_.containsKey(property)) {
            // Key does not exist; accept it
            return true;
        }
        // Given the guarantees above, this is now a special case whereby a
        // UIResource is attempting to replace a value which exists.
        Object oldValue = propertyMap_.get(property);
        // An existing null counts as replaceable, so a UIResource may fill a key that is present
        // but null. Example: a stored plain Color rejects a new ColorUIResource, while a stored
        // ColorUIResource accepts one.
        if (oldValue != null && !(oldValue instanceof UIResource)) {
            // Do NOT allow UIResource to overwrite non-UIResource
            return false;
        } else {
            // UIResource overwriting UIResource; no problem
            return true;
        }
    }
}
