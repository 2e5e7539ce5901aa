/*
 * Tests a combo box built from an item array by driving it the way a user does: the box is shown
 * in a frame next to a plain text field, and focus moves between them. Key events are dispatched
 * straight to the box's editor. Each step runs inside invokeAndWait, so state is read only after
 * the queued Swing work has run. A second test paints a box that is not editable into an
 * off-screen image to check the red required background, and to check that a box whose property
 * set is null still paints.
 */
package dtv.ui.swing;

import static dtv.pos.ui.component.PosTextFieldTest.focus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dtv.ui.ComponentPropertySet;
import dtv.ui.LookInstalled;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** A searchable combo box: focus opens the popup, typing selects, leaving commits (J18). */
public class DtvComboBoxTest {

  /**
   * The look is installed once for the whole class, before any box is built.
   */
  @BeforeClass
  public static void look() {
    LookInstalled.install();
  }

  @Test
  public void typingSelectsTheFirstMatchAndLeavingCommits() throws Exception {
    JFrame frame = new JFrame();
    JTextField next = new JTextField(8);
    List<String> actions = new ArrayList<>();
    // A one-element array lets the lambda running on the event thread hand the new box back to the
    // test thread, since a lambda cannot assign a local variable.
    DtvComboBox<?>[] boxes = new DtvComboBox<?>[1];
    SwingUtilities.invokeAndWait(() -> boxes[0] = new DtvComboBox<>(new String[] {"Apple", "Banana", "Cherry"}));
    DtvComboBox<?> box = boxes[0];
    // Focus and typed keys go to the editor component; the box itself is only queried.
    Component editor = box.getEditor().getEditorComponent();
    SwingUtilities.invokeAndWait(() -> {
      // Each action is recorded as "command selectedItem", so the last entry shows what the box
      // committed, for example "comboBoxEdited Banana".
      box.addActionListener(e -> actions.add(e.getActionCommand() + " " + box.getSelectedItem()));
      frame.setLayout(new FlowLayout());
      frame.add(box);
      frame.add(next);
      frame.pack();
      frame.setVisible(true);
    });
    // Focus is moved outside invokeAndWait, and the checks that depend on it run in a later
    // event-thread task.
    focus(editor);
    SwingUtilities.invokeAndWait(() -> {
      assertTrue(box.isPopupVisible());
      // A KEY_TYPED event with VK_UNDEFINED carries the character; 'b' matches only "Banana" of
      // the three items.
      editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'b'));
      assertEquals("Banana", box.getSelectedItem());
      assertEquals("Banana", ((JTextField) editor).getText());
    });
    // Leaving the box for the next field is what should close the popup and fire the edit action
    // checked below.
    focus(next);
    SwingUtilities.invokeAndWait(() -> {
      assertFalse(box.isPopupVisible());
      // Only the last recorded action is checked, since typing may already have fired others.
      assertEquals("comboBoxEdited Banana", actions.get(actions.size() - 1));
      frame.dispose();
    });
  }

  @Test
  public void boxThatIsNotEditablePaints() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      DtvComboBox<String> box = new DtvComboBox<>(new String[] {"Apple"});
      box.setEditable(false);
      box.setRequired(true);
      assertEquals(Color.RED.getRGB(), paint(box).getRGB(1, 1));
      // A box without a property set leaves its background to the base UI.
      DtvComboBox<String> bare = new DtvComboBox<String>(new String[] {"Apple"}) {
        @Override
        public ComponentPropertySet getPropertySet() {
          return null;
        }
      };
      bare.setEditable(false);
      // There is no assertion here: the step passes as long as painting with a null property set
      // does not throw.
      paint(bare);
    });
  }

  /**
   * A component that was never laid out has zero size, so the component is sized to the 120x30
   * image before it paints into it.
   */
  private static BufferedImage paint(Component argBox) {
    argBox.setSize(120, 30);
    BufferedImage img = new BufferedImage(120, 30, BufferedImage.TYPE_INT_RGB);
    argBox.paint(img.getGraphics());
    return img;
  }
}
