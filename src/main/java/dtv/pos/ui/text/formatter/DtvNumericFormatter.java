package dtv.pos.ui.text.formatter;

import dtv.i18n.IFormatter;
import dtv.i18n.OutputContextType;
import dtv.util.MutableString;
import dtv.util.StringUtils;
import dtv.util.config.ConfigUtils;

import java.text.ParseException;
import java.util.Properties;

import javax.swing.text.DocumentFilter;

/**
 * This is a formatter that formats the numbers to the pattern with the maxIntiger attribute.
 */
public class DtvNumericFormatter extends DtvDefaultFormatter {

  private static final long serialVersionUID = 1L;
  private Integer maximumIntegerDigits_ = null;

  public DtvNumericFormatter(IFormatter formatter, MutableString formatPattern) {
    // The base formatter always gets the fixed pattern "####"; the formatPattern argument does not
    // reach it.
    super(formatter, new MutableString("####"));
  }

  public void setParameter(String argName, Object argValue) {
    if ("maximumIntegerDigits".equals(argName)) {
      // Stays null until this parameter is set, and the document filter receives it as it is, null
      // included.
      maximumIntegerDigits_ = ConfigUtils.toInt(argValue);
    } else {
      super.setParameter(argName, argValue);
    }
  }

  public void setParameters(Properties argProperties) {
    setIntegerProperty("maximumIntegerDigits", argProperties);
    super.setParameters(argProperties);
  }

  /**
   * This methods will convert the Formatted text to the value.
   */
  public Object stringToValue(String string) throws ParseException {

    // Empty input returns null without consulting allowNull_.
    if (StringUtils.isEmpty(string)) {
      return null;
    }
    try {
      Object obj = getFormatter().parseObject(string, OutputContextType.VIEW);
      return StringUtils.nonNull(obj);
    } catch (Exception ex) {
      // Any parse failure is rethrown as a ParseException at offset 0, with the original kept as
      // its cause.
      ParseException pex = new ParseException(ex.getMessage(), 0);
      pex.initCause(ex);
      throw pex;
    }
  }

  /**
   * Returns the document filter used while typing a value into the JTextField.
   */
  protected DocumentFilter getDocumentFilter() {
    // A new filter is built on each call, so it picks up the current maximumIntegerDigits_.
    return new DtvNumericFilter(this, maximumIntegerDigits_, false);
  }

}
