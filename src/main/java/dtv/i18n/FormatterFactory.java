package dtv.i18n;

import dtv.i18n.formatter.MoneyFormatter;
import dtv.i18n.formatter.NumberFormatter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Hands out one formatter for each formatter type.
 */
public class FormatterFactory {

    private static final FormatterFactory INSTANCE = new FormatterFactory();

    private final Map<FormatterType, IFormatter> formatters_ = new EnumMap<FormatterType, IFormatter>(FormatterType.class);

    /** @return the factory */
    public static FormatterFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param argType the formatter type
     * @return the formatter of that type
     */
    public synchronized IFormatter getFormatter(FormatterType argType) {
        IFormatter formatter = formatters_.get(argType);
        if (formatter == null) {
            if (argType == FormatterType.TEXT) {
                formatter = new TextFormatter();
            } else if (argType == FormatterType.SSN) {
                formatter = new SSNFormatter();
            } else if (argType == FormatterType.MONEY) {
                formatter = new MoneyFormatter(argType);
            } else {
                formatter = new NumberFormatter(argType);
            }
            formatters_.put(argType, formatter);
        }
        return formatter;
    }

    /**
     * Formats a value as its plain text and reads text as itself.
     */
    private static class TextFormatter implements IFormatter {

        @Override
        public String format(Object argValue, OutputContextType argContext) {
            if (argValue instanceof IFormattable) {
                return ((IFormattable) argValue).toString(argContext);
            }
            return (argValue == null) ? "" : argValue.toString();
        }

        @Override
        public Object parseObject(String argText, OutputContextType argContext) {
            return argText;
        }
    }

    /**
     * Shows a social security number with each digit but the last four as '*'.
     */
    private static class SSNFormatter extends TextFormatter {

        @Override
        public String format(Object argValue, OutputContextType argContext) {
            return super.format(argValue, argContext).replaceAll("\\d(?=(\\D*\\d){4})", "*");
        }
    }
}
