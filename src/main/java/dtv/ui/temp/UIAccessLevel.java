package dtv.ui.temp;

/**
 * Enumeration of resource access control levels.
 */
public enum UIAccessLevel {

    /** Resource is granted. */
    GRANTED,

    /** Access is denied. */
    DENIED,

    /** Access is denied but can be overriden. */
    DENIED_OVERRIDABLE,

    /** Denied and shown but not accessible. */
    DENIED_SHOWN;

 }
