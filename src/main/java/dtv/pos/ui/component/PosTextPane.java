package dtv.pos.ui.component;

import dtv.pos.ui.UIShape;
import dtv.pos.ui.plaf.component.PosComponentUIType;
import dtv.util.MutableString;

import javax.swing.JTextPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Represents a {@link JTextPane} using the {@link UIShape}-shaped POS
 * appearance.
 */
public class PosTextPane extends JTextPane implements IShapedComponent {

    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

    /** When a {@link MutableString} is set into this view, changes must be visually reflected by this view. */
    private final ChangeListener textChangeListener_ = new ChangeListener() {

        /**
         * @param argEvent The sender. {@link ChangeEvent#getSource()} will return the mutable string on which the
         *                 change occurred.
         */
        public void stateChanged(ChangeEvent argEvent) {
            // Replaces the whole document with the model's current string each time the model
            // reports a change.
            setText(argEvent.getSource().toString());
        }
    };

    /** The mutable text being displayed by this text pane. */
    private MutableString text_;

    /** Represents this component's UI shape. */
    private UIShape shape_;

    /**
     * Instantiates a default text pane.
     */
    public PosTextPane() {
        // updateUI() looks up the delegate through getUIClassID(), so the POS text pane UI is in
        // place before initUI() configures the pane.
        updateUI();
        initUI();
        setOpaque(false);
        setBorder(null);
    }

    /**
     * {@inheritDoc}
     */
    public boolean getScrollableTracksViewportWidth() {
        // Always matching the viewport width makes text wrap inside a scroll pane instead of
        // scrolling sideways.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public String getUIClassID() {
        return PosComponentUIType.TEXT_PANE.toString();
    }

    /**
     * {@inheritDoc}
     * 
     * @see dtv.pos.ui.component.IShapedComponent#getUIShape()
     */
    public UIShape getUIShape() {
        return shape_;
    }

    /**
     * {@inheritDoc}
     */
    public void setEnabled(boolean argIsEnabled) {
        if (isEnabled() != argIsEnabled) {
            super.setEnabled(argIsEnabled);
        }
    }

    /**
     * Sets the provided text into the model (methode). All text in this editor will be replaced. All text is regarded
     * as updatable text (not literal).
     * 
     * @param argText The text to be made the representative model in this widget (text pane content).
     */
    public void setText(MutableString argText) {
        // The old model is detached before the new one is attached, so only the current model can
        // rewrite this pane. A null model clears the text and leaves no listener attached.
        if (text_ != null) {
            text_.removeChangeListener(textChangeListener_);
        }
        if (argText != null) {
            argText.addChangeListener(textChangeListener_);
        }
        setText(argText != null ? argText.toString() : null);
        text_ = argText;
        revalidate();
        repaint();
    }

    /**
     * {@inheritDoc}
     * 
     * @see dtv.pos.ui.component.IShapedComponent#setUIShape(dtv.pos.ui.UIShape)
     */
    public void setUIShape(UIShape argShape) {
        if (getUIShape() != argShape) {
            shape_ = argShape;
            revalidate();
            repaint();
        }
    }

    /**
     * Configures this pane as a read-only, non-focusable display and sets its content type.
     */
    protected void initUI() {
        setEditable(false);
        setFocusable(false);
        try {
            // Each call swaps the editor kit, and the pane ends up as plain text. A call that
            // throws is swallowed and leaves the previous kit in place.
            setContentType("text/html");
            setContentType("text/rtf");
            setContentType("text/plain");
        } catch (Exception ignored) {
        }
    }
}
