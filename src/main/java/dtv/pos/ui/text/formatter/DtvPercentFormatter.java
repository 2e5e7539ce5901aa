package dtv.pos.ui.text.formatter;

import dtv.i18n.IFormatter;
import dtv.i18n.OutputContextType;
import dtv.util.MutableString;
import dtv.util.NumberUtils;
import dtv.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.text.DocumentFilter;

/**
 * This formatter is to format the percentile values.
 */
public class DtvPercentFormatter extends DtvDecimalFormatter {
  private static final long serialVersionUID = 1L;

  public DtvPercentFormatter(IFormatter formatter, MutableString formatPattern) {
    super(formatter, formatPattern);
  }

  /**
   * This methods will convert the input string to the Object.
   * @param string is the string that is going to get convert.
   */
  @Override
  public Object stringToValue(String string) throws ParseException {

    // Unlike the numeric formatter, empty input is an error unless allowNull_ is set.
    if (StringUtils.isEmpty(string)) {
      if (allowNull_) {
        return null;
      } else {
        throw new ParseException("cannot be null", 0);
      }
    }
    try {
      // Two extra digits are kept because dividing by a hundred moves the decimal point two
      // places: 12.5 becomes 0.125.
      // The minimum is a percentage, as typed.
      BigDecimal rawValue = checkMinimum(number2BigDecimal(getFormatter().parseObject(string, OutputContextType.VIEW),
          2 + getMaxFractionalDigits()));
      // Dividing by a hundred always terminates, so this exact divide needs no rounding mode.
      return rawValue.divide(NumberUtils.HUNDRED);
    } catch (Exception ex) {
      // The failure keeps its original cause and reports offset 0.
      ParseException pex = new ParseException(ex.getMessage(), 0);
      pex.initCause(ex);
      throw pex;
    }
  }

  /** The edit text of a fraction is its percentage: 0.125 is edited as 12.5. */
  @Override
  public String valueToString(Object argValue) throws ParseException {
    return super.valueToString((argValue instanceof Number)
        ? new BigDecimal(argValue.toString()).multiply(NumberUtils.HUNDRED) : argValue);
  }

  @Override
  protected DocumentFilter getDocumentFilter(DecimalFormat format) {
    return new DtvPercentFilter(this, format, allowNegative_, maximumAllowedValue_,
        minimumAllowedValue_, getMaxEverIntegerDigits(), getMaxEverFractionalDigits());
  }

}
