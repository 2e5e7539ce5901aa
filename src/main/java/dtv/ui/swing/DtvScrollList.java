package dtv.ui.swing;

import dtv.ui.ComponentID;

import java.awt.Component;

/**
 * A convenience object that wraps a {@code DtvList} with a {@code DtvScrollPane}. It also essentially mimics the API of
 * {@code DtvList} by allowing direct access to the {@code DtvList} component that is hidden inside.
 */
public class DtvScrollList extends DtvScrollPane {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * This has no initializer on purpose. The superclass constructor sets it through
     * setViewportView, and an explicit "= null" would erase that value afterwards.
     */
    private DtvList list_;
    
    /**
     * Creates a scroll list with a decorated inner list (if configured).
     */
    public DtvScrollList() {
        // The list reaches setViewportView through the JScrollPane constructor, which assigns
        // list_.
        this(new DtvList());
    }
    
    /**
     * Creates a scroll list with the specified ID and a decorated inner list (if configured).
     *
     * @param argId the ID to use.
     */
    public DtvScrollList(ComponentID argId) {
        this(argId, new DtvList());
    }
    
    /**
     * Creates a scroll list with the specified ID and inner list (if configured).
     *
     * @param argId the ID to use.
     * @param argView the list to wrap with a scroll pane.
     */
    public DtvScrollList(ComponentID argId, DtvList argView) {
        super(argId, argView);
    }
    
    /**
     * Creates a scroll list with the specified ID and inner list (if configured) and scrolling policies.
     *
     * @param argId the ID to use.
     * @param argView the list to wrap with a scroll pane.
     * @param argVsbPolicy the vertical scrollbar policy.
     * @param argHsbPolicy the horizontal scrollbar policy.
     */
    public DtvScrollList(ComponentID argId, DtvList argView,
            int argVsbPolicy, int argHsbPolicy) {
        super(argId, argView, argVsbPolicy, argHsbPolicy);
    }
    /**
     * Creates a scroll list with the specified ID and inner list (if configured).
     *
     * @param argId the ID to use.
     * @param argView the list to wrap with a scroll pane.
     */
    public DtvScrollList(ComponentID argId, DtvTouchReadyList argView) {
        // A touch-ready list is unwrapped in setViewportView, so the viewport holds its inner
        // list, not the wrapper.
        super(argId, argView);
    }

    /**
     * Creates a scroll list with the specified ID and a decorated inner list (if configured) with specified scrolling
     * policies.
     *
     * @param argId the ID to use.
     * @param argVerticalScrollBarPolicy the vertical scrollbar policy.
     * @param argHorizontalScrollBarPolicy the horizontal scrollbar policy.
     */
    public DtvScrollList(ComponentID argId, int argVerticalScrollBarPolicy,
            int argHorizontalScrollBarPolicy) {
        this(argId, new DtvList(), argVerticalScrollBarPolicy,
                argHorizontalScrollBarPolicy);
    }
    /**
     * Creates a scroll list with the default ID and the specified inner list.
     *
     * @param argView the list to wrap with a scroll pane.
     */
    public DtvScrollList(DtvList argView) {
        // The default scroll pane ID is used here.
        super(argView);
    }
    
    /**
     * Creates a scroll list with the specified inner list and scrolling policies.
     *
     * @param argView the list to wrap with a scroll pane.
     * @param argVsbPolicy the vertical scrollbar policy.
     * @param argHsbPolicy the horizontal scrollbar policy.
     */
    public DtvScrollList(DtvList argView, int argVsbPolicy, int argHsbPolicy) {
        super(argView, argVsbPolicy, argHsbPolicy);
    }
    
    /**
     * Creates a scroll list with a decorated inner list (if configured) with the specified scrolling policies.
     *
     * @param argVerticalScrollBarPolicy the vertical scrollbar policy.
     * @param argHorizontalScrollBarPolicy the horizontal scrollbar policy.
     */
    public DtvScrollList(int argVerticalScrollBarPolicy,
            int argHorizontalScrollBarPolicy) {
        this(new DtvList(), argVerticalScrollBarPolicy,
                argHorizontalScrollBarPolicy);
    }

    /**
     * Returns the list component inside the scroll pane.
     *
     * @return the list or {@code null} if no list has been assigned.
     */
    public DtvList getListComponent() {
        return list_;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void setViewportView(Component argView) {
        // Only a DtvList, or the list inside a DtvTouchReadyList, may be used as the view.
        if (!(argView instanceof DtvList)) {
            // The inner list becomes both list_ and the viewport view; the DtvTouchReadyList
            // wrapper itself is never added.
            if (argView instanceof DtvTouchReadyList) {
                list_ = ((DtvTouchReadyList)argView).getList();
                super.setViewportView(list_);
            } else {
                // Any other view throws, including a direct call with null, since null fails both
                // instanceof checks.
                throw new IllegalArgumentException(argView + ": must be an "
                        + "instance of " + DtvList.class + "!");
            }
        } else {
            list_ = (DtvList)argView;
            super.setViewportView(argView);
        }
    }
}
