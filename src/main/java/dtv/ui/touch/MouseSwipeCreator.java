package dtv.ui.touch;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * <p>MouseSwipeCreator class.</p>
 *
 */
public class MouseSwipeCreator extends MouseAdapter {

    /**
     * Enumeration for tracking changes in the mouse's state.
     */
    public static enum MouseState {
        DRAGGED,
        MOVED,
        CLICKED,
        ENTERED,
        EXITED,
        PRESSED,
        RELEASED,
        SWIPING_DOWN,
        SWIPING_UP,
        SWIPING_LEFT,
        SWIPING_RIGHT,
        SWIPING;
    }

    /** Constant <code>PIXELS_TO_CONSIDER_SWIPE=10</code> */
    public static final int PIXELS_TO_CONSIDER_SWIPE = 10;

    private SwipeFactory source_;
    private MouseState mouseState_;
    /**
     * These same Point instances are passed to every SwipeEvent and are changed in place
     * afterward.
     */
    private Point dragStart_ = new Point();
    private Point lastPoint_ = new Point();
    private int swipePixels_;
    private long timeStart_;

    /**
     * <p>Constructor for MouseSwipeCreator.</p>
     *
     * @param argSource a {@link dtv.ui.touch.SwipeFactory} object.
     * @param <T> a T object.
     */
    public <T extends SwipeFactory> MouseSwipeCreator(T argSource) {
        this(argSource, PIXELS_TO_CONSIDER_SWIPE);
    }

    /**
     * <p>Constructor for MouseSwipeCreator.</p>
     *
     * @param argSource a {@link dtv.ui.touch.SwipeFactory} object.
     * @param argSwipePixels a int.
     * @param <T> a T object.
     */
    public <T extends SwipeFactory> MouseSwipeCreator(T argSource, int argSwipePixels) {
        source_ = argSource;
        swipePixels_ = argSwipePixels;
    }

    /** {@inheritDoc} */
    @Override
    public void mouseDragged(MouseEvent argEvent) {
        // Direction comes from the step since the last event, and the distance from the press point
        // must lie in that same direction. For example, press at x=100, then drag 80→85: the step is
        // +5 but 85-100 = -15 is no move right, so a left swipe stays SWIPING_LEFT.
        if ((argEvent.getX() - lastPoint_.x) > 0) {
            // dragged in left to right direction
            int dx = argEvent.getX() - dragStart_.x;
            if (dx > swipePixels_) {
                swipedRight(argEvent);
            }
        }
        // The four checks are independent and each overwrites the state. When both axes qualify,
        // the vertical check runs last and wins.
        if ((argEvent.getX() - lastPoint_.x) < 0) {
            // dragged in right to left direction
            int dx = argEvent.getX() - dragStart_.x;
            if (-dx > swipePixels_) {
                swipedLeft(argEvent);
            }
        }
        if ((argEvent.getY() - lastPoint_.y) > 0) {
            // dragged in top to bottom direction
            int dy = argEvent.getY() - dragStart_.y;
            if (dy > swipePixels_) {
                swipedDown(argEvent);
            }
        }
        if ((argEvent.getY() - lastPoint_.y) < 0) {
            // dragged in bottom to top direction
            int dy = argEvent.getY() - dragStart_.y;
            if (-dy > swipePixels_) {
                swipedUp(argEvent);
            }
        }

        // Updated only after the checks, so the next drag measures its step from this event.
        lastPoint_.x = argEvent.getX();
        lastPoint_.y = argEvent.getY();
    }

    /** {@inheritDoc} */
    @Override
    public void mousePressed(MouseEvent argEvent) {
        // A press resets both points and the start time for a new gesture.
        dragStart_.x = argEvent.getX();
        dragStart_.y = argEvent.getY();
        lastPoint_.x = argEvent.getX();
        lastPoint_.y = argEvent.getY();

        mouseState_ = MouseState.PRESSED;
        timeStart_ = System.currentTimeMillis();
    }

