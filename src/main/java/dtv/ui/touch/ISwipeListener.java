package dtv.ui.touch;

/**
 * <p>ISwipeListener interface.</p>
 *
 */
public interface ISwipeListener {
    /**
     * <p>swiped.</p>
     *
     * @param argEvent a {@link dtv.ui.touch.SwipeEvent} object.
     */
    void swiped(SwipeEvent argEvent);

    /**
     * <p>swipedDown.</p>
     *
     * @param argEvent a {@link dtv.ui.touch.SwipeEvent} object.
     */
    void swipedDown(SwipeEvent argEvent);

    /**
     * <p>swipedLeft.</p>
     *
     * @param argEvent a {@link dtv.ui.touch.SwipeEvent} object.
     */
    void swipedLeft(SwipeEvent argEvent);

    /**
     * <p>swipedRight.</p>
     *
     * @param argEvent a {@link dtv.ui.touch.SwipeEvent} object.
     */
    void swipedRight(SwipeEvent argEvent);

    /**
     * <p>swipedUp.</p>
     *
     * @param argEvent a {@link dtv.ui.touch.SwipeEvent} object.
     */
    void swipedUp(SwipeEvent argEvent);
}
