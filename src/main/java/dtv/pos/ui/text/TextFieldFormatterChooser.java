package dtv.pos.ui.text;

import javax.swing.JFormattedTextField;

/**
 * Formatter factory of a text field: the edit formatter of its {@link TextFieldFormatters} while
 * the field has focus, the display formatter otherwise; no formatter while none are set.
 */
public class TextFieldFormatterChooser extends JFormattedTextField.AbstractFormatterFactory {
  private TextFieldFormatters formatters_;

  /** Sets the formatters to choose from; null for none. */
  public void setFormatters(TextFieldFormatters argFormatters) {
    formatters_ = argFormatters;
  }

  @Override
  public JFormattedTextField.AbstractFormatter getFormatter(JFormattedTextField argField) {
    if (formatters_ == null) {
      return null;
    }
    return argField.hasFocus() ? formatters_.getEditFormatter() : formatters_.getDisplayFormatter();
  }
}
