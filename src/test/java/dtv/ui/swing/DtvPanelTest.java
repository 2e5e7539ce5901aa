/*
 * Checks that a panel paints the renderer stored under "background" in its property set: after a
 * red paint renderer is put there, the centre pixel of the 40x30 painted image must be red.
 */
package dtv.ui.swing;

import static org.junit.Assert.*;

import dtv.ui.LookInstalled;
import dtv.ui.StringObjectPair;
import dtv.ui.renderer.PaintRenderer;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class DtvPanelTest {

  @BeforeClass
  public static void installLook() {
    LookInstalled.install();
  }

  /** A panel paints the "background" renderer of its property set. */
  @Test
  public void panelPaintsBackgroundRenderer() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      DtvPanel panel = new DtvPanel();
      panel.getPropertySet().put(new StringObjectPair("background", new PaintRenderer(Color.RED)));
      panel.setSize(40, 30);
      BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB);
      panel.paint(image.getGraphics());
      assertEquals(Color.RED.getRGB(), image.getRGB(20, 15));
    });
  }
}
