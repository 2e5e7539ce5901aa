package dtv.ui;

import dtv.util.ObjectUtils;

/**
 * A property name paired with its value; pairs sort by name.
 */
public class StringObjectPair implements Comparable<StringObjectPair> {

    private final String key_;

    private final Object value_;

    /**
     * Creates a pair.
     * 
     * @param key the property name
     * @param value the property value; may be <code>null</code>
     */
    public StringObjectPair(String key, Object value) {
        key_ = key;
        value_ = value;
    }

    public String getKey() {
        return key_;
    }

    public Object getValue() {
        return value_;
    }

    @Override
    public int compareTo(StringObjectPair other) {
        return key_.compareTo(other.key_);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StringObjectPair)) {
            return false;
        }
        StringObjectPair other = (StringObjectPair) obj;
        return ObjectUtils.equivalent(key_, other.key_) && ObjectUtils.equivalent(value_, other.value_);
    }

    @Override
    public int hashCode() {
        return (key_ == null ? 0 : key_.hashCode()) * 31 + (value_ == null ? 0 : value_.hashCode());
    }

    @Override
    public String toString() {
        return key_ + "=" + value_;
    }
}
