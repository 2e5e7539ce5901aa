package dtv.pos.ui.component;

import dtv.pos.iframework.ui.config.ITouchConfig;
import dtv.pos.ui.plaf.component.PosComponentUIType;
import dtv.ui.layout.ViewCellPositionData;
import dtv.ui.touch.ITouchReadyCell;
import dtv.ui.touch.TouchHelper;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * A list cell used as a header that responds to touch events.
 */
public class PosPrettyListHeader extends PosPrettyListCell implements ITouchReadyCell {

    private static final long serialVersionUID = 1L;
    private ViewCellPositionData positionData_;


    /**
     * {@inheritDoc}
     */
    @Override
    public ViewCellPositionData getPositionData() {
        return positionData_;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUIClassID() {
        return PosComponentUIType.PRETTY_LIST_HEADER.toString();
    }

    @Override
    public boolean isColumnTouchReadyItem() {
        // Header cells always report themselves as touch-ready column items.
        return true;
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean isColumnTouchResponsive(ITouchConfig argConfig, MouseEvent argEvent) {
        // The table header will always respond to touch events
        return true;
    }

    /**
     * Always reports the header as selected.
     */
    @Override
    public boolean isSelected() {
        // This returns true whatever the actual selection, so any code that checks selection
        // treats the header as selected.
        return true;
    }

    /**
     * Dispatches the action associated with the given config.
     */
    @Override
    public void processTouchConfig(ITouchConfig argConfig, MouseEvent argEvent) {
        // The config must carry a non-null action, otherwise this throws. The action runs before
        // the source is repainted.
        argConfig.getAction().actionPerformed(TouchHelper.createActionEvent(argEvent));

        // The source is cast to JComponent, so a source of any other type throws
        // ClassCastException.
        if (argEvent.getSource() != null) {
            ((JComponent) argEvent.getSource()).repaint();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPositionData(ViewCellPositionData argPositionData) {
        positionData_ = argPositionData;
    }
}
