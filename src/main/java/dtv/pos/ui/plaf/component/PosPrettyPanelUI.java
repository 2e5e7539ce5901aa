/*
 * Paints a pretty panel as a filled shape, using a paint built from background and highlight
 * colors, plus an optional image stretched over it. installUI first maps generic property names
 * onto panel keys. The basic panel install then pulls colors, border, shape, paint and disabled
 * colors from UIManager, replacing only values that are null or UIResource. One delegate is shared
 * by all panels, so the highlight colors and flag read in installDefaults hold the values from the
 * latest install.
 */
package dtv.pos.ui.plaf.component;

import dtv.pos.ui.UIPaint;
import dtv.pos.ui.UIShape;
import dtv.pos.ui.component.PosPrettyPanel;
import dtv.pos.ui.plaf.UIPropertyMap;
import dtv.ui.IUIResourceManager;
import dtv.ui.UIResourceManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicPanelUI;

public class PosPrettyPanelUI extends BasicPanelUI implements PropertyChangeListener {
    /**
     * Looked up once; used only for the antialiasing flag.
     */
    private static final IUIResourceManager UIRM = UIResourceManager.getInstance();

    /**
     * Created on the first createUI call and returned for every panel after that.
     */
    private static PosPrettyPanelUI INSTANCE;

    public static ComponentUI createUI(final JComponent c) {
        if (INSTANCE == null) {
            INSTANCE = new PosPrettyPanelUI();
        }
        return INSTANCE;
    }

    /**
     * The properties map.
     */
    private final UIPropertyMap KEYS = new UIPropertyMap();
    private Color highlightColor_;
    private Color disabledHighlightColor_;
    private boolean isDisplayedWhenDisabled_;

    /**
     * Read once when the delegate is created, defaulting to true.
     */
    private final boolean _useAntialiasing = UIRM.getBoolean("_boolAntiAlias", true);

    @Override
    public void installUI(final JComponent c) {
        if (!(c instanceof PosPrettyPanel)) {
            throw new Error(PosPrettyPanelUI.class + " requires a component of type [" + PosPrettyPanel.class + "]!");
        }

        // Keys must be in place before super.installUI, because BasicPanelUI.installUI calls
        // installDefaults, which looks them up. Subclass keys come second so they can replace base
        // ones.
        installBasePropertyKeys();
        installPropertyKeys();

        super.installUI(c);

        // Left non-opaque so that areas outside the painted shape show what lies behind the panel.
        c.setOpaque(false);

        installListeners((JPanel) c);
    }

    @Override
    public void paint(final Graphics g, final JComponent c) {
        Object aliasHint = _useAntialiasing ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF;
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, aliasHint);

