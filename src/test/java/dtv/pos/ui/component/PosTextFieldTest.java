/*
 * Checks how PosTextField handles each input type by sending it real key events while it has the
 * focus, then reading back its text and value on the event thread. The class rule installs the
 * look and opens one frame for the class. show swaps the frame's contents for a component plus the
 * spare field other_, and focusing other_ makes the field under test lose the focus and switch to
 * its view format. The helpers are public and static so the other component and formatter tests
 * drive fields the same way, and they need the rule's frame to exist first.
 */
package dtv.pos.ui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dtv.pos.ui.text.TextFieldFormatters;
import dtv.pos.ui.text.TextFieldInputType;
import dtv.ui.LookInstalled;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

/**
 * Money, number, pattern and mask entry typed key by key into a focused field (J9-J12); its
 * static helpers show a component in a frame and type as a person does.
 */
public class PosTextFieldTest {
  /**
   * Set by the class rule and reused by every test in the class; show refills it each time.
   */
  private static JFrame frame_;
  /** Takes the focus away from the field under test. */
  public static PosTextField other_;

  /** The frame of a test class; the other text field tests take it as their class rule too. */
  @ClassRule
  public static final ExternalResource FRAME = new ExternalResource() {
    @Override
    protected void before() throws Throwable {
      // Installed before any component below is built, so the components take the look's defaults.
      LookInstalled.install();
      SwingUtilities.invokeAndWait(() -> {
        frame_ = new JFrame();
        frame_.getContentPane().setLayout(new FlowLayout());
        // Made here, but only added to the frame by show, next to the component under test.
        other_ = new PosTextField();
        frame_.setSize(600, 300);
        frame_.setVisible(true);
      });
    }

    @Override
    protected void after() {
      // after cannot throw a checked exception, so a failure of invokeAndWait is wrapped in an
      // IllegalStateException.
      try {
        SwingUtilities.invokeAndWait(frame_::dispose);
      } catch (Exception ex) {
        throw new IllegalStateException(ex);
      }
    }
  };

