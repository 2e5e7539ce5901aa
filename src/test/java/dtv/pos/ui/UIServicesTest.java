/*
 * Checks helpers that place an item inside a container, draw corner decorations, move and size
 * windows on the default screen, find a component's frame, run tasks on the Swing thread and
 * measure wrapped text. The window and Swing-thread steps run through invokeAndWait. The test
 * opens frames and reads the screen bounds, so it needs a real display.
 */
package dtv.pos.ui;

import static org.junit.Assert.*;

import dtv.ui.LookInstalled;
import dtv.ui.RelativePosition;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class UIServicesTest {

  @BeforeClass
  public static void installLook() {
    LookInstalled.install();
  }

  /** J6: positions and decorations land where their callers expect. */
  @Test
  public void placesThingsWhereCallersExpect() {
    Point p = new Point();
    RelativePosition.BOTTOM_RIGHT.getPosition(p, new Dimension(10, 10), new Dimension(100, 50),
        new Insets(1, 2, 3, 4));
    // The item goes to the bottom right inside the insets (top 1, left 2, bottom 3, right 4): x =
    // 100 - 4 - 10 = 86 and y = 50 - 3 - 10 = 37.
    assertEquals(new Point(86, 37), p);
    RelativePosition.DEFAULT.getPosition(p, new Dimension(10, 10), new Dimension(100, 50), null);
    // With no insets, DEFAULT centers the item: x = (100 - 10) / 2 = 45 and y = (50 - 10) / 2 =
    // 20.
    assertEquals(new Point(45, 20), p);

    JPanel panel = new JPanel();
    panel.setSize(100, 50);
    panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    BufferedImage image = new BufferedImage(100, 50, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    UIDecorationRenderer.forName("bottomright").drawShape(g, panel, new Rectangle(10, 10),
        Color.RED, false);
    UIDecorationRenderer.TOP_LEFT.drawShape(g, panel, new Rectangle(10, 10), Color.BLUE, true);
    g.dispose();
    // The bottom-right shape sits inside the panel's 5-pixel border: x = 100 - 5 - 10 = 85 and y =
    // 50 - 5 - 10 = 35. The pixel just outside it, at 84, 34, stays transparent.
    assertEquals(Color.RED.getRGB(), image.getRGB(85, 35));
    assertEquals(0, image.getRGB(84, 34));
    // With the last argument true, the top-left shape reaches the corner pixel at 0, 0 despite the
    // border.
    assertEquals(Color.BLUE.getRGB(), image.getRGB(0, 0));
  }

  /** J7: a window moved to the default screen fills it when asked; components find their frame. */
  @Test
  public void windowsAndSwingThread() throws Exception {
    Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
        .getDefaultConfiguration().getBounds();
    assertEquals(screen.getSize(), UIServices.getFullScreenSize());
    JFrame frame = new JFrame();
    JLabel label = new JLabel("x");
    List<String> runs = new ArrayList<String>();
    SwingUtilities.invokeAndWait(() -> {
      frame.add(label);
      UIServices.moveWindowToDefaultScreen(frame, true);
      assertEquals(screen.getSize(), frame.getSize());
      assertEquals(screen.getLocation(), frame.getLocation());
      assertSame(frame, UIServices.getFrame(label));
      // Without the maximize flag a frame keeps its own size and is not maximized.
      List<Integer> states = new ArrayList<Integer>();
      JFrame kept = new JFrame() {
        private static final long serialVersionUID = 1L;

        // Records every extended-state call instead of applying it, so the test can see that no
        // maximize was asked for.
        @Override
        public void setExtendedState(int argState) {
          states.add(argState);
        }
      };
      kept.setSize(300, 200);
      UIServices.moveWindowToDefaultScreen(kept, false);
      assertEquals(new Dimension(300, 200), kept.getSize());
      assertEquals("[]", states.toString());
      assertNull(UIServices.getFrame(new JLabel()));
      // On the Swing thread a task runs at once, or after the pending events when queued.
      UIServices.invoke(() -> runs.add("queued"), false, true);
      UIServices.invoke(() -> runs.add("now"));
    });
    // From the test thread the task runs on the Swing thread after the queued one, and the call
    // waits for it, so the list is complete when asserted.
    UIServices.invoke(() -> runs.add(SwingUtilities.isEventDispatchThread() ? "waited" : "wrong"));
    assertEquals("[now, queued, waited]", runs.toString());
    frame.dispose();
  }

  /** J7: text bounds of wrapped lines, with or without a graphics to measure with. */
  @Test
  public void textBoundsWrapAtWidth() {
    Font font = new Font("Dialog", Font.PLAIN, 14);
    Rectangle one = UIServices.getTextBounds(null, "Total", font, 200, false);
    Rectangle wrapped = UIServices.getTextBounds(null, "Total due now\nThank you", font, 60, false);
    Rectangle shrunk = UIServices.getTextBounds(null, "Total due now\nThank you", font, 60, true);
    // Without shrinking, the bounds take the full width given, even for short text.
    assertEquals(200, one.width);
    assertTrue(one.height > 0);
    // Two lines split at a width of 60 wrap into at least three.
    assertTrue(wrapped.height >= 3 * one.height);
    assertEquals(60, wrapped.width);
    assertTrue(shrunk.width <= 60 && shrunk.width > 0);
    // Shrinking narrows only the width; the height stays that of the wrapped text.
    assertEquals(wrapped.height, shrunk.height);
  }
}
