/*
 * Formatter for integer fields that parses committed text through the shared formatter into an
 * Integer. It builds a DtvIntegerFilter limited to the maximum integer digits, with caps of 7
 * integer and 0 fraction digits.
 */
package dtv.pos.ui.text.formatter;

import dtv.i18n.IFormatter;
import dtv.i18n.OutputContextType;
import dtv.util.MutableString;
import dtv.util.StringUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.DocumentFilter;

public class DtvIntegerFormatter extends AbstractNumberFormatter {
    private static final long serialVersionUID = 1L;

    public DtvIntegerFormatter(IFormatter formatter, MutableString
            formatPattern) {
        super(formatter, formatPattern);
    }

    @Override
    public Object stringToValue(String string) throws ParseException {
        if (StringUtils.isEmpty(string)) {
            if (allowNull_) {
                return null;
            } else {
                throw new ParseException("cannot be null", 0);
            }
        }

        try {
            // A parse result that is not a Number is returned unchanged.
            Object o = getFormatter().parseObject(string, OutputContextType.VIEW);
            if (!(o instanceof Number)) {
                return o;
            }
            // intValue drops any fraction, so 12.7 becomes 12.
            return ((Number) o).intValue();
        } catch (Exception ex) {
            // Any failure is rethrown as a ParseException carrying the original cause, the type
            // that commitEdit callers catch.
            ParseException pex = new ParseException(ex.getMessage(), 0);
            pex.initCause(ex);
            throw pex;
        }
    }

    @Override
    protected DocumentFilter getDocumentFilter(DecimalFormat format) {
        return new DtvIntegerFilter(this, getMaxIntegerDigits(), allowNegative_);
    }

    @Override
    protected DecimalFormat getFormat() {
        return (DecimalFormat) NumberFormat.getIntegerInstance(getLocale());
    }

    @Override
    protected int getMaxEverFractionalDigits() {
        return 0;
    }

    @Override
    protected int getMaxEverIntegerDigits() {
        return 7;
    }
}
