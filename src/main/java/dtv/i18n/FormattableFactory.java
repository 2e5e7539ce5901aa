package dtv.i18n;

import java.util.Objects;

/**
 * Makes formattable values.
 */
public class FormattableFactory {

    private static final FormattableFactory INSTANCE = new FormattableFactory();

    /** @return the factory */
    public static FormattableFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param argText a text
     * @return the text as a formattable value
     */
    public IFormattable getSimpleFormattable(String argText) {
        return getSimpleFormattable(argText, FormatterType.TEXT);
    }

    /**
     * @param argValue a value
     * @param argType the formatter type that formats it
     * @return a formattable value formatted by the formatter of the type
     */
    public IFormattable getSimpleFormattable(Object argValue, FormatterType argType) {
        return new SimpleFormattable(argValue, argType);
    }

    /**
     * A value with the formatter type that formats it. Equal values of one type are equal.
     */
    private static final class SimpleFormattable implements IFormattable {
        private final Object value_;
        private final FormatterType type_;

        private SimpleFormattable(Object argValue, FormatterType argType) {
            value_ = argValue;
            type_ = argType;
        }

        @Override
        public String toString(OutputContextType argContext) {
            return FormatterFactory.getInstance().getFormatter(type_).format(value_, argContext);
        }

        @Override
        public String toString() {
            return toString(OutputContextType.VIEW);
        }

        @Override
        public boolean equals(Object argObj) {
            return (argObj instanceof SimpleFormattable) && Objects.equals(value_, ((SimpleFormattable) argObj).value_)
                    && (type_ == ((SimpleFormattable) argObj).type_);
        }

        @Override
        public int hashCode() {
            return Objects.hash(value_, type_);
        }
    }
}
