package dtv.pos.ui.plaf.component;

import dtv.pos.ui.component.PosFocusBar;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * Lays out a focus bar in one row: the field icon, the field description, the text field, which
 * takes the spare width, and the instruction. The icon is the disabled icon while the bar is
 * disabled, and the touch icon, if any, while a touch action is set; pressing it runs that action.
 * The delegate follows the bar's property events. Each bar gets its own instance.
 */
public class PosFocusBarUI
    extends BasicPanelUI
    implements PropertyChangeListener {

  private static final int FIELD_COLUMN = 2;
  private static final Insets GAP = new Insets(2, 4, 2, 4);

  public static ComponentUI createUI(JComponent c) {
    return new PosFocusBarUI();
  }

  private final JLabel iconLabel_ = new JLabel();
  private final JLabel descriptionLabel_ = new JLabel();
  private final JLabel instructionLabel_ = new JLabel();
  private PosFocusBar bar_;

  @Override
  public void installUI(JComponent c) {
    if (!(c instanceof PosFocusBar)) {
      throw new Error(PosFocusBarUI.class + " requires a component of type [" + PosFocusBar.class + "]!");
    }
    bar_ = (PosFocusBar) c;
    super.installUI(c);
    c.setLayout(new GridBagLayout());
    c.add(iconLabel_, at(0));
    c.add(descriptionLabel_, at(1));
    c.add(instructionLabel_, at(3));
    // The bar may already hold values, e.g. when the look and feel changes.
    setTextField(null, bar_.getTextField());
    descriptionLabel_.setText(bar_.getFieldDescription());
    instructionLabel_.setText(bar_.getInstruction());
    updateIcon();
    iconLabel_.addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent argEvent) {
        Action action = bar_.getFieldIconTouchAction();
        if ((action != null) && bar_.isEnabled()) {
          action.actionPerformed(new ActionEvent(bar_, ActionEvent.ACTION_PERFORMED, null));
        }
      }
    });
    c.addPropertyChangeListener(this);
  }

  @Override
  public void uninstallUI(JComponent c) {
    c.removePropertyChangeListener(this);
    c.remove(iconLabel_);
    c.remove(descriptionLabel_);
    c.remove(instructionLabel_);
    setTextField(bar_.getTextField(), null);
    super.uninstallUI(c);
  }

  @Override
  public void propertyChange(PropertyChangeEvent event) {
    switch (event.getPropertyName()) {
      case "textFieldChanged":
        setTextField((JComponent) event.getOldValue(), (JComponent) event.getNewValue());
        break;
      case "fieldDescriptionChanged":
        descriptionLabel_.setText((String) event.getNewValue());
        break;
      case "instructionChanged":
        instructionLabel_.setText((String) event.getNewValue());
        break;
      case "fieldIconChanged":
      case "fieldTouchIconChanged":
      case "disabledFieldIconChanged":
      case "fieldIconTouchActionChanged":
      case "enabled":
        updateIcon();
        break;
      default:
        break;
    }
  }

  private void setTextField(JComponent argOld, JComponent argNew) {
    if (argOld != null) {
      bar_.remove(argOld);
    }
    if (argNew != null) {
      bar_.add(argNew, at(FIELD_COLUMN));
    }
  }

  private void updateIcon() {
    Icon icon = bar_.getFieldIcon();
    if ((bar_.getFieldIconTouchAction() != null) && (bar_.getFieldTouchIcon() != null)) {
      icon = bar_.getFieldTouchIcon();
    }
    iconLabel_.setIcon(bar_.isEnabled() ? icon : bar_.getDisabledFieldIcon());
  }

  /**
   * The cell of the given column in the bar's row; only the text field's column takes spare width.
   */
  private static GridBagConstraints at(int argColumn) {
    double weight = (argColumn == FIELD_COLUMN) ? 1.0 : 0.0;
    return new GridBagConstraints(argColumn, 0, 1, 1, weight, 0.0, GridBagConstraints.CENTER,
        GridBagConstraints.HORIZONTAL, GAP, 0, 0);
  }
}
