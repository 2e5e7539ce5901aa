/*
 * Swing look-and-feel delegate that paints a PosPrettyListCell either as a plain pretty label or,
 * when the cell carries ViewCellData, as rows of columns. paint and getPreferredSize both build a
 * view rectangle from the width of the cell or of its grandparent container, then layoutCL turns
 * the columns' relative positions into pixel rectangles held in a ViewCellPositionData.
 * paintListCellData passes each laid-out row to a row renderer and each column to a column
 * renderer, using the data's own renderers or the defaults. One instance from createUI serves
 * every cell, and the static scratch rectangles and renderer data are reused by every call, so
 * calls must not overlap.
 */
package dtv.pos.ui.plaf.component;

import dtv.pos.ui.component.PosPrettyListCell;
import dtv.ui.IRenderer;
import dtv.ui.IUIResourceManager;
import dtv.ui.IViewColumnRenderer;
import dtv.ui.IViewRowRenderer;
import dtv.ui.RendererData;
import dtv.ui.UIResourceManager;
import dtv.pos.ui.UIServices;
import dtv.ui.layout.ViewCellData;
import dtv.ui.layout.ViewCellPositionData;
import dtv.ui.renderer.CuttingTextRenderer;
import dtv.ui.renderer.WrappingTextRendererWithoutCaching;
import dtv.ui.swing.DtvList;
import dtv.ui.swing.DtvTable;
import dtv.ui.touch.ITouchReadyCell;
import dtv.util.StringUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.table.JTableHeader;
import javax.swing.text.View;

/**
 * Shared by all list cells through createUI; installUI rejects any other component type, which is
 * what lets the casts to PosPrettyListCell below hold.
 */
public class PosPrettyListCellUI extends PosPrettyLabelUI {

    /**
     * Source of the antialias flag, the minimum heights and the row border color.
     */
    protected static final IUIResourceManager UIRM = UIResourceManager.getInstance();

    /**
     * Used for any column whose data supplies no renderer; it draws text before the icon and puts
     * the font and color back afterwards, so the next column starts from what the row renderer
     * set.
     */
    public static class DefaultColumnRenderer implements IViewColumnRenderer {

        @Override
        public void paint(Graphics g, Component cell, ViewCellPositionData.CellColumn column) {
            ViewCellData.CellColumn columnData = column.getData();
            Color saveColor = g.getColor();
            Font saveFont = g.getFont();
            // A column's own font and color override what the row renderer left on the graphics;
            // when they are absent, the row's font and foreground are kept.
            if (columnData.getFont() != null) {
                g.setFont(columnData.getFont());
            }
            if (columnData.getTextColor() != null) {
                g.setColor(columnData.getTextColor());
            }
            // A disabled cell always uses its disabled foreground, even over a column's own text
            // color.
            if (!cell.isEnabled()) {
                g.setColor(((PosPrettyListCell)cell).getDisabledForeground());
            }

            // Text is drawn first and the icon second, at the icon rectangle computed by layoutCL,
            // so an icon that overlaps the text lands on top.
            paintText(g, (PosPrettyListCell)cell, columnData.getDisplayText(), g.getFont(), column,
                column.getRowHeight(), columnData.getHorizontalAlignment(),
                columnData.getVerticalAlignment(), columnData.isTextWrapped(),
                g.getColor());
            paintIcon(g, (PosPrettyListCell)cell, columnData.getImageIcon(), column.getIconRect());

            // Restoring here keeps one column's font and color from leaking into the next column.
            g.setColor(saveColor);
            g.setFont(saveFont);
        }

        private void paintIcon(Graphics g, JComponent c, ImageIcon image, Rectangle iconBounds) {
            if (image != null) {
                image.paintIcon(c, g, iconBounds.x, iconBounds.y);
            }
        }

