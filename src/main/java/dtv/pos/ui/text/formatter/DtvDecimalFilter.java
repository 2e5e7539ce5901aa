/*
 * Swing document filter that checks each insert or replace in a decimal field before it reaches
 * the document, then pushes the accepted text into the owning formatter. The edit is first applied
 * to a copy of the text in sb_. The copy must be a number in the format's symbols, stay within the
 * integer and fraction digit limits, and not exceed the maximum. A refused edit throws
 * BadLocationException and leaves the document unchanged. Removals are applied without a check,
 * and each applied edit ends with commitEdit.
 */
package dtv.pos.ui.text.formatter;

import dtv.util.NumberUtils;
import dtv.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

import org.apache.log4j.Logger;

public class DtvDecimalFilter extends DocumentFilter {
    private static final Logger logger_ = Logger.getLogger(DtvDecimalFilter.class);

    protected final IDtvFormatter formatter_;
    protected final DecimalFormatSymbols symbols_;
    protected final DecimalFormat format_;
    protected final BigDecimal maximumAllowedValue_;
    protected final BigDecimal minimumAllowedValue_;
    protected final int maximumIntegerDigits_;
    protected final int maximumFractionDigits_;
    protected final char decimalSeparator_;
    protected final boolean allowNegative_;
    /**
     * Scratch copy shared by insertString and replace; copyDoc clears and refills it before every
     * check.
     */
    private final StringBuffer sb_ = new StringBuffer();

    public DtvDecimalFilter(IDtvFormatter formatter, DecimalFormat argFormat, boolean argAllowNegative,
                            BigDecimal argMaximumAllowedValue, BigDecimal argMinimumAllowedValue,
                            int argMaxEverIntegerDigits, int argMaxEverFractionDigits) {
        formatter_ = formatter;
        format_ = argFormat;
        // The limit is the smaller of the format's limit and the caller's cap, e.g. a format limit
        // of 40 and a cap of 17 gives 17. Fraction digits follow the same rule on the next line
        // and also set the scale used in the maximum check.
        maximumIntegerDigits_ = Math.min(format_.getMaximumIntegerDigits(), argMaxEverIntegerDigits);
        maximumFractionDigits_ = Math.min(format_.getMaximumFractionDigits(), argMaxEverFractionDigits);
        symbols_ = format_.getDecimalFormatSymbols();
        decimalSeparator_ = symbols_.getDecimalSeparator();
        allowNegative_ = argAllowNegative;
        maximumAllowedValue_ = argMaximumAllowedValue;
        minimumAllowedValue_ = argMinimumAllowedValue;
    }

    @Override
    public void insertString(DocumentFilter.FilterBypass fb, int offset, String text, AttributeSet attributes)
            throws BadLocationException {
        copyDoc(fb.getDocument());
        // The text is tested as it would read after the insert, e.g. "12" with "5" at offset 1
        // gives "152", before the document is touched.
        sb_.insert(offset, text);
        if (isValid(sb_.toString())) {
            super.insertString(fb, offset, text, attributes);
            commit();
        } else {
            throw new BadLocationException("", 0);
        }
    }

    @Override
    public void remove(DocumentFilter.FilterBypass fb, int offset, int length)
            throws BadLocationException {
        super.remove(fb, offset, length);
        commit();
    }

    @Override
    public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text,
                        AttributeSet attributes)
            throws BadLocationException {
        copyDoc(fb.getDocument());
        // An offset at or past the end of the copy appends the text; otherwise the range offset to
        // offset + length is swapped for it.
        if (offset > sb_.length() - 1) {
            sb_.append(text);
        } else {
            sb_.replace(offset, offset + length, text);
        }
        if (isValid(sb_.toString())) {
            super.replace(fb, offset, length, text, attributes);
            commit();
        } else {
            throw new BadLocationException("", 0);
        }
    }

    protected boolean isValid(String text) {
        // Empty text passes so the field can be cleared.
        if (text == null || text.length() == 0) {
            return true;
        }

        boolean valid;
        if (allowNegative_) {
            valid = StringUtils.isNumber(text, symbols_);
        } else {
            valid = StringUtils.isPositiveNumber(text, symbols_);
        }
        if (valid) {
            int decimalLocation = text.indexOf(decimalSeparator_);
            int signLength = (text.charAt(0) == symbols_.getMinusSign()) ? 1 : 0;
            // the text is a valid number; now check the digit counts on each
            // side of the decimal separator (or the whole text if there is none),
            // a leading minus sign not being a digit
            if (decimalLocation >= 0) {
                // With 3 integer and 2 fraction digits, "-123.45" has its separator at 4, giving 4
                // - 1 = 3 integer and 7 - 4 - 1 = 2 fraction digits, both allowed; "1234" fails
                // the check below with 4 digits.
                if ((decimalLocation - signLength > maximumIntegerDigits_)
                    || ((text.length() - decimalLocation - 1) > maximumFractionDigits_)) {
                    return false;
                }
            } else if (text.length() - signLength > maximumIntegerDigits_) {
                return false;
            }
        }
        // only the maximum refuses a key; a value below the minimum is refused when it is committed
        if (valid && (maximumAllowedValue_ != null)) {
            try {
                // The parsed value is floored to the fraction limit before the comparison, and a
                // value equal to the maximum passes.
                BigDecimal v = DtvDecimalFormatter.number2BigDecimal(format_.parseObject(text), maximumFractionDigits_);
                if (v == null) {
                    return false;
                }
                if (NumberUtils.isGreaterThan(v, maximumAllowedValue_)) {
                    return false;
                }
            } catch (Exception ex) {
                // not a number yet (a lone minus sign or separator): kept while typing
                logger_.debug("CAUGHT EXCEPTION", ex);
            }
        }
        return valid;
    }

    private void commit() {
        try {
            formatter_.commitEdit();
        } catch (ParseException ex) {
            // not a value yet: the text stays and the value keeps its last valid state
        }
    }

    private void copyDoc(Document doc) throws BadLocationException {
        sb_.setLength(0);
        int len = doc.getLength();
        if (len > 0) {
            sb_.append(doc.getText(0, len));
        }
    }
}
