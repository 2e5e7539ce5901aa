/*
 * Wraps a touch-ready component in an ISwipable that keeps a synchronized listener list. It
 * forwards register and deregister to an injected swipe factory, passing the wrapped component
 * rather than the wrapper.
 */
package dtv.ui.touch;

import dtv.util.temp.InjectionHammer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * <p>
 * Wraps touch-ready components so they can register with the swipe factory and hold swipe listeners.
 * </p>
 *
 */
public class SwipableDecorator {
    public static <T extends Component & ITouchReady> ISwipable makeSwipable(T c) {
        return new Swipable<T>(c);
    }
    
    private static class Swipable<T extends Component & ITouchReady> implements ISwipable {

        /**
         * addSwipeListener also locks this list, so its check, removal and add act as one step.
         */
        private List<ISwipeListener> swipeListeners_ = Collections.synchronizedList(new ArrayList<ISwipeListener>());
        private final T c_;

        @Inject
        @Named("swipeFactory")
        private SwipeFactory _swipeFactory;

        public Swipable(T c) {
            // Fills _swipeFactory, which register and deregister depend on.
            InjectionHammer.forceAtInjectProcessing(this);
            this.c_ = c;
        }
        
        @Override
        public synchronized boolean addSwipeListener(ISwipeListener argSwipeListener) {
            synchronized (swipeListeners_) {
                // A listener already present is moved to the end, so each appears once, in the
                // order of its latest addition.
                if (swipeListeners_.contains(argSwipeListener)) {
                    swipeListeners_.remove(argSwipeListener);
                }
                return swipeListeners_.add(argSwipeListener);
            }
        }

        @Override
        public void deregister() {
            _swipeFactory.deregister(this.c_);
        }

        @Override
        public synchronized List<ISwipeListener> getSwipeListeners() {
            // Returns the live list; iterating it safely requires synchronizing on the list
            // itself.
            return swipeListeners_;
        }

        @Override
        public void register() {
            _swipeFactory.register(this.c_);
        }

        @Override
        public synchronized boolean removeSwipeListener(ISwipeListener argSwipeListener) {
            return getSwipeListeners().remove(argSwipeListener);
        }
    }
}