        @SuppressWarnings("cast")
        private void paintText(Graphics g, JComponent c, String text, Font font,
                ViewCellPositionData.CellColumn column, int rowHeight, int horizontalAlignment,
                int verticalAlignment, boolean wrapText, Color textColor) {
            // Null or empty text draws nothing here, but the caller still paints the column's
            // icon.
            if (StringUtils.isEmpty(text)) {
                return;
            }

            // Wrapped text fills the whole column rectangle, whose height came from the measured
            // wrapped text, rather than the row height.
            if (wrapText) {
                margins_.left = 0;
                margins_.right = 0;
                margins_.top = 0;
                margins_.bottom = 0;

                // rendererData_ is static and shared by every cell and column, so each field it
                // uses is set again on every call.
                rendererData_.setHorizontalAlignment(horizontalAlignment);
                rendererData_.setHorizontalTextPosition(horizontalAlignment);
                rendererData_.setVerticalAlignment(verticalAlignment);
                rendererData_.setVerticalTextPosition(verticalAlignment);
                rendererData_.setFont(font);
                rendererData_.setText(text);
                // Five pixels on the left and right keep the text off the column edges.
                Insets margins = new Insets(0, 5, 0, 5);
                rendererData_.setMargin(margins);
                rendererData_.setColor(textColor != null ? textColor : g.getColor());
                rendererData_.put("useSpecifiedDimensions",
                    Boolean.TRUE);
                Rectangle textBounds = column.getColumnRect();
                wrappingTextRenderer_.paint(g, c, rendererData_, textBounds.x, textBounds.y,
                    textBounds.width, textBounds.height, null);
            } else {
                // When the cell's "html" client property holds a View, that view paints the HTML
                // inside the text rectangle instead of the plain text.
                View v = (View)c.getClientProperty("html");
                if (v != null) {
                    v.paint(g, column.getTextRect());
                } else {
                    rendererData_.setHorizontalAlignment(horizontalAlignment);
                    rendererData_.setHorizontalTextPosition(horizontalAlignment);
                    rendererData_.setVerticalAlignment(verticalAlignment);
                    rendererData_.setVerticalTextPosition(verticalAlignment);
                    rendererData_.setFont(font);
                    rendererData_.setText(text);
                    Insets margins = new Insets(0, 5, 0, 5);
                    rendererData_.setMargin(margins);
                    rendererData_.setColor(textColor != null ? textColor : g.getColor());
                    // Uses the full column width and the row height that centerVertically copied
                    // into each column, so all columns of a row share one vertical band for
                    // alignment.
                    Rectangle textBounds = column.getColumnRect();
                    textRenderer_.paint(g, c, rendererData_, textBounds.x, textBounds.y,
                        textBounds.width, rowHeight, null);
                }
            }
        }
    }

    /**
     * Used for rows without their own renderer; it sets the cell's font and its enabled or
     * disabled foreground on the graphics without restoring them, so columns with no font or color
     * of their own inherit these.
     */
    public static class DefaultRowRenderer implements IViewRowRenderer {

        @Override
        public void paint(Graphics g, Component cell, ViewCellPositionData.CellRow cellRow) {
            // This renderer will cons up a strike-thru if necessary.
            g.setFont(cell.getFont());
            if (!cell.isEnabled()) {
                g.setColor(((PosPrettyListCell)cell).getDisabledForeground());
            } else {
                g.setColor(cell.getForeground());
            }
            // The line runs across the full cell width at the vertical center of the row; for
            // example, a row starting at y=10 with height 20 gets its line at y=20.
            if (cell instanceof PosPrettyListCell
                && ((PosPrettyListCell)cell).isStrikeThruRow()) {
                g.drawLine(0, (int)cellRow.getRowRect().getCenterY(), cell.getWidth(),
                    (int)cellRow.getRowRect().getCenterY());
            }
        }
    }

    public static final String ITEM_SPACING_PROPERTY = "ITEM_SPACING_PROPERTY";
    /**
     * Renderer for wrapped text.
     */
    private static final IRenderer wrappingTextRenderer_ =
        new WrappingTextRendererWithoutCaching(Color.BLACK);
    /**
     * Re-usable text renderer.
     */
    private static final IRenderer textRenderer_ = new CuttingTextRenderer();
    /**
     * Re-usable renderer data.
     */
    private static final RendererData rendererData_ = new RendererData();

    private static final Insets margins_ = new Insets(0, 0, 0, 0);

    /**
     * The default (shared) renderer for rows.
     */
    private static final IViewRowRenderer DEFAULT_ROW_RENDERER = new DefaultRowRenderer();
    /**
     * The default (shared) renderer for columns.
     */
    private static final IViewColumnRenderer DEFAULT_COLUMN_RENDERER =
        new DefaultColumnRenderer();

