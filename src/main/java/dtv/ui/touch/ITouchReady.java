package dtv.ui.touch;

/**
 * <p>ITouchReady interface.</p>
 *
 */
public interface ITouchReady {

    /**
     * <p>Getter for the field <code>swipable</code>.</p>
     *
     * @return a {@link dtv.ui.touch.ISwipable} object.
     */
    ISwipable getSwipable();

    /**
     * <p>isSwipeEnabled.</p>
     *
     * @return a boolean.
     */
    boolean isSwipeEnabled();

    /**
     * <p>Setter for the field <code>swipeEnabled</code>.</p>
     *
     * @param argSwipeEnabled a boolean.
     */
    void setSwipeEnabled(boolean argSwipeEnabled);

}
