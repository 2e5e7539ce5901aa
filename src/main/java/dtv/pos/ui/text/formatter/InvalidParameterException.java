package dtv.pos.ui.text.formatter;

/**
 * This exception is thrown to indicate that the parameter of the set of request is invalid.
 */
public class InvalidParameterException extends Exception {
  private static final long serialVersionUID = 1L;

  /**
   * Checked exception, so callers must catch or declare it; the constructors match those of
   * Exception.
   */
  public InvalidParameterException() {
  }

  public InvalidParameterException(String argMessage) {
    super(argMessage);
  }

  public InvalidParameterException(String argMessage, Throwable argCause) {
    super(argMessage, argCause);
  }

  public InvalidParameterException(Throwable argCause) {
    super(argCause);
  }

}