    /**
     * Scratch rectangles shared by getPreferredSize, paintListCellData and layoutCL; each call
     * overwrites them, and layoutCL receives paintViewRect itself as its view rectangle.
     */
    private static final Rectangle paintViewRect = new Rectangle();
    private static final Rectangle paintTextRect = new Rectangle();
    private static final Rectangle paintIconRect = new Rectangle();
    /**
     * Created lazily by createUI and returned for every component.
     */
    private static PosPrettyListCellUI INSTANCE;
    /**
     * Read once when the class loads, so a later change to the setting does not reach this class.
     */
    private static final boolean antialiasHint_ =
        PosPrettyListCellUI.UIRM.getBoolean("_boolAntiAlias", true);

    public static ComponentUI createUI(JComponent c) {
        if (INSTANCE == null) {
            INSTANCE = new PosPrettyListCellUI();
        }
        return INSTANCE;
    }

    /**
     * Example: 255 gives 254.5/255, about 0.998; 128 gives 127.5/255 = 0.5; 0 would give a small
     * negative value, which is clamped to 0.
     */
    protected static float RGBToFloat(int RGBValuesInt) {
        // Shifts by half a step before scaling to the 0-1 range; kept non-negative for Color.
        return Math.max(0.0F, (RGBValuesInt - 0.5F) / 255.0F);
    }

    /**
     * Only CENTER makes layoutCL call centerVertically; the field starts as CENTER and, like the
     * whole instance, is shared by every cell.
     */
    private int vAlign = SwingConstants.CENTER;

    /**
     * Measures the height the cell data needs by running the same layout that painting uses
     * against the available width; the width returned is 0, so the surrounding layout decides the
     * width.
     */
    @Override
    public Dimension getPreferredSize(JComponent c) {
        Dimension preferredSize = super.getPreferredSize(c);
        PosPrettyListCell cell = (PosPrettyListCell)c;
        ViewCellData data = cell.getCellData();
        // A cell without data is sized like a label, only raised to the minimum height.
        if (data == null) {
            preferredSize.height = Math.max(preferredSize.height, getMinimumHeight(c));
            return preferredSize;
        }

        Insets insets = c.getInsets();
        int dx = insets.left + insets.right;
        int dy = insets.top + insets.bottom;

        // layoutCL reads only x, y and width from this rectangle and replaces its height with the
        // measured one.
        paintViewRect.x = dx;
        paintViewRect.y = dy;
        paintViewRect.height = Short.MAX_VALUE;

        JComponent container;
        // With a grandparent, the width is that container's inner width minus the cell's insets,
        // so relative column widths follow the container rather than the cell's current size;
        // inside a JTableHeader the width is not set here.
        if ((c.getParent() != null)
            && ((container = (JComponent)c.getParent().getParent()) != null)) {
            Insets containerInsets = container.getInsets();
            Insets cellInsets = cell.getInsets();
            if (!(container instanceof JTableHeader)) {
                paintViewRect.width = container.getWidth()
                    - (containerInsets.left + containerInsets.right)
                    - (cellInsets.left + cellInsets.right);
            }
        } else {
            paintViewRect.width = c.getWidth();
        }

        paintViewRect.height = Math.max(paintViewRect.height,
                getMinimumHeight(c));

        // Fills paintViewRect with the laid-out bounds; its height is the sum of the row heights,
        // raised to the minimum height.
        layoutCL((PosPrettyListCell)c, data, paintViewRect);

        preferredSize.width = 0;
        // Example: rows of 18 and 16 pixels with a 30-pixel minimum give 34, and insets of 2 at
        // top and bottom make the preferred height 38.
        preferredSize.height = paintViewRect.height + dy;
        preferredSize.height = Math.max(preferredSize.height, getMinimumHeight(c));

        return preferredSize;
    }

