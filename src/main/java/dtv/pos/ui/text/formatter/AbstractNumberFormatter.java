package dtv.pos.ui.text.formatter;

import dtv.i18n.IFormatter;
import dtv.i18n.LocaleManager;
import dtv.i18n.OutputContextType;
import dtv.util.MutableString;
import dtv.util.StringUtils;
import dtv.util.config.ConfigUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.text.DocumentFilter;

/**
 * Base of the number formatters: the digit caps (parameters <code>maximumIntegerDigits</code> and
 * <code>maximumFractionDigits</code>, never past the formatter's own caps), the sign
 * (<code>allowNegative</code>) and the edit text of a number.
 */
public abstract class AbstractNumberFormatter extends DtvDefaultFormatter {
  private static final long serialVersionUID = 1L;
  public static final String ALLOW_NEGATIVE = "allowNegative";
  public static final String MAX_INTEGER_DIGITS = "maximumIntegerDigits";
  public static final String MAX_FRACTION_DIGITS = "maximumFractionDigits";

  /** Whether a negative number may be entered. */
  protected boolean allowNegative_;
  private Integer maxIntegerDigits_;
  private Integer maxFractionalDigits_;

  protected AbstractNumberFormatter(IFormatter argFormatter, MutableString argFormatPattern) {
    super(argFormatter, argFormatPattern);
  }

  @Override
  public void setParameter(String argName, Object argValue) {
    if (ALLOW_NEGATIVE.equals(argName)) {
      allowNegative_ = Boolean.parseBoolean(StringUtils.nonNull(argValue).trim());
    } else if (MAX_INTEGER_DIGITS.equals(argName)) {
      maxIntegerDigits_ = ConfigUtils.toInt(argValue);
    } else if (MAX_FRACTION_DIGITS.equals(argName)) {
      maxFractionalDigits_ = ConfigUtils.toInt(argValue);
    } else {
      super.setParameter(argName, argValue);
    }
  }

  /** The edit text of a number: no grouping, at most the allowed fraction digits. */
  @Override
  public String valueToString(Object argValue) throws ParseException {
    if (!(argValue instanceof Number)) {
      return super.valueToString(argValue);
    }
    DecimalFormat format = getFormat();
    DecimalFormat edit = new DecimalFormat("0", format.getDecimalFormatSymbols());
    edit.setMaximumFractionDigits(getMaxFractionalDigits());
    edit.setMinimumFractionDigits(Math.min(format.getMinimumFractionDigits(), getMaxFractionalDigits()));
    return edit.format(argValue);
  }

  @Override
  protected DocumentFilter getDocumentFilter() {
    DecimalFormat format = getFormat();
    format.setMaximumIntegerDigits(getMaxIntegerDigits());
    format.setMaximumFractionDigits(getMaxFractionalDigits());
    return getDocumentFilter(format);
  }

  /** @return the filter of typed text, for a format capped at the allowed digits */
  protected abstract DocumentFilter getDocumentFilter(DecimalFormat format);

  /** @return a new format of the kind of number, in the locale */
  protected abstract DecimalFormat getFormat();

  protected abstract int getMaxEverFractionalDigits();

  protected abstract int getMaxEverIntegerDigits();

  /** @return the locale the numbers are written in */
  protected Locale getLocale() {
    return LocaleManager.getInstance().getLocale(OutputContextType.VIEW);
  }

  protected int getMaxFractionalDigits() {
    int digits = (maxFractionalDigits_ != null) ? maxFractionalDigits_ : getFormat().getMaximumFractionDigits();
    return Math.min(digits, getMaxEverFractionalDigits());
  }

  protected int getMaxIntegerDigits() {
    return (maxIntegerDigits_ != null) ? Math.min(maxIntegerDigits_, getMaxEverIntegerDigits())
        : getMaxEverIntegerDigits();
  }
}
