package dtv.ui.swing;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Provides a cell editor that can register <code>CellChangeListener</code>s on its editor component.
 */
public class DtvCellEditor extends DefaultCellEditor {

   private static final long serialVersionUID = 1L;
   private static final Logger logger = Logger.getLogger(DtvCellEditor.class);

   /**
    * Instantiates a <code>DtvCellEditor</code> with the specified check box.
    * @param argChkBox the check box to use
    */
   public DtvCellEditor(JCheckBox argChkBox) {
      super(argChkBox);
   }

   /**
    * Instantiates a <code>DtvCellEditor</code> with the specified combo box.
    * @param argComboBox the combo box to use
    */
   public DtvCellEditor(JComboBox argComboBox) {
      super(argComboBox);

   }

   /**
    * Instantiates a <code>DtvCellEditor</code> with the specified text field.
    * @param argTxtField the text field to use
    */
   public DtvCellEditor(JTextField argTxtField) {
      super(argTxtField);
   }

   /**
    * The listener type matches the editor: text fields report document edits, combo boxes report
    * actions, and check boxes report state changes. Any other editor is only logged, and the
    * listener receives nothing.
    */
   public void addCellChangeListener(CellChangeListener argListener) {
      // The listener is attached to the document the text field holds now, not to the field.
      if (editorComponent instanceof JTextField) {
         ((JTextField)editorComponent).getDocument().addDocumentListener(argListener);
      } else if (editorComponent instanceof JComboBox) {
         ((JComboBox)editorComponent).addActionListener(argListener);
      } else if (editorComponent instanceof JCheckBox) {
         ((JCheckBox)editorComponent).addChangeListener(argListener);
      } else {
         logger.warn("NOT IMPLEMENTED FOR EDITOR COMPONENT "
               + (editorComponent == null ? null : editorComponent.getClass().getName()));
      }
   }

   /**
    * Mirrors the dispatch in addCellChangeListener() so that the same registration is undone.
    */
   public void removeCellChangeListener(CellChangeListener argListener) {
      if (editorComponent instanceof JTextField) {
         ((JTextField)editorComponent).getDocument().removeDocumentListener(argListener);
      } else if (editorComponent instanceof JComboBox) {
         ((JComboBox)editorComponent).removeActionListener(argListener);
      } else if (editorComponent instanceof JCheckBox) {
         ((JCheckBox)editorComponent).removeChangeListener(argListener);
      } else {
         logger.warn("NOT IMPLEMENTED FOR EDITOR COMPONENT "
               + (editorComponent == null ? null : editorComponent.getClass().getName()));
      }
   }

}
