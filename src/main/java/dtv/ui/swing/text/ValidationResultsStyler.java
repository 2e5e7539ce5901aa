/*
 * Builds a styler whose text is a prefixed header followed by one prefixed detail line per
 * validation result, with both prefixes read from the resource manager. The constructor fills the
 * inherited style list with two entries, styled 'header' and 'detail', which apply inserts in that
 * order.
 */
package dtv.ui.swing.text;

import dtv.i18n.OutputContextType;
import dtv.pos.iframework.validation.IValidationResult;
import dtv.ui.UIResourceManager;
import dtv.util.CompositeObject;
import dtv.util.StringUtils;

/**
 * <p>ValidationResultsStyler class.</p>
 *
 */
public class ValidationResultsStyler extends DefaultStyler {

    /** Constant <code>_headerPrefix</code> */
    private static final String _headerPrefix =
        UIResourceManager.getInstance().getString("_formatHeader");
    /** Constant <code>_detailPrefix</code> */
    private static final String _detailPrefix =
        UIResourceManager.getInstance().getString("_formatDetail");

    /** Constant <code>_validationResults</code> */
    private final IValidationResult[] _validationResults;

    /**
     * <p>Constructor for ValidationResultsStyler.</p>
     *
     * @param argProblemHeader a {@link java.lang.String} object.
     * @param argValidationResults an array of {@link dtv.pos.iframework.validation.IValidationResult} objects.
     */
    public ValidationResultsStyler(
            String argProblemHeader, IValidationResult[] argValidationResults) {
        // Resolves to the varargs constructor with no pairs, so the style list starts empty.
        super();

        _validationResults = argValidationResults;
        String problemDetails = "";
        // Each message is rendered for the VIEW output context; an empty array leaves the detail
        // text empty.
        for (IValidationResult result : _validationResults) {
            String problemDetail =
                (_detailPrefix
                        + result.getMessage().toString(OutputContextType.VIEW));
            problemDetails = StringUtils.appendLine(problemDetails, problemDetail);
        }

        // These style names must exist in the target pane's document, since apply looks them up by
        // name.
        CompositeObject.TwoPiece<String, String> headerStyle =
            CompositeObject.make(_headerPrefix + argProblemHeader, "header");
        CompositeObject.TwoPiece<String, String> detailStyle = CompositeObject.make(problemDetails, "detail");

        _styleData.add(headerStyle);
        _styleData.add(detailStyle);
    }

    /**
     * <p>Getter for the field <code>validationResults</code>.</p>
     *
     * @return an array of {@link dtv.pos.iframework.validation.IValidationResult} objects.
     */
    public IValidationResult[] getValidationResults() {
        // Returns the array passed to the constructor, not a copy.
        return _validationResults;
    }
}
