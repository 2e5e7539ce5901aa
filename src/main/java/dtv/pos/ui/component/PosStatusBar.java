package dtv.pos.ui.component;

import dtv.ui.UIResourceManager;
import dtv.util.ImageUtils;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * The status bar
 */

public class PosStatusBar extends JPanel {

    private static final long serialVersionUID = 1L;
    /**
     * The resource key is looked up once, when the class is initialized. Later resource changes do
     * not affect existing or new bars.
     */
    private static final String IMG_BACKGROUND = UIResourceManager.getInstance()
        .getString("_imageStatusBarBackground");

    private Image backGroundImage_;

    /**
     * Instantiates a new pos status bar.
     */
    public PosStatusBar() {
        super();
        initUI();
    }

    /*
     * (non-Javadoc)
     * @see java.awt.Component#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean argIsEnabled) {
        // The parent is called only on a real change, so setting the same enabled state again
        // triggers nothing.
        if (isEnabled() != argIsEnabled) {
            super.setEnabled(argIsEnabled);
        }
    }

    /**
     * Initializes the status background.
     */
    protected void initUI() {
        setFocusable(false);
        // The image is loaded once per instance during construction.
        backGroundImage_ = ImageUtils.getImage(IMG_BACKGROUND);
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    @Override
    protected void paintComponent(Graphics g) {
        // only paint if the image was loaded successfully
        if ((backGroundImage_ != null) && (backGroundImage_.getWidth(null) != -1)
            && (backGroundImage_.getHeight(null) != -1)) {
            // The image is stretched to the bar's full size. A width or height of -1 means the
            // size is not yet known, and nothing is drawn then. No background fill is done here.
            g.drawImage(backGroundImage_, 0, 0, getWidth(), getHeight(), null);
        }
    }
}
