package dtv.ui.touch.component;

import dtv.pos.iframework.ui.ITouchResponsivenessRule;
import dtv.pos.iframework.ui.config.ITouchConfig;
import dtv.pos.ui.PosRepaintManager;
import dtv.ui.UIResourceManager;
import dtv.ui.layout.ViewCellPositionData;
import dtv.ui.touch.ISwipable;
import dtv.ui.touch.ITouchReady;
import dtv.ui.touch.ITouchReadyCell;
import dtv.ui.touch.SwipableDecorator;
import dtv.ui.touch.SwipeAdapter;
import dtv.ui.touch.SwipeEvent;
import dtv.ui.touch.SwipeScrollHandler;
import dtv.ui.touch.TouchHelper;
import dtv.ui.touch.animation.HiddenButton;
import dtv.ui.touch.animation.IHasHiddenButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A {@link JList} that implements {@link ITouchReady} and {@link IHasHiddenButton} that is touch-capable.
 * @param <E> represents type of element in model
 */
public class TouchReadyList<E> extends JList<E> implements ITouchReady, IHasHiddenButton {
  /**
   * Property name fired when an action is initiated by the item.
   */
  public static final String ITEM_ACTION = "itemAction";

  /**
   * Property name for currently-pressed TouchReadyCell column index.
   */
  public static final String CURRENT_COLUMN_ACTION_INDEX_PROPERTY = "currentColumnActionIndex";

  private static final Dimension hiddenButtonSize_ = UIResourceManager.getInstance()
      .getDimension("_sizeLineItemVoidButton");
  private static final Font hiddenButtonFont_ = UIResourceManager.getInstance().getFont("_fontLineItemVoidButton");
  private static final Insets listItemMargins_ = UIResourceManager.getInstance().getInsets("_marginListItem");

  private static final long serialVersionUID = 1L;

  private ISwipable swipable_;
  private boolean isSwipeEnabled_;
  private SwipeAdapter swipeAdapter_;
  private Point swipeStart_ = new Point();
  private Point swipeEnd_ = new Point();
  private Rectangle itemBounds_ = new Rectangle();

  private HiddenButton hiddenButton_;
  private Action hiddenButtonAction_;

  private SwipeScrollHandler swipeScrollHandler_;

  private boolean itemActionPressed_;
  private boolean valueIsAdjusting_;

  /**
   * Constructs a new instance of this class.
   */
  public TouchReadyList() {
    initTouch();
  }

  /**
   * Constructs a new instance of this class.
   * @param argElements
   */
  public TouchReadyList(E[] argElements) {
    super(argElements);
    initTouch();
  }

  /**
   * Constructs a new instance of this class.
   * @param argModel
   */
  public TouchReadyList(ListModel<E> argModel) {
    super(argModel);
    initTouch();
  }

  /**
   * Constructs a new instance of this class.
   * @param argElements
   */
  public TouchReadyList(Vector<? extends E> argElements) {
    super(argElements);
    initTouch();
  }

  /**
   * @see dtv.ui.touch.animation.IHasHiddenButton#getHiddenButton()
   * @return
   */
  @Override
  public HiddenButton getHiddenButton() {
    // The button is created lazily, on first use. Setting a null layout replaces the BorderLayout
    // from initTouch, so the button keeps the bounds given by setBounds. Removing it before adding
    // ensures it is added once, and z-order 0 paints it above the other children.
    if (hiddenButton_ == null) {
      hiddenButton_ = new HiddenButton();
      setLayout(null);
      remove(hiddenButton_);
      add(hiddenButton_);
      setComponentZOrder(hiddenButton_, 0);
      hiddenButton_.setText(getHiddenButonText());
      hiddenButton_.setFont(hiddenButtonFont_);
    }
    return hiddenButton_;
  }

  /**
   * @see dtv.ui.touch.animation.IHasHiddenButton#getHiddenButtonAction()
   * @return
   */
  @Override
  public Action getHiddenButtonAction() {
    return hiddenButtonAction_;
  }

