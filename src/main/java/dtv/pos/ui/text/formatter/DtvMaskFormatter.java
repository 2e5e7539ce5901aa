package dtv.pos.ui.text.formatter;

import dtv.i18n.IFormatter;
import dtv.util.MutableString;
import dtv.util.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

/**
 * Formatter of text that fills a mask. Mask keys: <code>#</code> digit, <code>U</code> letter
 * (made upper case), <code>L</code> letter (made lower case), <code>?</code> letter,
 * <code>A</code> letter or digit, <code>H</code> hex digit, <code>*</code> anything; <code>'</code>
 * escapes the next character; any other character is a literal, put in as the text reaches it.
 * The value is the full text, literals included.
 */
public class DtvMaskFormatter extends DtvDefaultFormatter {
  private static final long serialVersionUID = 1L;
  private static final char DIGIT_KEY = '#';
  private static final char LITERAL_KEY = '\'';
  private static final char UPPERCASE_KEY = 'U';
  private static final char LOWERCASE_KEY = 'L';
  private static final char CHARACTER_KEY = '?';
  private static final char ALPHA_NUMERIC_KEY = 'A';
  private static final char HEX_KEY = 'H';
  private static final char ANYTHING_KEY = '*';
  private static final String KEYS = "#UL?AH*";

  private final List<MaskCharacter> internalMask_ = new ArrayList<MaskCharacter>();

  public DtvMaskFormatter(IFormatter argFormatter, MutableString argMask) {
    super(argFormatter, argMask);
    String mask = argMask.toString();
    for (int i = 0; i < mask.length(); i++) {
      char maskChar = mask.charAt(i);
      if (maskChar == DIGIT_KEY) {
        createDigitKeyInternalMask(internalMask_, maskChar);
      } else if ((maskChar == LITERAL_KEY) && (i + 1 < mask.length())) {
        internalMask_.add(new MaskCharacter(mask.charAt(++i), true));
      } else {
        internalMask_.add(new MaskCharacter(maskChar, KEYS.indexOf(maskChar) < 0));
      }
    }
  }

  /** Puts the characters through the mask, adding the literals the text reaches. */
  @Override
  public void replace(DocumentFilter.FilterBypass argBypass, int argOffset, int argLength, String argText,
      AttributeSet argAttributes) throws BadLocationException {
    Document doc = argBypass.getDocument();
    String current = doc.getText(0, doc.getLength());
    String masked = applyMask(current.substring(0, argOffset) + StringUtils.nonNull(argText)
        + current.substring(argOffset + argLength));
    int same = 0;
    while ((same < current.length()) && (same < masked.length()) && (current.charAt(same) == masked.charAt(same))) {
      same++;
    }
    argBypass.replace(same, current.length() - same, masked.substring(same), argAttributes);
  }

  /** @return the text when it fills the whole mask */
  @Override
  public Object stringToValue(String argText) throws ParseException {
    if (StringUtils.isEmpty(argText) && allowNull_) {
      return null;
    }
    String text = StringUtils.nonNull(argText);
    if (text.length() != internalMask_.size()) {
      throw new ParseException("[" + text + "] does not fill the mask", text.length());
    }
    for (int i = 0; i < text.length(); i++) {
      if (!internalMask_.get(i).isValidCharacter(text.charAt(i))) {
        throw new ParseException("[" + text + "] does not fit the mask", i);
      }
    }
    return text;
  }

  /** @return the value's text put through the mask */
  @Override
  public String valueToString(Object argValue) throws ParseException {
    return applyEdit(StringUtils.nonNull(argValue));
  }

  /** Adds the mask character of a digit key to the mask. */
  protected void createDigitKeyInternalMask(List<MaskCharacter> argMaskChars, char argMaskChar) {
    argMaskChars.add(new MaskCharacter(argMaskChar, false));
  }

  private String applyMask(String argText) throws BadLocationException {
    StringBuilder sb = new StringBuilder();
    int slot = 0;
    for (int i = 0; i < argText.length(); i++) {
      char c = argText.charAt(i);
      while ((slot < internalMask_.size()) && internalMask_.get(slot).isLiteral()
          && !internalMask_.get(slot).isValidCharacter(c)) {
        sb.append(internalMask_.get(slot++).getChar(c));
      }
      if ((slot < internalMask_.size()) && internalMask_.get(slot).isValidCharacter(c)) {
        sb.append(internalMask_.get(slot++).getChar(c));
      } else if (!isMaskLiteral(c)) {
        // a literal out of its place is dropped; anything else does not fit
        throw new BadLocationException(argText, i);
      }
    }
    return sb.toString();
  }

  private boolean isMaskLiteral(char argChar) {
    for (MaskCharacter maskChar : internalMask_) {
      if (maskChar.isLiteral() && maskChar.isValidCharacter(argChar)) {
        return true;
      }
    }
    return false;
  }

  /**
   * One position of the mask. Made with no arguments it takes any character.
   */
  protected static class MaskCharacter {
    private final char key_;
    private final boolean literal_;

    protected MaskCharacter() {
      this(ANYTHING_KEY, false);
    }

    MaskCharacter(char argKey, boolean argLiteral) {
      key_ = argKey;
      literal_ = argLiteral;
    }

    public boolean isLiteral() {
      return literal_;
    }

    public boolean isValidCharacter(char aChar) {
      if (literal_) {
        return aChar == key_;
      }
      switch (key_) {
        case DIGIT_KEY:
          return Character.isDigit(aChar);
        case UPPERCASE_KEY:
        case LOWERCASE_KEY:
        case CHARACTER_KEY:
          return Character.isLetter(aChar);
        case ALPHA_NUMERIC_KEY:
          return Character.isLetterOrDigit(aChar);
        case HEX_KEY:
          return Character.digit(aChar, 16) >= 0;
        default:
          return true;
      }
    }

    /** @return the character that stands at this position for the typed one */
    public char getChar(char aChar) {
      if (literal_) {
        return key_;
      }
      if (key_ == UPPERCASE_KEY) {
        return Character.toUpperCase(aChar);
      }
      return (key_ == LOWERCASE_KEY) ? Character.toLowerCase(aChar) : aChar;
    }
  }
}
