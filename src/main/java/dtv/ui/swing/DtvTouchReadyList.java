/*
 * Wraps a DtvList in a DtvScrollList and, when the list's USE_ARROW_HELPERS property is true, adds
 * an ArrowPanel above and below that scrolls the list while pressed. Each ArrowPanel resolves its
 * four images once when built through getArrowImage, registers its mouse listeners lazily the
 * first time its preferred size is asked for while it has a parent, and paints one image chosen
 * from its hover, pressed and can-move state. A press starts a Swing timer that shifts the list's
 * visible rectangle by the scroll bar's unit increment on each tick until release. A scroll bar
 * adjustment listener and a key listener on the list repaint both arrows so their enabled look
 * follows the scroll position.
 */
package dtv.ui.swing;

import dtv.pos.ui.component.PosFormPanel;
import dtv.pos.ui.plaf.component.PosTitledInstructionPanelUI;
import dtv.ui.ComponentID;
import dtv.ui.IUIResourceManager;
import dtv.ui.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.plaf.synth.SynthConstants;

/**
 * Shows a list inside a scroll pane, optionally with arrow panels above and
 * below it for scrolling.
 */
public class DtvTouchReadyList extends JComponent {

    private static final long serialVersionUID = 1L;

    private static final IUIResourceManager UIRM = UIResourceManager
            .getInstance();

    /**
     * Drawn size of every arrow image; its height is each arrow panel's preferred height and its
     * width is used to centre the image.
     */
    private static final Dimension arrowSize_ = UIRM
            .getDimension("_sizeScrollListArrow");

    private DtvList list_;
    private DtvScrollList listScroller_;
    /**
     * up_ and down_ stay null unless hasArrows accepted the list in the constructor.
     */
    private ArrowPanel up_;
    private ArrowPanel down_;

    /**
     * Image for an arrow; type is SynthConstants.MOUSE_OVER (hover), PRESSED, DISABLED
     * or DEFAULT (normal).
     */
    protected static Image getArrowImage(int direction, int type, DtvList list) {
        // For hover, pressed and disabled, the image comes from the state-specific list property,
        // then the direction's base property, then the resource manager's state image; DEFAULT
        // skips the first step. An unlisted type returns the base property, possibly null, and an
        // unlisted direction returns null.
        Image img = null;

        switch (direction) {
        case ArrowPanel.UP:
            img = (Image) list.getPropertySet().get("UP_ARROW_IMAGE_PROPERTY");

            switch (type) {
            case SynthConstants.MOUSE_OVER:
                Image img2 = (Image) list.getPropertySet().get(
                        "UP_ARROW_HOVER_IMAGE_PROPERTY");
                img = img2 != null ? img2 : img;
                if (img == null) {
                    img = UIRM.getImage("_imageListActivityUpHover");
                }
                break;
            case SynthConstants.PRESSED:
                img2 = (Image) list.getPropertySet().get(
                        "UP_ARROW_PRESSED_IMAGE_PROPERTY");
                img = img2 != null ? img2 : img;
                if (img == null) {
                    img = UIRM.getImage("_imageListActivityUpPressed");
                }
                break;
            case SynthConstants.DISABLED:
                img2 = (Image) list.getPropertySet().get(
                        "UP_ARROW_DISABLED_IMAGE_PROPERTY");
                img = img2 != null ? img2 : img;
                if (img == null) {
                    img = UIRM.getImage("_imageListActivityUpInactive");
                }
                break;
            // Falls through into default, which only breaks, so nothing more runs.
            case SynthConstants.DEFAULT:
                if (img == null) {
                    img = UIRM.getImage("_imageListActivityUpNormal");
                }
            default:
                break;
            }
            break;
        case ArrowPanel.DOWN:
            img = (Image) list.getPropertySet().get(
                    "DOWN_ARROW_IMAGE_PROPERTY");

            switch (type) {
            case SynthConstants.MOUSE_OVER:
                Image img2 = (Image) list.getPropertySet().get(
                        "DOWN_ARROW_HOVER_IMAGE_PROPERTY");
                img = img2 != null ? img2 : img;
                if (img == null) {
                    img = UIRM.getImage("_imageListActivityDownHover");
                }
                break;
            case SynthConstants.PRESSED:
                img2 = (Image) list.getPropertySet().get(
                        "DOWN_ARROW_PRESSED_IMAGE_PROPERTY");
                img = img2 != null ? img2 : img;
                if (img == null) {
                    img = UIRM.getImage("_imageListActivityDownPressed");
                }
                break;
            case SynthConstants.DISABLED:
                img2 = (Image) list.getPropertySet().get(
                        "DOWN_ARROW_DISABLED_IMAGE_PROPERTY");
                img = img2 != null ? img2 : img;
                if (img == null) {
                    img = UIRM.getImage("_imageListActivityDownInactive");
                }
                break;
            case SynthConstants.DEFAULT:
                if (img == null) {
                    img = UIRM.getImage("_imageListActivityDownNormal");
                }
            default:
                break;
            }
            break;
        default:
            // Nothing to do
        }

        return img;
    }

