package dtv.pos.ui.component;

import dtv.pos.ui.plaf.component.PosComponentUIType;

/**
 * The marker used inside a table to identify the column
 * so that touch screen layouts can select the entire row.
 */
public class PosTableRowHeader extends PosPrettyListCell {

    private static final long serialVersionUID = 1L;

    /* (non-Javadoc)
     * @see javax.swing.JComponent#getUIClassID()
     */
    @Override
    public String getUIClassID() {
        // This has its own UI class ID, so it gets a separate delegate while keeping all of the
        // list cell's state.
        return PosComponentUIType.TABLE_ROW_HEADER.toString();
    }
}
