/*
 * A Swing list that takes its data model, selection model, renderers and header settings from a
 * combined list model and a property set looked up by component ID. It accepts only IListModel
 * data models and IListSelectionModel selection models. It listens to the current data model so
 * that header changes are pushed into an enclosing scroll pane. When the list is the scroll pane's
 * viewport view, addNotify installs column and row headers and a corner there, and removeNotify
 * clears the header views. Selection changes schedule a runnable that scrolls the lead selection
 * into view, and construction-time property flags turn on swipe, borders, hover/press tracking and
 * one-click actions.
 */
package dtv.ui.swing;

import dtv.i18n.FormattableFactory;
import dtv.i18n.FormatterType;
import dtv.i18n.LocaleManager;
import dtv.pos.ui.UIDrawUtilities;
import dtv.pos.ui.UIPaint;
import dtv.pos.ui.UIShape;
import dtv.pos.ui.component.IRequirableComponent;
import dtv.pos.ui.component.PosPrettyListCell;
import dtv.pos.ui.component.PosPrettyListHeader;
import dtv.pos.ui.component.PosTransactionListCell;
import dtv.pos.ui.plaf.component.TransactionViewHelper;
import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.DtvUIManager;
import dtv.ui.IComponent;
import dtv.ui.IModelEnabled;
import dtv.ui.StringObjectPair;
import dtv.ui.UIResourceManager;
import dtv.pos.ui.UIServices;
import dtv.ui.model.DefaultCombinedListModel;
import dtv.ui.model.DtvListModel;
import dtv.ui.model.ICombinedListModel;
import dtv.ui.model.IListModel;
import dtv.ui.model.IListSelectionModel;
import dtv.ui.model.ISearchableModel;
import dtv.ui.touch.component.TouchReadyList;
import dtv.util.MutableString;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.CellRendererPane;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Position;

import org.apache.log4j.Logger;

public class DtvList<E> extends TouchReadyList<E> implements IComponent, IModelEnabled, IRequirableComponent {

    private static final Logger _logger = Logger.getLogger(DtvList.class);

    private static final long serialVersionUID = 1L;

    /**
     * Used whenever the constructor is given a null ID.
     */
    public static final ComponentID DEFAULT_ID = new ComponentID("List");
    public static final ComponentID FOCUS_INSENSITIVE_LIST = new ComponentID("FocusInsensitiveList");
    public static final ComponentID INTEGRATED_ID = new ComponentID("IntegratedList");
    public static final ComponentID TOUCH_READY_LIST_ID = new ComponentID("TouchReadyList");
    public static final ComponentID TOUCH_READY_TRANSACTION_LIST_ID = new ComponentID(
            "TouchReadyTransactionList");
    public static final ComponentID TOUCH_READY_BACK_OFFICE_LIST_ID = new ComponentID(
            "TouchReadyBackOfficeList");

    public static final ComponentID TOUCH_READY_ICON_MENU_LIST_ID = new ComponentID(
            "TouchReadyIconMenuList");
    public static final ComponentID TOUCH_READY_ACTIVITY_LIST_ID = new ComponentID(
            "TouchReadyListActivity");
    public static final ComponentID TOUCH_READY_NON_INTERACTIVE_LIST_ID = new ComponentID(
            "TouchReadyNonInteractiveList");
    public static final ComponentID TOUCH_READY_LIST_NO_ARROWS_ID = new ComponentID(
            "TouchReadyListNoArrows");

    public static final ComponentID BASIC_LIST_ID = new ComponentID("BasicList");
    public static final ComponentID ONE_TOUCH_LIST_ID = new ComponentID("OneTouchListId");

    /**
     * Row-header lists built by getRowHeader carry this ID, which is what isRowHeader tests for.
     */
    public static final ComponentID ROW_HEADER_ID = new ComponentID("rowHeaderList");
    public static final String UI_CLASS_ID = "DtvList";

    /**
     * Returns false for any list that is not an IComponent, so plain JLists are never treated as
     * row headers.
     */
    public static boolean isRowHeader(JList<?> argList) {
        return argList instanceof IComponent
                && ROW_HEADER_ID.equals(((IComponent) argList).getID());
    }

    private final ComponentID id_;
    /**
     * Looked up once from DtvUIManager by id_ and then read for opacity, borders, swipe, hover,
     * font and hidden-button settings.
     */
    private final ComponentPropertySet properties_;
    /**
     * One listener instance for the object's lifetime; setModel moves it from the old data model
     * to the new one, so only the current model can trigger relayout.
     */
    private final PropertyChangeListener modelPropListener_;
    /**
     * Replaced on each setSelectionModel call; it is null until the first call, and the old value
     * is needed to detach from the previous selection model.
     */
    private ListSelectionListener selectionListener_;

