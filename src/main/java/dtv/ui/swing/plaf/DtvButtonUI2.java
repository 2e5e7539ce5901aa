/*
 * Paints a button whose background is a rounded rectangle, colored from a fixed base blue by the
 * model state. It then draws the label through a renderer chosen by state name from the
 * component's property set, and overlays optional icons at the top-right and bottom-right corners.
 * Disabled, pressed, rollover and idle are tested in that order, and both paint methods use the
 * same order. Only the pressed state shifts the text and icons, by an offset read from the
 * property set.
 */
package dtv.ui.swing.plaf;

import dtv.ui.ComponentPropertySet;
import dtv.ui.IRenderer;
import dtv.ui.RelativePosition;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class DtvButtonUI2 extends DtvButtonUI {

  /**
   * Static and not final, so reassigning either color changes the look of every instance of this
   * UI.
   */
  private static Color DISABLED_BUTTON_COLOR = Color.gray;
  private static Color BASE_BUTTON_COLOR = Color.blue;

  public static ComponentUI createUI(JComponent c) {
    return new DtvButtonUI2();
  }

  @Override
  protected void paintBackground(ComponentPropertySet properties, Graphics g) {
    ButtonModel model = button_.getModel();
    // The idle color is the base darkened twice, pressed is the plain base and rollover is the
    // base brightened twice, so the button grows lighter as the pointer engages it.
    Color backgroundColor = BASE_BUTTON_COLOR.darker().darker();

    // order of precedence is important here due to multiple logical
    // super-states of the button (rollover is a superset of pressed, disabled
    // is a superset of rollover).
    if (!model.isEnabled()) {
      backgroundColor = DISABLED_BUTTON_COLOR;
    } else if (model.isPressed()) {
      backgroundColor = BASE_BUTTON_COLOR;
    } else if (model.isRollover()) {
      backgroundColor = BASE_BUTTON_COLOR.brighter().brighter();
    }

    g.setColor(backgroundColor);
    // Fills the whole component from its origin with 4-pixel arc width and height.
    g.fillRoundRect(0, 0, button_.getWidth(), button_.getHeight(), 4, 4);
  }

  @Override
  protected void paintForeground(ComponentPropertySet properties, Graphics g, Insets margin) {
    ButtonModel model = button_.getModel();
    int textShiftOffset = 0;
    String property = "foreground";

    // order of precedence is important here due to multiple logical
    // super-states of the button (rollover is a superset of pressed, disabled
    // is a superset of rollover).
    if (!model.isEnabled()) {
      property = "foregroundDisabled";
    } else if (model.isPressed()) {
      property = "foregroundPressed";
      // Only the pressed state reads a shift. The same value moves the text and both icons on x
      // and y, so an offset of 2 moves everything 2 pixels right and 2 down.
      textShiftOffset = properties.getInt("textShiftOffset");
    } else if (model.isRollover()) {
      property = "foregroundRollover";
    }

    data_.setText(button_.getText());
    data_.setHorizontalAlignment(button_.getHorizontalAlignment());
    data_.setHorizontalTextPosition(button_.getHorizontalTextPosition());
    data_.setVerticalAlignment(button_.getVerticalAlignment());
    data_.setVerticalTextPosition(button_.getVerticalTextPosition());
    data_.setIconTextGap(button_.getIconTextGap());

    IRenderer renderer = properties.getRenderer(property);

    // Records which state name painted the text, in a field inherited from the superclass.
    lastFgProperty_ = property;

    int width = button_.getWidth();
    int height = button_.getHeight();
    // The renderer gets the shared data_ holder filled just above, an origin moved by the pressed
    // shift, and the full button size.
    renderer.paint(g, button_, data_, textShiftOffset, textShiftOffset, width, height, null);

    // The icons are painted without antialiasing.
    if (g instanceof Graphics2D) {
      Graphics2D g2D = (Graphics2D) g;
      // The hint stays off on g after this method, so anything painted later with the same
      // Graphics is also not antialiased.
      g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    if (button_.isNavigable() && (navigableIcon_ != null)) {
      // The shared position_ point is overwritten here and moved by the pressed shift afterward,
      // so the icon moves with the text.
      RelativePosition.TOP_RIGHT.getPosition(position_, ICON_SIZE, button_.getSize(), margin);
      position_.x += textShiftOffset;
      position_.y += textShiftOffset;

      navigableIcon_.paintIcon(button_, g, position_.x, position_.y);
    }

    // Looks up the icon for the button's access level; with no entry there is no icon and nothing
    // is drawn.
    Icon accessIcon = accessIcons_.get(button_.getAccessLevel());

    if (accessIcon != null) {
      RelativePosition.BOTTOM_RIGHT.getPosition(position_, ICON_SIZE, button_.getSize(), margin);
      position_.x += textShiftOffset;
      position_.y += textShiftOffset;

      accessIcon.paintIcon(button_, g, position_.x, position_.y);
    }
  }
}
