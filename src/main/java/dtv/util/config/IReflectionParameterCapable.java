package dtv.util.config;

/**
 * A configured value that can be handed to a reflectively called method as a parameter.
 *
 * @param <T> the type of the parameter
 */
public interface IReflectionParameterCapable<T> {

    /** @return the parameter value */
    T getParamValue();
}
