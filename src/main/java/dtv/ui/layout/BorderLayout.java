/*
 * Extends the standard AWT border layout so that, once margins are set, each layout pass on a
 * JPanel first replaces its border with an empty border of those margins.
 */
package dtv.ui.layout;

import java.awt.Container;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class BorderLayout extends java.awt.BorderLayout {
    private Insets insets_ = null;

    private static final long serialVersionUID = 1L; 

    @Override
    public void layoutContainer(Container argTarget) {
        if (argTarget instanceof JPanel && insets_ != null) {
            ((JPanel)argTarget).setBorder(BorderFactory.createEmptyBorder(
                    insets_.top,
                    insets_.left,
                    insets_.bottom,
                    insets_.right));
        }
        
        // Runs after the border is set, so the superclass reads the new insets when placing
        // children.
        super.layoutContainer(argTarget);
    }

    public void setMargins(Insets margins) {
        insets_ = margins;
    }
}
