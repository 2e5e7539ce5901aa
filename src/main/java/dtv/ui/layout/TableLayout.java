package dtv.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays components out in a grid of columns and rows. Each column and row is given as a fraction of
 * the space left after the fixed ones (0 to 1), as pixels (more than 1), as FILL (an equal share of
 * what the fractions leave) or as PREFERRED or MINIMUM (the largest such size of the components
 * that lie in it alone); by default each is 1/n. Components take {@link TableLayoutConstraints}
 * or a String "col,row,colSpan,rowSpan". Gaps pad every cell, margins the whole table. Rows fill the
 * height only with vertical stretch; otherwise they share the table's preferred height.
 */
public class TableLayout implements LayoutManager2, TableLayoutConstants {

    /** Set when the specs or components change; sizes and offsets are then rebuilt. */
    protected boolean dirty_ = true;
    /** Container size the sizes and offsets were last built for. */
    protected int oldWidth_;
    protected int oldHeight_;
    protected Insets margins_ = new Insets(0, 0, 0, 0);
    protected Insets gaps_ = new Insets(0, 0, 0, 0);
    protected double[] columnSpec_;
    protected double[] rowSpec_;
    protected int[] columnSize_;
    protected int[] rowSize_;
    /** Start of each column and row (count + 1 entries), from the container insets, without margins. */
    protected int[] columnOffset_;
    protected int[] rowOffset_;

    private boolean verticalStretch_;
    private final Map<Component, TableLayoutConstraints> constraints_ = new HashMap<>();

    /**
     * Creates a table of one cell.
     */
    public TableLayout() {
        this(1, 1);
    }

    /**
     * Creates a table with the specified size.
     * @param argCols the number of columns.
     * @param argRows the number of rows.
     */
    public TableLayout(final int argCols, final int argRows) {
        setSize(argCols, argRows);
    }

    @Override
    public void addLayoutComponent(final Component argComp, final Object argConstraints) {
        constraints_.put(argComp, (argConstraints instanceof String)
                ? new TableLayoutConstraints((String) argConstraints) : (TableLayoutConstraints) argConstraints);
        dirty_ = true;
    }

    @Override
    public void addLayoutComponent(final String argName, final Component argComp) {
        addLayoutComponent(argComp, argName);
    }

    @Override
    public float getLayoutAlignmentX(final Container argTarget) {
        return 0.5f;
    }

    @Override
    public float getLayoutAlignmentY(final Container argTarget) {
        return 0.5f;
    }

    public int getNumColumn() {
        return columnSpec_.length;
    }

    public int getNumRow() {
        return rowSpec_.length;
    }

    @Override
    public void invalidateLayout(final Container argTarget) {
        dirty_ = true;
    }

    @Override
    public void layoutContainer(final Container argContainer) {
        Dimension d = argContainer.getSize();
        if (dirty_ || d.width != oldWidth_ || d.height != oldHeight_) {
            calculateSize(argContainer);
        }
        for (Component c : argContainer.getComponents()) {
            TableLayoutConstraints tc = constraints_.get(c);
            if (tc == null) {
                continue;
            }
            int left = columnOffset_[tc.col_] + gaps_.left + margins_.left;
            int right = columnOffset_[tc.col_ + tc.colSpan_] - gaps_.right + margins_.left;
            int top = rowOffset_[tc.row_] + gaps_.top + margins_.top;
            int bottom = rowOffset_[tc.row_ + tc.rowSpan_] - gaps_.bottom + margins_.top;
            Dimension p = c.getPreferredSize();
            int w = (tc.hAlign_ == FULL) ? right - left : Math.min(p.width, right - left);
            int h = (tc.vAlign_ == FULL) ? bottom - top : Math.min(p.height, bottom - top);
            c.setBounds(align(left, right - left, w, tc.hAlign_), align(top, bottom - top, h, tc.vAlign_), w, h);
        }
    }

    @Override
    public Dimension maximumLayoutSize(final Container argTarget) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public Dimension minimumLayoutSize(final Container argParent) {
        return layoutSize(argParent, false);
    }

    @Override
    public Dimension preferredLayoutSize(final Container argParent) {
        return layoutSize(argParent, true);
    }

