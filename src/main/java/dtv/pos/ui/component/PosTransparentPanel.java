package dtv.pos.ui.component;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;

/**
 * Represents a POS panel that is transparent and has an empty border.
 */
public class PosTransparentPanel extends PosPanel {

    /* Start serial ID */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a default transparent panel.
     */
    public PosTransparentPanel() {
        super();
    }

    /**
     * Instantiate an instance of this panel with the provided LayoutManager
     *
     * @param layout The {@code LayoutManager} to be used by this panel.
     */
    public PosTransparentPanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * {@inheritDoc}
     *
     * @see PosPanel#initUI()
     */
    @Override
    protected void initUI() {
        super.initUI();
        // Runs after super.initUI(), so these settings override whatever the base panel applied.
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder());
    }
}
