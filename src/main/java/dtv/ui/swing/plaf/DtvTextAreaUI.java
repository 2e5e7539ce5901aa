/*
 * Paints a DtvTextArea with a background renderer chosen by enabled and focus state, a red corner
 * mark for required fields, and an antialiasing hint. installUI binds the component before the
 * basic UI installs. A focus handler then repaints so paintBackground can switch renderers, and
 * paintSafely layers background, text and mark in that order.
 */
package dtv.ui.swing.plaf;

import dtv.ui.ComponentPropertySet;
import dtv.ui.IRenderer;
import dtv.ui.IUIResourceManager;
import dtv.ui.UIResourceManager;
import dtv.ui.swing.DtvTextArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;

/**
 * <p>DtvTextAreaUI class.</p>
 *
 */
public class DtvTextAreaUI extends BasicTextAreaUI {
    /**
     * Shared resource manager; each UI instance reads '_boolAntiAlias' from it once when built,
     * defaulting to true.
     */
    private static final IUIResourceManager UIRM = UIResourceManager.getInstance();

    /**
     * Core element that created this UI.
     */
    DtvTextArea textArea_;

    /**
     * Listener for focus changes.  Need to redraw to keep the correct background.
     */
    private FocusListener focusHandler_;

    /**
     * <p>createUI.</p>
     *
     * @param c a {@link javax.swing.JComponent} object.
     * @return a {@link javax.swing.plaf.ComponentUI} object.
     */
    public static ComponentUI createUI(JComponent c) {
        // A fresh instance per component is needed because textArea_ and focusHandler_ hold
        // per-component state.
        return new DtvTextAreaUI();
    }

    /**
     * Flag for using antialiasing.
     */
    private final boolean useAntialiasing_ = UIRM.getBoolean("_boolAntiAlias", true);

    /** {@inheritDoc} */
    @Override
    public void installUI(JComponent c) {
        // Any other component type is rejected with an Error before any installation happens.
        if(!(c instanceof DtvTextArea)) {
            throw new Error(DtvTextAreaUI.class + " requires a component of type [" +
                    DtvTextArea.class + "]!");
        }
        // Must be set before super.installUI, which calls installListeners and so needs textArea_
        // to attach the focus handler.
        textArea_ = (DtvTextArea) c;
        super.installUI(c);
    }

    /** {@inheritDoc} */
    @Override
    protected void installListeners() {
        super.installListeners();
        // Focus changes alter which renderer paintBackground picks, so the handler repaints on
        // each gain and loss.
        focusHandler_ = new FocusHandler();

        textArea_.addFocusListener(focusHandler_);
    }

    /** {@inheritDoc} */
    @Override
    protected void paintBackground(Graphics g) {
        ComponentPropertySet properties = textArea_.getPropertySet();
        // Disabled takes precedence over focused; an enabled, unfocused area uses the plain
        // background renderer.
        String property = "background";
        if(!textArea_.isEnabled()) {
            property = "backgroundDisabled";
        } else if(textArea_.hasFocus()) {
            property = "backgroundFocused";
        }
        IRenderer renderer = properties.getRenderer(property);
        renderer.paint(g, textArea_, null, 0, 0, textArea_.getWidth(), textArea_.getHeight(), null);
    }

    /**
     * <p>paintRequiredFlag.</p>
     *
     * @param g a {@link java.awt.Graphics} object.
     */
    protected void paintRequiredFlag(Graphics g) {
        // Drawn only when the area is both required and enabled; a disabled required field shows
        // no mark.
        if(textArea_.isRequired() && textArea_.isEnabled()) {
            Dimension size = textArea_.getSize();
            g.setClip(0, 0, size.width, size.height);
            g.setColor(Color.RED);
            Insets margin = textArea_.getInsets();
            // Right triangle in the top-left corner, both legs equal to the left inset; a left
            // inset of 4 gives corners (0,0), (4,0) and (0,4).
            int[] xpoints = {0, margin.left, 0};
            int[] ypoints = {0, 0, margin.left};
            Shape mark = new Polygon(xpoints, ypoints, xpoints.length);
            ((Graphics2D)g).draw(mark);
            ((Graphics2D)g).fill(mark);
            g.setClip(null);
        }
    }

    /**
     * <p>paintSafely.</p>
     *
     * @param g a {@link java.awt.Graphics} object.
     */
    protected void paintSafely(Graphics g) {
        Graphics2D g2D = (Graphics2D)g;
        // Set first so background, text and mark are all painted with the same hint.
        Object aliasHint = useAntialiasing_ ? RenderingHints.VALUE_ANTIALIAS_ON
                                            : RenderingHints.VALUE_ANTIALIAS_OFF;
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aliasHint);
        // Background first, then the inherited text painting, then the flag last so it sits on top
        // of the text.
        paintBackground(g);
        super.paintSafely(g);
        paintRequiredFlag(g);
    }

    /** {@inheritDoc} */
    @Override
    protected void uninstallListeners() {
        super.uninstallListeners();
        // Removes the same handler instance that installListeners created.
        textArea_.removeFocusListener(focusHandler_);
    }

    /**
     * Handler for focus events.  Repaints the text area when the focus changes.
     */
    private class FocusHandler implements FocusListener {

        /**
         * {@inheritDoc}
         */
        @Override
        public void focusGained(FocusEvent e) {
            textArea_.repaint();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void focusLost(FocusEvent e) {
            textArea_.repaint();
        }
    }
}
