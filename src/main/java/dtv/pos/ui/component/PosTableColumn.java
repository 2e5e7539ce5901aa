package dtv.pos.ui.component;

import dtv.i18n.FormatterFactory;
import dtv.i18n.FormatterType;
import dtv.i18n.IFormattable;
import dtv.i18n.IFormatter;
import dtv.pos.ui.text.TextFieldFormatters;
import dtv.pos.ui.text.TextFieldInputType;
import dtv.pos.ui.util.IHasEditability;

import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Table column that uses the PosTextField for the editor and a custom cell renderer.
 */

public class PosTableColumn extends TableColumn implements IHasEditability {

    private static final long serialVersionUID = 1L;

    private static final FormatterFactory FF = FormatterFactory.getInstance();

    /**
     * One renderer is shared among all columns whose formatters are equal. Keys are held weakly
     * and compared with equals and hashCode.
     */
    private static Map<IFormatter, TableCellRenderer> rendererMap_;

    private static Map<IFormatter, TableCellRenderer> getRendererMap() {
        if (rendererMap_ == null) {
            rendererMap_ = new WeakHashMap<IFormatter, TableCellRenderer>();
        }
        return rendererMap_;
    }

    private static TableCellEditor makeEditor(TextFieldInputType argEditFormatType) {
        // With no edit type, the editor is null, and JTable then falls back to its default editor
        // for the column class.
        if (argEditFormatType == null) {
            return null;
        }
        // Each column gets its own text field; editors are never shared.
        PosTextField field = new PosTextField();
        field.setFormatters(new TextFieldFormatters(argEditFormatType));
        return new PosCellEditor(field);
    }

    /**
     * An explicit formatter takes priority over the format type. If both are null, the renderer is
     * null and JTable uses its default renderer.
     */
    private static TableCellRenderer makeRenderer(IFormatter argViewFormatter, FormatterType argViewFormatType) {
        final IFormatter viewFormatter;
        if (argViewFormatter != null) {
            viewFormatter = argViewFormatter;
        } else if (argViewFormatType == null) {
            return null;
        } else {
            viewFormatter = FF.getFormatter(argViewFormatType);
        }
        TableCellRenderer renderer = getRendererMap().get(viewFormatter);
        if (renderer == null) {
            renderer = new PosTableCellFactory(viewFormatter);
            getRendererMap().put(viewFormatter, renderer);
        }
        return renderer;
    }

    private final IFormattable header_;
    /**
     * Editability is kept separately from the editor, so a column can have an editor and still
     * report itself as not editable.
     */
    private final boolean isEditable_;

    /**
     * Instantiates a new pos table column.
     * @param argModelIndex the model index
     * @param argWidth the width
     * @param argHeader the header
     * @param argIsEditable is editable
     * @param argViewFormatter the view formatter
     * @param argViewFormatType the view format type
     * @param argEditFormatType the edit format type
     */
    public PosTableColumn(int argModelIndex, int argWidth, IFormattable argHeader, boolean argIsEditable, IFormatter argViewFormatter, FormatterType argViewFormatType, TextFieldInputType argEditFormatType) {
        super(argModelIndex, argWidth);
        // The renderer and editor are installed before header_ and isEditable_ are assigned.
        // Neither helper reads those fields.
        setCellRenderer(makeRenderer(argViewFormatter, argViewFormatType));
        setCellEditor(makeEditor(argEditFormatType));
        header_ = argHeader;
        isEditable_ = argIsEditable;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableColumn#getHeaderValue()
     */
    @Override
    public Object getHeaderValue() {
        // This returns the IFormattable itself rather than a string, so the header renderer has to
        // format it.
        return header_;
    }

    /* (non-Javadoc)
     * @see dtv.pos.ui.util.IHasEditability#isEditable()
     */
    @Override
    public boolean isEditable() {
        return isEditable_;
    }

}
