/*
 * Checks how DtvButton follows an AbstractDtvAction: text and key-stroke text come from the
 * action, enabled state and name changes are tracked at once, always-caps upper-cases the text, a
 * click runs the action, a fixed key stroke overrides the action's, and DtvButton2 gets its own
 * delegate. Also checks that a painted button shows its icon and black pixels, and that firing the
 * action directly shows a press that is released later.
 */
package dtv.ui.swing;

import static org.junit.Assert.*;

import dtv.i18n.FormattableFactory;
import dtv.ui.LookInstalled;
import dtv.ui.action.AbstractDtvAction;
import dtv.ui.swing.plaf.DtvButtonUI2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class DtvButtonTest {

  @BeforeClass
  public static void installLook() {
    LookInstalled.install();
  }

  /** An action as the program builds one: a formattable name and a key stroke. */
  static class TestAction extends AbstractDtvAction {
    private static final long serialVersionUID = 1L;
    /**
     * Counts actionPerformed calls, read after a click.
     */
    int runs_;

    TestAction(String argName, KeyStroke argKeyStroke) {
      setActionName(FormattableFactory.getInstance().getSimpleFormattable(argName));
      setKeyStroke(argKeyStroke);
    }

    @Override
    public void actionPerformed(ActionEvent argE) {
      runs_++;
      // The base handling still runs after the count.
      super.actionPerformed(argE);
    }
  }

  /** J30, J37: the action gives text and key-stroke text, its enabled state and its name changes. */
  @Test
  public void actionDrivesButton() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      TestAction action = new TestAction("Save", KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
      DtvButton button = new DtvButton(action);
      assertEquals("Save", button.getText());
      // A plain F2 key stroke is shown as "F2".
      assertEquals("F2", button.getKeyStrokeText());
      assertTrue(button.isEnabled());
      action.setEnabled(false);
      assertFalse(button.isEnabled());
      action.setEnabled(true);
      assertTrue(button.isEnabled());
      action.setActionName(FormattableFactory.getInstance().getSimpleFormattable("Store"));
      assertEquals("Store", button.getText());
      button.setAlwaysCapsEnabled(true);
      // Always-caps upper-cases the shown text at once.
      assertEquals("STORE", button.getText());
      button.doClick();
      assertEquals(1, action.runs_);

      // A fixed key stroke wins over the action's.
      button.setFixedKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F9, InputEvent.CTRL_DOWN_MASK));
      // Ctrl with F9 is shown as "Ctrl+F9".
      assertEquals("Ctrl+F9", button.getKeyStrokeText());
      DtvButton2 button2 = new DtvButton2(action);
      assertTrue(button2.getUI() instanceof DtvButtonUI2);
      // The second button, built from the same action, shows "F2", so the fixed key stroke stays
      // with the first button.
      assertEquals("F2", button2.getKeyStrokeText());

      // Without an action a button is enabled only once something listens to it.
      DtvButton plain = new DtvButton();
      assertFalse(plain.isEnabled());
      plain.addActionListener(e -> { });
      // Adding any action listener enables the plain button.
      assertTrue(plain.isEnabled());
    });
  }

  /** J30: the icon and the text paint; the action fired elsewhere shows a press that is released. */
  @Test
  public void buttonPaintsIconAndShowsPress() throws Exception {
    TestAction action = new TestAction("Void", null);
    // A one-element array lets the lambda store the button and the wait loop read it outside.
    DtvButton[] button = new DtvButton[1];
    SwingUtilities.invokeAndWait(() -> {
      button[0] = new DtvButton(DtvButton.BTN_WINDOWS_LIKE_ID, action);
      BufferedImage red = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
      Graphics g = red.getGraphics();
      g.setColor(Color.RED);
      g.fillRect(0, 0, 20, 20);
      button[0].setIcon(new ImageIcon(red));
      button[0].setSize(200, 60);
      BufferedImage image = new BufferedImage(200, 60, BufferedImage.TYPE_INT_ARGB);
      button[0].paint(image.getGraphics());
      List<Integer> pixels = new ArrayList<Integer>();
      for (int pixel : image.getRGB(0, 0, 200, 60, null, 0, 200)) {
        pixels.add(pixel);
      }
      assertTrue(pixels.contains(Color.RED.getRGB()));
      // The icon gives red pixels; black pixels must come from the rest of the painted button.
      assertTrue(pixels.contains(Color.BLACK.getRGB()));

      // The action is fired directly, not through the button, yet the button must show as pressed.
      action.actionPerformed(new ActionEvent("keyboard", ActionEvent.ACTION_PERFORMED, "void"));
      assertTrue(button[0].getModel().isPressed());
    });
    // The release comes after invokeAndWait has returned, so the test polls for up to 2 seconds at
    // 20 ms steps.
    long end = System.currentTimeMillis() + 2000;
    while (button[0].getModel().isPressed() && System.currentTimeMillis() < end) {
      Thread.sleep(20);
    }
    assertFalse(button[0].getModel().isPressed());
  }
}