  /**
   * @see dtv.ui.touch.animation.IHasHiddenButton#getHiddenButtonX()
   * @return
   */
  @Override
  public int getHiddenButtonX() {
    // Right-aligns the button inside the last cell bounds seen, e.g. width 400, button 80, margin
    // 10 gives 310. Until handleHiddenButton has run, itemBounds_ is empty, so the result is
    // negative.
    return itemBounds_.width - getHiddenButton().getWidth() - listItemMargins_.right;
  }

  /**
   * @see dtv.ui.touch.ITouchReady#getSwipable()
   */
  @Override
  public ISwipable getSwipable() {
    return swipable_;
  }

  /**
   * @see dtv.ui.touch.animation.IHasHiddenButton#hiddenButtonPressed(java.awt.event.ActionEvent)
   * @param argE
   */
  @Override
  public void hiddenButtonPressed(ActionEvent argE) {
    if (hiddenButtonAction_ != null) {
      @SuppressWarnings("unchecked")
      List<ITouchResponsivenessRule> rules = (List<ITouchResponsivenessRule>)hiddenButtonAction_
          .getValue("HiddenButtonResponsivenessRules");
      // The action runs only if its responsiveness rules allow it, but the button slides out in
      // either case.
      if (TouchHelper.isTouchResponsive(rules, getHiddenButton(), hiddenButtonAction_)) {
        hiddenButtonAction_.actionPerformed(argE);
      }
    }
    getHiddenButton().slideOut();
  }

  public boolean isItemActionEnabled() {
    return true;
  }

  /**
   * @see dtv.ui.touch.ITouchReady#isSwipeEnabled()
   */
  @Override
  public final boolean isSwipeEnabled() {
    return isSwipeEnabled_;
  }

  /**
   * @see javax.swing.JList#paint(java.awt.Graphics)
   * @param argG
   */
  @Override
  public void paint(Graphics argG) {
    super.paint(argG);
    if (hiddenButton_ != null) {
      // Every list paint also marks the whole hidden button as dirty, so it is redrawn along with
      // the list.
      PosRepaintManager.getInstance()
          .addDirtyRegion(hiddenButton_, 0, 0, hiddenButton_.getWidth(), hiddenButton_.getHeight());
    }
  }

  /**
   * @see dtv.ui.touch.animation.IHasHiddenButton#setHiddenButtonAction(javax.swing.Action)
   * @param action
   */
  @Override
  public void setHiddenButtonAction(Action action) {
    hiddenButtonAction_ = action;
  }

  /**
   * @see dtv.ui.touch.ITouchReady#setSwipeEnabled(boolean)
   */
  @Override
  public void setSwipeEnabled(boolean isSwipeEnabled) {
    if (isSwipeEnabled != isSwipeEnabled_) {
      isSwipeEnabled_ = isSwipeEnabled;
      if (isSwipeEnabled) {
        swipable_.register();
      } else {
        swipable_.deregister();
      }
    }
  }

  /**
   * Creates a new instance of SwipeScrollHandler.
   */
  protected void createSwipeScrolling() {
    // handleHiddenButton reads swipeScrollHandler_, so an override must still assign it. This runs
    // from the constructor, before any subclass field initializers.
    swipeScrollHandler_ = SwipeScrollHandler.createSwipeScrollingFor(this, 30);
  }

  /**
   * Fires an item action.
   * @param argRow
   * @param argEvent
   */
  protected ItemAction fireItemAction(int argRow, MouseEvent argEvent) {
    // Returns the single shared ItemAction, overwritten on every call. Listeners that keep it will
    // see it change. getCellBounds gives null for row -1, which setItemBounds turns into an
    // all-zero rectangle.
    ItemAction action = ItemAction.create(argRow, argEvent, getCellBounds(argRow, argRow));
    // Because the old value is null, the change always fires, even though the same action object
    // is passed each time.
    firePropertyChange(ITEM_ACTION, null, action);
    // The hidden button reacts only to swipe events on a real row; -1 from locationToIndex means
    // no row was hit.
    if (hasHiddenButton() && (argEvent instanceof SwipeEvent) && (argRow > -1) && isHiddenButtonDisplayable(argRow)) {
      handleHiddenButton(argRow, (SwipeEvent)argEvent);
    }
    // Per-column handling is skipped on an empty model, since getRenderedComponentAt would have no
    // element to read.
    if (isItemActionEnabled() && getModel().getSize() >= 1) {
      itemAction(action);
    }
    return action;
  }

