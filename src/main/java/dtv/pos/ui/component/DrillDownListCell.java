package dtv.pos.ui.component;

import dtv.pos.ui.plaf.component.PosComponentUIType;

/**
 * Implements a list cell whose ui is based on the drill-down list cell UI type.
 */
public class DrillDownListCell extends PosPrettyListCell {
    private static final long serialVersionUID = 1L;

    public DrillDownListCell() {
        super();
    }

    /**
     * This ID chooses the drill-down list cell UI delegate for this cell, keeping the rest of the
     * pretty list cell behaviour.
     */
    @Override
    public String getUIClassID() {
        return PosComponentUIType.DRILL_DOWN_LIST_CELL.toString();
    }
}
