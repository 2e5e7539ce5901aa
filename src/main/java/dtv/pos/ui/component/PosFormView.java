package dtv.pos.ui.component;

import dtv.pos.ui.plaf.component.PosComponentUIType;

/**
 * 
 * 
 * Wrapper component for a {@link PosFormPanel} to allow for layout characteristics to be assigned to it when inserted into a container.
 */
public class PosFormView extends PosPrettyPanel {

    private static final long serialVersionUID = 1L;

    private PosFormPanel form_;

    public PosFormPanel getForm() {
        return form_;
    }

    @Override
	public String getUIClassID() {
        return PosComponentUIType.FORM_VIEW.toString();
    }

    public void setForm(PosFormPanel form) {
        PosFormPanel oldValue = getForm();

        // Identity check: setting the same form does nothing. Null gets no special case, so
        // clearing fires only once.
        if (form != oldValue) {
            form_ = form;
            firePropertyChange("formChanged", oldValue, form);
            validate();
            repaint();
        }
    }
}
