/*
 * Swipe factory for glass-pane use, where a component matches a source when either one contains
 * the other, not only when they are the same.
 */
package dtv.ui.touch;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * <p>GlassPaneSwipeSource class.</p>
 *
 */
public class GlassPaneSwipeSource extends SwipeFactory {

    private Map<Component, GlassPaneSwipeCreator> swipeCreators_ = new HashMap<>();

    /** {@inheritDoc} */
    @Override
    protected MouseAdapter getMouseSwipeConvertor(Component c) {
        // Caches one creator per component, so repeated lookups return the same listener.
        return swipeCreators_.computeIfAbsent(c, k -> new GlassPaneSwipeCreator(this, k));
    }

    /** {@inheritDoc} */
    @Override
    protected Component getSource(Component candidate) {
        // The first registered source related by containment in either direction wins; null if
        // none is.
        for (Component c : getSources()) {
            if (SwingUtilities.isDescendingFrom(c, candidate) || SwingUtilities.isDescendingFrom(candidate, c)) {
                return c;
            }
        }
        return null;
    }

    /** {@inheritDoc} */
    @Override
    protected boolean isSource(Component candidate, MouseEvent e) {
        for (Component c : getSources()) {
            if (SwingUtilities.isDescendingFrom(candidate, c)) {
                return true;
            } else {
                // For an unrelated candidate, the event point is converted to this source's
                // coordinates. The first visible source containing it, edges inclusive, decides
                // the result: true only if that source lies inside the candidate.
                MouseEvent ce = SwingUtilities.convertMouseEvent((Component) e.getSource(), e, c);
                if ((ce.getX() >= 0 && ce.getX() <= c.getWidth()) &&
                    (ce.getY() >= 0 && ce.getY() <= c.getHeight()) && c.isVisible()) {
                    return SwingUtilities.isDescendingFrom(c, candidate);
                }
            }
        }
        return false;
    }

}
