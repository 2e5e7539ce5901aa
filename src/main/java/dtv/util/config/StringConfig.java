package dtv.util.config;

/**
 * A configured text value.
 */
public class StringConfig extends VariablePrimitiveConfig {

    private static final long serialVersionUID = 1L;

    private String value_;

    /**
     * Constructor
     *
     * @param argValue the text
     */
    public StringConfig(String argValue) {
        super(argValue);
    }

    /** {@inheritDoc} */
    @Override
    protected void setValueImpl(String argValue) {
        value_ = argValue;
    }

    /** @return the text */
    @Override
    public String toString() {
        return value_;
    }
}
