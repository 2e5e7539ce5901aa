/*
 * A scroll pane that always shows one embedded DtvTable and, on request, a row-header list fed by
 * an ICombinedTableModel. setModel installs the model, using an empty DefaultCombinedTableModel
 * for null. For combined models it also pushes column-header visibility, row-header visibility and
 * row height into the pane. The row-header list is created on the first setShowRowHeader call and
 * reconfigured from the model each time it is shown. getPreferredSize makes the height fit the
 * header plus every row, and setViewportView rejects any view except the table.
 */
package dtv.ui.swing;

import dtv.ui.DtvUIManager;
import dtv.ui.UIResourceManager;
import dtv.ui.model.DefaultCombinedListModel;
import dtv.ui.model.DefaultCombinedTableModel;
import dtv.ui.model.ICombinedListModel;
import dtv.ui.model.ICombinedTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

public class DtvScrollTable extends DtvScrollPane {

    /**
     * Creates a new instance of DtvScrollTable
     */
    public DtvScrollTable() {
        this(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
             JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    /**
     * Creates a new instance of DtvScrollTable
     */
    public DtvScrollTable(ICombinedTableModel model) {
        this(model,
             JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
             JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    /** Creates a new instance of DtvScrollTable */
    public DtvScrollTable(int vsbPolicy, int hsbPolicy) {
        this(null, vsbPolicy, hsbPolicy);
    }

    /** Creates a new instance of DtvScrollTable */
    public DtvScrollTable(TableModel model, int vsbPolicy, int hsbPolicy) {
        // The table field is initialized before this body runs, so it can go into the viewport
        // right away; setModel runs last so header and row-header settings apply to a table
        // already in place.
        super(vsbPolicy, hsbPolicy);
        setViewportView(table_);
        setModel(model);
    }

    /**
     * returns the preferredSize
     */
    @Override
    public Dimension getPreferredSize() {
        // Height is header height plus row count times row height, e.g. a 20-pixel header and 5
        // rows of 16 give 100, plus insets; the width comes from the superclass.
        int headerHeight = 0;
        int rowsHeight = 0;

        if (getColumnHeader() != null) {
            headerHeight = getColumnHeader().getPreferredSize().height;
        }

        if (getTableComponent() != null) {
            rowsHeight = getTableComponent().getRowCount()
                * getTableComponent().getRowHeight();
        }

        Insets insets = getInsets();
        Dimension size = super.getPreferredSize();

        size.height = headerHeight + rowsHeight;

        if (size.height > 0) { //add the insets
            // With 1-pixel top and bottom insets the example above becomes 102.
            size.height += insets.bottom + insets.top;
        } else { //we're actually empty so make sure we don't get any if we don't have any rows
            // No header height and no rows means the pane asks for a zero-by-zero size instead of
            // just the inset border.
            size.width = 0;
        }

        return size;
    }

    /**
     * returns the embedded table component.
     */
    public DtvTable getTableComponent() {
        return table_;
    }

    /**
     * sets the TableModel
     */
    public void setModel(TableModel argModel) {
        // A null model is replaced by an empty combined model, so the table always gets a non-null
        // model.
        if (argModel == null) {
            argModel = new DefaultCombinedTableModel();
        }

        getTableComponent().setModel(argModel);
        // Plain TableModels skip this block and leave the header and row-height settings as they
        // are.
        if (argModel instanceof ICombinedTableModel) {
            ICombinedTableModel combined = (ICombinedTableModel) argModel;

            setShowColumnHeader(combined.getShowColumnHeader());
            setShowRowHeader(combined.getShowRowHeader());
            // The model's row-header height also becomes the table's row height, keeping table
            // rows and header cells aligned.
            setRowHeight(combined.getRowHeaderHeight());
        }
    }

    /**
     * Table rows and row-header cells get the same height so they stay lined up; before the first
     * setShowRowHeader call there is no row header to update.
     */
    public void setRowHeight(int height) {
        table_.setRowHeight(height);

        if (rowHeader_ != null) {
            rowHeader_.setFixedCellHeight(height);
        }
    }

    /**
     * determines whether to show the column header, if there is one.
     */
    public void setShowColumnHeader(boolean showColHeader) {
        // The header view is hidden, not removed, so it can be shown again later; the call does
        // nothing when there is no column header view.
        if ((getColumnHeader() != null) && (getColumnHeader().getView() != null)) {
            JComponent colHeader = (JComponent) getColumnHeader().getView();
            colHeader.setVisible(showColHeader);
            colHeader.revalidate();
            colHeader.repaint();
        }
    }

    /**
     * determines whether to show the rowHeader <b>if</b> the model supports it.
     */
    public void setShowRowHeader(boolean showRowHeader) {
        // The row header list and its matching upper-left corner are created once. The row header
        // view is attached or left off on every call.
        if (rowHeader_ == null) {
            final JPanel corner = new JPanel();

            corner.setBackground(table_.getTableHeader().getBackground());
            setCorner(JScrollPane.UPPER_LEFT_CORNER, corner);
            rowHeader_ = new DtvList<>(DtvList.ROW_HEADER_ID);
            rowHeader_.setOpaque(true);
            rowHeader_.setFocusable(false);
        }
        // Passing null detaches the row header while keeping the list for later calls.
        setRowHeaderView(showRowHeader ? rowHeader_ : null);

        if (showRowHeader) {
            initRowHeader();
        }
    }

    @Override
    public void setViewportView(Component view) {
        // The check is by identity, so only the instance from getTableComponent is accepted.
        if (view == getTableComponent()) {
            super.setViewportView(view);
        } else {
            throw new IllegalArgumentException(
                "Scroll table cannot be assigned an external view!");
        }
    }

    /**
     * A height of zero or less falls back to the table's row height. A width of zero or less falls
     * back to the configured resource, or to 80 pixels if that resource is not set.
     */
    private void initRowHeader() {
        if (rowHeader_ != null) {
            // row header sizes come from the model, falling back to the table and configured defaults
            ICombinedTableModel ctm = table_.getCombinedModel();
            int rowHeight = ctm.getRowHeaderHeight();

            if (rowHeight <= 0) {
                rowHeight = table_.getRowHeight();
            }

            int rowHeaderWidth = ctm.getRowHeaderWidth();

            if (rowHeaderWidth <= 0) {
                rowHeaderWidth =
                    UIResourceManager.getInstance().getInt(
                        "_defaultScrollTableRowHeaderWidth", 80);
            }

            rowHeader_.setModel(ctm.getRowHeaderModel());
            rowHeader_.setBackground(table_.getTableHeader().getBackground());
            rowHeader_.setFixedCellWidth(rowHeaderWidth);
            rowHeader_.setFixedCellHeight(rowHeight);
            rowHeader_.setCellRenderer(ctm.getRowHeaderCellRenderer());
            rowHeader_.setBorder(BorderFactory.createLineBorder(UIResourceManager.getInstance().getRGBColor(
                    "_colorTableGridLine")));
        }
    }

    /**
     * Created with each instance and never replaced, so getTableComponent returns the same table
     * for the pane's whole life.
     */
    private final DtvTable table_ = new DtvTable();
    private DtvList<?> rowHeader_;
    private static final long serialVersionUID = 1L;

    /**
     * Demo: a 5-by-5 table with 100 row-header entries.
     */
    public static void main(String[] args) {
        DtvUIManager.install();

        JFrame jf = new JFrame();
        Container cp = jf.getContentPane();
        cp.setLayout(new BorderLayout());

        DtvScrollTable table = new DtvScrollTable();
        int rows = 100;
        DefaultCombinedTableModel mod = new DefaultCombinedTableModel(0, 0);
        int limit = 5;
        Object[][] data = new Object[limit][limit];
        Object[] headers = new Object[limit];

        for (int i = 0; i < limit; i++) {
            for (int j = 0; j < limit; j++) {
                data[i][j] = "data " + i + "," + j;
            }

            headers[i] = "column " + i;
        }

        mod.setValues(data, headers);

        ICombinedListModel<?> rowHeaders = new DefaultCombinedListModel<>();

        for (int i = 0; i < rows; i++) {
            rowHeaders.getModel().addElement("header " + i);
        }

        mod.setRowHeaderModel(rowHeaders.getModel());
        mod.setShowRowHeader(true);

        table.setModel(mod);
        // Called after setModel, so 40 replaces the row height that setModel copied from the
        // model.
        table.setRowHeight(40);
        cp.add(table, BorderLayout.CENTER);
        jf.setSize(640, 480);
        jf.setVisible(true);

        table.getTableComponent().requestFocusInWindow();
        // The selection is set through the model after the frame is shown and the table has asked
        // for focus.
        mod.setTableSelection(4, 4);
    }
}
