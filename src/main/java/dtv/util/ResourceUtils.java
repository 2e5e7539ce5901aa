package dtv.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Loads resources from the class path.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * @param argName the base name of a property file on the class path
     * @return the properties of <code>&lt;argName&gt;.properties</code>; empty when there is no such file
     */
    public static Properties getProperties(String argName) {
        return getProperties(argName, null);
    }

    /**
     * @param argName the base name of a property file on the class path
     * @param argDefaults the properties to fall back on, or null
     * @return the properties of <code>&lt;argName&gt;.properties</code> over the defaults
     */
    public static Properties getProperties(String argName, Properties argDefaults) {
        Properties props = new Properties(argDefaults);
        try (InputStream in = ResourceUtils.class.getClassLoader().getResourceAsStream(argName + ".properties")) {
            if (in != null) {
                props.load(in);
            }
        } catch (IOException ex) {
            throw new UncheckedIOException("Cannot read " + argName + ".properties", ex);
        }
        return props;
    }
}
