/*
 * Checks on the event thread that a PosTextPane given a MutableString shows the string's current
 * value, including a change made after setText.
 */
package dtv.pos.ui.component;

import static org.junit.Assert.assertEquals;

import dtv.ui.LookInstalled;
import dtv.util.MutableString;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A text pane bound to a mutable string follows it (J15).
 */
public class PosTextPaneTest {

  @Test
  public void j15PaneShowsItsMutableString() throws Exception {
    LookInstalled.install();
    SwingUtilities.invokeAndWait(() -> {
      PosTextPane pane = new PosTextPane();
      MutableString text = new MutableString("first");
      pane.setText(text);
      assertEquals("first", pane.getText());
      // Changed after setText, with no further call on the pane.
      text.setValue("second");
      assertEquals("second", pane.getText());
    });
  }
}