    public DtvTouchReadyList() {
        this(DtvList.TOUCH_READY_LIST_ID);
    }

    public DtvTouchReadyList(ComponentID cId) {
        super();
        setOpaque(false);
        setFocusable(false);

        // INTEGRATED_ID gets the header-footer style; the back-office, activity and
        // non-interactive ids share the back-office style; the icon menu id gets the icon style;
        // any other id, the transaction id included, gets the enclosed style.
        ComponentID scrollId = DtvList.INTEGRATED_ID.equals(cId) ? DtvScrollPane.HEADER_FOOTER_ID
                : DtvList.TOUCH_READY_BACK_OFFICE_LIST_ID.equals(cId) ? DtvScrollPane.SCROLL_BACK_OFFICE_ID
                        : DtvList.TOUCH_READY_ICON_MENU_LIST_ID.equals(cId) ? DtvScrollPane.SCROLL_ICON_LIST_ID
                                : DtvList.TOUCH_READY_ACTIVITY_LIST_ID
                                        .equals(cId) ? DtvScrollPane.SCROLL_BACK_OFFICE_ID
                                        : DtvList.TOUCH_READY_NON_INTERACTIVE_LIST_ID
                                                .equals(cId) ? DtvScrollPane.SCROLL_BACK_OFFICE_ID
                                                        : DtvScrollPane.ENCLOSED_ID;

        // Only these five ids reach DtvList as given; any other id, INTEGRATED_ID included, builds
        // a TOUCH_READY_LIST_ID list while keeping the scroll style chosen above.
        if (cId.equals(DtvList.TOUCH_READY_TRANSACTION_LIST_ID)
                || cId.equals(DtvList.TOUCH_READY_BACK_OFFICE_LIST_ID)
                || cId.equals(DtvList.TOUCH_READY_ICON_MENU_LIST_ID)
                || cId.equals(DtvList.TOUCH_READY_ACTIVITY_LIST_ID)
                || cId.equals(DtvList.TOUCH_READY_NON_INTERACTIVE_LIST_ID)) {
            list_ = new DtvList(cId);
        } else {
            list_ = new DtvList(DtvList.TOUCH_READY_LIST_ID);
        }

        listScroller_ = new DtvScrollList(scrollId, list_);

        setLayout(new BorderLayout());
        add(listScroller_, BorderLayout.CENTER);

        if (hasArrows(list_)) {
            up_ = new ArrowPanel(ArrowPanel.UP, list_);
            down_ = new ArrowPanel(ArrowPanel.DOWN, list_);

            add(up_, BorderLayout.NORTH);
            add(down_, BorderLayout.SOUTH);
            listScroller_.getVerticalScrollBar().addAdjustmentListener(
                    new AdjustmentListener() {
                        // Starts true so the first adjustment always repaints the arrows.
                        private boolean atEnd_ = true;

                        @Override
                        public void adjustmentValueChanged(AdjustmentEvent event) {
                            Rectangle rect = list_.getVisibleRect();
                            // Repaint only on reaching or leaving the two ends, where an arrow
                            // switches between active and disabled. With list height 500 and
                            // visible height 200, the ends are y = 0 and y = 300.
                            boolean atEnd = rect.y == 0
                                    || rect.y == list_.getHeight() - rect.height;
                            // Testing the previous flag as well repaints once on the step that
                            // leaves an end, so the arrow drawn as disabled turns active again.
                            if (atEnd || atEnd_) {
                                repaintArrows();
                            }
                            atEnd_ = atEnd;
                        }
                    });
        }
    }

