/*
 * Builds a one-column table whose only column is replaced by a money PosTableColumn, then checks
 * the rendered text, the editor's text and the value written back to the model. The shared frame
 * and the event-thread, focus and typing helpers come from PosTextFieldTest, whose class rule this
 * class reuses.
 */
package dtv.pos.ui.component;

import static dtv.pos.ui.component.PosTextFieldTest.focus;
import static dtv.pos.ui.component.PosTextFieldTest.onEdt;
import static dtv.pos.ui.component.PosTextFieldTest.show;
import static dtv.pos.ui.component.PosTextFieldTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dtv.i18n.FormattableFactory;
import dtv.i18n.FormatterType;
import dtv.pos.ui.text.TextFieldInputType;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

/**
 * A money column of a table (J16): shown through its formatter, edited in a text field that takes
 * the cell's value, with cell-change listeners hearing each key.
 */
public class PosTableColumnTest {

  @ClassRule
  public static final TestRule FRAME = PosTextFieldTest.FRAME;

  @Test
  public void j16MoneyColumnShowsAndEditsItsValue() throws Exception {
    DefaultTableModel model = new DefaultTableModel(new Object[][] {{5}}, new Object[] {"a"});
    JTable table = onEdt(() -> {
      JTable t = new JTable(model);
      // With automatic column creation off, a structure change of the model cannot rebuild the
      // columns and drop the PosTableColumn added below.
      t.setAutoCreateColumnsFromModel(false);
      t.removeColumn(t.getColumnModel().getColumn(0));
      t.addColumn(new PosTableColumn(0, 100, FormattableFactory.getInstance().getSimpleFormattable("Amount"),
          true, null, FormatterType.MONEY, TextFieldInputType.MONEY));
      return t;
    });
    show(table, table);
    // The model holds the Integer 5, and the money renderer shows it as "$5.00".
    assertEquals("$5.00", onEdt(() -> ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0)).getText()));

    int[] changes = new int[1];
    ((PosCellEditor) table.getColumnModel().getColumn(0).getCellEditor()).addCellChangeListener(new CellChangeListener() {
      @Override
      public void changed() {
        changes[0]++;
      }
    });
    PosTextField field = onEdt(() -> {
      table.editCellAt(0, 0);
      return (PosTextField) table.getEditorComponent();
    });
    focus(field);
    assertEquals("5.00", onEdt(field::getText));
    // END puts the caret after "5.00", so the typed 0 goes at the end of the text.
    SwingUtilities.invokeAndWait(() -> field.dispatchEvent(
        new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED)));
    // Counting starts here, so only the changes caused by typing are checked.
    int before = changes[0];
    // As in the cents entry of PosTextFieldTest, appending 0 to 5.00 gives 50.00. The newline ends
    // the edit and writes the value to the model.
    type("0\n");
    assertTrue(changes[0] > before);
    assertEquals(new BigDecimal("50.00"), model.getValueAt(0, 0));
    assertEquals("$50.00", onEdt(() -> ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0)).getText()));
  }
}
