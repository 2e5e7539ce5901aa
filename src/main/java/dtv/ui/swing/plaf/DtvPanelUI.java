package dtv.ui.swing.plaf;

import dtv.ui.IComponent;
import dtv.ui.IRenderer;
import dtv.ui.swing.DtvPanel;
import dtv.ui.swing.DtvPanelOptimized;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * Paints a {@link DtvPanel} or a {@link DtvPanelOptimized} from its property set: the "background"
 * renderer, or "backgroundDisabled" while the panel is disabled.
 */
public class DtvPanelUI extends BasicPanelUI {

  public static ComponentUI createUI(JComponent c) {
    return new DtvPanelUI();
  }

  @Override
  public void paint(Graphics g, JComponent c) {
    // As the optimized panel reads them: a colour or an image icon is turned into a renderer too.
    IRenderer.getRendererForProperty(((IComponent) c).getPropertySet(),
        c.isEnabled() ? "background" : "backgroundDisabled").paint(g, c, null, 0, 0, c.getWidth(),
        c.getHeight(), null);
  }
}
