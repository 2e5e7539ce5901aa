/*
 * Installs the look and feel for PosFormView components. It accepts only a PosFormView, gives it a
 * BorderLayout, and keeps the current form panel in the center by swapping panels whenever a
 * formChanged property event arrives. Its property keys map generic names such as shape, paint and
 * border to the PosFormView-prefixed UIManager keys, on top of the keys the superclass installs.
 */
package dtv.pos.ui.plaf.component;

import dtv.pos.ui.component.PosFormPanel;
import dtv.pos.ui.component.PosFormView;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * UI for {@link PosFormView}s.
 */
public class PosFormViewUI extends PosPrettyPanelUI {
    /**
     * Returns an instance of this look and feel for the component.
     * 
     * @param c
     *            the component.
     * @return an instance of this look and feel for the component.
     */
    public static ComponentUI createUI(JComponent c) {
        // A new UI object is made for every component, so views share no UI state.
        return new PosFormViewUI();
    }

    /*
     * @see javax.swing.plaf.basic.BasicPanelUI#installUI(javax.swing.JComponent)
     */
    @Override
    public void installUI( JComponent c ) {
        // The type is checked before super.installUI, so a wrong component fails with an Error
        // before any defaults or listeners are installed.
        if (!(c instanceof PosFormView)) {
            throw new Error(new StringBuilder().append(PosFormViewUI.class).append(
                    " requires a component of type [").append(PosFormView.class).append("]!")
                    .toString());
        }
        super.installUI(c);
        // The layout is set after the superclass install, and propertyChange relies on it to place
        // form panels with the CENTER constraint.
        c.setLayout(new BorderLayout());
    }

    @Override
    public void propertyChange( PropertyChangeEvent event ) {
        String propertyName = event.getPropertyName();
        PosFormView view = (PosFormView) event.getSource();
        if (propertyName == PosFormViewConstants.FORM_CHANGED_PROPERTY) {
            PosFormPanel oldForm = (PosFormPanel) event.getOldValue();
            PosFormPanel newForm = (PosFormPanel) event.getNewValue();
            // Either value may be null, in which case that side is skipped. The old panel is
            // removed before the new one is added, so only one form occupies the center.
            if (oldForm != null) {
                view.remove(oldForm);
            }
            if (newForm != null) {
                view.add(newForm, BorderLayout.CENTER);
            }
        } else {
            super.propertyChange(event);
        }
    }

    /*
     * @see dtv.pos.ui.plaf.component.PosPrettyPanelUI#installPropertyKeys()
     */
    @Override
    protected void installPropertyKeys() {
        // The superclass keys are installed first, and the lines below then bind each generic name
        // to its PosFormViewConstants key.
        super.installPropertyKeys();
        getProperties().setPropertyKey("shape", PosFormViewConstants.SHAPE);
        getProperties().setPropertyKey("paint", PosFormViewConstants.PAINT);
        getProperties().setPropertyKey("background",
                PosFormViewConstants.BACKGROUND_COLOR);
        getProperties().setPropertyKey("highlight",
                PosFormViewConstants.HIGHLIGHT_COLOR);
        getProperties().setPropertyKey("disabledBackground",
                PosFormViewConstants.DISABLED_BACKGROUND_COLOR);
        getProperties().setPropertyKey("disabledHighlight",
                PosFormViewConstants.DISABLED_HIGHLIGHT_COLOR);
        getProperties().setPropertyKey("border",
                PosFormViewConstants.BORDER);
        getProperties().setPropertyKey("isDisplayedWhenDisabled",
                PosFormViewConstants.IS_DISPLAYED_WHEN_DISABLED);
    }
}
