package dtv.ui.touch;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * <p>A mouse event that reports a swipe: its type and the points where it started and ended.</p>
 *
 */
public class SwipeEvent extends MouseEvent {

    private static final long serialVersionUID = 1L;

    /** A swipe in any direction. */
    public static final int SWIPE = 1;
    public static final int SWIPE_LEFT = 2;
    public static final int SWIPE_RIGHT = 3;
    public static final int SWIPE_DOWN = 4;
    public static final int SWIPE_UP = 5;
    public static final int TOUCH = 6;

    private final int swipeEventType_;
    /** The creator's own points, kept by reference (see MouseSwipeCreator). */
    private final Point start_;
    private final Point end_;
    private final boolean stillSwiping_;

    /**
     * <p>Constructor for a finished swipe.</p>
     *
     * @param argEvent the mouse event that ended the swipe.
     * @param argType the swipe type, one of the constants of this class.
     * @param argStart the point where the swipe started.
     * @param argEnd the point where the swipe ended.
     * @param argMillis the milliseconds from press to release (not kept).
     */
    public SwipeEvent(MouseEvent argEvent, int argType, Point argStart, Point argEnd, long argMillis) {
        this(argEvent, argType, argStart, argEnd, false);
    }

    /**
     * <p>Constructor for a swipe that may still be going on.</p>
     *
     * @param argEvent the current mouse event.
     * @param argType the swipe type, one of the constants of this class.
     * @param argStart the point where the swipe started.
     * @param argEnd the last point reached.
     * @param argStillSwiping whether the mouse is still down.
     */
    public SwipeEvent(MouseEvent argEvent, int argType, Point argStart, Point argEnd, boolean argStillSwiping) {
        super((Component) argEvent.getSource(), argEvent.getID(), argEvent.getWhen(), argEvent.getModifiersEx(),
                argEvent.getX(), argEvent.getY(), argEvent.getXOnScreen(), argEvent.getYOnScreen(),
                argEvent.getClickCount(), argEvent.isPopupTrigger(), argEvent.getButton());
        swipeEventType_ = argType;
        start_ = argStart;
        end_ = argEnd;
        stillSwiping_ = argStillSwiping;
    }

    public int getEndY() {
        return end_.y;
    }

    public int getStartX() {
        return start_.x;
    }

    public int getStartY() {
        return start_.y;
    }

    public Point getStartingPoint() {
        return start_;
    }

    public int getSwipeEventType() {
        return swipeEventType_;
    }

    public boolean isStillSwiping() {
        return stillSwiping_;
    }
}
