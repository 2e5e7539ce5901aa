/*
 * Supplies the look-and-feel delegate for a PosTextPane that paints its whole text as one
 * centered, optionally font-scaled label instead of flowing lines. installUI keeps the pane in
 * editor_, lets the Swing base class call installDefaults, then makes the pane non-opaque and
 * registers an editor kit whose view factory builds a PosTextPaneView for every element. At paint
 * time, paintSafely either skips drawing or sets the antialiasing hint; the view then lays out the
 * text against the pane's insets and draws it. The views share static scratch rectangles, and they
 * share the disabled colour and display flag.
 */
package dtv.pos.ui.plaf.component;

import dtv.pos.ui.UIDecorationRenderer;
import dtv.pos.ui.UIDrawUtilities;
import dtv.pos.ui.UIShape;
import dtv.pos.ui.component.PosTextPane;
import dtv.pos.ui.font.BoundsScaledFont;
import dtv.pos.ui.text.DtvSegmentCache;
import dtv.ui.IUIResourceManager;
import dtv.ui.UIResourceManager;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTextPaneUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainView;
import javax.swing.text.Segment;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

import org.apache.log4j.Logger;

public class PosTextPaneUI
   extends BasicTextPaneUI {

   private static final Logger logger_ = Logger.getLogger(PosTextPaneUI.class);

   private static final IUIResourceManager UIRM = UIResourceManager.getInstance();
   
   /**
    * Shared scratch rectangles used by every view of every pane; setViewBounds zeroes or
    * overwrites them before each layout, so their values are only valid within one
    * drawUnselectedText call.
    */
   static final Rectangle viewRect  = new Rectangle();
   static final Rectangle textRect  = new Rectangle();
   static final Rectangle iconRect  = new Rectangle();
   /**
    * Static, so installDefaults on any pane overwrites these for all panes; the most recently
    * installed pane's values apply everywhere.
    */
   static       Color disabledTextColor_;
   private static boolean isDisplayedWhenDisabled_;

   public static ComponentUI createUI(JComponent c) {
      return new PosTextPaneUI();
   }

   /**
    * Returns the raw UIManager value, which is null when the key is absent; setFocusTraversalKeys
    * takes null to mean inheriting the parent's keys.
    */
   private static Set<AWTKeyStroke> lookupFocusTraversalKeys(Object argLookupKey) {
      @SuppressWarnings("unchecked")
      Set<AWTKeyStroke> ret = (Set<AWTKeyStroke>)UIManager.get(argLookupKey);
      return ret;
   }

   private final PosTextEditorKit EDITOR_KIT = new PosTextEditorKit();

   private PosTextPane editor_;

   private final boolean _useAntialiasing;

   public PosTextPaneUI() {
		// Read once per UI instance, so changing the resource later does not affect panes already
		// installed.
		_useAntialiasing = UIRM.getBoolean("_boolAntiAlias", true);
   }

   public void installUI(JComponent c) {
      if (!(c instanceof PosTextPane)) {
         throw new Error(PosTextPaneUI.class + " requires a component of type [" + PosTextPane.class + "]!");
      }
      // editor_ must be assigned before super.installUI, because the base class calls
      // installDefaults from there and installDefaults dereferences editor_.
      editor_ = (PosTextPane)c;
      super.installUI(c);
      editor_.setOpaque(false);
      // Content of type text/plain is then rendered through EDITOR_KIT and its PosTextPaneView.
      editor_.setEditorKitForContentType("text/plain", EDITOR_KIT);
   }

   protected String getPropertyPrefix() {
      return PosTextPaneConstants.UI_PROPERTY_PREFIX;
   }
 
   protected void installDefaults() {
      super.installDefaults();
      UIShape uiShape = editor_.getUIShape();
      // The shape is replaced only when unset or supplied by the look and feel, so a shape set
      // explicitly on the pane survives reinstallation.
      if (uiShape == null || uiShape instanceof UIResource) {
         editor_.setUIShape((UIShape)UIManager.get(PosTextPaneConstants.SHAPE));
      }
      disabledTextColor_ = UIManager.getColor(PosTextPaneConstants.DISABLED_TEXT_COLOR);
      isDisplayedWhenDisabled_ = UIManager.getBoolean(PosTextPaneConstants.IS_DISPLAYED_WHEN_DISABLED);
      editor_.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                                    lookupFocusTraversalKeys(PosTextPaneConstants.FORWARD_TRAVERSAL_KEYS));
      editor_.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                                    lookupFocusTraversalKeys(PosTextPaneConstants.BACKWARD_TRAVERSAL_KEYS));
   }

   protected void paintBackground(Graphics g) {
       // Intentionally empty; the pane is not opaque.
   }

   protected void paintSafely(Graphics g) {
       // A disabled pane whose flag is false paints nothing, so neither the text nor the caret nor
       // any highlight is drawn.
       if (!isDisplayedWhenDisabled_ && !editor_.isEnabled()) {
           return;
       }
       Graphics2D g2D = (Graphics2D)g;
		// The hint is set before super.paintSafely so the text drawn by the view inherits it.
		Object aliasHint = _useAntialiasing ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF;
		g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aliasHint);

       paintBackground(g);
       super.paintSafely(g);
   }

   private static class PosTextEditorKit
      extends StyledEditorKit
      implements ViewFactory {

      private static final long serialVersionUID = 1L;

      protected PosTextEditorKit() {
      }

      /**
       * Each element, whatever its kind, gets the same single-label view.
       */
      public View create(Element elem) {
         return new PosTextPaneView(elem);
      }

      public String getContentType() {
         return "text/plain";
      }

      public ViewFactory getViewFactory() {
         return this;
      }

   }

   private static class PosTextPaneView
      extends PlainView {

      public PosTextPaneView(Element elem) {
         super(elem);
      }

      public void paint(Graphics g, Shape a) {
         try {
            // Draws the whole document in one call and ignores the allocation a. Any exception
            // is logged and leaves the pane blank.
            drawUnselectedText(g, 0, 0, 0, getDocument().getLength());
         } catch (Exception e) {
            logger_.error("The text of the pane cannot be painted", e);
         }
      }

      /**
       * The x and y arguments do not position the text; placement comes from setViewBounds, and x
       * is returned unchanged.
       */
      protected int drawUnselectedText(Graphics g, int x, int y, int startOffset, int endOffset) throws BadLocationException {
         PosTextPane host = (PosTextPane)getContainer();
         Color textColor = host.getForeground();
         Font font = host.getFont();
         if (!host.isEnabled()) {
            textColor = disabledTextColor_;
         }
         g.setColor(textColor);
         int retVal = x;
         int length = endOffset - startOffset;
         Document document = getDocument();
         // The segment is borrowed from a shared cache and handed back once drawing finishes.
         Segment segment = DtvSegmentCache.getSharedSegment();
         document.getText(startOffset, length, segment);
         final String text = segment.toString();
         {
            if (font instanceof BoundsScaledFont)
            {
               final BoundsScaledFont scaledFont = (BoundsScaledFont)font;
               // The scaled font is picked for this exact text, the graphics and the host, and is
               // then installed on g, so later metrics in setViewBounds use it.
               font = scaledFont.forBounds(g, text, host);
            }
            g.setFont(font);
         }
         setViewBounds(g, host, text);
         // textRect was filled by setViewBounds just above, so the two calls must stay in this
         // order.
         UIDecorationRenderer.CENTER.drawText(g, host, text, g.getFont(), g.getColor(), 0, 0, true, textRect);
         DtvSegmentCache.releaseSharedSegment(segment);
         return retVal;
      }

      private void setViewBounds(Graphics g, PosTextPane host, String text) {
         final Insets margin = host.getInsets();
         textRect.y = textRect.x = textRect.width = textRect.height = 0;
         iconRect.y = iconRect.x = iconRect.width = iconRect.height = 0;
         // The view rectangle is the pane minus its insets; for example, a 200 by 40 pane with
         // insets of 5 on every side gives x 5, y 5, width 190 and height 30.
         viewRect.x = margin.left;
         viewRect.y = margin.top;
         viewRect.width = host.getWidth() - (margin.left + margin.right);
         viewRect.height = host.getHeight() - (margin.top + margin.bottom);
         UIDrawUtilities.layoutCompoundLabel(host, g.getFontMetrics(), text, null, 0, 0, 0, 0, viewRect, iconRect, textRect, 0);
         // Raising textRect by the font descent, for example by 4 pixels, moves the drawn text up
         // by that amount.
         textRect.y -= g.getFontMetrics().getDescent();
      }

   }

}
