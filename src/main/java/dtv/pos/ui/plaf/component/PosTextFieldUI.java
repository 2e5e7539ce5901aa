package dtv.pos.ui.plaf.component;

import dtv.i18n.FormatterType;
import dtv.i18n.formatter.MoneyFormatter;
import dtv.pos.ui.UIConstants;
import dtv.pos.ui.UIDrawUtilities;
import dtv.pos.ui.UIShape;
import dtv.pos.ui.component.PosTextField;
import dtv.pos.ui.text.DtvSegmentCache;
import dtv.ui.IUIResourceManager;
import dtv.ui.UIResourceManager;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.TextUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicFormattedTextFieldUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.FieldView;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.LayeredHighlighter;
import javax.swing.text.PasswordView;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.text.Utilities;
import javax.swing.text.View;

import org.apache.log4j.Logger;

/**
 * Swing UI for PosTextField component.
 *
 */
public class PosTextFieldUI
    extends BasicFormattedTextFieldUI {
  /**
   * Logger
   */
  static final Logger logger_ = Logger.getLogger(PosTextFieldUI.class);
  private static final IUIResourceManager UIRM = UIResourceManager.getInstance();
  static final LayeredHighlighter.LayerPainter painter_ = new PosPainter();
  /**
   * These colors and the echo character are static. Every installDefaults call overwrites them, so
   * all fields share the values from the most recent install.
   */
  private static Color focusedBackgroundColor_;
  static Color focusedTextColor_;
  static Color disabledTextColor_;
  private static Color requiredMarkColor_;
  static char passwordEchoChar_;
  private static boolean isDisplayedWhenDisabled_;
  PosTextField editor_;
  private FocusListener focusHandler_;
  private final boolean _useAntialiasing =
      UIRM.getBoolean("_boolAntiAlias", true);

  /**
   * Getter for UI
   *
   * @param c JComponent instance
   * @return UI for the supplied component
   */
  public static ComponentUI createUI(JComponent c) {
    // A new instance per component, because editor_ and focusHandler_ hold per-component state.
    return new PosTextFieldUI();
  }

  /**
   * Lookup the focus traversal keys using the supplied lookup key.
   *
   * @param argLookupKey Lookup key
   * @return Set of AWT key strokes
   */
  @SuppressWarnings("unchecked")
  private static Set<AWTKeyStroke> lookupFocusTraversalKeys(
      Object argLookupKey) {
    return (Set<AWTKeyStroke>) UIManager.get(argLookupKey);
  }

  /**
   * Method that returns a type of view for the text component
   *
   * @param elem
   * @return appropriate view object
   */
  @Override
  public View create(Element elem) {
    // Determines the view object based on whether the content
    // has to be masked (masked money entry or masked entry in general)
    if (editor_.isMoney() && editor_.isEntryMasked()) {
      return new PosMaskedMoneyView(elem);
    } else if (editor_.isEntryMasked()) {
      return new PosPasswordView(elem);
    } else {
      return new PosTextFieldView(elem);
    }
  }

  /**
   * @param c Component
   * @return Dimension
   */
  @Override
  public Dimension getMaximumSize(JComponent c) {
    // Minimum, maximum and preferred sizes are all the configured preferred size, so layouts never
    // stretch or shrink the field.
    return getPreferredSize(c);
  }

  /**
   * @param c Component
   * @return Dimension
   */
  @Override
  public Dimension getMinimumSize(JComponent c) {
    return getPreferredSize(c);
  }

  /**
   * @param c Component
   * @return Dimension
   */
  @Override
  public Dimension getPreferredSize(JComponent c) {
    return UIResourceManager.getInstance().getDimension("_sizePreferredTextField");
  }

  /**
   * @param c Component
   * @throws Error if the component is not a PosTextField
   */
  @Override
  public void installUI(JComponent c) {
    if (!(c instanceof PosTextField)) {
      throw new Error(new StringBuilder().append(PosTextFieldUI.class).append(" requires a component of type [").append(PosTextField.class)
                          .append("]!").toString());
    }
    // Must be set before super.installUI, which installs defaults and listeners and builds the
    // view through create(). All of these read editor_.
    editor_ = (PosTextField) c;
    super.installUI(c);
  }

  /**
   * @param event PropertyChangeEvent
   */
  @Override
  public void propertyChange(PropertyChangeEvent event) {
    String propertyName = event.getPropertyName();
    if (propertyName == "isMaskedChanged") {
      // Rebuilds the view tree so create() picks the view that matches the new masking state.
      modelChanged();
    } else {
      super.propertyChange(event);
    }
  }

  /**
   * @return Caret
   */
  @Override
  protected Caret createCaret() {
    return new PosCaret();
  }

  /**
   * @return FocusListener
   */
  protected FocusListener createFocusListener() {
    return new FocusHandler();
  }

  /**
   * @return String
   */
  @Override
  protected String getPropertyPrefix() {
    return "TextField";
  }

  /**
   * Install defaults
   */
  @Override
  protected void installDefaults() {
    super.installDefaults();
    UIShape uiShape = editor_.getUIShape();
    // Only values left unset or set by a previous look and feel are replaced; a shape or color the
    // application set itself is kept.
    if (uiShape == null || uiShape instanceof UIResource) {
      editor_.setUIShape((UIShape) UIManager.get("TextField.shape"));
    }

    Color disabledBackgroundColor = editor_.getDisabledBackgroundColor();
    if (disabledBackgroundColor == null || disabledBackgroundColor instanceof UIResource) {
      editor_.setDisabledBackgroundColor(UIManager
                                             .getColor("TextField.disabledBackground"));
    }
    focusedBackgroundColor_ = UIManager.getColor("TextField.focusedBackground");
    focusedTextColor_ = UIManager.getColor("TextField.focusedForeground");
    disabledTextColor_ = UIManager.getColor("TextField.disabledForeground");
    requiredMarkColor_ = UIManager.getColor(UIConstants.REQUIRED_MARK_COLOR);

    Character pec = (Character) UIManager.get("TextField.passwordEchoCharacter");
    // Falls back to '@' when the look and feel defines no echo character.
    passwordEchoChar_ = pec != null ? pec : '@';
    isDisplayedWhenDisabled_ = UIManager.getBoolean("TextField.isDisplayedWhenDisabled");

    Set<AWTKeyStroke> forwardFocusTraversalKeys =
        lookupFocusTraversalKeys("TextField.forwardTraversalKeys");
    // A null set from UIManager makes the field inherit traversal keys from its parent.
    editor_.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                                  forwardFocusTraversalKeys);

    Set<AWTKeyStroke> backwardFocusTraversalKeys =
        lookupFocusTraversalKeys("TextField.backwardTraversalKeys");
    editor_.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                                  backwardFocusTraversalKeys);
  }

  /**
   * Install listeners
   */
  @Override
  protected void installListeners() {
    super.installListeners();
    focusHandler_ = createFocusListener();
    if (focusHandler_ != null) {
      editor_.addFocusListener(focusHandler_);
    }
  }

  /**
   * Paint the background color
   *
   * @param g Graphics context
   */
  @Override
  protected void paintBackground(Graphics g) {
    Color backgroundColor = editor_.getBackground();

    if (!editor_.isEnabled()) {
      backgroundColor = editor_.getDisabledBackgroundColor();
    } else if (editor_.isFocusPainted() && editor_.hasFocus()) {
      backgroundColor = focusedBackgroundColor_;
    }
    Graphics2D g2D = (Graphics2D) g;
    g.setColor(backgroundColor);

    UIDrawUtilities.fillUIShape(g2D, editor_.getUIShape(), editor_.getSize());
  }

  /**
   * Paint the required field marker.
   *
   * @param g Graphics context
   */
  protected void paintRequiredFlag(Graphics g) {
    if (editor_.isRequired() && editor_.isEnabled()) {
      UIDrawUtilities.drawRequiredFlag(g, editor_, requiredMarkColor_);
    }
  }

  /**
   * Paint the component safely.
   *
   * @param g Graphics context
   */
  @Override
  protected void paintSafely(Graphics g) {
    // A disabled field paints nothing at all unless the look and feel asks for disabled fields to
    // be displayed.
    if (isDisplayedWhenDisabled_ || editor_.isEnabled()) {
      Graphics2D g2D = (Graphics2D) g;
      Object aliasHint = _useAntialiasing ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF;
      g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                           aliasHint);
      // Order matters: the background goes under the text and highlights painted by super, and the
      // required flag is drawn last so it stays on top.
      paintBackground(g);
      super.paintSafely(g);
      paintRequiredFlag(g);
    }
  }

  /**
   * Uninstall listeners.
   */
  @Override
  protected void uninstallListeners() {
    super.uninstallListeners();
    editor_.removeFocusListener(focusHandler_);
  }

  /**
   * FocusHandler implementation.
   *
   */
  private class FocusHandler
      implements FocusListener {

    protected FocusHandler() {
    }

    /**
     * @param e FocusEvent
     */
    @Override
    public void focusGained(FocusEvent e) {
      if (logger_.isDebugEnabled()) {
        logger_.debug(e);
      }
      // Background and text colors depend on focus only when focus painting is on, so a repaint is
      // needed only then.
      if (editor_.isFocusPainted()) {
        editor_.repaint();
      }
    }

    /**
     * @param e FocusEvent
     */
    @Override
    public void focusLost(FocusEvent e) {
      if (logger_.isDebugEnabled()) {
        logger_.debug(e);
      }
      if (editor_.isFocusPainted()) {
        editor_.repaint();
      }
    }
  }

  /**
   * Custom caret implementation to avoid painting if disabled or not editable.
   *
   */
  private static class PosCaret
      extends DefaultCaret {
    private static final long serialVersionUID = 1L;
    private PosTextField component_;

    protected PosCaret() {
    }

    /**
     * @param c JTextComponent instance
     */
    @Override
    public void install(JTextComponent c) {
      // Throws ClassCastException when installed on anything but a PosTextField.
      component_ = (PosTextField) c;
      super.install(c);
    }

    /**
     * Paint caret if needed. Don't paint if component is disabled or not
     * editable. Also gets painted for other components if the caret is being
     * tracked and is stale.
     *
     * @param g Graphics
     */
    @Override
    public void paint(Graphics g) {
      // only paint if enabled and editable
      // otherwise, caret will be painted for all fields if current
      // field still has caret.  Also occurs if a global clear is
      // done on a non-editable field while an editable one has focus.
      if (component_.isEnabled() && component_.isEditable()) {
        // Clipping to the field's UI shape keeps the caret inside a non-rectangular outline.
        g.setClip(component_.getUIShape().getShape(component_.getSize()));
        super.paint(g);
        // Clears the clip completely rather than restoring the earlier one.
        g.setClip(null);
      }
    }

    /**
     * @return HighlightPainter
     */
    @Override
    protected Highlighter.HighlightPainter getSelectionPainter() {
      // One painter instance holds no per-field state and is shared by all fields.
      return painter_;
    }
  }

  /**
   * PasswordView for a masked money {@link PosTextField}. Digits are drawn
   * with the echo character, other characters as they are.
   *
   */
  private static class PosMaskedMoneyView
      extends PasswordView {

    /**
     * Buffer for drawing a single character.
     */
    private static final char[] ONE = new char[1];

    /**
     * Construct view and invoke super constructor.
     *
     * @param elem Element
     */
    public PosMaskedMoneyView(Element elem) {
      super(elem);
    }

    /**
     * Return the preferred span along the given axis.
     *
     * @param axis int
     * @return float
     */
    @Override
    public float getPreferredSpan(int axis) {
      switch (axis) {
        case View.X_AXIS:
          PosTextField host = (PosTextField) getContainer();
          FontMetrics m = host.getFontMetrics(host.getFont());
          // The width assumes every character draws as the echo character, e.g. an 8-pixel echo
          // character and 6 characters give 48.
          return m.charWidth(passwordEchoChar_) * getDocument().getLength();
        default:
          return super.getPreferredSpan(axis);
      }
    }

    /**
     * Provides a mapping from the document model coordinate space to the
     * coordinate space of the view mapped to it.
     *
     * @param pos the position to convert >= 0
     * @param a   the allocated region to render into
     * @param b   either Position.Bias.Forward or Position.Bias.Backward
     * @return the bounding box of the given position is returned
     * @throws BadLocationException   if the given position does not represent a
     *                                valid location in the associated document
     * @see View#modelToView
     */
    @Override
    public Shape modelToView(int pos, Shape a, Position.Bias b)
        throws BadLocationException {
      PosTextField host = (PosTextField) getContainer();
      FontMetrics m = host.getFontMetrics(host.getFont());
      Rectangle alloc = adjustAllocation(a).getBounds();
      // Caret x is the offset times the echo width, e.g. position 3 from start 0 with width 8
      // gives +24. The returned box is one pixel wide.
      int dx = (pos - getStartOffset()) * m.charWidth(passwordEchoChar_);
      alloc.x += dx;
      alloc.width = 1;
      return alloc;
    }

    /**
     * Provides a mapping from the view coordinate space to the logical
     * coordinate space of the model.
     *
     * @param fx the X coordinate >= 0
     * @param fy the Y coordinate >= 0
     * @param a  the allocated region to render into
     * @return the location within the model that best represents the given
     * point in the view
     */
    @Override
    public int viewToModel(float fx, float fy, Shape a, Position.Bias[] bias) {
      bias[0] = Position.Bias.Forward;
      int n = 0;
      PosTextField host = (PosTextField) getContainer();
      FontMetrics m = host.getFontMetrics(host.getFont());
      a = adjustAllocation(a);
      Rectangle alloc = (a instanceof Rectangle) ? (Rectangle) a : a
          .getBounds();
      // Inverse of modelToView: x 30 with an allocation starting at 5 and width 8 gives (30 - 5) /
      // 8 = 3.
      n = ((int) fx - alloc.x) / m.charWidth(passwordEchoChar_);
      // Clicks left of the text map to the start offset.
      if (n < 0) {
        n = 0;
      } else if (n > (getStartOffset() + getDocument().getLength())) {
        n = getDocument().getLength() - getStartOffset();
      }
      return getStartOffset() + n;
    }

    /**
     * Draws a single character.
     *
     * @param g the graphics context
     * @param x the starting X coordinate >= 0
     * @param y the starting Y coordinate >= 0
     * @param c the character to draw
     * @return the X location at which to draw the next character
     */
    @Override
    protected int drawEchoCharacter(Graphics g, int x, int y, char c) {
      ONE[0] = c;
      g.drawChars(ONE, 0, 1, x, y);
      // Advances by the width of the character actually drawn, which may differ from the echo
      // character's width.
      return x + g.getFontMetrics().charWidth(c);
    }

    /**
     * @param g
     * @param x
     * @param y
     * @param start
     * @param end
     * @return int
     * @throws BadLocationException
     */
    @Override
    protected int drawSelectedText(Graphics g, int x, int y, int start,
                                   int end)
        throws BadLocationException {
      PosTextField host = (PosTextField) getContainer();
      Caret caret = host.getCaret();

      // adding support for money
      String value = host.getText();
      MoneyFormatter moneyFormatter = new MoneyFormatter(
          FormatterType.MONEY);
      String moneyFormatted = value;
      NumberFormat nf =
          moneyFormatter.getCurrencyInfo(value,
                                          null);

      DecimalFormat df = null;
      DecimalFormatSymbols decimalSymbols = null;
      char fractionalSymbol = '\0';

      if (nf instanceof DecimalFormat) {
        df = (DecimalFormat) nf;
        decimalSymbols = df.getDecimalFormatSymbols();
        fractionalSymbol = decimalSymbols.getMonetaryDecimalSeparator();
      }
      int fractionalPos = 0;
      // Only a value containing the monetary decimal separator is rewritten. Without a
      // DecimalFormat the separator stays '\0', and the value is drawn as typed, with each digit
      // echoed.
      if ((fractionalPos = value.indexOf(fractionalSymbol)) != -1) {
        String fractionalPart = value.substring(
            fractionalPos + 1).replaceAll("\\D+", "");
        String wholeNumberPart = value.substring(0,
                                                 fractionalPos);

        /*
         * If the whole number part of the value contains any
         * non-digits (such as the Dollar or Pound Sterling
         * symbols), strip them out.
         */
        wholeNumberPart = wholeNumberPart.replaceAll("\\D+",
                                                     "");

        // Worked examples with '.' as the separator: "$0.05" strips to whole "0" and fraction 5,
        // so it shows "-.-*"; "0.25" shows "-.**"; "0.00" shows "-.--". A nonzero whole part such
        // as "12.34" keeps the text as is, so the digit loop below draws it as four echo
        // characters around a literal '.'. A part with no digits yet (".5", "0.") counts as zero,
        // and a double takes an amount of any length.
        if ((Double.parseDouble("0" + wholeNumberPart)) == 0) {
          moneyFormatted = "-" + fractionalSymbol;
          if ((Double.parseDouble("0" + fractionalPart)) == 0) {
            moneyFormatted += ("--");
          } else if ((Double.parseDouble("0" + fractionalPart)) < 10) {
            moneyFormatted += ("-*");
          } else {
            moneyFormatted += ("**");
          }
        }
      }

      // An empty field still draws a placeholder: the separator between a dash and two dashes,
      // e.g. "-.--".
      if (moneyFormatted.equals("")) {
        moneyFormatted = "-" + fractionalSymbol
                             + "--";
      }

      Color textColor = host.getSelectedTextColor();

      // While the selection is hidden, selected text uses the same state colors as unselected
      // text.
      if (!caret.isSelectionVisible()) {
        if (!host.isEnabled()) {
          textColor = disabledTextColor_;
        } else if (host.isFocusPainted() && host.hasFocus()) {
          textColor = focusedTextColor_;
        } else {
          textColor = host.getForeground();
        }
      }

      g.setColor(textColor);
      // Each digit becomes the echo character and anything else is drawn as itself, so currency
      // symbols and separators stay readable while amounts stay hidden.
      for (int i = 0; i < moneyFormatted.length(); i++) {
        if (Character.isDigit(moneyFormatted.charAt(i))) {
          x = drawEchoCharacter(g, x, y, passwordEchoChar_);
        } else {
          x = drawEchoCharacter(g, x, y, moneyFormatted
              .charAt(i));
        }
      }
      return x;
    }

    /**
     * Draws unselected text. The whole value of the host is drawn, with
     * digits replaced by the echo character.
     *
     * @param g     the graphics context
     * @param x     the starting X coordinate >= 0
     * @param y     the starting Y coordinate >= 0
     * @param start the beginning position in the model >= 0
     * @param end   the ending position in the model >= 0
     * @return the X location at which to draw the next segment >= 0
     * @throws BadLocationException if the range given is invalid
     */
    @Override
    protected int drawUnselectedText(Graphics g, int x, int y, int start,
                                     int end)
        throws BadLocationException {

      PosTextField host = (PosTextField) getContainer();
      Color textColor = host.getForeground();

      // adding support for money
      String value = host.getText();
      MoneyFormatter moneyFormatter = new MoneyFormatter(
          FormatterType.MONEY);
      String moneyFormatted = value;
      NumberFormat nf =
          moneyFormatter.getCurrencyInfo(value,
                                          null);

      DecimalFormat df = null;
      DecimalFormatSymbols decimalSymbols = null;
      char fractionalSymbol = '\0';

      if (nf instanceof DecimalFormat) {
        df = (DecimalFormat) nf;
        decimalSymbols = df.getDecimalFormatSymbols();
        fractionalSymbol = decimalSymbols.getMonetaryDecimalSeparator();
      }
      int fractionalPos = 0;
      if ((fractionalPos = value.indexOf(fractionalSymbol)) != -1) {
        String fractionalPart = value.substring(
            fractionalPos + 1).replaceAll("\\D+", "");
        String wholeNumberPart = value.substring(0,
                                                 fractionalPos);

        /*
         * If the whole number part of the value contains any
         * non-digits (such as the Dollar or Pound Sterling
         * symbols), strip them out.
         */
        wholeNumberPart = wholeNumberPart.replaceAll("\\D+",
                                                     "");

        // Same masking rule as the selected-text path. Zero whole units show only a hint of the
        // fraction: "--" for zero, "-*" for one digit's worth, "**" otherwise.
        if ((Double.valueOf("0" + wholeNumberPart)) == 0) {
          moneyFormatted = "-" + fractionalSymbol;
          if ((Double.valueOf("0" + fractionalPart)) == 0) {
            moneyFormatted += ("--");
          } else if ((Double.valueOf("0" + fractionalPart)) < 10) {
            moneyFormatted += ("-*");
          } else {
            moneyFormatted += ("**");
          }
        }
      }

      if (moneyFormatted.equals("")) {
        moneyFormatted = "-" + fractionalSymbol
                             + "--";
      }

      if (!host.isEnabled()) {
        textColor = disabledTextColor_;
      } else if (host.isFocusPainted() && host.hasFocus()) {
        textColor = focusedTextColor_;
      }

      g.setColor(textColor);
      for (int i = 0; i < moneyFormatted.length(); i++) {
        if (Character.isDigit(moneyFormatted.charAt(i))) {
          x = drawEchoCharacter(g, x, y, passwordEchoChar_);
        } else {
          x = drawEchoCharacter(g, x, y, moneyFormatted
              .charAt(i));
        }
      }
      return x;
    }
  }

  /**
   * LayerPainter implementation for {@link PosTextField}.
   *
   */
  private static class PosPainter
      extends LayeredHighlighter.LayerPainter {

    protected PosPainter() {
    }

    /**
     * Highlights the given location in the given view. The start and end
     * location will be entirely valid for the given view.
     *
     * @param g         graphics context
     * @param p0        starting offset to render in
     * @param p1        ending offset to render in
     * @param bounds    bounds to render into
     * @param component component instance
     */
    @Override
    public void paint(Graphics g, int p0, int p1, Shape bounds,
                      JTextComponent component) {
      // Used as the right and left margins when a highlight spans lines.
      Rectangle alloc = bounds.getBounds();
      try {
        // --- determine locations ---------------------------------------
        TextUI mapper = component.getUI();
        Rectangle bounds0 = mapper.modelToView(component,
                                               p0);
        Rectangle bounds1 = mapper.modelToView(component,
                                               p1);
        // --- render ----------------------------------------------------
        if (bounds0.y == bounds1.y) {
          // same line, render a rectangle
          Rectangle r = bounds0.union(bounds1);
          g.fillRect(r.x, r.y, r.width, r.height);
        } else {
          // different lines
          int boundsToMarginWidth = (alloc.x + alloc.width)
                                        - bounds0.x;
          g.fillRect(bounds0.x, bounds0.y,
                     boundsToMarginWidth, bounds0.height);
          // The middle band is drawn only when lines lie between the first and last.
          if ((bounds0.y + bounds0.height) != bounds1.y) {
            g.fillRect(alloc.x, (bounds0.y + bounds0.height),
                       alloc.width,
                       (bounds1.y - (bounds0.y + bounds0.height)));
          }
          g.fillRect(alloc.x, bounds1.y, (bounds1.x - alloc.x),
                     bounds1.height);
        }
      } catch (BadLocationException e) {
        // can't render
        logger_.warn(
            "Couldn't render text field caret",
            e);
      }
    }

    /**
     * Paints a portion of a highlight.
     *
     * @return the bounding box of the highlight
     */
    @Override
    public Shape paintLayer(Graphics g, int offs0, int offs1,
                            Shape bounds, JTextComponent component,
                            View view) {
      // --- determine locations ---------------------------------------
      if (!component.isEnabled()) {
        return null;
      }
      Color color = component.getSelectionColor();
      Shape shape = null;
      // When the highlight covers the whole view, its allocation is the highlight area, so no
      // model-to-view mapping is needed.
      if ((offs0 == view.getStartOffset())
              && (offs1 == view.getEndOffset())) {
        // Contained in view, can just use bounds.
        Rectangle alloc = bounds.getBounds();
        UIDrawUtilities.drawShape(g, alloc, color, bounds);
        return alloc;
      } else {
        // Should only render part of View.
        try {
          // --- determine locations ---------------------------------------
          shape = view.modelToView(offs0, Position.Bias.Forward,
                                   offs1, Position.Bias.Backward, bounds);
          Rectangle alloc = shape.getBounds();
          UIDrawUtilities.drawShape(g, alloc, color, bounds);
          return alloc;
        } catch (BadLocationException e) {
          // can't render
          logger_.warn(
              "Couldn't render text field caret",
              e);
        }
      }
      return null;
    }
  }

  /**
   * PasswordView for a masked {@link PosTextField}. Every character is drawn
   * with the echo character.
   *
   */
  private static class PosPasswordView
      extends PasswordView {

    /**
     * Buffer for drawing a single character.
     */
    private static final char[] ONE = new char[1];

    /**
     * Construct view and invoke super constructor.
     *
     * @param elem Element
     */
    public PosPasswordView(Element elem) {
      super(elem);
    }

    /**
     * Return the preferred span along the given axis.
     *
     * @param axis int
     * @return float
     */
    @Override
    public float getPreferredSpan(int axis) {
      switch (axis) {
        case View.X_AXIS:
          PosTextField host = (PosTextField) getContainer();
          FontMetrics m = host.getFontMetrics(host.getFont());
          // Same rule as the masked money view: the span is the echo width times the document
          // length.
          return m.charWidth(passwordEchoChar_) * getDocument().getLength();
        default:
          return super.getPreferredSpan(axis);
      }
    }

    /**
     * Provides a mapping from the document model coordinate space to the
     * coordinate space of the view mapped to it.
     *
     * @param pos the position to convert >= 0
     * @param a   the allocated region to render into
     * @param b   either Position.Bias.Forward or Position.Bias.Backward
     * @return the bounding box of the given position is returned
     * @throws BadLocationException   if the given position does not represent a
     *                                valid location in the associated document
     * @see View#modelToView
     */
    @Override
    public Shape modelToView(int pos, Shape a, Position.Bias b)
        throws BadLocationException {
      PosTextField host = (PosTextField) getContainer();
      FontMetrics m = host.getFontMetrics(host.getFont());
      Rectangle alloc = adjustAllocation(a).getBounds();
      int dx = (pos - getStartOffset()) * m.charWidth(passwordEchoChar_);
      alloc.x += dx;
      alloc.width = 1;
      return alloc;
    }

    /**
     * Provides a mapping from the view coordinate space to the logical
     * coordinate space of the model.
     *
     * @param fx the X coordinate >= 0
     * @param fy the Y coordinate >= 0
     * @param a  the allocated region to render into
     * @return the location within the model that best represents the given
     * point in the view
     */
    @Override
    public int viewToModel(float fx, float fy, Shape a, Position.Bias[] bias) {
      bias[0] = Position.Bias.Forward;
      int n = 0;
      PosTextField host = (PosTextField) getContainer();
      FontMetrics m = host.getFontMetrics(host.getFont());
      a = adjustAllocation(a);
      Rectangle alloc = (a instanceof Rectangle) ? (Rectangle) a : a
          .getBounds();
      n = ((int) fx - alloc.x) / m.charWidth(passwordEchoChar_);
      if (n < 0) {
        n = 0;
      } else if (n > (getStartOffset() + getDocument().getLength())) {
        n = getDocument().getLength() - getStartOffset();
      }
      return getStartOffset() + n;
    }

    /**
     * Draws a single character.
     *
     * @param g the graphics context
     * @param x the starting X coordinate >= 0
     * @param y the starting Y coordinate >= 0
     * @param c the character to draw
     * @return the X location at which to draw the next character
     */
    @Override
    protected int drawEchoCharacter(Graphics g, int x, int y, char c) {
      ONE[0] = c;
      g.drawChars(ONE, 0, 1, x, y);
      return x + g.getFontMetrics().charWidth(c);
    }

    /**
     * @param g
     * @param x
     * @param y
     * @param start
     * @param end
     * @return int
     * @throws BadLocationException
     */
    @Override
    protected int drawSelectedText(Graphics g, int x, int y, int start,
                                   int end)
        throws BadLocationException {
      PosTextField host = (PosTextField) getContainer();
      Caret caret = host.getCaret();

      Color textColor = host.getSelectedTextColor();

      if (!caret.isSelectionVisible()) {
        if (!host.isEnabled()) {
          textColor = disabledTextColor_;
        } else if (host.isFocusPainted() && host.hasFocus()) {
          textColor = focusedTextColor_;
        } else {
          textColor = host.getForeground();
        }
      }

      g.setColor(textColor);
      // One echo character per model character, whatever the text is, so the drawn width matches
      // getPreferredSpan and modelToView.
      int nChars = end - start;
      for (int i = 0; i < nChars; i++) {
        x = drawEchoCharacter(g, x, y, passwordEchoChar_);
      }
      return x;
    }

    /**
     * Draws unselected text, one echo character for every character in the
     * range given.
     *
     * @param g     the graphics context
     * @param x     the starting X coordinate >= 0
     * @param y     the starting Y coordinate >= 0
     * @param start the beginning position in the model >= 0
     * @param end   the ending position in the model >= 0
     * @return the X location at which to draw the next segment >= 0
     * @throws BadLocationException if the range given is invalid
     */
    @Override
    protected int drawUnselectedText(Graphics g, int x, int y, int start,
                                     int end)
        throws BadLocationException {

      PosTextField host = (PosTextField) getContainer();
      Color textColor = host.getForeground();

      if (!host.isEnabled()) {
        textColor = disabledTextColor_;
      } else if (host.isFocusPainted() && host.hasFocus()) {
        textColor = focusedTextColor_;
      }

      g.setColor(textColor);
      int nChars = end - start;
      for (int i = 0; i < nChars; i++) {
        x = drawEchoCharacter(g, x, y, passwordEchoChar_);
      }
      return x;
    }
  }

  /**
   * FieldView for {@link PosTextField} that draws text in the colors of the
   * component's state.
   *
   */
  private static class PosTextFieldView
      extends FieldView {

    /**
     * Construct view and invoke super constructor.
     *
     * @param elem Element
     */
    public PosTextFieldView(Element elem) {
      super(elem);
    }

    /**
     * @param g
     * @param x
     * @param y
     * @param start
     * @param end
     * @return int
     * @throws BadLocationException
     */
    @Override
    protected int drawSelectedText(Graphics g, int x, int y, int start,
                                   int end)
        throws BadLocationException {
      // initialize field values
      PosTextField host = (PosTextField) getContainer();
      Caret caret = host.getCaret();
      Color textColor = host.getSelectedTextColor();
      int retVal = x;
      int nChars;
      Document document = getDocument();
      // The shared segment must be released after drawing so it can be reused.
      Segment segment = DtvSegmentCache.getSharedSegment();

      // determine color
      if (!host.isEnabled()) {
        textColor = disabledTextColor_;
      } else if (caret.isSelectionVisible()) {
        // color finalized
      } else if (host.isFocusPainted() && host.hasFocus()) {
        textColor = focusedTextColor_;
      } else {
        textColor = host.getForeground();
      }

      g.setColor(textColor);
      g.setFont(host.getFont());
      nChars = end - start;
      document.getText(start, nChars, segment);

      // Drawn with the clip widened to the full field height so glyphs are not cut at the line's
      // bounds.
      clearVerticalClip(g, host);
      retVal = Utilities.drawTabbedText(segment, x, y, g,
                                        this, start);

      DtvSegmentCache.releaseSharedSegment(segment);
      return retVal;
    }

    /**
     * @param g
     * @param x
     * @param y
     * @param start
     * @param end
     * @return int
     * @throws BadLocationException
     */
    @Override
    protected int drawUnselectedText(Graphics g, int x, int y, int start,
                                     int end)
        throws BadLocationException {
      // initialize field values
      PosTextField host = (PosTextField) getContainer();
      Color textColor = host.getForeground();
      int retVal = x;
      int nChars;
      Document document = getDocument();
      Segment segment = DtvSegmentCache.getSharedSegment();

      // determine color
      if (!host.isEnabled()) {
        textColor = disabledTextColor_;
      } else if (host.isFocusPainted() && host.hasFocus()) {
        textColor = focusedTextColor_;
      }

      g.setColor(textColor);
      g.setFont(host.getFont());
      nChars = end - start;
      document.getText(start, nChars, segment);

      clearVerticalClip(g, host);
      retVal = Utilities.drawTabbedText(segment, x, y, g,
                                        this, start);

      DtvSegmentCache.releaseSharedSegment(segment);
      return retVal;
    }

    /**
     * Extends the clip vertically to the full height of the host component.
     *
     * @param g    Graphics
     * @param host Component instance
     */
    private void clearVerticalClip(Graphics g, PosTextField host) {
      Rectangle clip = g.getClipBounds();
      Rectangle bounds = host.getBounds();
      // y is 0 in component coordinates, so the clip runs from the top of the field down to its
      // full height; x and width are kept.
      clip.y = 0;
      clip.height = bounds.height;
      g.setClip(clip);
    }
  }
}
