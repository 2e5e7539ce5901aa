package dtv.ui.context;

import dtv.util.StringUtils;

import org.apache.log4j.Logger;

/**
 * Represents a unique identifier for a Context. Two ContextIDs are considered
 * equal if they have the same name and thus the same hash code.
 */
public class ContextID implements Comparable<ContextID> {

  /**
   * -1 marks an uncomputed hash. A name whose String hash is -1 is recomputed on each call, which
   * is still correct.
   */
  private static final int UNINITIALIZED = -1;

  private static final Logger logger_ = Logger.getLogger(ContextID.class);

  private final String idName_;

  /**
   * The cached hash code for this ContextID. The hash code cannot change once
   * its value is cached.
   */
  private volatile int hashCode_ = UNINITIALIZED;

  /**
   * Constructs a new ContextID with the given name.
   *
   * @param argIDName
   *          the ID name
   */
  public ContextID(String argIDName) {

    if(logger_.isDebugEnabled()) {
      logger_.debug("Creating " + ContextID.class.getName() + "[" + argIDName + "].");
    }

    // The other methods dereference idName_ without checks, so they rely on this value being
    // non-null.
    this.idName_ = StringUtils.nonNull(argIDName);
  }

  /**
   * Compares ContextIDs by ID name, in reverse order.
   *
   * @param argObj
   *          the ContextID to compare with
   * @return the comparison of the other ID name against this one
   */
  public int compareTo(ContextID argObj) {
    // The operands are swapped, so sorting is descending: "b" sorts before "a". A null argument
    // throws NullPointerException.
    return argObj.idName_.compareTo(this.idName_);
  }

  /**
   * If the supplied object is another ContextID, then this returns whether or
   * not it has the same ID name.
   *
   * @param argObj
   *          the supplied object
   * @return whether the supplied object is a ContextID with the same ID name
   * @see Object#equals(Object)
   */
  public boolean equals(Object argObj) {
    if(argObj instanceof ContextID) {
      return ((ContextID)argObj).idName_.equals(this.idName_);
    } else {
      // For null or any non-ContextID this is an identity check that always returns false.
      return super.equals(argObj);
    }
  }

  /**
   * Returns the ID name of this ContextID.
   *
   * @return the ID name
   */
  public String getIDName() {
    return this.idName_;
  }

  /**
   * Returns the ID name of this ContextID.
   *
   * @return the ID name
   */
  public String getName() {
    return this.idName_;
  }

  /**
   * Returns the hash code for this ContextID, computed purely from its ID name.
   *
   * @return the hash code
   * @see String#hashCode()
   */
  public int hashCode() {
    if(hashCode_ == UNINITIALIZED) {
      // This is the same value as the name's String hash, keeping it consistent with equals by
      // name.
      hashCode_ = idName_.hashCode();
    }

    return hashCode_;
  }

  /**
   * Returns a string representation of this ContextID.
   *
   * @return the string representation
   */
  public String toString() {
    return idName_;
  }

}