    /** {@inheritDoc} */
    @Override
    public void mouseReleased(MouseEvent argEvent) {
        lastPoint_.x = argEvent.getX();
        lastPoint_.y = argEvent.getY();
        // Stays 0 when no directional state was reached during the drag.
        int swipeEvent = 0;
        switch (mouseState_) {
            case SWIPING_DOWN:
                swipeEvent = SwipeEvent.SWIPE_DOWN;
                break;
            case SWIPING_UP:
                swipeEvent = SwipeEvent.SWIPE_UP;
                break;
            case SWIPING_LEFT:
                swipeEvent = SwipeEvent.SWIPE_LEFT;
                break;
            case SWIPING_RIGHT:
                swipeEvent = SwipeEvent.SWIPE_RIGHT;
                break;
            default:
                break;
        }
        int dx = argEvent.getX() - dragStart_.x;
        int dy = argEvent.getY() - dragStart_.y;
        // Fires only if the release point is beyond the threshold on either axis from the press
        // point. The duration is the milliseconds from press to release.
        if (Math.abs(dx) > swipePixels_ || Math.abs(dy) > swipePixels_) {
            long currentTime = System.currentTimeMillis();
            source_.fireEvent(new SwipeEvent(argEvent, swipeEvent, dragStart_, lastPoint_, (currentTime - timeStart_)));
            // also report a generic swipe when a directional one was fired
            if (swipeEvent != SwipeEvent.SWIPE) {
                source_.fireEvent(new SwipeEvent(argEvent, SwipeEvent.SWIPE, dragStart_, lastPoint_, (currentTime - timeStart_)));
            }
        }

        mouseState_ = MouseState.RELEASED;
    }

    /**
     * <p>Sets how many pixels away from the original point will be considered a swipe.</p>
     * <p>Default value is 10 pixels so a swipe is considered on any movement left, right, up, or down more than 10
     * pixels from the point where the mouse was pushed down.</p>
     *
     * @param argSwipePixels a int.
     */
    public void setPixelsToConsiderSwipe(int argSwipePixels) {
        // Applies to the next drag or release check, even in the middle of a gesture.
        swipePixels_ = argSwipePixels;
    }

    /**
     * <p>swiped.</p>
     *
     * @param argEvent a {@link java.awt.event.MouseEvent} object.
     */
    protected void swiped(MouseEvent argEvent) {
        mouseState_ = MouseState.SWIPING;
        source_.fireEvent(new SwipeEvent(argEvent, SwipeEvent.SWIPE, dragStart_, lastPoint_, true));
    }

    /**
     * <p>swipedDown.</p>
     *
     * @param argEvent a {@link java.awt.event.MouseEvent} object.
     */
    protected void swipedDown(MouseEvent argEvent) {
        mouseState_ = MouseState.SWIPING_DOWN;
    }

    /**
     * <p>swipedLeft.</p>
     *
     * @param argEvent a {@link java.awt.event.MouseEvent} object.
     */
    protected void swipedLeft(MouseEvent argEvent) {
        mouseState_ = MouseState.SWIPING_LEFT;
    }

    /**
     * <p>swipedRight.</p>
     *
     * @param argEvent a {@link java.awt.event.MouseEvent} object.
     */
    protected void swipedRight(MouseEvent argEvent) {
        mouseState_ = MouseState.SWIPING_RIGHT;
    }

    /**
     * <p>swipedUp.</p>
     *
     * @param argEvent a {@link java.awt.event.MouseEvent} object.
     */
    protected void swipedUp(MouseEvent argEvent) {
        mouseState_ = MouseState.SWIPING_UP;
    }

    /**
     * <p>touch.</p>
     *
     * @param argEvent a {@link java.awt.event.MouseEvent} object.
     */
    protected void touch(MouseEvent argEvent) {
        mouseState_ = MouseState.PRESSED;
        source_.fireEvent(new SwipeEvent(argEvent, SwipeEvent.TOUCH, dragStart_, lastPoint_, true));
    }
}
