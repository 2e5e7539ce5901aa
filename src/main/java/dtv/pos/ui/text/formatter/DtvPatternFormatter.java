package dtv.pos.ui.text.formatter;

import dtv.i18n.IFormatter;
import dtv.util.MutableString;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Pattern for the formatter.
 */
public class DtvPatternFormatter extends DtvDefaultFormatter {
  private static final long serialVersionUID = 1L;
  private static final Logger logger = Logger.getLogger(DtvPatternFormatter.class);
  private final Pattern pattern_;

  public DtvPatternFormatter(IFormatter formatter, MutableString formatPattern) {
    super(formatter, formatPattern);
    // Compiled once here, so an invalid regular expression fails at construction rather than while
    // typing.
    pattern_ = Pattern.compile(formatPattern.toString());
  }

  /**
   * This methods will check that the pattern is the pattern set.
   * As a return parameter it will return this formatted string.
   * @param text is the text that the user is giving in the JTextField.
   */
  public Object stringToValue(String text) throws ParseException {
    if (text == null) {
      if (allowNull_) {
        return null;
      } else {
        // Null text is checked as empty text when nulls are not allowed, so it passes only if the
        // pattern accepts an empty string.
        text = "";
      }
    }

    if (pattern_ != null) {
      Matcher matcher = pattern_.matcher(text);
      // matches() needs the whole text to fit the pattern, not just part of it.
      if (matcher.matches()) {
        return super.stringToValue(text);
      } else {
        logger.debug("[" + text + "] does not match " + pattern_.toString() + ".");
        throw new ParseException("Pattern did not match", 0);
      }
    } else {
      logger.debug("RETURNING " + text);
      return text;
    }
  }
}
