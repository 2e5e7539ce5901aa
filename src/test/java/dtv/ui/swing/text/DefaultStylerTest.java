/*
 * Checks that stylers write text into a JTextPane's styled document using styles registered on the
 * pane. It covers a DefaultStyler built from text and style-name pairs, and a
 * ValidationResultsStyler that lists validation results under a heading. All Swing work runs on
 * the EDT through invokeAndWait, and checked exceptions are wrapped so that they fail the test.
 */
package dtv.ui.swing.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dtv.i18n.FormattableFactory;
import dtv.pos.iframework.validation.IValidationResult;
import dtv.ui.LookInstalled;
import dtv.util.CompositeObject;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

/**
 * Stylers put their pieces, each in its named style, into a text pane (J15).
 */
public class DefaultStylerTest {

  @Test
  public void j15StylersFillThePaneWithStyledPieces() throws Exception {
    LookInstalled.install();
    SwingUtilities.invokeAndWait(() -> {
      try {
        JTextPane pane = new JTextPane();
        // Both styles are added to the pane before any styler runs, so the style names used below
        // can be found on it.
        StyleConstants.setBold(pane.addStyle(IStyler.BOLD, null), true);
        StyleConstants.setItalic(pane.addStyle("detail", null), true);
        StyledDocument doc = pane.getStyledDocument();
        IStyler styler = new DefaultStyler(CompositeObject.make("Hello ", IStyler.BOLD),
            CompositeObject.make("world", IStyler.DEFAULT));
        // Applying twice still leaves one copy of the text, so apply replaces the document's
        // content rather than appending to it.
        styler.apply(pane);
        styler.apply(pane);
        assertEquals("Hello world", doc.getText(0, doc.getLength()));
        assertTrue(StyleConstants.isBold(doc.getCharacterElement(0).getAttributes()));
        // Offset 6 is the "w" of "world", just past the six characters of "Hello ".
        assertFalse(StyleConstants.isBold(doc.getCharacterElement(6).getAttributes()));

        // IValidationResult is written as a lambda here, so its single abstract method supplies
        // the result's formattable message.
        IValidationResult one = () -> FormattableFactory.getInstance().getSimpleFormattable("one");
        IValidationResult two = () -> FormattableFactory.getInstance().getSimpleFormattable("two");
        // This styler also replaces the earlier "Hello world" rather than appending to it.
        new ValidationResultsStyler("Problems", new IValidationResult[] {one, two}).apply(pane);
        assertEquals("Problems\n  - one\n  - two", doc.getText(0, doc.getLength()));
        // Only the "detail" style was made italic, so the last character of "two" is expected to
        // carry that style.
        assertTrue(StyleConstants.isItalic(doc.getCharacterElement(doc.getLength() - 1).getAttributes()));
      } catch (Exception ex) {
        throw new AssertionError(ex);
      }
    });
  }
}
