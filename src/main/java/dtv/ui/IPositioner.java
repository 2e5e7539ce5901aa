package dtv.ui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

/**
 * A contract for finding a relative position regardless of the ratios between the object and surrounding
 * container.
 * 
 * 
 */
interface IPositioner {

    /**
     * This method calculates the top-left corner of the object as if placing that object within the supplied
     * container at the relative relationship that this implementation represents.
     * 
     * @param position the top-left corner of the object for the specified size and position relative to the
     *        containing region.
     * @param objSize the expected size of the object to be placed within this containing region.
     * @param containerSize the size of the containing region
     */
    public void getPosition(Point position, Dimension objSize, Dimension containerSize);
    
    /**
     * In addition to the {@link #getPosition(Point, Dimension, Dimension)} method, this method also takes a margin
     * between the object and the container.
     * 
     * @param position the top-left corner of the object for the specified size and position relative to the
     *        containing region.
     * @param objSize the expected size of the object to be placed within this containing region.
     * @param containerSize the size of the containing region
     * @param margin the margin between the object and the container
     */
    public void getPosition(Point position, Dimension objSize, Dimension containerSize, Insets margin);

}
