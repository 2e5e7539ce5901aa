/*
 * Shows a list of collapsible groups in a vertical scroll pane, with an optional sortable header
 * above it. Each group's items are also kept in one flat list, in display order, so the selection
 * is a single index across all groups; the up and down keys move it. Selecting tells the current
 * model, repaints the old and new items, scrolls the new item's group into view and notifies the
 * selection listeners. Clicking a header column below its banner re-sorts the groups. Swiping
 * across the banner collapses or expands every group. updateListFromModel rebuilds everything only
 * when the model's groups change.
 */
package dtv.ui.swing.lists.grouping;

import dtv.ui.ComponentID;
import dtv.ui.IUIResourceManager;
import dtv.ui.UIResourceManager;
import dtv.ui.model.IGroupingListModel;
import dtv.ui.swing.DtvList;
import dtv.ui.swing.DtvScrollPane;
import dtv.ui.touch.ITouchReady;
import dtv.ui.touch.SwipeAdapter;
import dtv.ui.touch.SwipeEvent;
import dtv.ui.touch.SwipeScrollHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.border.AbstractBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * H must be a ListHeader, a grouping header and touch-ready at once, because initHeader reads sort
 * columns, banner height and a swipable from the same object.
 */
public class DtvGroupingList<H extends ListHeader & IGroupingListHeader & ITouchReady,  G extends Group<?, ?>>
        extends JComponent {

    private static final long serialVersionUID = 1L;

    private static final IUIResourceManager UIRM = UIResourceManager.getInstance();
    public static final ComponentID DEFAULT = new ComponentID("GroupingList");

    /**
     * Shared by Group and GroupHeader as the horizontal and vertical inset for divider lines and
     * header text.
     */
    public static final Insets MARGIN = UIRM.getInsets("_marginGroupingList");

    private final ComponentID id_;
    private H groupingListHeader_;
    private GroupsContainer groupsContainer_;
    private JScrollPane groupsScrollPane_;
    /**
     * Kept in step with selectedIndex_ by setSelectedComponent; -1 and null mean nothing is
     * selected.
     */
    private IGroupItem selectedComponent_;
    private int selectedIndex_ = -1;
    /**
     * Items of every group, concatenated in the order the groups sit in groupsContainer_;
     * addGroup, removeGroup, clearGroups and sortByColumn maintain it.
     */
    private List<GroupItem> itemsList_ = new ArrayList<GroupItem>();
    /**
     * Reused by ensureSelectionIsVisible to receive bounds without allocating each time.
     */
    private Rectangle rect = new Rectangle();
    private List<ListSelectionListener> selectionListeners_ = new ArrayList<ListSelectionListener>();
    /**
     * Null until the first updateListFromModel; while null, setSelectedComponent skips telling a
     * model.
     */
    private IGroupingListModel<H, G> currentModel_;

    public DtvGroupingList() {
        this(DtvList.TOUCH_READY_LIST_ID);
    }

    public DtvGroupingList(ComponentID argId) {
        id_ = argId;
        groupsContainer_ = new GroupsContainer();
        // Stacks groups top to bottom, and Group reports its preferred size as its maximum too, so
        // BoxLayout does not stretch a group.
        groupsContainer_.setLayout(new BoxLayout(groupsContainer_, BoxLayout.Y_AXIS));

        groupsScrollPane_ = new DtvScrollPane(groupsContainer_);
        groupsScrollPane_.setBorder(new ListBorder());

        setLayout(new BorderLayout());
        add(groupsScrollPane_, BorderLayout.CENTER);

        SwipeScrollHandler.createSwipeScrollingFor(groupsContainer_, 15);

        // The up and down keys walk itemsList_, skipping items whose isValid is false; the loop
        // stops at the first valid item or once getItemAt returns null past either end. For
        // example, with item 3 selected and item 2 invalid, up lands on item 1.
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent argE) {
                int index = selectedIndex_;
                switch (argE.getKeyCode()) {
                case KeyEvent.VK_UP:
                    if (index - 1 >= 0) {
                        do {
                            --index;
                        } while (getItemAt(index) != null && !getItemAt(index).isValid());
                    }
                    break;
                case KeyEvent.VK_DOWN:
                    if (index + 1 < itemsList_.size()) {
                        do {
                            index += 1;
                        } while (getItemAt(index) != null && !getItemAt(index).isValid());
                    }
                    break;
                }

                // The event is consumed only when the index actually moved, so other keys and
                // presses at either end pass on.
                if (index != selectedIndex_) {
                    IGroupItem item = getSelectedComponent();
                    // With no current selection, the first key press selects item 0, whichever
                    // direction was pressed.
                    if (item == null) {
                        setSelectedComponent(getItemAt(0));
                    } else {
                        setSelectedComponent(getItemAt(index));
                    }
                    argE.consume();
                }
            }
        });
    }

    public void addListSelectionListener(ListSelectionListener l) {
        selectionListeners_.add(l);
    }

    public void collapseAll() {
        // The instanceof test skips the vertical struts that addGroup puts between groups.
        if (groupsContainer_ != null && groupsContainer_.getComponents().length > 0) {
            for (Component c : groupsContainer_.getComponents()) {
                if (c instanceof Group) {
                    ((Group<?, ?>) c).collapse();
                }
            }
        }
    }

    public void expandAll() {
        if (groupsContainer_ != null && groupsContainer_.getComponents().length > 0) {
            for (Component c : groupsContainer_.getComponents()) {
                if (c instanceof Group) {
                    ((Group<?, ?>) c).expand();
                }
            }
        }
    }

    public JComponent getGroupsContainer() {
        return groupsContainer_;
    }

    /**
     * Returning null out of range is what stops the key listener's skip loops at either end.
     */
    public GroupItem getItemAt(int index) {
        if (index >= 0 && index < itemsList_.size()) {
            return itemsList_.get(index);
        }
        return null;
    }

    public IGroupItem getSelectedComponent() {
        return selectedComponent_;
    }

    public int getSelectedIndex() {
        return selectedIndex_;
    }

    public void removeGroup(G argGroup) {
        // The index is taken before removal because it locates the neighbouring strut afterwards.
        int index = Arrays.asList(groupsContainer_.getComponents()).indexOf(argGroup);
        if (index < 0) {
            return;
        }
        groupsContainer_.remove(argGroup);
        // The strut before the group goes with it, or the one after it for the first group.
        if (groupsContainer_.getComponentCount() > 0) {
            // With [G0, strut, G1, strut, G2], removing G1 at index 2 leaves [G0, strut, strut,
            // G2] and index 1 is removed; removing G0 at index 0 removes the strut now at index 0.
            groupsContainer_.remove(index > 0 ? index - 1 : 0);
        }
        itemsList_.removeAll(argGroup.getItems());
        // The items after the group move up; a selection in the group itself is cleared.
        if (selectedComponent_ != null) {
            setSelectedComponent(itemsList_.contains(selectedComponent_) ? (GroupItem) selectedComponent_ : null);
        }
    }

    public void setHeader(H argHeader) {
        clearHeader();
        groupingListHeader_ = argHeader;
        initHeader(argHeader);
        // The header sits above the scroll pane, so it stays put while the groups scroll.
        add(groupingListHeader_, BorderLayout.PAGE_START);
        // A header set again was deregistered by clearHeader; it takes swipes again if enabled.
        if (argHeader.isSwipeEnabled()) {
            argHeader.getSwipable().register();
        }
    }

    /**
     * The component must be a GroupItem held in itemsList_, or null to clear; any other component
     * ends in an exception. The index is found by equals, so the first matching item wins.
     */
    public void setSelectedComponent(JComponent component) {
        boolean found = false;
        if (currentModel_ != null) {
            // The model hears of the change first, including a clearing with null.
            currentModel_.setSelectedItem((GroupItem) component);
        }
        if (component == null) {
            selectedIndex_ = -1;
            toogleSelection((GroupItem) selectedComponent_, null);
            return;
        }
        for (int i = 0; i < itemsList_.size(); i++) {
            GroupItem item = itemsList_.get(i);
            if (component.equals(item)) {
                // selectedIndex_ is set before toogleSelection because the listener event it fires
                // carries this index.
                selectedIndex_ = i;
                toogleSelection((GroupItem) selectedComponent_, (GroupItem) component);
                found = true;
                break;
            }
        }

        if (!found) { throw new IllegalArgumentException(); }
    }

    @SuppressWarnings("unchecked")
    public void updateListFromModel(IGroupingListModel<H, G> model) {
        // Rebuilds only when the groups differ by equals from the current model's. With equal
        // groups, even a different header is ignored. The model is stored last because this
        // comparison reads it. A rebuild first clears the selection, telling the old model.
        if (currentModel_ == null || !model.getGroups().equals(currentModel_.getGroups())) {
            if (selectedComponent_ != null) {
                setSelectedComponent(null);
            }
            clearGroups();
            clearHeader();
            addGroups(model.getGroups());
            setHeader((H) model.getHeader());
        }
        setModel(model);
    }

    protected void addGroup(G argGroup) {
        // A one-pixel strut separates each group from the one above; the first group gets none.
        if (groupsContainer_.getComponents().length > 0) {
            groupsContainer_.add(Box.createVerticalStrut(1));
        }
        // Item indexes continue from the previous group's, so index 0 is the first item of the top
        // group.
        itemsList_.addAll(argGroup.getItems());
        groupsContainer_.add(argGroup);
    }

    protected void addGroups(List<G> argGroups) {
        if (argGroups != null) {
            for (G group : argGroups) {
                addGroup(group);
            }
        }
    }

    protected void clearGroups() {
        // Removes struts as well as groups; the selection fields are left as they are.
        groupsContainer_.removeAll();
        itemsList_.clear();
    }

    protected void clearHeader() {
        if (groupingListHeader_ != null) {
            H oldHeader = groupingListHeader_;

            // The field is cleared, the header removed and its swipes deregistered, so the
            // detached header no longer collapses or expands groups.
            groupingListHeader_ = null;

            remove(oldHeader);

            oldHeader.getSwipable().deregister();
        }
    }

    protected void ensureSelectionIsVisible(GroupItem selection) {
        if (selection.isValid()) {
            // An item's parent is its group's items container, whose parent is the Group, so the
            // whole group including its header is scrolled into view.
            Container c = selection.getParent().getParent();
            groupsContainer_.scrollRectToVisible(c.getBounds(rect));
        }
    }

    protected ComponentID getId() {
        return id_;
    }

    protected void initHeader(final H argHeader) {
        argHeader.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent argE) {
                ListHeader h = (ListHeader) argE.getSource();
                // Presses in the banner belong to swipes, and more than one component means at
                // least two groups (one group alone is a single component), so a lone group is
                // never sorted.
                if (argE.getY() >= h.getBannerHeight()
                        && groupsContainer_.getComponents().length > 1) {
                    h.setPressedColumn(h.getColumnNumberForEvent(argE));
                    h.repaint();
                }
            }

            @SuppressWarnings("cast")
            public void mouseReleased(MouseEvent argE) {
                ListHeader h = (ListHeader) argE.getSource();
                if (argE.getY() >= h.getBannerHeight()
                        && groupsContainer_.getComponents().length > 1) {
                    if (h.getColumnNumberForEvent(argE) == h.getPressedColumn()
                            && h.getPressedColumn() != -1) {
                        // A new column always starts ascending; the same column flips direction.
                        // Sorted ascending on column 2: clicking 2 gives descending, clicking 3
                        // gives ascending on 3.
                        boolean descending = h.isSortedDescending();
                        if (h.getSortedColumn() != h.getPressedColumn()) {
                            descending = false;
                        } else {
                            descending = !descending;
                        }
                        h.setSortedColumn(h.getPressedColumn(), descending);
                        sortByColumn(h.getPressedColumn(), descending);
                    }
                    // The pressed column resets even when the release is on a different column,
                    // which cancels the sort.
                    h.setPressedColumn(-1);
                    h.repaint();
                }
            }
        });

        // Swipes count only when they start and end inside the banner, so a drag over the column
        // titles changes nothing.
        argHeader.getSwipable().addSwipeListener( new SwipeAdapter() {
            @Override
            public void swipedLeft(SwipeEvent argEvent) {
                @SuppressWarnings("unchecked")
                IGroupingListHeader h = (IGroupingListHeader) argEvent.getSource();
                if (argEvent.getStartY() < h.getBannerHeight()
                        && argEvent.getEndY() < h.getBannerHeight()) {
                    collapseAll();
                }
            }

            @Override
            public void swipedRight(SwipeEvent argEvent) {
                @SuppressWarnings("unchecked")
                IGroupingListHeader h = (IGroupingListHeader) argEvent.getSource();
                if (argEvent.getStartY() < h.getBannerHeight()
                        && argEvent.getEndY() < h.getBannerHeight()) {
                    expandAll();
                }
            }
        });
    }

    protected void setModel(IGroupingListModel<H, G> model) {
        currentModel_ = model;
    }

    protected void sortByColumn(final int argColumn, final boolean descending) {
        // The components and the selection are captured before clearGroups. Struts are dropped so
        // the comparator only sees groups. addGroup then adds new struts and rebuilds itemsList_ in
        // the sorted order, and the selection is set again at its new index.
        IGroupItem selection = selectedComponent_;
        List<Component> list = new ArrayList<Component>(Arrays.asList(groupsContainer_
                .getComponents()));
        clearGroups();
        Iterator<Component> it = list.iterator();
        // Struts are dropped here; addGroup creates fresh ones between the sorted groups.
        while(it.hasNext()){
        	final Component c = it.next();
        	if(!(c instanceof IGroup<?, ?>)){
        		it.remove();
        	}
        }
        // Descending order swaps the arguments rather than negating the result. Collections.sort
        // is stable, so groups that compare equal keep their previous order.
        Collections.sort(list, new Comparator<Component>() {
			@Override
			public int compare(Component c1, Component c2) {
				if (c1 instanceof IGroup && c2 instanceof IGroup) {
					IGroup g1 = (IGroup) c1;
					IGroup g2 = (IGroup) c2;
					if (descending) {
						return g2.compareTo(g1, argColumn);
					} else {
						return g1.compareTo(g2, argColumn);
					}
				} else {
					return -1;
				}
			}
		});
        for (Component c : list) {
            if (c instanceof IGroup<?, ?>) {
                @SuppressWarnings("unchecked")
                G g = (G) c;
                addGroup(g);
            }
        }
        // The selected item keeps its identity but usually gets a new index, since itemsList_ was
        // rebuilt in sorted order.
        if (selection != null) {
            setSelectedComponent((GroupItem) selection);
        }
        this.revalidate();
        this.repaint();
    }

    /**
     * Stores the new selection before repainting, so both items draw from the updated state; only
     * the new one is scrolled to.
     */
    private void toogleSelection(GroupItem oldSelection, GroupItem newSelection) {
        selectedComponent_ = newSelection;
        if (oldSelection != null) {
            oldSelection.repaint();
        }
        if (newSelection != null) {
            newSelection.repaint();
            ensureSelectionIsVisible(newSelection);
        }
        // Each listener gets its own event whose first and last index are both the new
        // selectedIndex_, -1 when cleared.
        for (ListSelectionListener l : selectionListeners_) {
            l.valueChanged(new ListSelectionEvent(this, selectedIndex_, selectedIndex_, false));
        }
    }

    /**
     * Transparent, so whatever is behind the scroll pane's view shows through the struts and
     * around the groups.
     */
    public class GroupsContainer extends JComponent {
        private static final long serialVersionUID = 1L;

        public GroupsContainer() {
            setOpaque(false);
        }
    }

    /**
     * A one-pixel line on the left, right and bottom edges and none on top, where the header meets
     * the list.
     */
    private class ListBorder extends AbstractBorder {
        private static final long serialVersionUID = 1L;

        private Insets insets_;
        private Color color_;

        public ListBorder() {
            insets_ = new Insets(0, 1, 1, 1);
            color_ = UIRM.getRGBColor("_colorGroupListBorder");
        }

        public Insets getBorderInsets(Component c) {
            return getBorderInsets(c, new Insets(0, 0, 0, 0));
        }

        /**
         * Copies the fixed insets into the caller's object and returns it, as AbstractBorder
         * expects.
         */
        public Insets getBorderInsets(Component c, Insets newInsets) {
            newInsets.top = insets_.top;
            newInsets.bottom = insets_.bottom;
            newInsets.left = insets_.left;
            newInsets.right = insets_.right;
            return newInsets;
        }

        /**
         * The lines sit on the last pixel column and row inside the given bounds, matching the
         * one-pixel insets.
         */
        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
            g.setColor(color_);
            g.drawLine(x, y, x, y + h - 1);
            g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
            g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
        }
    }
}
