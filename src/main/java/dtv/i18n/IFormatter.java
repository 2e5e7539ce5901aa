package dtv.i18n;

import java.text.ParseException;

/**
 * Turns values into text and back, in the locale of an output context.
 */
public interface IFormatter {

    /** Formats any value as plain text. */
    IFormatter DEFAULT_FORMATTER = FormatterFactory.getInstance().getFormatter(FormatterType.TEXT);

    /**
     * @param argValue the value, or null
     * @param argContext the output context
     * @return the text of the value; "" for null
     */
    String format(Object argValue, OutputContextType argContext);

    /**
     * @param argText the text of a value
     * @param argContext the output context
     * @return the value
     * @throws ParseException when the text is not a value of this formatter
     */
    Object parseObject(String argText, OutputContextType argContext) throws ParseException;
}
