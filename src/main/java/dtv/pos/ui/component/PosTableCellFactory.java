package dtv.pos.ui.component;

import dtv.i18n.IFormatter;
import dtv.i18n.OutputContextType;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * <p>
 * Sets a JLabel (configured as a POS pretty list cell) to display text based on the types of the objects in each cell of
 * the table.
 * </p>
 */
public class PosTableCellFactory implements TableCellRenderer {

    /**
     * One label is shared by every cell this renderer draws. It is reconfigured on each call, so
     * the returned component reflects only the latest cell.
     */
    private final JLabel cell_;

    private final IFormatter formatter_;

    /**
     * Instantiates a new POS table cell renderer.
     * @param argFormatter the custom formatter, can be null for default
     */
    public PosTableCellFactory(IFormatter argFormatter) {
        // A null formatter falls back to the default, so format is never called on null.
        formatter_
            = (argFormatter != null) ? argFormatter : IFormatter.DEFAULT_FORMATTER;
        cell_ = PosComponentFactory.getInstance().createPrettyTableCell();
    }

    /**
     * Gets the table cell renderer component.
     * @param table the table
     * @param value the value
     * @param isSelected the is selected
     * @param hasFocus the has focus
     * @param row the row
     * @param column the column
     * @return the table cell renderer component
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
        int row, int column) {

        // Only the text is set. Selection, focus, row and column are ignored, so cells differ only
        // in their text.
        cell_.setText(formatter_.format(value, OutputContextType.VIEW));
        return cell_;
    }
}