    /**
     * Get the arrow position used for scrolling down the list if it exists for
     * this component.
     * 
     * @return <code>ArrowPanel</code> used for scrolling down the list or null
     *         if none exists.
     */
    public ArrowPanel getArrowDown() {
        return down_;
    }

    /**
     * Get the arrow position used for scrolling up the list if it exists for
     * this component.
     * 
     * @return <code>ArrowPanel</code> used for scrolling up the list or null if
     *         none exists.
     */
    public ArrowPanel getArrowUp() {
        return up_;
    }

    /**
     * Get the scrolling list
     */
    public DtvList getList() {
        return list_;
    }

    /**
     * Get the scrolling component
     */
    public DtvScrollList getScrollList() {
        return listScroller_;
    }

    protected int getScrollBy() {
        // Pixels each timer tick of an arrow moves the list.
        return listScroller_.getVerticalScrollBar().getUnitIncrement();
    }

    protected void repaintArrows() {
        // Both repaint together because moving away from one end changes the other arrow's state;
        // this is reached only from listeners installed once the arrows exist.
        getArrowDown().repaint();
        getArrowUp().repaint();
    }

    private boolean hasArrows(DtvList list) {
        Boolean use = (Boolean) list.getPropertySet().get("USE_ARROW_HELPERS");

        // True only for a Boolean TRUE value; a missing or false property means no arrows.
        return (use == null || !use) ? false : true;
    }

    public class ArrowPanel extends JPanel {
        private static final long serialVersionUID = 1L;
        public static final int UP = 1;
        public static final int DOWN = 2;

        public static final int HEADER = 1;
        public static final int FOOTER = 2;

        public static final int TOP = 1;
        public static final int BOTTOM = 2;

        private final DtvList target_;
        private Image backgroundNormal_;
        private Image backgroundHover_;
        private Image backgroundPressed_;
        private Image backgroundInactive_;
        private final int direction_;
        private final Dimension size_;
        private boolean pressed_;
        private boolean hover_;
        private boolean registered_;
        /**
         * Widens the hit area outward by 20 pixels: above the panel for UP, below it for DOWN.
         */
        private final int pixelsOff_ = 20;
        private MouseEvent scrollMouseEvent_;