    @Override
    public void removeLayoutComponent(final Component argComp) {
        constraints_.remove(argComp);
        dirty_ = true;
    }

    /**
     * Sets the size of a column.
     * @param argCol the column.
     * @param argSpec a fraction (0 to 1), pixels (more than 1) or FILL.
     */
    public void setColumn(final int argCol, final double argSpec) {
        columnSpec_[argCol] = argSpec;
        dirty_ = true;
    }

    /**
     * Sets the padding of every cell.
     * @param argGaps the gaps.
     */
    public void setGaps(final Insets argGaps) {
        gaps_ = argGaps;
        dirty_ = true;
    }

    public void setGaps(final int argLeft, final int argTop, final int argRight, final int argBottom) {
        setGaps(new Insets(argTop, argLeft, argBottom, argRight));
    }

    /**
     * @param argInsets the gaps, in an array of {left, top, right, bottom}.
     */
    public void setGaps(final int[] argInsets) {
        setGaps(argInsets[0], argInsets[1], argInsets[2], argInsets[3]);
    }

    /**
     * Sets the margins around the table.
     * @param argMargins the margins.
     */
    public void setMargins(final Insets argMargins) {
        margins_ = argMargins;
        dirty_ = true;
    }

    public void setMargins(final int argLeft, final int argTop, final int argRight, final int argBottom) {
        setMargins(new Insets(argTop, argLeft, argBottom, argRight));
    }

    /**
     * @param argMargins the margins, in an array of {left, top, right, bottom}.
     */
    public void setMargins(final int[] argMargins) {
        setMargins(argMargins[0], argMargins[1], argMargins[2], argMargins[3]);
    }

    /**
     * Sets the size of a row.
     * @param argRow the row.
     * @param argSpec a fraction (0 to 1), pixels (more than 1) or FILL.
     */
    public void setRow(final int argRow, final double argSpec) {
        rowSpec_[argRow] = argSpec;
        dirty_ = true;
    }

    /**
     * Sets the number of columns and rows; every column and row is reset to 1/n.
     * @param argCols the number of columns.
     * @param argRows the number of rows.
     */
    public void setSize(final int argCols, final int argRows) {
        columnSpec_ = new double[argCols];
        rowSpec_ = new double[argRows];
        Arrays.fill(columnSpec_, 1.0 / argCols);
        Arrays.fill(rowSpec_, 1.0 / argRows);
        dirty_ = true;
    }

    /**
     * @param argStretch whether the rows fill the container's height.
     */
    public void setVerticalStretch(final boolean argStretch) {
        verticalStretch_ = argStretch;
        dirty_ = true;
    }

    /**
     * Builds the sizes and offsets of the columns and rows for the container's size.
     * @param argContainer the container laid out.
     */
    protected void calculateSize(final Container argContainer) {
        Insets inset = argContainer.getInsets();
        Dimension d = argContainer.getSize();
        int totalWidth = d.width - inset.left - inset.right - margins_.left - margins_.right;
        int totalHeight = d.height - inset.top - inset.bottom - margins_.top - margins_.bottom;
        if (!verticalStretch_) {
            totalHeight = Math.min(totalHeight, (int) Math.ceil(need(argContainer, false, true)));
        }
        columnSize_ = new int[columnSpec_.length];
        columnOffset_ = offsets(columnSpec_, fixedLengths(argContainer, true), totalWidth, inset.left, columnSize_);
        rowSize_ = new int[rowSpec_.length];
        rowOffset_ = offsets(rowSpec_, fixedLengths(argContainer, false), totalHeight, inset.top, rowSize_);
        dirty_ = false;
        oldWidth_ = d.width;
        oldHeight_ = d.height;
    }

    /**
     * Places a length in a span by alignment: start, centre, or end (FULL lengths fill the span).
     */
    private static int align(int argStart, int argSpan, int argLength, int argAlign) {
        switch (argAlign) {
            case CENTER:
                return argStart + (argSpan - argLength) / 2;
            case RIGHT:
                return argStart + argSpan - argLength;
            default:
                return argStart;
        }
    }

