package dtv.pos.ui.text.formatter;

import dtv.i18n.IFormatter;
import dtv.pos.ui.text.CasePolicy;
import dtv.util.MutableString;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Formatter that puts text in the case of a {@link CasePolicy}, named by its code, as it is typed.
 */
public class DtvCaseFormatter extends DtvDefaultFormatter {
  private static final long serialVersionUID = 1L;
  private final CasePolicy casePolicy_;

  public DtvCaseFormatter(IFormatter argFormatter, MutableString argCasePolicyCode) {
    super(argFormatter, argCasePolicyCode);
    casePolicy_ = CasePolicy.valueOf(argCasePolicyCode.toString().trim());
  }

  @Override
  public void replace(DocumentFilter.FilterBypass argBypass, int argOffset, int argLength, String argText,
      AttributeSet argAttributes) throws BadLocationException {
    super.replace(argBypass, argOffset, argLength, (argText == null) ? null : casePolicy_.apply(argText),
        argAttributes);
  }
}
