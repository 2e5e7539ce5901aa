package dtv.i18n;

/**
 * Where formatted output goes; each output context has its own locale.
 */
public enum OutputContextType {
    /** Shown on the screen. */
    VIEW;
}
