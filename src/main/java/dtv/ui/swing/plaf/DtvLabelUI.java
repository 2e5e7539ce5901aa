package dtv.ui.swing.plaf;

import dtv.ui.ComponentPropertySet;
import dtv.ui.RendererData;
import dtv.ui.swing.DtvLabel;

import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Paints a {@link DtvLabel} from its property set: the "background" and "foreground" renderers, or
 * "backgroundDisabled" and "foregroundDisabled" while the label is disabled.
 */
public class DtvLabelUI extends BasicLabelUI {

  protected final RendererData data_ = new RendererData();

  public static ComponentUI createUI(JComponent c) {
    return new DtvLabelUI();
  }

  /**
   * Paints the background renderer over the whole label, then the text (and an image icon) with
   * the foreground renderer inside the label's insets.
   */
  @Override
  public void paint(Graphics g, JComponent c) {
    DtvLabel label = (DtvLabel) c;
    ComponentPropertySet properties = label.getPropertySet();
    String state = label.isEnabled() ? "" : "Disabled";
    Icon icon = label.isEnabled() ? label.getIcon() : label.getDisabledIcon();

    data_.setText(label.getText());
    data_.setImage(icon instanceof ImageIcon ? ((ImageIcon) icon).getImage() : null);
    data_.setMargin(label.getInsets());
    data_.setHorizontalAlignment(label.getHorizontalAlignment());
    data_.setHorizontalTextPosition(label.getHorizontalTextPosition());
    data_.setVerticalAlignment(label.getVerticalAlignment());
    data_.setVerticalTextPosition(label.getVerticalTextPosition());
    data_.setIconTextGap(label.getIconTextGap());

    properties.getRenderer("background" + state).paint(g, label, data_, 0, 0, label.getWidth(),
        label.getHeight(), null);
    properties.getRenderer("foreground" + state).paint(g, label, data_, 0, 0, label.getWidth(),
        label.getHeight(), null);
  }
}
