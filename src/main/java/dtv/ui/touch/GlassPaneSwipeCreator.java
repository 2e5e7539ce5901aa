package dtv.ui.touch;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * <p>GlassPaneSwipeCreator class.</p>
 *
 */
class GlassPaneSwipeCreator extends MouseSwipeCreator {

    private final Component c_;

    /**
     * <p>Constructor for GlassPaneSwipeCreator.</p>
     *
     * @param argSource a {@link dtv.ui.touch.SwipeFactory} object.
     * @param argC a {@link java.awt.Component} object.
     */
    public GlassPaneSwipeCreator(SwipeFactory argSource, Component argC) {
        super(argSource, PIXELS_TO_CONSIDER_SWIPE);
        // Fails at construction, so the ancestry checks in the handlers never receive a null
        // target.
        if (argC == null) {
            throw new NullPointerException();
        }
        c_ = argC;
    }

    /** {@inheritDoc} */
    @Override
    public void mouseDragged(MouseEvent e) {
        // Only events from c_ itself, its ancestors or its descendants reach the swipe logic.
        // Events from unrelated components never change this creator's drag state.
        Component source = (Component) e.getSource();
        if (SwingUtilities.isDescendingFrom(c_, source) || SwingUtilities.isDescendingFrom(source, c_)) {
            super.mouseDragged(e);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void mousePressed(MouseEvent e) {
        Component source = (Component) e.getSource();
        if (SwingUtilities.isDescendingFrom(c_, source) || SwingUtilities.isDescendingFrom(source, c_)) {
            super.mousePressed(e);
            // The press is also a touch, which the touch actions of the source listen for.
            touch(e);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void mouseReleased(MouseEvent e) {
        Component source = (Component) e.getSource();
        if (SwingUtilities.isDescendingFrom(c_, source) || SwingUtilities.isDescendingFrom(source, c_)) {
            super.mouseReleased(e);
        }
    }
}