    @Override
    public void installUI(JComponent c) {
        // Only PosPrettyListCell is accepted; any other component fails at once with an Error
        // instead of at the first paint.
        if (!(c instanceof PosPrettyListCell)) {
            StringBuilder s = new StringBuilder();

            s.append(PosPrettyListCellUI.class).append(" requires a component of type [")
                .append(PosPrettyListCell.class).append("]!");

            throw new Error(s.toString());
        }

        super.installUI(c);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        PosPrettyListCell cell = (PosPrettyListCell)c;
        ViewCellData data = cell.getCellData();
        if (data != null) {
            paintListCellData(g, cell, data);
        } else {
            // Without cell data the cell shows the text and icon set on it, as a pretty label.
            super.paint(g, c);
        }
    }

    /**
     * Get any renderer from the data, or the default.
     * 
     * @param column The column to query.
     * @return The specified or default renderer.
     */
    protected IViewColumnRenderer getColumnRenderer(ViewCellPositionData.CellColumn column) {
        IViewColumnRenderer renderer = column.getData().getRenderer();
        if (renderer != null) {
            return renderer;
        }
        return DEFAULT_COLUMN_RENDERER;
    }

    /**
     * Minimum height of a cell, depending on the enclosing list and the kind of cell.
     * 
     * @param c The cell component.
     * @return The minimum height to use, or 0 if unrestricted.
     */
    protected int getMinimumHeight(Component c) {
        // Walks up the parents to the nearest DtvList; list stays null when the cell is not inside
        // one.
        DtvList list = null;
        Component ancestor;
        for (ancestor = c.getParent(); ancestor != null
            && !(ancestor instanceof DtvList); ancestor = ancestor.getParent()) {
        }

        if (ancestor instanceof DtvList) {
            list = (DtvList)ancestor;
        }

        // A true NO_HEIGHT_RESTRICTION property on the list removes every minimum, even for tall
        // cells.
        Object o = null;
        if (list != null && list.getPropertySet() != null) {
            o = list.getPropertySet().get("NO_HEIGHT_RESTRICTION");
        }
        if (o instanceof Boolean) {
            Boolean bool = (Boolean)o;
            if (bool.booleanValue()) {
                return 0;
            }
        }
        PosPrettyListCell cell = null;
        boolean isTall = false;
        if (c instanceof PosPrettyListCell) {
            cell = (PosPrettyListCell)c;
            isTall = cell.isTall();
        }
        // Tall cells are checked before the touch-ready list, so a tall cell keeps its larger
        // minimum (default 50) even there.
        if (isTall) {
            return UIRM.getInt("_minimumTransactionListSaleCellHeight", 50);
        }
        // Ordinary cells in the touch-ready transaction list have no minimum; elsewhere the
        // default is 30.
        if (list != null && list.getID().equals(DtvList.TOUCH_READY_TRANSACTION_LIST_ID)) {
            return 0;
        }

        return UIRM.getInt("_minimumListCellHeight", 30);
    }

    /**
     * Get any renderer from the data, or the default.
     * 
     * @param row The row to query.
     * @return The specified or default renderer.
     */
    protected IViewRowRenderer getRowRenderer(ViewCellPositionData.CellRow row) {
        IViewRowRenderer renderer = row.getRenderer();
        if (renderer != null) {
            return renderer;
        }
        return DEFAULT_ROW_RENDERER;
    }

    @Override
    protected void installPropertyKeys() {
        super.installPropertyKeys();
        // Registers the shape, paint and background property names under the list-cell constants,
        // in addition to the keys the superclass installs.
        getProperties().setPropertyKey("shape", PosPrettyListCellConstants.SHAPE);
        getProperties().setPropertyKey("paint", PosPrettyListCellConstants.PAINT);
        getProperties().setPropertyKey("background", PosPrettyListCellConstants.BACKGROUND_COLOR);
        getProperties().setPropertyKey("disabledBackground",
            PosPrettyListCellConstants.DISABLED_BACKGROUND_COLOR);
    }

    /**
     * Lays the data out against the available width, hands the positions to touch-ready cells,
     * paints the background or a separator, then paints each row with its row renderer followed by
     * that row's columns.
     */
    protected void paintListCellData(Graphics g, PosPrettyListCell cell, ViewCellData data) {
        // Apply the configured antialiasing setting.
        Graphics2D g2D = (Graphics2D)g;
        Object aliasHint =
            antialiasHint_ ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF;
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aliasHint);

        Insets insets = cell.getInsets();
        int dx = insets.left + insets.right;
        int dy = insets.top + insets.bottom;

