package dtv.ui.swing;

import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.DtvUIManager;
import dtv.ui.IComponent;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ListCellRenderer;
import javax.swing.Scrollable;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A modified scroll pane that allows for optional components that override
 * standard components. The {@code JScrollPane} manages a viewport, optional
 * vertical and horizontal scroll bars, and optional row and column heading {@code JViewport}s.
 */
public class DtvScrollPane extends JScrollPane implements IComponent {
    
    private static final long serialVersionUID = 1L;
    
    /** The default scroll pane ID. */
    public static final ComponentID DEFAULT_ID = new ComponentID("ScrollPane");
    /** ID for an enclosed scroll pane. */
    public static final ComponentID ENCLOSED_ID = new ComponentID("EnclosedScrollPane");
    /** ID for a header/footer scroll pane. */
    public static final ComponentID HEADER_FOOTER_ID = new ComponentID("HeaderFooterScrollPane");
    /** ID for a scroll pane without scroll bars. */
    public static final ComponentID SCROLL_NO_BARS_ID = new ComponentID("ScrollPaneNoBars");
    /** ID for a back office scroll pane. */
    public static final ComponentID SCROLL_BACK_OFFICE_ID = new ComponentID("ScrollBackOffice");
    /** ID for an icon list scroll pane. */
    public static final ComponentID SCROLL_ICON_LIST_ID = new ComponentID("ScrollIconList");
    
    private final ComponentID id_;
    private final ComponentPropertySet properties_;
    
    /**
     * Constructor.
     */
    public DtvScrollPane() {
        this(DEFAULT_ID);
    }
    
    /**
     * Constructs a scroll pane with the default ID and the specified view to scroll.
     *
     * @param argView the component to be displayed in the scrolling viewport.
     */
    public DtvScrollPane(Component argView) {
        this(DEFAULT_ID, argView);
    }
    
    /**
     * Constructs a scroll pane with the specified view to scroll and
     * scrolling policies.
     *
     * @param argView the component to be displayed in the scrolling viewport.
     * @param argVsbPolicy the vertical scroll bar policy.
     * @param argHsbPolicy the horizontal scroll bar policy.
     */
    public DtvScrollPane(Component argView,
            int argVsbPolicy, int argHsbPolicy) {
        this(DEFAULT_ID, argView, argVsbPolicy, argHsbPolicy);
    }
    
    /**
     * Creates a scroll pane using the default scroll bar behavior based on the
     * specified ID.
     *
     * @param argId the ID of the component.
     * @see JScrollPane
     */
    public DtvScrollPane(ComponentID argId) {
        // The ID is not defaulted, so a null argId is passed straight to the property lookup.
        id_ = argId;
        properties_ = DtvUIManager.getPropertySet(id_);
        // init reads properties_, so it must run after the ID and property set are assigned.
        init();
    }
    
    /**
     * Constructs a scroll pane with the specified ID, view to scroll.
     *
     * @param argId the ID of the component.
     * @param argView the component to be displayed in the scrolling viewport.
     * @see JScrollPane
     */
    public DtvScrollPane(ComponentID argId, Component argView) {
        // The superclass constructor installs the viewport and view before id_ and properties_ are
        // set, so overrides called from it cannot use them.
        super(argView);
        id_ = argId;
        properties_ = DtvUIManager.getPropertySet(id_);
        init();
    }
    
    /**
     * Constructs a scroll pane with the specified ID, view to scroll and
     * scrolling policies.
     *
     * @param argId the ID of the component.
     * @param argView the component to be displayed in the scrolling viewport.
     * @param argVsbPolicy the vertical scroll bar policy.
     * @param argHsbPolicy the horizontal scroll bar policy.
     */
    public DtvScrollPane(ComponentID argId, Component argView,
            int argVsbPolicy, int argHsbPolicy) {
        super(argView, argVsbPolicy, argHsbPolicy);
        id_ = argId;
        properties_ = DtvUIManager.getPropertySet(id_);
        init();
    }
    
    /**
     * Constructs a scroll pane with the specified ID and scrolling policies.
     *
     * @param argId the ID of the component.
     * @param argVsbPolicy the vertical scroll bar policy.
     * @param argHsbPolicy the horizontal scroll bar policy.
     */
    public DtvScrollPane(ComponentID argId, int argVsbPolicy, int argHsbPolicy) {
        super(argVsbPolicy, argHsbPolicy);
        id_ = argId;
        properties_ = DtvUIManager.getPropertySet(id_);
        init();
    }
    
