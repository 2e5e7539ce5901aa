package dtv.pos.ui.plaf.component;

import dtv.pos.ui.action.IPosAction;
import dtv.pos.ui.component.PosIconListRow;
import dtv.pos.ui.component.PosPrettyListCell;
import dtv.ui.IRenderer;
import dtv.ui.RendererData;
import dtv.ui.layout.ViewCellData;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * UI for rendering {@link dtv.pos.ui.component.PosIconListRow}s.
 */
public class PosIconListRowUI extends PosPrettyListCellUI {
    /**
     * Holds one UI per row component, so repeated createUI calls for the same row return the same
     * instance and its renderer data. Rows are held weakly, so a discarded row and its UI are freed.
     */
    private static Map<JComponent, PosIconListRowUI> instances_ = new WeakHashMap<JComponent,PosIconListRowUI>();
    /**
     * Width of the icon strip at the left of the row. It is read once, when the class loads.
     */
    private static final int ACTION_ICON_WIDTH = UIRM.getInt("_iconListActionIconWidth");
    private static Color background_ = UIRM.getRGBColor("_colorListBackground", Color.WHITE);

    /**
     * Creates the UI for the component passed in.  Note that we always have to return an instance,
     * otherwise the UI won't get installed. 
     * 
     * @param c
     *            the component.
     * @return an instance of this look and feel for the component.
     * @see dtv.pos.ui.plaf.component.PosPrettyPanelUI#createUI(javax.swing.JComponent)
     */
    public static ComponentUI createUI(final JComponent c) {
    	// The constructor rejects any component that is not a PosIconListRow before anything is
    	// stored in the map.
    	if (instances_.get(c) == null) {
    		instances_.put(c, new PosIconListRowUI(c));
    	}
        return instances_.get(c);
    }

    /**
     * This data is reused on every paint of this row; CUSTOM_PAINT is put into it each time before
     * the renderer runs.
     */
    private RendererData data_ = new RendererData();

    /**
     * Constructor, called on install.
     * 
     * @param c Component for which the UI should be created
     */
    public PosIconListRowUI(final JComponent c) {
    	super();
    	if (!(c instanceof PosIconListRow)) {
    		throw new IllegalArgumentException("Component should be an instance of " + PosIconListRow.class.getName());
    	}
    }


    /*
     * @see dtv.pos.ui.plaf.component.PosPrettyListCellUI#getMinimumHeight(java.awt.Component)
     */
    @Override
    protected int getMinimumHeight( Component c ) {
        return UIRM.getInt("_minimumIconListCellHeight");
    }

    /**
     * Paints the icon area of the {@link PosIconListRow} if an icon is defined in the underlying
     * {@link IPosAction}.
     * 
     * @param g
     *            Graphics object for drawing.
     * @param cell
     *            PosIconListRow to be painted
     */
    protected void paintIconCell( Graphics g, PosIconListRow cell ) {
        // Only IPosAction actions carry the renderers used here; with no action, or another action
        // type, nothing is painted.
        if (cell.getAction() != null &&
            (cell.getAction() instanceof IPosAction)) {
            IPosAction action = (IPosAction) cell.getAction();
            IRenderer r = action.getPropertySet().getRenderer("foreground");
            // Later checks win. Disabled overrides pressed, and pressed overrides hover.
            if (cell.isHovering()) {
                r = action.getPropertySet().getRenderer("foregroundRollover");
            }
            if (cell.isPressing()) {
                r = action.getPropertySet().getRenderer("foregroundPressed");
            }
            if (!cell.isEnabled()) {
                r = action.getPropertySet().getRenderer("foregroundDisabled");
            }

            data_.put("CUSTOM_PAINT", Boolean.valueOf(true));
            g.setColor(background_);
            if (!r.equals(IRenderer.NULL_RENDERER)) {
                g.fillRect(0,
                        0,
                        ACTION_ICON_WIDTH + 1, cell.getHeight());
            } else {
                g.drawLine(0,
                        0,
                        0, cell.getHeight() - 1);
            }
            g.drawLine(cell.getWidth() - 1, 1,
                    cell.getWidth() - 1, cell.getHeight() - 1);
            g.drawLine(0, 0, cell.getWidth(), 0);
            g.drawLine(0, cell.getHeight() - 1, cell.getWidth(),
                    cell.getHeight() - 1);
            paintRowSeparator(cell, g);
            // The icon area normally starts below the separator: for a row height of 40 it gets y
            // 2 and height 37. The first visible row has no separator, so it gets y 1 and height
            // 39.
            int y = 2;
            int height = cell.getHeight() - 3;
            if (cell.isFirstVisible()) {
                y = 1;
                height = cell.getHeight() - 2;
            }
            r.paint(g, cell, data_, 1, y, ACTION_ICON_WIDTH,
            		height, null);
            // The selection border is drawn after the icon. With an icon it starts right of the
            // strip: for an icon width of 30 and a row width of 200 it gets x 32 and width 166.
            if (cell.isSelected()) {
                g.setColor(cell.getBorderColor());
                if (!r.equals(IRenderer.NULL_RENDERER)) {
                    g.drawRect(ACTION_ICON_WIDTH + 2, y,
                            cell.getWidth() - ACTION_ICON_WIDTH - 4,
                            height - 1);
                } else {
                    g.drawRect(1, y,
                            cell.getWidth() - 3,
                            height - 1);
                }
            }
        }
    }


    /*
     * @see dtv.pos.ui.plaf.component.PosPrettyListCellUI#paintListCellData(java.awt.Graphics,
     * dtv.pos.ui.component.PosPrettyListCell, dtv.ui.layout.ViewCellData)
     */
    @Override
    protected void paintListCellData(final Graphics g,
                                     final PosPrettyListCell cell, final ViewCellData data) {
    	PosIconListRow c = (PosIconListRow)cell;
        // The hover gradient appears only on an enabled, unselected row that is hovered but not
        // pressed.
        if (c.isEnabled() && !c.isSelected()) {
            if (c.isHovering() && !c.isPressing()) {
                int x1 = 1, y1 = 2;
                int x2 = c.getWidth() - 2, y2 = c.getHeight() - 3;
                // The gradient runs vertically from y1 to y2.
                GradientPaint paint =  new GradientPaint(x1, y1, c.getHoverColor1(), 1, y2, c.getHoverColor2());
                ((Graphics2D) g).setPaint(paint);
                g.fillRect(x1, y1, x2, y2);
            }

        }
        // Paint the icon cell after the cell data so that it draws on top
        super.paintListCellData(g, cell, data);
        paintIconCell(g, c);
    }


    /*
     * @see dtv.pos.ui.plaf.component.PosPrettyListCellUI#paintRowSeparator(dtv.pos.ui.component.PosPrettyListCell,
     * java.awt.Graphics)
     */
    @Override
    protected void paintRowSeparator( PosPrettyListCell argCell, Graphics g ) {
        // The first visible row gets neither the line at y 1 nor the parent's separator.
        if (!(((PosIconListRow) argCell).isFirstVisible())) {
            g.drawLine(0, 1, argCell.getWidth(), 1);
            super.paintRowSeparator(argCell, g);
        }
    }
}
