/*
 * Swing UI delegate for DtvComboBox. It paints backgrounds through renderers named by state from
 * the component's property set, draws the current value with the combo's renderer, and marks
 * required, enabled boxes with a red corner triangle. installUI must run before the rest, because
 * it caches the combo box and colors the other methods dereference. The focus handler opens the
 * popup on permanent focus gain and can select the first item. Losing focus from the editor
 * commits its text. The popup handles both combo and list mouse motion for drag selection and
 * autoscrolling, and adds swipe scrolling to its list.
 */
package dtv.ui.swing.plaf;

import dtv.ui.ComponentPropertySet;
import dtv.ui.IComponent;
import dtv.ui.IRenderer;
import dtv.ui.IUIResourceManager;
import dtv.ui.UIResourceManager;
import dtv.ui.swing.DtvComboBox;
import dtv.ui.swing.DtvComboBoxRenderer;
import dtv.ui.swing.DtvScrollBar;
import dtv.ui.touch.SwipeScrollHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

public class DtvComboBoxUI extends BasicComboBoxUI {

  /**
   * Shared by every instance; supplies the antialiasing flag and the popup list margin.
   */
  final static IUIResourceManager UIRM = UIResourceManager.getInstance();

  /**
   * Creates a new UI object.
   * 
   * @param c the component
   * @return a new DtvComboBoxUI
   */
  public static ComponentUI createUI(final JComponent c) {
    return new DtvComboBoxUI();
  }

  /**
   * Read by the focus handler; when true, a permanent focus gain opens the popup.
   */
  boolean isPopupDisplayedOnFocus_ = true;
  /**
   * Assigned in installUI; every other method and both inner classes use it without a null check.
   */
  DtvComboBox comboBox_;

  /**
   * Taken from the "SelectFirstItemWhenNull" client property at install time; false when the
   * property is absent.
   */
  boolean isFirstItemSelectedWhenNull_ = false;

  private final boolean _useAntialiasing = DtvComboBoxUI.UIRM.getBoolean("_boolAntiAlias", true);

