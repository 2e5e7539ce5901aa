package dtv.pos.ui.text;

import dtv.i18n.FormatterFactory;
import dtv.i18n.IFormatter;
import dtv.pos.ui.text.formatter.DtvDefaultFormatter;
import dtv.util.MutableString;

/**
 * The pair of formatters of a text field for one kind of entry: the edit formatter, used while
 * the field has focus, and the display formatter, used otherwise.
 */
public class TextFieldFormatters {
  private final DtvDefaultFormatter editFormatter_;
  private final DtvDefaultFormatter displayFormatter_;

  /**
   * @param argInputType the kind of entry, with its own pattern, mask or case policy
   */
  public TextFieldFormatters(TextFieldInputType argInputType) {
    this(argInputType, argInputType.getDefaultPattern());
  }

  /**
   * @param argInputType the kind of entry
   * @param argPattern the regular expression or mask of the entry
   */
  public TextFieldFormatters(TextFieldInputType argInputType, String argPattern) {
    FormatterFactory ff = FormatterFactory.getInstance();
    MutableString pattern = new MutableString(argPattern);
    IFormatter editFormatter = ff.getFormatter(argInputType.getEditFormatterType());
    editFormatter_ = argInputType.createEditFormatter(editFormatter, pattern);
    displayFormatter_ = (argInputType.getDisplayFormatterType() == null)
        ? argInputType.createEditFormatter(editFormatter, pattern)
        : new DtvDefaultFormatter(ff.getFormatter(argInputType.getDisplayFormatterType()), pattern);
  }

  /** @return the formatter of the text while the field has focus */
  public DtvDefaultFormatter getEditFormatter() {
    return editFormatter_;
  }

  /** @return the formatter of the text while the field has no focus */
  public DtvDefaultFormatter getDisplayFormatter() {
    return displayFormatter_;
  }
}
