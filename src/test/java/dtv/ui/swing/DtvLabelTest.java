/*
 * Checks that a label created with the wrapping ID breaks a long text over several lines, by
 * painting it into a transparent image and counting the rows that hold any ink.
 */
package dtv.ui.swing;

import static org.junit.Assert.*;

import dtv.ui.LookInstalled;

import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class DtvLabelTest {

  @BeforeClass
  public static void installLook() {
    LookInstalled.install();
  }

  /** A wrapping label paints its text with the wrapping renderer of its set: several lines. */
  @Test
  public void wrappingLabelPaintsAllLines() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      DtvLabel label = new DtvLabel(DtvLabel.WRAPPING_LABEL_ID);
      label.setText("Please scan the customer loyalty card now");
      label.setSize(160, 80);
      BufferedImage image = new BufferedImage(160, 80, BufferedImage.TYPE_INT_ARGB);
      label.paint(image.getGraphics());
      // The ARGB image starts fully transparent, with every pixel 0, so any row with a non-zero
      // pixel was drawn on.
      int inkedRows = 0;
      for (int y = 0; y < 80; y++) {
        for (int pixel : image.getRGB(0, y, 160, 1, null, 0, 160)) {
          if (pixel != 0) {
            inkedRows++;
            break;
          }
        }
      }
      // More inked rows than two line heights means at least three lines of text; with a 16-pixel
      // line height, for example, more than 32 inked rows are needed.
      assertTrue(inkedRows > 2 * label.getFontMetrics(label.getFont()).getHeight());
    });
  }
}
