package dtv.ui.swing;

import static dtv.pos.ui.component.PosTextFieldTest.focus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dtv.ui.LookInstalled;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** A searchable combo box: focus opens the popup, typing selects, leaving commits (J18). */
public class DtvComboBoxTest {

  @BeforeClass
  public static void look() {
    LookInstalled.install();
  }

  @Test
  public void typingSelectsTheFirstMatchAndLeavingCommits() throws Exception {
    JFrame frame = new JFrame();
    JTextField next = new JTextField(8);
    List<String> actions = new ArrayList<>();
    DtvComboBox<?>[] boxes = new DtvComboBox<?>[1];
    SwingUtilities.invokeAndWait(() -> boxes[0] = new DtvComboBox<>(new String[] {"Apple", "Banana", "Cherry"}));
    DtvComboBox<?> box = boxes[0];
    Component editor = box.getEditor().getEditorComponent();
    SwingUtilities.invokeAndWait(() -> {
      box.addActionListener(e -> actions.add(e.getActionCommand() + " " + box.getSelectedItem()));
      frame.setLayout(new FlowLayout());
      frame.add(box);
      frame.add(next);
      frame.pack();
      frame.setVisible(true);
    });
    focus(editor);
    SwingUtilities.invokeAndWait(() -> {
      assertTrue(box.isPopupVisible());
      editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'b'));
      assertEquals("Banana", box.getSelectedItem());
      assertEquals("Banana", ((JTextField) editor).getText());
    });
    focus(next);
    SwingUtilities.invokeAndWait(() -> {
      assertFalse(box.isPopupVisible());
      assertEquals("comboBoxEdited Banana", actions.get(actions.size() - 1));
      frame.dispose();
    });
  }
}
