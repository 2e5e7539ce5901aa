/*
 * Supplies the Swing look-and-feel delegate for DtvList, where list items that are Action objects
 * count as selectable only while enabled. Keyboard navigation goes through a shared action map of
 * lead-moving actions that skip disabled Action rows. The focus, mouse and key handlers keep the
 * lead on a selectable row, block presses on disabled Actions, and select rows by typed prefix.
 * Painting draws a property-driven background, optional shadows, the visible cells and a
 * required-field marker. After a model or contents change, paint also runs the renderer over every
 * unpainted row so an ISearchableModel receives each row's search text.
 */
package dtv.ui.swing.plaf;

import dtv.ui.ComponentPropertySet;
import dtv.ui.IComponent;
import dtv.ui.IRenderer;
import dtv.ui.UIResourceManager;
import dtv.ui.model.ISearchableModel;
import dtv.ui.renderer.PaintRenderer;
import dtv.ui.swing.DtvList;
import dtv.ui.swing.IListCell;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicListUI;
import javax.swing.text.Position;

/**
 * The delegate is bound to one DtvList through list_, set in installUI, and its handlers and paint
 * path all read that field.
 */
public class DtvListUI extends BasicListUI {
    /**
     * Empties the selection of the list that fired the event.
     */
    private static class ClearSelectionAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        private ClearSelectionAction(String name) {
            super(name);
        }

