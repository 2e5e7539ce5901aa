package dtv.ui.touch;

import java.util.List;

/**
 * <p>
 * Component that can be swiped and notifies its registered swipe listeners.
 * </p>
 *
 */
public interface ISwipable {
    /**
     * <p>addSwipeListener.</p>
     *
     * @param argSwipeListener a {@link dtv.ui.touch.ISwipeListener} object.
     * @return a boolean.
     */
    boolean addSwipeListener(ISwipeListener argSwipeListener);

    /**
     * <p>deregister.</p>
     */
    void deregister();

    /**
     * <p>getSwipeListeners.</p>
     *
     * @return a {@link java.util.List} object.
     */
    List<ISwipeListener> getSwipeListeners();

    /**
     * <p>register.</p>
     */
    void register();

    /**
     * <p>removeSwipeListener.</p>
     *
     * @param argSwipeListener a {@link dtv.ui.touch.ISwipeListener} object.
     * @return a boolean.
     */
    boolean removeSwipeListener(ISwipeListener argSwipeListener);
}
