package dtv.pos.ui.plaf.component;

import dtv.ui.swing.DtvList;
import dtv.ui.swing.DtvTouchReadyList;

import java.awt.Container;

/**
 * Finds the transaction view that a component is shown in.
 */
public class TransactionViewHelper {

    /**
     * Returns the nearest touch-ready list showing the transaction list that contains the given
     * container (or is it), or null when the container is not inside one.
     */
    public static Container getMyTransactionParent(Container argContainer) {
        for (Container c = argContainer; c != null; c = c.getParent()) {
            if (c instanceof DtvTouchReadyList && DtvList.TOUCH_READY_TRANSACTION_LIST_ID
                    .equals(((DtvTouchReadyList) c).getList().getID())) {
                return c;
            }
        }
        return null;
    }
}
