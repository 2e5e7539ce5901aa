package dtv.pos.ui.component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * A table cell editor.
 */
public class PosCellEditor extends DefaultCellEditor {
    private static final long serialVersionUID = 1L;
    private static final Logger logger_ = Logger.getLogger(PosCellEditor.class);

    /**
     * Creates a new <code>PosCellEditor</code>.
     * 
     * @param checkBox
     */
    public PosCellEditor(JCheckBox checkBox) {
        super(checkBox);
    }

    /**
     * Creates a new <code>PosCellEditor</code>.
     * 
     * @param comboBox
     */
    public PosCellEditor(JComboBox comboBox) {
        super(comboBox);
    }

    /**
     * Creates a new <code>PosCellEditor</code>.
     * 
     * @param textField
     */
    public PosCellEditor(JTextField textField) {
        super(textField);
        if (textField instanceof JFormattedTextField) {
            // A formatted field takes and gives the cell's value, not its text.
            final JFormattedTextField field = (JFormattedTextField) textField;
            // Enter and Tab reach the field's and the table's keys, so Enter commits the edit, and
            // are not the focus traversal keys that the theme gives a text field.
            field.setFocusTraversalKeysEnabled(false);
            delegate = new EditorDelegate() {
                private static final long serialVersionUID = 1L;

                @Override
                public void setValue(Object value) {
                    field.setValue(value);
                }

                @Override
                public Object getCellEditorValue() {
                    return field.getValue();
                }
            };
        }
    }

    /**
     * Associates a new <code>CellChangeListener</code> with the cell editor.
     * 
     * @param l the <code>CellChangeListener</code> listener to associate with the editor.
     */
    public void addCellChangeListener(CellChangeListener l) {

        // Each editor type reports edits through a different source. Text fields report through
        // their document, combo boxes through action events and check boxes through change events.
        // CellChangeListener implements all three listener types.
        if (editorComponent instanceof JTextField) {
            JTextField field = (JTextField) editorComponent;
            field.getDocument().addDocumentListener(l);
        } else if (editorComponent instanceof JComboBox) {
            JComboBox box = (JComboBox) editorComponent;
            box.addActionListener(l);
        } else if (editorComponent instanceof JCheckBox) {
            JCheckBox box = (JCheckBox) editorComponent;
            box.addChangeListener(l);
        } else {
            // For any other component, or none, no listener is attached and only a warning is
            // logged.
            logger_.warn("NOT IMPLEMENTED FOR EDITOR COMPONENT "
                    + (editorComponent == null ? null : editorComponent.getClass().getName()));
        }
    }

    /**
     * Removes a <code>CellChangeListener</code> associated with editor.
     * 
     * @param l the <code>CellChangeListener</code> listener to remove from the editor.
     */
    public void removeCellChangeListener(CellChangeListener l) {
        // Must mirror addCellChangeListener: the listener is removed from the same kind of source
        // it was added to.
        if (editorComponent instanceof JTextField) {
            JTextField field = (JTextField) editorComponent;
            field.getDocument().removeDocumentListener(l);
        } else if (editorComponent instanceof JComboBox) {
            JComboBox box = (JComboBox) editorComponent;
            box.removeActionListener(l);
        } else if (editorComponent instanceof JCheckBox) {
            JCheckBox box = (JCheckBox) editorComponent;
            box.removeChangeListener(l);
        } else {
            // Nothing was attached for these editors, so nothing is removed.
            logger_.warn("NOT IMPLEMENTED FOR EDITOR COMPONENT "
                    + (editorComponent == null ? null : editorComponent.getClass().getName()));
        }
    }
}
