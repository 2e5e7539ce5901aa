/*
 * Row cell that only stores selection, first-visible and colour state for its look-and-feel
 * delegate, which Swing picks from the POS_ICON_LIST_ROW class ID. The setters only assign, with
 * no property change, revalidate or repaint, so a new value shows only when the row is next
 * painted.
 */
package dtv.pos.ui.component;

import dtv.pos.ui.plaf.component.PosComponentUIType;

import java.awt.Color;

/**
 * List row cell with selection state, border color and hover colors.
 */
public class PosIconListRow extends PosPrettyListCell {

    private static final long serialVersionUID = 1L;
    private boolean selected_;
    /**
     * Set from outside through setIsFirstVisible; the row never computes it.
     */
    private boolean isFirstVisible_;

    private Color borderColor_;

    /**
     * Two hover colours held side by side; nothing here picks between them.
     */
    private Color hoverColor1_;
    private Color hoverColor2_;

    public Color getBorderColor() {
        return borderColor_;
    }

    public Color getHoverColor1() {
        return hoverColor1_;
    }

    public Color getHoverColor2() {
        return hoverColor2_;
    }
    
    @Override
    public String getUIClassID() {
        return PosComponentUIType.POS_ICON_LIST_ROW.toString();
    }

    public boolean isFirstVisible() {
        return isFirstVisible_;
    }

    public boolean isSelected() {
        return selected_;
    }

    public void setBorderColor(Color argBorderColor) {
        borderColor_ = argBorderColor;
    }

    public void setHoverColor1(Color c) {
        hoverColor1_ = c;
    }

    public void setHoverColor2(Color c) {
        hoverColor2_ = c;
    }

    public void setIsFirstVisible(boolean isFirstVisible) {
        isFirstVisible_ = isFirstVisible;
    }

    public void setSelected(boolean argIsSelected) {
        selected_ = argIsSelected;
    }
}
