package dtv.pos.ui.component;

import javax.swing.JWindow;

/**
 * Undecorated window counterpart of {@link PosFrame}: it carries the application icons.
 */
public class PosWindow extends JWindow {

    private static final long serialVersionUID = 1L;

    public PosWindow() {
        setIconImages(AppIconHelper.getIconImages());
    }
}