        /**
         * Fires every 200 ms once started; startScrolling sets the first delay to zero so the
         * first step is immediate.
         */
        private Timer scrollTimer_ = new Timer(200, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Stopping does not return, so this tick still scrolls once more below.
                if (pressed_ == false) {
                    scrollTimer_.stop();
                }

                // The position tested is the one saved at press time, not the current pointer.
                // With a unit increment of 16 and a visible y of 100, UP requests y 84 and DOWN y
                // 116; scrollRectToVisible keeps the request within the list.
                if (isMouseOnPanel(scrollMouseEvent_) && canMove()) {
                    Rectangle rect = target_.getVisibleRect();
                    int scroll = getScrollBy();

                    if (direction_ == UP) {
                        scroll = -scroll;
                    }
                    rect.y += scroll;
                    target_.scrollRectToVisible(rect);
                }
            }
        });

        public ArrowPanel(int direction, DtvList list) {
            super();
            setOpaque(false);
            setFocusable(false);
            target_ = list;
            direction_ = direction;

            backgroundNormal_ = getArrowImage(direction_, SynthConstants.DEFAULT, list);
            backgroundHover_ = getArrowImage(direction_, SynthConstants.MOUSE_OVER, list);
            backgroundPressed_ = getArrowImage(direction_, SynthConstants.PRESSED, list);
            backgroundInactive_ = getArrowImage(direction_, SynthConstants.DISABLED, list);

            size_ = new Dimension();
        }

        @Override
        public Dimension getPreferredSize() {
            // Listeners are attached here rather than in the constructor because the ancestor
            // chain they need exists only once the panel has a parent.
            register();
            Container c = getEnclosingTouchReadyList(getParent());

            // Outside a DtvTouchReadyList the panel takes no space; inside, it spans that
            // component's full width at the arrow height.
            if (c == null) {
                size_.width = 0;
                size_.height = 0;
            } else {
                size_.width = c.getWidth();
                size_.height = arrowSize_.height;
            }

            return size_;
        }

        @Override
        public void paint(Graphics g) {
            // When the whole list fits nothing is drawn, so both arrows vanish visually while
            // keeping their space.
            if (allItemsVisible()) {
                return; // No need to paint
            }

            // Later checks win: inactive beats pressed, pressed beats hover, hover beats normal.
            Image img = backgroundNormal_;

            if (hover_) {
                img = backgroundHover_;
            }
            if (pressed_) {
                img = backgroundPressed_;
            }
            if (!canMove()) {
                img = backgroundInactive_;
            }

            // Centres the image horizontally: panel width 300 and arrow width 40 give x =
            // round(260 / 2) = 130.
            int x = (int) Math.round((getWidth() - arrowSize_.width) / 2.0);
            int y = 0;

            g.drawImage(img, x, y, arrowSize_.width, arrowSize_.height, null);
        }

        /**
         * True when the list is no taller than its visible part, for example height 180 in a
         * 200-pixel viewport.
         */
        protected boolean allItemsVisible() {
            return target_.getHeight() <= target_.getVisibleRect().height;
        }

        protected boolean isMouseOnPanel(MouseEvent e) {
            MouseEvent event = null;

            // Events from an ancestor listener come in that ancestor's coordinates, so they are
            // converted to this panel's; events from TouchListener are already local.
            if (e.getSource() instanceof PosTitledInstructionPanelUI.ContentPanel
                    || e.getSource() instanceof PosFormPanel) {
                event = SwingUtilities.convertMouseEvent(
                        (Component) e.getSource(), e, this);
            } else {
                event = e;
            }

            // For a panel of height 40, UP accepts y from -20 to 40 and DOWN accepts y from 0 to
            // 60; x must lie between 0 and the width inclusive.
            if (event.getX() <= this.getWidth() && event.getX() >= 0) {
                switch (direction_) {
                case UP:
                    return event.getY() >= -pixelsOff_
                            && event.getY() <= getHeight();
                case DOWN:
                    return event.getY() <= (getHeight() + pixelsOff_)
                            && event.getY() >= 0;
                default:
                    break;
                }

                // A direction other than UP or DOWN accepts any point within the width.
                return true;
            }

            return false;
        }

        /**
         * Registers the mouse listeners on the enclosing content panel or form
         * panel if there is one, otherwise on this panel itself.
         */
        protected void register() {
            // Runs once per panel; both arrows register separately, so each adds its own
            // listeners.
            if (!registered_) {

                Component parent = getParent();
                if (parent == null) {
                    // registered_ stays false so a later getPreferredSize call tries again.
                    return; // Can't register yet.
                }

                // Find the enclosing content panel
                for (; parent != null
                        && !(parent instanceof PosTitledInstructionPanelUI.ContentPanel); parent = parent
                                .getParent()) {
                    // Blank on purpose
                }

                // Without a ContentPanel ancestor, only a PosFormPanel grandparent is accepted;
                // anything else falls back to listening on this panel.
                if (parent == null) {
                    parent = getParent().getParent();

                    if (!(parent instanceof PosFormPanel)) {
                        parent = null;
                    }
                }

                // An ancestor listener receives events for its whole area, which is why every
                // handler of ContentPaneTouchListener hit-tests with isMouseOnPanel.
                if (parent != null) {
                    ContentPaneTouchListener l = new ContentPaneTouchListener();
                    parent.addMouseListener(l);
                    parent.addMouseMotionListener(l);
                } else {
                    addMouseListener(new TouchListener());
                }

                if (getList() != null) {
                    // Key presses can scroll the list without moving the scroll bar listener past
                    // an end check, so arrows are repainted on each one.
                    getList().addKeyListener(new KeyAdapter() {
                        @Override
                        public void keyPressed(KeyEvent event) {
                            repaintArrows();
                        }
                    });
                }

                registered_ = true;
            }
        }

        protected void startScrolling() {
            // The check keeps repeated presses from restarting a timer already running.
            if (!scrollTimer_.isRunning()) {
                scrollTimer_.setInitialDelay(0);
                scrollTimer_.start();
            }
        }

        /**
         * Can the arrow move the list?
         */
        private boolean canMove() {
            // Example for the DOWN end: list height 800 and visible height 250 put the bottom at y
            // = 550, where DOWN is refused.
            if (allItemsVisible()) {
                return false;
            }

            Rectangle rect = target_.getVisibleRect();

            switch (direction_) {
            case UP:
                if (rect.y == 0) {
                    return false;
                }
                break;
            case DOWN:
                if (rect.y == target_.getHeight() - rect.height) {
                    return false;
                }
                break;
            default:
                break;
            }

            return true;
        }

        private Container getEnclosingTouchReadyList(Container c) {
            // Walks up from c itself and returns the first DtvTouchReadyList found, or null when
            // none encloses it.
            while (c != null && !(c instanceof DtvTouchReadyList)) {
                c = c.getParent();
            }

            return c;
        }

        private class ContentPaneTouchListener extends MouseAdapter {
            public ContentPaneTouchListener() {
                // Stops any timer left running and resets the first delay so a later press scrolls
                // immediately.
                scrollTimer_.stop();
                scrollTimer_.setInitialDelay(0);
            }

            @Override
            public void mouseExited(MouseEvent event) {
                // Leaving the ancestor clears hover, since no further move events arrive to do it.
                if (hover_) {
                    hover_ = false;
                    repaintArrows();
                }
            }

            @Override
            public void mouseMoved(MouseEvent event) {
                // Repaints only when hover actually changes, because move events arrive for every
                // pixel over the ancestor.
                if (isMouseOnPanel(event)) {
                    if (!hover_) {
                        hover_ = true;
                        repaintArrows();
                    }
                } else if (hover_) {
                    hover_ = false;
                    repaintArrows();
                }
            }

            @Override
            public void mousePressed(MouseEvent event) {
                // Presses elsewhere on the ancestor are ignored, so ordinary clicks in the panel
                // do not scroll the list.
                if (isMouseOnPanel(event)) {
                    if (!pressed_) {
                        pressed_ = true;
                        repaintArrows();
                    }

                    scrollMouseEvent_ = event;
                    startScrolling();
                }
            }

            @Override
            public void mouseReleased(MouseEvent event) {
                // Any release over the ancestor ends scrolling, even one outside the arrow.
                if (pressed_) {
                    pressed_ = false;
                    repaintArrows();
                }

                // Stopped unconditionally so scrolling ends even when the press was never seen as
                // pressed_.
                scrollTimer_.stop();
            }
        }

        /**
         * Used when no suitable ancestor was found; its events come from this panel alone, so no
         * hit test is needed.
         */
        private class TouchListener extends MouseAdapter {
            @Override
            public void mouseEntered(MouseEvent event) {
                // Sets hover and repaints on every enter and exit without checking the previous
                // state.
                hover_ = true;
                repaintArrows();
            }

            @Override
            public void mouseExited(MouseEvent event) {
                hover_ = false;
                repaintArrows();
            }

            @Override
            public void mousePressed(MouseEvent event) {
                pressed_ = true;
                repaintArrows();
                // Saved so timer ticks can test it with isMouseOnPanel, which here always sees
                // local coordinates.
                scrollMouseEvent_ = event;
                startScrolling();
            }

            @Override
            public void mouseReleased(MouseEvent event) {
                pressed_ = false;
                repaintArrows();
                scrollTimer_.stop();
            }
        }
    }
}
