package dtv.i18n.formatter;

import dtv.i18n.FormatterType;
import dtv.i18n.IFormatter;
import dtv.i18n.LocaleManager;
import dtv.i18n.OutputContextType;
import dtv.util.NumberUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Formats numbers with the number format of its formatter type in the locale of the output
 * context; other values are formatted as plain text.
 */
public class NumberFormatter implements IFormatter {

    private final FormatterType type_;

    /**
     * Constructor
     *
     * @param argType {@link FormatterType#DECIMAL}, {@link FormatterType#PERCENT} or
     *        {@link FormatterType#INTEGER}
     */
    public NumberFormatter(FormatterType argType) {
        type_ = argType;
    }

    /** {@inheritDoc} */
    @Override
    public String format(Object argValue, OutputContextType argContext) {
        if (argValue instanceof Number) {
            return getFormat(LocaleManager.getInstance().getLocale(argContext)).format(argValue);
        }
        return DEFAULT_FORMATTER.format(argValue, argContext);
    }

    /**
     * {@inheritDoc}
     *
     * @return a <code>BigDecimal</code>
     */
    @Override
    public Object parseObject(String argText, OutputContextType argContext) throws ParseException {
        return NumberUtils.parse(argText, getFormat(LocaleManager.getInstance().getLocale(argContext)));
    }

    /**
     * @param argLocale the locale
     * @return a new number format of this formatter's type for the locale
     */
    protected NumberFormat getFormat(Locale argLocale) {
        switch (type_) {
            case PERCENT:
                // As many fraction digits as a decimal number shows: 0.125 is "12.5%".
                NumberFormat percent = NumberFormat.getPercentInstance(argLocale);
                percent.setMaximumFractionDigits(NumberFormat.getNumberInstance(argLocale).getMaximumFractionDigits());
                return percent;
            case INTEGER:
                return NumberFormat.getIntegerInstance(argLocale);
            default:
                return NumberFormat.getNumberInstance(argLocale);
        }
    }
}
