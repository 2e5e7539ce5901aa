package dtv.ui.touch;

/**
 * <p>Constants shared by the touch classes.</p>
 *
 */
public interface TouchConstants {

    /**
     * The kinds of touch an action can be bound to (see TouchHelper).
     */
    enum TouchType {
        TOUCH,
        SWIPE,
        SWIPE_LEFT,
        SWIPE_RIGHT,
        SWIPE_UP,
        SWIPE_DOWN;
    }
}
