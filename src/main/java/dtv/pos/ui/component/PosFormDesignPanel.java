/*
 * PosFormPanel that differs only in reporting the FORM_DESIGN_PANEL UI class ID, so Swing installs
 * a different look-and-feel delegate for it.
 */
package dtv.pos.ui.component;

import dtv.pos.ui.plaf.component.PosComponentUIType;
import dtv.util.MutableString;

public class PosFormDesignPanel extends PosFormPanel {
    private static final long serialVersionUID = 1L;

    public PosFormDesignPanel() {
        super();
    }

    public PosFormDesignPanel(MutableString title) {
        super(title);
    }

    @Override
    public String getUIClassID() {
        return PosComponentUIType.FORM_DESIGN_PANEL.toString();
    }
}
