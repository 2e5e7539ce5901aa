package dtv.i18n;

/**
 * The kinds of values a formatter formats.
 */
public enum FormatterType {
    /** Plain text. */
    TEXT,
    /** An amount of the local currency. */
    MONEY,
    /** A decimal number. */
    DECIMAL,
    /** A fraction shown as a percentage. */
    PERCENT,
    /** A whole number. */
    INTEGER,
    /** A social security number, shown with all but its last four digits hidden. */
    SSN;
}