        paintBackground(g, c);
    }

    @Override
    public void propertyChange(final PropertyChangeEvent event) {

    }

    @Override
    public void uninstallUI(final JComponent c) {
        super.uninstallUI(c);

        uninstallListeners((JPanel) c);

        uninstallDefaults((JPanel) c);
    }

    protected final Color getDisabledHighlightColor() {
        return disabledHighlightColor_;
    }

    protected final Color getHighlightColor() {
        return highlightColor_;
    }

    protected final UIPropertyMap getProperties() {
        return KEYS;
    }

    @Override
    protected void installDefaults(final JPanel p) {
        LookAndFeel.installColors(p, getProperties().getPropertyKey("background"),
                getProperties().getPropertyKey("foreground"));
        LookAndFeel.installBorder(p, getProperties().getPropertyKey("border"));

        PosPrettyPanel panel = (PosPrettyPanel) p;

        UIShape uiShape = panel.getUIShape();

        // Only null or UIResource shapes are replaced, so a shape the application set explicitly
        // survives a reinstall; paint and disabled colors follow the same rule.
        if (uiShape == null || uiShape instanceof UIResource) {
            panel.setUIShape((UIShape) UIManager.get(getProperties().getPropertyKey("shape")));
        }

        UIPaint uiPaint = panel.getUIPaint();

        if (uiPaint == null || uiPaint instanceof UIResource) {
            panel.setUIPaint((UIPaint) UIManager.get(getProperties().getPropertyKey("paint")));
        }

        Color disabledBackgroundColor = panel.getDisabledBackground();

        if (disabledBackgroundColor == null || disabledBackgroundColor instanceof UIResource) {
            panel.setDisabledBackground(UIManager.getColor(getProperties().getPropertyKey("disabledBackground")));
        }

        Color disabledForegroundColor = panel.getDisabledForeground();

        if (disabledForegroundColor == null || disabledForegroundColor instanceof UIResource) {
            panel.setDisabledForeground(UIManager.getColor(getProperties().getPropertyKey("disabledForeground")));
        }

        highlightColor_ = UIManager.getColor(getProperties().getPropertyKey("highlight"));

        disabledHighlightColor_ = UIManager.getColor(getProperties().getPropertyKey("disabledHighlight"));

        // UIManager.getBoolean returns false for a missing key, so a disabled panel is hidden
        // unless the flag is set.
        isDisplayedWhenDisabled_ = UIManager.getBoolean(getProperties().getPropertyKey("isDisplayedWhenDisabled"));
    }

    protected void installListeners(final JPanel panel) {
        panel.addPropertyChangeListener(this);
    }

    /**
     * Hook for subclasses. It runs after the base keys, so keys set here replace base names.
     */
    protected void installPropertyKeys() {
        // nothing to do here
    }

    protected final boolean isDisplayedWhenDisabled() {
        return isDisplayedWhenDisabled_;
    }

    /**
     * A disabled panel paints nothing unless the display flag is set; otherwise the disabled
     * colors replace the normal ones. The panel must have a UIPaint, since its paint is requested
     * without a null check.
     */
    protected void paintBackground(final Graphics g, final JComponent c) {
        Graphics2D g2D = (Graphics2D) g;
        PosPrettyPanel panel = (PosPrettyPanel) c;
        UIPaint uiPaint = panel.getUIPaint();
        Color backgroundColor = panel.getBackground();
        Color highlightColor = getHighlightColor();
        Dimension size = panel.getSize();

        if (!panel.isEnabled()) {
            if (!isDisplayedWhenDisabled()) {
                return;
            }

            backgroundColor = panel.getDisabledBackground();
            highlightColor = getDisabledHighlightColor();
        }

        Paint paint = uiPaint.getPaint(size, backgroundColor, highlightColor);
        g2D.setPaint(paint);

        Shape shape = UIShape.forComponent(c).getShape(size);
        g2D.fill(shape);

        Image image = panel.getImage();
        if (image != null) {
            // The image is stretched to the full panel size and drawn over the filled shape, not
            // clipped to it.
            g2D.drawImage(image, 0, 0, size.width, size.height, c);
        }
    }

    protected void uninstallListeners(final JPanel panel) {
        panel.removePropertyChangeListener(this);
    }

    /**
     * Called before installPropertyKeys, so every subclass starts from these base names.
     */
    private void installBasePropertyKeys() {
        getProperties().setPropertyKey("shape", PosPrettyPanelConstants.SHAPE);
        getProperties().setPropertyKey("paint", PosPrettyPanelConstants.PAINT);
        getProperties().setPropertyKey("background", PosPrettyPanelConstants.BACKGROUND_COLOR);
        getProperties().setPropertyKey("highlight", PosPrettyPanelConstants.HIGHLIGHT_COLOR);
        getProperties().setPropertyKey("foreground", PosPrettyPanelConstants.TEXT_COLOR);
        getProperties().setPropertyKey("disabledBackground", PosPrettyPanelConstants.DISABLED_BACKGROUND_COLOR);
        getProperties().setPropertyKey("disabledHighlight", PosPrettyPanelConstants.DISABLED_HIGHLIGHT_COLOR);
        getProperties().setPropertyKey("disabledForeground", PosPrettyPanelConstants.DISABLED_TEXT_COLOR);
        getProperties().setPropertyKey("border", PosPrettyPanelConstants.BORDER);
        getProperties().setPropertyKey("isDisplayedWhenDisabled", PosPrettyPanelConstants.IS_DISPLAYED_WHEN_DISABLED);
    }
}
