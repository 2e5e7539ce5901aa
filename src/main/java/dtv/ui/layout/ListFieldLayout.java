package dtv.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * <p>
 * It is a simple layout manager that stores the rows and padding. Each column's start and width are given as
 * percentages of the available width, and the rows height will be calculated on the next layout after components are
 * added to the container. The content being displayed is aligned in the column and in the row.
 * </p>
 * 
 */
public class ListFieldLayout extends AbstractFieldLayout implements LayoutManager2 {

  /**
   * Debug output is written at info level, but only when debug is enabled.
   */
  private static final Logger _logger = Logger.getLogger(ListFieldLayout.class);

  private Insets _gaps;

  private int _configuredVerticalGap;

  /**
   * Row heights are recomputed only while this is set. Adding a component or invalidating the
   * layout sets it, and the next layout pass clears it.
   */
  private boolean _dirty = false;

  /**
   * <p>
   * Constructs a ListFieldLayout with the specified vertical gap and paddings.
   * </p>
   * 
   * @param argVerticalGap
   * @param argPadding
   */
  public ListFieldLayout(int argVerticalGap, Insets argPadding) {

    _gaps = argPadding;
    // Stored unchanged and copied to the vertical gap at the start of every layout pass.
    _configuredVerticalGap = argVerticalGap;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.LayoutManager2#addLayoutComponent(java.awt.Component, java.lang.Object)
   */
  @Override
  public void addLayoutComponent(Component argComp, Object argConstraints) {
    // Only FieldLayoutConstraints are accepted; null or any other type throws
    // IllegalArgumentException.
    if (argConstraints == null) {
      throw new IllegalArgumentException("No layout constraints are provided.");
    } else if (argConstraints instanceof FieldLayoutConstraints) {
      FieldLayoutConstraints cons = (FieldLayoutConstraints) argConstraints;
      ComponentConstraint compConst = new ComponentConstraint(argComp, cons);
      _componentsList.add(compConst);
      // Tracks the highest row index seen. Removal never lowers it, because removeLayoutComponent
      // leaves the list unchanged.
      if (cons.getRow() > _maxRows) {
        _maxRows = cons.getRow();
      }
      _dirty = true;
    } else {
      throw new IllegalArgumentException("Cannot accept a constraint of a type " + argConstraints
          .getClass());
    }
  }

  @Override
  public void addLayoutComponent(String argName, Component argComp) {
    // Not required here
  }

  @Override
  public float getLayoutAlignmentX(Container argTarget) {
    return 0.0F;
  }

  @Override
  public float getLayoutAlignmentY(Container argTarget) {
    return 0.0F;
  }

  @Override
  public void invalidateLayout(Container argTarget) {
    _dirty = true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
   */
  @Override
  public void layoutContainer(Container argParent) {
    _containerWidth = argParent.getWidth();
    _containerHeight = argParent.getHeight();
    int availableWidth = _containerWidth - (_gaps.left + _gaps.right);
    int availableHeight = _containerHeight - (_gaps.top + _gaps.bottom);
    if (_logger.isDebugEnabled()) {
      _logger.info("Layout " + argParent.getName() + " available size [Width, Height] = [" + availableWidth + " , "
          + availableHeight + "]");
    }

    _verticalGap = _configuredVerticalGap;
    // Row heights depend on the available height at the time they are computed, and are reused
    // until the layout is marked dirty again.
    if (_dirty) {
      // calculateRowsHeight shifts _startY for the field orientation; kept until the next pass.
      _startY = _gaps.top;
      calculateRowsHeight(availableHeight);
      _dirty = false;
    }

    // Starts to layout the components
    int noOfComp = argParent.getComponentCount();
    for (int index = 0; index < noOfComp; index++) {
      Component component = argParent.getComponent(index);
      ComponentConstraint compConstraint = retrieveCorrespondingComponentConstraint(component);
      // Calculate the width first
      double percentageW = compConstraint.getConstraint().getWidth() / 100.0;
      // Example: availableWidth 500 and width 30 give a 150 pixel column. The preferred width is
      // then clipped to that column.
      int columnWidth = (int) (availableWidth * percentageW);
      int compWidth = component.getPreferredSize().width;
      if (compWidth > columnWidth) {
        compWidth = columnWidth;
      }
      // Example: left padding 10, availableWidth 500 and start 20 give startX = 10 + 100 = 110.
      int startX = _gaps.left + (int) (availableWidth * (compConstraint.getConstraint().getStart() / 100.0));
      int endX = startX + columnWidth;

      // Calculate the height
      // Find the height of the each rows
      int compHeight = component.getPreferredSize().height;
      int rowHeight = _maxRowSizes[compConstraint.getConstraint().getRow()];
      // If any fill rows exist, only fill-row components shrink. Otherwise every row shrinks.
      // Example: row 40 with reduction 0.25 gives 40 - 10 = 30; intValue truncates.
      if (_noOfFillRows > 0) {
        if (compConstraint.getConstraint().isFillRow()) {
          rowHeight = rowHeight - BigDecimal.valueOf(rowHeight).multiply(_rowReductionAmount).intValue();
        }
      } else {
        rowHeight = rowHeight - BigDecimal.valueOf(rowHeight).multiply(_rowReductionAmount).intValue();
      }
      if (compHeight > rowHeight) {
        compHeight = rowHeight;
      }
      int y = calculateYBasedOnTheRow(availableHeight, compConstraint.getConstraint().getRow());
      // Find the row to set based on the available space and vertical gap.

      // Find the top of the left hand side
      if (compConstraint.getConstraint().isFillRow()) {
        compHeight = rowHeight;
      }
      // TOP and any other value leave y at the row's top edge.
      switch (compConstraint.getConstraint().getVerticalAlignment()) {
        case CENTER:
          y = y + ((rowHeight - compHeight) / 2);
          break;
        case BOTTOM:
          y = y + (rowHeight - compHeight);
          break;
      }

      // Find right hand side width and the left hand side start X
      int x = startX;
      switch (compConstraint.getConstraint().getHorizontalAlignment()) {

        // LEFT stretches the component to the column's right edge, ignoring its preferred width.
        // RIGHT and CENTER keep the clipped preferred width.
        case LEFT:
          x = startX;
          compWidth = endX - x;
          break;
        case RIGHT:
          x = endX - compWidth;
          break;
        case CENTER:
          x = startX + ((columnWidth - compWidth) / 2);
          break;
        default:
          break;
      }
      // The maximum size is pinned to the bounds just assigned.
      component.setMaximumSize(new Dimension(compWidth, compHeight));
      component.setBounds(x, y, compWidth, compHeight);
      if (_logger.isDebugEnabled()) {
        _logger.info("Component " + component.getName() + " size [Width, Height] = [" + compWidth + " , " + compHeight
            + "]");
      }
    }

  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.LayoutManager2#maximumLayoutSize(java.awt.Container)
   */
  @Override
  public Dimension maximumLayoutSize(Container argTarget) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.LayoutManager#minimumLayoutSize(java.awt.Container)
   */
  @Override
  public Dimension minimumLayoutSize(Container argParent) {
    return new Dimension(0, 0);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
   */
  @Override
  public Dimension preferredLayoutSize(Container argParent) {
    // The preferred size is the container's current size, padding included, not the size of its
    // children.
    return argParent.getSize();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.LayoutManager#removeLayoutComponent(java.awt.Component)
   */
  @Override
  public void removeLayoutComponent(Component argComp) {
    // Not required here
  }


}
