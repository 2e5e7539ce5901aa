/*
 * Places every child of a container in a rectangle given as percentages of the area inside the
 * gaps, whatever the child's own preferred size. addLayoutComponent records the constraints for
 * each component, and layoutContainer looks them up again by identity. The container size seen by
 * the last layout pass is kept and reported as the preferred size.
 */
package dtv.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This layout manager is a simple strategy that fills the parent container with the specified two-dimensional
 * percentage widths and heights. If there is any extra space, it will remain unused.

 */
public class PageLayout implements LayoutManager2 {

  private static final Logger _logger = Logger.getLogger(PageLayout.class);

  /**
   * Entries are appended in the order they are added and are never dropped, because
   * removeLayoutComponent and invalidateLayout do nothing.
   */
  private List<Entry> _components = new ArrayList<>();

  private Insets _gaps;

  /**
   * Both sizes start at zero and only layoutContainer updates them, so the preferred size is 0 by
   * 0 until the first layout pass.
   */
  private int _containerHeight = 0;

  private int _containerWidth = 0;

  public PageLayout(Insets argGaps) {
    _gaps = argGaps;
  }

  @Override
  public void addLayoutComponent(Component argComp, Object argConstraints) {
    // Only PageLayoutConstraints are accepted; null or any other type fails here, when the
    // component is added, not later at layout time.
    if (argConstraints == null) {
      throw new IllegalArgumentException("No constraints are provided.");
    }
    if (argConstraints instanceof PageLayoutConstraints) {
      _components.add(new Entry(argComp, (PageLayoutConstraints) argConstraints));
    } else {
      throw new IllegalArgumentException("Cannot accept constraints of type " + argConstraints.getClass().getName());
    }
  }

  @Override
  public void addLayoutComponent(String name, Component comp) {

  }

  @Override
  public float getLayoutAlignmentX(Container target) {
    return 0.0F;
  }

  @Override
  public float getLayoutAlignmentY(Container target) {
    return 0.0F;
  }

  @Override
  public void invalidateLayout(Container target) {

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
      _logger.info("Parent Container Size [Width, Height] = [" + _containerWidth + " , " + _containerHeight + "]");
    }
    int noOfComps = argParent.getComponentCount();
    for (int index = 0; index < noOfComps; index++) {
      Component c = argParent.getComponent(index);
      Entry e = getEntry(c);
      // Percentages are divided by 100 and are not clamped, so values above 100 push a child past
      // the inner area.
      double verticalPercentage = e._constraint.getHeight() / 100.0;
      double horizontalPercentage = e._constraint.getWidth() / 100.0;
      // Start positions are percentages of the available area, measured from inside the gaps.
      // Example: width 1000 and gaps 50+50 leave 900, so startX 50 gives x = 50 + 450 = 500.
      int x = _gaps.left + (int) (availableWidth * (e._constraint.getStartX() / 100.0));
      int y = _gaps.top + (int) (((double) availableHeight * e._constraint.getStartY()) / 100.0);
      // The int cast truncates: 33 percent of an available width of 250 is 82.5, which becomes 82,
      // so rounding can leave a few pixels unused.
      int width = (int) (availableWidth * horizontalPercentage);
      int height = (int) (availableHeight * verticalPercentage);
      if (_logger.isDebugEnabled()) {
        _logger.info("Child container " + c.getName() + " size [Width, Height] = [" + width + " , " + height + "]");
      }

      c.setBounds(x, y, width, height);
    }

  }

  @Override
  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  @Override
  public Dimension minimumLayoutSize(Container parent) {
    return new Dimension(0, 0);
  }

  @Override
  public Dimension preferredLayoutSize(Container argParent) {
    // Returns the container size recorded by the previous layoutContainer call, not a size worked
    // out from the children.
    return new Dimension(_containerWidth, _containerHeight);
  }

  @Override
  public void removeLayoutComponent(Component comp) {
  }

  /**
   * A linear search that compares by reference, so only the exact instance that was added matches;
   * it returns null when nothing matches.
   */
  private Entry getEntry(Component argComponent) {
    for (Iterator<Entry> iterator = _components.iterator(); iterator.hasNext();) {
      Entry entry = iterator.next();
      if (entry._component == argComponent) {
        return entry;
      }
    }
    return null;
  }

  /**
   * Pairs a component with the constraints it was added with.
   */
  private class Entry {
    private Component _component;

    private PageLayoutConstraints _constraint;

    public Entry(Component argComponent, PageLayoutConstraints argConstraint) {
      _component = argComponent;
      _constraint = argConstraint;
    }
  }

}