        paintViewRect.x = dx;
        paintViewRect.y = dy;
        paintViewRect.height = Short.MAX_VALUE;

        // Example: a 300x40 cell with insets of 2 on each side gives x=2, y=2, width 296 and
        // height 36; layoutCL later replaces the height.
        paintViewRect.x = insets.left;
        paintViewRect.y = insets.top;
        paintViewRect.width = cell.getWidth() - (insets.left + insets.right);
        paintViewRect.height = cell.getHeight() - (insets.top + insets.bottom);

        // Outside a DtvTable the width follows the grandparent's inner width minus the cell
        // insets, the same rule getPreferredSize uses, so painted and measured layouts agree;
        // inside a DtvTable or with no grandparent, the cell's own inner width is used.
        if ((cell.getParent() != null) && (cell.getParent().getParent() != null)
            && !(cell.getParent().getParent() instanceof DtvTable)) {
            JComponent container = (JComponent)cell.getParent().getParent();
            Insets containerInsets = container.getInsets();
            Insets cellInsets = cell.getInsets();
            if (!(container instanceof JTableHeader)) {
                paintViewRect.width = container.getWidth()
                    - (containerInsets.left + containerInsets.right)
                    - (cellInsets.left + cellInsets.right);
            }
        } else {
            Insets margins = cell.getInsets();
            paintViewRect.width = cell.getWidth() - (margins.left + margins.right);
        }

        ViewCellPositionData positionData = layoutCL(cell, data, paintViewRect);

        // Runs before any painting, so touch-ready cells receive positions even when the cell then
        // paints nothing.
        postProcessPositionData(positionData, cell);

        Color backgroundColor = cell.getBackground();
        // A second background color, when set, serves as the highlight; otherwise the UI's default
        // highlight is used.
        Color highlightColor = (cell.getBackground2() != null) ? cell.getBackground2() :
            getHighlightColor();
        if (!cell.isEnabled()) {
            // A disabled cell that is not shown when disabled paints nothing at all, not even its
            // background.
            if (!isDisplayedWhenDisabled()) {
                // Not to be displayed.
                return;
            }
            backgroundColor = getDisabledBackgroundColor();
            highlightColor = getDisabledHighlightColor();
        }

        // Cells without a painted background get only a thin separator line at their top edge.
        if (cell.isBackgroundPainted()) {
            paintBackground(g, cell, backgroundColor, highlightColor);
        } else {
            paintRowSeparator(cell, g);
        }

