package dtv.ui.swing.text;

import javax.swing.JTextPane;

/**
 * <p>IStyler interface.</p>
 *
 */
public interface IStyler {

    /** Constant <code>DEFAULT="default"</code> */
    String DEFAULT = "default";
    /** Constant <code>BOLD="bold"</code> */
    String BOLD = "bold";
    /** Constant <code>ITALIC="italic"</code> */
    String ITALIC = "italic";
    /** Constant <code>SMALL="small"</code> */
    String SMALL = "small";
    /** Constant <code>LARGE="large"</code> */
    String LARGE = "large";

    /**
     * <p>apply.</p>
     *
     * @param argTextPane a {@link javax.swing.JTextPane} object.
     */
    void apply(JTextPane argTextPane);
}
