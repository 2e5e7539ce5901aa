package dtv.pos.ui.component;

import dtv.pos.ui.UIPaint;
import dtv.util.MutableString;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * Solid label is an extension of the PrettyLabel but uses the SOLID UIPaint.
 */

public class PosSolidLabel extends PosPrettyLabel {

    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new solid label.
     */
    public PosSolidLabel() {
        super();
    }

    /**
     * Instantiates a new solid label
     * @param icon The icon to be displayed. 
     */
    public PosSolidLabel(ImageIcon icon) {
        super(icon);
    }

    /**
     * Instantiates a new solid label.
     * @param text. The text to be displayed.
     */
    public PosSolidLabel(MutableString text) {
        super(text);
    }

    /**
     * Set the ui paint type to Solid
     * @see dtv.pos.ui.component.PosPrettyLabel#initUI()
     */
    @Override
    protected void initUI() {
        super.initUI();
        // This runs after the parent's initUI, so SOLID replaces any paint set there. Because
        // setUIPaint compares by reference, it does nothing if SOLID is already set. The centered
        // alignment replaces the parent's LEADING, while the text positions keep the parent's
        // values.
        setUIPaint(UIPaint.SOLID);
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
    }
}
