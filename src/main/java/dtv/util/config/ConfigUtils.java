package dtv.util.config;

/**
 * Conversions of configured values.
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    /**
     * @param argValue a number, or an object whose text is an integer, or null
     * @return the value as an integer, or null for null
     * @throws NumberFormatException when the text is not an integer
     */
    public static Integer toInt(Object argValue) {
        if (argValue == null) {
            return null;
        }
        if (argValue instanceof Number) {
            return ((Number) argValue).intValue();
        }
        return Integer.valueOf(argValue.toString().trim());
    }
}
