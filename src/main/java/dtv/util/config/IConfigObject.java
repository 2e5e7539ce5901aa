package dtv.util.config;

/**
 * A configured value.
 */
public interface IConfigObject {

    /**
     * @return a description of where the value comes from, for messages
     */
    String getSourceDescription();
}
