/*
 * Checks the custom UI manager after LookInstalled.install(): Dtv and Pos components get their own
 * delegates and paint visible pixels both before and after a switch to Metal, the resource manager
 * answers each value type from the shipped table, property sets let plain values beat UIResource
 * values and hand out copies, and text-directory strings update the labels bound to them. Tests
 * that touch Swing run on the event thread through invokeAndWait.
 */
package dtv.ui;

import static org.junit.Assert.*;

import dtv.pos.ui.component.PosLabel;
import dtv.pos.ui.component.PosPrettyLabel;
import dtv.pos.ui.component.PosTextField;
import dtv.pos.ui.component.PosTitledPanel;
import dtv.pos.ui.plaf.component.PosPrettyLabelUI;
import dtv.pos.ui.plaf.component.PosTextFieldUI;
import dtv.pos.ui.plaf.component.PosTitledInstructionPanelUI;
import dtv.ui.model.DtvListModel;
import dtv.ui.swing.DtvButton;
import dtv.ui.swing.DtvLabel;
import dtv.ui.swing.DtvList;
import dtv.ui.swing.DtvTextArea;
import dtv.ui.swing.plaf.DtvButtonUI;
import dtv.ui.swing.plaf.DtvListUI;
import dtv.ui.swing.plaf.DtvTextAreaUI;
import dtv.util.MutableString;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.MissingResourceException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.BeforeClass;
import org.junit.Test;

public class DtvUIManagerTest {

  @BeforeClass
  public static void installLook() {
    LookInstalled.install();
  }

  /** J1: each component gets the delegate of the definition and paints, also after a look change. */
  @Test
  public void installedDelegatesPaintAndSurviveLookChange() throws Exception {
    // invokeAndWait rethrows any failure inside the block wrapped in an InvocationTargetException,
    // so a failed assertion still fails the test.
    SwingUtilities.invokeAndWait(() -> {
      checkDelegates();
      try {
        // The second checkDelegates call after this switch proves the custom delegates survive a
        // look change.
        UIManager.setLookAndFeel(new MetalLookAndFeel());
      } catch (Exception ex) {
        // setLookAndFeel throws checked exceptions a Runnable cannot declare, so they are rethrown
        // as an assertion failure.
        throw new AssertionError(ex);
      }
      checkDelegates();
      PosTitledPanel titled = new PosTitledPanel(new JLabel("content"));
      assertTrue(titled.getUI() instanceof PosTitledInstructionPanelUI);
      // The content must sit inside the titled panel, directly or nested.
      assertTrue(SwingUtilities.isDescendingFrom(titled.getContent(), titled));
    });
  }

  /**
   * Builds one component of each kind with text, checks its delegate type and that it paints
   * something; it runs twice, so it builds fresh components each time.
   */
  private static void checkDelegates() {
    // The key uses the "id||property" form under which property sets are published to UIManager,
    // as the panel test below also shows.
    assertEquals(16, UIManager.get("ScrollPane||arrowsScrollBy"));
    DtvButton button = new DtvButton();
    button.setText("Pay");
    PosPrettyLabel label = new PosPrettyLabel();
    label.setText("Pay");
    PosTextField field = new PosTextField();
    field.setText("12");
    DtvTextArea area = new DtvTextArea();
    area.setText("note");
    DtvList<Object> list = new DtvList<Object>(new DtvListModel(new Object[] {"a", "b"}));
    assertTrue(button.getUI() instanceof DtvButtonUI);
    // Two buttons must not share one delegate instance.
    assertNotSame(button.getUI(), new DtvButton().getUI());
    assertTrue(label.getUI() instanceof PosPrettyLabelUI);
    assertTrue(field.getUI() instanceof PosTextFieldUI);
    assertTrue(area.getUI() instanceof DtvTextAreaUI);
    assertTrue(list.getUI() instanceof DtvListUI);
    for (JComponent c : new JComponent[] {button, label, field, area, list}) {
      // The simple class name is the failure message, so a blank component is named in the report.
      assertTrue(c.getClass().getSimpleName(), paintedPixels(c) > 0);
    }
  }

  /**
   * Paints the component at 120x40 into a transparent ARGB image and counts the pixels that are no
   * longer 0; zero means nothing was drawn.
   */
  private static int paintedPixels(JComponent argComponent) {
    argComponent.setSize(120, 40);
    // doLayout places any children before painting, since none has been shown on screen.
    argComponent.doLayout();
    BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    argComponent.paint(g);
    g.dispose();
    // getRGB fills 120 * 40 = 4800 ints with a row stride of 120; a pixel left at 0 is untouched
    // transparent background.
    return (int) Arrays.stream(image.getRGB(0, 0, 120, 40, null, 0, 120)).filter(p -> p != 0).count();
  }

