/*
 * Cash-register style entry for money fields. Typed digits fill in from the right, and the decimal
 * separator stays a fixed number of places from the end, set by the currency's default fraction
 * digits. Each insert is normalised by convertInsertText and checked against the integer digit
 * limit. The old separator is then dropped around the insert point, and ensureValidForm rebuilds
 * the text by padding or trimming leading zeros and putting the separator back. Typing the minus
 * sign toggles the sign instead, and every change ends with commitEdit on the owning formatter.
 */
package dtv.pos.ui.text.formatter;

import dtv.pos.common.ConfigurationMgr;
import dtv.util.ObjectUtils;
import dtv.util.StringUtils;

import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Currency;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

public class DtvMoneyFilter extends DocumentFilter {
    private final IDtvFormatter formatter_;
    private final DecimalFormatSymbols symbols_;
    private final int decPlaces_;
    private final char minusSign_;
    private final char zero_;
    private final String decSeparator_;
    private final String minusSignString_;
    private final String zeroString_;
    private final int maxIntegerDigits_;
    private final boolean allowNegative_;
    private final boolean hasDecSeparator_;
    /**
     * Set by remove when the whole text is deleted. The next insert then goes at the end instead
     * of at the given offset, and the flag is cleared. replace depends on this when the whole text
     * is selected, because it removes first and then inserts.
     */
    private boolean fullDelete_;

    public DtvMoneyFilter(IDtvFormatter argFormatter, Locale argLocale, int argMaxIntegerDigits,
            boolean argAllowNegative) {
        this(argFormatter, argLocale, argMaxIntegerDigits, argAllowNegative, null);
    }

    public DtvMoneyFilter(IDtvFormatter argFormatter, Locale argLocale, int argMaxIntegerDigits,
            boolean argAllowNegative, Currency argCurrency) {
        formatter_ = argFormatter;
        symbols_ = new DecimalFormatSymbols(argLocale);

        // this is where the decimal result length gets set
        Currency currency = argCurrency != null
                ? argCurrency
                : ConfigurationMgr.getCurrency();
        // Fraction places come from the currency, not the locale. A currency with 0 places gets no
        // separator, and decSeparator_ is empty.
        decPlaces_ = currency.getDefaultFractionDigits();

        hasDecSeparator_ = decPlaces_ > 0;
        char decSepChar = symbols_.getMonetaryDecimalSeparator();
        decSeparator_ = hasDecSeparator_ ? String.valueOf(decSepChar) : "";
        minusSign_ = symbols_.getMinusSign();
        minusSignString_ = String.valueOf(minusSign_);
        zero_ = symbols_.getZeroDigit();
        zeroString_ = String.valueOf(zero_);
        maxIntegerDigits_ = argMaxIntegerDigits;
        allowNegative_ = argAllowNegative;
    }

    @Override
    public void insertString(DocumentFilter.FilterBypass fb, int offset, String text,
            AttributeSet a) throws BadLocationException {

        Document doc = fb.getDocument();
        int length = doc.getLength();
        String fullText = doc.getText(0, length);
        // An insert of the minus sign alone never reaches the digit handling below.
        if (processNegativeToggle(fullText, fb, offset, text, a)) {
            commit();
            return;
        }
        // This is checked before conversion because convertInsertText strips the separator.
        boolean insertingDecimal = hasDecSeparator_ && text.indexOf(decSeparator_) >= 0;
        text = convertInsertText(text);
        if (isMaxLengthExceeded(text, fullText)) {
            return;
        }
        // if it's a decimal separator and there's already one, wipe out
        // everything and start over.
        if (insertingDecimal && hasDecSeparator_ && fullText.indexOf(decSeparator_) >= 0) {
            // E.g. pasting "1.50" into "3.00" empties the field first. The converted "150" is then
            // inserted and rebuilt as "1.50".
            super.remove(fb, 0, length);
            offset = 0;
            length = doc.getLength();
            fullText = doc.getText(0, length);
        }
        boolean isNegative = isNegative(fullText);
        // Distance from the insert point to the end of the text.
        int rightOffset = length - offset;
        if (fullDelete_) {
            rightOffset = 0;
            offset = length;
            fullDelete_ = false;
        }
        int magnitudeLength = isNegative
                ? length - 1
                : length;
        // With 2 places, typing 5 at the end of "0.00" removes the separator at 4 - 2 - 1 = 1,
        // leaving "000". The 5 goes in at offset 3, giving "0005", and ensureValidForm trims and
        // restores this to "0.05"; typing 7 next gives "0.57". The offset moves back by one
        // because the separator before it is gone.
        if (hasDecSeparator_ && rightOffset <= decPlaces_ && magnitudeLength > decPlaces_) {
            super.remove(fb, length - decPlaces_ - 1, 1);
            --offset;
        }
        super.insertString(fb, offset, text, a);
        ensureValidForm(doc, fb, a);
    }

    @Override
    public void remove(DocumentFilter.FilterBypass fb, int offset, int len)
            throws BadLocationException {

        Document doc = fb.getDocument();
        int length = doc.getLength();
        if (len == 0) {
            return;
        }
        // Remembered for the next insert; see fullDelete_.
        fullDelete_ = offset == 0 && len == length;
        int rightOffset = length - offset;
        if (rightOffset <= decPlaces_) {
            // removing within the fractional digits: drop the decimal separator
            // first; ensureValidForm puts it back in the correct location
            super.remove(fb, length - decPlaces_ - 1, 1);
            --offset;
        }
        // E.g. a backspace over the last digit of "1.23" first removes the separator, giving
        // "123", then the digit at offset 2, giving "12". ensureValidForm then pads and
        // re-separates this to "0.12".
        super.remove(fb, offset, len);
        ensureValidForm(doc, fb, null);
    }