  /**
   * Returns the text to display on the hidden button
   * @return
   */
  protected String getHiddenButonText() {
    return "";
  }

  /**
   * Creates the SwipeAdapter.
   * @return
   */
  protected SwipeAdapter getItemsSwipeAdapter() {
    if (swipeAdapter_ == null) {
      swipeAdapter_ = new SwipeAdapter() {
        @Override
        public void mousePressed(MouseEvent argE) {
          // Press and release both go through fireItemAction. itemAction uses the pair to set and
          // then process the pressed state of a cell.
          fireItemAction(locationToIndex(argE.getPoint()), argE);
        }

        @Override
        public void mouseReleased(MouseEvent argE) {
          fireItemAction(locationToIndex(argE.getPoint()), argE);
        }

        @Override
        public void swipedLeft(SwipeEvent argEvent) {
          if (swipedOnRow(argEvent)) {
            fireItemAction(locationToIndex(argEvent.getStartingPoint()), argEvent);
          }
        }

        @Override
        public void swipedRight(SwipeEvent argEvent) {
          if (swipedOnRow(argEvent)) {
            fireItemAction(locationToIndex(argEvent.getStartingPoint()), argEvent);
          }
        }

        // swipeStart_ and swipeEnd_ are reused to avoid allocating on every swipe. A swipe that
        // ends on a different row than it started on fires nothing.
        protected boolean swipedOnRow(SwipeEvent argEvent) {
          swipeStart_.x = argEvent.getStartX();
          swipeStart_.y = argEvent.getStartY();
          swipeEnd_.x = argEvent.getX();
          swipeEnd_.y = argEvent.getY();
          return (locationToIndex(swipeStart_) == locationToIndex(swipeEnd_));
        }
      };
    }
    return swipeAdapter_;
  }

  /**
   * Returns the components that are rendered at the location indicated by the argument.
   * @param index
   * @return a component
   */
  protected Component getRenderedComponentAt(int index) {
    // The renderer is asked for the element as selected and focused, so the returned component is
    // set up in that state.
    return getCellRenderer()
        .getListCellRendererComponent(this, getModel().getElementAt(index), index, true, true);
  }

  /**
   * Returns the scroll pane enclosing this list, or <code>null</code> if there is none.
   * @return
   */
  protected JScrollPane getScrollPane() {
    // Only a list placed directly in a JScrollPane's viewport is found; any other parent gives
    // null.
    Container p = getParent();
    if (p instanceof JViewport) {
      Container gp = p.getParent();
      if (gp instanceof JScrollPane) {
        return (JScrollPane)gp;
      }
    }
    return null;
  }

  /**
   * Handles displaying the hidden button appropriately.
   * @param row the row of the list
   * @param event the swipe event
   */
  protected void handleHiddenButton(int row, SwipeEvent event) {
    itemBounds_ = getCellBounds(row, row);
    int width = hiddenButtonSize_.width;
    int height = hiddenButtonSize_.height;
    int x = itemBounds_.width;
    // Centres the button vertically in the cell, e.g. cell y 100, height 40, button 30 gives 100 +
    // 5 = 105. x starts at the cell's right edge.
    int y = itemBounds_.y + (int)Math.round((itemBounds_.height - height) / 2.0);

    // A button already inside keeps its position; only its parent bounds are updated.
    if (!getHiddenButton().isInside()) {
      getHiddenButton().setBounds(x, y, width, height);
    }
    getHiddenButton().setCustomParentBounds(itemBounds_);
    getHiddenButton().setCustomParent(this);
    switch (event.getSwipeEventType()) {
      // Only a right swipe can slide the button in, and only when the list is not scrolling and the
      // action's rules allow it. Other types just reposition the button.
      case SwipeEvent.SWIPE_RIGHT:
        if (hiddenButtonAction_ != null) {
          @SuppressWarnings("unchecked")
          List<ITouchResponsivenessRule> rules = (List<ITouchResponsivenessRule>)hiddenButtonAction_
              .getValue("HiddenButtonResponsivenessRules");
          if (!swipeScrollHandler_.isScrolling() && TouchHelper
              .isTouchResponsive(rules, getHiddenButton(), hiddenButtonAction_)) {
            getHiddenButton().slideIn();
          }
        }
        break;
      default:
        break;
    }
  }

