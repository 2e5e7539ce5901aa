/*
 * Money formatter whose input filter accepts negative amounts whatever allowNegative_ says.
 * Parsing and currency handling come from DtvMoneyFormatter.
 */
package dtv.pos.ui.text.formatter;

import dtv.i18n.IFormatter;
import dtv.util.MutableString;

import java.text.DecimalFormat;

import javax.swing.text.DocumentFilter;

public class DtvMoneyNegativeFormatter extends DtvMoneyFormatter {
    private static final long serialVersionUID = 1L;

    public DtvMoneyNegativeFormatter(IFormatter formatter, MutableString formatPattern) {
        super(formatter, formatPattern);
    }

    @Override
    protected DocumentFilter getDocumentFilter(DecimalFormat format) {
        return new DtvMoneyFilter(this, getLocale(), getMaxIntegerDigits(), true, getCurrency());
    }
}
