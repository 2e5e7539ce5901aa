package dtv.pos.ui.text;

/**
 * The case that entered text is put in; the name of a policy is its code.
 */
public enum CasePolicy {
  /** Every letter upper case. */
  ALL_UPPER;

  /** @return the text in the case of this policy */
  public String apply(String argText) {
    return argText.toUpperCase();
  }
}
