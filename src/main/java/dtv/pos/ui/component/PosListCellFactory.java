/*
 * Renderer that stamps list rows and table cells with one shared PosPrettyListCell. Each call
 * resets the cell's focus, orientation, font, colours, border and content from the list or table
 * and the value, then returns that same instance. Content is chosen by the value's type, in the
 * order Icon, ViewCellData, IPosAction, MutableString, then anything else. The list path also sets
 * multi-select flags and greys disabled actions, and the table path does neither. UIResource marks
 * an instance installed by a look-and-feel.
 */
package dtv.pos.ui.component;

import dtv.pos.ui.action.IPosAction;
import dtv.ui.layout.ViewCellData;
import dtv.util.MutableString;
import dtv.util.StringUtils;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * 
 * 
 * Implementation of the ListCellRenderer interface for PosListCells.
 */
public class PosListCellFactory implements ListCellRenderer, TableCellRenderer, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Every call returns this one object, so any cell state a call does not set carries over from
     * the previous row.
     */
    private final PosPrettyListCell cell_ = PosComponentFactory.getInstance().createPrettyListCell();

    @Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {

        cell_.setFocused(cellHasFocus);
        // Any mode other than SINGLE_SELECTION counts, so SINGLE_INTERVAL_SELECTION lists are
        // multi-select here.
        cell_.setMultiSelectList(list.getSelectionMode() != ListSelectionModel.SINGLE_SELECTION);

        cell_.setSelectedFromMultiSelectList(isSelected && cell_.isMultiSelectList());

        cell_.setComponentOrientation(list.getComponentOrientation());
        cell_.setEnabled(list.isEnabled());
        cell_.setFont(list.getFont());
        // The background is painted only for a selected row of an enabled list.
        cell_.setBackgroundPainted(isSelected && list.isEnabled());

        // A disabled list, or a value that is a disabled IPosAction, gets light grey text. The
        // background still follows selection, so a selected disabled action shows the selection
        // background with light grey text.
        if (cell_.isEnabled() && (!(value instanceof IPosAction) || ((IPosAction) value).isEnabled())) {
            if (isSelected) {
                cell_.setBackground(list.getSelectionBackground());
                cell_.setForeground(list.getSelectionForeground());
            } else {
                cell_.setBackground(list.getBackground());
                cell_.setForeground(list.getForeground());
            }
        } else {
        	cell_.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        	cell_.setForeground(Color.lightGray);
        }

        // The focus highlight border is used only for a focused cell in an enabled list; every
        // other cell gets the no-focus border.
        cell_.setBorder(
            (cellHasFocus && cell_.isEnabled()) ? UIManager.getBorder("PosPrettyList.focusCellHighlightBorder")
                : UIManager.getBorder("PosPrettyList.noFocusCellBorder"));

        // Icon is tested first, so a value that is also an IPosAction or MutableString shows as an
        // icon with empty text. The shared cell drops the previous row's data first.
        cell_.setCellData(null);
        if (value instanceof Icon) {
            cell_.setIcon((Icon) value);
            cell_.setText("");
        } else if (value instanceof ViewCellData) {
            cell_.setCellData((ViewCellData) value);
        } else if (value instanceof IPosAction) {
            cell_.setAction((IPosAction) value);
            // The action's name in its VIEW form, with no icon.
            cell_.setIcon(null);
            cell_.setText(cell_.getSearchText());
        } else if (value instanceof MutableString) {
            cell_.setIcon(null);
            cell_.setText((MutableString) value);
        } else {
            cell_.setIcon(null);
            // A null value shows as empty text.
            cell_.setText(value == null ? "" : value.toString());
        }

        return cell_;
    }

    /**
     * {@inheritDoc}
     * 
     * Note : this code is similar to getListCellRendererComponent, but uses Table objects instead and has no
     * multi-select or disabled-action handling.
     */
    @Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        cell_.setFocused(hasFocus);
        cell_.setComponentOrientation(table.getComponentOrientation());
        cell_.setEnabled(table.isEnabled());
        cell_.setFont(table.getFont());
        // As in the list path, background painting needs both selection and an enabled table.
        cell_.setBackgroundPainted(isSelected && table.isEnabled());

        if (isSelected) {
            cell_.setBackground(table.getSelectionBackground());
            cell_.setForeground(table.getSelectionForeground());
        } else {
            cell_.setBackground(table.getBackground());
            cell_.setForeground(table.getForeground());
        }

        cell_.setBorder((hasFocus && cell_.isEnabled()) ? UIManager
            .getBorder("PosPrettyList.focusCellHighlightBorder") : UIManager
            .getBorder("PosPrettyList.noFocusCellBorder"));

        cell_.setCellData(null);
        if (value instanceof Icon) {
            cell_.setIcon((Icon) value);
            cell_.setText("");
        } else if (value instanceof ViewCellData) {
            cell_.setCellData((ViewCellData) value);
        } else if (value instanceof IPosAction) {
            cell_.setAction((IPosAction) value);
            cell_.setIcon(null);
            cell_.setText(cell_.getSearchText());
        } else if (value instanceof MutableString) {
            cell_.setIcon(null);
            cell_.setText((MutableString) value);
        } else {
            cell_.setIcon(null);
            // The table path hands any other value, null included, to StringUtils.nonNull instead
            // of calling toString directly.
            cell_.setText(StringUtils.nonNull(value));
        }

        return cell_;
    }

    /**
     * Implements the javax.swing.plaf.UIResource marker, which lets Swing tell a renderer
     * installed by a UI delegate from one set by application code.
     */
    public static class UIResource extends PosListCellFactory implements javax.swing.plaf.UIResource {
        private static final long serialVersionUID = 1L;

    }

}
