package dtv.pos.ui.component;

import dtv.pos.ui.plaf.component.PosComponentUIType;

/**
 * Represents pretty label (specialized JLabel) that wraps text when its text exceeds the width of this component.
 * 
 */
public class PosWrappingLabel extends PosPrettyLabel {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * {@inheritDoc}
     * 
     * @see javax.swing.JComponent#getUIClassID()
     */
    public String getUIClassID() {
        // This key selects the wrapping label delegate instead of the pretty label's.
        return PosComponentUIType.WRAPPING_LABEL.toString();
    }
}