    /**
     * Two independent enable flags that setEnabled() combines with AND: the caller's request and
     * the model's state.
     */
    private boolean componentEnabled_;
    private boolean modelEnabled_;
    private boolean required_;

    /**
     * Built once in the constructor and used whenever no custom header has been set through
     * setColumnHeader.
     */
    private final JComponent defaultColHeader_;
    private JComponent colHeader_;
    /**
     * Created lazily by getColumnHeaderCorner and reused for every scroll pane configuration.
     */
    private JComponent columnHeaderCorner_;

    public DtvList() {
        this(DEFAULT_ID);
    }

    public DtvList(ComponentID argId) {
        this(argId, new DefaultCombinedListModel());
    }

    /**
     * A null ID falls back to DEFAULT_ID. The superclass receives the data model first, and
     * setModel(argModel) then installs the same data model plus the combined model's selection
     * model and attaches the model listener.
     */
    public DtvList(ComponentID argId, ICombinedListModel<?> argModel) {
        // With a null combined model the superclass gets a fresh DtvListModel, but the later
        // setModel(argModel) call rejects null with IllegalArgumentException.
        super(argModel != null ? argModel.getModel() : new DtvListModel());
        id_ = argId != null ? argId : DEFAULT_ID;

        // Must be assigned before createDefaultColumnHeader, setOpaque and initTouchReadyList,
        // which all read the ID or the property set.
        properties_ = DtvUIManager.getPropertySet(id_);

        defaultColHeader_ = createDefaultColumnHeader();
        // Presses and releases on the default header are reported with index -1, the same index
        // that getRenderedComponentAt maps to the column header renderer.
        defaultColHeader_.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent argE) {
                fireItemAction(-1, argE);
            }

