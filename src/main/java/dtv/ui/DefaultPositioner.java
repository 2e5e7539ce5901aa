package dtv.ui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

import org.apache.log4j.Logger;

/**
 * This class provides a basis for all {@link RelativePosition} types.
 * <p>
 * Throws an <code>IllegalArgumentException</code> if the supplied <code>position</code> argument is
 * <code>null</code>, or the object size or container size is specified as <code>null</code>.
 * <p>
 * When subclassing, implement the {@link #getPositionImpl(Point, Dimension, Dimension, Insets)} method as this
 * is the method invoked by the <code>getPosition</code> methods.
 *
 *
 */
abstract class DefaultPositioner implements IPositioner {

    private static final Insets NO_MARGIN = new Insets(0,0,0,0);
    
    /**
     * Logs under the RelativePosition category, not under this class name.
     */
    private static final Logger logger_ =
        Logger.getLogger(RelativePosition.class);

    @Override
    public final void getPosition(Point position, Dimension objSize, Dimension containerSize) {
        // Delegates with a zero margin, so both overloads share the same validation and logging.
        getPosition(position, objSize, containerSize, NO_MARGIN);
    }

    @Override
    public final void getPosition(Point position, Dimension objSize, Dimension containerSize, Insets margin) {
        // Arguments are checked before getPositionImpl runs, so implementations can rely on a
        // non-null position and non-null sizes.
        if (position == null) {
            throw new IllegalArgumentException("Position passed by reference cannot be null!");
        }
        if (objSize == null || containerSize == null) {
            throw new IllegalArgumentException("Neither object size nor container size can be null!");
        }
        
        // A null margin is treated as zero on every side, so implementations never receive null.
        if(margin == null) 
            margin = NO_MARGIN;
        
        getPositionImpl(position, objSize, containerSize, margin);
        
        if (logger_.isDebugEnabled()) {
            logger_.debug("Position [" + position + "] calculated.  " +
                    "objSize::containerSize::margin = [" + objSize + "::" +
                    containerSize + "::" + margin + "].");
        }
    }
    
    /**
     * Provides an entry point into the actual logic for positioning.
     * 
     * @param position passed by reference; the calculated position
     * @param objSize the expected size of the object
     * @param containerSize the size of the containing space
     * @param margin the margin for the container (to figure in differently when at the edges).
     */
    protected abstract void getPositionImpl(Point position, Dimension objSize, Dimension containerSize, Insets margin);

}
