/*
 * Builds a PosFrame, a title bar, a titled instruction panel and a form view on the event thread,
 * paints each at a fixed size and finds its labels by text to check what it shows and where.
 * Several MutableStrings are changed after they are set, which checks that the components follow
 * later changes.
 */
package dtv.pos.ui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dtv.pos.ui.plaf.component.PosTitledInstructionPanelUI.BreadCrumb;
import dtv.ui.LookInstalled;
import dtv.util.MutableString;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J33: the screen's frame, title bar, titled instruction panel and form view show what is set on
 * them.
 */
public class PosTitledInstructionPanelTest {

  @BeforeClass
  public static void installLook() {
    // Installed once, before any test builds a component.
    LookInstalled.install();
  }

  /** The showing label with the text inside the container, or null. */
  static JLabel label(Container argParent, String argText) {
    for (Component c : argParent.getComponents()) {
      // A width above zero separates a laid-out label from one that holds the text but was never
      // given a size.
      if ((c instanceof JLabel) && argText.equals(((JLabel) c).getText()) && (c.getWidth() > 0)) {
        return (JLabel) c;
      }
      // Every container, labels included, is searched depth first, so labels inside nested panels
      // are found.
      if (c instanceof Container) {
        JLabel found = label((Container) c, argText);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void frameTitleBarPanelAndFormShowTheirParts() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      MutableString sale = new MutableString("Sale");
      PosFrame frame = new PosFrame(sale);
      assertEquals("Sale", frame.getTitle());
      // The frame title follows a change made after construction.
      sale.setValue("Return");
      assertEquals("Return", frame.getTitle());
      frame.dispose();

      PosComponentFactory factory = PosComponentFactory.getInstance();
      PosTitleBar bar = factory.createTitleBar();
      bar.setTitle(new MutableString("Register 1"));
      bar.setText1(new MutableString("Ann"));
      bar.setText2(new MutableString("12:00"));
      // After painting at 600 by 40 the labels have sizes and positions, which the x comparisons
      // below read.
      PosPrettyPaintTest.paint(bar, 600, 40);
      // Title at the left, text 1 in the middle, text 2 at the right.
      assertTrue(label(bar, "Register 1").getX() < label(bar, "Ann").getX());
      assertTrue(label(bar, "Ann").getX() < label(bar, "12:00").getX());

      JPanel content = new JPanel();
      content.add(new JLabel("The content"));
      PosTitledInstructionPanel panel = new PosTitledInstructionPanel(content);
      panel.setTitle(new MutableString("Sale Item"));
      panel.setIcon(PosPrettyPaintTest.icon(java.awt.Color.GREEN, 24));
      MutableString instruction = new MutableString("Scan an item");
      panel.setInstruction(instruction);
      panel.setSecondaryInstruction(new MutableString("or enter the item ID"));
      panel.setBreadCrumbs(Arrays.asList(new BreadCrumb("Main"), new BreadCrumb("Sale")));
      // Changed after setInstruction, so the shown text checks that the panel follows the string.
      instruction.setValue("Scan the next item");
      PosPrettyPaintTest.paint(panel, 640, 480);
      // The title is found in upper case and carries the icon set above.
      assertNotNull(label(panel, "SALE ITEM").getIcon());
      JLabel shown = label(panel, "Scan the next item");
      // The secondary instruction starts at or to the right of the end of the primary one.
      assertTrue(label(panel, "or enter the item ID").getX() >= shown.getX() + shown.getWidth());
      // The two breadcrumbs are found as one label, joined by " > ".
      assertNotNull(label(panel, "Main > Sale"));
      JLabel inContent = label(panel, "The content");
      // Both points are converted into the panel's coordinates, so the content's top is compared
      // with the bottom of the instruction.
      assertTrue(SwingUtilities.convertPoint(inContent, 0, 0, panel).y
          >= SwingUtilities.convertPoint(shown, 0, shown.getHeight(), panel).y);

      PosFormPanel form = factory.createFormPanel();
      form.add(new JLabel("Field"));
      PosFormView view = factory.createFormView();
      view.setForm(form);
      PosPrettyPaintTest.paint(view, 300, 200);
      // A form set on the view is shown through it.
      assertNotNull(label(view, "Field"));
    });
  }

  @Test
  public void titleFollowsItsStringAndNullClearsTheInstructions() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      PosTitledInstructionPanel panel = new PosTitledInstructionPanel();
      MutableString title = new MutableString("Sale");
      panel.setTitle(title);
      panel.setInstruction(new MutableString("Scan an item"));
      panel.setSecondaryInstruction(new MutableString("or enter the item ID"));
      // Changed after setTitle, so the title is expected as "SALE: 2 ITEMS".
      title.setValue("Sale: 2 items");
      // Null instructions replace the earlier ones, so no label shows their old text.
      panel.setInstruction(null);
      panel.setSecondaryInstruction(null);
      PosPrettyPaintTest.paint(panel, 640, 480);
      assertNotNull(label(panel, "SALE: 2 ITEMS"));
      assertNull(label(panel, "Scan an item"));
      assertNull(label(panel, "or enter the item ID"));
    });
  }
}
