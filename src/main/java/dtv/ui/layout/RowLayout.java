/*
 * Arranges components in one horizontal row inside the margins, each at its minimum width and at
 * the full inner height of the container. gaps_.left is added before every component except the
 * first, and gaps_.right after each component that is placed. The three size methods walk the same
 * row using maximum, minimum or preferred sizes and write the result into one shared Dimension,
 * which invalidateLayout resets to zero. A component added with the constraint "Last" is pinned to
 * the right edge.
 */
package dtv.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.List;

public class RowLayout implements LayoutManager2 {

  private List<ComponentConstraintsPair> components_;

  /* Top-Left-Bottom-Right */
  private Insets margins_;

  private Insets gaps_;

  private Dimension size_;

  public RowLayout() {
    this(new Insets(0, 0, 0, 0));
  }

  public RowLayout(Insets margins) {
    components_ = new ArrayList<>();
    margins_ = margins;
    gaps_ = new Insets(0, 0, 0, 0);
    size_ = new Dimension();
  }

  @Override
  public void addLayoutComponent(Component comp, Object constraints) {
    // Null constraints become an empty string, so the "Last" check in layoutContainer can call
    // equals on them.
    addLayoutComponent((constraints != null) ? constraints.toString() : "", comp);
  }

  @Override
  public void addLayoutComponent(String name, Component comp) {
    components_.add(new ComponentConstraintsPair(comp, name));
  }

  @Override
  public float getLayoutAlignmentX(Container target) {
    return 0.5f;
  }

  @Override
  public float getLayoutAlignmentY(Container target) {
    return 0.5f;
  }

  @Override
  public void invalidateLayout(Container target) {
    // Clears the shared size object in place, which also changes any Dimension that a size method
    // returned earlier.
    size_.height = 0;
    size_.width = 0;
  }

  @Override
  public void layoutContainer(Container parent) {
    int x = margins_.left;
    int y = margins_.top;

    int height = parent.getHeight() - margins_.top - margins_.bottom;
    int width = 0;

    for (int i = 0; i < components_.size(); ++i) {
      if (i != 0) {
        x += gaps_.left;
      }

      Component c = components_.get(i).c_;
      String constraints = components_.get(i).constraints_;

      Dimension minSize = c.getMinimumSize();
      width = (int) minSize.getWidth();

      int parentWidth = parent.getWidth();
      // Once the running x passes the parent's right edge, the loop stops, and the remaining
      // components keep whatever bounds they already had.
      if (x > parentWidth) {
        break;
      }

      // A component that would overflow is clipped to the width left before the parent's edge.
      if ((x + width) > parentWidth) {
        width = parentWidth - x;
      }

      // A component with no room is collapsed to zero size, and the left gap added for it is taken
      // back so the next component starts at the same x.
      if (width <= 0) {
        x -= gaps_.left;
        c.setBounds(0, 0, 0, 0);
      } else {

        if (constraints.equals("Last")) {
          // Example: a parent width of 300, a right gap of 5, a right margin of 10 and a width of
          // 50 give x = 235, and the running x continues from there.
          x = parentWidth - gaps_.right - margins_.right - width;
        }

        c.setBounds(x, y, width, height);
        x += width + gaps_.right;
      }
    }
  }

  @Override
  public Dimension maximumLayoutSize(Container target) {

    if (components_.size() == 0) {

      size_.width = 0;
      size_.height = 0;
      return size_;
    }

    int x = margins_.left;
    int width = 0;
    int height = 0;

    for (int i = 0; i < components_.size(); ++i) {
      if (i != 0) {
        x += gaps_.left;
      }

      Component c = components_.get(i).c_;
      Dimension max = c.getMaximumSize();
      Dimension pref = c.getPreferredSize();

      // Falls back to the preferred size when getMaximumSize returns null; minimumLayoutSize uses
      // the same pattern with the minimum size.
      if (max != null) {
        width = max.width;
      } else {
        width = pref.width;
      }

      int h = ((max != null) ? max.height : pref.height) + margins_.top + margins_.bottom;
      height = (h > height) ? h : height;
      x += width + gaps_.right;
    }

    // The total width is the left margin plus every width and gap, ending after the last
    // gaps_.right; the height is the tallest component plus the top and bottom margins.
    width = x;

    size_.width = width;
    size_.height = height;
    return size_;
  }

  @Override
  public Dimension minimumLayoutSize(Container parent) {

    if (components_.size() == 0) {
      size_.width = 0;
      size_.height = 0;
      return size_;
    }

    int x = margins_.left;
    int width = 0;
    int height = 0;

    for (int i = 0; i < components_.size(); ++i) {
      if (i != 0) {
        x += gaps_.left;
      }

      Component c = components_.get(i).c_;
      Dimension min = c.getMinimumSize();
      Dimension pref = c.getPreferredSize();

      if (min != null) {
        width = min.width;
      } else {
        width = pref.width;
      }

      int h = ((min != null) ? min.height : pref.height) + margins_.top + margins_.bottom;
      height = (h > height) ? h : height;
      x += width + gaps_.right;
    }

    width = x;

    size_.width = width;
    size_.height = height;
    return size_;
  }

  @Override
  public Dimension preferredLayoutSize(Container target) {

    if (components_.size() == 0) {

      size_.width = 0;
      size_.height = 0;
      return size_;
    }

    int x = margins_.left;
    int width = 0;
    int height = 0;

    for (int i = 0; i < components_.size(); ++i) {
      if (i != 0) {
        x += gaps_.left;
      }

      Component c = components_.get(i).c_;
      Dimension pSize = c.getPreferredSize();

      width = pSize.width;

      int h = pSize.height + margins_.top + margins_.bottom;
      height = (h > height) ? h : height;

      x += width + gaps_.right;
    }

    width = x;

    size_.width = width;
    size_.height = height;
    return size_;
  }

  @Override
  public void removeLayoutComponent(Component comp) {
    components_.remove(new ComponentConstraintsPair(comp, null));
  }

  public void setGaps(Insets gaps) {
    gaps_ = gaps;
  }

  /**
   * Changes the fields of the current gaps_ object in place, so an Insets passed earlier to
   * setGaps(Insets) is modified too.
   */
  public void setGaps(int top, int left, int bottom, int right) {
    gaps_.top = top;
    gaps_.left = left;
    gaps_.bottom = bottom;
    gaps_.right = right;
  }

  /**
   * The array must hold at least four values, in top, left, bottom, right order.
   */
  public void setGaps(int[] gaps) {
    setGaps(gaps[0], gaps[1], gaps[2], gaps[3]);
  }

  public void setMargins(Insets margins) {
    margins_ = margins;
  }

  /**
   * Equality and hash code depend only on the component, so removal with a null-constraint probe
   * removes the first entry for that component.
   */
  public class ComponentConstraintsPair {

    private final Component c_;

    private final String constraints_;

    public ComponentConstraintsPair(Component c, String constraints) {

      c_ = c;
      constraints_ = constraints;
    }

    @Override
    public boolean equals(Object argObj) {

      if (!(argObj instanceof ComponentConstraintsPair)) {
        return false;
      }

      ComponentConstraintsPair pair = (ComponentConstraintsPair) argObj;
      return c_.equals(pair.c_);
    }

    public String getConstraints() {
      return constraints_;

    }

    @Override
    public int hashCode() {

      return c_.hashCode();
    }
  }

}
