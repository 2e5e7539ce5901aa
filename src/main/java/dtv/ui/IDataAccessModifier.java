package dtv.ui;

/**
 * This class is used to modify data before it is sent to or retrieved from a data source.
 * Specifically, an {@link IDatamapRenderer} implementation will have an <code>IDataAccessModifier</code>
 * implementation which it delegates to when updating the datamap for which it represents. This way,
 * hours can be stored as minutes, addresses can be broken down into component fields such as street,
 * city, country, etc.
 * 
 *
 */
public interface IDataAccessModifier {

    /**
    * A default implementation that acts as a null wrapper.
    */
    public final static IDataAccessModifier DEFAULT = new IDataAccessModifier() {

        /**
         * {@inheritDoc}
         */
        @Override
        public Object unwrap(Object argWrapper) {
            // Returns the argument unchanged, so unwrap(wrap(x)) and wrap(unwrap(x)) both give
            // back x, including null.
            return argWrapper;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Object wrap(Object argData) {
            // Identity in this direction too; data reaches the renderer exactly as it is stored in
            // the datamap.
            return argData;
        }
    };

    /**
     * Removes the wrapper from the data.
     * 
     * @param argWrapper what comes from the <code>IDatamapRenderer</code>.
     * @return the data from the wrapper suitable for use within a datamap.
     */
    public Object unwrap(Object argWrapper);

    /**
     * Performs any needed work so that the data already within the datamap will be ready for use
     * by the <code>IDatamapRenderer</code>.
     * 
     * @param data to be wrapped for the <code>IDatamapRenderer</code>.
     * @return something the <code>IDatamapRenderer</code> can successfully render.
     */
    public Object wrap(Object data);

}
