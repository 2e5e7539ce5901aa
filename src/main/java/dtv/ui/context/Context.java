package dtv.ui.context;

import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.ComponentPropertySetMap;
import dtv.ui.StringObjectPair;
import dtv.util.ObjectUtils;

import org.apache.log4j.Logger;

/**
 * Represents a contextual area or state within the user interface. For example,
 * one button on the user interface may have a different
 * {@link ComponentPropertySet} in one context than another button. An example
 * of a context is a data-entry [table], where all buttons use one property set,
 * as opposed to a context that displays a [tree], where all of the buttons use
 * another property set. Contexts are identified with a name such as 'table' and
 * 'tree' so that a defined property set can be switched to appropriately. A
 * property set to be used in a context can be defined by
 * {@link #put(ComponentID, StringObjectPair)} or
 * {@link #putPropertySet(ComponentID, ComponentPropertySet)}. A property set
 * used in a context can be retrieved by using {@link #getPropertySet(ComponentID)}.
 */
public class Context {

  /**
   * -1 marks an uncomputed hash. An id whose hash really is -1 is recomputed on every call, with
   * the same result.
   */
  private static final int UNINITIALIZED = -1;

  private static final Logger logger_ = Logger.getLogger(Context.class);

  private final ContextID id_;

  private final ComponentPropertySetMap propertySetMap_;

  private String menuKey_;

  /**
   * The cached hash code for this Context. The hash code cannot change once its
   * value is cached.
   */
  private volatile int hashCode_ = UNINITIALIZED;

  /**
   * Constructs a new Context with the given ContextID.
   *
   * @param argId
   *          the ContextID with which to construct the Context
   */
  public Context(ContextID argId) {

    if(logger_.isDebugEnabled()) {
      // The guard avoids building the message string when debug logging is off.
      logger_.debug("Creating " + Context.class.getName() + "[" + argId + "].");
    }

    // id_ is final, so the hash derived from it never changes and is safe to cache.
    id_ = argId;
    propertySetMap_ = new ComponentPropertySetMap();
  }

  public boolean equals(Object argObj) {
    if(argObj instanceof Context) {
      // Two contexts are equal only when their ContextIDs are; the property sets and menu key are
      // ignored. This matches hashCode, which uses only id_. ContextManager relies on this
      // equality to skip redundant changes.
      return ObjectUtils.equivalent(id_, ((Context)argObj).id_);
    } else {
      return false;
    }
  }

  /**
   * Returns the context ID of this Context.
   *
   * @return the context ID
   */
  public ContextID getContextID() {
    return id_;
  }

  /**
   * Returns the menu key to use when Components in this Context are
   * representing logical windows that have a different menu bar.
   *
   * @return the menu key
   */
  public String getMenuKey() {
    return menuKey_;
  }

  /**
   * Returns the context name of this Context.
   *
   * @return the context name
   */
  public String getName() {
    return id_.getName();
  }

  /**
   * Returns the ComponentPropertySet for the specified ComponentID in this
   * Context.
   *
   * @param argCompID
   *          the ID of the component for which to return the
   *          ComponentPropertySet
   * @return the ComponentPropertySet for the specified ComponentID in this
   *         Context
   */
  public ComponentPropertySet getPropertySet(ComponentID argCompID) {
    return propertySetMap_.getPropertySet(argCompID);
  }

  /**
   * Returns the hash code for this Context, which is the hash code of its
   * ContextID.
   *
   * @return the hash code
   */
  public int hashCode() {
    // The volatile field makes a cached value visible to other threads. A race can at worst
    // compute the same hash twice.
    if(hashCode_ == UNINITIALIZED) {
      hashCode_ = id_.hashCode();
    }

    return hashCode_;
  }

  /**
   * Puts the given StringObjectPair in the ComponentPropertySet used by this
   * Context and associated with the given ComponentID.
   *
   * @return the result reported by the underlying property set map
   * @param argCompID
   *          the ID of the Component for which to replace the property
   * @param argStringObjPair
   *          the StringObjectPair that contains the new property values.
   */
  public boolean put(ComponentID argCompID, StringObjectPair argStringObjPair) {
    // The result is whatever the property set map reports; nothing is stored in this class.
    return propertySetMap_.put(argCompID, argStringObjPair);
  }

  /**
   * Sets the ComponentPropertySet to be used by this Context for the specified
   * ComponentID.
   *
   * @param argCompID
   *          the ID of the Component for which to set the ComponentPropertySet
   * @param argPropertySet
   *          the ComponentPropertySet to set for use by the Component
   */
  public void putPropertySet(ComponentID argCompID, ComponentPropertySet argPropertySet) {
    propertySetMap_.putPropertySet(argCompID, argPropertySet);
  }

  /**
   * Sets the menu key to use when Components in this Context are representing
   * logical windows that have a different menu bar.
   */
  public void setMenuKey(String argMenuKey) {
    this.menuKey_ = argMenuKey;
  }

  /**
   * Returns the string representation of this Context.
   *
   * @return the string representation
   */
  public String toString() {
    return id_.toString();
  }

}