  /** J2: every kind of value from the shipped table; an unknown key gives null, an image throws. */
  @Test
  public void resourcesAnswerEachKind() {
    // Expected values are those of the shipped resource table; keys are spelled as they stand
    // there.
    UIResourceManager r = UIResourceManager.getInstance();
    assertEquals(new Color(220, 220, 220), r.getRGBColor("_colorListRowBorder"));
    assertEquals(24, r.getFont("_fontCustomerDisplayTextPanel").getSize());
    assertEquals(2, r.getInsets("_marginLabel").left);
    assertEquals(40, r.getDimension("_sizeLineItemVoidButton").height);
    assertEquals(Integer.valueOf(16), r.getInt("_defaultScrolUnitIcrement"));
    assertTrue(r.getBoolean("_boolAntiAlias", false));
    assertEquals("  - ", r.getString("_formatDetail"));
    assertTrue(r.getImage("_imageButtonNormal").getWidth(null) > 0);
    // Unknown keys give null or the supplied default, but getImage throws MissingResourceException
    // instead.
    assertNull(r.getRGBColor("_unknown"));
    assertNull(r.getImageIcon("_unknown"));
    assertEquals(7, r.getInt("_unknown", 7));
    try {
      r.getImage("_unknown");
      fail();
    } catch (MissingResourceException expected) {
    }
  }

  /** J3: a plain value beats a UIResource, in the stored set and in Swing; listeners fire. */
  @Test
  public void plainValueBeatsUIResource() {
    ComponentPropertySet set = new ComponentPropertySet();
    AtomicInteger changes = new AtomicInteger();
    set.addChangeListener(e -> changes.incrementAndGet());
    // put returns whether the stored value changed: a second UIResource replaces the first and a
    // plain Color replaces a UIResource, but a UIResource cannot displace the plain RED.
    assertTrue(set.put(new StringObjectPair("c", new ColorUIResource(Color.GREEN))));
    assertTrue(set.put(new StringObjectPair("c", new ColorUIResource(Color.BLUE))));
    assertTrue(set.put(new StringObjectPair("c", Color.RED)));
    assertFalse(set.put(new StringObjectPair("c", new ColorUIResource(Color.BLUE))));
    assertEquals(Color.RED, set.getColor("c"));
    // Three listener calls match the three puts that returned true; the refused put fires nothing.
    assertEquals(3, changes.get());

    ComponentID id = new ComponentID("ManagerTestPanel");
    DtvUIManager.putPropertySet(id, set);
    ComponentPropertySet resource = new ComponentPropertySet();
    resource.put(new StringObjectPair("c", new ColorUIResource(Color.BLUE)));
    // A second set under the same ID does not replace the stored one wholesale: its UIResource
    // BLUE loses to the plain RED already there.
    DtvUIManager.putPropertySet(id, resource);
    assertEquals(Color.RED, DtvUIManager.getPropertySet(id).getColor("c"));
    // The merged value is also visible to Swing under "ManagerTestPanel||c".
    assertEquals(Color.RED, UIManager.get("ManagerTestPanel||c"));
    // The set handed out is a copy.
    DtvUIManager.getPropertySet(id).put(new StringObjectPair("c", Color.BLACK));
    assertEquals(Color.RED, DtvUIManager.getPropertySet(id).getColor("c"));
  }

  /** J5: the text directory hands out registered strings; bound labels show and follow them. */
  @Test
  public void boundLabelsFollowTheirText() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      MutableString text = DtvUIManager.getTextDirectory().getText("ManagerTestGreeting");
      // Repeated lookups return one MutableString instance, which lets every bound label see a
      // single change.
      assertSame(text, DtvUIManager.getTextDirectory().getText("ManagerTestGreeting"));
      // An empty key maps to the shared EMPTY constant.
      assertSame(MutableString.EMPTY, DtvUIManager.getTextDirectory().getText(""));
      DtvLabel label = new DtvLabel();
      label.setText(text);
      PosLabel posLabel = new PosLabel(text);
      assertEquals("ManagerTestGreeting", label.getText());
      assertEquals("ManagerTestGreeting", posLabel.getText());
      // setValue alone updates both labels; neither is given the text again.
      text.setValue("Welcome");
      assertEquals("Welcome", label.getText());
      assertEquals("Welcome", posLabel.getText());
      // A label bound to another string no longer hears the first.
      label.setText(new MutableString("Bye"));
      text.setValue("Again");
      // After rebinding, the label keeps "Bye", so it has stopped following the first string.
      assertEquals("Bye", label.getText());
    });
  }
}
