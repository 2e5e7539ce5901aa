package dtv.ui.touch;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * <p>Scrolls the viewport around a component when the component is dragged up or down, as a finger
 * would move a list.</p>
 *
 */
public class SwipeScrollHandler extends MouseAdapter {

    /**
     * <p>Makes vertical drags on a component scroll the viewport it sits in.</p>
     *
     * @param argComponent the dragged component.
     * @param argPixels how far the mouse must move up or down before scrolling starts.
     * @return the handler, listening to the component.
     */
    public static SwipeScrollHandler createSwipeScrollingFor(JComponent argComponent, int argPixels) {
        SwipeScrollHandler handler = new SwipeScrollHandler(argComponent, argPixels);
        argComponent.addMouseListener(handler);
        argComponent.addMouseMotionListener(handler);
        return handler;
    }

    private final JComponent c_;
    private final int pixels_;
    /** Press point and view position at the press, in viewport coordinates. */
    private int pressY_;
    private int startViewY_;
    private boolean scrolling_;

    private SwipeScrollHandler(JComponent argComponent, int argPixels) {
        c_ = argComponent;
        pixels_ = argPixels;
    }

    /**
     * <p>Tells whether the current or last gesture scrolled; a press clears it.</p>
     *
     * @return a boolean.
     */
    public boolean isScrolling() {
        return scrolling_;
    }

    /** {@inheritDoc} */
    @Override
    public void mousePressed(MouseEvent argEvent) {
        scrolling_ = false;
        JViewport viewport = getViewport();
        if (viewport != null) {
            pressY_ = SwingUtilities.convertPoint(argEvent.getComponent(), argEvent.getPoint(), viewport).y;
            startViewY_ = viewport.getViewPosition().y;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void mouseDragged(MouseEvent argEvent) {
        // The point is taken in viewport coordinates, which do not move while the view scrolls.
        JViewport viewport = getViewport();
        if (viewport == null || Boolean.TRUE.equals(c_.getClientProperty("SWIPE_SCROLLING_DISABLED"))) {
            return;
        }
        int dy = SwingUtilities.convertPoint(argEvent.getComponent(), argEvent.getPoint(), viewport).y - pressY_;
        if (scrolling_ || Math.abs(dy) > pixels_) {
            scrolling_ = true;
            Point p = viewport.getViewPosition();
            int max = Math.max(0, viewport.getViewSize().height - viewport.getExtentSize().height);
            p.y = Math.max(0, Math.min(max, startViewY_ - dy));
            viewport.setViewPosition(p);
        }
    }

    private JViewport getViewport() {
        return (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, c_);
    }
}
