/*
 * Supplies one shared look-and-feel delegate for list header cells, built on the pretty list cell
 * delegate. It swaps in header property keys, fixed disabled colors and a minimum height, and
 * reports a zero size when a header has no cell data. Column painting goes through
 * getColumnRenderer, which uses a column's own renderer when set and otherwise the nested default
 * renderer. That renderer finds the enclosing list and reads its currentColumnActionIndex client
 * property. The matching column gets the action icon next to its text; other columns get plain,
 * wrapped or HTML text.
 */
package dtv.pos.ui.plaf.component;

import dtv.pos.ui.component.PosPrettyListCell;
import dtv.pos.ui.component.PosPrettyListHeader;
import dtv.ui.IRenderer;
import dtv.ui.IViewColumnRenderer;
import dtv.ui.RendererData;
import dtv.ui.UIResourceManager;
import dtv.ui.layout.ViewCellData;
import dtv.ui.layout.ViewCellPositionData;
import dtv.ui.renderer.CuttingTextRenderer;
import dtv.ui.renderer.WrappingTextRendererWithoutCaching;
import dtv.ui.swing.DtvList;
import dtv.ui.swing.DtvScrollList;
import dtv.ui.touch.ITouchReadyCell;
import dtv.util.StringUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

public class PosPrettyListHeaderUI extends PosPrettyListCellUI {
    /**
     * Static renderers and renderer data are shared by every paintText call and refilled before
     * each paint, so calls must not overlap.
     */
    private static final IRenderer wrappingTextRenderer_ = new WrappingTextRendererWithoutCaching(Color.BLACK);
    private static final IRenderer textRenderer_ = new CuttingTextRenderer();
    private static final RendererData rendererData_ = new RendererData();
    /**
     * Created on the first createUI call and then returned for every header component.
     */
    private static PosPrettyListHeaderUI INSTANCE;
    
    /**
     * Returned for headers without cell data. The same object goes to every caller, so it must not
     * be modified.
     */
    private Dimension zero = new Dimension(0, 0);

    // Header-specific default renderer, able to paint the column action icon.
    private static final IViewColumnRenderer DEFAULT_COLUMN_HEADER_RENDERER = new DefaultColumnHeaderRenderer();

    public static ComponentUI createUI(final JComponent c) {
        if (INSTANCE == null) {
            INSTANCE = new PosPrettyListHeaderUI();
        }
        return INSTANCE;
    }

    @Override
    public Dimension getPreferredSize(final JComponent c) {
        PosPrettyListHeader cell = (PosPrettyListHeader) c;
        ViewCellData data = cell.getCellData();

        // With no cell data there is nothing to lay out, so the header collapses to 0x0 instead of
        // asking the parent delegate.
        if (data == null) {
            return zero;
        } else {
            return super.getPreferredSize(c);
        }
    }

    @Override
    public void installUI(final JComponent c) {
        // Fails fast with an Error, because getPreferredSize casts the component to
        // PosPrettyListHeader without checking.
        if (!(c instanceof PosPrettyListHeader)) {
            throw new Error(PosPrettyListHeaderUI.class + " requires a component of type [" + PosPrettyListHeader.class + "]!");
        }

        super.installUI(c);
    }

    @Override
    protected IViewColumnRenderer getColumnRenderer(final ViewCellPositionData.CellColumn column) {
        // Falls back to the header default renderer, which can paint the sort icon.
        IViewColumnRenderer renderer = column.getData().getRenderer();

        return renderer != null ? renderer : DEFAULT_COLUMN_HEADER_RENDERER;
    }

    @Override
    protected final Color getDisabledBackgroundColor() {
        // Disabled headers use the fixed header colors from the resource manager rather than a UI
        // default key. The method is final, so subclasses cannot change it.
        return UIRM.getRGBColor("_colorListHeaderBackground");
    }

    @Override
    protected final Color getDisabledHighlightColor() {
        return UIRM.getRGBColor("_colorListHeaderBackground2");
    }

    @Override
    protected int getMinimumHeight(final Component c) {
        // Falls back to 25 when the resource manager has no value for the key.
        return UIRM.getInt("_minimumListHeaderHeight", 25);
    }

    @Override
    protected void installPropertyKeys() {
        // Runs after the parent's keys, so any of these names the parent set are replaced by the
        // header keys.
        super.installPropertyKeys();

        getProperties().setPropertyKey("shape", PosPrettyListHeaderConstants.SHAPE);
        getProperties().setPropertyKey("paint", PosPrettyListHeaderConstants.PAINT);
        getProperties().setPropertyKey("background", PosPrettyListHeaderConstants.BACKGROUND_COLOR);
        getProperties().setPropertyKey("disabledBackground", PosPrettyListHeaderConstants.DISABLED_BACKGROUND_COLOR);
        // The generic foreground and disabledForeground names map to the header's "text" keys.
        getProperties().setPropertyKey("foreground", PosPrettyListHeaderConstants.TEXT_COLOR);
        getProperties().setPropertyKey("disabledForeground", PosPrettyListHeaderConstants.DISABLED_TEXT_COLOR);
        getProperties().setPropertyKey("font", PosPrettyListHeaderConstants.FONT);
    }

