/*
 * Tests a glass-pane instruction banner and its progress indicator by painting the pane's first
 * two children into images. Bright pixels stand for banner text, and an image that changes over
 * time stands for a running animation. The instruction is a MutableString the pane follows, so
 * changing its value changes the banner without calling setInstruction again. Only the string set
 * last is followed. Painting runs on the event thread inside snapshot, and the test thread sleeps
 * between snapshots.
 */
package dtv.ui.swing;

import static org.junit.Assert.*;

import dtv.ui.LookInstalled;
import dtv.util.MutableString;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class DtvTranslucentInstructionPaneTest {

  @BeforeClass
  public static void installLook() {
    LookInstalled.install();
  }

  /** J34: the banner shows the instruction and follows it; the progress animates only while on. */
  @Test
  public void instructionAndAnimatedProgress() throws Exception {
    JFrame frame = new JFrame();
    DtvTranslucentInstructionPane pane = new DtvTranslucentInstructionPane();
    MutableString instruction = new MutableString("Scan the item");
    SwingUtilities.invokeAndWait(() -> {
      frame.setGlassPane(pane);
      pane.setVisible(true);
      frame.setSize(600, 400);
      frame.setVisible(true);
      pane.setInstruction(instruction);
    });
    // Child 0 is taken as the banner and child 1 as the progress indicator.
    Component banner = pane.getComponent(0);
    Component progress = pane.getComponent(1);
    try {
      assertTrue(brightPixels(banner) > 0);
      instruction.setValue("");
      // An empty instruction leaves no bright pixels in the banner.
      assertEquals(0, brightPixels(banner));
      assertFalse(progress.isVisible());

      pane.showProgress(true);
      // Once progress is shown, the painted image must change within 2 seconds.
      assertTrue(changesWithin(progress, 2000));
      assertTrue(progress.isVisible());
      pane.showProgress(false);
      // An empty event-thread task waits for the work queued by showProgress(false) before
      // visibility is checked.
      SwingUtilities.invokeAndWait(() -> { });
      assertFalse(progress.isVisible());
      // After progress is stopped, 300 ms pass without any change in the painting.
      assertFalse(changesWithin(progress, 300));
    } finally {
      SwingUtilities.invokeAndWait(frame::dispose);
    }
  }

  /** Once a second instruction is set, a change of the first leaves the banner alone. */
  @Test
  public void onlyTheCurrentInstructionDrivesTheBanner() throws Exception {
    DtvTranslucentInstructionPane pane = new DtvTranslucentInstructionPane();
    MutableString first = new MutableString("Scan the item");
    SwingUtilities.invokeAndWait(() -> {
      pane.setSize(600, 400);
      // The pane is not in a window, so it is laid out by hand to give its children sizes to
      // paint.
      pane.doLayout();
      pane.setInstruction(first);
      pane.setInstruction(new MutableString(""));
      first.setValue("Enter the price");
    });
    assertEquals(0, brightPixels(pane.getComponent(0)));
  }

  /** The text is white over a dark bar, so bright pixels are text. */
  private static int brightPixels(Component argComponent) throws Exception {
    int count = 0;
    for (int pixel : snapshot(argComponent)) {
      // A green channel above 150 counts as bright.
      count += (new Color(pixel).getGreen() > 150) ? 1 : 0;
    }
    return count;
  }

  private static int[] snapshot(Component argComponent) throws Exception {
    BufferedImage image = new BufferedImage(argComponent.getWidth(), argComponent.getHeight(),
        BufferedImage.TYPE_INT_ARGB);
    SwingUtilities.invokeAndWait(() -> {
      Graphics2D g = image.createGraphics();
      argComponent.paint(g);
      g.dispose();
    });
    return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
  }

  /** Whether the painted component changes within the given time (the animation moves it). */
  private static boolean changesWithin(Component argComponent, long argMillis) throws Exception {
    int[] first = snapshot(argComponent);
    // Fresh snapshots are taken every 50 ms and compared with the first; the first difference
    // returns true, and reaching the deadline returns false.
    long end = System.currentTimeMillis() + argMillis;
    while (System.currentTimeMillis() < end) {
      Thread.sleep(50);
      if (!Arrays.equals(first, snapshot(argComponent))) {
        return true;
      }
    }
    return false;
  }
}
