/*
 * Paints text with renderers into a 200x100 transparent image and measures it by counting the
 * pixel rows that hold an exact colour: larger text or more lines give more rows. Comparing those
 * counts shows which colour and font were used, and whether text wrapped or stayed on one line
 * clipped to the width given.
 */
package dtv.ui.renderer;

import static org.junit.Assert.*;

import dtv.ui.IRenderer;
import dtv.ui.RendererData;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.junit.Test;

public class TextRendererTest {

  private static final Font SMALL = new Font("Dialog", Font.PLAIN, 10);
  private static final Font LARGE = new Font("Dialog", Font.PLAIN, 30);

  /** The data's colour and font win over the renderer's own; without them the renderer's apply. */
  @Test
  public void dataColourAndFontWin() {
    RendererData data = new RendererData();
    data.setText("WWW");
    data.setVerticalAlignment(SwingConstants.TOP);
    BufferedImage own = paint(new TextRenderer(Color.RED, SMALL), data, 200);
    // A 10-point font in the renderer's own red gives some, but fewer than 12, rows.
    assertTrue(rows(own, Color.RED) > 0 && rows(own, Color.RED) < 12);
    data.setColor(Color.BLUE);
    data.setFont(LARGE);
    BufferedImage given = paint(new TextRenderer(Color.RED, SMALL), data, 200);
    assertEquals(0, rows(given, Color.RED));
    // The data's blue 30-point font fills more than 15 rows and leaves no red.
    assertTrue(rows(given, Color.BLUE) > 15);
  }

  /** Wrapping renderers break words onto lines that fit; the cutting one stays on one line. */
  @Test
  public void wrappingAndCuttingKeepToTheWidth() {
    RendererData data = new RendererData();
    data.setText("one two three four");
    data.setVerticalAlignment(SwingConstants.TOP);
    int oneLine = rows(paint(new TextRenderer(Color.RED, SMALL), data, 200), Color.RED);
    int wrapped = rows(paint(new WrappingTextRenderer(Color.RED, SMALL), data, 40), Color.RED);
    // At 40 pixels wide the four words need at least three lines, so more than twice one line's
    // rows.
    assertTrue(wrapped > 2 * oneLine);
    BufferedImage cut = paint(new CuttingTextRenderer(Color.RED, SMALL), data, 40);
    assertTrue(rows(cut, Color.RED) > 0 && rows(cut, Color.RED) <= oneLine);
    // No red right of x 40, the width passed, although the image is 200 wide.
    for (int y = 0; y < cut.getHeight(); y++) {
      for (int x = 40; x < cut.getWidth(); x++) {
        assertNotEquals(Color.RED.getRGB(), cut.getRGB(x, y));
      }
    }
  }

  /**
   * The image is 200 wide whatever width is given, so anything drawn past that width still shows.
   */
  private static BufferedImage paint(IRenderer argRenderer, RendererData argData, int argWidth) {
    BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    argRenderer.paint(g, new JLabel(), argData, 0, 0, argWidth, 100, null);
    g.dispose();
    return image;
  }

  /** The number of pixel rows holding the colour. */
  private static int rows(BufferedImage argImage, Color argColor) {
    int rows = 0;
    for (int y = 0; y < argImage.getHeight(); y++) {
      for (int x = 0; x < argImage.getWidth(); x++) {
        // Only exact matches count, so blended edge pixels are not counted.
        if (argImage.getRGB(x, y) == argColor.getRGB()) {
          rows++;
          // A row is counted once, however many matching pixels it holds.
          break;
        }
      }
    }
    return rows;
  }
}