  /*
   * (non-Javadoc)
   * @see javax.swing.plaf.basic.BasicComboBoxUI#getPreferredSize(javax.swing .JComponent)
   */
  @Override
  public Dimension getPreferredSize(final JComponent c) {
    // Ignores the component, so every combo box reports the same configured size.
    return UIResourceManager.getInstance().getDimension("_sizePreferredTextField");
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.plaf.basic.BasicComboBoxUI#installUI(javax.swing.JComponent)
   */
  @Override
  public void installUI(final JComponent c) {
    // Fails with an Error, so this UI cannot be installed on a plain JComboBox.
    if (!(c instanceof DtvComboBox)) {
      throw new Error(DtvComboBoxUI.class + " requires a component of type [" + DtvComboBox.class
          + "]!");
    }

    comboBox_ = (DtvComboBox) c;

    // A client property that is set but is not a Boolean makes this cast throw ClassCastException.
    final Boolean selectFirstItemProperty = (Boolean) c
        .getClientProperty("SelectFirstItemWhenNull");
    isFirstItemSelectedWhenNull_ = (selectFirstItemProperty != null) ? selectFirstItemProperty
        .booleanValue() : false;
    // Colors are read once at install, so later changes in UIManager do not reach an installed UI.
    backgroundColor_ = UIManager.getColor("ComboBox.background");
    disabledBackgroundColor_ = UIManager.getColor("ComboBox.disabledBackground");
    foregroundColor_ = UIManager.getColor("ComboBox.foreground");
    disabledForegroundColor_ = UIManager.getColor("ComboBox.disabledForeground");

    // BasicComboBoxUI.installUI calls installDefaults, createPopup and createFocusListener, and
    // the versions here use comboBox_, so the field must be assigned before this call.
    super.installUI(c);
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.plaf.ComponentUI#paint(java.awt.Graphics, javax.swing.JComponent)
   */
  @Override
  public void paint(final Graphics g, final JComponent c) {
    // With a null property set, the antialiasing hint and the custom background are skipped and
    // only the inherited painting runs.
    ComponentPropertySet properties = ((IComponent) c).getPropertySet();

    if (properties != null) {
      if (g instanceof Graphics2D) {
        Graphics2D g2D = (Graphics2D) g;
        Object aliasHint;
        aliasHint = _useAntialiasing ? RenderingHints.VALUE_ANTIALIAS_ON
            : RenderingHints.VALUE_ANTIALIAS_OFF;
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aliasHint);
      }
      // The background goes first so the inherited current-value painting lands on top of it.
      paintBackground(properties, g, c);
    }

    super.paint(g, c);

    // Painted last so the required mark sits above everything else.
    paintRequiredFlag(g);
  }

  /**
   * {@inheritDoc}
   * 
   * @see javax.swing.plaf.basic.BasicComboBoxUI#paintCurrentValue(java.awt.Graphics,
   *      java.awt.Rectangle, boolean)
   */
  @Override
  public void paintCurrentValue(Graphics g, Rectangle bounds, boolean argHasFocus) {
    ListCellRenderer renderer = comboBox_.getRenderer();
    Component c;

    // Index -1 tells the renderer it is painting the display area, not a list row. The value is
    // drawn as selected only when the box has focus and the popup is closed.
    if (argHasFocus && !isPopupVisible(comboBox_)) {
      c = renderer.getListCellRendererComponent(listBox, comboBox_.getSelectedItem(), -1, true,
          false);
    } else {
      c = renderer.getListCellRendererComponent(listBox, comboBox_.getSelectedItem(), -1, false,
          false);
      // Outside that case the component is opaque only with focus, so with the popup open the
      // value still paints its own background.
      if (c instanceof JComponent) {
        ((JComponent) c).setOpaque(argHasFocus);
      }
    }

    c.setFont(comboBox_.getFont());

    // The normal foreground applies in every case except a disabled box that is not focused with
    // its popup closed.
    if (argHasFocus && !isPopupVisible(comboBox_)) {
      c.setForeground(foregroundColor_);
    } else if (comboBox_.isEnabled()) {
      c.setForeground(foregroundColor_);
    } else {
      c.setForeground(disabledForegroundColor_);
    }

    boolean shouldValidate = false;

    // Only panel renderers, which lay out children, are validated before painting; plain labels
    // skip that cost.
    if (c instanceof JPanel) {
      shouldValidate = true;
    }

    currentValuePane.paintComponent(g, c, comboBox_, bounds.x, bounds.y, bounds.width,
        bounds.height, shouldValidate);
  }

  /**
   * {@inheritDoc}
   * 
   * @see javax.swing.plaf.basic.BasicComboBoxUI#paintCurrentValueBackground(java.awt.Graphics,
   *      java.awt.Rectangle, boolean)
   */
  @Override
  public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean argHasFocus) {

    // Disabled is tested before focus, so a disabled box that still holds focus uses "DISABLED".
    String property = "ENABLED";

    if (!comboBox_.isEnabled()) {
      property = "DISABLED";
    } else if (comboBox_.hasFocus()) {
      property = "FOCUSED";
    }

    Component editorComponent = comboBox_.getEditor().getEditorComponent();

    // The editor background follows only the enabled state, whatever renderer name was chosen.
    editorComponent.setBackground(comboBox_.isEnabled() ? backgroundColor_
        : disabledBackgroundColor_);

    // As in paint, a null property set leaves the background to super.
    if (comboBox_.getPropertySet() == null) {
      super.paintCurrentValueBackground(g, bounds, argHasFocus);
      return;
    }

    // The renderer covers the whole combo box with null data, not just the value bounds.
    IRenderer renderer = comboBox_.getPropertySet().getRenderer(property);
    renderer.paint(g, comboBox_, null, 0, 0, comboBox_.getWidth(), comboBox_.getHeight(), null);
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.plaf.basic.BasicComboBoxUI#createFocusListener()
   */
  @Override
  protected FocusListener createFocusListener() {
    return new PosFocusHandler();
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.plaf.basic.BasicComboBoxUI#createPopup()
   */
  @Override
  protected ComboPopup createPopup() {
    return new DtvComboPopup(comboBox_);
  }

  /**
   * Create the renderer used to paint the display area and the list cells for the combo box.
   * 
   * @return DTVComboBoxRenderer
   */
  @Override
  protected ListCellRenderer createRenderer() {
    return new DtvComboBoxRenderer();
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.plaf.basic.BasicComboBoxUI#installDefaults()
   */
  @Override
  protected void installDefaults() {
    super.installDefaults();
    // Runs after the inherited defaults so these traversal key sets replace whatever they
    // installed.
    comboBox_.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
        UIProperties.getForwardFocusTraversalKeys());
    comboBox_.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
        UIProperties.getBackwardFocusTraversalKeys());
  }

  /**
   * Paints the required flag indicator if the combobox is marked as required and is enabled.
   * 
   * @param g the graphics canvas to paint the indicator
   */
  protected void paintRequiredFlag(Graphics g) {
    // The mark is drawn only while the box is both required and enabled.
    if (comboBox_.isRequired() && comboBox_.isEnabled()) {

      // The editor is painted after this UI. Leaving it non-opaque lets the mark show through. It
      // is not made opaque again here. A box that is not editable has no editor.
      if ((editor != null) && ((JComponent) editor).isOpaque()) {
        ((JComponent) editor).setOpaque(false);
      }

      Dimension size = comboBox_.getSize();

      // Widens the clip to the full combo bounds so the corner is drawable; the clip is cleared
      // again after the mark is drawn.
      g.setClip(0, 0, size.width, size.height);
      g.setColor(Color.RED);

      Insets margin = comboBox_.getInsets();
      JComponent c = (JComponent) comboBox_.getEditor().getEditorComponent();
      Insets margin2 = c.getInsets();

      // A right triangle in the top-left corner whose legs both equal the combo's left inset plus
      // the editor's left inset. Insets of 3 and 2 give vertices (0,0), (5,0) and (0,5).
      int xpoints[] = new int[] { 0, (margin.left + margin2.left), 0 };
      int ypoints[] = new int[] { 0, 0, (margin.left + margin2.left) };
      Shape mark = new Polygon(xpoints, ypoints, xpoints.length);
      ((Graphics2D) g).draw(mark);
      ((Graphics2D) g).fill(mark);

      g.setClip(null);
    }
  }

  /**
   * Paint the background color for the given property.
   * 
   * @param properties Combo box component property set
   * @param g the graphics canvas to paint the background.
   * @param c Combo box reference.
   */
  private void paintBackground(ComponentPropertySet properties, Graphics g, JComponent c) {

    // Same state order as paintCurrentValueBackground, but the state is read from the component
    // being painted.
    String property = "ENABLED";

    if (!c.isEnabled()) {
      property = "DISABLED";
    } else if (c.hasFocus()) {
      property = "FOCUSED";
    }

    Component editorComponent = comboBox_.getEditor().getEditorComponent();

    editorComponent.setBackground(comboBox_.isEnabled() ? backgroundColor_
        : disabledBackgroundColor_);

    IRenderer renderer = properties.getRenderer(property);
    renderer.paint(g, c, null, 0, 0, c.getWidth(), c.getHeight(), null);
  }

  /**
   * Popup that acts as the motion listener for both the combo and its list, so each handler first
   * checks the event source.
   */
  protected class DtvComboPopup extends BasicComboPopup implements MouseMotionListener {
    private static final long serialVersionUID = 1L;
    /**
     * Has no initializer on purpose: configureList runs inside the superclass constructor, and an
     * initializer would reset the flag afterward and allow a second swipe handler.
     */
    private boolean initialized;

    /**
     * Creates a new DtvComboPopup object.
     * 
     * @param argComboBox the combo box the popup belongs to
     */
    protected DtvComboPopup(final JComboBox argComboBox) {
      super(argComboBox);
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent )
     */
    @Override
    public void mouseDragged(final MouseEvent e) {
      // Drags that start in the list are ignored here; only drags from the combo box itself are
      // handled.
      if (e.getSource() == list) {
        return;
      }

      if (isVisible()) {
        // Converts the combo box coordinates into the list's coordinate space.
        MouseEvent newEvent = convertMouseEvent(e);
        Rectangle r = new Rectangle();
        list.computeVisibleRect(r);

        // Inside the visible rows means y from r.y to r.y + r.height - 1. A rectangle at 0 with
        // height 100 accepts 0 through 99.
        if ((newEvent.getPoint().y >= r.y) && (newEvent.getPoint().y <= ((r.y + r.height) - 1))) {
          hasEntered = true;
          if (isAutoScrolling) {
            stopAutoScrolling();
          }

          Point location = newEvent.getPoint();

          if (r.contains(location)) {
            updateListBoxSelectionForEvent(newEvent, false);
          }
        } else {
          // Once the pointer has been inside, leaving above scrolls up and leaving below scrolls
          // down; a direction change restarts autoscrolling.
          if (hasEntered) {
            int directionToScroll = (newEvent.getPoint().y < r.y) ? SCROLL_UP : SCROLL_DOWN;

            if (isAutoScrolling && (scrollDirection != directionToScroll)) {
              stopAutoScrolling();
              startAutoScrolling(directionToScroll);
            } else if (!isAutoScrolling) {
              startAutoScrolling(directionToScroll);
            }
          } else {
            // Before entering, only a drag above the combo box, where y is negative in its own
            // coordinates, starts scrolling up.
            if (e.getPoint().y < 0) {
              hasEntered = true;
              startAutoScrolling(SCROLL_UP);
            }
          }
        }
      }
    }

    @Override
    public void mouseMoved(final MouseEvent anEvent) {
      if (anEvent.getSource() == list) {
        Point location = anEvent.getPoint();
        Rectangle r = new Rectangle();
        list.computeVisibleRect(r);

        // Hovering changes the selection only over visible rows.
        if (r.contains(location)) {
          updateListBoxSelectionForEvent(anEvent, false);
        }
      }
    }

    @Override
    protected void configureList() {
      super.configureList();

      // Pads the list with an empty border taken from the "_marginComboBox" insets.
      Insets m = UIRM.getInsets("_marginComboBox");
      list.setBorder(BorderFactory.createEmptyBorder(m.top, m.left, m.bottom, m.right));

      if (!initialized) {
        SwipeScrollHandler.createSwipeScrollingFor(list, 10);
        initialized = true;
      }
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicComboPopup#createListMouseMotionListener ()
     */
    @Override
    protected MouseMotionListener createListMouseMotionListener() {
      // Returns this popup, so list motion reaches the same handlers as combo motion.
      return this;
    }

    @Override
    protected MouseMotionListener createMouseMotionListener() {
      return this;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicComboPopup#createScroller()
     */
    @Override
    protected JScrollPane createScroller() {
      JScrollPane sp = new JScrollPane(list, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      // Removes the horizontal bar outright and swaps in a DtvScrollBar for vertical scrolling.
      sp.setHorizontalScrollBar(null);
      sp.setVerticalScrollBar(new DtvScrollBar(DtvScrollBar.VERTICAL));
      return sp;
    }
  }

  /**
   * Focus handler that opens the popup on focus gain and commits editor text on focus loss.
   */
  protected class PosFocusHandler extends FocusHandler {
    protected PosFocusHandler() {
      super();
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicComboBoxUI.FocusHandler#focusGained( java.awt.event.FocusEvent)
     */
    @Override
    public void focusGained(final FocusEvent e) {
      // The inherited handler runs first so the shared focus state is updated before the popup
      // opens.
      super.focusGained(e);

      if (isPopupDisplayedOnFocus_) {
        // Temporary focus gains, such as returning from another window, do not reopen the popup.
        if (!e.isTemporary()) {
          setPopupVisible(comboBox_, true);

          if (isFirstItemSelectedWhenNull_) {
            // Selects index 0 only when items exist and nothing is selected; an empty box is left
            // alone.
            if ((comboBox_.getItemCount() > 0) && (comboBox_.getSelectedItem() == null)) {
              comboBox_.setSelectedIndex(0);
            }
          }

          if (comboBox_.isEditable()) {
            // Selects all editor text so typing replaces the current value.
            comboBox_.getEditor().selectAll();
          }
        }
      }
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicComboBoxUI.FocusHandler#focusLost(java .awt.event.FocusEvent)
     */
    @Override
    public void focusLost(final FocusEvent e) {
      // Focus leaving the editor commits its text through actionPerformed, unless the loss is
      // temporary. The early return skips clearing hasFocus and hiding the popup.
      if (e.getSource() == comboBox_.getEditor().getEditorComponent()) {
        ComboBoxEditor comboBoxEditor = comboBox_.getEditor();

        if (!e.isTemporary()) {
          comboBox_.actionPerformed(new ActionEvent(comboBoxEditor, 0, "", EventQueue
              .getMostRecentEventTime(), 0));
        }

        return;
      }

      // Clears the focus flag inherited from BasicComboBoxUI.
      hasFocus = false;

      // Only lightweight popups are hidden, and only on permanent focus loss.
      if (!e.isTemporary() && comboBox_.isLightWeightPopupEnabled()) {
        setPopupVisible(comboBox_, false);
      }

      comboBox_.repaint();
    }
  }

  /**
   * Cached in installUI; null when UIManager has no value for the matching key.
   */
  private Color backgroundColor_;
  private Color disabledBackgroundColor_;
  private Color foregroundColor_;
  private Color disabledForegroundColor_;

}
