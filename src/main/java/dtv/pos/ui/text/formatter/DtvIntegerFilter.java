/*
 * Document filter for whole-number fields. The base filter's check sees the text without a leading
 * minus sign, e.g. "-123" as "123". The full text must then be all digits, with a sign allowed
 * only when negatives are.
 */
package dtv.pos.ui.text.formatter;

import dtv.util.StringUtils;

public class DtvIntegerFilter extends DefaultDocumentFilter {

    private static final long serialVersionUID = 1L;
    private final boolean allowNegative_;

    public DtvIntegerFilter(IDtvFormatter argFormatter, int argMaxDigits, boolean argAllowNegative) {
        super(argFormatter, argMaxDigits);
        allowNegative_ = argAllowNegative;
    }

    @Override
    protected boolean isValid(String text) {
        if (StringUtils.isEmpty(text)) {
            return super.isValid(null);
        }
        // a leading minus sign is not a digit
        if (!super.isValid(text.startsWith("-") ? text.substring(1) : text)) {
            return false;
        }
        return allowNegative_ ? StringUtils.isDigit(text) : StringUtils.isPositiveDigit(text);
    }
}
