package dtv.ui.swing;

import javax.swing.JScrollBar;

/**
 * Basic scroll bar
 * 
 */
public class DtvScrollBar extends JScrollBar {
    
    private static final long serialVersionUID = 1L;
    
    /** The class identifier for this class */
    public static final String UI_CLASS_ID = "DtvScrollBar";
    
    /**
     * Constructor
     * 
     * @param argOrientation the orientation of the scroll bar
     */
    public DtvScrollBar(int argOrientation) {
        super(argOrientation);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getUIClassID() {
        // Swing picks the UI delegate by this ID, so the look and feel must register one under
        // "DtvScrollBar".
        return UI_CLASS_ID;
    }
}
