/*
 * Table header cell that keeps the touch behaviour it inherits from the list header but uses its
 * own UI delegate.
 */
package dtv.pos.ui.component;

import dtv.pos.ui.plaf.component.PosComponentUIType;

/**
 * A header for a table.
 */

public class PosTableHeader extends PosPrettyListHeader {

    private static final long serialVersionUID = 1L;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUIClassID() {
        // Swing looks up the UI delegate by this ID instead of the list header's.
        return PosComponentUIType.TABLE_HEADER.toString();
    }
}
