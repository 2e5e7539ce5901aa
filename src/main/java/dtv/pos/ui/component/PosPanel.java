package dtv.pos.ui.component;

import dtv.ui.UIResourceManager;
import dtv.ui.touch.component.TouchReadyPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.RenderingHints;

public class PosPanel extends TouchReadyPanel {
    public static final String SMOKED_PROPERTY = "IsSmoked";
    public static final String SMOKED_BG_IMAGE_PROPERTY = "SmokedBackgroundImage";

    /**
     * Both flags are read once at class load. Later resource changes do not affect panels.
     */
    private static final boolean ANTIALIAS_FONTS = UIResourceManager.getInstance().getBoolean("_boolAntiAlias", true);

    private static final boolean FILTERED_SCALING = UIResourceManager.getInstance().getBoolean("_boolFilteredScaling",
        true);

    private static final long serialVersionUID = 1L;

    public PosPanel() {
        initUI();
    }

    public PosPanel(LayoutManager layout) {
        super(layout);
        initUI();
    }

    @Override
    public void paint(Graphics g) {
        // Hints go on the Graphics before children paint, so they apply to the whole subtree.
        if (g instanceof Graphics2D) {
            Graphics2D g2D = (Graphics2D) g;

            Object aliasHint = ANTIALIAS_FONTS ? RenderingHints.VALUE_ANTIALIAS_ON
                    : RenderingHints.VALUE_ANTIALIAS_OFF;

            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aliasHint);

            if (FILTERED_SCALING) {
                g2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                    RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            }
        }

        Object smoked = getClientProperty(SMOKED_PROPERTY);
        Object bg = getClientProperty(SMOKED_BG_IMAGE_PROPERTY);
        // Only for a Boolean true flag with an Image. The image is drawn at 0,0 in place of normal
        // painting, then a black overlay at alpha 128 of 255, about half, over it on this panel's
        // graphics, so the image itself is left unchanged. Children are not painted.
        if (smoked instanceof Boolean && ((Boolean) smoked).booleanValue() && bg instanceof Image) {
        	Image bgImage = (Image) bg;
        	g.drawImage(bgImage, 0, 0, null); 
        	g.setColor(new Color(0, 0, 0, 128));
        	g.fillRect(0, 0, bgImage.getWidth(null), bgImage.getHeight(null));
		} else {
        	super.paint(g);

        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super is called only on an actual change.
        if (this.isEnabled() != enabled) {
            super.setEnabled(enabled);
        }
    }

    /**
     * Called from both constructors, so subclass overrides run before their own field
     * initializers.
     */
    protected void initUI() {
        setFocusable(false);
        setOpaque(false);
    }
}
