package dtv.ui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

/**
 * A place for an object inside a container (a corner or the centre), keeping the container's
 * margin clear.
 */
public class RelativePosition extends DefaultPositioner {

    /** Centred in the space inside the margin. */
    public static final RelativePosition DEFAULT = new RelativePosition(1, 1);

    /** In the top-right corner. */
    public static final RelativePosition TOP_RIGHT = new RelativePosition(2, 0);

    /** In the bottom-left corner. */
    public static final RelativePosition BOTTOM_LEFT = new RelativePosition(0, 2);

    /** In the bottom-right corner. */
    public static final RelativePosition BOTTOM_RIGHT = new RelativePosition(2, 2);

    /** How many halves of the free space lie left of and above the object: 0, 1 (centred) or 2. */
    private final int xHalves_;
    private final int yHalves_;

    private RelativePosition(int argXHalves, int argYHalves) {
        xHalves_ = argXHalves;
        yHalves_ = argYHalves;
    }

    @Override
    protected void getPositionImpl(Point position, Dimension objSize, Dimension containerSize, Insets margin) {
        position.x = margin.left + (containerSize.width - margin.left - margin.right - objSize.width) * xHalves_ / 2;
        position.y = margin.top + (containerSize.height - margin.top - margin.bottom - objSize.height) * yHalves_ / 2;
    }
}
