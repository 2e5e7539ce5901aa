/*
 * Lays out a form's components in rows of at most two cells: a first component in column 0 and a
 * second component to its right, split at one shared vertical line. addLayoutComponent files each
 * component with its FieldLayoutConstraints under its row and marks the layout dirty.
 * layoutContainer then recomputes the split line and row heights if dirty, and sizes and places
 * every child by its column, row and alignment. Row heights, the row count and the starting Y are
 * held in state inherited from AbstractFieldLayout and shared with it. Every child must have been
 * added with constraints before the container is laid out, because each child is looked up in the
 * row map.
 */
package dtv.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This is implementation of {@link LayoutManager2} to layout UI components in a Form where components
 * are aligned either in LEFT or RIGHT hand side to a fixed vertical line.
 */
public class SimpleFieldLayout extends AbstractFieldLayout implements LayoutManager2 {
    
    /**
     * Debug output is built only when debug logging is enabled, so string concatenation costs
     * nothing otherwise.
     */
    private static final Logger _logger = Logger.getLogger(SimpleFieldLayout.class);
    
    /**
     * Set by addLayoutComponent and invalidateLayout; while true, the next layoutContainer
     * recomputes the split line and row heights before placing components.
     */
    private boolean _dirty = false;

    /**
     * Row index mapped to that row's group, which holds at most one first and one second
     * component.
     */
    private Map<Integer, ComponentGroup> _componentsByRow = new HashMap<Integer, ComponentGroup>();
    /**
     * Padding subtracted from the container size; its top starts the row layout and its left is
     * added to every x.
     */
    private Insets _gaps;
    /**
     * Copied into the inherited _verticalGap at the start of every layout pass.
     */
    private int _configuredVerticalGap;
    /**
     * Right edge of the first column, measured inside the left padding; 0 when no first component
     * fits beside its second.
     */
    private int maxFirstCompWidth = 0;

    /**
     * The padding Insets object is kept by reference, so later changes to it affect the next
     * layout.
     */
    public SimpleFieldLayout(int argVerticalGap, Insets argPadding) {
        _gaps = argPadding;
        _configuredVerticalGap = argVerticalGap;
    }

    /**
     * Null constraints or any type other than FieldLayoutConstraints throws
     * IllegalArgumentException; accepted components are recorded in the inherited list and in
     * their row's group, and the highest row index seen is kept in _maxRows.
     */
    public void addLayoutComponent(Component argComp, Object argConstraints) {
        if (argConstraints == null) {
            throw new IllegalArgumentException("No layout constraints are provided.");
        }
        if (argConstraints instanceof FieldLayoutConstraints) {
            FieldLayoutConstraints cons = (FieldLayoutConstraints) argConstraints;
            ComponentConstraint compConst = new ComponentConstraint(argComp, cons);
            _componentsList.add(compConst);

            if (cons.getRow() > _maxRows) {
                _maxRows = cons.getRow();
            }

            // A row's later component goes into _second, replacing what was there, unless it is
            // for column 0 and the row has no first component yet.
            ComponentGroup group = _componentsByRow.get(cons.getRow());
            if (group != null) {
                if (cons.getColumn() == 0 && group._first == null) {
                    group._first = new ComponentConstraint(argComp, cons);
                } else {
                    group._second = new ComponentConstraint(argComp, cons);
                }
            } else {
                group = new ComponentGroup();
                ComponentConstraint compConstraint = new ComponentConstraint(argComp, cons);
                if (cons.getColumn() == 0) {
                    group._first = compConstraint;
                } else {
                    group._second = compConstraint;
                }
                _componentsByRow.put(cons.getRow(), group);
            }
            _dirty = true;
        } else {
            throw new IllegalArgumentException("Cannot accept a constraint of a type "
                    + argConstraints.getClass());
        }
    }

    /**
     * A no-op, so a component added without constraints has no row group.
     */
    @Override
    public void addLayoutComponent(String argName, Component argComp) {
        // Not required
    }

    /**
     * Always 0
     */
    public float getLayoutAlignmentX(Container argTarget) {
        return 0.0F;
    }

