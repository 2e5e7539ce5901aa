package dtv.pos.ui.component;

import javax.swing.JComponent;

/**
 * Secondary titled instruction panel is the same as the parent
 * titled instruction but has a method so it can implement the
 * ISecondaryComponent interface.
 */
public class PosSecondaryTitledInstructionPanel extends PosTitledInstructionPanel implements ISecondaryComponent {

    private static final long serialVersionUID = -2773209612263842808L;

    /**
     * This is the name of the related primary component. It is null until set, and the setter
     * stores any value, including null, without checks.
     */
    private String primaryComponentName_;

    /**
     * Instantiates a new POS secondary titled instruction panel.
     */
    public PosSecondaryTitledInstructionPanel() {
        super();
    }

    /**
     * Instantiates a new POS secondary titled instruction panel.
     * @param argContent the content
     */
    public PosSecondaryTitledInstructionPanel(JComponent argContent) {
        super(argContent);
    }

    /* (non-Javadoc)
     * @see dtv.pos.ui.component.ISecondaryComponent#getPrimaryComponentName()
     */
    @Override
    public String getPrimaryComponentName() {
        return primaryComponentName_;
    }

    /* (non-Javadoc)
     * @see dtv.pos.ui.component.ISecondaryComponent#setPrimaryComponentName(java.lang.String)
     */
    @Override
    public void setPrimaryComponentName(String argName) {
        primaryComponentName_ = argName;
    }

}
