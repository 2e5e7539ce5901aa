package dtv.pos.ui.component;

import dtv.pos.ui.UIPaint;

import java.awt.LayoutManager;

/**
 * 
 * 
 * <code>PosPlainPanel</code> is a PosPrettyPanel that has a solid flat paint.
 */
public class PosPlainPanel extends PosPrettyPanel {
    private static final long serialVersionUID = 1L;

    /** Constructor for PosPlainPanel. */
    public PosPlainPanel() {
        super();
    }

    /**
     * Constructor for PosPlainPanel.
     * @param layout LayoutManager
     */
    public PosPlainPanel(LayoutManager layout) {
        super(layout);
    }

    /** {@inheritDoc} */
    @Override
    protected void initUI() {
        // Keeps PosPanel's defaults, then switches to solid paint. This runs from the PosPanel
        // constructor, before this class's fields are set.
        super.initUI();
        this.setUIPaint(UIPaint.SOLID);
    }
}
