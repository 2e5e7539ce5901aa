package dtv.pos.ui.component;

import dtv.ui.swing.DtvButton;

import java.awt.LayoutManager;
import java.util.Collection;

/**
 * A panel displaying a set of DtvButton objects.
 */
public class PosButtonView extends PosTransparentPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Sets the collection of button views.
     * 
     * @param buttons A collection of {@link DtvButton} objects
     */
    public void setButtons(Collection<DtvButton> buttons) {
        // A null collection throws here; only the array overload accepts null.
        setButtons(buttons.toArray(new DtvButton[buttons.size()]));
    }

    /**
     * Sets the array of button views.
     * 
     * @param buttons An array of {@link DtvButton} objects
     */
    public void setButtons(DtvButton[] buttons) {
        // Old buttons are always removed, so a null or empty array leaves the panel empty.
        removeAll();

        if (buttons != null && buttons.length > 0) {
            for (DtvButton button : buttons) {
                add(button);
            }
        }

        // Lays out the new children before the repaint draws them.
        validate();
        repaint();
    }

    @Override
    public void setLayout(LayoutManager argMgr) {
        super.setLayout(argMgr);
    }
}
