/*
 * Paints PosTextFields into off-screen images and compares the pixels, so masked text is checked
 * by matching it against a plain field showing the expected echo text. pixels builds a new
 * unfocused field each time, so both sides of a comparison are painted the same way. The focus
 * test instead uses a field shown and focused in the shared frame.
 */
package dtv.pos.ui.plaf.component;

import static dtv.pos.ui.component.PosTextFieldTest.field;
import static dtv.pos.ui.component.PosTextFieldTest.focus;
import static dtv.pos.ui.component.PosTextFieldTest.onEdt;
import static dtv.pos.ui.component.PosTextFieldTest.other_;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import dtv.pos.ui.component.PosTextField;
import dtv.pos.ui.component.PosTextFieldTest;
import dtv.pos.ui.text.TextFieldFormatters;
import dtv.pos.ui.text.TextFieldInputType;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.UIManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/**
 * What a text field paints: echo characters for a masked entry (J13) and the focus colour only
 * while it has the focus.
 */
public class PosTextFieldUITest {

  @ClassRule
  public static final TestRule FRAME = PosTextFieldTest.FRAME;

  private static BufferedImage paint(PosTextField argField) throws Exception {
    return onEdt(() -> {
      // A new field has no size, and the image needs a positive width and height, so the field
      // takes its preferred size first.
      argField.setSize(argField.getPreferredSize());
      BufferedImage image = new BufferedImage(argField.getWidth(), argField.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics g = image.getGraphics();
      // Painting straight into the image needs no visible frame.
      argField.paint(g);
      g.dispose();
      return image;
    });
  }

  /** @return the pixels of an unfocused field showing the text, masked or not */
  private static int[] pixels(String argText, boolean argMasked) throws Exception {
    BufferedImage image = paint(onEdt(() -> {
      PosTextField field = new PosTextField();
      field.setText(argText);
      field.setEntryMasked(argMasked);
      return field;
    }));
    // Returns all pixels row by row, so two images can be compared with assertArrayEquals.
    return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
  }

  @Test
  public void j13MaskedEntryPaintsEchoCharacters() throws Exception {
    // A masked "abc" paints exactly like plain asterisks, and differently from a plain "abc".
    assertArrayEquals(pixels("***", false), pixels("abc", true));
    assertFalse(Arrays.equals(pixels("abc", false), pixels("abc", true)));

    BufferedImage money = paint(onEdt(() -> {
      PosTextField field = new PosTextField();
      field.setFormatters(new TextFieldFormatters(TextFieldInputType.MONEY));
      field.setValue(new BigDecimal("1.23"));
      field.setMoney(true);
      field.setEntryMasked(true);
      return field;
    }));
    // Masked money keeps the currency symbol and the separator, and shows each digit of 1.23 as a
    // star.
    assertArrayEquals(pixels("$*.**", false), money.getRGB(0, 0, money.getWidth(), money.getHeight(), null, 0,
        money.getWidth()));
  }

  @Test
  public void maskedMoneyKeepsOnlyTheFractionDigits() throws Exception {
    Locale locale = Locale.getDefault();
    // The default locale is changed for the formatters built below and restored in finally, so
    // later tests see the old one.
    Locale.setDefault(Locale.GERMANY);
    try {
      // "0,05 €": the fraction text "05 €" counts as 5, so it shows "-,-*".
      BufferedImage money = paint(onEdt(() -> {
        PosTextField field = new PosTextField();
        field.setFormatters(new TextFieldFormatters(TextFieldInputType.MONEY));
        field.setValue(new BigDecimal("0.05"));
        field.setMoney(true);
        field.setEntryMasked(true);
        return field;
      }));
      assertArrayEquals(pixels("-,-*", false), money.getRGB(0, 0, money.getWidth(), money.getHeight(), null, 0,
          money.getWidth()));
    } finally {
      Locale.setDefault(locale);
    }
  }

  @Test
  public void maskedMoneyPaintsAnAmountStillBeingTyped() throws Exception {
    PosTextField field = onEdt(() -> {
      PosTextField f = new PosTextField();
      f.setMoney(true);
      f.setEntryMasked(true);
      f.setText(".");
      return f;
    });
    // a separator with no whole digits shows as a zero amount
    BufferedImage money = paint(field);
    assertArrayEquals(pixels("-.--", false), money.getRGB(0, 0, money.getWidth(), money.getHeight(), null, 0,
        money.getWidth()));
    // selected while the fraction digits are still to come
    PosTextFieldTest.show(field, field);
    onEdt(() -> {
      field.setText("0.");
      field.selectAll();
      return null;
    });
    // Only checks that painting a selected "0." with no fraction digits completes without an
    // exception.
    paint(field);
  }

  @Test
  public void onlyTheFocusedFieldPaintsTheFocusColour() throws Exception {
    PosTextField field = field(new TextFieldFormatters(TextFieldInputType.MONEY));
    // a pixel at mid height, right of any text
    BufferedImage focused = paint(field);
    int x = focused.getWidth() - 10;
    int y = focused.getHeight() / 2;
    // field left the field focused, so the pixel has the look's focused background.
    assertEquals(UIManager.getColor("TextField.focusedBackground").getRGB(), focused.getRGB(x, y));
    focus(other_);
    // Once other_ has the focus, the same pixel shows the field's own background.
    assertEquals(field.getBackground().getRGB(), paint(field).getRGB(x, y));
  }
}
