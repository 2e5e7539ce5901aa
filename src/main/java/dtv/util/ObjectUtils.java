package dtv.util;

import java.util.Objects;
import java.util.Properties;

/**
 * Helpers for comparing objects and creating them by reflection.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * @return whether both objects are null or equal
     */
    public static boolean equivalent(Object argA, Object argB) {
        return Objects.equals(argA, argB);
    }

    /**
     * @param argClassName a fully qualified class name
     * @return the class of that name
     * @throws IllegalArgumentException when no such class can be loaded
     */
    @SuppressWarnings("rawtypes")
    public static Class getClass(String argClassName) {
        try {
            return Class.forName(argClassName);
        } catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException("Class not found: " + argClassName, ex);
        }
    }

    /**
     * @return a new instance made by the public no-argument constructor of the class
     * @throws IllegalStateException when the instance cannot be made
     */
    public static <T> T createInstance(Class<T> argClass) {
        try {
            return argClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot create an instance of " + argClass.getName(), ex);
        }
    }

    /**
     * Creates an instance of the class that a map names under a key.
     *
     * @param argSource the name of the map, for messages
     * @param argMap the map of keys to fully qualified class names
     * @param argKey the key of the class
     * @param argTypes the parameter types of the constructor to call
     * @param argArgs the arguments of that constructor
     * @return the new instance
     * @throws ReflectiveOperationException when the key names no class or the class cannot be
     *         instantiated with these arguments
     */
    public static Object createInstance(String argSource, Properties argMap, String argKey,
            Class<?>[] argTypes, Object[] argArgs) throws ReflectiveOperationException {
        String className = argMap.getProperty(argKey);
        if (className == null) {
            throw new ClassNotFoundException("No class for key [" + argKey + "] in [" + argSource + "]");
        }
        return Class.forName(className.trim()).getConstructor(argTypes).newInstance(argArgs);
    }
}
