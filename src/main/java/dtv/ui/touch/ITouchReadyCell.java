package dtv.ui.touch;

import dtv.pos.iframework.ui.config.ITouchConfig;
import dtv.ui.layout.ViewCellData;
import dtv.ui.layout.ViewCellPositionData;

import java.awt.event.MouseEvent;

/**
 * <p>ITouchReadyCell interface.</p>
 *
 */
public interface ITouchReadyCell {

    /**
     * <p>getCellData.</p>
     *
     * @return a {@link dtv.ui.layout.ViewCellData} object.
     */
    ViewCellData getCellData();

    /**
     * <p>getPositionData.</p>
     *
     * @return a {@link dtv.ui.layout.ViewCellPositionData} object.
     */
    ViewCellPositionData getPositionData();

    /**
     * <p>isColumnTouchReadyItem.</p>
     *
     * @return a boolean.
     */
    boolean isColumnTouchReadyItem();

    /**
     * <p>isColumnTouchResponsive.</p>
     *
     * @param touchConfig a {@link dtv.pos.iframework.ui.config.ITouchConfig} object.
     * @param e a {@link java.awt.event.MouseEvent} object.
     * @return a boolean.
     */
    boolean isColumnTouchResponsive(ITouchConfig touchConfig, MouseEvent e);

    /**
     * <p>isPressed.</p>
     *
     * @return a boolean.
     */
    boolean isPressed();

    /**
     * <p>isSelected.</p>
     *
     * @return a boolean.
     */
    boolean isSelected();

    /**
     * <p>processTouchConfig.</p>
     *
     * @param touchConfig a {@link dtv.pos.iframework.ui.config.ITouchConfig} object.
     * @param e a {@link java.awt.event.MouseEvent} object.
     */
    void processTouchConfig(ITouchConfig touchConfig, MouseEvent e);

    /**
     * <p>Setter for the field <code>positionData</code>.</p>
     *
     * @param argViewCellPositionData a {@link dtv.ui.layout.ViewCellPositionData} object.
     */
    void setPositionData(ViewCellPositionData argViewCellPositionData);

    /**
     * <p>Setter for the field <code>pressed</code>.</p>
     *
     * @param argPressed a boolean.
     */
    void setPressed(boolean argPressed);

}