    /**
     * Constructs a scroll pane with scrolling policies.
     *
     * @param argVsbPolicy the vertical scroll bar policy.
     * @param argHsbPolicy the horizontal scroll bar policy.
     */
    public DtvScrollPane(int argVsbPolicy, int argHsbPolicy) {
        this(DEFAULT_ID, argVsbPolicy, argHsbPolicy);
    }
    
    /**
     * Creates the horizontal scroll bar.
     *
     * @return the horizontal scroll bar.
     */
    public JScrollBar createHorizontalScrollBar() {
        // This is called by the JScrollPane constructor. A non-focusable bar is left out of
        // keyboard focus traversal.
        JScrollBar sb = new DtvScrollBar(JScrollBar.HORIZONTAL);
        sb.setFocusable(false);
        return sb;
    }
    
    /**
     * Creates the vertical scroll bar.
     *
     * @return the vertical scroll bar.
     */
    public JScrollBar createVerticalScrollBar() {
        JScrollBar sb = new DtvScrollBar(JScrollBar.VERTICAL);
        sb.setFocusable(false);
        return sb;
    }
    
    /**
     * {@inheritDoc}
     */
    public ComponentID getID() {
        return id_;
    }
    
    /**
     * {@inheritDoc}
     */
    public ComponentPropertySet getPropertySet() {
        return properties_;
    }
    
    /**
     * Add/replace the column header with this viewport, we do some special
     * processing to make sure the header is able to be painted transparent.
     *
     * @param argViewport new header viewport
     */
    @Override
    public void setColumnHeader(JViewport argViewport) {
        super.setColumnHeader(argViewport);
        // The header viewport is made transparent after it is installed, so the pane's background
        // shows through behind the header. A null viewport only removes the header.
        if (argViewport != null) {
            argViewport.setOpaque(false);
            argViewport.setFocusable(false);
        }
    }
    
    /**
     * Add/replace the column header view, make sure to use a viewport.
     *
     * @param argHeader new column header.
     */
    @Override
    public void setColumnHeaderView(Component argHeader) {
        // Wrap the header in a non-focusable viewport that keeps the main view sized to it.
        setColumnHeader(new FixedSizeViewport(argHeader, new ColumnHeaderSizeChangeValidator()));
    }
    
    /**
     * Add/replace the row header with this viewport, we do some special
     * processing to make sure the header is able to be painted transparent.
     *
     * @param argViewport new header viewport
     */
    @Override
    public void setRowHeader(JViewport argViewport) {
        super.setRowHeader(argViewport);
        // The same treatment as the column header applies: transparent and not focusable.
        if (argViewport != null) {
            argViewport.setOpaque(false);
            argViewport.setFocusable(false);
        }
    }
    
