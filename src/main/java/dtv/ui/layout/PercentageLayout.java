/*
 * Sizes and positions components from a text constraint of four comma-separated values, x, y,
 * width and height, each a percentage of the parent's current size. A width or height written as
 * "p" uses the component's preferred size instead. Every layout and size query parses the
 * constraint again from the stored string, reusing the scratch rectangle r_ for each component.
 */
package dtv.ui.layout;

import dtv.ui.UIResourceManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.StringTokenizer;

public class PercentageLayout implements LayoutManager {

  /**
   * A HashSet keyed only by component, so adding the same component again does not replace its
   * constraint, and the order of layout is unspecified.
   */
  private Collection<ComponentConstraintsPair> components_;

  private Rectangle r_;

  private Dimension d_;

  public PercentageLayout() {
    components_ = new HashSet<>();
    r_ = new Rectangle();
    d_ = new Dimension();
  }

  @Override
  public void addLayoutComponent(String name, Component comp) {

    if (name == null || comp == null) {
      throw new IllegalArgumentException("Name and component must be non-null");
    }

    // A name that begins with an underscore is looked up as a UI resource key; when no value is
    // found, the name itself is used as the constraint.
    if (name.startsWith("_")) {
      String uiProp = UIResourceManager.getInstance().getString(name);
      name = (uiProp != null) ? uiProp : name;
    }

    components_.add(new ComponentConstraintsPair(comp, name));
  }

  @Override
  public void layoutContainer(Container parent) {

    for (ComponentConstraintsPair pair : components_) {
      Component c = pair.c_;
      stringToRect(pair.constraints_, r_);
      setBounds(parent, c, r_);
    }
  }

  @Override
  public Dimension minimumLayoutSize(Container parent) {

    // Both size methods return the same Dimension instance d_, and the next call overwrites it.
    calculateSize(parent, d_);
    return d_;
  }

  @Override
  public Dimension preferredLayoutSize(Container parent) {

    calculateSize(parent, d_);
    return d_;
  }

  @Override
  public void removeLayoutComponent(Component comp) {

    // Pair equality looks only at the component, so a probe with null constraints finds the stored
    // entry.
    components_.remove(new ComponentConstraintsPair(comp, null));
  }

  protected void calculateSize(Container parent, Dimension d) {

    int maxHeight = 0;
    for (ComponentConstraintsPair pair : components_) {
      stringToRect(pair.constraints_, r_);
      relativeToRealBounds(parent, pair.c_, r_);
      // The height is the lowest bottom edge of any child, while the width is just the parent's
      // current width.
      maxHeight = ((r_.y + r_.height) > maxHeight) ? r_.y + r_.height : maxHeight;
    }

    d.height = maxHeight;
    d.width = parent.getWidth();
  }

  protected void setBounds(Container parent, Component c, Rectangle rect) {

    relativeToRealBounds(parent, c, rect);
    c.setBounds(rect.x, rect.y, rect.width, rect.height);
  }

  private void relativeToRealBounds(Container parent, Component c, Rectangle rect) {

    // Example: the constraint "10,20,p,50" in a 400 by 200 parent gives x 40, y 40, the preferred
    // width, and height 100.
    rect.x = (int) Math.round((rect.x * parent.getWidth()) / 100.0);
    rect.y = (int) Math.round((rect.y * parent.getHeight()) / 100.0);

    Dimension pSize = null;

    if (rect.width == -1 || rect.height == -1) {
      pSize = c.getPreferredSize();
    }

    if (rect.width == -1 && pSize != null) {
      rect.width = pSize.width;
    } else {
      rect.width = (int) Math.round((rect.width * parent.getWidth()) / 100.0);
    }
    if (rect.height == -1 && pSize != null) {
      rect.height = pSize.height;
    } else {
      rect.height = (int) Math.round((rect.height * parent.getHeight()) / 100.0);
    }

  }

  private void stringToRect(String str, Rectangle r) {
    str = str.replace(" ", "");
    StringTokenizer st = new StringTokenizer(str, ",");
    int[] rect = new int[4];
    Arrays.fill(rect, -1);

    int i = 0;

    while (st.hasMoreTokens()) {
      String tk = st.nextToken();
      // A "p" token only moves the index on and leaves -1 in that slot, which relativeToRealBounds
      // reads as "use the preferred size" for width or height; spaces are stripped first, so " p "
      // also matches.
      if (tk.equalsIgnoreCase("p")) {
        i++;
        continue;
      }

      rect[i++] = Integer.valueOf(tk);
    }

    r.x = rect[0];
    r.y = rect[1];
    r.width = rect[2];
    r.height = rect[3];
  }

  private class ComponentConstraintsPair {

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

    @Override
    public int hashCode() {

      return c_.hashCode();
    }
  }

}
