package dtv.ui;

import dtv.util.StringUtils;

import org.apache.log4j.Logger;

/**
 * This class can be used to identify a component and map properties to that component.
 * 
 * 
 */
public class ComponentID implements Comparable<ComponentID> {

    private static final int UNINITIALIZED = -1;

    private static final Logger logger_ = Logger.getLogger(ComponentID.class);

    private final String idName_;

    private volatile int hashCode_ = UNINITIALIZED;

    /**
     * Creates a new instance of this class with the specified name. The name can be <code>null</code> but it is
     * not recommended.
     * 
     * @param idName The name of this ID.
     */
    public ComponentID(String idName) {
        if (logger_.isDebugEnabled()) {
            logger_.debug("Creating " + ComponentID.class.getName() + "[" + idName + "].");
        }
        // A null name goes through StringUtils.nonNull before it is stored; equals, compareTo and
        // hashCode use idName_ without a null check.
        idName_ = StringUtils.nonNull(idName);
    }

    /**
     * Compares the ID name of the specified object with the ID name of this object.
     * 
     * @param obj the Object to be compared.
     * @return the result of comparing the specified object's ID name to this object's ID name
     */
    @Override
    public int compareTo(ComponentID obj) {
        return obj.idName_.compareTo(idName_);
    }

    /**
     * Two IDs are equal if their ID names are equal.
     * <p>
     * If equals(Object) returns true, then obj1.hashCode()==obj2.hashCode() also returns true.
     * 
     * @param obj the object with which to compare.
     * @return true if this object is equivalent to the specified object., false otherwise
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ComponentID) {
            // Equality uses only the name, matching hashCode, so two IDs built from the same
            // string are interchangeable as map keys.
            return ((ComponentID) obj).idName_.equals(idName_);
        }
        return super.equals(obj);
    }

    /**
     * Returns the name of this ID.
     * 
     * @return The name of this ID.
     */
    public String getIDName() {
        return idName_;
    }

    /**
     * Returns a hash code value for this object, based on the ID name.
     * <p>
     * If obj1.equals(obj2) returns true, then obj1.hashCode()==obj2.hashCode() also returns true.
     * 
     * @return a hash code value for this object.
     */
    @Override
    public int hashCode() {
        // The value is computed lazily from the final name; volatile lets other threads see the
        // cached value. A name whose hash is exactly -1 is recomputed on every call, with the same
        // result.
        if (hashCode_ == UNINITIALIZED) {
            hashCode_ = idName_.hashCode();
        }
        return hashCode_;
    }

    @Override
    public String toString() {
        return idName_;
    }

}
