package dtv.ui.swing.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicCheckBoxUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * The DTVCheckBoxUI is a replacement for the BasicCheckBoxUI which does not paint underneath the
 * text, providing an overwrite effect.
 *
 */
public class DtvCheckBoxUI extends BasicCheckBoxUI {
  // TODO: Implement disabled look.

  private static final Color _focusColor = Color.LIGHT_GRAY;

  /**
   * Creates a new UI object.
   * @param c the component
   * @return a new DtvCheckBoxUI
   */
  public static ComponentUI createUI(JComponent c) {
    // A new instance for each component, because paintText reads the text shift offset from this
    // UI.
    return new DtvCheckBoxUI();
  }

  /*
   * (non-Javadoc)
   * @see
   * javax.swing.plaf.basic.BasicButtonUI#paintFocus(java.awt.Graphics, java.awt.Rectangle,
   * java.awt.Dimension)
   */
  @Override
  protected void paintFocus(Graphics g, Rectangle textRect, Dimension size) {
    g.setColor(_focusColor);
    // drawRect covers width + 1 pixels, so for a 20 px wide box the frame spans columns 1 through
    // 19.
    g.drawRect(1, 1, size.width - 2, size.height - 2);
  }

  /*
   * (non-Javadoc)
   * @see
   * javax.swing.plaf.basic.BasicCheckBoxUI#paintText(java.awt.Graphics, javax.swing.JComponent,
   * java.awt.Rectangle, java.lang.String)
   */
  @Override
  protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
    AbstractButton b = (AbstractButton) c;
    int underlinedIndex = b.getDisplayedMnemonicIndex();
    int x = textRect.x + getTextShiftOffset();
    // y is the baseline: the top of the text rectangle plus the font ascent, shifted like x.
    int y = textRect.y + g.getFontMetrics().getAscent() + getTextShiftOffset();

    // Nothing is filled before the string is drawn, so the text paints over whatever lies
    // underneath.
    g.setColor(b.getForeground());
    BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, underlinedIndex, x, y);
  }
}
