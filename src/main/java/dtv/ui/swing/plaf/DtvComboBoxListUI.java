/*
 * Label UI for the combo box's renderer component: it fills the cell with a paint built from the
 * label's background colors, then draws the text on top. installUI accepts only
 * DtvComboBoxRenderer, and installDefaults sets the combo colors and font and supplies a default
 * UIPaint from UIManager. The fill happens only in the enabled-text path; disabled text gets no
 * fill from this class.
 */
package dtv.ui.swing.plaf;

import dtv.pos.ui.UIPaint;
import dtv.ui.UIResourceManager;
import dtv.ui.swing.DtvComboBoxRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * This specialized UI renderer is only used by combo boxes for displaying its list components.
 * 
 * @see javax.swing.plaf.basic.BasicLabelUI
 * 
 */
public class DtvComboBoxListUI extends BasicLabelUI {

  /**
   * {@inheritDoc}
   * 
   * @see javax.swing.plaf.ComponentUI#createUI(javax.swing.JComponent)
   */
  public static ComponentUI createUI(final JComponent c) {
    return new DtvComboBoxListUI();
  }

  /**
   * Read once per UI instance when it is created; defaults to true when the key is not configured.
   */
  private final boolean _useAntialiasing = UIResourceManager.getInstance().getBoolean(
      "_boolAntiAlias", true);

  /**
   * {@inheritDoc}
   * 
   * @see javax.swing.plaf.basic.BasicLabelUI#installUI(javax.swing.JComponent)
   */
  @Override
  public void installUI(JComponent argC) {
    // An Error rather than an exception, so installing this UI on any other component fails at
    // once.
    if (!(argC instanceof DtvComboBoxRenderer)) {
      throw new Error(DtvComboBoxListUI.class + " requires a component of type ["
          + DtvComboBoxRenderer.class + "]!");
    }

    super.installUI(argC);
  }

  /**
   * {@inheritDoc}
   * 
   * @see javax.swing.plaf.basic.BasicLabelUI#installDefaults(javax.swing.JLabel)
   */
  @Override
  protected void installDefaults(JLabel argC) {
    // The label foreground comes from the combo's selection-foreground key, not from its normal
    // foreground.
    LookAndFeel.installColorsAndFont(argC, "ComboBox.background",
        "ComboBox.selectionForeground", "ComboBox.font");
    // Non-opaque, so the inherited painting does not clear the background; the fill in
    // paintEnabledText takes its place.
    LookAndFeel.installProperty(argC, "opaque", Boolean.FALSE);

    DtvComboBoxRenderer label = (DtvComboBoxRenderer) argC;
    UIPaint uiPaint = label.getUIPaint();

    // Replaces only a missing paint or one supplied by the look and feel, so a paint set by
    // application code is kept.
    if ((uiPaint == null) || (uiPaint instanceof UIResource)) {
      label.setUIPaint((UIPaint) UIManager.get("PosPrettyListCell.paint"));
    }
  }

  @Override
  protected void paintEnabledText(JLabel argL, Graphics g, String argS, int argTextX, int argTextY) {

    if (g instanceof Graphics2D) {
      Graphics2D g2D = (Graphics2D) g;
      Object aliasHint;
      aliasHint = _useAntialiasing ? RenderingHints.VALUE_ANTIALIAS_ON
          : RenderingHints.VALUE_ANTIALIAS_OFF;
      g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aliasHint);
    }

    DtvComboBoxRenderer label = (DtvComboBoxRenderer) argL;
    Dimension size = label.getSize();
    UIPaint uiPaint = label.getUIPaint();
    Color backgroundColor = label.getBackground();
    // With no second background, both colors given to the paint are the primary background.
    Color backgroundColor2 = (label.getBackground2() != null) ? label.getBackground2() : label
        .getBackground();

    Graphics2D g2D = (Graphics2D) g;

    g2D.setPaint(uiPaint.getPaint(size, backgroundColor, backgroundColor2));

    // The fill comes before the text drawn by super, so the text lies on top of it.
    g2D.fillRect(0, 0, label.getWidth(), label.getHeight());

    super.paintEnabledText(argL, g, argS, argTextX, argTextY);
  }
}