    @Override
    protected void postProcessPositionData(final ViewCellPositionData positionData, final PosPrettyListCell cell) {
        // Position data is handed only to touch-ready cells; for other cells this hook does
        // nothing.
        if (cell instanceof ITouchReadyCell) {
            ((ITouchReadyCell) cell).setPositionData(positionData);
        }
    }

    /**
     * Default renderer for list header columns. Besides the text and icon of a column it paints the
     * column action icon, which appears only for the sort column.
     *
     * <p>The algorithm:
     * (1) Check whether the cell currently being rendered is the sort column and whether its
     * column action has an icon.
     * (2) If not, paint text and icon as usual.
     * (3) Otherwise, compute the margins from the text area, reserve room for the action icon and
     * paint the icon together with the text.
     */
    public static class DefaultColumnHeaderRenderer implements IViewColumnRenderer {
        /**
         * Reused for every paint of the action column. One renderer instance, and so this data, is
         * shared by all headers through the static default renderer.
         */
        private RendererData data_ = new RendererData();
        /**
         * Its color is taken from the resource manager's text color when the renderer is created.
         */
        private IRenderer renderer_ = new CuttingTextRenderer(UIRM.getRGBColor("_colorText"));
        /**
         * Scratch margins reused by both the action-column path and the wrapped-text path of
         * paintText.
         */
        private Insets margins_ = new Insets(0, 0, 0, 0);

        @Override
        public void paint(final Graphics g, final Component cell, final ViewCellPositionData.CellColumn column) {
            ViewCellData.CellColumn columnData = column.getData();

            // Saved so the column's font and color changes are undone at the end and do not leak
            // into later painting.
            Color saveColor = g.getColor();
            Font saveFont = g.getFont();

            if (columnData.getFont() != null) {
                g.setFont(columnData.getFont());
            }

            if (columnData.getTextColor() != null) {
                g.setColor(columnData.getTextColor());
            }

            DtvList<?> list = getList(cell);
            // The value -1 marks no column, so without a list or the client property, no column
            // takes the icon path.
            int sortedColumnIndex = -1;

            if (list != null) {
                // The list stores the active column index as an Integer client property; any other
                // type stored there would throw ClassCastException.
                Integer c = (Integer) list.getClientProperty("currentColumnActionIndex");

                if (c != null) {
                    sortedColumnIndex = c;
                }
            }

            // Both the touch config and its action's small icon must exist; the action itself is
            // not null-checked.
            boolean hasColumnActionIcon = columnData.getTouchConfig() != null
                    && columnData.getTouchConfig().getAction().getSmallIcon() != null;

            if (column.getIndex() == sortedColumnIndex && hasColumnActionIcon) {
                Icon sortIcon = columnData.getTouchConfig().getAction().getSmallIcon();
                // The icon is cast to ImageIcon so its Image can go into the renderer data; any
                // other Icon type fails the cast.
                data_.setImage(((ImageIcon) sortIcon).getImage());
                data_.setText(columnData.getDisplayText());
                data_.setFont(g.getFont());
                data_.setHorizontalAlignment(columnData.getHorizontalAlignment());
                data_.setHorizontalTextPosition(columnData.getHorizontalAlignment());
                data_.setVerticalAlignment(SwingConstants.TOP);
                data_.setVerticalTextPosition(SwingConstants.TOP);

                // Margins are the gaps between the cell edges and the text rectangle. For example,
                // a 200x30 cell with text rect (10,5,120,20) gives left 10, top 5, bottom
                // 30-5-20=5 and right 200-10-120=70.
                margins_.left = column.getTextRect().x;
                margins_.top = column.getTextRect().y;
                margins_.bottom = cell.getHeight() - margins_.top - column.getTextRect().height;
                margins_.right = cell.getWidth() - column.getTextRect().x - column.getTextRect().width;

                if (data_.getImage() != null) {
                    // getWidth(null) returns -1 while the width is not yet known, which would
                    // shift the margins by 6 instead of by the width plus 7.
                    int imgWidth = data_.getImage().getWidth(null);

                    // For LEFT alignment the two changes to left cancel out: left keeps its
                    // text-rect value and right shrinks by icon width plus 7. For any other
                    // alignment, left alone drops by that amount. With a 16px icon and the margins
                    // above, LEFT gives left 10 and right 47; CENTER gives left -13 and right 70.
                    switch (columnData.getHorizontalAlignment()) {
                        case SwingConstants.LEFT:
                            margins_.right -= imgWidth + 7;
                            margins_.left += imgWidth + 7;
                            break;
                        default:
                            break;
                    }
                    margins_.left -= imgWidth + 7;
                }
                data_.setMargin(margins_);
                // Paints across the whole cell; only the margins place the image and text inside
                // it.
                renderer_.paint(g, cell, data_, 0, 0, cell.getWidth(), cell.getHeight(), null);
            } else {
                paintText(g, (PosPrettyListCell) cell, columnData.getDisplayText(), g.getFont(),
                        column, columnData.getHorizontalAlignment(), columnData.isTextWrapped());
            }
            // The column's own image icon is painted on both paths, at the top-left of its icon
            // rectangle.
            paintIcon(g, (PosPrettyListCell) cell, columnData.getImageIcon(), column.getIconRect());

            // Draws a full-height vertical separator at the left edge of every column except the
            // first.
            if (!column.isFirst()) {
                g.setColor(UIResourceManager.getInstance().getRGBColor("_colorListHeaderBorder"));
                g.drawLine(column.getColumnRect().x, 0, column.getColumnRect().x, cell.getHeight());
            }
            g.setColor(saveColor);
            g.setFont(saveFont);
        }