            @Override
            public void mouseReleased(MouseEvent argE) {
                fireItemAction(-1, argE);
            }

        });

        setOpaque(properties_.isOpaque());
        // Both flags start true so the combined enabled state begins as enabled.
        componentEnabled_ = true;
        modelEnabled_ = true;
        // Created before setModel, because setModel registers this listener on the new data model.
        modelPropListener_ = new ModelPropertyChangeListener();
        // Resolves to the combined-model overload, so the data model and the selection model are
        // installed together.
        setModel(argModel);
        // Runs after properties_ is set, since every option it applies comes from the property
        // set.
        initTouchReadyList();

        // Only logs focus changes at debug level and has no effect on behaviour.
        addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent argE) {
                _logger.debug("DtvList gained focus!!!");
            }

            @Override
            public void focusLost(FocusEvent argE) {
                _logger.debug("DtvList lost focus!!!");
            }

        });

    }

    public DtvList(ComponentID argId, IListModel argModel) {
        this(argId, new DefaultCombinedListModel(argModel));
    }

    public DtvList(ICombinedListModel<?> argModel) {
        this(DEFAULT_ID, argModel);
    }

    public DtvList(IListModel argModel) {
        this(DEFAULT_ID, argModel);
    }

    /**
     * Runs after super.addNotify so the list already has its parent and can find an enclosing
     * viewport and scroll pane.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        configureEnclosingScrollPane(true);
    }

    /**
     * Headers live in the scroll pane, not inside the list, so they are revalidated here before
     * the list lays itself out. getRowHeader builds a new list on each call.
     */
    @Override
    public void doLayout() {
        JComponent colHeader = getColumnHeader();
        if (colHeader != null) {
            colHeader.revalidate();
        }

        JComponent rowHeader = getRowHeader();
        if (rowHeader != null) {
            rowHeader.revalidate();
        }

        super.doLayout();
    }

    /**
     * A renderer stored on the model wins; the JList renderer is only a fallback when the model
     * holds none.
     */
    @Override
    public ListCellRenderer<? super E> getCellRenderer() {
        ListCellRenderer<? super E> renderer = getListModel().getCellRenderer();
        return renderer != null ? renderer : super.getCellRenderer();
    }

    /**
     * A "font" entry in the property set overrides the component's own font. The null check covers
     * calls made before properties_ is assigned, such as any from the superclass constructor.
     */
    @Override
    public Font getFont() {
        Font font = super.getFont();
        ComponentPropertySet cps = getPropertySet();
        if (cps != null) {
            Font cpsFont = (Font) cps.get("font");
            if (cpsFont != null) {
                font = cpsFont;
            }
        }
        return font;
    }

    @Override
    public ComponentID getID() {
        return id_;
    }

    /**
     * Cast without a check; the setModel override rejects any other model type, so this holds for
     * models installed through it.
     */
    public IListModel getListModel() {
        return (IListModel) getModel();
    }

    /**
     * Case-insensitive prefix search that starts at startIndex, moves one step per element in the
     * bias direction and wraps, stopping after one full lap. Disabled Action elements are skipped,
     * and an ISearchableModel supplies a search key in place of the element. An empty model has no
     * valid start index, so it always throws.
     */
    @Override
    public int getNextMatch(String prefix, int startIndex, Position.Bias bias) {
        ListModel<E> model = getModel();
        int max = model.getSize();
        if (prefix == null) {
            throw new IllegalArgumentException();
        }
        if ((startIndex < 0) || (startIndex >= max)) {
            throw new IllegalArgumentException();
        }
        // Both the prefix and each candidate are upper-cased, which makes the match
        // case-insensitive.
        prefix = prefix.toUpperCase();

        // Search from startIndex in the direction of the bias, wrapping around
        int increment = (bias == Position.Bias.Forward) ? 1 : -1;
        int index = startIndex;
        do {
            Object o = model.getElementAt(index);
            // Non-Action elements are always candidates; Action elements are candidates only while
            // enabled.
            if (!(o instanceof Action) || ((Action) o).isEnabled()) {
                // The enabled check above still uses the element itself, even when the text to
                // match comes from the search key.
                if (model instanceof ISearchableModel) {
                    o = ((ISearchableModel) model).getSearchKey(index);
                }
                if (o != null) {
                    String string;

                    // Elements or keys that are null, or whose toString gives null, never match.
                    if (o instanceof String) {
                        string = ((String) o).toUpperCase();
                    }
                    else {
                        string = o.toString();
                        if (string != null) {
                            string = string.toUpperCase();
                        }
                    }

                    if ((string != null)
                            && string.startsWith(prefix)) {
                        return index;
                    }
                }
            }
            // Adding max keeps the value non-negative before the modulo. With 5 items, going
            // backward from 0 gives (0 - 1 + 5) % 5 = 4; going forward from 4 gives (4 + 1 + 5) %
            // 5 = 0.
            index = (index + increment + max) % max;
        } while (index != startIndex);

        // Reached only when every index, including startIndex, has been checked without a match.
        return -1;
    }

    @Override
    public ComponentPropertySet getPropertySet() {
        return properties_;
    }

    @Override
    public String getUIClassID() {
        return UI_CLASS_ID;
    }

    @Override
    public boolean isRequired() {
        return required_;
    }

    /**
     * Headers are cleared before super.removeNotify, while the list is still inside its viewport
     * and can find the scroll pane.
     */
    @Override
    public void removeNotify() {
        configureEnclosingScrollPane(false);
        super.removeNotify();
    }

    /**
     * At trace level, logs a throwable so the stack shows who asked for focus;
     * requestFocusInWindow below does the same.
     */
    @Override
    public void requestFocus() {
        if (_logger.isDebugEnabled()) {
            _logger.debug("DtvList, about to process requestFocus.");
        }
        if (_logger.isTraceEnabled()) {
            _logger.trace("Stack trace: ", new Throwable());
        }
        super.requestFocus();
    }

    @Override
    public boolean requestFocusInWindow() {
        if (_logger.isDebugEnabled()) {
            _logger.debug("DtvList, about to process requestFocusInWindow.");
        }
        if (_logger.isTraceEnabled()) {
            _logger.trace("Stack trace: ", new Throwable());
        }
        return super.requestFocusInWindow();
    }

    /**
     * Stored in both places so getCellRenderer, which reads the model first, returns it. A model
     * replaced later brings its own renderer or falls back to the JList one.
     */
    @Override
    public void setCellRenderer(ListCellRenderer<? super E> argRenderer) {
        super.setCellRenderer(argRenderer);
        getListModel().setCellRenderer(argRenderer);
    }

    /**
     * Only stores the component. It reaches the scroll pane on the next
     * configureEnclosingScrollPane, which runs from addNotify or from a header-display property
     * change.
     */
    public void setColumnHeader(JComponent argHeader) {
        colHeader_ = argHeader;
    }

    /**
     * When ALWAYS_DISABLED is set, the list is forced off and the requested value is not recorded
     * in componentEnabled_.
     */
    @Override
    public void setEnabled(boolean argEnabled) {
        // getBoolean is called on properties_ directly, so this path assumes the property set is
        // already assigned.
        if (properties_.getBoolean("ALWAYS_DISABLED")) {
            super.setEnabled(false);
        }
        else {
            componentEnabled_ = argEnabled;
            setEnabled();
        }
    }

    /**
     * Writing the font into the property set keeps getFont returning it, since getFont prefers the
     * property-set entry.
     */
    @Override
    public void setFont(Font argFont) {
        super.setFont(argFont);
        ComponentPropertySet cps = getPropertySet();
        if (cps != null) {
            cps.put(new StringObjectPair("font", argFont));
        }
    }

    /**
     * The data model is installed before the selection model. A null combined model passes null to
     * both, and the data-model setter rejects it.
     */
    public void setModel(ICombinedListModel<?> argModel) {
        // reset the current column action index for the new model
        putClientProperty("currentColumnActionIndex", null);
        setModel(argModel != null ? argModel.getModel() : (ListModel) null);
        setSelectionModel(argModel != null ? argModel.getSelectionModel() : null);
    }

    /**
     * Rejects null and any model that is not an IListModel, before touching the old model's
     * listener.
     */
    @Override
    public void setModel(ListModel<E> argModel) {
        if (!(argModel instanceof IListModel)) {
            throw new IllegalArgumentException(argModel + ": must be an " + IListModel.class + "!");
        }
        // stop listening to the previous model
        if (getListModel() != null) {
            getListModel().removePropertyChangeListener(modelPropListener_);
        }

        ((IListModel) argModel).addPropertyChangeListener(modelPropListener_);
        // Called after the listener is attached, so changes fired while the new model is being
        // installed are already seen.
        super.setModel(argModel);
    }

    @Override
    public void setModelEnabled(boolean argEnabled) {
        modelEnabled_ = argEnabled;
        setEnabled();
    }

    /**
     * Does nothing when the value is unchanged; otherwise it relayouts and repaints so the
     * required state becomes visible.
     */
    @Override
    public void setRequired(boolean argRequired) {
        if (isRequired() != argRequired) {
            required_ = argRequired;
            revalidate();
            repaint();
        }
    }

    /**
     * Rejects null and any model that is not an IListSelectionModel before detaching the old
     * listener.
     */
    @Override
    public void setSelectionModel(ListSelectionModel argSelModel) {
        if (!(argSelModel instanceof IListSelectionModel)) {
            throw new IllegalArgumentException(argSelModel + ": must be an " + IListSelectionModel.class
                    + "!");
        }
        // The listener leaves the old selection model, so the list listens to one model, once.
        getSelectionModel().removeListSelectionListener(selectionListener_);
        super.setSelectionModel(argSelModel);

        // A fresh listener is made on each call. Each selection change hands
        // ensureSelectionIsVisible_ to UIServices.invoke instead of scrolling inside the event.
        selectionListener_ = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent argE) {
                UIServices.invoke(ensureSelectionIsVisible_);
            }

        };
        argSelModel.addListSelectionListener(selectionListener_);
    }

    /**
     * Runs from the constructor after id_ is set. The ID is compared by reference, so only the
     * TOUCH_READY_TRANSACTION_LIST_ID constant itself selects the transaction header; an equal but
     * separate ComponentID does not.
     */
    protected JComponent createDefaultColumnHeader() {
        if (getID() == TOUCH_READY_TRANSACTION_LIST_ID) {
            return new TransactionColumnHeader();
        }
        return new ColumnHeader();
    }

    protected ListCellRenderer<? super E> createDefaultColumnHeaderRenderer() {
        return new DefaultListCellRenderer();
    }

    protected ListCellRenderer<? super E> createDefaultRowHeaderRenderer() {
        return new DefaultListCellRenderer();
    }

    /**
     * The HIDDEN_BUTTON_TEXT value is used as a text-formatter key and resolved through the locale
     * manager's registered strings.
     */
    @Override
    protected String getHiddenButonText() {
        Object textKey = properties_.get("HIDDEN_BUTTON_TEXT");
        MutableString buttonText = LocaleManager.getInstance().getRegisteredString(
                FormattableFactory.getInstance().getSimpleFormattable(textKey, FormatterType.TEXT));
        return buttonText.toString();
    }

    /**
     * Index -1 stands for the column header, matching the -1 that the default header's mouse
     * listener reports; other indexes use the superclass lookup.
     */
    @Override
    protected Component getRenderedComponentAt(int index) {
        if (index == -1) {
            IListModel model = getListModel();
            ListCellRenderer<? super E> renderer = (ListCellRenderer) getListModel()
                    .getDefaultColumnHeaderRenderer();
            // Renders column header value 0 with the model's default column header renderer,
            // unselected and without focus.
            return renderer.getListCellRendererComponent(this,
                    (E) model.getColumnHeaderValue(0), -1, false, false);
        }
        else {
            return super.getRenderedComponentAt(index);
        }
    }

    @Override
    protected boolean hasHiddenButton() {
        return properties_.getBoolean("HAS_HIDDEN_BUTTON");
    }

    /**
     * Every option is read from the property set once, during construction. SWIPE_ENABLED counts
     * only when it is a Boolean, while the other flags parse their toString, so the string "true"
     * also works for them.
     */
    @Override
    protected void initTouchReadyList() {
        super.initTouchReadyList();
        Object obj = properties_.get("SWIPE_ENABLED");
        setSwipeEnabled(obj != null && obj instanceof Boolean ? ((Boolean) obj).booleanValue()
                : false);

        obj = properties_.get("LIST_BORDER");
        if (obj != null && obj instanceof Border) {
            setBorder((Border) obj);
        }

        // Applied after LIST_BORDER, so NO_BORDER wins when both are set.
        obj = properties_.get("NO_BORDER");
        if (obj != null && Boolean.parseBoolean(obj.toString())) {
            setBorder(null);
        }

        // Stored as a client property so other code can read it; defaults to false when absent.
        obj = properties_.get("SWIPE_SCROLLING_DISABLED");
        putClientProperty("SWIPE_SCROLLING_DISABLED",
                obj != null ? Boolean.parseBoolean(obj.toString()) : false);

        //register generic list mouse motion and mouse listeners if necessary
        obj = properties_.get("ITEM_HOVERING_ENABLED_PROPERTY");
        boolean itemHovering = obj != null ? Boolean.parseBoolean(obj.toString()) : false;
        obj = properties_.get("ONE_CLICK_ACTION");
        boolean itemPressing = obj != null ? Boolean.parseBoolean(obj.toString()) : false;

        // Hover and press tracking share one adapter class but get separate instances for motion
        // and button events, each with its own point.
        if (itemHovering || itemPressing) {
            addMouseMotionListener(new MouseListAdapter(this));
            addMouseListener(new MouseListAdapter(this));

            if (itemPressing) {
                // Added only for ONE_CLICK_ACTION; hover alone never fires actions.
                addMouseListener(new ItemActionMouseAdapter());
            }
        }
    }

    /**
     * Renders the row with its real selection and focus state and asks the resulting cell:
     * transaction cells show the button for sale/return lines, pretty cells show it when tall, and
     * any other cell hides it.
     */
    @Override
    protected boolean isHiddenButtonDisplayable(int argRow) {
        Component c = getCellRenderer().getListCellRendererComponent(this,
                getModel().getElementAt(argRow), argRow,
                getSelectionModel().isSelectedIndex(argRow),
                hasFocus() && argRow == getLeadSelectionIndex());
        if (c instanceof PosTransactionListCell) {
            return ((PosTransactionListCell) c).isSaleReturnLineItem();
        }
        else if (c instanceof PosPrettyListCell) {
            return ((PosPrettyListCell) c).isTall();
        }
        return false;
    }

    @Override
    protected String paramString() {
        return id_ + super.paramString();
    }

    /**
     * Only the synthesized event carries the extra CTRL modifier; in other selection modes the
     * original event passes through unchanged.
     */
    @Override
    protected void processMouseEvent(MouseEvent e) {
        MouseEvent myME = e;
        // In multiple-interval selection mode, every click behaves like a ctrl-click
        // so that it toggles the item in the selection
        int modifiers = e.getModifiers() | InputEvent.CTRL_MASK;
        if (getSelectionMode() == ListSelectionModel.MULTIPLE_INTERVAL_SELECTION) {
            // The copy keeps the source, ID, time, coordinates, click count, popup flag and button
            // of the original, so only the modifiers differ.
            myME = new MouseEvent((Component) e.getSource(),
                    e.getID(),
                    e.getWhen(),
                    modifiers,
                    e.getX(),
                    e.getY(),
                    e.getXOnScreen(),
                    e.getYOnScreen(),
                    e.getClickCount(),
                    e.isPopupTrigger(),
                    e.getButton());
        }

        super.processMouseEvent(myME);
    }

    /**
     * Both flags must be true. With modelEnabled_ false, setEnabled(true) still leaves the list
     * disabled until setModelEnabled(true) is called.
     */
    protected final void setEnabled() {
        super.setEnabled(modelEnabled_ && componentEnabled_);
    }

    /**
     * With argInit true the headers are installed; with false the header views are cleared. Both
     * paths then apply the model's header sizes and set the corner.
     */
    void configureEnclosingScrollPane(boolean argInit) {
        Container p = getParent();
        if (p instanceof JViewport) {
            Container gp = p.getParent();
            if (gp instanceof JScrollPane) {
                JScrollPane scrollPane = (JScrollPane) gp;
                // Make certain we are the viewPort's view
                // and not, for example, the rowHeaderView of the scrollPane.
                JViewport viewport = scrollPane.getViewport();
                // A row-header DtvList also sits in a viewport inside the same scroll pane; this
                // return stops it from overwriting the main list's headers.
                if (viewport == null || viewport.getView() != this) {
                    return;
                }
                scrollPane.setColumnHeaderView(argInit ? getColumnHeader() : null);
                scrollPane.setRowHeaderView(argInit ? getRowHeader() : null);

                // A negative value leaves the header's preferred height as it is; for example 30
                // sets the preferred height to 30 and keeps the width.
                int colHeaderHeight = getListModel().getColumnHeaderHeight();
                if (colHeaderHeight >= 0) {
                    JViewport colHeader = scrollPane.getColumnHeader();
                    if (colHeader != null) {
                        Dimension size = colHeader.getPreferredSize();
                        size.height = colHeaderHeight;
                        colHeader.setPreferredSize(size);
                    }
                }

                // Same rule for the row header: negative keeps the preferred width, and any value
                // of 0 or more replaces it.
                int rowHeaderWidth = getListModel().getRowHeaderWidth();
                if (rowHeaderWidth >= 0) {
                    JViewport rowHeader = scrollPane.getRowHeader();
                    if (rowHeader != null) {
                        Dimension size = rowHeader.getPreferredSize();
                        size.width = rowHeaderWidth;
                        rowHeader.setPreferredSize(size);
                    }
                }

                // The lazily built corner is set on both install and removal.
                scrollPane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, getColumnHeaderCorner());
            }

        }
    }

    /**
     * Returns null when the model hides the column header, which makes the scroll pane drop its
     * header view.
     */
    private JComponent getColumnHeader() {
        JComponent header = null;
        if (getListModel().isColumnHeaderDisplayed()) {
            // A header given to setColumnHeader takes precedence over the default one built in the
            // constructor.
            header = colHeader_ == null ? defaultColHeader_ : colHeader_;
            // Column headers are not focusable.
            header.setFocusable(false);
        }
        return header;
    }

    private JComponent getColumnHeaderCorner() {
        if (columnHeaderCorner_ == null) {
            columnHeaderCorner_ = new ColumnHeaderCorner();
        }
        return columnHeaderCorner_;
    }

    /**
     * Returns null when the model hides the row header. Otherwise it builds a new DtvList on each
     * call, tagged ROW_HEADER_ID, over the model's row header model.
     */
    private JComponent getRowHeader() {
        DtvList<E> header = null;
        IListModel model = getListModel();
        if (model.isRowHeaderDisplayed()) {
            // The row-header list gets its own property set through ROW_HEADER_ID, separate from
            // this list's.
            header = new DtvList<>(ROW_HEADER_ID, model.getRowHeaderModel());
            header.setCellRenderer((ListCellRenderer) getListModel()
                    .getDefaultRowHeaderRenderer());

            // Row headers are not focusable.
            header.setFocusable(false);
        }
        return header;
    }

    /**
     * Publishes the hovered and pressed item indexes as client properties on the list, using -1
     * for none, and repaints so renderers can show the state.
     */
    public static class MouseListAdapter extends MouseAdapter {

        private DtvList<?> list_;

        /**
         * Reused scratch point, refilled from each event before the index lookup.
         */
        private Point p_;

        /**
         * Creates a new instance of MouseListAdapter.
         *
         * @param argList the list whose hovered and pressed items are tracked
         */
        public MouseListAdapter(DtvList<?> argList) {
            p_ = new Point();
            list_ = argList;
        }

        @Override
        public void mouseEntered(MouseEvent argE) {
            p_.x = argE.getX();
            p_.y = argE.getY();
            list_.putClientProperty("ITEM_HOVERING_INDEX_PROPERTY", locationToPreciseIndex(p_,
                    list_.locationToIndex(p_)));
            list_.repaint();
        }

        @Override
        public void mouseExited(MouseEvent argE) {
            p_.x = argE.getX();
            p_.y = argE.getY();
            // Leaving the list always clears the hover index, whatever the exit position.
            list_.putClientProperty("ITEM_HOVERING_INDEX_PROPERTY", -1);
            list_.repaint();
        }

        @Override
        public void mouseMoved(MouseEvent argE) {
            p_.x = argE.getX();
            p_.y = argE.getY();
            list_.putClientProperty("ITEM_HOVERING_INDEX_PROPERTY", locationToPreciseIndex(p_,
                    list_.locationToIndex(p_)));
            list_.repaint();
        }

        @Override
        public void mousePressed(MouseEvent argE) {
            p_.x = argE.getX();
            p_.y = argE.getY();
            list_.putClientProperty("ITEM_PRESSING_INDEX_PROPERTY", locationToPreciseIndex(p_,
                    list_.locationToIndex(p_)));
            list_.repaint();
        }

        /**
         * Release clears the pressed index without checking where the pointer is.
         */
        @Override
        public void mouseReleased(MouseEvent argE) {
            list_.putClientProperty("ITEM_PRESSING_INDEX_PROPERTY", -1);
            list_.repaint();
        }

        /**
         * JList.locationToIndex returns the nearest cell even for points past the last row, so the
         * point is checked against that cell's bounds. With three 20-pixel rows, y = 75 maps to
         * row 2, whose bounds cover 40 to 60, so the result is -1.
         */
        protected int locationToPreciseIndex(Point p, int index) {
            Rectangle rect = list_.getCellBounds(index, index);
            // The null check covers an index of -1 from an empty list. The bounds test includes
            // both edges.
            if (rect != null && p.x >= rect.x && p.x <= (rect.x + rect.width)
                    && p.y >= rect.y && p.y <= (rect.y + rect.height)) {
                return index;
            }
            return -1;
        }

    }

    /**
     * Any data-model property change relayouts and repaints the list.
     */
    protected class ModelPropertyChangeListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent argEvent) {
            String propertyName = argEvent.getPropertyName();

            // Only a change in header visibility needs the scroll pane's header views rebuilt.
            if ("columnHeaderDisplayed".equals(propertyName)
                    || "rowHeaderDisplayed".equals(propertyName)) {
                configureEnclosingScrollPane(true);
            }

            revalidate();
            repaint();
        }

    }

    /**
     * Paints column header value 0 through the model's default column header renderer, stamped
     * with a CellRendererPane rather than added as a real child.
     */
    private class ColumnHeader extends JComponent {

        private static final long serialVersionUID = 1L;
        /**
         * Added as a child in the constructor, since CellRendererPane paints components parented
         * to it.
         */
        private final CellRendererPane rendererPane_;
        /**
         * Reused on each paint to avoid allocating a rectangle per call.
         */
        private final Rectangle workRect_ = new Rectangle();

        public ColumnHeader() {
            rendererPane_ = new CellRendererPane();
            setOpaque(false);
            add(rendererPane_);
        }

        @Override
        public Dimension getPreferredSize() {
            // Sized by rendering the header value it paints, so its text fits.
            IListModel model = getListModel();
            Component rendererComponent = getRendererComponent(model, model.getColumnHeaderValue(0));
            return rendererComponent != null ? rendererComponent.getPreferredSize()
                    : super.getPreferredSize();
        }

        @Override
        protected void paintComponent(Graphics g) {
            IListModel model = getListModel();
            Component rendererComponent = getRendererComponent(model, model.getColumnHeaderValue(0));

            Insets insets = getInsets();
            workRect_.x = insets.left;
            workRect_.y = insets.top;
            // Width comes from getHeaderWidth, minus left and right insets.
            workRect_.width = getHeaderWidth() - (insets.left + insets.right);
            workRect_.height = getHeight() - (insets.top + insets.bottom);

            rendererPane_.paintComponent(g, rendererComponent, DtvList.this, workRect_.x,
                    workRect_.y, workRect_.width, workRect_.height, true);
            // Removes the stamped renderer component after painting so it does not stay parented
            // to this header.
            rendererPane_.removeAll();
        }

        /**
         * Inside a scroll pane the header spans the scroll pane's full width; otherwise it uses
         * the list's width.
         */
        private int getHeaderWidth() {
            Container p = getParent();
            if (p instanceof JViewport) {
                Container gp = p.getParent();
                if (gp instanceof JScrollPane) {
                    return gp.getWidth();
                }
            }
            return DtvList.this.getWidth();
        }

        private Component getRendererComponent(IListModel argModel, Object argValue) {
            ListCellRenderer<? super E> renderer = (ListCellRenderer) getListModel()
                    .getDefaultColumnHeaderRenderer();
            return renderer.getListCellRendererComponent(DtvList.this, (E) argValue,
                    -1, false, false);
        }

    }

    /**
     * Fills the upper right corner with the header's paint and shape, so the header look continues
     * over the vertical scrollbar column. Renderers that are not PosPrettyListHeader leave it
     * unpainted.
     */
    private class ColumnHeaderCorner extends JComponent {

        private static final long serialVersionUID = 1L;

        @Override
        public void paint(Graphics g) {
            IListModel model = getListModel();
            Component rendererComponent = getRendererComponent(model, model.getColumnHeaderValue(0));
            if (rendererComponent instanceof PosPrettyListHeader) {
                PosPrettyListHeader h = (PosPrettyListHeader) rendererComponent;
                Color c1 = h.getBackground();
                Color c2 = h.getBackground2();
                Graphics2D g2D = (Graphics2D) g;
                Dimension size = getSize();
                UIShape uiShape = h.getUIShape();
                UIPaint uiPaint = h.getUIPaint();
                // Builds the paint from the header's two background colours over the corner size,
                // then fills the header's shape with it.
                g2D.setPaint(uiPaint.getPaint(size, c1, c2));
                UIDrawUtilities.fillUIShape(g2D, uiShape, size);
            }
        }

        private Component getRendererComponent(IListModel argModel, Object argValue) {
            ListCellRenderer<? super E> renderer = (ListCellRenderer) getListModel()
                    .getDefaultColumnHeaderRenderer();
            return renderer.getListCellRendererComponent(DtvList.this, (E) argValue,
                    -1, false, false);
        }

    }

    /**
     * Mouse listener to support actions on items in the list by ONE mouse CLICK
     */
    private class ItemActionMouseAdapter extends MouseAdapter {

        /**
         * Reused scratch point for converting press and release locations to indexes.
         */
        private Point p_;

        /**
         * Cell under the last press, or -1 when the press landed outside every cell.
         */
        private int pressedIndex_;

        public ItemActionMouseAdapter() {
            p_ = new Point();
        }

        @Override
        public void mousePressed(MouseEvent argE) {
            p_.x = argE.getX();
            p_.y = argE.getY();
            pressedIndex_ = locationToPreciseIndex(p_, DtvList.this.locationToIndex(p_));
        }

        /**
         * Fires only when the press and the release fall inside the same cell, so dragging off an
         * item cancels the click.
         */
        @Override
        public void mouseReleased(MouseEvent e) {
            p_.x = e.getX();
            p_.y = e.getY();
            if (pressedIndex_ == locationToPreciseIndex(p_, DtvList.this.locationToIndex(p_))
                    && pressedIndex_ != -1) {
                Object o = DtvList.this.getListModel().getElementAt(pressedIndex_);
                // Only enabled Action elements are run. The event reuses the mouse event's source
                // and ID, with its paramString as the command.
                if (o instanceof Action && ((Action) o).isEnabled()) {
                    ((Action) o).actionPerformed(new ActionEvent(e.getSource(), e.getID(),
                            e.paramString()));
                }
            }
        }

        /**
         * Unlike the hover version, this one checks for -1 before asking for cell bounds; the
         * bounds test includes both edges.
         */
        protected int locationToPreciseIndex(Point p, int index) {
            if (index > -1) {
                Rectangle rect = DtvList.this.getCellBounds(index, index);
                if (p.x >= rect.x && p.x <= (rect.x + rect.width) && p.y >= rect.y
                        && p.y <= (rect.y + rect.height)) {
                    return index;
                }
            }
            return -1;
        }

    }

    /**
     * Column header for the transaction list, drawn with a one-pixel bottom border.
     */
    private class TransactionColumnHeader extends ColumnHeader {

        private static final long serialVersionUID = 1L;

        /**
         * Fraction of the transaction parent's height used as the minimum header height.
         */
        private static final double heightToContainerHeightRatio_ = 0.06292517006802721;
        private final Color border_ = UIResourceManager.getInstance().getRGBColor("_colorBorder");

        /**
         * Refilled and returned by getSize, so each getMinimumSize call returns the same Dimension
         * object.
         */
        private Dimension size_ = new Dimension();

        private TransactionColumnHeader() {
            super();
        }

        /**
         * Based on the enclosing transaction container, not on this header's own size.
         */
        @Override
        public Dimension getMinimumSize() {
            return getSize(this);
        }

        @Override
        public Dimension getPreferredSize() {
            Dimension pref = super.getPreferredSize();
            // Keeps the renderer-based width and raises the height to the minimum. Example: a
            // parent 700 pixels tall gives round(0.0629 × 700) = 44, so a renderer height of 30
            // becomes 44.
            pref.height = Math.max(pref.height, getMinimumSize().height);

            return pref;
        }

        @Override
        public void paint(Graphics g) {
            super.paint(g);
            g.setColor(border_);
            // Drawn one pixel above the bottom edge, so it lies inside the header's bounds.
            g.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
        }

        /**
         * Takes the transaction parent's width and a fixed share of its height. With no
         * transaction parent found, both are 0, so the renderer's size decides the preferred size.
         */
        private Dimension getSize(Component argParent) {
            Component c = null;
            if (argParent instanceof Container) {
                c = TransactionViewHelper.getMyTransactionParent((Container) argParent);
            }
            if (c != null) {
                size_.width = c.getWidth();
                size_.height = (int) Math.round(heightToContainerHeightRatio_ * c.getHeight());
            }
            else {
                size_.width = 0;
                size_.height = 0;
            }
            return size_;
        }
    }

    /**
     * Handed to UIServices.invoke on each selection change; it does nothing while nothing is
     * selected.
     */
    private Runnable ensureSelectionIsVisible_ = new Runnable() {

        @Override
        public void run() {
            // Reads the lead selection at run time, so it scrolls to the newest lead even if the
            // selection changed after scheduling.
            if (getLeadSelectionIndex() > -1) {
                ensureIndexIsVisible(getLeadSelectionIndex());
            }
        }

    };

}