        for (int i = 0, rowCount = positionData.getRowCount(); i < rowCount; i++) {
            ViewCellPositionData.CellRow row = positionData.getCellRow(i);

            int colCount = row.getColumnCount();
            // Rows with no columns, such as empty rows, skip the row renderer, so they never get a
            // strike-through.
            if (colCount > 0) {
                getRowRenderer(row).paint(g, cell, row);
            }
            for (int j = 0; j < colCount; j++) {
                ViewCellPositionData.CellColumn column = row.getCellColumn(j);
                getColumnRenderer(column).paint(g, cell, column);
            }
        }
    }

    /**
     * Draws a one-pixel line along the top edge of the cell in the configured row border color at
     * 70% opacity, then restores the previous color.
     */
    protected void paintRowSeparator(PosPrettyListCell cell, Graphics g) {

        Color saveColor = g.getColor();

        // Semi-transparent separator line in the configured row border color.
        Color Line = UIRM.getRGBColor("_colorListRowBorder");
        Color tLine =
            new Color(RGBToFloat(Line.getRed()), RGBToFloat(Line.getGreen()),
                RGBToFloat(Line.getBlue()), 0.7f);

        g.setColor(tLine);

        g.drawLine(0, 0, cell.getWidth(), 0);

        g.setColor(saveColor);
    }

    /**
     * Hook run after layout and before painting; by default it passes the positions to cells that
     * implement ITouchReadyCell.
     */
    protected void postProcessPositionData(ViewCellPositionData positionData,
            PosPrettyListCell cell) {
        if (cell instanceof ITouchReadyCell) {
            ((ITouchReadyCell)cell).setPositionData(positionData);
        }
    }

    /**
     * Moves every row, and each column's column, text and icon rectangles, down by half the spare
     * height so the block of rows sits in the middle of viewRect; it also copies each row's height
     * into its columns, which the default column renderer uses as the text height.
     */
    private void centerVertically(Collection rows, Rectangle viewRect) {
        // Example: rows of 10 and 5 pixels in a 30-pixel view total 15, so the shift is round(7.5)
        // = 8; layoutCL never makes the view shorter than the rows, so the shift is not negative.
        int totalHeight = 0;
        ViewCellPositionData.CellRow row;
        ViewCellPositionData.CellColumn column;

        for (Object rowObject : rows) {
            row = (ViewCellPositionData.CellRow)rowObject;
            totalHeight += row.getRowRect().height;
            for (int i = 0; i < row.getColumnCount(); i++) {
                row.getCellColumn(i).setRowHeight(row.getRowRect().height);
            }
        }

        // Round rather than truncate so the rows are centered evenly.
        int dy = (int)Math.round((viewRect.height - totalHeight) / 2.0);
        Rectangle rect;
        for (Object rowObject : rows) {
            row = (ViewCellPositionData.CellRow)rowObject;
            rect = row.getRowRect();
            rect.y += dy;
            row.setRowRect(rect);

            for (int i = 0; i < row.getColumnCount(); i++) {
                column = row.getCellColumn(i);
                rect = column.getColumnRect();
                rect.y += dy;
                column.setColumnRect(rect);

                rect = column.getTextRect();
                rect.y += dy;
                column.setTextRect(rect);

                rect = column.getIconRect();
                rect.y += dy;
                column.setIconRect(rect);
            }
        }
    }

    /**
     * Wraps SwingUtilities.layoutCompoundLabel: null text becomes empty, the label's icon-text gap
     * is used, iconRect and textRect are filled, and the returned text is the possibly clipped
     * string that fits.
     */
    private String layoutCL(JLabel label, FontMetrics fontMetrics, String text,
            ImageIcon image, int verticalAlignment, int horizontalAlignment,
            int verticalTextPosition, int horizontalTextPosition, Rectangle viewRect,
            Rectangle iconRect, Rectangle textRect) {
        return SwingUtilities.layoutCompoundLabel(label, fontMetrics,
            StringUtils.nonNull(text), image, verticalAlignment, horizontalAlignment,
            verticalTextPosition, horizontalTextPosition, viewRect, iconRect,
            textRect, label.getIconTextGap());
    }

    /**
     * Columns of a row share the row's top, a row is as tall as its tallest column, and rows stack
     * downward; viewRect is input (x, y, width) and output (leftmost x, widest row, total height).
     */
    private ViewCellPositionData layoutCL(PosPrettyListCell cell, ViewCellData data,
            Rectangle viewRect) {
        Collection rows = new ArrayList();
        Collection columns;

        int rowCount = data.getRowCount();
        int colCount;
        ViewCellData.CellRow row;
        ViewCellData.CellColumn column;

        // Read before the loop because callers pass the shared paintViewRect, which the loop
        // overwrites for each column and each row.
        int cellWidth = viewRect.width;
        int rowX;
        int rowY;
        int maxRowWidth = 0;
        int minRowX = Short.MAX_VALUE;
        int minRowY;
        int totalRowHeight = 0;
        int rowWidth;

        int maxColX;
        int minColX;
        int maxColHeight;
        int colX;
        int colY;
        int maxColWidth;
        int colWidth;
        int colHeight;

        String text;
        boolean wrapping;
        int textHeight;
        int iconHeight;
        Font font;
        FontMetrics fontMetrics;

        minRowY = viewRect.y;
        rowX = viewRect.x;
        rowY = viewRect.y;

        for (int i = 0; i < rowCount; i++) {
            row = data.getCellRow(i);
            columns = new ArrayList();
            // An empty row gets no columns and zero height; its minColX stays at Short.MAX_VALUE,
            // so it does not lower minRowX, and its width is clamped to 0.
            colCount = row.isEmpty() ? 0 : row.getColumnCount();

            maxColX = rowWidth = 0;
            minColX = Short.MAX_VALUE;
            maxColHeight = 0;
            for (int j = 0; j < colCount; j++) {
                column = row.getCellColumn(j);
                text = StringUtils.nonNull(column.getText());
                wrapping = column.isTextWrapped();

                // Example: cellWidth 400 with start 0.25 and width 0.5 gives colX = rowX + 100 and
                // colWidth 200; the int casts truncate.
                colX = (int)(rowX + column.getRelativeStartPosition()
                    * cellWidth);
                colY = rowY;
                maxColWidth = colWidth = (int)(column.getRelativeWidth()
                    * cellWidth);

                font = (column.getFont() != null) ? column.getFont()
                    : cell.getFont();
                fontMetrics = cell.getFontMetrics(font);
                textHeight = 0;
                // Wrapped text is measured at the column width to get its height, and the text
                // rectangle is set here because the compound label layout below is skipped for
                // wrapped columns.
                if (wrapping) {
                    Graphics cellGraphics = cell.getGraphics();
                    Rectangle tempRect =
                        UIServices.getTextBounds(cellGraphics, text, font,
                            maxColWidth, false);
                    if (cellGraphics != null) {
                        cellGraphics.dispose();
                    }
                    textHeight = tempRect.height;

                    paintTextRect.x = colX;
                    paintTextRect.y = colY;
                    paintTextRect.width = tempRect.width;
                    paintTextRect.height = textHeight;
                } else {
                    textHeight = fontMetrics.getHeight();
                }

                // A column is as tall as its text or its icon, whichever is higher.
                iconHeight = column.getImageIcon() == null ? 0 : column
                    .getImageIcon().getIconHeight();
                colHeight = Math.max(textHeight, iconHeight);

                if (colX < minColX) {
                    minColX = colX;
                }
                if ((colX + colWidth) > maxColX) {
                    maxColX = colX + colWidth;
                }
                if (colHeight > maxColHeight) {
                    maxColHeight = colHeight;
                }

                // paintViewRect now describes only this column and is the view for the label
                // layout and for the CellColumn built below.
                paintViewRect.x = colX;
                paintViewRect.y = colY;
                paintViewRect.width = colWidth;
                paintViewRect.height = colHeight;

                // The icon rectangle is zeroed for every column so that no size carries over from
                // the previous column; the text rectangle is zeroed only when not wrapping,
                // because the wrapping branch has already filled it.
                paintIconRect.y = paintIconRect.x = paintIconRect.width
                    = (paintIconRect.height = 0);
                if (!wrapping) {
                    paintTextRect.y = paintTextRect.x = paintTextRect.width
                        = (paintTextRect.height = 0);
                    // Non-wrapped text is replaced by what the label layout returns, and the
                    // column then shows that as its display text.
                    text = layoutCL(cell, fontMetrics, column.getText(),
                        column.getImageIcon(), cell.getVerticalAlignment(),
                        column.getHorizontalAlignment(), cell.getVerticalTextPosition(),
                        cell.getHorizontalTextPosition(), paintViewRect, paintIconRect,
                        paintTextRect);
                }

                column.setDisplayText(text);
                columns.add(new ViewCellPositionData.CellColumn(column, paintViewRect, paintIconRect,
                    paintTextRect, j, colCount));
            }

            // The row spans from the leftmost column start to the rightmost column end; for
            // example, columns at 0-100 and 250-400 give x 0 and width 400.
            rowWidth = Math.max(maxColX - minColX, 0);
            paintViewRect.x = minColX;
            paintViewRect.y = rowY;
            paintViewRect.width = rowWidth;
            paintViewRect.height = maxColHeight;
            rows.add(new ViewCellPositionData.CellRow(row, columns, paintViewRect));

            if (minColX < minRowX) {
                minRowX = minColX;
            }
            if (rowWidth > maxRowWidth) {
                maxRowWidth = rowWidth;
            }
            // The next row starts below this row's tallest column.
            rowY += maxColHeight;
            totalRowHeight += maxColHeight;
        }

        viewRect.x = minRowX;
        viewRect.y = minRowY;
        viewRect.width = maxRowWidth;
        // The height is at least the minimum cell height, and centerVertically splits any spare
        // room above and below the rows.
        viewRect.height = Math.max(totalRowHeight, getMinimumHeight(cell));

        if (vAlign == SwingConstants.CENTER) {
            centerVertically(rows, viewRect);
        }

        return new ViewCellPositionData(rows);
    }
}
