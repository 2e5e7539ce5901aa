package dtv.ui.touch;

import java.awt.event.MouseAdapter;

/**
 * <p>SwipeAdapter class.</p>
 *
 */
public abstract class SwipeAdapter extends MouseAdapter implements ISwipeListener {

    /** {@inheritDoc} */
    @Override
    public void swiped(SwipeEvent argEvent) {
    }

    /** {@inheritDoc} */
    @Override
    public void swipedDown(SwipeEvent argEvent) {
    }

    /** {@inheritDoc} */
    @Override
    public void swipedLeft(SwipeEvent argEvent) {
    }

    /** {@inheritDoc} */
    @Override
    public void swipedRight(SwipeEvent argEvent) {
    }

    /** {@inheritDoc} */
    @Override
    public void swipedUp(SwipeEvent argEvent) {
    }
}
