package dtv.pos.ui.component;

import javax.swing.JWindow;

/**
 * Undecorated window counterpart of {@link PosFrame}: it carries the application icons and changes
 * its enabled state only on an actual change.
 */
public class PosWindow extends JWindow {

    private static final long serialVersionUID = 1L;

    public PosWindow() {
        this.initUI();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super is called only on an actual change.
        if (this.isEnabled() != enabled) {
            super.setEnabled(enabled);
        }
    }

    protected void initUI() {
        setIconImages(AppIconHelper.getIconImages());
    }
}
