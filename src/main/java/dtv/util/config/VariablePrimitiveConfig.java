package dtv.util.config;

import java.io.Serializable;

/**
 * A configured value read from its text. Subclasses turn the text into their value in
 * {@link #setValueImpl(String)}.
 */
public abstract class VariablePrimitiveConfig implements IConfigObject, Serializable {

    private static final long serialVersionUID = 1L;

    private String rawValue_;

    /**
     * Constructor for a value not yet set.
     */
    protected VariablePrimitiveConfig() {
    }

    /**
     * Constructor
     *
     * @param argValue the text of the value
     */
    protected VariablePrimitiveConfig(String argValue) {
        rawValue_ = argValue;
        setValueImpl(argValue);
    }

    /** @return the text the value was set from, or null */
    public String getRawValue() {
        return rawValue_;
    }

    /** {@inheritDoc} */
    @Override
    public String getSourceDescription() {
        return getClass().getSimpleName() + " value [" + rawValue_ + "]";
    }

    /**
     * Sets the value from its text.
     *
     * @param argValue the text of the value
     */
    protected abstract void setValueImpl(String argValue);
}
