package dtv.pos.ui.text;

/**
 * The case that entered text is put in; the name of a policy is its code.
 */
public enum CasePolicy {
  /** Every letter upper case. */
  ALL_UPPER,
  /** Every letter lower case. */
  ALL_LOWER,
  /** The letters as typed. */
  AS_TYPED;

  /** @return the text in the case of this policy */
  public String apply(String argText) {
    switch (this) {
      case ALL_UPPER:
        return argText.toUpperCase();
      case ALL_LOWER:
        return argText.toLowerCase();
      default:
        return argText;
    }
  }
}