  /** Shows the component alone (with the other field) in the frame and focuses it. */
  public static <T extends Component> T show(T argComponent, Component argFocused) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // Clearing first leaves just the new component and other_ in the frame, so a field from an
      // earlier test cannot keep the focus.
      frame_.getContentPane().removeAll();
      frame_.getContentPane().add(argComponent);
      frame_.getContentPane().add(other_);
      // Lays out the changed content pane so the new component gets a size and can take the focus.
      frame_.validate();
    });
    focus(argFocused);
    return argComponent;
  }

  /** @return a focused field shown with the formatters */
  public static PosTextField field(TextFieldFormatters argFormatters) throws Exception {
    PosTextField field = onEdt(() -> {
      PosTextField f = new PosTextField();
      f.setFormatters(argFormatters);
      return f;
    });
    return show(field, field);
  }

  public static void focus(Component argComponent) throws Exception {
    // requestFocusInWindow only asks for the focus, which arrives later. This loop retries every
    // 10 ms for up to 500 rounds, about 5 seconds, and then asserts that the component owns the
    // focus.
    for (int i = 0; (i < 500) && !onEdt(argComponent::isFocusOwner); i++) {
      SwingUtilities.invokeAndWait(argComponent::requestFocusInWindow);
      Thread.sleep(10);
    }
    assertEquals(Boolean.TRUE, onEdt(argComponent::isFocusOwner));
  }

  /** Presses, types and releases each key on the focus owner. */
  public static void type(String argKeys) throws Exception {
    // Each character gets its own invokeAndWait, so work queued while one key is handled runs
    // before the next key is sent.
    for (char ch : argKeys.toCharArray()) {
      SwingUtilities.invokeAndWait(() -> {
        // The owner is read again for each key, so if a key moves the focus, the following keys go
        // to the new owner.
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        // Backspace is mapped to VK_BACK_SPACE by hand, and other characters use their extended
        // key code. The pressed and released events carry that code, while the typed event carries
        // VK_UNDEFINED, as KEY_TYPED requires.
        int code = (ch == '\b') ? KeyEvent.VK_BACK_SPACE : KeyEvent.getExtendedKeyCodeForChar(ch);
        long when = System.currentTimeMillis();
        owner.dispatchEvent(new KeyEvent(owner, KeyEvent.KEY_PRESSED, when, 0, code, ch));
        owner.dispatchEvent(new KeyEvent(owner, KeyEvent.KEY_TYPED, when, 0, KeyEvent.VK_UNDEFINED, ch));
        owner.dispatchEvent(new KeyEvent(owner, KeyEvent.KEY_RELEASED, when, 0, code, ch));
      });
    }
  }

  /**
   * Runs the call on the event thread and returns its result. An exception thrown by the call
   * comes back from task.get wrapped in an ExecutionException.
   */
  public static <T> T onEdt(Callable<T> argCall) throws Exception {
    FutureTask<T> task = new FutureTask<T>(argCall);
    SwingUtilities.invokeAndWait(task);
    return task.get();
  }

  /**
   * The parameters come as name, value pairs, each set on the edit formatter. An odd count throws
   * ArrayIndexOutOfBoundsException for the last name.
   */
  private static TextFieldFormatters formatters(TextFieldInputType argType, Object... argParameters) {
    TextFieldFormatters formatters = new TextFieldFormatters(argType);
    for (int i = 0; i < argParameters.length; i += 2) {
      formatters.getEditFormatter().setParameter((String) argParameters[i], argParameters[i + 1]);
    }
    return formatters;
  }

  @Test
  public void j9MoneyIsTypedAsCentsAndShownInTheViewFormat() throws Exception {
    PosTextField field = field(formatters(TextFieldInputType.MONEY));
    // Money is typed as cents: each digit enters at the right and shifts the rest left, so 1, 2
    // and 3 give 0.01, 0.12 and 1.23.
    type("1");
    assertEquals("0.01", onEdt(field::getText));
    type("2");
    assertEquals("0.12", onEdt(field::getText));
    // MONEY ignores the minus, so the text stays 1.23.
    type("3-");
    assertEquals("1.23", onEdt(field::getText));
    assertEquals(new BigDecimal("1.23"), onEdt(field::getValue));
    // Losing the focus switches the text to the view format, which adds the currency symbol.
    focus(other_);
    assertEquals("$1.23", onEdt(field::getText));

    field = field(formatters(TextFieldInputType.MONEY_NEGATIVE));
    // With MONEY_NEGATIVE the minus makes 1.23 negative.
    type("123-");
    assertEquals(new BigDecimal("-1.23"), onEdt(field::getValue));
    // The backspace drops the last digit and shifts 1.23 right to 0.12, and after the second minus
    // the value ends positive.
    type("-\b");
    assertEquals(new BigDecimal("0.12"), onEdt(field::getValue));
  }

  @Test
  public void j10DecimalCapsAndPercent() throws Exception {
    PosTextField field = field(formatters(TextFieldInputType.DECIMAL, "maximumIntegerDigits", 3,
        "maximumFractionDigits", 2));
    // Only three integer digits fit, so 4 and 5 are dropped, and the third fraction digit 8 is
    // dropped too, leaving 123.67.
    type("12345.678");
    assertEquals("123.67", onEdt(field::getText));
    // compareTo ignores the scale of the returned BigDecimal.
    assertEquals(0, new BigDecimal("123.67").compareTo((BigDecimal) onEdt(field::getValue)));

    field = field(formatters(TextFieldInputType.PERCENT));
    type("12.5");
    // The percent value is the typed number divided by 100, so 12.5 gives 0.125.
    assertEquals(0, new BigDecimal("0.125").compareTo((BigDecimal) onEdt(field::getValue)));
    focus(other_);
    assertEquals("12.5%", onEdt(field::getText));
  }

  @Test
  public void j11IntegerAndNumericStringRejectWhatTheyCannotHold() throws Exception {
    PosTextField field = field(formatters(TextFieldInputType.INTEGER));
    // Letters are dropped and every digit is kept, giving 1234567, which is held as an Integer.
    type("abc12x3456789");
    assertEquals("1234567", onEdt(field::getText));
    assertEquals(1234567, onEdt(field::getValue));

    field = field(formatters(TextFieldInputType.NUMERIC, "maximumIntegerDigits", 4));
    // NUMERIC keeps leading zeros and returns a String. The letter is dropped and entry stops at
    // four digits, so 0, 0, 1 and 2 remain.
    type("0a012345");
    assertEquals("0012", onEdt(field::getValue));
  }

  @Test
  public void j12PatternUpperCaseAndSsnMask() throws Exception {
    PosTextField field = field(new TextFieldFormatters(TextFieldInputType.PATTERN, "[A-Z]\\d{3}"));
    type("A12");
    // A pattern value stays null until the whole text matches.
    assertNull(onEdt(field::getValue));
    type("3");
    assertEquals("A123", onEdt(field::getValue));
    // A fifth character would break the match, so it is refused.
    type("4");
    assertEquals("A123", onEdt(field::getValue));
    focus(other_);
    assertEquals("A123", onEdt(field::getText));

    field = field(formatters(TextFieldInputType.UPPER_CASE));
    type("abc");
    assertEquals("ABC", onEdt(field::getValue));

    field = field(formatters(TextFieldInputType.SSN_MASK));
    // The letter is dropped and dashes are added between the digit groups.
    type("12a3456789");
    assertEquals("123-45-6789", onEdt(field::getValue));
    focus(other_);
    // Without the focus, all but the last four digits show as stars; with the focus back, the full
    // number shows again.
    assertEquals("***-**-6789", onEdt(field::getText));
    focus(field);
    assertEquals("123-45-6789", onEdt(field::getText));
  }
}
