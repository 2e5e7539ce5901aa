/*
 * Shows a header with its items below it in a single-column grid, and shows or hides the items on
 * a click on the header. Expanded means the items container is attached to the group; collapse
 * detaches it and expand re-attaches it, and size and painting follow that state. Header mouse
 * events are also passed on to the group's parent, so a drag that starts on a header still reaches
 * the container above. A press and release on the header toggles the group unless the pointer
 * moved more than 10 pixels vertically in between. Groups order themselves by delegating to their
 * headers' column comparison.
 */
package dtv.ui.swing.lists.grouping;

import dtv.pos.ui.UIShape;
import dtv.ui.IUIResourceManager;
import dtv.ui.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class Group<H extends GroupHeader, I extends GroupItem> extends Container implements
        IGroup<H, I> {

    private static final long serialVersionUID = 1L;

    private static final Logger _logger = Logger.getLogger(Group.class);

    private static final IUIResourceManager UIRM = UIResourceManager.getInstance();
    private static final Color background_ = UIRM.getRGBColor("_colorGroupListItemBackground");
    private static final Color dividerColor_ = UIRM.getRGBColor("_colorGroupListItemDivider");

    /**
     * Size of the triangle painted below the header of an expanded group, and its x offset.
     */
    public static final Dimension expanded_ = UIRM.getDimension("_sizeGroupListExpandedIcon");

    public static final int expandedX_ = UIRM.getInt("_expandedIconLeftMargin");

    private H header_;
    /**
     * The caller's list is stored as given, not copied, and getItems returns it live.
     */
    private final List<I> items_;

    private Container itemsContainer_;
    private Dimension size_ = new Dimension();

    public Group(H argHeader) {
        this(argHeader, new ArrayList<I>());
    }

    public Group(H argHeader, List<I> argItems) {
        // A null item list is logged as fatal and rethrown, so no group exists without a list.
        if (argItems == null) {
            StringBuffer mess = new StringBuffer("argItems argument cannot be null.");

            NullPointerException ex = new NullPointerException(mess.toString());
            _logger.fatal(mess, ex);
            throw ex;
        }

        header_ = argHeader;
        items_ = argItems;

        initGroup();
    }

    /**
     * Builds a group with no header; initGroup and setHeader skip header handling while header_ is
     * null.
     */
    protected Group() {
        this(null);
    }

    /**
     * Only the item added to an empty group is flagged first. Items already passed to the
     * constructor get no flag here.
     */
    public void addItem(I argItem) {
        if (items_.size() == 0) {
            argItem.setIsFirst(true);
        } else {
            argItem.setIsFirst(false);
        }
        items_.add(argItem);
        itemsContainer_.add(argItem);
    }

    /**
     * Detaching itemsContainer_ is what makes isExpanded false; the items stay inside it, ready
     * for expand.
     */
    public final void collapse() {
        if (isExpanded()) {
            remove(itemsContainer_);
            revalidate();
            repaint();
        }
    }

    /**
     * The comparison is entirely the header's, so groups sort by their header values in the given
     * column.
     */
    public <T extends IGroup<H, I>> int compareTo(T g2, int argColumn) {
        return getHeader().compareTo(g2.getHeader(), argColumn);
    }

    public final void expand() {
        if (!isExpanded()) {
            // Adding to CENTER again re-attaches the same container with the same items.
            remove(itemsContainer_);
            add(itemsContainer_, BorderLayout.CENTER);
            revalidate();
            repaint();
        }
    }

    public H getHeader() {
        return header_;
    }

    public List<I> getItems() {
        return items_;
    }

    @Override
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    @Override
    public Dimension getPreferredSize() {
        // Width follows the grandparent, the component holding the groups container, and is 0 when
        // the group is not that deep. Height is the header plus, when expanded, every item: header
        // 27 with three 40-pixel items gives 147, collapsed 27.
        int width = 0;
        if (getParent() != null && getParent().getParent() != null) {
            getParent().getParent().getSize(size_);
            width = size_.width;
        }

        int height = header_.getPreferredSize().height;
        if (isExpanded()) {
            for (I item : items_) {
                height += item.getPreferredSize().height;
            }
        }

        size_.width = width;
        size_.height = height;

        // Returns the reused size_ instance, which later calls overwrite.
        return size_;
    }

    public boolean isExpanded() {
        return itemsContainer_.getParent() != null;
    }

    @Override
    public void paint(Graphics g) {
        paintBackground(g);

        if (isExpanded()) {
            paintExpanded(g);
        }

        // A single item needs no divider, so lines are drawn only from two items up.
        if (items_.size() > 1) {
            paintLineSeparators(g);
        }

        // Children are painted last, over the background, triangle and dividers.
        super.paint(g);
    }

    public final void toogle() {
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }

    protected void initGroup() {
        // Called again by setHeader; the old items container is dropped and a new one refilled
        // from items_, which leaves the group expanded.
        if (itemsContainer_ != null) {
            remove(itemsContainer_);
        }

        itemsContainer_ = new Container();
        // A single-column GridLayout gives every item cell the same size.
        itemsContainer_.setLayout(new GridLayout(0, 1));

        for (I item : items_) {
            itemsContainer_.add(item);
        }

        setLayout(new BorderLayout());
        if (hasHeader()) {
            initHeader(header_);
        }
        add(itemsContainer_, BorderLayout.CENTER);
    }

    protected void initHeader(H header) {
        add(header, BorderLayout.PAGE_START);

        // One instance listens for both clicks and motion, so the press point and drag flag are
        // shared between them.
        MouseAdapter headerMouseListener = new MouseAdapter() {
            private Point pressPoint_ = new Point();
            private boolean dragged_;

            @Override
            public void mouseDragged(MouseEvent argE) {
                Component c = (Component) argE.getSource();
                // Forwarded to the header's grandparent, in DtvGroupingList the groups container
                // with swipe scrolling, so dragging on a header still scrolls the list.
                c.getParent().getParent().dispatchEvent(argE);

                // Vertical movement of more than 10 pixels from the press marks a drag, which
                // cancels the toggle on release.
                if( (Math.abs(pressPoint_.y - argE.getY()) > 10 )
                   && !dragged_) {
                    dragged_ = true;
                }
            }

            @Override
            public void mousePressed(MouseEvent argE) {
                if (!header_.isPressed()) {
                    header_.setPressed(true);
                    repaint();
                }

                pressPoint_.x = argE.getX();
                pressPoint_.y = argE.getY();
                dragged_ = false;

                Component c = (Component) argE.getSource();
                c.getParent().getParent().dispatchEvent(argE);
            }

            @Override
            public void mouseReleased(MouseEvent argE) {
                Component c = (Component) argE.getSource();
                if (header_.isPressed()) {
                    header_.setPressed(false);
                    repaint();
                    // Toggles only when the release falls inside the header's screen bounds and no
                    // drag was seen.
                    if (isReleasedOnComponent(c, argE) && !dragged_) {
                        toogle();
                    }
                }

                dragged_ = false;

                c.getParent().getParent().dispatchEvent(argE);
            }

            protected boolean isReleasedOnComponent(Component c, MouseEvent e) {
                // Bounds are inclusive on all sides, and size_ is reused to hold the header's
                // size.
                Point point = c.getLocationOnScreen();
                c.getSize(size_);
                return e.getXOnScreen() >= point.x && e.getXOnScreen() <= point.x + size_.width
                        && e.getYOnScreen() >= point.y && e.getYOnScreen() <= point.y + size_.height;
            }
        };

        header.addMouseListener(headerMouseListener);
        header.addMouseMotionListener(headerMouseListener);
    }

    protected void paintBackground(Graphics g) {
        g.setColor(background_);
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    protected void paintExpanded(Graphics g) {
        // The triangle shares the header's colour, darkened while pressed, so it reads as part of
        // the header.
        g.setColor(header_.isPressed() ? GroupHeader.background_.darker() : GroupHeader.background_);
        Shape triangle = UIShape.FLIPPED_TRIANGLE.getShape(expanded_);

        Graphics2D g2d = (Graphics2D) g;
        // Moves the origin to just below the header at the icon margin to paint the triangle, then
        // moves it back for later painting.
        g2d.translate(expandedX_, header_.getHeight());
        g2d.fill(triangle);
        g2d.translate(-expandedX_, -header_.getHeight());
    }

    protected void paintLineSeparators(Graphics g) {
        // Dividers go at the top of each item after the first: header 27 and three 40-pixel items
        // give lines at y 67 and 107.
        int y = header_.getHeight();
        for (int i = 0; i < items_.size(); i++) {
            if (i != 0 && i <= items_.size() - 1) {
                g.setColor(dividerColor_);
                g.drawLine(DtvGroupingList.MARGIN.left, y, getWidth()
                        - DtvGroupingList.MARGIN.right, y);
            }
            y += items_.get(i).getHeight();
        }
    }

    protected void setHeader(H argHeader) {
        // The old header leaves the group, and a collapsed group stays collapsed.
        boolean expanded = isExpanded();
        if (hasHeader()) {
            remove(header_);
        }
        header_ = argHeader;
        // initGroup always leaves the group expanded, hence the collapse below for a group that
        // was collapsed.
        initGroup();
        if (!expanded) {
            collapse();
        }
    }

    private boolean hasHeader() {
        return header_ != null;
    }
}
