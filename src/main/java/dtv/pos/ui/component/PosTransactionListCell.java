package dtv.pos.ui.component;

import dtv.pos.iframework.ui.config.ITouchConfig;
import dtv.pos.ui.plaf.component.PosComponentUIType;
import dtv.ui.layout.ViewCellPositionData;
import dtv.ui.touch.ITouchReadyCell;

import java.awt.event.MouseEvent;

/**
 * Represents a cell containing data for display in the transaction tab list.
 * 
 */
public class PosTransactionListCell extends PosPrettyListCell implements ITouchReadyCell {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The bounds metadata of this cell. */
    private ViewCellPositionData positionData_;

    /** The is column touch responsive flag. */
    private boolean isColumnTouchReadyItem_;

    /** Whether this transaction line is selected. */
    private boolean isSelected_;

    /** Whether this represents a sale/return transaction line item. */
    private boolean isSaleReturnLineItem_;

    /**
     * {@inheritDoc}
     * 
     * @see dtv.ui.view.IViewCell#getPositionData()
     */
    public ViewCellPositionData getPositionData() {
        return positionData_;
    }

    /**
     * {@inheritDoc}
     * 
     * @see javax.swing.JComponent#getUIClassID()
     */
    public String getUIClassID() {
        return PosComponentUIType.PRETTY_TRANSACTION_LIST_CELL.toString();
    }

    /**
     * {@inheritDoc}
     * 
     * @see dtv.ui.touch.ITouchReadyComponent#isColumnTouchReadyItem()
     */
    public boolean isColumnTouchReadyItem() {
        return isColumnTouchReadyItem_;
    }

    /**
     * {@inheritDoc}
     * 
     * @see dtv.ui.touch.ITouchReadyComponent#isColumnTouchResponsive(ITouchConfig, MouseEvent)
     */
    public boolean isColumnTouchResponsive(ITouchConfig argConfig, MouseEvent argEvent) {
        // Always false, whatever isColumnTouchReadyItem_ holds, so no column of this cell responds
        // to touch.
        return false;
    }

    /**
     * Returns whether this represents a sale/return transaction line item.
     * 
     * @return
     * @see #isSaleReturnLineItem_
     */
    public boolean isSaleReturnLineItem() {
        return isSaleReturnLineItem_;
    }

    /**
     * {@inheritDoc}
     * 
     * @see #isSelected_
     */
    public boolean isSelected() {
        return isSelected_;
    }

    /**
     * {@inheritDoc}
     * 
     * @see dtv.ui.touch.ITouchReadyCell#processTouchConfig(ITouchConfig, MouseEvent)
     */
    public void processTouchConfig(ITouchConfig argConfig, MouseEvent argEvent) {
    }

    /**
     * Sets whether this cell is a column touch ready item.
     * 
     * @param argIsTouchReadyItem
     */
    public void setIsColumnTouchReadyItem(boolean argIsTouchReadyItem) {
        // This setter only stores the flag. Nothing is revalidated or repainted here, so the
        // change shows on the cell's next paint.
        isColumnTouchReadyItem_ = argIsTouchReadyItem;
    }

    /**
     * Sets whether this represents a sale/return transaction line item.
     * 
     * @param argIsSaleReturnLineItem
     */
    public void setIsSaleReturnLineItem(boolean argIsSaleReturnLineItem) {
        isSaleReturnLineItem_ = argIsSaleReturnLineItem;
    }

    /**
     * Sets whether this transaction line is selected.
     * 
     * @param argIsSelected
     */
    public void setIsSelected(boolean argIsSelected) {
        // Only stored. Callers must repaint for the selection to show.
        isSelected_ = argIsSelected;
    }

    /**
     * {@inheritDoc}
     * 
     * @see dtv.ui.view.IViewCell#setPositionData(dtv.ui.layout.ViewCellPositionData)
     */
    public void setPositionData(ViewCellPositionData argPositionData) {
        // The position data is kept as given, not copied.
        positionData_ = argPositionData;
    }
}
