package dtv.i18n;

/**
 * A value that has a text for each output context.
 */
public interface IFormattable {

    /**
     * @param argContext the output context
     * @return the text of the value in the locale of that context
     */
    String toString(OutputContextType argContext);
}
