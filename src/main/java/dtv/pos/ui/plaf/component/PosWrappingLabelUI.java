package dtv.pos.ui.plaf.component;

import dtv.ui.RendererData;
import dtv.ui.renderer.WrappingTextRendererWithoutCaching;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;

/**
 * Pretty label UI that wraps the text at word boundaries to the width of the label, placing each
 * line by the label's horizontal alignment (centred for a PosCenterWrappingLabel), and takes its
 * preferred height from the wrapped lines. Serves PosWrappingLabel and PosCenterWrappingLabel.
 */
public class PosWrappingLabelUI
    extends PosPrettyLabelUI {

  /**
   * A single instance serves every wrapping label, as one pretty label UI serves every pretty
   * label.
   */
  private static PosWrappingLabelUI INSTANCE;

  public static ComponentUI createUI(final JComponent c) {
    if (INSTANCE == null) {
      INSTANCE = new PosWrappingLabelUI();
    }
    return INSTANCE;
  }

  /**
   * Without a color or font of its own the renderer paints with those paint has set on the
   * graphics. Painting stays on the Swing event thread, so one data object is reused.
   */
  private final LineRenderer renderer_ = new LineRenderer();
  private final RendererData data_ = new RendererData();

  /**
   * The basic size, made as high as the text's lines wrapped to the label's present width. A label
   * not yet given a width keeps its text on one line.
   */
  @Override
  public Dimension getPreferredSize( final JComponent c ) {
    Dimension d = super.getPreferredSize(c);
    String text = ((JLabel)c).getText();
    Insets insets = c.getInsets();
    int width = c.getWidth() - (insets.left + insets.right);
    if ((text != null) && (width > 0)) {
      FontMetrics fm = c.getFontMetrics(c.getFont());
      d.height = Math.max(d.height,
          (renderer_.getLineCount(text, fm, width) * fm.getHeight()) + insets.top + insets.bottom);
    }
    return d;
  }

  /**
   * Paints the label's whole text wrapped into the area inside its insets, in place of the one
   * clipped line that paint has laid out.
   */
  @Override
  protected void paintText( final Graphics g, final JComponent c, final String text,
      final Rectangle textBounds, final int horizontalAlignment ) {
    Insets insets = c.getInsets();
    data_.setText(((JLabel)c).getText());
    data_.setHorizontalAlignment(horizontalAlignment);
    data_.setVerticalAlignment(((JLabel)c).getVerticalAlignment());
    renderer_.paint(g, c, data_, insets.left, insets.top, c.getWidth() - (insets.left + insets.right),
        c.getHeight() - (insets.top + insets.bottom), null);
  }

  /**
   * Gives the number of wrapped lines for the preferred height.
   */
  private static class LineRenderer
      extends WrappingTextRendererWithoutCaching {

    LineRenderer() {
      super(null);
    }

    int getLineCount( String argText, FontMetrics argFm, int argWidth ) {
      return getLines(argText, argFm, argWidth).size();
    }
  }
}
