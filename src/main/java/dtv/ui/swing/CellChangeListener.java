package dtv.ui.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Provides a convenient implementation of listeners used by cell editors.
 */
public class CellChangeListener implements DocumentListener, ChangeListener, ActionListener {
   /*
    * (non-Javadoc)
    * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
    */
   public void actionPerformed(ActionEvent event) {
      // Combo box actions and check box state changes carry no text, so only changed() is called
      // and textChanged() is skipped.
      changed();
   }

   /**
    * Called whenever a change has occurred to a data control.
    */
   public void changed() {
   }

   /*
    * (non-Javadoc)
    * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
    */
   public void changedUpdate(DocumentEvent event) {
      // textChanged() runs before changed(), so an override of changed() can rely on anything a
      // textChanged() override recorded for this same edit.
      textChanged(event);
      changed();
   }

   /*
    * (non-Javadoc)
    * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
    */
   public void insertUpdate(DocumentEvent event) {
      textChanged(event);
      changed();
   }

   /*
    * (non-Javadoc)
    * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
    */
   public void removeUpdate(DocumentEvent event) {
      textChanged(event);
      changed();
   }

   /*
    * (non-Javadoc)
    * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
    */
   public void stateChanged(ChangeEvent event) {
      changed();
   }

   /**
    * Called whenever the text of a text-based component has changed.
    * @param event the document event.
    */
   public void textChanged(DocumentEvent event) {
   }
}
