/*
 * Label that is never focusable, uses the _fontLabelMedium font, and can follow a MutableString.
 * setText(MutableString) moves one change listener from the old string to the new one and copies
 * the current text, and each later edit reaches the String setText.
 */
package dtv.pos.ui.component;

import dtv.ui.IUIResourceManager;
import dtv.ui.UIResourceManager;
import dtv.ui.touch.component.TouchReadyLabel;
import dtv.util.MutableString;

import javax.swing.Icon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PosLabel extends TouchReadyLabel {

    private static final long serialVersionUID = 1L;

    private static final IUIResourceManager UIRM = UIResourceManager.getInstance();

    private MutableString text_;
    private ChangeListener textChangeListener_;

    public PosLabel() {
        initUI();
    }

    public PosLabel(Icon icon) {
        super(icon);
        initUI();
    }

    /**
     * initUI must come first, since setText registers textChangeListener_, which initUI creates.
     */
    public PosLabel(MutableString text) {
        initUI();
        setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (isEnabled() != enabled) {
            super.setEnabled(enabled);
        }
    }

    public void setText(MutableString newText) {
        // There is no sameness check, so passing the current string removes and re-adds the
        // listener.
        if (text_ != null) {
            text_.removeChangeListener(textChangeListener_);
        }

        if (newText != null) {
            newText.addChangeListener(textChangeListener_);
        }

        text_ = newText;
        // Null clears the label's text.
        setText(newText != null ? newText.toString() : null);
    }

    protected void initUI() {
        setFocusable(false);
        setFont(UIRM.getFont("_fontLabelMedium"));

        textChangeListener_ = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent event) {
                setText(event.getSource().toString());
            }
        };
    }
}
