/*
 * Checks that a text area capped at five characters cuts "abcdefgh" to "abcde", and that it
 * ignores a replacement that would go past the cap.
 */
package dtv.ui.swing;

import static org.junit.Assert.assertEquals;

import dtv.ui.LookInstalled;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A text area keeps no more characters than its cap (J14).
 */
public class DtvTextAreaTest {

  @Test
  public void j14AreaKeepsAtMostItsMaxCharacters() throws Exception {
    LookInstalled.install();
    SwingUtilities.invokeAndWait(() -> {
      DtvTextArea area = new DtvTextArea();
      area.setMaxCharacters(5);
      area.setText("abcdefgh");
      assertEquals("abcde", area.getText());
      area.replaceSelection("z");
      assertEquals("abcde", area.getText());
    });
  }
}
