/*
 * Sends pasted and typed text through the document filters of fields shown by PosTextFieldTest's
 * helpers, and checks which text stays and which value is committed. paste either selects
 * everything or moves the caret to the end, then calls replaceSelection, which passes through the
 * filter the way a paste does. Typed text goes key by key through type.
 */
package dtv.pos.ui.text.formatter;

import static dtv.pos.ui.component.PosTextFieldTest.field;
import static dtv.pos.ui.component.PosTextFieldTest.focus;
import static dtv.pos.ui.component.PosTextFieldTest.onEdt;
import static dtv.pos.ui.component.PosTextFieldTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dtv.pos.ui.component.PosTextField;
import dtv.pos.ui.component.PosTextFieldTest;
import dtv.pos.ui.text.TextFieldFormatters;
import dtv.pos.ui.text.TextFieldInputType;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/**
 * The rules of the document filters on pasted and typed text: a pasted amount, the length cap and
 * the value range.
 */
public class DocumentFiltersTest {

  @ClassRule
  public static final TestRule FRAME = PosTextFieldTest.FRAME;

  private static String paste(PosTextField argField, String argText, boolean argReplaceAll) throws Exception {
    return onEdt(() -> {
      // Replacing everything starts a fresh entry; otherwise the pasted text goes after the
      // existing text.
      if (argReplaceAll) {
        argField.selectAll();
      } else {
        argField.setCaretPosition(argField.getText().length());
      }
      argField.replaceSelection(argText);
      return argField.getText();
    });
  }

  @Test
  public void pastedAmountKeepsAllItsDigits() throws Exception {
    PosTextField field = field(new TextFieldFormatters(TextFieldInputType.MONEY));
    // The pasted amount, separator included, becomes both the text and the value 1.50.
    assertEquals("1.50", paste(field, "1.50", false));
    assertEquals(new BigDecimal("1.50"), onEdt(field::getValue));
    // a second amount pasted at the end replaces the first
    assertEquals("2.75", paste(field, "2.75", false));
    assertEquals(new BigDecimal("2.75"), onEdt(field::getValue));
  }

  @Test
  public void maxCharactersCapsTheText() throws Exception {
    TextFieldFormatters formatters = new TextFieldFormatters(TextFieldInputType.UPPER_CASE);
    // The cap is passed as the String "4".
    formatters.getEditFormatter().setParameter(IDtvTextFormatter.MAX_CHARACTERS, "4");
    PosTextField field = field(formatters);
    type("abcdef");
    // Letters after the fourth are refused, and the rest are upper-cased.
    assertEquals("ABCD", onEdt(field::getValue));
  }

  @Test
  public void decimalStaysWithinItsRange() throws Exception {
    TextFieldFormatters formatters = new TextFieldFormatters(TextFieldInputType.DECIMAL);
    formatters.getEditFormatter().setParameter(DtvDecimalFormatter.MIN_ALLOWED_VALUE, "10");
    formatters.getEditFormatter().setParameter(DtvDecimalFormatter.MAX_ALLOWED_VALUE, "50");
    PosTextField field = field(formatters);
    // 60 is above the maximum of 50, so the paste is refused and the field stays empty.
    assertEquals("", paste(field, "60", false));
    // 30 lies within 10 to 50 and replaces the empty text.
    assertEquals("30", paste(field, "30", true));
    // below the minimum the text stays while typed, is not committed, and reverts on focus loss
    assertEquals("5", paste(field, "5", true));
    // The value is still the last committed 30, not 5.
    assertEquals(0, BigDecimal.valueOf(30).compareTo((BigDecimal) onEdt(field::getValue)));
    focus(PosTextFieldTest.other_);
    assertEquals("30", onEdt(field::getText));

    formatters = new TextFieldFormatters(TextFieldInputType.PERCENT);
    formatters.getEditFormatter().setParameter(DtvDecimalFormatter.MIN_ALLOWED_VALUE, "10");
    field = field(formatters);
    type("5");
    // 5 is below the minimum of 10, so the percent field commits no value.
    assertNull(onEdt(field::getValue));
  }

  @Test
  public void leadingMinusIsNoDigit() throws Exception {
    TextFieldFormatters formatters = new TextFieldFormatters(TextFieldInputType.DECIMAL);
    formatters.getEditFormatter().setParameter(AbstractNumberFormatter.ALLOW_NEGATIVE, "true");
    formatters.getEditFormatter().setParameter(AbstractNumberFormatter.MAX_INTEGER_DIGITS, "3");
    formatters.getEditFormatter().setParameter(DtvDecimalFormatter.MAX_ALLOWED_VALUE, "100");
    PosTextField field = field(formatters);
    // The minus does not count toward the three integer digits, so all of 600 is kept. -600 is
    // below the maximum of 100, so the range allows it.
    type("-600");
    assertEquals(0, BigDecimal.valueOf(-600).compareTo((BigDecimal) onEdt(field::getValue)));

    formatters = new TextFieldFormatters(TextFieldInputType.INTEGER);
    formatters.getEditFormatter().setParameter(AbstractNumberFormatter.ALLOW_NEGATIVE, "true");
    formatters.getEditFormatter().setParameter(AbstractNumberFormatter.MAX_INTEGER_DIGITS, "3");
    field = field(formatters);
    type("-456");
    // The INTEGER formatter likewise keeps three digits after the minus and returns the Integer
    // -456.
    assertEquals(-456, onEdt(field::getValue));
  }
}
