/*
 * A wrapping label that reports centered horizontal alignment and text position whatever was set.
 * It returns its own UI class ID so the look and feel picks its delegate.
 */
package dtv.pos.ui.component;

import dtv.pos.ui.plaf.component.PosComponentUIType;

import javax.swing.SwingConstants;

/**
 * A centered wrapping label.
 */
public class PosCenterWrappingLabel extends PosWrappingLabel {

    private static final long serialVersionUID = 1L;

    @Override
    public int getHorizontalAlignment() {
        return SwingConstants.CENTER;
    }

    @Override
    public int getHorizontalTextPosition() {
        return SwingConstants.CENTER;
    }

    @Override
    public String getUIClassID() {
        return PosComponentUIType.CENTER_WRAPPING_LABEL.toString();
    }
}
