/*
 * A case formatter locked to the all-upper policy. The constructor ignores the supplied case
 * policy code and hands ALL_UPPER's text to DtvCaseFormatter.
 */
package dtv.pos.ui.text.formatter;

import dtv.i18n.IFormatter;
import dtv.pos.ui.text.CasePolicy;
import dtv.util.MutableString;

/**
 * DtvUpperCaseFormatter that always applies the all-upper case policy.
 */
public class DtvUpperCaseFormatter extends DtvCaseFormatter {
  private static final long serialVersionUID = 1L;

  public DtvUpperCaseFormatter(IFormatter argFormatter, MutableString argCasePolicyCode) {
    super(argFormatter, new MutableString(CasePolicy.ALL_UPPER.toString()));
  }
}