        /**
         * {@inheritDoc}
         */
        public void actionPerformed(ActionEvent e) {
            // The list comes from the event source because one action instance is shared by every
            // list through the UIManager-cached map.
            JList list = (JList) e.getSource();
            list.clearSelection();
        }
    }

    /**
     * Moves the lead to the last enabled row, searching back from the end.
     */
    private static class EndAction extends IncrementLeadSelectionAction {
        private static final long serialVersionUID = 1L;

        protected EndAction(String name, int type) {
            super(name, type);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected int getNextIndex(JList list) {
            // On an empty model this searches from -1, finds nothing and returns -1, so
            // actionPerformed does nothing.
            return getPreviousEnabledIndex(list, list.getModel().getSize() - 1);
        }
    }

    /**
     * Moves the lead to the first enabled row, searching forward from row 0.
     */
    private static class HomeAction extends IncrementLeadSelectionAction {
        private static final long serialVersionUID = 1L;

        protected HomeAction(String name, int type) {
            super(name, type);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected int getNextIndex(JList list) {
            // The amount_ given by the two-argument constructor is unused here because this
            // override ignores it.
            return getNextEnabledIndex(list, 0);
        }
    }

    /**
     * Base for the keyboard navigation actions: getNextIndex picks a target row, and
     * actionPerformed applies it according to selectionType_. Subclasses change only the target
     * row and how it is scrolled into view.
     */
    private static class IncrementLeadSelectionAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        // Valid values are -1, 0, 1: previous, current, next row
        protected int amount_;
        /**
         * CHANGE_SELECTION, EXTEND_SELECTION, or any other value, which only sets the lead in
         * actionPerformed.
         */
        protected int selectionType_;

        /**
         * Defaults the step to -1; the subclasses that use this constructor override getNextIndex
         * and do not use the step.
         */
        protected IncrementLeadSelectionAction(String name, int type) {
            this(name, type, -1);
        }

        protected IncrementLeadSelectionAction(String name, int type, int amount) {
            super(name);
            amount_ = amount;
            selectionType_ = type;
        }

        protected void ensureIndexIsVisible(JList list, int index) {
            list.ensureIndexIsVisible(index);
        }

        /**
         * Returns the first enabled row at or after startIndex, or -1 if there is none; a negative
         * start makes the loop begin below zero, and isIndexEnabled rejects those rows.
         */
        protected int getNextEnabledIndex(JList list, int startIndex) {
            int size = list.getModel().getSize();

            for (int i = startIndex; i < size; ++i) {
                if (isIndexEnabled(list, i)) {
                    return i;
                }
            }

            return -1;
        }

        /**
         * Determines the row to move to, starting from the lead selection and moving by the amount.
         * 
         * @param list
         * @return the <b>enabled</b> next or previous row from the lead-selected one.<br>
         *         returns the lead row (or the last row if there is none), if amount is <code>0</code><br>
         *         returns prev <b>enabled</b> row, if there is no enabled next one<br>
         *         or next <b>enabled</b> row, if there is no enabled prev one
         * @see #isIndexEnabled(JList, int)
         */
        protected int getNextIndex(JList list) {
            // Example: lead 4, amount_ 1, size 5 gives 5, clamped to 4; if row 4 is a disabled
            // Action the forward search fails and the backward search from 4 is used.
            int index = list.getLeadSelectionIndex();
            int size = list.getModel().getSize();

            // With no lead, a forward step starts at row 0, and a backward or zero step starts at
            // the last row.
            if (index == -1) {
                if (size > 0) {
                    index = amount_ > 0 ? 0 : size - 1;
                }
            } else {
                index += amount_;
            }

            // Clamping keeps a step past the end on the last row; a step before row 0 stays
            // negative and yields -1.
            index = Math.min(index, size - 1);

            if (index >= 0) {
                int actualIndex = index;

                // With amount_ 0 neither branch runs, so the lead row is returned even if it is
                // disabled.
                if (amount_ > 0) {
                    actualIndex = getNextEnabledIndex(list, index);

                    if (actualIndex < 0) {
                        actualIndex = getPreviousEnabledIndex(list, index);
                    }
                } else if (amount_ < 0) {
                    actualIndex = getPreviousEnabledIndex(list, index);

                    if (actualIndex < 0) {
                        actualIndex = getNextEnabledIndex(list, index);
                    }
                }
                index = actualIndex;
            }

            return index;
        }

        /**
         * Returns the last enabled row at or before endIndex, or -1 if none.
         */
        protected int getPreviousEnabledIndex(JList list, int endIndex) {
            for (int i = endIndex; i >= 0; --i) {
                if (isIndexEnabled(list, i)) {
                    return i;
                }
            }

            return -1;
        }

        /**
         * Out-of-range indexes are disabled; plain values are always enabled and Action values
         * follow isEnabled.
         */
        protected boolean isIndexEnabled(JList list, int index) {
            boolean indexEnabled = false;

            if (index >= 0 && index < list.getModel().getSize()) {
                Object value = list.getModel().getElementAt(index);

                if (value instanceof Action) {
                    if (((Action) value).isEnabled()) {
                        indexEnabled = true;
                    }
                } else {
                    indexEnabled = true;
                }
            }

            return indexEnabled;
        }

        /**
         * {@inheritDoc}
         */
        public void actionPerformed(ActionEvent e) {
            JList list = (JList) e.getSource();

            // Results outside 0..size-1, including -1 when no enabled row was found, leave the
            // list untouched.
            int index = getNextIndex(list);

            if (index >= 0 && index < list.getModel().getSize()) {
                ListSelectionModel lsm = list.getSelectionModel();

                if (selectionType_ == EXTEND_SELECTION) {
                    // The selection model extends the selection from the anchor to the new lead.
                    lsm.setLeadSelectionIndex(index);
                } else if (selectionType_ == CHANGE_SELECTION) {
                    // Single selection simply selects the row; the other modes only move the
                    // focus.
                    if (list.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
                        list.setSelectedIndex(index);
                    } else {
                        // Adding and then removing the same interval moves the lead and anchor to
                        // the row while leaving its selection state as it was.
                        boolean isSelected = lsm.isSelectedIndex(index);
                        list.addSelectionInterval(index, index);

                        if (!isSelected) {
                            list.removeSelectionInterval(index, index);
                        }
                    }
                } else {
                    lsm.setLeadSelectionIndex(index);
                }

                // Subclasses override ensureIndexIsVisible to scroll by page rather than by row.
                ensureIndexIsVisible(list, index);
                list.repaint();
            }
        }
    }

    /**
     * Type-ahead search that selects the next row whose text matches the characters typed in quick
     * succession.
     */
    private class KeyHandler extends KeyAdapter {
        /**
         * Characters typed so far in the current burst; restarted after a pause or when the same
         * single character repeats.
         */
        private String prefix_ = "";
        /**
         * Time of the previous key event, compared with the next one to decide whether the prefix
         * continues.
         */
        private long lastTime_ = 0;

        /**
         * {@inheritDoc}
         */
        @Override
        public void keyTyped(KeyEvent e) {
            JList src = (JList) e.getSource();
            ListModel model = src.getModel();
            // Empty lists and keys typed with Alt, Ctrl or Meta are left to other handlers.
            if (model.getSize() == 0 || e.isAltDown() || e.isControlDown() || e.isMetaDown()) {
                return;
            }

            // If the search starts from the selection and finds nothing, it is
            // repeated from the top of the list.
            boolean span_search = true;

            char c = e.getKeyChar();

            // The prefix is restarted if the last key was typed too long ago, or if
            // the same single character is typed again.
            long time = e.getWhen();
            int startIndex;

            // Example: typing b then a within 500 ms searches for "ba" from the current row, so
            // that row can still match; typing b twice searches for "b" again from the row after
            // the selection, stepping through the b items.
            if (time - lastTime_ < 500L && (prefix_.length() != 1 || c != prefix_.charAt(0))) {
                prefix_ += c;
                startIndex = src.getSelectedIndex();
            } else {
                prefix_ = "" + c;
                startIndex = src.getSelectedIndex() + 1;
            }

            lastTime_ = time;

            // With no selection, or a start past the end, the search begins at row 0 and the
            // second pass from the top is skipped because the first already covers it.
            if (startIndex < 0 || startIndex >= model.getSize()) {
                startIndex = 0;
                span_search = false;
            }

            // The event is consumed only when a row is selected, so a miss lets other key
            // listeners handle it.
            int index = src.getNextMatch(prefix_, startIndex, Position.Bias.Forward);

            if (index >= 0) {
                src.setSelectedIndex(index);
                list_.ensureIndexIsVisible(index);
                e.consume();
            } else if (span_search) {
                index = src.getNextMatch(prefix_, 0, Position.Bias.Forward);

                if (index >= 0) {
                    src.setSelectedIndex(index);
                    list_.ensureIndexIsVisible(index);
                    e.consume();
                }
            }
        }
    }

    /**
     * Page-down: first moves the lead to the last visible row, and if it is already there moves it
     * one page further.
     */
    private static class PageDownAction extends IncrementLeadSelectionAction {
        private static final long serialVersionUID = 1L;

        protected PageDownAction(String name, int type) {
            super(name, type);
        }

        /**
         * Scrolls so the target cell sits at the bottom of the viewport instead of merely entering
         * it.
         */
        protected void ensureIndexIsVisible(JList list, int index) {
            Rectangle visRect = list.getVisibleRect();
            Rectangle cellBounds = list.getCellBounds(index, index);
            // Example: a cell at y 500 with height 20 and a viewport height 200 gives y 320, so
            // the 200-pixel rectangle ends at the cell's bottom edge.
            cellBounds.y = Math.max(0, (cellBounds.y + cellBounds.height) - visRect.height);
            cellBounds.height = visRect.height;
            list.scrollRectToVisible(cellBounds);
        }

        /**
         * {@inheritDoc}
         */
        protected int getNextIndex(JList list) {
            // The last visible row is the first target; the page step applies only if the lead is
            // already on it.
            int index = list.getLastVisibleIndex();
            ListSelectionModel lsm = list.getSelectionModel();

            if (index == -1) { // Nothing visible: use the last row
                index = list.getModel().getSize() - 1;
            }

            // If the last row is the lead, move down by page
            if (lsm.getLeadSelectionIndex() == index) {
                Rectangle visRect = list.getVisibleRect();
                // Moves the probe point one pixel above the bottom of the page below the current
                // viewport.
                visRect.y += visRect.height + visRect.height - 1;
                // locationToIndex returns -1 when it finds no row, which the next check maps to
                // the last row.
                index = list.locationToIndex(visRect.getLocation());

                if (index == -1) {
                    index = list.getModel().getSize() - 1;
                }

                // Backs up to the nearest enabled row at or above the page target.
                index = getPreviousEnabledIndex(list, index);
            }

            return index;
        }
    }

    /**
     * Page-up: first moves the lead to the first visible row, and if it is already there moves it
     * one page up.
     */
    private static class PageUpAction extends IncrementLeadSelectionAction {
        private static final long serialVersionUID = 1L;

        protected PageUpAction(String name, int type) {
            super(name, type);
        }

        /**
         * {@inheritDoc}
         */
        protected void ensureIndexIsVisible(JList list, int index) {
            Rectangle visRect = list.getVisibleRect();
            Rectangle cellBounds = list.getCellBounds(index, index);
            // The rectangle starts at the target cell and spans the viewport height, so the cell
            // ends up at the top of the view.
            cellBounds.height = visRect.height;
            list.scrollRectToVisible(cellBounds);
        }

        /**
         * {@inheritDoc}
         */
        protected int getNextIndex(JList list) {
            // The first visible row is the first target; the page step applies only if the lead is
            // already on it.
            int index = list.getFirstVisibleIndex();
            ListSelectionModel lsm = list.getSelectionModel();

            if (lsm.getLeadSelectionIndex() == index) {
                // If the first row is the lead, move up by page
                Rectangle visRect = list.getVisibleRect();
                // Steps one viewport height up, stopping at the top of the list.
                visRect.y = Math.max(0, visRect.y - visRect.height);
                index = list.locationToIndex(visRect.getLocation());
                // Moves down to the nearest enabled row at or below the page target.
                index = getNextEnabledIndex(list, index);
            }

            return index;
        }
    }

    /**
     * Selects every row in multiple-selection modes; in single selection it selects row 0 only
     * when nothing is selected.
     */
    private static class SelectAllAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        private SelectAllAction(String name) {
            super(name);
        }

        /**
         * {@inheritDoc}
         */
        public void actionPerformed(ActionEvent e) {
            JList list = (JList) e.getSource();
            int size = list.getModel().getSize();

            if (size > 0) {
                ListSelectionModel lsm = list.getSelectionModel();

                if (lsm.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
                    if (list.getMinSelectionIndex() == -1) {
                        list.setSelectionInterval(0, 0);
                    }
                } else {
                    // Disabled Action rows are included in this interval.
                    list.setSelectionInterval(0, size - 1);
                    list.ensureIndexIsVisible(list.getLeadSelectionIndex());
                }
            }
        }
    }

    /**
     * Toggles the selection of the lead row, bound to SPACE.
     */
    private static class ToggleSelectionOnCurrentAction extends IncrementLeadSelectionAction {
        private static final long serialVersionUID = 1L;

        private ToggleSelectionOnCurrentAction(String name) {
            // A type of -1 and a step of 0 make getNextIndex return the lead row itself, or the
            // last row when there is no lead.
            super(name, -1, 0);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            JList list = (JList) e.getSource();

            int index = getNextIndex(list);

            if (index >= 0 && index < list.getModel().getSize()) {
                ListSelectionModel lsm = list.getSelectionModel();

                if (list.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
                    // Single selection cannot hold a toggle, so the row is just selected.
                    list.setSelectedIndex(index);
                } else {
                    boolean isSelected = lsm.isSelectedIndex(index);

                    if (isSelected) {
                        list.removeSelectionInterval(index, index);
                    } else {
                        list.addSelectionInterval(index, index);
                    }
                }
            }
        }
    }

    /**
     * Data listener that adds a search-text refresh flag to the base handling of content changes.
     */
    protected class DtvListDataHandler extends ListDataHandler {
        protected DtvListDataHandler() {
            super();
        }

        public void contentsChanged(ListDataEvent e) {
            super.contentsChanged(e);

            // Tells the next paint to run the renderer over every row so the searchable model gets
            // fresh search keys.
            searchTextCalcNeeded_ = true;
        }
    }

    /**
     * Mouse handler that blocks presses on disabled Action rows and replaces the base drag and
     * release behavior.
     */
    protected class DtvMouseInputHandler extends MouseInputHandler {
        protected DtvMouseInputHandler() {
            super();
        }

        @Override
        public void mouseClicked(MouseEvent event) {
            super.mouseClicked(event);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void mouseDragged(MouseEvent event) {
            // The base drag handler is not called, so dragging never changes the selection. It
            // only records the point in dragPoint_, and not while Shift or Ctrl is held or over a
            // disabled Action.
            if (event.isConsumed()) {
                return;
            }

            // Only left-button drags on an enabled list are recorded.
            if (!SwingUtilities.isLeftMouseButton(event)) {
                return;
            }

            if (!list_.isEnabled()) {
                return;
            }

            if (!event.isShiftDown() && !event.isControlDown()) {
                Object value = convertLocationToValue(event.getY());

                if (value instanceof Action) {
                    if (!((Action) value).isEnabled()) {
                        return;
                    }
                }

                dragPoint_.x = event.getX();
                dragPoint_.y = event.getY();
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void mousePressed(MouseEvent event) {
            // The row is found from the y position only; with an empty model the value is null and
            // the press goes to the base handler.
            Object value = convertLocationToValue(event.getY());

            if (value instanceof Action) {
                if (!((Action) value).isEnabled()) {
                    // The base Swing handler ignores consumed events, so a press on a disabled
                    // Action neither selects the row nor moves the lead.
                    event.consume();
                }
            }

            super.mousePressed(event);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void mouseReleased(MouseEvent event) {
            // Only the adjusting flag is cleared, ending the adjusting run so selection listeners
            // see a settled value; the base release handler is not called.
            if (SwingUtilities.isLeftMouseButton(event)) {
                list_.setValueIsAdjusting(false);
            }
        }
    }

    /**
     * Property listener that also flags a search-text refresh when the list's model is replaced.
     */
    protected class DtvPropertyChangeHandler extends PropertyChangeHandler {
        protected DtvPropertyChangeHandler() {
            super();
        }

        /**
         * {@inheritDoc}
         */
        public void propertyChange(PropertyChangeEvent e) {
            String propertyName = e.getPropertyName();

            if (propertyName.equals("model")) {
                searchTextCalcNeeded_ = true;
            }

            super.propertyChange(e);
        }
    }

    /**
     * Repaints the list on focus changes so the focused cell's look follows focus, and first moves
     * a missing or disabled lead.
     */
    protected class ListFocusListener implements FocusListener {
        public void focusGained(FocusEvent argEvent) {
            repaintCellFocus();
        }

        public void focusLost(FocusEvent argE) {
            repaintCellFocus();
        }

        /**
         * Moves the lead selection to the first selectable row if the current lead is not valid, then
         * repaints the list.
         */
        protected void repaintCellFocus() {
            ListModel model = list_.getModel();
            ListSelectionModel lsm = list_.getSelectionModel();
            int leadIdx = lsm.getLeadSelectionIndex();

            // A lead outside the model, or on a disabled Action, is replaced by the first
            // selectable row.
            if (leadIdx < 0 || leadIdx >= model.getSize() || !isSelectableIndex(model, leadIdx)) {
                int firstSelectable = getFirstSelectableIndex(model);
                if (firstSelectable >= 0) {
                    boolean isSelected = lsm.isSelectedIndex(firstSelectable);
                    // Same add-then-remove step as the navigation actions: the lead moves while
                    // multiple-selection modes keep the row's state; single selection keeps the
                    // row selected.
                    list_.addSelectionInterval(firstSelectable, firstSelectable);

                    if (!isSelected && list_.getSelectionMode() != ListSelectionModel.SINGLE_SELECTION) {
                        list_.removeSelectionInterval(firstSelectable, firstSelectable);
                    }
                }
            }

            list_.repaint();
        }
    }

    /**
     * Each list gets its own delegate because the instance holds list_ and per-list state.
     */
    public static ComponentUI createUI(JComponent c) {
        return new DtvListUI();
    }

    /**
     * Action keys shared by getFocusInputMap and createActionMap; a key bound in the input map
     * does something only if the action map holds the same string.
     */
    public static final String COPY_ACTION = "copy";

    public static final String CUT_ACTION = "cut";

    public static final String PASTE_ACTION = "paste";
    public static final String SELECT_OR_FOCUS_PREVIOUS_ROW_ACTION = "selectOrFocusPreviousRow";
    public static final String SELECT_OR_FOCUS_PREVIOUS_ROW_EXTEND_ACTION = "selectOrFocusPreviousRowExtend";
    public static final String SELECT_OR_FOCUS_NEXT_ROW_ACTION = "selectOrFocusNextRow";
    public static final String SELECT_OR_FOCUS_NEXT_ROW_EXTEND_ACTION = "selectOrFocusNextRowExtend";
    public static final String SELECT_OR_FOCUS_FIRST_ROW_ACTION = "selectOrFocusFirstRow";
    public static final String SELECT_OR_FOCUS_FIRST_ROW_EXTEND_ACTION = "selectOrFocusFirstRowExtend";
    public static final String SELECT_OR_FOCUS_LAST_ROW_ACTION = "selectOrFocusLastRow";
    public static final String SELECT_OR_FOCUS_LAST_ROW_EXTEND_ACTION = "selectOrFocusLastRowExtend";
    public static final String SCROLL_UP_ACTION = "scrollUp";
    public static final String SCROLL_UP_EXTEND_ACTION = "scrollUpExtend";
    public static final String SCROLL_DOWN_ACTION = "scrollDown";
    public static final String SCROLL_DOWN_EXTEND_ACTION = "scrollDownExtend";
    public static final String SELECT_ALL_ACTION = "selectAll";
    public static final String CLEAR_SELECTION_ACTION = "clearSelection";
    public static final String TOGGLE_SELECTION_ON_ALL_FOCUSED_ACTION = "toggleSelectionOnAllFocused";

    // selection type constants
    private static final int CHANGE_SELECTION = 1;
    /**
     * Passed as selectionType_ to the navigation actions to choose how actionPerformed applies the
     * target row.
     */
    private static final int EXTEND_SELECTION = 2;

    // Set when the size of the list has changed
    private static final int SIZE_CHANGED = 2048;

    /**
     * Returns the index of the first row that is not a disabled Action; -1 only for a null or
     * empty model.
     */
    static int getFirstSelectableIndex(ListModel model) {
        int firstSelectableIndex = -1;

        if (model != null && model.getSize() != 0) {
            // If no row is selectable the loop never breaks and 0 is returned.
            firstSelectableIndex = 0;
            int n = model.getSize();

            for (int i = 0; i < n; ++i) {
                if (isSelectableIndex(model, i)) {
                    firstSelectableIndex = i;
                    break;
                }
            }
        }

        return firstSelectableIndex;
    }

    /**
     * The index must be within the model, because the element is read without a range check.
     */
    static boolean isSelectableIndex(ListModel model, int index) {
        Object item = model.getElementAt(index);
        return (!(item instanceof Action) || ((Action) item).isEnabled());
    }

    // remove selection of disabled actions, and select
    // next (or else previous) enabled Action.
    private static boolean removeDisabledSelection(final JList list) {
        final ListModel model = list.getModel();
        final ListSelectionModel selModel = list.getSelectionModel();
        boolean removed = false;
        // getSelectedIndex gives the lowest selected row, so only that row is checked.
        final int selIndex = list.getSelectedIndex();

        if (selIndex >= 0 && selIndex < model.getSize()) {
            boolean replacementFound = false;
            final Object item = model.getElementAt(selIndex);

            if (item instanceof Action && !((Action) item).isEnabled()) {
                selModel.removeSelectionInterval(selIndex, selIndex);

                // The forward search runs before the backward one; each adds the first match to
                // the selection and stops.
                for (int i = selIndex + 1; i < model.getSize(); i += 1) {
                    if (replaceDisabledSelection(i, model, selModel)) {
                        replacementFound = true;
                        break;
                    }
                }

                if (!replacementFound) {
                    for (int i = selIndex - 1; i >= 0; i -= 1) {
                        if (replaceDisabledSelection(i, model, selModel)) {
                            replacementFound = true;
                            break;
                        }
                    }
                }
            }
        }

        // The paint caller stops painting only when this is true.
        return removed;
    }

    /**
     * Adds row i to the selection only if it holds an enabled Action; plain values are not taken
     * as replacements.
     */
    private static boolean replaceDisabledSelection(final int i, ListModel model, final ListSelectionModel selModel) {
        Object item = model.getElementAt(i);
        boolean replaced = false;

        if (item instanceof Action && ((Action) item).isEnabled()) {
            selModel.addSelectionInterval(i, i);
            replaced = true;
        }

        return replaced;
    }

    /**
     * UIManager key under which the action map is cached for all lists.
     */
    private static final String ACTION_MAP = "DtvListActionMap";

    /**
     * Four greys, darker to lighter, for the 1-pixel shadow lines drawn at x 0 to 3 by
     * paintShadows.
     */
    private static Color shadow1_ = new Color(0xe3, 0xe3, 0xe3);

    private static Color shadow2_ = new Color(0xee, 0xee, 0xee);

    private static Color shadow3_ = new Color(0xf7, 0xf7, 0xf7);

    private static Color shadow4_ = new Color(0xfc, 0xfc, 0xfc);

    /**
     * Set by installUI before any other install step, since the listeners, defaults and painting
     * all read it.
     */
    DtvList<?> list_ = null;

    private KeyListener keyListener_;

    /**
     * Height and width recorded by updateLayoutState; paint compares them with the live size to
     * detect a resize.
     */
    private int listHeight_;

    private int listWidth_;

    /**
     * Starts true so the first paint fills the search keys of every row.
     */
    boolean searchTextCalcNeeded_ = true;

    /**
     * Written by the drag handler when a left-button drag without Shift or Ctrl is over a row that
     * is not a disabled Action.
     */
    private Point dragPoint_ = new Point();

    /**
     * {@inheritDoc}
     */
    public void installUI(JComponent c) {
        // Any component other than a DtvList fails fast with an Error naming both classes.
        if (!(c instanceof DtvList)) {
            throw new Error(new StringBuilder().append(DtvListUI.class).append(
                    " requires a component of type [").append(DtvList.class)
                    .append("]!").toString());
        }

        // Assigned before super.installUI because that call runs installDefaults, installListeners
        // and installKeyboardActions, which all use list_.
        list_ = (DtvList<?>) c;

        super.installUI(c);
    }

    /**
     * {@inheritDoc}
     */
    public void paint(Graphics g, JComponent c) {
        DtvList<?> lst = (DtvList<?>) c;

        // Runs before anything is drawn, so a disabled Action is not shown as selected.
        if (removeDisabledSelection(lst)) {
            return;
        }

        // A size different from the one recorded at the last layout marks the layout stale and
        // requests another revalidate and repaint.
        if (lst.getHeight() != listHeight_ || lst.getWidth() != listWidth_) {
            updateLayoutStateNeeded |= SIZE_CHANGED;
            lst.revalidate();
            lst.repaint();
        }

        ComponentPropertySet properties = ((IComponent) c).getPropertySet();

        // The background is painted before the empty-model and null-renderer checks, so an empty
        // list still gets its background and shadows.
        paintBackground(properties, g, lst, lst.getCellRenderer());

        Shape saveClip = g.getClip();

        // Recomputes cell sizes if a model, renderer or size change flagged it, refreshing
        // listWidth_ and listHeight_ too.
        maybeUpdateLayoutState();

        ListCellRenderer renderer = lst.getCellRenderer();
        ListModel dataModel = lst.getModel();
        ListSelectionModel selModel = lst.getSelectionModel();
        int rowCount = dataModel.getSize();

        // With no renderer or no rows, the early return also skips the clip restore and the
        // required marker.
        if (renderer == null || rowCount == 0) {
            return;
        }

        // An opaque list paints only the dirty clip; otherwise the whole visible rectangle and its
        // first visible row are used.
        boolean optimized = c.isOpaque();

        // ------------------------------------------------------
        // Paint the cells
        // ------------------------------------------------------

        Rectangle paintBounds = optimized ? g.getClipBounds() : lst
                .getVisibleRect();
        
        g.setClip(paintBounds);

        // Determine the smallest unpainted y value. No need to paint rows
        // passed this point as it would be outside of the clip.
        int maxY = paintBounds.y + paintBounds.height;

        int leadIndex = lst.getLeadSelectionIndex();

        int firstRowToPaint = optimized ? convertLocationToRow(paintBounds.y)
                : lst.getFirstVisibleIndex();

        int lastRowPainted = -1;

        for (int row = firstRowToPaint; row < rowCount; row++) {
            Rectangle rowBounds = getCellBounds(lst, row, row);
            if (rowBounds == null) {
                // Not valid, skip it.
                continue;
            }
            if (rowBounds.y >= maxY) {
                // Out of bounds of what we're painting.
                break;
            }
            // Each cell is clipped to the intersection of its bounds and the paint area so a
            // renderer cannot draw outside either.
            g.setClip(rowBounds.x, rowBounds.y, rowBounds.width,
                    rowBounds.height);
            g.clipRect(paintBounds.x, paintBounds.y, paintBounds.width,
                    paintBounds.height);

            paintCell(g, row, rowBounds, renderer, dataModel, selModel,
                      leadIndex);

            lastRowPainted = row;
        }
        
        // Rows above and below the painted range go through the renderer without drawing, so
        // getRendererComponent can push their search text into the model.
        if (searchTextCalcNeeded_) {
            for (int row = 0; row < firstRowToPaint; row += 1) {
                getRendererComponent(row, renderer, dataModel, selModel,
                                     leadIndex);
            }

            for (int row = lastRowPainted + 1; row < rowCount; row += 1) {
                getRendererComponent(row, renderer, dataModel, selModel,
                                     leadIndex);
            }

            searchTextCalcNeeded_ = false;
        }

        // Restored before the required marker, which is drawn at the list's top-left corner
        // outside any cell clip.
        g.setClip(saveClip);

        // Paint the required mark when the list is required
        paintRequiredFlag(g);
    }

    /**
     * {@inheritDoc}
     */
    public void uninstallUI(JComponent c) {
        // The -1 sizes never match a real size, so a later paint with these values sees a size
        // change.
        listWidth_ = -1;
        listHeight_ = -1;

        super.uninstallUI(c);
    }

    /**
     * {@inheritDoc}
     */
    protected Object convertLocationToValue(int y) {
        // Returns null for an empty model; otherwise the row is clamped by convertLocationToRow,
        // so a y past the last row gives the last row's value.
        int index = convertLocationToRow(y);
        return index >= 0 ? list_.getModel().getElementAt(index) : null;
    }

    /**
     * {@inheritDoc}
     */
    protected ActionMap createActionMap() {
        // The arrow, Home/End and page actions each come as a pair: CHANGE_SELECTION only moves
        // the lead, EXTEND_SELECTION extends from the anchor.
        ActionMap map = new ActionMapUIResource();

        map
                .put(SELECT_OR_FOCUS_PREVIOUS_ROW_ACTION,
                     new IncrementLeadSelectionAction(
                             SELECT_OR_FOCUS_PREVIOUS_ROW_ACTION,
                             CHANGE_SELECTION, -1));
        map
                .put(SELECT_OR_FOCUS_PREVIOUS_ROW_EXTEND_ACTION,
                     new IncrementLeadSelectionAction(
                             SELECT_OR_FOCUS_PREVIOUS_ROW_EXTEND_ACTION,
                             EXTEND_SELECTION, -1));
        map
                .put(SELECT_OR_FOCUS_NEXT_ROW_ACTION,
                     new IncrementLeadSelectionAction(
                             SELECT_OR_FOCUS_NEXT_ROW_ACTION, CHANGE_SELECTION,
                             1));
        map
                .put(SELECT_OR_FOCUS_NEXT_ROW_EXTEND_ACTION,
                     new IncrementLeadSelectionAction(
                             SELECT_OR_FOCUS_NEXT_ROW_EXTEND_ACTION,
                             EXTEND_SELECTION, 1));
        map.put(SELECT_OR_FOCUS_FIRST_ROW_ACTION, new HomeAction(
                SELECT_OR_FOCUS_FIRST_ROW_ACTION, CHANGE_SELECTION));
        map.put(SELECT_OR_FOCUS_FIRST_ROW_EXTEND_ACTION, new HomeAction(
                SELECT_OR_FOCUS_FIRST_ROW_EXTEND_ACTION, EXTEND_SELECTION));
        map.put(SELECT_OR_FOCUS_LAST_ROW_ACTION, new EndAction(
                SELECT_OR_FOCUS_LAST_ROW_ACTION, CHANGE_SELECTION));
        map.put(SELECT_OR_FOCUS_LAST_ROW_EXTEND_ACTION, new EndAction(
                SELECT_OR_FOCUS_LAST_ROW_EXTEND_ACTION, EXTEND_SELECTION));

        map.put(SCROLL_UP_ACTION, new PageUpAction(SCROLL_UP_ACTION,
                CHANGE_SELECTION));
        map.put(SCROLL_UP_EXTEND_ACTION, new PageUpAction(
                SCROLL_UP_EXTEND_ACTION, EXTEND_SELECTION));
        map.put(SCROLL_DOWN_ACTION, new PageDownAction(SCROLL_DOWN_ACTION,
                CHANGE_SELECTION));
        map.put(SCROLL_DOWN_EXTEND_ACTION, new PageDownAction(
                SCROLL_DOWN_EXTEND_ACTION, EXTEND_SELECTION));

        map.put(SELECT_ALL_ACTION, new SelectAllAction(SELECT_ALL_ACTION));
        map.put(CLEAR_SELECTION_ACTION, new ClearSelectionAction(
                CLEAR_SELECTION_ACTION));
        map.put(TOGGLE_SELECTION_ON_ALL_FOCUSED_ACTION,
                new ToggleSelectionOnCurrentAction(
                        TOGGLE_SELECTION_ON_ALL_FOCUSED_ACTION));

        // The Swing transfer actions are keyed by their own names, which must equal CUT_ACTION,
        // COPY_ACTION and PASTE_ACTION for the ctrl and clipboard keys to find them.
        map.put(TransferHandler.getCutAction().getValue(Action.NAME),
                TransferHandler.getCutAction());
        map.put(TransferHandler.getCopyAction().getValue(Action.NAME),
                TransferHandler.getCopyAction());
        map.put(TransferHandler.getPasteAction().getValue(Action.NAME),
                TransferHandler.getPasteAction());

        return map;
    }

    /**
     * {@inheritDoc}
     */
    protected FocusListener createFocusListener() {
        return new ListFocusListener();
    }

    protected ListDataListener createListDataListener() {
        return new DtvListDataHandler();
    }

    /**
     * {@inheritDoc}
     * 
     * @return A {@link MouseInputListener}
     */
    protected MouseInputListener createMouseInputListener() {
        return new DtvMouseInputHandler();
    }

    /**
     * {@inheritDoc}
     */
    protected PropertyChangeListener createPropertyChangeListener() {
        return new DtvPropertyChangeHandler();
    }

    /**
     * {@inheritDoc}
     */
    protected InputMap getFocusInputMap() {
        // A new map is built on every call and only holds bindings used while the list has focus.
        InputMap map = new InputMap();

        map.put(KeyStroke.getKeyStroke("ctrl C"), COPY_ACTION);
        map.put(KeyStroke.getKeyStroke("ctrl V"), PASTE_ACTION);
        map.put(KeyStroke.getKeyStroke("ctrl X"), CUT_ACTION);

        // The dedicated COPY, PASTE and CUT keys map to the same actions as ctrl C, V and X.
        map.put(KeyStroke.getKeyStroke("COPY"), COPY_ACTION);
        map.put(KeyStroke.getKeyStroke("PASTE"), PASTE_ACTION);
        map.put(KeyStroke.getKeyStroke("CUT"), CUT_ACTION);

        map.put(KeyStroke.getKeyStroke("UP"), SELECT_OR_FOCUS_PREVIOUS_ROW_ACTION);
        map.put(KeyStroke.getKeyStroke("KP_UP"),
                SELECT_OR_FOCUS_PREVIOUS_ROW_ACTION);
        map.put(KeyStroke.getKeyStroke("shift UP"),
                SELECT_OR_FOCUS_PREVIOUS_ROW_EXTEND_ACTION);
        map.put(KeyStroke.getKeyStroke("shift KP_UP"),
                SELECT_OR_FOCUS_PREVIOUS_ROW_EXTEND_ACTION);

        map.put(KeyStroke.getKeyStroke("DOWN"), SELECT_OR_FOCUS_NEXT_ROW_ACTION);
        map.put(KeyStroke.getKeyStroke("KP_DOWN"),
                SELECT_OR_FOCUS_NEXT_ROW_ACTION);
        map
                .put(KeyStroke.getKeyStroke("shift DOWN"),
                     SELECT_OR_FOCUS_NEXT_ROW_EXTEND_ACTION);
        map
                .put(KeyStroke.getKeyStroke("shift KP_DOWN"),
                     SELECT_OR_FOCUS_NEXT_ROW_EXTEND_ACTION);

        map.put(KeyStroke.getKeyStroke("HOME"), SELECT_OR_FOCUS_FIRST_ROW_ACTION);
        map.put(KeyStroke.getKeyStroke("shift HOME"),
                SELECT_OR_FOCUS_FIRST_ROW_EXTEND_ACTION);

        map.put(KeyStroke.getKeyStroke("END"), SELECT_OR_FOCUS_LAST_ROW_ACTION);
        map.put(KeyStroke.getKeyStroke("shift END"),
                SELECT_OR_FOCUS_LAST_ROW_EXTEND_ACTION);

        map.put(KeyStroke.getKeyStroke("PAGE_UP"), SCROLL_UP_ACTION);
        map.put(KeyStroke.getKeyStroke("shift PAGE_UP"), SCROLL_UP_EXTEND_ACTION);

        map.put(KeyStroke.getKeyStroke("PAGE_DOWN"), SCROLL_DOWN_ACTION);
        map.put(KeyStroke.getKeyStroke("shift PAGE_DOWN"),
                SCROLL_DOWN_EXTEND_ACTION);

        map.put(KeyStroke.getKeyStroke("ctrl A"), SELECT_ALL_ACTION);
        map.put(KeyStroke.getKeyStroke("ctrl SLASH"), SELECT_ALL_ACTION);

        map.put(KeyStroke.getKeyStroke("ctrl BACK_SLASH"), CLEAR_SELECTION_ACTION);

        // SPACE toggles the lead row; Shift and Ctrl variants of it are not bound.
        map.put(KeyStroke.getKeyStroke("SPACE"),
                TOGGLE_SELECTION_ON_ALL_FOCUSED_ACTION);

        return map;
    }

    /**
     * {@inheritDoc}
     */
    protected void installDefaults() {
        super.installDefaults();

        // Focus traversal keys come from UIProperties rather than the base defaults.
        list_.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                                    UIProperties.getForwardFocusTraversalKeys());
        list_
                .setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                                       UIProperties.getBackwardFocusTraversalKeys());
    }

    /**
     * {@inheritDoc}
     */
    protected void installKeyboardActions() {
        // Only the focused-condition input map is installed.
        InputMap inputMap = getInputMapImpl(JComponent.WHEN_FOCUSED);

        SwingUtilities.replaceUIInputMap(list_, JComponent.WHEN_FOCUSED,
                                         inputMap);

        // The action map is cached and shared, so every list on this delegate gets the same action
        // instances.
        ActionMap map = getActionMap();

        if (map != null) {
            SwingUtilities.replaceUIActionMap(list_, map);
        }
    }

    /**
     * {@inheritDoc}
     */
    protected void installListeners() {
        // The base installListeners is not called, so only these listeners are added.
        focusListener = createFocusListener();
        mouseInputListener = createMouseInputListener();
        propertyChangeListener = createPropertyChangeListener();
        listSelectionListener = createListSelectionListener();
        listDataListener = createListDataListener();
        // KeyHandler is the type-ahead search; it is removed again in uninstallListeners.
        keyListener_ = new KeyHandler();

        // The same mouse input listener is added for clicks and for motion, which carries the drag
        // handling.
        list_.addFocusListener(focusListener);
        list_.addMouseListener(mouseInputListener);
        list_.addMouseMotionListener(mouseInputListener);
        list_.addPropertyChangeListener(propertyChangeListener);
        list_.addKeyListener(keyListener_);

        ListModel model = list_.getModel();

        if (model != null) {
            model.addListDataListener(listDataListener);
        }

        ListSelectionModel selectionModel = list_.getSelectionModel();

        if (selectionModel != null) {
            selectionModel.addListSelectionListener(listSelectionListener);
        }
    }

    /**
     * Returns index only when p lies inside that row's bounds, edges included; otherwise -1.
     */
    protected int locationToPreciseIndex(Point p, int index) {
        Rectangle rect = list_.getCellBounds(index, index);

        if (rect != null && p.x >= rect.x && p.x <= (rect.x + rect.width) && p.y >= rect.y
                && p.y <= (rect.y + rect.height)) {
            return index;
        }

        return -1;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("rawtypes")
    protected void paintCell(Graphics g, int row, Rectangle rowBounds,
                             ListCellRenderer cellRenderer, ListModel dataModel,
                             ListSelectionModel selModel, int leadIndex) {
        // Goes through getRendererComponent, so painting a row also refreshes its search key and
        // sets its opacity.
        Component rendererComponent = getRendererComponent(row, cellRenderer,
                                                           dataModel, selModel,
                                                           leadIndex);

        int cx = rowBounds.x;
        int cy = rowBounds.y;
        int cw = rowBounds.width;
        int ch = rowBounds.height;

        // The last argument tells the renderer pane to validate the renderer component before
        // painting it.
        rendererPane.paintComponent(g, rendererComponent, list_, cx, cy, cw,
                                    ch, true);
    }

    /**
     * A list that is both required and enabled gets a filled red right triangle in its top-left
     * corner.
     */
    protected void paintRequiredFlag(Graphics g) {
        if (list_.isRequired() && list_.isEnabled()) {
            // Draw red marker
            g.setColor(Color.RED);

            Insets margin = UIResourceManager.getInstance().getInsets(
                                                                      "_marginTextField");
            // Example: a margin left inset of 4 gives the points (0,0), (4,0) and (0,4), a
            // triangle with 4-pixel legs.
            int[] xpoints = {0, margin.left, 0};
            int[] ypoints = {0, 0, margin.left};

            Shape mark = new Polygon(xpoints, ypoints, xpoints.length);

            ((Graphics2D) g).draw(mark);
            ((Graphics2D) g).fill(mark);
        }
    }

    /**
     * {@inheritDoc}
     */
    protected void uninstallListeners() {
        list_.removeFocusListener(focusListener);
        list_.removeMouseListener(mouseInputListener);
        list_.removeMouseMotionListener(mouseInputListener);
        list_.removePropertyChangeListener(propertyChangeListener);
        list_.removeKeyListener(keyListener_);

        ListModel model = list_.getModel();

        if (model != null) {
            model.removeListDataListener(listDataListener);
        }

        ListSelectionModel selectionModel = list_.getSelectionModel();

        if (selectionModel != null) {
            selectionModel.removeListSelectionListener(listSelectionListener);
        }

        // Fields are cleared so a later install starts with new listeners.
        focusListener = null;
        mouseInputListener = null;
        listSelectionListener = null;
        listDataListener = null;
        propertyChangeListener = null;
        keyListener_ = null;
    }

    /**
     * {@inheritDoc}
     */
    protected void updateLayoutState() {
        // A size of -1 means the cell dimension is computed from the renderer.
        int fixedCellHeight = list_.getFixedCellHeight();
        int fixedCellWidth = list_.getFixedCellWidth();

        if (fixedCellWidth == -1 || fixedCellHeight == -1) {
            ListCellRenderer renderer = list_.getCellRenderer();

            if (renderer != null) {
                // The renderer pane is emptied before the base recomputes variable cell sizes.
                rendererPane.removeAll();
            }
        }

        // Recorded here so paint can compare the size at this layout with the live size.
        listHeight_ = list_.getHeight();
        listWidth_ = list_.getWidth();

        super.updateLayoutState();
    }

    /**
     * Maps a y coordinate to a row, clamping to the first or last row; -1 for an empty model.
     */
    int convertLocationToRow(int y0) {
        ListModel model = list_.getModel();

        int size = model.getSize();

        if (size <= 0) {
            return -1;
        }

        Insets insets = list_.getInsets();

        // A null cellHeights means the rows share cellHeight, so the row is found by division.
        if (cellHeights == null) {
            // Example: insets.top 2, cellHeight 20, y0 45 gives (45 - 2) / 20 = 2; a cellHeight of
            // 0 always gives row 0.
            int row = (cellHeight == 0) ? 0 : (y0 - insets.top) / cellHeight;

            if (row < 0) {
                row = 0;
            } else if (row >= size) {
                row = size - 1;
            }
            return row;
        } else if (size > cellHeights.length) {
            return -1;
        }

        // For variable heights the rows are walked from the top inset, adding each row's height.
        int y = insets.top;
        int row = 0;

        if (y0 < y) {
            return 0;
        }

        int i;

        for (i = 0; i < size; i++) {
            if ((y0 >= y) && (y0 < (y + cellHeights[i]))) {
                return row;
            }

            y += cellHeights[i];
            row += 1;
        }

        // A y below the last row returns the last row.
        return i - 1;
    }

    /**
     * Builds the action map once and stores it in the look-and-feel defaults, so later calls and
     * other lists reuse it.
     */
    private ActionMap getActionMap() {
        ActionMap map = (ActionMap) UIManager.get(ACTION_MAP);

        if (map == null) {
            map = createActionMap();

            if (map != null) {
                UIManager.getLookAndFeelDefaults().put(ACTION_MAP, map);
            }
        }

        return map;
    }

    /**
     * Only WHEN_FOCUSED has a map; any other condition gives null.
     */
    private InputMap getInputMapImpl(int condition) {
        return condition == JComponent.WHEN_FOCUSED ? getFocusInputMap()
                : null;
    }

    /**
     * Renders one row and pushes its search text into a searchable model; used both for painting
     * and for the search-key pass.
     */
    @SuppressWarnings("unchecked")
    private Component getRendererComponent(int row,
                                           @SuppressWarnings("rawtypes") ListCellRenderer cellRenderer,
                                           ListModel<?> dataModel,
                                           ListSelectionModel selModel,
                                           int leadIndex) {
        Object value = dataModel.getElementAt(row);
        // Only the lead row reports focus, and only while the list owns focus.
        boolean cellHasFocus = list_.hasFocus() && (row == leadIndex);
        boolean isSelected = selModel.isSelectedIndex(row);

        Component rendererComponent = cellRenderer
                .getListCellRendererComponent(list_, value, row, isSelected,
                                              cellHasFocus);

        // Search text is stored only when both the renderer component and the model support it.
        if (rendererComponent instanceof IListCell
                && dataModel instanceof ISearchableModel) {
            ISearchableModel searchModel = (ISearchableModel) dataModel;
            IListCell cell = (IListCell) rendererComponent;

            searchModel.setSearchKey(row, cell.getSearchText());
        }

        // Only the focused cell is opaque, so other cells let the list background show through.
        if (rendererComponent instanceof JComponent) {
            ((JComponent) rendererComponent).setOpaque(cellHasFocus);
        }

        return rendererComponent;
    }

    /**
     * Fills the whole list before the cells are painted.
     */
    private void paintBackground(ComponentPropertySet properties, Graphics g,
                                 JList<?> argList, ListCellRenderer argRenderer) {
        // A row header is filled with the background of a component rendered for a null value at
        // row 0.
        if (DtvList.isRowHeader(argList)) {
            // A row header is painted in the background color of its renderer.
            Component rendererComponent = argRenderer
                    .getListCellRendererComponent(argList, null, 0, false,
                                                  false);

            PaintRenderer.UIResource renderer = new PaintRenderer.UIResource(
                    rendererComponent.getBackground());

            renderer.paint(g, argList, null, 0, 0, argList.getWidth(), argList
                    .getHeight(), null);
        } else {
            // Disabled takes precedence over focused when choosing the background renderer
            // property.
            String property = "background";

            if (!argList.isEnabled()) {
                property = "backgroundDisabled";
            } else if (argList.hasFocus()) {
                property = "backgroundFocused";
            }

            IRenderer renderer = properties.getRenderer(property);

            renderer.paint(g, argList, null, 0, 0, argList.getWidth(), argList
                    .getHeight(), null);

            paintShadows(g, argList, properties);
        }
    }

    /**
     * Draws the four shadow lines down the full height of the list's left edge when PAINT_SHADOWS
     * is set.
     */
    private void paintShadows(Graphics g, JList argList, ComponentPropertySet properties) {
        boolean shouldPaint = false;

        Object obj = properties.get("PAINT_SHADOWS");

        if (obj != null) {
            // The value is read through toString, so a Boolean true or the string "true" both turn
            // shadows on; anything else is false.
            shouldPaint = Boolean.parseBoolean(obj.toString());
        }

        if (shouldPaint) {
            // base is shadow1_
            g.setColor(shadow1_);
            g.drawLine(0, 0, 0, argList.getHeight());

            g.setColor(shadow2_);
            g.drawLine(1, 0, 1, argList.getHeight());

            g.setColor(shadow3_);
            g.drawLine(2, 0, 2, argList.getHeight());

            g.setColor(shadow4_);
            g.drawLine(3, 0, 3, argList.getHeight());
        }
    }
}
