package dtv.ui.swing.plaf;

import dtv.ui.swing.DtvFormTabbedPane;
import dtv.ui.swing.DtvTabbedPane;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * The tabbed pane UI of a {@link DtvTabbedPane} and a {@link DtvFormTabbedPane}: a tab whose
 * counter (keyed by the tab's title) is not 0 shows it after its title, as in "Sales (3)".
 */
public class DtvTabbedPaneUI extends BasicTabbedPaneUI {

  public static ComponentUI createUI(JComponent c) {
    return new DtvTabbedPaneUI();
  }

  @Override
  protected int calculateTabWidth(int tabPlacement, int tabIndex, FontMetrics metrics) {
    return super.calculateTabWidth(tabPlacement, tabIndex, metrics)
        + metrics.stringWidth(counterText(tabIndex));
  }

  @Override
  protected void layoutLabel(int tabPlacement, FontMetrics metrics, int tabIndex, String title,
      Icon icon, Rectangle tabRect, Rectangle iconRect, Rectangle textRect, boolean isSelected) {
    super.layoutLabel(tabPlacement, metrics, tabIndex, title + counterText(tabIndex), icon,
        tabRect, iconRect, textRect, isSelected);
  }

  @Override
  protected void paintText(Graphics g, int tabPlacement, Font font, FontMetrics metrics,
      int tabIndex, String title, Rectangle textRect, boolean isSelected) {
    super.paintText(g, tabPlacement, font, metrics, tabIndex, title + counterText(tabIndex),
        textRect, isSelected);
  }

  /** @return " (n)" for a tab whose counter n is not 0, else "". */
  private String counterText(int tabIndex) {
    int counter = ((DtvTabbedPane) tabPane).getCounter(tabPane.getTitleAt(tabIndex));
    return counter != 0 ? " (" + counter + ")" : "";
  }
}