    @Override
    public void replace(DocumentFilter.FilterBypass fb, int offset, int length,
            String text, AttributeSet attrs) throws BadLocationException {
        remove(fb, offset, length);
        insertString(fb, offset, text, attrs);
    }

    private String convertInsertText(String insertText) throws BadLocationException {
        // reject a decimal separator typed on its own
        if (ObjectUtils.equivalent(decSeparator_, insertText)) {
            throw new BadLocationException("", insertText.length());
        }
        // if we don't allow negative than each value needs to be a simple
        // digit
        boolean validWholeNumber = allowNegative_
                ? StringUtils.isDigit(insertText, symbols_)
                : StringUtils.isPositiveDigit(insertText);
        if (!validWholeNumber) {

            boolean validFractionalNumber = false;

            if (hasDecSeparator_) {
                // the currency can have a decimal point so we might get x.xx or
                // .xx
                validFractionalNumber = allowNegative_
                        ? StringUtils.isNumber(insertText, symbols_)
                        : StringUtils.isPositiveNumber(insertText, symbols_);
            }
            if (!validFractionalNumber) {
                throw new BadLocationException("", insertText.length());
            }
            // at this point, the string can only have one decimal separator
            int decIdx = hasDecSeparator_ ? insertText.indexOf(decSeparator_) : -1;
            if (decIdx >= 0) {
                // drop the separator and the digits past our precision; pad short fractions
                int lastIdx = insertText.length();
                int minPostDecIdx = Math.min(decIdx + 1, lastIdx);
                int maxPostDecIdx = Math.min(decIdx + decPlaces_ + 1, lastIdx);
                // With 2 places, "3.5" becomes "350" and "3.456" becomes "345", with surplus
                // digits dropped rather than rounded. ".5" becomes "50"; text without a separator
                // is returned as it is.
                insertText = insertText.substring(0, decIdx)
                        + insertText.substring(minPostDecIdx, maxPostDecIdx)
                        + StringUtils.fill(zero_, decPlaces_ - (maxPostDecIdx - minPostDecIdx));
            }
        }
        return insertText;
    }

    private void ensureValidForm(Document doc, DocumentFilter.FilterBypass fb,
            AttributeSet a) throws BadLocationException {

        int length = doc.getLength();
        boolean isNegative = isNegative(doc.getText(0, length));
        int magnitudeLength = isNegative
                ? length - 1
                : length;
        // Index of the first digit after any minus sign. Padding and trimming happen here so the
        // sign stays first.
        int firstDigitIndex = isNegative
                ? 1
                : 0;
        // at least one integer digit plus the fractional digits
        int minMagnitudeLength = decPlaces_ + 1;

        // pad with leading zeros up to the minimum length
        while (magnitudeLength < minMagnitudeLength) {
            super.insertString(fb, firstDigitIndex, zeroString_, a);
            length = doc.getLength();
            magnitudeLength = isNegative
                    ? length - 1
                    : length;
        }
        // strip surplus leading zeros
        while (magnitudeLength > minMagnitudeLength
                && zeroString_.equals(doc.getText(firstDigitIndex, 1))) {
            super.remove(fb, firstDigitIndex, 1);
            magnitudeLength--;
        }

        // need to 'recalculate' the magnitude since the document may
        // have changed in the while loops above
        length = doc.getLength();
        magnitudeLength = isNegative
                ? length - 1
                : length;
        // The separator goes decPlaces_ characters from the end, e.g. "012" with 2 places becomes
        // "0.12". This is skipped when the text already has one.
        if (magnitudeLength >= decPlaces_ && hasDecSeparator_
                && doc.getText(0, length).indexOf(decSeparator_) < 0) {
            super.insertString(fb, length - decPlaces_, decSeparator_, a);
        }
        commit();
    }

    /**
     * A ParseException from commitEdit is dropped, and the text stays as shown.
     */
    private void commit() {
        try {
            formatter_.commitEdit();
        } catch (ParseException ex) {
            // ignored
        }
    }

    private boolean isMaxLengthExceeded(String argInsert, String argFull) {
        int fullIntLength = argFull.length();
        int decIdx = hasDecSeparator_ ? argFull.indexOf(decSeparator_) : -1;
        if (decIdx >= 0) {
            // This sets fullIntLength to decIdx, so only the characters before the separator
            // count, including a leading minus sign. E.g. with "12.34" and a limit of 9, an insert
            // of up to 7 characters passes.
            fullIntLength += decIdx - fullIntLength;
        }
        return argInsert.length() + fullIntLength > maxIntegerDigits_;
    }

    private boolean isNegative(String fullText) {
        // Only a minus sign in the first position counts; null and empty text are not negative.
        return fullText != null && fullText.length() > 0 && minusSign_ == fullText.charAt(0);
    }

    private boolean processNegativeToggle(String fullText, DocumentFilter.FilterBypass fb, int offset,
            String insertText, AttributeSet a) throws BadLocationException {

        boolean processed = false;
        // An insert toggles the sign only if it is exactly the minus sign and negatives are
        // allowed; otherwise the text falls through to the normal insert path.
        if (allowNegative_ && minusSignString_.equals(insertText)) {
            if (fullText.length() == 0) {
                // An empty field becomes negative zero, e.g. "-0.00" with 2 places, or "-0" when
                // the currency has none.
                String negativeZeroAmount = minusSignString_ + zero_ + decSeparator_
                        + StringUtils.fill(zero_, decPlaces_);
                super.insertString(fb, 0, negativeZeroAmount, a);
            } else if (fullText.charAt(0) != minusSign_) {
                super.insertString(fb, 0, minusSignString_, a);
            } else {
                super.remove(fb, 0, 1);
            }
            processed = true;
        }
        return processed;
    }
}
