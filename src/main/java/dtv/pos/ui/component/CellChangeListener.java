/*
 * Adapter that sends document, change and action events into one changed() hook for subclasses to
 * override. Each document event first goes to textChanged with the event, so a subclass can
 * inspect the text edit before the general hook runs.
 */
package dtv.pos.ui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CellChangeListener implements DocumentListener, ChangeListener, ActionListener {
    public CellChangeListener() {
        super();
    }

    public void actionPerformed(ActionEvent actionEvent) {
        changed();
    }

    /**
     * Does nothing here; each listener callback ends by calling it.
     */
    public void changed() {
    }

    public void changedUpdate(DocumentEvent documentEvent) {
        textChanged(documentEvent);
        changed();
    }

    public void insertUpdate(DocumentEvent documentEvent) {
        textChanged(documentEvent);
        changed();
    }

    public void removeUpdate(DocumentEvent documentEvent) {
        textChanged(documentEvent);
        changed();
    }

    public void stateChanged(ChangeEvent changeEvent) {
        changed();
    }

    public void textChanged(DocumentEvent documentEvent) {
    }
}
