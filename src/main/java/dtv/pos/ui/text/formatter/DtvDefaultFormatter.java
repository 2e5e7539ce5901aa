package dtv.pos.ui.text.formatter;

import dtv.i18n.IFormatter;
import dtv.i18n.OutputContextType;
import dtv.util.MutableString;
import dtv.util.StringUtils;
import dtv.util.config.ConfigUtils;

import java.text.ParseException;
import java.util.Properties;

import javax.swing.JFormattedTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DocumentFilter;

import org.apache.log4j.Logger;

/**
 * Base formatter of the text fields: turns values into text and back through an
 * {@link IFormatter}, and lets typed text through a {@link DefaultDocumentFilter}. The pattern is
 * read by the subclasses that need one.
 */
public class DtvDefaultFormatter extends DefaultFormatter implements IDtvFormatter, IDtvTextFormatter {
  private static final long serialVersionUID = 1L;
  private static final Logger logger_ = Logger.getLogger(DtvDefaultFormatter.class);

  private final IFormatter formatter_;
  /** Whether empty text stands for a null value. */
  protected boolean allowNull_;
  private Integer maxCharacters_;

  public DtvDefaultFormatter(IFormatter argFormatter, MutableString argFormatPattern) {
    formatter_ = argFormatter;
  }

  /** @return the formatter that turns values into text and back */
  public IFormatter getFormatter() {
    return formatter_;
  }

  /** Commits the text of the field to its value. */
  @Override
  public void commitEdit() throws ParseException {
    JFormattedTextField field = getFormattedTextField();
    if (field != null) {
      field.commitEdit();
    }
  }

  /** Writes the edit into the document; subclasses change the text on its way in. */
  @Override
  public void replace(DocumentFilter.FilterBypass argBypass, int argOffset, int argLength, String argText,
      AttributeSet argAttributes) throws BadLocationException {
    argBypass.replace(argOffset, argLength, argText, argAttributes);
  }

  @Override
  public void setParameter(String argName, Object argValue) {
    if (ALLOW_NULL.equals(argName)) {
      allowNull_ = Boolean.parseBoolean(StringUtils.nonNull(argValue).trim());
    } else if (MAX_CHARACTERS.equals(argName)) {
      maxCharacters_ = ConfigUtils.toInt(argValue);
    } else {
      logger_.warn("unknown parameter [" + argName + "] for " + getClass().getName());
    }
  }

  @Override
  public void setParameters(Properties argProperties) {
    for (String name : argProperties.stringPropertyNames()) {
      setParameter(name, argProperties.getProperty(name));
    }
  }

  @Override
  public Object stringToValue(String argText) throws ParseException {
    if (StringUtils.isEmpty(argText) && allowNull_) {
      return null;
    }
    try {
      return formatter_.parseObject(StringUtils.nonNull(argText), OutputContextType.VIEW);
    } catch (Exception ex) {
      ParseException pex = new ParseException(ex.getMessage(), 0);
      pex.initCause(ex);
      throw pex;
    }
  }

  @Override
  public String valueToString(Object argValue) throws ParseException {
    return applyEdit(formatter_.format(argValue, OutputContextType.VIEW));
  }

  /**
   * @return the text as it would stand in the field after being typed into an empty one
   */
  protected String applyEdit(String argText) throws ParseException {
    ParsingDocument doc = new ParsingDocument("");
    try {
      replace(doc.filterBypass, 0, 0, argText, null);
      return doc.getText(0, doc.getLength());
    } catch (BadLocationException ex) {
      ParseException pex = new ParseException(ex.getMessage(), ex.offsetRequested());
      pex.initCause(ex);
      throw pex;
    }
  }

  /** Sets the integer parameter of this name when the properties hold it. */
  protected void setIntegerProperty(String argName, Properties argProperties) {
    String value = argProperties.getProperty(argName);
    if (value != null) {
      setParameter(argName, value);
    }
  }

  @Override
  protected DocumentFilter getDocumentFilter() {
    return new DefaultDocumentFilter(this, maxCharacters_);
  }
}
