package dtv.pos.ui.component;

import dtv.pos.ui.plaf.component.PosComponentUIType;
import dtv.ui.ComponentID;
import dtv.ui.model.ICombinedListModel;
import dtv.ui.model.IListModel;
import dtv.ui.swing.DtvList;

import javax.swing.ListSelectionModel;

/**
 * List of actions.
 */
public class PosActionList<E> extends DtvList<E> {
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new <code>PosActionList</code>.
     */
    public PosActionList() {
        super();
    }

    /**
     * Creates a new <code>PosActionList</code>.
     */
    public PosActionList(ComponentID argId) {
        super(argId);
    }

    /**
     * Creates a new <code>PosActionList</code>.
     */
    public PosActionList(ComponentID argId, ICombinedListModel<?> argModel) {
        super(argId, argModel);
    }

    /**
     * Creates a new <code>PosActionList</code>.
     */
    public PosActionList(ComponentID argId, IListModel argModel) {
        super(argId, argModel);
    }

    /**
     * Creates a new <code>PosActionList</code>.
     */
    public PosActionList(ICombinedListModel<?> argModel) {
        super(argModel);
    }

    /**
     * Creates a new <code>PosActionList</code>.
     */
    public PosActionList(IListModel argModel) {
        super(argModel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUIClassID() {
        return PosComponentUIType.ACTION_LIST.toString();
    }

    /**
     * Always forces single selection, whatever mode is requested.
     */
    @Override
    public void setSelectionMode(int argSelectionMode) {
        // The argument is ignored, so every request ends as SINGLE_SELECTION. This covers requests
        // from callers, from this class and from any superclass set-up.
        super.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSelectionModel(ListSelectionModel model) {
        super.setSelectionModel(model);
        // A newly installed model brings its own mode, so single selection is applied again after
        // the swap.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    protected void initUI() {
        // The list never takes keyboard focus; selection is limited to one item.
        setFocusable(false);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

}
