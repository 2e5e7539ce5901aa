/*
 * Paints pretty labels, panels, focus bars and smoked panels off screen into images and checks
 * their pixels. It also supplies the painting and pixel-counting helpers that the list cell tests
 * use. paint sizes a component, lays out its whole tree, fills the image with NONE and paints over
 * it, so any pixel still NONE was left untouched. count and near compare colors with a tolerance
 * per channel, which absorbs antialiasing and gradient steps. Most tests run on the Swing thread
 * through invokeAndWait.
 */
package dtv.pos.ui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dtv.pos.ui.UIShape;
import dtv.pos.ui.plaf.component.PosPrettyLabelConstants;
import dtv.ui.LookInstalled;
import dtv.ui.swing.DtvButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J31 and J32: pretty labels and panels paint their shape with their paint; wrapping labels and
 * focus bars show what they hold.
 */
public class PosPrettyPaintTest {

  /** What the image holds where a component paints nothing. */
  static final Color NONE = new Color(1, 2, 3);

  @BeforeClass
  public static void installLook() {
    LookInstalled.install();
  }

  static ImageIcon icon(Color argColor, int argSize) {
    // An opaque RGB image filled with one color makes every pixel of the icon count for that
    // color: a size of 12 gives 144 pixels.
    BufferedImage image = new BufferedImage(argSize, argSize, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(argColor);
    g.fillRect(0, 0, argSize, argSize);
    g.dispose();
    return new ImageIcon(image);
  }

  /** Lays the component out at the size and paints it over NONE. */
  static BufferedImage paint(Component argC, int argWidth, int argHeight) {
    argC.setSize(argWidth, argHeight);
    // The component is never shown, so nothing else lays it out; without this its children would
    // keep zero size and paint nothing.
    layout(argC);
    BufferedImage image = new BufferedImage(argWidth, argHeight, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(NONE);
    g.fillRect(0, 0, argWidth, argHeight);
    argC.paint(g);
    g.dispose();
    return image;
  }

  private static void layout(Component argC) {
    argC.doLayout();
    // The cast needs every component passed in to be a Container, which holds for Swing
    // components.
    for (Component child : ((Container) argC).getComponents()) {
      layout(child);
    }
  }

  /** Pixels near the color in the area (null: the whole image). */
  static int count(BufferedImage argImage, Color argColor, Rectangle argArea) {
    Rectangle area = (argArea != null) ? argArea : new Rectangle(argImage.getWidth(), argImage.getHeight());
    int n = 0;
    for (int y = area.y; y < area.y + area.height; y++) {
      for (int x = area.x; x < area.x + area.width; x++) {
        // A tolerance of 40 per channel lets antialiased edges and near shades count as the color.
        n += near(argImage, x, y, argColor, 40) ? 1 : 0;
      }
    }
    return n;
  }

  static boolean near(BufferedImage argImage, int argX, int argY, Color argColor, int argTolerance) {
    Color c = new Color(argImage.getRGB(argX, argY));
    // A pixel is near only when all three channels are within the tolerance; with a tolerance of 0
    // it must match exactly.
    return Math.abs(c.getRed() - argColor.getRed()) <= argTolerance
        && Math.abs(c.getGreen() - argColor.getGreen()) <= argTolerance
        && Math.abs(c.getBlue() - argColor.getBlue()) <= argTolerance;
  }

  @Test
  public void labelsPaintShapeGradientRotationAndScaledIcon() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      PosComponentFactory factory = PosComponentFactory.getInstance();
      Color highlight = UIManager.getColor(PosPrettyLabelConstants.HIGHLIGHT_COLOR);
      PosPrettyLabel label = factory.createPrettyLabel();
      label.setText("Pretty");
      BufferedImage img = paint(label, 120, 40);
      // Rounded corners stay clear; the gradient runs from the background down to the highlight.
      assertTrue(near(img, 0, 0, NONE, 0));
      // A tolerance of 12 allows for the gradient's steps one row in from each edge.
      assertTrue(near(img, 60, 1, label.getBackground(), 12));
      assertTrue(near(img, 60, 38, highlight, 12));
      assertTrue(count(img, label.getForeground(), null) > 20);

      PosSolidLabel solid = factory.createSolidLabel();
      img = paint(solid, 120, 40);
      // A solid label paints one flat color, so its top and bottom rows match exactly.
      assertEquals(img.getRGB(60, 1), img.getRGB(60, 38));

      PosWrappingLabel wrapping = factory.createWrappingLabel();
      wrapping.setUIShape(UIShape.TRIANGLE);
      img = paint(wrapping, 100, 50);
      // The triangle leaves the top-left corner clear, fills the top middle with the background,
      // and reaches the highlight at the bottom left.
      assertTrue(near(img, 2, 2, NONE, 0));
      assertTrue(near(img, 50, 2, wrapping.getBackground(), 12));
      assertTrue(near(img, 2, 48, highlight, 20));

      PosPrettyLabel rotated = factory.createPrettyLabel();
      rotated.setText("Rotated");
      rotated.setRotationDegree(90);
      // Turned by 90 degrees, the text runs upward, so the preferred height is more than twice the
      // width.
      assertTrue(rotated.getPreferredSize().height > 2 * rotated.getPreferredSize().width);
      img = paint(rotated, rotated.getPreferredSize().width, rotated.getPreferredSize().height);
      assertTrue(count(img, rotated.getForeground(), null) > 20);

      // A 100x100 icon scaled into a label 50 high becomes 50x50, centered.
      PosPrettyLabel scaled = factory.createPrettyLabel();
      scaled.setIcon(icon(Color.GREEN, 100));
      scaled.setIsIconScaled(true);
      scaled.setSize(200, 50);
      assertEquals(50, scaled.getPreferredSize().width);
      img = paint(scaled, 200, 50);
      // 50 × 50 = 2500 green pixels, inside the window that starts at x = (200 - 50) / 2 = 75.
      assertEquals(2500, count(img, Color.GREEN, new Rectangle(75, 0, 50, 50)));
    });
  }

  @Test
  public void disabledRotatedLabelPaintsOnce() throws Exception {
    JFrame frame = new JFrame();
    PosPrettyLabel[] shown = new PosPrettyLabel[1];
    SwingUtilities.invokeAndWait(() -> {
      PosPrettyLabel label = shown[0] = PosComponentFactory.getInstance().createPrettyLabel();
      label.setText("Rotated");
      label.setRotationDegree(90);
      label.setDisabledBackground(Color.GRAY);
      label.setEnabled(false);
      frame.add(label);
      frame.pack();
      // The label is shown in a frame so that the repaint manager tracks it.
      frame.setVisible(true);
    });
    try {
      SwingUtilities.invokeAndWait(() -> {
        // Painting it must not ask for another paint.
        PosPrettyLabel label = shown[0];
        // markCompletelyClean clears earlier regions, so any dirty region left after the paint
        // comes from the paint itself.
        RepaintManager.currentManager(label).markCompletelyClean(label);
        paint(label, label.getWidth(), label.getHeight());
        assertTrue(RepaintManager.currentManager(label).getDirtyRegion(label).isEmpty());
      });
    } finally {
      SwingUtilities.invokeAndWait(frame::dispose);
    }
  }

  @Test
  public void panelsPaintShapeAndPaint() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      PosComponentFactory factory = PosComponentFactory.getInstance();
      PosPrettyPanel pretty = factory.createPrettyPanel();
      BufferedImage img = paint(pretty, 200, 100);
      assertTrue(near(img, 0, 0, NONE, 0));
      // The pretty panel's gradient runs from its background at the top to near white at the
      // bottom.
      assertTrue(near(img, 100, 1, pretty.getBackground(), 6));
      assertTrue(near(img, 100, 98, Color.WHITE, 6));

      PosPlainPanel plain = factory.createPlainPanel();
      plain.setBackground(Color.ORANGE);
      img = paint(plain, 200, 100);
      assertTrue(near(img, 100, 1, Color.ORANGE, 0) && near(img, 100, 98, Color.ORANGE, 0));

      DtvButton pay = new DtvButton();
      PosButtonView view = factory.createButtonView();
      view.setButtons(Arrays.asList(pay, new DtvButton()));
      // setButtons adds each button as a child of the view.
      assertTrue((view.getComponentCount() == 2) && (pay.getParent() == view));
    });
  }

  @Test
  public void wrappingLabelWrapsItsTextToItsWidth() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      PosWrappingLabel label = PosComponentFactory.getInstance().createWrappingLabel();
      label.setText("Please scan the customer loyalty card now");
      // A height of 1 at a width of 160 makes the preferred height the one the text needs when
      // wrapped to that width.
      label.setSize(160, 1);
      int height = label.getPreferredSize().height;
      int lineHeight = label.getFontMetrics(label.getFont()).getHeight();
      assertTrue(height >= 3 * lineHeight);
      // The last line is painted: the bottom third differs from that of a blank label.
      BufferedImage img = paint(label, 160, height);
      label.setText(" ");
      BufferedImage blank = paint(label, 160, height);
      // getRGB reads a block 160 wide and height - y high, starting at row y, with a scan width of
      // 160, so both arrays cover the same pixels.
      int y = height * 2 / 3;
      assertFalse(Arrays.equals(img.getRGB(0, y, 160, height - y, null, 0, 160),
          blank.getRGB(0, y, 160, height - y, null, 0, 160)));
    });
  }

  @Test
  public void focusBarShowsItsFieldAndIconAndRunsTheTouchAction() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      PosComponentFactory factory = PosComponentFactory.getInstance();
      PosTextField field = factory.createTextField();
      PosFocusBar bar = factory.createFocusBar(field);
      bar.setFieldIcon(icon(Color.GREEN, 20));
      bar.setDisabledFieldIcon(icon(Color.RED, 20));
      int[] touched = new int[1];
      bar.setFieldIconTouchAction(new AbstractAction() {
        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent argE) {
          touched[0]++;
        }
      });
      assertTrue(field.getParent() == bar);
      // The icon is 20 by 20, so all 400 of its pixels must show.
      assertEquals(400, count(paint(bar, 400, 40), Color.GREEN, null));
      // The deepest component at 10, 20 is taken to be the icon's, and the press below must run
      // the touch action exactly once.
      Component icon = SwingUtilities.getDeepestComponentAt(bar, 10, 20);
      icon.dispatchEvent(new MouseEvent(icon, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
      assertEquals(1, touched[0]);
      bar.setEnabled(false);
      // When disabled, the bar shows the red disabled icon instead, again with all 400 pixels.
      assertEquals(400, count(paint(bar, 400, 40), Color.RED, null));
    });
  }

  @Test
  public void smokedPanelDarkensItsImageOnceAndLeavesItUnchanged() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      BufferedImage bg = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
      Graphics g = bg.getGraphics();
      g.setColor(Color.WHITE);
      g.fillRect(0, 0, 100, 50);
      g.dispose();
      PosPanel panel = PosComponentFactory.getInstance().createPanel();
      panel.putClientProperty(PosPanel.SMOKED_PROPERTY, Boolean.TRUE);
      panel.putClientProperty(PosPanel.SMOKED_BG_IMAGE_PROPERTY, bg);
      paint(panel, 100, 50);
      // The panel is painted twice, yet the second result must still be darkened only once.
      BufferedImage img = paint(panel, 100, 50);
      // White, at 255 per channel, darkens to about 127, within 1.
      assertTrue(near(img, 50, 25, new Color(127, 127, 127), 1));
      // The source image is still white, so the darkening does not change it in place.
      assertEquals(Color.WHITE.getRGB(), bg.getRGB(50, 25));
    });
  }
}