  protected boolean hasHiddenButton() {
    return false;
  }

  protected void initTouchReadyList() {
    addListSelectionListener(new ListSelectionListener() {
      @Override
      public void valueChanged(ListSelectionEvent argE) {
        // While the selection is still adjusting, presses do not mark a cell as pressed.
        valueIsAdjusting_ = argE.getValueIsAdjusting();
      }
    });
  }

  protected boolean isHiddenButtonDisplayable(int argRow) {
    return true;
  }

  protected boolean isSwipeOnRowsEnabled() {
    return true;
  }

  protected void itemAction(ItemAction action) {
    // Handles only cells whose renderer implements ITouchReadyCell; other cells get no column
    // handling.
    Component comp = getRenderedComponentAt(action.getRow());
    if (comp instanceof ITouchReadyCell) {
      ITouchReadyCell cell = (ITouchReadyCell)comp;
      MouseEvent evt = action.getMouseEvent();
      ITouchConfig config = null;

      if ((action.getRow() >= -1) && cell.isColumnTouchReadyItem()) {
        Rectangle itemBounds = action.getItemBounds();
        Point point = listToItemCoordinates(itemBounds, evt.getX(), evt.getY());
        // Get column config based on column bounds
        ViewCellPositionData positionData = cell.getPositionData();

        // Stops at the first column whose rectangle contains the point. When no column contains
        // it, config stays null and the method returns, except on a release, which ends a pending
        // press.
        findColumn:
        for (int rowIndex = 0; rowIndex < positionData.getRowCount(); rowIndex++) {
          ViewCellPositionData.CellRow rowPositionData = positionData.getCellRow(rowIndex);

          for (int columnIndex = 0; columnIndex < rowPositionData.getColumnCount(); columnIndex++) {
            ViewCellPositionData.CellColumn columnPositionData = rowPositionData.getCellColumn(columnIndex);
            if (columnPositionData.getColumnRect().contains(point)) {
              config = columnPositionData.getData().getTouchConfig();
              // The column index is published for a real row; row -1 clears the property.
              if (action.getRow() != -1) {
                // Adding a listener property that can be observed to
                // determine which column was clicked.
                putClientProperty(CURRENT_COLUMN_ACTION_INDEX_PROPERTY, columnIndex);
                break findColumn;
              } else {
                putClientProperty(CURRENT_COLUMN_ACTION_INDEX_PROPERTY, null);
                break findColumn;
              }
            }
          }
        }
      }

      if ((config == null) && (evt.getID() != MouseEvent.MOUSE_RELEASED)) {
        return;
      }

      switch (action.getMouseEvent().getID()) {
        case MouseEvent.MOUSE_PRESSED:
          // A cell is marked pressed only if it is selected, responds to this config, and no press
          // is already pending.
          if (!itemActionPressed_ && (config != null) && !valueIsAdjusting_ && cell
              .isColumnTouchResponsive(config, action.getMouseEvent()) && cell.isSelected()) {
            itemActionPressed_ = true;
            cell.setPressed(true);
            repaint();
          }
          break;
        case MouseEvent.MOUSE_RELEASED:
          // The config is processed only on a release inside a column that follows an accepted
          // press. Any release clears the pending press and the cell's pressed look.
          if (itemActionPressed_) {
            if (config != null) {
              cell.processTouchConfig(config, evt);
            }
            itemActionPressed_ = false;
            cell.setPressed(false);
            repaint();
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Converts list coordinates to cell coordinates.
   * @param itemBounds
   * @param x
   * @param y
   * @return The converted point.
   */
  protected Point listToItemCoordinates(Rectangle itemBounds, int x, int y) {
    Point point = new Point();
    point.x = x;
    // Only y is made relative to the cell top, e.g. event y 130 with the cell at y 100 gives 30. x
    // is left in list coordinates.
    point.y = y - itemBounds.y;
    return point;
  }

  /**
   * Initializes touch components for the list.
   */
  private void initTouch() {
    // isSwipeOnRowsEnabled and createSwipeScrolling are overridable and are called here during
    // construction, before subclass fields are set.
    setLayout(new BorderLayout());
    setAutoscrolls(true);
    swipable_ = SwipableDecorator.makeSwipable(this);
    if (isSwipeOnRowsEnabled()) {
      // The same adapter is used as both swipe listener and mouse listener, so swipes, presses and
      // releases all reach fireItemAction.
      swipable_.addSwipeListener(getItemsSwipeAdapter());
      addMouseListener(getItemsSwipeAdapter());
    }
    createSwipeScrolling();

  }

  /**
   * Class to indicate an action initiated by an item in the list.
   */
  public static class ItemAction {

    //**********************************************************************************************
    // Static Fields
    //**********************************************************************************************
    private static ItemAction action_;

    //**********************************************************************************************
    // Static Methods
    //**********************************************************************************************

    /**
     * Creates the item action for the item indicated by the argument.
     * @param row row identifying the item
     * @param mouseEvent event that initiated the item action.
     */
    public static ItemAction create(int row, MouseEvent mouseEvent) {
      // One static instance is shared by every list. Each call overwrites its row and event
      // instead of allocating a new one.
      if (action_ == null) {
        action_ = new ItemAction(row, mouseEvent);
        return action_;
      }
      action_.setRow(row);
      action_.setMouseEvent(mouseEvent);
      return action_;
    }

    /**
     * Creates the item action for the item indicated by the arguments.
     * @param row row identifying the item
     * @param mouseEvent event that initiated the item action
     * @param itemBounds rectangle coordinates for the item
     */
    public static ItemAction create(int row, MouseEvent mouseEvent, Rectangle itemBounds) {
      action_ = create(row, mouseEvent);
      action_.setItemBounds(itemBounds);
      return action_;
    }

    //**********************************************************************************************
    // Instance Fields
    //**********************************************************************************************
    /** Rectangle coordinates for the item */
    private Rectangle itemBounds_ = new Rectangle();
    /** Identifies the row for the item. */
    private int row_;
    private MouseEvent mouseEvent_;

    /**
     * Constructs a new instance of the item action.
     * @param row row identifying the item
     * @param mouseEvent event that initiated the item action
     */
    public ItemAction(int row, MouseEvent mouseEvent) {
      row_ = row;
      mouseEvent_ = mouseEvent;
    }

    /**
    * Constructs a new instance of the item action
    * @param row row identifying the item
    * @param mouseEvent event that initiated the item action
    * @param itemBounds rectangle coordinates for the item
    */
    public ItemAction(int row, MouseEvent mouseEvent, Rectangle itemBounds) {
      row_ = row;
      mouseEvent_ = mouseEvent;

      // The bounds are copied field by field, so later changes to the argument do not reach this
      // action.
      itemBounds_.x = itemBounds.x;
      itemBounds_.y = itemBounds.y;
      itemBounds_.width = itemBounds.width;
      itemBounds_.height = itemBounds.height;
    }

    /**
     * Returns the rectangle coordinates for the item.
     */
    public Rectangle getItemBounds() {
      return itemBounds_;
    }

    /**
     * Returns the mouse event.
     */
    public MouseEvent getMouseEvent() {
      return mouseEvent_;
    }

    /**
     * Returns the row for the item.
     */
    public int getRow() {
      return row_;
    }

    /**
     * Sets the rectangle coordinates for the item.
     * @param itemBounds
     */
    public void setItemBounds(Rectangle itemBounds) {
      // Null bounds become an all-zero rectangle, so getItemBounds never returns null.
      if (itemBounds == null) {
        itemBounds_.x = 0;
        itemBounds_.y = 0;
        itemBounds_.width = 0;
        itemBounds_.height = 0;
      } else {
        itemBounds_.x = itemBounds.x;
        itemBounds_.y = itemBounds.y;
        itemBounds_.width = itemBounds.width;
        itemBounds_.height = itemBounds.height;
      }
    }

    public void setMouseEvent(MouseEvent mouseEvent) {
      mouseEvent_ = mouseEvent;
    }

    public void setRow(int row) {
      row_ = row;
    }

  }

}
