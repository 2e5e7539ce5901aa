package dtv.ui.touch;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>Turns the mouse drags on registered components into swipe events and hands them to the swipe
 * listeners of the touch-ready component they belong to.</p>
 *
 */
public class SwipeFactory {

    private final List<Component> sources_ = new CopyOnWriteArrayList<>();
    /** One creator serves every source, since there is one mouse. */
    private final MouseSwipeCreator swipeCreator_ = new MouseSwipeCreator(this);

    /**
     * <p>Starts turning the mouse events of a component into swipes. Registering twice does
     * nothing.</p>
     *
     * @param argSource a {@link java.awt.Component} object.
     */
    public void register(Component argSource) {
        if (!sources_.contains(argSource)) {
            sources_.add(argSource);
            MouseAdapter convertor = getMouseSwipeConvertor(argSource);
            argSource.addMouseListener(convertor);
            argSource.addMouseMotionListener(convertor);
        }
    }

    /**
     * <p>Stops turning the mouse events of a component into swipes.</p>
     *
     * @param argSource a {@link java.awt.Component} object.
     */
    public void deregister(Component argSource) {
        if (sources_.remove(argSource)) {
            MouseAdapter convertor = getMouseSwipeConvertor(argSource);
            argSource.removeMouseListener(convertor);
            argSource.removeMouseMotionListener(convertor);
        }
    }

    /**
     * <p>Hands an event to the swipe listeners of the source it belongs to, by its type. A touch
     * reaches the listeners that are also mouse listeners as a press.</p>
     *
     * @param argEvent a {@link dtv.ui.touch.SwipeEvent} object.
     */
    public void fireEvent(SwipeEvent argEvent) {
        Component candidate = (Component) argEvent.getSource();
        if (!isSource(candidate, argEvent)) {
            return;
        }
        Component source = getSource(candidate);
        if (!(source instanceof ITouchReady)) {
            return;
        }
        List<ISwipeListener> listeners = ((ITouchReady) source).getSwipable().getSwipeListeners();
        ISwipeListener[] copy;
        synchronized (listeners) {
            copy = listeners.toArray(new ISwipeListener[0]);
        }
        for (ISwipeListener l : copy) {
            switch (argEvent.getSwipeEventType()) {
                case SwipeEvent.SWIPE:
                    l.swiped(argEvent);
                    break;
                case SwipeEvent.SWIPE_LEFT:
                    l.swipedLeft(argEvent);
                    break;
                case SwipeEvent.SWIPE_RIGHT:
                    l.swipedRight(argEvent);
                    break;
                case SwipeEvent.SWIPE_DOWN:
                    l.swipedDown(argEvent);
                    break;
                case SwipeEvent.SWIPE_UP:
                    l.swipedUp(argEvent);
                    break;
                case SwipeEvent.TOUCH:
                    if (l instanceof MouseListener) {
                        ((MouseListener) l).mousePressed(argEvent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * <p>Returns the registered components, in the order they were registered.</p>
     *
     * @return a {@link java.util.List} object.
     */
    public List<Component> getSources() {
        return Collections.unmodifiableList(sources_);
    }

    /**
     * <p>Returns the listener that turns the mouse events of a component into swipes.</p>
     *
     * @param argSource a {@link java.awt.Component} object.
     * @return a {@link java.awt.event.MouseAdapter} object.
     */
    protected MouseAdapter getMouseSwipeConvertor(Component argSource) {
        return swipeCreator_;
    }

    /**
     * <p>Returns the registered component an event of the candidate belongs to, or null.</p>
     *
     * @param argCandidate a {@link java.awt.Component} object.
     * @return a {@link java.awt.Component} object.
     */
    protected Component getSource(Component argCandidate) {
        return sources_.contains(argCandidate) ? argCandidate : null;
    }

    /**
     * <p>Tells whether an event of the candidate belongs to a registered component.</p>
     *
     * @param argCandidate a {@link java.awt.Component} object.
     * @param argEvent a {@link java.awt.event.MouseEvent} object.
     * @return a boolean.
     */
    protected boolean isSource(Component argCandidate, MouseEvent argEvent) {
        return sources_.contains(argCandidate);
    }
}
