package dtv.pos.ui.component;

import dtv.pos.ui.plaf.component.PosComponentUIType;
import dtv.util.MutableString;
import dtv.util.StringUtils;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Represents a title bar component with one primary (left aligned) title and two secondary (right aligned) titles.
 * 
 */
public class PosTitleBar extends PosTransparentPanel {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** Primary title text. */
    private MutableString title_;

    /** Secondary title text (left). */
    private MutableString text1_;

    /** Secondary title text (right). */
    private MutableString text2_;

    /** Responsible for reacting to primary title text changes. */
    private TextChangeListener titleChangeListener_;

    /** Responsible for reacting to text one change. */
    private TextChangeListener text1ChangeListener_;

    /** Responsible for reacting to text two change. */
    private TextChangeListener text2ChangeListener_;

    /**
     * Instantiates a new header shape.
     */
    public PosTitleBar() {
        // A null title attaches no listener and fires no text event.
        this((MutableString) null);
    }

    /**
     * Instantiates a new title bar shape with the provided primary title text.
     * 
     * @param argTitle
     */
    public PosTitleBar(MutableString argTitle) {
        // titleChangeListener_ must already exist for a non-null title. It is created in initUI().
        setTitle(argTitle);
    }

    /**
     * Returns the left/first text.
     * 
     * @return
     * @see #text1_
     */
    public String getText1() {
        return StringUtils.nonNull(text1_);
    }

    /**
     * Returns the right/second text.
     * 
     * @return
     * @see #text2_
     */
    public String getText2() {
        return StringUtils.nonNull(text2_);
    }

    /**
     * {@inheritDoc}
     * 
     * @see javax.swing.JComponent#getUIClassID()
     */
    public String getUIClassID() {
        return PosComponentUIType.TITLE_BAR.toString();
    }

    /**
     * Returns the title text model set into this view.
     * 
     * @return
     * @see #title_
     */
    public String getTitle() {
        return StringUtils.nonNull(title_);
    }

    /**
     * Sets the left/first text.
     * 
     * @param argText
     */
    public void setText1(MutableString argText) {
        // Passing the same model does nothing, while a different model with equal text still
        // fires. The old model is detached first so it can no longer update this bar. A new model
        // fires text1Changed at once with its current text. Null fires nothing and only relays
        // out.
        if (argText != text1_) {
            if (text1_ != null) {
                text1_.removeChangeListener(text1ChangeListener_);
            }
            if (argText != null) {
                argText.addChangeListener(text1ChangeListener_);
                text1ChangeListener_.textChanged(argText.toString());
            }
            text1_ = argText;
            revalidate();
            repaint();
        }
    }

    /**
     * Sets the right/second text.
     * 
     * @param argText
     */
    public void setText2(MutableString argText) {
        // Same rules as setText1, reported as text2Changed.
        if (argText != text2_) {
            if (text2_ != null) {
                text2_.removeChangeListener(text2ChangeListener_);
            }
            if (argText != null) {
                argText.addChangeListener(text2ChangeListener_);
                text2ChangeListener_.textChanged(argText.toString());
            }
            text2_ = argText;
            revalidate();
            repaint();
        }
    }

    /**
     * Sets the title text model into this view. New text will be visually updated.
     * 
     * @param argTitle
     * @see #title_
     */
    public void setTitle(MutableString argTitle) {
        // Same rules as setText1, reported as textChanged.
        if (argTitle != title_) {
            if (title_ != null) {
                title_.removeChangeListener(titleChangeListener_);
            }
            if (argTitle != null) {
                argTitle.addChangeListener(titleChangeListener_);
                titleChangeListener_.textChanged(argTitle.toString());
            }
            title_ = argTitle;
            revalidate();
            repaint();
        }
    }

    /**
     * {@inheritDoc}
     */
    protected void firePropertyChange(String argPropertyName, Object argOldValue, Object argNewValue) {
        super.firePropertyChange(argPropertyName, argOldValue, argNewValue);
    }

    /**
     * {@inheritDoc}
     * 
     * @see dtv.pos.ui.component.PosTransparentPanel#initUI()
     */
    protected void initUI() {
        super.initUI();
        // The listener fields have no initializers, so the values set here are not overwritten if
        // initUI() runs from a superclass constructor.
        titleChangeListener_ = new TextChangeListener("textChanged");
        text1ChangeListener_ = new TextChangeListener("text1Changed");
        text2ChangeListener_ = new TextChangeListener("text2Changed");
    }

    /**
     * Responsible for handling changes from one of this text objects' text models. When a change occurs, the text
     * object will be re-evaluated and this panel will be repainted (a primary title change will cause this view to fire
     * a {@code textChanged} event. A first-text change will trigger a {@code text1Changed} event. And a second-text
     * change will trigger a {@code text2Changed} event.)
     * 
     */
    private class TextChangeListener implements ChangeListener {

        /** Represents the name of the property to be changed/updated. */
        private final String propertyName_;

        /**
         * Instantiates a new text change listener for this phrase object.
         * 
         * @param argPropertyName The name of the property on which an update is to occur.
         * @see #propertyName_
         */
        public TextChangeListener(String argPropertyName) {
            propertyName_ = argPropertyName;
        }

        /**
         * {@inheritDoc}
         * 
         * @see ChangeListener#stateChanged(ChangeEvent)
         */
        public void stateChanged(ChangeEvent argEvent) {
            textChanged(argEvent.getSource().toString());
        }

        /**
         * Responsible for forwarding call to textChanged() for the appropriate property.
         * 
         * @param argText The text to be sent to the updated view.
         * @see #propertyName_
         */
        public void textChanged(String argText) {
            // The old value is always null, so the event fires on every call even when the text is
            // unchanged.
            firePropertyChange(propertyName_, null, argText);
            revalidate();
            repaint();
        }
    }
}
