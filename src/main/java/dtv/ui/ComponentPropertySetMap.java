package dtv.ui;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Maps <code>ComponentID</code> instances to property values as specified by an associated {@link ComponentPropertySet}.
 * 
 * 
 */
public class ComponentPropertySetMap {

    private static final Logger logger = Logger.getLogger(ComponentPropertySetMap.class);

    /**
     * Keys compare by ComponentID name, so separate ID objects with the same name share one
     * property set.
     */
    private final Map<ComponentID, ComponentPropertySet> idToPropertySetMap_;

    /**
     * Creates a new empty instance.
     */
    public ComponentPropertySetMap() {
        if (logger.isDebugEnabled()) {
            logger.debug("Creating " + ComponentPropertySetMap.class.getName() + ".");
        }
        idToPropertySetMap_ = new HashMap<ComponentID, ComponentPropertySet>();
    }

    /**
     * Clears all component properties from this mapping.
     */
    public void clear() {
        idToPropertySetMap_.clear();
    }

    /**
     * Clears the properties mapped to the specified ID. If the ID has no properties associated with it, an
     * empty property set is mapped for it.
     * 
     * @param id the component's ID whose properties are to be cleared
     */
    public void clear(ComponentID id) {
        // Clearing an unknown ID creates and stores an empty set for it, which then counts in
        // size() and getIDs().
        getPropertySetInternal(id).clear();
    }

    /**
     * Retrieves the property value for the specified property as set for the specified id.
     * 
     * @param id the <code>ComponentID</code> to map this property set to
     * @param property the property-value to assign to this set
     * @return The property value stored in this mapping for the specified ID or <code>null</code> if no such
     *         mapping exists.
     */
    public Object get(ComponentID id, Object property) {
        // A lookup on an unmapped ID also stores an empty set for it as a side effect.
        return getPropertySetInternal(id).get(property);
    }

    /**
     * Returns all mapped IDs which have property settings associated with them.
     * 
     * @return an array which has a <code>length</code> of &gt;= 0. If the <code>length</code> is zero, no IDs
     *         are mapped.
     */
    public ComponentID[] getIDs() {
        // Includes IDs that only gained an empty set through a read such as get or size(id).
        return idToPropertySetMap_.keySet().toArray(new ComponentID[0]);
    }

    /**
     * Retrieves a copy of the property set for the specified id. Returns an empty property set if no such
     * properties are mapped to the specified <code>ComponentID</code>.
     * 
     * @param id the <code>ComponentID</code> for which we're getting a property set
     * @return a copy of the property set for this id, including its name.
     */
    public ComponentPropertySet getPropertySet(ComponentID id) {
        // The returned copy is independent: edits to it do not reach this map, and stored
        // listeners are not carried over.
        return new ComponentPropertySet(getPropertySetInternal(id));
    }

    /**
     * Updates/stores a property value to the property set which is associated with the specified
     * <code>ComponentID</code>. <code>UIResource</code> types are not allowed to replace values set by
     * non-<code>UIResource</code> types.
     * 
     * @param id the ID for which this component is mapped (by <code>ComponentID.equals(java.lang.Object)</code>
     * @param propertyValue the propertyValue to be mapped (by <code>equivalent(java.lang.Object,
     *        java.lang.Object)</code> via its key
     * @return <code>true</code> if the propertyValue is stored in the mapping or <code>false</code> if the
     *         current property value should have been overridden but this was not the case.
     */
    public boolean put(ComponentID id, StringObjectPair propertyValue) {
        return getPropertySetInternal(id).put(propertyValue);
    }

    /**
     * Add all property values set for the specified ID to the existing property set also for the specified ID.
     * In general, the <code>propertySet</code> argument is not expected to share properties with an existing
     * property set. If they do, this method has the same behavior as the
     * {@link ComponentPropertySet#put(StringObjectPair)} method. This method is a no-op if null is supplied
     * for the <code>propertySet</code> argument.
     * 
     * @param id the id with which to map the property set.
     * @param propertySet the property set to map a copy of to the specified <code>id</code>.
     */
    public void putPropertySet(ComponentID id, ComponentPropertySet propertySet) {
        if (propertySet != null) {
            ComponentPropertySet propertySetInternal = getPropertySetInternal(id);
            // The name is adopted only while the stored name is null, so later sets with other
            // names keep the first name.
            if (propertySetInternal.getName() == null) {
                propertySetInternal.setName(propertySet.getName());
            }
            // Each value goes through put, so a UIResource in the argument cannot replace a plain
            // value that is already stored.
            propertySetInternal.putAll(propertySet);
        }
    }

    /**
     * Returns the number of unique IDs which have properties mapped for them.
     * 
     * @return the number of unique IDs which have properties mapped for them.
     */
    public int size() {
        return idToPropertySetMap_.size();
    }

    /**
     * Answers the number of property setting mapped for the specified <code>id</code>
     * 
     * @param id the ID whose property count is being retrieved
     * @return the property count for the specified <code>id</code> or <code>0</code> if no such ID is mapped
     */
    public int size(ComponentID id) {
        // For an unknown ID this creates an empty entry and returns 0.
        return getPropertySetInternal(id).size();
    }

    /**
     * Retrieves the property set which is associated with the specified ID. Returns an empty, non-
     * <code>null</code>, property set if no association exists for this ID.
     * 
     * @param id the <code>ComponentID</code> to map this property set to
     * @return The property set for the specified component.
     */
    private ComponentPropertySet getPropertySetInternal(ComponentID id) {
        ComponentPropertySet propertySet = idToPropertySetMap_.get(id);
        if (propertySet == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("No property set mapped for ID = [" + id + "].  Creating a new one.");
            }
            propertySet = new ComponentPropertySet();
            // Stored immediately, so later calls for the same ID see and modify this same
            // instance.
            idToPropertySetMap_.put(id, propertySet);
        }
        return propertySet;
    }
}