        /**
         * Returns the list behind a DtvScrollList ancestor, or a DtvList ancestor itself. Returns
         * null when neither exists, because the loop ends with parent null and casting null
         * succeeds.
         */
        private DtvList<?> getList(final Component component) {
            Container parent = component.getParent();
            // walk up the parent hierarchy until the list is found
            while (parent != null && !(parent instanceof DtvList) && !(parent instanceof DtvScrollList)) {
                parent = parent.getParent();
            }
            // is parent a scroll list ?
            if (parent instanceof DtvScrollList) {
                parent = ((DtvScrollList) parent).getListComponent();
            }
            return (DtvList<?>) parent;
        }

        private void paintIcon(final Graphics g, final JComponent c, final ImageIcon image, final Rectangle iconBounds) {
            // Nothing is drawn for a null icon.
            if (image != null) {
                image.paintIcon(c, g, iconBounds.x, iconBounds.y);
            }
        }

        /**
         * Draws nothing when StringUtils.isEmpty is true for the text. Wrapped text fills the
         * column's text rectangle through margins. Unwrapped text prefers an HTML view stored on
         * the component; otherwise the cutting renderer draws it inside the column rectangle.
         */
        private void paintText(final Graphics g, final JComponent c, final String text, final Font font, final ViewCellPositionData.CellColumn argColumn, final int horizontalAlignment, final boolean wrapText) {
            if (!StringUtils.isEmpty(text)) {
                if (wrapText) {
                    margins_.left = argColumn.getTextRect().x;
                    // Uses the same edge formula as the action-column path, so the wrapped text
                    // fills exactly the text rectangle.
                    margins_.right = c.getWidth() - margins_.left - argColumn.getTextRect().width;
                    margins_.top = argColumn.getTextRect().y;
                    margins_.bottom = c.getHeight() - margins_.top - argColumn.getTextRect().height;

                    rendererData_.setHorizontalAlignment(horizontalAlignment);
                    rendererData_.setHorizontalTextPosition(horizontalAlignment);
                    rendererData_.setVerticalAlignment(SwingConstants.TOP);
                    rendererData_.setVerticalTextPosition(SwingConstants.TOP);
                    rendererData_.setFont(font);
                    rendererData_.setText(text);
                    rendererData_.setMargin(margins_);
                    // The renderer gets the cell's foreground as its color, independent of the
                    // column text color applied to g in paint().
                    rendererData_.setColor(c.getForeground());

                    wrappingTextRenderer_.paint(g, c, rendererData_, 0, 0, c.getWidth(), c.getHeight(), null);
                } else {
                    // An HTML view registered on the component through BasicHTML takes over and
                    // paints into the text rectangle, ignoring the alignment arguments.
                    View v = (View) c.getClientProperty(BasicHTML.propertyKey);
                    if (v != null) {
                        v.paint(g, argColumn.getTextRect());
                    } else {
                        rendererData_.setHorizontalAlignment(horizontalAlignment);
                        rendererData_.setHorizontalTextPosition(horizontalAlignment);
                        rendererData_.setVerticalAlignment(SwingConstants.TOP);
                        rendererData_.setVerticalTextPosition(SwingConstants.TOP);
                        rendererData_.setFont(font);
                        rendererData_.setText(text);

                        // A fresh Insets with 5px side padding on each call, leaving the shared
                        // margins_ untouched.
                        Insets margins = new Insets(0, 5, 0, 5);
                        rendererData_.setMargin(margins);
                        rendererData_.setColor(c.getForeground());

                        // Unlike the wrapped path, the bounds are the column rectangle, offset by
                        // its x and y, rather than the whole cell.
                        Rectangle textBounds = argColumn.getColumnRect();
                        textRenderer_.paint(g, c, rendererData_, textBounds.x, textBounds.y, textBounds.width, textBounds.height, null);
                    }
                }
            }
        }
    }
}
