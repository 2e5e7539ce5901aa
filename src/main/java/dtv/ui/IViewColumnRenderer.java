package dtv.ui;

import dtv.ui.layout.ViewCellPositionData;

import java.awt.Component;
import java.awt.Graphics;

/**
 * Paints one laid-out column of a view cell.
 */
public interface IViewColumnRenderer {

    /**
     * Paints the column into the cell.
     * 
     * @param g the graphics to paint with
     * @param cell the cell component being painted
     * @param column the column with its computed bounds
     */
    public void paint(Graphics g, Component cell, ViewCellPositionData.CellColumn column);
}
