/*
 * Document filter for digit-only fields. The text must first be all digits, with a sign allowed
 * only when negatives are, and then pass the base filter's own check.
 */
package dtv.pos.ui.text.formatter;

import dtv.util.StringUtils;

public class DtvNumericFilter extends DefaultDocumentFilter {

    private static final long serialVersionUID = 1L;
    private final boolean allowNegative_;

    public DtvNumericFilter(IDtvFormatter formatter, Integer maxCharacters, boolean argAllowNegative) {
        super(formatter, maxCharacters);
        allowNegative_ = argAllowNegative;
    }

    @Override
    protected boolean isValid(String text) {
        boolean valid;
        // Empty text passes the digit test but still goes through the base check below.
        if (text == null || text.length() == 0) {
            valid = true;
        } else {
            if (allowNegative_) {
                valid = StringUtils.isDigit(text);
            } else {
                valid = StringUtils.isPositiveDigit(text);
            }
        }
        if (!valid) {
            return false;
        }
        return super.isValid(text);
    }
}
