/*
 * Paints a group's header row: a background strip, darker while pressed, then one text cell per
 * column supplied by the subclass through getRowData. Each column's position and width are
 * fractions of the width left inside DtvGroupingList.MARGIN. A single renderer, data object and
 * margin object are reused for every column on every paint.
 */
package dtv.ui.swing.lists.grouping;

import dtv.ui.IRenderer;
import dtv.ui.IUIResourceManager;
import dtv.ui.RendererData;
import dtv.ui.UIResourceManager;
import dtv.ui.layout.ViewCellData;
import dtv.ui.renderer.CuttingTextRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

public abstract class GroupHeader extends JComponent implements IGroupHeader {

    private static final IUIResourceManager UIRM = UIResourceManager.getInstance();
    public static final Color background_ = UIRM.getRGBColor("_colorGroupListHeaderBackground");
    private static final long serialVersionUID = 1L;
    private IRenderer renderer_;
    private RendererData data_;
    private Insets margin_;
    private boolean pressed_;

    public GroupHeader() {
        super();
        renderer_ = new CuttingTextRenderer(UIRM.getRGBColor("_colorText"),
                UIRM.getFont("_fontGroupListGroupHeader"));
        data_ = new RendererData();
        margin_ = new Insets(0, 0, 0, 0);

        setOpaque(false);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // The height comes from the resource setting, 27 when it is not set, whatever the
        // superclass reports; the width is the superclass's.
        size.height = UIRM.getInt("_groupListHeaderHeight", 27);
        return size;
    }

    public boolean isPressed() {
        return pressed_;
    }

    @Override
    public void paint(Graphics g) {
        paintBackground(g);
        paintRowData(g, getRowData());
    }

    public void setPressed(boolean isPressed) {
        pressed_ = isPressed;
    }

    protected abstract ViewCellData.CellRow getRowData();

    protected void paintBackground(Graphics g) {
        g.setColor(pressed_ ? background_.darker() : background_);
        // Starts at x 1 and is 2 pixels narrower, leaving a one-pixel column unpainted at each
        // side.
        g.fillRect(1, 0, getWidth() - 2, getHeight());
    }

    protected void paintRowData(Graphics g, ViewCellData.CellRow rowData) {
        // Width 420 with margins of 10 leaves 400; a column starting at 0.25 with width 0.5 gives
        // x 100 and width 200, so the left margin is 110 and the right 10 + 400 - 100 - 200 = 110.
        int availableWidth = getWidth() - DtvGroupingList.MARGIN.left
                - DtvGroupingList.MARGIN.right;
        for (int i = 0; i < rowData.getColumnCount(); i++) {
            ViewCellData.CellColumn column = rowData.getCellColumn(i);

            int width = Math.round(column.getRelativeWidth() * availableWidth);
            int x = Math.round(column.getRelativeStartPosition() * availableWidth);

            margin_.top = DtvGroupingList.MARGIN.top;
            margin_.bottom = DtvGroupingList.MARGIN.bottom;

            margin_.left = DtvGroupingList.MARGIN.left + x;
            margin_.right = DtvGroupingList.MARGIN.right + availableWidth - x - width;

            data_.setText(column.getDisplayText());
            data_.setFont(column.getFont());
            data_.setHorizontalAlignment(column.getHorizontalAlignment());
            data_.setHorizontalTextPosition(column.getHorizontalAlignment());
            data_.setVerticalAlignment(SwingConstants.CENTER);
            data_.setVerticalTextPosition(SwingConstants.CENTER);
            data_.setMargin(margin_);

            // Each cell is painted across the whole header, and the margins alone confine its text
            // to the column's slice.
            renderer_.paint(g, this, data_, 0, 0, getWidth(), getHeight(), null);
        }
    }
}
