package dtv.pos.ui.component;

import dtv.pos.ui.UIPaint;
import dtv.pos.ui.UIShape;
import dtv.pos.ui.plaf.component.PosComponentUIType;
import dtv.util.MutableString;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * A general purpose label with "modern" border and backgrounds.
 */
public class PosPrettyLabel extends PosLabel implements IShapedComponent {

    private static final long serialVersionUID = 1L;

    /**
     * Shape and paint are compared by reference in their setters, so passing the same instance
     * again causes no revalidate or repaint.
     */
    private UIShape shape_;
    private UIPaint paint_;
    private Color disabledForeground_;
    private Color disabledBackground_;
    private boolean pressed_;
    private ImageIcon pressedIcon_;
    private boolean verticallyStretched_;
    private boolean horizontallyStretched_;
    private boolean iconScaled_;
    private int rotationDegree_;

    /**
     * Instantiates a new POS pretty label.
     */
    public PosPrettyLabel() {
		super();
	}

    /**
     * Instantiates a new POS pretty label.
     * @param icon the label's icon
     */
    public PosPrettyLabel(ImageIcon icon) {
        super(icon);
    }

    /**
     * Instantiates a new POS pretty label.
     * @param text the label's text
     */
    public PosPrettyLabel(MutableString text) {
		super(text);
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
     * Gets the icon used when the label is pressed.
     * @return the pressed icon
     */
    public ImageIcon getPressedIcon() {
        return pressedIcon_;
    }

    /**
     * Gets the rotation degree.
     * @return the rotation degree
     */
    public int getRotationDegree() {
        return rotationDegree_;
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#getUIClassID()
     */
    @Override
    public String getUIClassID() {
        // This ID selects the PRETTY_LABEL look-and-feel delegate. Subclasses override it to get
        // their own delegate while keeping this state.
        return PosComponentUIType.PRETTY_LABEL.toString();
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
     * Returns whether the label is horizontally stretched.
     * @return <code>true</code> if the label is stretched horizontally
     */
    public boolean isHorizontallyStretched() {
        return horizontallyStretched_;
    }

    /**
     * Returns whether the icon is scaled to fit the label.
     * @return <code>true</code> if the icon is scaled
     */
    public boolean isIconScaled() {
        return iconScaled_;
    }

    /**
     * Returns whether the label is in a "pressed" state.
     * @return <code>true</code> if the label is "pressed"
     */
    public boolean isPressed() {
        return pressed_;
    }

    /**
     * Returns whether the label is vertically stretched.
     * @return <code>true</code> if the label is stretched vertically
     */
    public boolean isVerticallyStretched() {
        return verticallyStretched_;
    }

    /**
     * Sets the background color used when disabled.
     * @param disabledBackground the new disabled background
     */
    public void setDisabledBackground(Color disabledBackground) {
        // A null argument is ignored, so once a disabled background is set it cannot be cleared
        // back to null here. The repaint happens only while the label is disabled.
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
        // Same rules as setDisabledBackground: null is ignored, and the repaint happens only while
        // the label is disabled.
        if ((disabledForeground != null) //
                && !disabledForeground.equals(getDisabledForeground())) {
            disabledForeground_ = disabledForeground;
            if (!isEnabled()) {
                repaint();
            }
        }
    }

    /**
     * Sets whether the label is stretched horizontally to fill the parent.
     * @param isHorizontallyStretched <code>true</code> if the label is stretched horizontally
     */
    public void setIsHorizontallyStretched(boolean isHorizontallyStretched) {
        // The stretch, icon-scale, pressed and rotation setters only store the value. None of them
        // asks for a repaint or revalidate.
        horizontallyStretched_ = isHorizontallyStretched;
    }

    /**
     * Sets whether the icon is scaled to fill the label.
     * @param isIconScaled <code>true</code> if the icon is scaled
     */
    public void setIsIconScaled(boolean isIconScaled) {
        iconScaled_ = isIconScaled;
    }

    /**
     * Sets whether the label is stretched vertically to fill the parent.
     * @param isVerticallyStretched <code>true</code> if the label is stretched vertically
     */
    public void setIsVerticallyStretched(boolean isVerticallyStretched) {
        verticallyStretched_ = isVerticallyStretched;
    }

    /**
     * Sets the <code>pressed</code> state of the label.
     * @param isPressed <code>true</code> if the label is <code>pressed</code>
     */
    public void setPressed(boolean isPressed) {
        pressed_ = isPressed;
    }

    /**
     * Sets the pressed state icon.
     * @param argIcon the new pressed icon
     */
    public void setPressedIcon(ImageIcon argIcon) {
        pressedIcon_ = argIcon;
    }

    /**
     * Sets the rotation degree.
     * @param degree the new rotation degree
     */
    public void setRotationDegree(int degree) {
        // The value is stored as given, with no range check or wrap. For example, 450 stays 450
        // and -90 stays -90.
        rotationDegree_ = degree;
    }

    /**
     * Sets the UI paint pattern  type.
     * @param paint the new UI paint
     */
    public void setUIPaint(UIPaint paint) {
        // This revalidates as well as repaints, unlike PosPrettyPanel.setUIPaint, which only
        // repaints.
        if (getUIPaint() != paint) {
            paint_ = paint;
            revalidate();
            repaint();
        }
    }

    /**
     * Sets the UI shape type.
     * @param shape the new UI shape
     */
    @Override
    public void setUIShape(UIShape shape) {
        // Only a different instance triggers a layout and repaint; setting null is allowed.
        if (getUIShape() != shape) {
            shape_ = shape;
            revalidate();
            repaint();
        }
    }

	/* (non-Javadoc)
     * @see dtv.pos.ui.component.PosLabel#initUI()
     */
    @Override
    protected void initUI() {
        // The parent's initUI runs first so these alignments replace its values. Subclasses that
        // call super and then set alignment, such as PosSolidLabel, override these in turn.
        super.initUI();
        setHorizontalAlignment(SwingConstants.LEADING);
        setHorizontalTextPosition(SwingConstants.RIGHT);
        setVerticalAlignment(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.CENTER);
    }

}
