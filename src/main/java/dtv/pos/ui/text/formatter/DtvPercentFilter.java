/*
 * A decimal filter for percent fields that adds no behaviour of its own. It passes the formatter,
 * format, sign flag, value bounds and digit limits unchanged to DtvDecimalFilter.
 */
package dtv.pos.ui.text.formatter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Decimal filter used to filter percent input values to the JTextField.
 */
public class DtvPercentFilter extends DtvDecimalFilter {

  public DtvPercentFilter(IDtvFormatter formatter, DecimalFormat argFormat, boolean argAllowNegative,
      BigDecimal argMaximumAllowedValue, BigDecimal argMinimumAllowedValue, int argMaxEverIntegerDigits,
      int argMaxEverFractionDigits) {

    super(formatter, argFormat, argAllowNegative, argMaximumAllowedValue, argMinimumAllowedValue,
        argMaxEverIntegerDigits, argMaxEverFractionDigits);
  }

}