    /**
     * Computes each entry's share of the space left after the fixed entries (0 for fixed ones).
     */
    private static double[] shares(double[] argSpec) {
        double fractions = 0;
        int fills = 0;
        for (double s : argSpec) {
            if (s >= 0 && s <= 1) {
                fractions += s;
            } else if (s == FILL) {
                fills++;
            }
        }
        double[] shares = new double[argSpec.length];
        for (int i = 0; i < argSpec.length; i++) {
            double s = argSpec[i];
            shares[i] = (s >= 0 && s <= 1) ? s : (s == FILL) ? Math.max(0, 1 - fractions) / fills : 0;
        }
        return shares;
    }

    private static double fixed(double argSpec) {
        return (argSpec > 1) ? argSpec : 0;
    }

    /**
     * The fixed length of each column (or row): its pixels, or for PREFERRED (MINIMUM) the largest
     * preferred (minimum) length plus gaps of the components that lie in it alone; else 0.
     */
    private double[] fixedLengths(Container argParent, boolean argColumns) {
        double[] spec = argColumns ? columnSpec_ : rowSpec_;
        double[] lengths = new double[spec.length];
        for (int i = 0; i < spec.length; i++) {
            lengths[i] = fixed(spec[i]);
        }
        for (Component c : argParent.getComponents()) {
            TableLayoutConstraints tc = constraints_.get(c);
            if (tc == null || (argColumns ? tc.colSpan_ : tc.rowSpan_) != 1) {
                continue;
            }
            int i = argColumns ? tc.col_ : tc.row_;
            if (spec[i] == PREFERRED || spec[i] == MINIMUM) {
                Dimension p = (spec[i] == PREFERRED) ? c.getPreferredSize() : c.getMinimumSize();
                lengths[i] = Math.max(lengths[i],
                        argColumns ? p.width + gaps_.left + gaps_.right : p.height + gaps_.top + gaps_.bottom);
            }
        }
        return lengths;
    }

    /**
     * Fills the sizes of the entries for a total length and returns their offsets from a start.
     * Positions are rounded from the running total, so the sizes add up to the space used.
     */
    private static int[] offsets(double[] argSpec, double[] argFixed, int argTotal, int argStart, int[] argSizes) {
        double[] shares = shares(argSpec);
        double rest = argTotal;
        for (double f : argFixed) {
            rest -= f;
        }
        rest = Math.max(0, rest);
        int[] offsets = new int[argSpec.length + 1];
        offsets[0] = argStart;
        double position = 0;
        for (int i = 0; i < argSpec.length; i++) {
            position += argFixed[i] + shares[i] * rest;
            offsets[i + 1] = argStart + (int) Math.round(position);
            argSizes[i] = offsets[i + 1] - offsets[i];
        }
        return offsets;
    }

    /**
     * The length the columns (or rows) need so every component gets its preferred (or minimum)
     * size plus gaps: the fixed entries plus the largest rest any component asks of its shares.
     */
    private double need(Container argParent, boolean argColumns, boolean argPreferred) {
        double[] spec = argColumns ? columnSpec_ : rowSpec_;
        double[] shares = shares(spec);
        double[] fixed = fixedLengths(argParent, argColumns);
        double rest = 0;
        for (Component c : argParent.getComponents()) {
            TableLayoutConstraints tc = constraints_.get(c);
            if (tc == null) {
                continue;
            }
            Dimension p = argPreferred ? c.getPreferredSize() : c.getMinimumSize();
            int first = argColumns ? tc.col_ : tc.row_;
            int span = argColumns ? tc.colSpan_ : tc.rowSpan_;
            double length = argColumns ? p.width + gaps_.left + gaps_.right : p.height + gaps_.top + gaps_.bottom;
            double share = 0;
            for (int i = first; i < first + span; i++) {
                length -= fixed[i];
                share += shares[i];
            }
            if (length > 0 && share > 0) {
                rest = Math.max(rest, length / share);
            }
        }
        for (double f : fixed) {
            rest += f;
        }
        return rest;
    }

    private Dimension layoutSize(Container argParent, boolean argPreferred) {
        Insets inset = argParent.getInsets();
        return new Dimension(
                (int) Math.ceil(need(argParent, true, argPreferred)) + inset.left + inset.right + margins_.left
                        + margins_.right,
                (int) Math.ceil(need(argParent, false, argPreferred)) + inset.top + inset.bottom + margins_.top
                        + margins_.bottom);
    }
}
