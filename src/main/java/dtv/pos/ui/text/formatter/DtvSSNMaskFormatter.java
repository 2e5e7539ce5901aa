/*
 * A mask formatter for Social Security Numbers whose digit slots also accept '*'. It returns the
 * masked text as-is while its field owns focus, and passes that text through the i18n formatter's
 * VIEW output otherwise.
 */
package dtv.pos.ui.text.formatter;

import dtv.i18n.IFormatter;
import dtv.i18n.OutputContextType;
import dtv.util.MutableString;

import java.text.ParseException;
import java.util.List;

/**
 * DtvSSNMaskFormatter to format the Social Security Number.
 */
public class DtvSSNMaskFormatter extends DtvMaskFormatter {

  private static final long serialVersionUID = 1L;

  private IFormatter _formatter;

  public DtvSSNMaskFormatter(IFormatter argFormatter, MutableString argMask) {
    super(argFormatter, argMask);
    _formatter = argFormatter;
  }

  @Override
  public String valueToString(Object argValue) throws ParseException {
    String value = super.valueToString(argValue);
    // Focus chooses between edit form and display form, so the same value shows raw while typing
    // and formatted once focus leaves.
    if (getFormattedTextField().isFocusOwner()) {
      return value;
    } else {
      return _formatter.format(value, OutputContextType.VIEW);
    }
  }

  /**
   * Each digit key in the mask adds an SSN digit slot; argMaskChar is not used.
   */
  protected void createDigitKeyInternalMask(List<MaskCharacter> argMaskChars,
      char argMaskChar) {
    argMaskChars.add(new SSnDigitMaskCharacter());
  }

  private class SSnDigitMaskCharacter extends MaskCharacter {

    /**
     * This method will create the digit mask character.
     */
    protected SSnDigitMaskCharacter() {
      super();
    }

    @Override
    public boolean isValidCharacter(char aChar) {
      // Both tests must pass: a character is accepted only when it is a digit or '*' and the base
      // MaskCharacter also accepts it.
      return (Character.isDigit(aChar) || aChar == '*') && super.isValidCharacter(aChar);
    }
  }

}
