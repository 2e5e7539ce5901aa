package dtv.ui.swing.plaf;

import dtv.ui.ComponentPropertySet;
import dtv.ui.IRenderer;
import dtv.ui.RelativePosition;
import dtv.ui.RendererData;
import dtv.ui.UIResourceManager;
import dtv.ui.swing.DtvButton;
import dtv.ui.temp.UIAccessLevel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Paints a {@link DtvButton} from its property set: the "background*" and "foreground*" renderers
 * picked by the model state, the key-stroke text at "keyStrokePosition", and the navigable and
 * access-level marks in the top-right and bottom-right corners.
 */
public class DtvButtonUI extends BasicButtonUI {

  /** Size of the navigable and access-level marks. */
  protected static final Dimension ICON_SIZE = new Dimension(16, 16);

  private static final Dimension NO_SIZE = new Dimension(0, 0);

  protected DtvButton button_;
  protected final RendererData data_ = new RendererData();
  protected String lastFgProperty_;
  protected final Icon navigableIcon_;
  protected final Point position_ = new Point();
  protected final Map<UIAccessLevel, Icon> accessIcons_ =
      new EnumMap<UIAccessLevel, Icon>(UIAccessLevel.class);
  private final RendererData keyStrokeData_ = new RendererData();

  public static ComponentUI createUI(JComponent c) {
    return new DtvButtonUI();
  }

  public DtvButtonUI() {
    UIResourceManager uirm = UIResourceManager.getInstance();
    navigableIcon_ = uirm.getImageIcon("_iconButtonNavigable");
    putAccessIcon(UIAccessLevel.DENIED, uirm.getImageIcon("_iconButtonAccessDenied"));
    putAccessIcon(UIAccessLevel.DENIED_OVERRIDABLE,
        uirm.getImageIcon("_iconButtonAccessDeniedOverridable"));
    putAccessIcon(UIAccessLevel.DENIED_SHOWN, uirm.getImageIcon("_iconButtonAccessDeniedShown"));
  }

  /**
   * Installs only colours and font: the button's margin, gap and alignments live in its property
   * set, which does not exist yet while JButton installs its UI.
   */
  @Override
  protected void installDefaults(AbstractButton b) {
    button_ = (DtvButton) b;
    LookAndFeel.installColorsAndFont(b, "Button.background", "Button.foreground", "Button.font");
  }

  @Override
  public void paint(Graphics g, JComponent c) {
    ComponentPropertySet properties = button_.getPropertySet();
    paintBackground(properties, g);
    paintForeground(properties, g, button_.getMargin());
  }

  /**
   * Paints the background renderer of the current state.
   */
  protected void paintBackground(ComponentPropertySet properties, Graphics g) {
    properties.getRenderer("background" + stateSuffix()).paint(g, button_, data_, 0, 0,
        button_.getWidth(), button_.getHeight(), null);
  }

  /**
   * Paints the text (and icon) with the foreground renderer of the current state inside the text
   * area, then the key-stroke text and the corner marks. A pressed button shifts its content by
   * "textShiftOffset".
   */
  protected void paintForeground(ComponentPropertySet properties, Graphics g, Insets margin) {
    ButtonModel model = button_.getModel();
    String state = stateSuffix();
    int shift = "Pressed".equals(state) ? properties.getInt("textShiftOffset") : 0;
    String property = "foreground" + state;
    lastFgProperty_ = property;

    data_.setText(button_.getText());
    data_.setMargin(margin);
    data_.setHorizontalAlignment(button_.getHorizontalAlignment());
    data_.setHorizontalTextPosition(button_.getHorizontalTextPosition());
    data_.setVerticalAlignment(button_.getVerticalAlignment());
    data_.setVerticalTextPosition(button_.getVerticalTextPosition());
    data_.setIconTextGap(button_.getIconTextGap());

    // The text area: "textAreaLocation" offsets it, "textAreaSize" bounds it; the whole button
    // without them.
    int width = button_.getWidth();
    int height = button_.getHeight();
    Dimension location = properties.getDimension("textAreaLocation");
    Dimension size = properties.getDimension("textAreaSize");
    int x = location != null ? location.width : 0;
    int y = location != null ? location.height : 0;
    int w = size != null ? Math.min(size.width, width - x) : width - x;
    int h = size != null ? Math.min(size.height, height - y) : height - y;
    properties.getRenderer(property).paint(g, button_, data_, x + shift, y + shift, w, h, null);

    String keyStrokeText = button_.getKeyStrokeText();
    if (keyStrokeText.length() > 0) {
      // The key-stroke text is aligned to the side of the button where its position falls.
      properties.getPosition("keyStrokePosition").getPosition(position_, NO_SIZE,
          button_.getSize(), margin);
      keyStrokeData_.setText(keyStrokeText);
      keyStrokeData_.setMargin(margin);
      keyStrokeData_.setHorizontalAlignment(toAlignment(position_.x, width, SwingConstants.LEFT,
          SwingConstants.RIGHT));
      keyStrokeData_.setHorizontalTextPosition(keyStrokeData_.getHorizontalAlignment());
      keyStrokeData_.setVerticalAlignment(toAlignment(position_.y, height, SwingConstants.TOP,
          SwingConstants.BOTTOM));
      keyStrokeData_.setVerticalTextPosition(keyStrokeData_.getVerticalAlignment());
      IRenderer renderer = properties.getRenderer(model.isEnabled() ? "keyStrokeForeground"
          : "keyStrokeDisabledForeground");
      renderer.paint(g, button_, keyStrokeData_, shift, shift, width, height, null);
    }

    if (button_.isNavigable() && (navigableIcon_ != null)) {
      RelativePosition.TOP_RIGHT.getPosition(position_, ICON_SIZE, button_.getSize(), margin);
      navigableIcon_.paintIcon(button_, g, position_.x + shift, position_.y + shift);
    }
    Icon accessIcon = accessIcons_.get(button_.getAccessLevel());
    if (accessIcon != null) {
      RelativePosition.BOTTOM_RIGHT.getPosition(position_, ICON_SIZE, button_.getSize(), margin);
      accessIcon.paintIcon(button_, g, position_.x + shift, position_.y + shift);
    }
  }

  /** @return the property suffix of the model state: "Disabled", "Pressed", "Rollover" or "". */
  private String stateSuffix() {
    ButtonModel model = button_.getModel();
    if (!model.isEnabled()) {
      return "Disabled";
    }
    if (model.isPressed()) {
      return "Pressed";
    }
    return model.isRollover() ? "Rollover" : "";
  }

  private static int toAlignment(int argPosition, int argLength, int argLow, int argHigh) {
    if (argPosition < argLength / 3) {
      return argLow;
    }
    return argPosition > argLength * 2 / 3 ? argHigh : SwingConstants.CENTER;
  }

  private void putAccessIcon(UIAccessLevel argLevel, Icon argIcon) {
    if (argIcon != null) {
      accessIcons_.put(argLevel, argIcon);
    }
  }
}