    /**
     * Add/replace the scroll panes viewport, we do some special processing
     * to make sure pane is able to be painted transparent.
     *
     * @param argViewport new viewport
     */
    @Override
    public void setViewport(JViewport argViewport) {
        super.setViewport(argViewport);
        // The main viewport is transparent so the configured scroll pane background shows through
        // behind the view.
        if (argViewport != null) {
            argViewport.setOpaque(false);
            argViewport.setFocusable(false);
        }
    }
    /**
     * Initializes this instance.
     */
    private void init() {
        setFocusable(false);
        setOpaque(false);
        setBorder(null);
        
        Object value = properties_.get("hasNoBorder");
        // Only the text "true", in any case, counts as set; a missing value or any other value
        // means false.
        boolean hasNoBorder = (value != null) ? Boolean.parseBoolean(value
                .toString()) : false;
                if (hasNoBorder) {
                    setViewportBorder(null);
                }
                
                // This is applied after hasNoBorder, so a Border under "scrollBorder" wins even
                // when hasNoBorder is true.
                value = properties_.get("scrollBorder");
                if (value instanceof Border) {
                    setViewportBorder((Border)value);
                }
                //The NO_HORIZONTAL_SCROLL_BAR and NO_VERTICAL_SCROLL_BAR ui properties
                //override the scroll bar policies when they are integers
                value = properties_.get("NO_HORIZONTAL_SCROLL_BAR");
                int currentPolicy = this.getHorizontalScrollBarPolicy();
                // A missing or non-Integer value keeps the policy chosen by the constructor. An
                // Integer that is not a valid policy makes JScrollPane throw
                // IllegalArgumentException.
                setHorizontalScrollBarPolicy(value instanceof Integer ? ((Integer)value)
                        .intValue() : currentPolicy);
                        value = properties_.get("NO_VERTICAL_SCROLL_BAR");
                        currentPolicy = this.getVerticalScrollBarPolicy();
                        setVerticalScrollBarPolicy(value instanceof Integer ? ((Integer)value).intValue()
                                : currentPolicy);
                        
                        //Set scroll by default to 10
                        value = properties_.get("arrowsScrollBy");
                        // One value sets both increments, on the vertical bar only. For example,
                        // 25 makes an arrow click and a track click both move 25, while the
                        // horizontal bar keeps its defaults.
                        this.getVerticalScrollBar().setUnitIncrement(
                                value instanceof Integer ? ((Integer)value).intValue() : 10);
                        this.getVerticalScrollBar().setBlockIncrement(
                                value instanceof Integer ? ((Integer)value).intValue() : 10);
    }
    // -------------------------------------------------------------------------
    // Static Class Definition
    // -------------------------------------------------------------------------
    static class DefaultHeaderRenderer extends JLabel implements ListCellRenderer {
        
        private static final long serialVersionUID = 1L;
        
        /**
         * The colours and font are copied from comp once, so later changes to comp are not
         * followed.
         */
        DefaultHeaderRenderer(Component comp, int xAlignment) {
            super();
            setHorizontalAlignment(xAlignment);
            setForeground(comp.getForeground());
            setBackground(comp.getBackground());
            setFont(comp.getFont());
        }
        
        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus) {
            // A null value is drawn as empty text.
            setText((value == null) ? "" : value.toString());
            return this;
        }
        
        public void setIcon(ImageIcon imageIcon) {
            // The cast picks JLabel's setIcon(Icon) overload; without it this method would call
            // itself.
            setIcon((Icon)imageIcon);
        }
    }
    
    private interface IViewSizeChangeValidator {
        /**
         * Determines whether the specified view may be resized to match the header viewport.
         *
         * @param argView the view to check
         *
         * @return {@code true} if the view may be resized
         */
        boolean allowSizeChange(Component argView);
    }
    
    private class ColumnHeaderSizeChangeValidator
    implements IViewSizeChangeValidator {
        /**
         * Only allow resizing if the view is scrollable and tracks the viewport width.
         */
        @Override
        public boolean allowSizeChange(Component argView) {
            boolean allow = false;
            // Views that are not Scrollable are never resized.
            if (argView instanceof Scrollable) {
                allow = ((Scrollable)argView).getScrollableTracksViewportWidth();
            }
            return allow;
        }
    }
    
    private class FixedSizeViewport
    extends JViewport
    implements ChangeListener {
        
        private static final long serialVersionUID = 1L;
        private final IViewSizeChangeValidator validator_;
        
        /**
         * Creates a header viewport that resizes the scroll pane's view to its own size when it changes.
         *
         * @param argHeader the component being wrapped with a dynamic viewport
         * @param argValidator the validator that determines when the view
         *      may be resized.
         */
        public FixedSizeViewport(Component argHeader,
                IViewSizeChangeValidator argValidator) {
            validator_ = argValidator;
            setFocusable(false);
            setView(argHeader);
            // The listener is added after setView, so installing the header does not itself resize
            // the view; only later header changes do.
            addChangeListener(this);
        }
        /**
         * {@inheritDoc}
         */
        public void stateChanged(ChangeEvent e) {
            // This is the scroll pane's main viewport, not this header viewport, and its view may
            // still be null.
            Component view = DtvScrollPane.this.getViewport().getView();
            if (view != null && validator_.allowSizeChange(view)) {
                // The view takes the width of the header viewport and keeps its own height. For
                // example, a 400 by 24 header makes a 300 by 500 view 400 by 500.
                view.setSize(getWidth(), view.getHeight());
            }
        }
    }
}