    /**
     * Always 0
     */
    public float getLayoutAlignmentY(Container argTarget) {
        return 0.0F;
    }

    /**
     * Defers all work to the next layoutContainer call, which recomputes sizes when this flag is
     * set.
     */
    public void invalidateLayout(Container argTarget) {
        _dirty = true;
    }

    public void layoutContainer(Container argParent) {
        _containerWidth = argParent.getWidth();
        _containerHeight = argParent.getHeight();

        // Adjust size for padding
        final int availableWidth = _containerWidth - (_gaps.left + _gaps.right);
        final int availableHeight = _containerHeight - (_gaps.top + _gaps.bottom);

        if (_logger.isDebugEnabled()) {
            _logger.info("Layout " + argParent.getName() + " available size [Width, Height] = ["
                    + availableWidth + " , " + availableHeight + "]");
        }

        // Restored on every pass so the inherited row arithmetic starts from the configured gap
        // each time.
        _verticalGap = _configuredVerticalGap;

        // When nothing was added or invalidated, the split line and row heights from the previous
        // pass are reused.
        if (_dirty) {
            // calculateRowsHeight shifts _startY for the field orientation; kept until the next pass.
            _startY = _gaps.top;
            calculateComponentWidths(availableWidth);
            calculateRowsHeight(availableHeight);
            _dirty = false;
        }

        final int noOfComp = argParent.getComponentCount();
        int x, y, compWidth, compHeight, startX, endX, columnWidth;
        Component component;
        ComponentGroup group;
        ComponentConstraint compConstraint;
        for (int index = 0; index < noOfComp; index++) {
            component = argParent.getComponent(index);
            
            // Found by identity over all row groups; this decides whether the child sits in the
            // first or the second column.
            group = retrieveCorrespondingComponentGroup(component);
            compConstraint = null;
            startX = 0;
            // A first component spans the whole width when it fills its column; otherwise it gets
            // 0 to the split line.
            if (group._first != null && group._first.getComponent() == component) {
                compConstraint = group._first;
                if (compConstraint.getConstraint().isFillColumn()) {
                    columnWidth = availableWidth;
                    endX = availableWidth;
                } else {
                    columnWidth = maxFirstCompWidth;
                    endX = maxFirstCompWidth;
                }
            } else {
                // Any other child is treated as the row's second component, from the split line to
                // the right edge; with 380 available and a split at 120, the column starts at 120
                // and is 260 wide.
                compConstraint = group._second;
                columnWidth = availableWidth - maxFirstCompWidth;
                startX = maxFirstCompWidth;
                endX = availableWidth;
            }

            // Preferred width is capped at the column width so a component never crosses into the
            // next column.
            compWidth = component.getPreferredSize().width;
            if (compWidth > columnWidth) {
                compWidth = columnWidth;
            }

            compHeight = component.getPreferredSize().height;
            // Row height comes from the inherited per-row table, indexed by the constraint's row.
            int rowHeight = _maxRowSizes[compConstraint.getConstraint().getRow()];

            // When fill rows exist, only those rows shrink by the fraction _rowReductionAmount;
            // otherwise every row does. For example, a 40-pixel row with a fraction of 0.25 loses
            // 10 and becomes 30, and intValue truncates any fraction of a pixel.
            if (_noOfFillRows > 0) {
                if (compConstraint.getConstraint().isFillRow()) {
                    rowHeight -= BigDecimal.valueOf(rowHeight).multiply(_rowReductionAmount).intValue();
                }
            } else {
                rowHeight -= BigDecimal.valueOf(rowHeight).multiply(_rowReductionAmount).intValue();
            }

            if (compHeight > rowHeight) {
                compHeight = rowHeight;
            }

            y = calculateYBasedOnTheRow(availableHeight, compConstraint.getConstraint().getRow());
            // A fill-row component takes the whole row height, so the vertical alignment below
            // then adds nothing.
            if (compConstraint.getConstraint().isFillRow()) {
                compHeight = rowHeight;
            }

            // TOP and any other value keep y at the row top; with CENTER, a 20-pixel component in
            // a 30-pixel row moves down by 5.
            switch (compConstraint.getConstraint().getVerticalAlignment()) {
                case CENTER:
                    y += (rowHeight - compHeight) / 2;
                    break;
                case BOTTOM:
                    y += rowHeight - compHeight;
                    break;
                default:
                    break;
            }
            
            x = 0;
            // LEFT also stretches the width to the column's right edge, overriding the preferred
            // width. RIGHT ends at endX. CENTER splits the spare space, so a 100-pixel component
            // in a 260-pixel column starting at 120 gets x = 120 + 80 = 200. Other values leave x
            // at 0.
            switch (compConstraint.getConstraint().getHorizontalAlignment()) {
                case LEFT:
                    x = startX;
                    compWidth = endX - x;
                    break;

                case RIGHT:
                    x = endX - compWidth;
                    break;

                case CENTER:
                    x = startX + (columnWidth - compWidth) / 2;
                    break;
                default:
                    break;
            }
            // All x values above are relative to the padded area, so the left padding is added
            // last.
            x += _gaps.left;
            // The maximum size is pinned to the assigned bounds.
            component.setMaximumSize(new Dimension(compWidth, compHeight));
            component.setBounds(x, y, compWidth, compHeight);

            if (_logger.isDebugEnabled()) {
                _logger.info("Component "+ component.getName() + " size [Width, Height] = ["
                        + compWidth + " , " + compHeight  + "]");
            }
        }
    }
    /**
     * The form places no upper limit on its size.
     */
    @Override
    public Dimension maximumLayoutSize(Container argTarget) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public Dimension minimumLayoutSize(Container argParent) {
        return new Dimension(0, 0);
    }
    @Override
    public Dimension preferredLayoutSize(Container argParent) {
        // The form fills the size it is given, padding included.
        return argParent.getSize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeLayoutComponent(Component argComp) {
        // Not required
    }
    
    /**
     * Calculates the maximum width of the components
     * @param argAvailableWidth The available width in pixels to fit all the components preferred width
     */
    protected void calculateComponentWidths(final int argAvailableWidth) {
        ComponentGroup group;
        int firstCompPreferredWidth = 0;
        int secondCompPreferredWidth = 0;
        // Selects the widest first component whose own row still has room for its second
        // component, so the result does not depend on the map's iteration order. For example, with
        // 380 available, row A (first 100, second 200) qualifies because 280 > 200, while row B
        // (first 150, second 250) does not because 230 is not greater than 250; the split line
        // ends at 100.
        maxFirstCompWidth = 0;
        for (Iterator<ComponentGroup> iterator = _componentsByRow.values().iterator(); iterator.hasNext();) {
            group = iterator.next();
            firstCompPreferredWidth = 0;
            secondCompPreferredWidth = 0;
            // A first component that fills its column counts as width 0, so it never moves the
            // split line.
            if (group._first != null && !group._first.getConstraint().isFillColumn()) {
                firstCompPreferredWidth = group._first.getComponent().getPreferredSize().width;
            }
            if (group._second != null) {
                secondCompPreferredWidth = group._second.getComponent().getPreferredSize().width;
            }
            if (   firstCompPreferredWidth > maxFirstCompWidth
                && argAvailableWidth - firstCompPreferredWidth > secondCompPreferredWidth) {
                maxFirstCompWidth = firstCompPreferredWidth;
            }
        }
    }
    
    /**
     * Linear identity search over all groups; returns null when the component belongs to no row.
     */
    protected ComponentGroup retrieveCorrespondingComponentGroup(Component argComponent) {
        ComponentGroup target = null;
        ComponentGroup group;
        for (Iterator<ComponentGroup> iterator = _componentsByRow.values().iterator(); iterator.hasNext();) {
            group = iterator.next();
            if (group._first != null && group._first.getComponent() == argComponent) {
                target = group;
                break;
            } else if (group._second != null && group._second.getComponent() == argComponent) {
                target = group;
                break;
            }
        }
        return target;
    }

    /**
     * Holds the two cells of one row; either one may be null.
     */
    private class ComponentGroup {
        private ComponentConstraint _first;
        private ComponentConstraint _second;
    }
}
