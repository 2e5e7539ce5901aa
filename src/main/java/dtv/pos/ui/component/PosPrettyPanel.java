package dtv.pos.ui.component;

import dtv.pos.ui.UIPaint;
import dtv.pos.ui.UIShape;
import dtv.pos.ui.plaf.component.PosComponentUIType;

import java.awt.Color;
import java.awt.Image;
import java.awt.LayoutManager;

/**
 * A general purpose panel with enhanced border and background capabilities.
 */
public class PosPrettyPanel extends PosPanel implements IShapedComponent {
    private static final long serialVersionUID = 1L;
    private UIShape shape_;
    private UIPaint paint_;
    private Color disabledBackground_;
    private Color disabledForeground_;
    private Image image_;

    /**
     * Instantiates a new POS pretty panel.
     */
    public PosPrettyPanel() {
        super();
    }

    /**
     * Instantiates a new POS pretty panel.
     * @param layout the new layout manager
     */
    public PosPrettyPanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * Gets the disabled background.
     * @return the disabled background
     */
    public Color getDisabledBackground() {
        return disabledBackground_;
    }

    /**
     * Gets the disabled foreground.
     * @return the disabled foreground
     */
    public Color getDisabledForeground() {
        return disabledForeground_;
    }

    /**
     * Gets the image used for the panel.
     * @return the image
     */
    public Image getImage() {
        return image_;
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#getUIClassID()
     */
    @Override
    public String getUIClassID() {
        return PosComponentUIType.PRETTY_PANEL.toString();
    }

    /**
     * Gets the UI paint pattern type.
     * @return the UI paint
     */
    public UIPaint getUIPaint() {
        return paint_;
    }

    /* (non-Javadoc)
     * @see dtv.pos.ui.component.IShapedComponent#getUIShape()
     */
    @Override
    public UIShape getUIShape() {
        return shape_;
    }

    /**
     * Sets the background color used when disabled.
     * @param disabledBackground the new disabled background
     */
    public void setDisabledBackground(Color disabledBackground) {
        // A null argument is ignored, and the repaint happens only while the panel is disabled.
        if ((disabledBackground != null) //
                && !disabledBackground.equals(getDisabledBackground())) {
            disabledBackground_ = disabledBackground;
            if (!isEnabled()) {
                repaint();
            }
        }
    }

    /**
     * Sets the foreground color used when disabled.
     * @param disabledForeground the new disabled foreground
     */
    public void setDisabledForeground(Color disabledForeground) {
        // Same rules as setDisabledBackground: null is ignored and the repaint happens only when
        // disabled.
        if ((disabledForeground != null) //
                && !disabledForeground.equals(getDisabledForeground())) {
            disabledForeground_ = disabledForeground;
            if (!isEnabled()) {
                repaint();
            }
        }
    }

    /**
     * Sets the image to be used as the background for this panel
     * @param image the new image
     */
    public void setImage(Image image) {
        // Unlike the color setters, null is accepted. It always triggers revalidate and repaint,
        // even when the image is already null. A non-null image equal to the current one is
        // skipped.
        if ((image == null) || !image.equals(getImage())) {
            image_ = image;
            revalidate();
            repaint();
        }
    }

    /**
     * Sets the UI paint pattern  type.
     * @param paint the new UI paint
     */
    public void setUIPaint(UIPaint paint) {
        // This only repaints, with no revalidate, unlike setUIShape and PosPrettyLabel.setUIPaint.
        // The comparison is by reference.
        if (getUIPaint() != paint) {
            paint_ = paint;
            repaint();
        }
    }

    /**
     * Sets the UI shape type.
     * @param shape the new UI shape
     */
    @Override
    public void setUIShape(UIShape shape) {
        // Only a different instance triggers layout and repaint; null is allowed.
        if (getUIShape() != shape) {
            shape_ = shape;
            revalidate();
            repaint();
        }
    }

}
