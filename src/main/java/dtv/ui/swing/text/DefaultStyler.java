package dtv.ui.swing.text;

import dtv.util.CompositeObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

import org.apache.log4j.Logger;

/**
 * <p>DefaultStyler class.</p>
 *
 */
public class DefaultStyler implements IStyler {

    /** Constant <code>_logger</code> */
    private static final Logger _logger = Logger.getLogger(DefaultStyler.class);
    /** Pairs of text and the name of the style to apply to it. */
    protected final List<CompositeObject.TwoPiece<String, String>> _styleData = new ArrayList<>();

    /**
     * <p>Constructor for DefaultStyler.</p>
     *
     * @param argStyleData a {@link java.util.List} object.
     */
    public DefaultStyler(List<CompositeObject.TwoPiece<String, String>> argStyleData) {
        // Entries are copied into this styler's own list, so later changes to the caller's list do
        // not affect it.
        _styleData.addAll(argStyleData);
    }

    /**
     * <p>Constructor for DefaultStyler.</p>
     *
     * @param argStyleData a {@link dtv.util.CompositeObject.TwoPiece} object.
     */
    @SafeVarargs
    public DefaultStyler(CompositeObject.TwoPiece<String, String>... argStyleData) {
        // With no arguments the list is empty, and apply then just clears the pane.
        this(Arrays.asList(argStyleData));
    }

    /** {@inheritDoc} */
    @Override
    public void apply(JTextPane argTextPane) {
        StyledDocument doc = argTextPane.getStyledDocument();
        try {
            // The whole document is cleared first, so apply replaces the content. Calling it again
            // gives the same text rather than appending.
            doc.remove(0, doc.getLength());
            for (CompositeObject.TwoPiece<String, String> styleItem : _styleData) {
                // Pieces are appended at the end in list order, each with the style looked up by
                // its name.
                doc.insertString(doc.getLength(), styleItem.a(), doc.getStyle(styleItem.b()));
            }
        } catch (BadLocationException ex) {
            // After a bad location the remaining pieces are skipped, which can leave the document
            // partly filled.
            _logger.error("CAUGHT EXCEPTION:", ex);
        }
    }
}
