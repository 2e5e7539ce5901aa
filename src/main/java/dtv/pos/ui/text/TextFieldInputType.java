package dtv.pos.ui.text;

import dtv.i18n.FormatterType;
import dtv.i18n.IFormatter;
import dtv.pos.ui.text.formatter.DtvDecimalFormatter;
import dtv.pos.ui.text.formatter.DtvDefaultFormatter;
import dtv.pos.ui.text.formatter.DtvIntegerFormatter;
import dtv.pos.ui.text.formatter.DtvMoneyFormatter;
import dtv.pos.ui.text.formatter.DtvMoneyNegativeFormatter;
import dtv.pos.ui.text.formatter.DtvNumericFormatter;
import dtv.pos.ui.text.formatter.DtvPatternFormatter;
import dtv.pos.ui.text.formatter.DtvPercentFormatter;
import dtv.pos.ui.text.formatter.DtvSSNMaskFormatter;
import dtv.pos.ui.text.formatter.DtvUpperCaseFormatter;
import dtv.util.MutableString;

import java.util.function.BiFunction;

/**
 * The kinds of text field entry, each with its edit formatter. Each names the formatter type its
 * edit formatter reads values with, the one its values are shown with while the field has no
 * focus (none: shown by a second edit formatter), and the pattern, mask or case policy code it
 * takes when none is given.
 */
public enum TextFieldInputType {
  UPPER_CASE(DtvUpperCaseFormatter::new, FormatterType.TEXT, FormatterType.TEXT, CasePolicy.ALL_UPPER.toString()),
  PATTERN(DtvPatternFormatter::new, FormatterType.TEXT, FormatterType.TEXT, ".*"),
  SSN_MASK(DtvSSNMaskFormatter::new, FormatterType.SSN, null, "###-##-####"),
  NUMERIC(DtvNumericFormatter::new, FormatterType.TEXT, FormatterType.TEXT, ""),
  INTEGER(DtvIntegerFormatter::new, FormatterType.INTEGER, FormatterType.INTEGER, ""),
  DECIMAL(DtvDecimalFormatter::new, FormatterType.DECIMAL, FormatterType.DECIMAL, ""),
  PERCENT(DtvPercentFormatter::new, FormatterType.DECIMAL, FormatterType.PERCENT, ""),
  MONEY(DtvMoneyFormatter::new, FormatterType.MONEY, FormatterType.MONEY, ""),
  MONEY_NEGATIVE(DtvMoneyNegativeFormatter::new, FormatterType.MONEY, FormatterType.MONEY, "");

  private final BiFunction<IFormatter, MutableString, DtvDefaultFormatter> editFormatterMaker_;
  private final FormatterType editFormatterType_;
  private final FormatterType displayFormatterType_;
  private final String defaultPattern_;

  private TextFieldInputType(BiFunction<IFormatter, MutableString, DtvDefaultFormatter> argEditFormatterMaker,
      FormatterType argEditFormatterType, FormatterType argDisplayFormatterType, String argDefaultPattern) {
    editFormatterMaker_ = argEditFormatterMaker;
    editFormatterType_ = argEditFormatterType;
    displayFormatterType_ = argDisplayFormatterType;
    defaultPattern_ = argDefaultPattern;
  }

  /** @return a new edit formatter of this kind for the pattern */
  DtvDefaultFormatter createEditFormatter(IFormatter argFormatter, MutableString argPattern) {
    return editFormatterMaker_.apply(argFormatter, argPattern);
  }

  FormatterType getEditFormatterType() {
    return editFormatterType_;
  }

  /** @return the formatter type of the view, or null when a second edit formatter shows it */
  FormatterType getDisplayFormatterType() {
    return displayFormatterType_;
  }

  String getDefaultPattern() {
    return defaultPattern_;
  }
}
