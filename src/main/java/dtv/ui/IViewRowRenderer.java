package dtv.ui;

import dtv.ui.layout.ViewCellPositionData;

import java.awt.Component;
import java.awt.Graphics;

/**
 * Paints the row-wide decorations of one laid-out row of a view cell.
 */
public interface IViewRowRenderer {

    /**
     * Paints the row into the cell.
     * 
     * @param g the graphics to paint with
     * @param cell the cell component being painted
     * @param row the row with its computed bounds
     */
    public void paint(Graphics g, Component cell, ViewCellPositionData.CellRow row);
}
