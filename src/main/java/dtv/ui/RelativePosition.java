package dtv.ui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

/**
 * A place for an object inside a container (a corner or the centre), keeping the container's
 * margin clear.
 */
public abstract class RelativePosition extends DefaultPositioner {

    /** Centred in the space inside the margin. */
    public static final RelativePosition DEFAULT = new RelativePosition() {

        @Override
        protected void getPositionImpl(Point position, Dimension objSize, Dimension containerSize, Insets margin) {
            position.x = margin.left + (containerSize.width - margin.left - margin.right - objSize.width) / 2;
            position.y = margin.top + (containerSize.height - margin.top - margin.bottom - objSize.height) / 2;
        }
    };

    /** In the top-right corner. */
    public static final RelativePosition TOP_RIGHT = new RelativePosition() {

        @Override
        protected void getPositionImpl(Point position, Dimension objSize, Dimension containerSize, Insets margin) {
            position.x = containerSize.width - margin.right - objSize.width;
            position.y = margin.top;
        }
    };

    /** In the bottom-left corner. */
    public static final RelativePosition BOTTOM_LEFT = new RelativePosition() {

        @Override
        protected void getPositionImpl(Point position, Dimension objSize, Dimension containerSize, Insets margin) {
            position.x = margin.left;
            position.y = containerSize.height - margin.bottom - objSize.height;
        }
    };

    /** In the bottom-right corner. */
    public static final RelativePosition BOTTOM_RIGHT = new RelativePosition() {

        @Override
        protected void getPositionImpl(Point position, Dimension objSize, Dimension containerSize, Insets margin) {
            position.x = containerSize.width - margin.right - objSize.width;
            position.y = containerSize.height - margin.bottom - objSize.height;
        }
    };
}
