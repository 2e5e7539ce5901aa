/*
 * Checks the component factory. Each public create method without parameters gives an object of
 * its declared type, and the wrapping methods use the components they are given. An unknown type
 * gives null with a log message. A command button's enabled state follows its action unless the
 * button is switched off by hand. All steps run on the Swing thread through invokeAndWait.
 */
package dtv.pos.ui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dtv.i18n.FormattableFactory;
import dtv.pos.ui.action.AbstractPosAction;
import dtv.ui.LookInstalled;

import java.awt.event.ActionEvent;
import java.io.StringWriter;
import java.lang.reflect.Method;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J35: the factory builds each component from the shipped component map; J30: its command
 * button is enabled with its action.
 */
public class PosComponentFactoryTest {

  @BeforeClass
  public static void installLook() {
    LookInstalled.install();
  }

  @Test
  public void everyCreateMethodGivesItsComponent() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      PosComponentFactory factory = PosComponentFactory.getInstance();
      try {
        for (Method m : PosComponentFactory.class.getMethods()) {
          // Reflection finds every public create method without parameters, inherited ones
          // included, so a new one is checked without any change to the test.
          if (m.getName().startsWith("create") && (m.getParameterCount() == 0)) {
            Object created = m.invoke(factory);
            // isInstance is false for null, so a create method that returns null also fails here.
            assertTrue(m.getName(), m.getReturnType().isInstance(created));
          }
        }
      } catch (ReflectiveOperationException ex) {
        // Rethrown as an error because the lambda given to invokeAndWait cannot throw checked
        // exceptions.
        throw new AssertionError(ex);
      }
      PosTextField field = factory.createTextField();
      assertTrue(factory.createFocusBar(field).getTextField() == field);
      JPanel content = new JPanel();
      assertTrue(factory.createWindow(content).getContentPane() == content);
      // An unknown type gives null, and the log tells why.
      StringWriter log = new StringWriter();
      // Captures this class's log4j output in memory. The appender is removed before the
      // assertion, so a failure does not leave it attached.
      WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
      Logger.getLogger(PosComponentFactory.class).addAppender(appender);
      assertNull(factory.createComponent("Nope"));
      Logger.getLogger(PosComponentFactory.class).removeAppender(appender);
      assertTrue(log.toString(), log.toString().contains("No class for key [Nope]"));
    });
  }

  @Test
  public void commandButtonFollowsItsAction() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      int[] performed = new int[1];
      AbstractPosAction action = new AbstractPosAction() {
        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent argE) {
          performed[0]++;
        }
      };
      action.setActionName(FormattableFactory.getInstance().getSimpleFormattable("Pay"));
      PosCommandButton button = PosComponentFactory.getInstance().createCommandButton(action);
      assertTrue(button.isEnabled());
      assertEquals("Pay", button.getText());
      button.doClick();
      assertEquals(1, performed[0]);

      action.setEnabled(false);
      assertFalse(button.isEnabled());
      action.setEnabled(true);
      assertTrue(button.isEnabled());
      // A button switched off stays off while its action goes off and on again.
      button.setEnabled(false);
      action.setEnabled(false);
      action.setEnabled(true);
      assertFalse(button.isEnabled());
      // Only switching the button itself back on restores it.
      button.setEnabled(true);
      assertTrue(button.isEnabled());

      PosCommandButton noAction = PosComponentFactory.getInstance().createCommandButton();
      noAction.setEnabled(true);
      // A button with no action stays disabled even when asked to enable.
      assertFalse(noAction.isEnabled());
    });
  }
}
