package dtv.pos.ui.component;

import dtv.i18n.LocaleManager;
import dtv.i18n.OutputContextType;
import dtv.i18n.event.ILocaleChangeListener;
import dtv.i18n.event.LocaleChangeEvent;
import dtv.pos.ui.UIShape;
import dtv.pos.ui.plaf.component.PosComponentUIType;
import dtv.pos.ui.text.TextFieldFormatterChooser;
import dtv.pos.ui.text.TextFieldFormatters;
import dtv.ui.IModelEnabled;
import dtv.util.MutableString;

import java.awt.Color;
import java.awt.event.FocusEvent;

import javax.swing.JFormattedTextField;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A text component that can retrieve a {@link MutableString} model object and automatically listen for changes to the
 * string.
 * @see TextFieldInputType
 */
public class PosTextField extends JFormattedTextField
    implements IShapedComponent, IRequirableComponent, IModelEnabled {

    private static final long serialVersionUID = 1L;
    /**
     * The same chooser instance is installed as the formatter factory by initUI and again by
     * setFormatters.
     */
    final TextFieldFormatterChooser formatterChooser_;
    private final ILocaleChangeListener localeChangeListener_;
    private final ChangeListener textChangeListener_;
    private MutableString text_;
    private UIShape shape_;
    private Color disabledBackgroundColor_;
    private boolean focusPainted_;
    private boolean required_;
    private boolean entryMasked_;
    private boolean isMaskedMoney;
    /**
     * Both enabled flags start true. The field is enabled only while both are true.
     */
    private boolean modelEnabled_ = true;
    private boolean componentEnabled_ = true;

    /**
     * Instantiates a new pos text field.
     */
    public PosTextField() {
        super();

        formatterChooser_ = new TextFieldFormatterChooser();
        localeChangeListener_ = new ILocaleChangeListener() {
            @Override
            public void handleLocaleChange(LocaleChangeEvent argEvent) {
                // reset the formatter factory so the text is reformatted for the new locale
                AbstractFormatterFactory fact = getFormatterFactory();
                setFormatterFactory(null);
                setFormatterFactory(fact);
            }
        };
        // The listener is registered before initUI. A locale change reformats the field with
        // whatever factory is installed at that moment.
        LocaleManager.getInstance().addLocaleChangeListener(localeChangeListener_, OutputContextType.VIEW);
        textChangeListener_ = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent argEvent) {
                // This mirrors the backing MutableString into the display text whenever that
                // string changes. It relies on the event source's toString.
                PosTextField.this.setText(argEvent.getSource().toString());
            }
        };
        // initUI is called from the constructor, so a subclass override runs before that
        // subclass's own field initializers.
        initUI();
    }

    /**
     * Clear the text field and remove all contents.
     */
    public void clear() {
        // The value is cleared first; through the setValue override, this also moves the caret to
        // 0.
        setValue(null);
        setText("");
    }

    /**
     * Overridden to prevent copy action if the field is entry masked.
     */
    @Override
    public void copy() {
        // A masked entry never reaches the clipboard. The look and feel gives error feedback
        // instead. Paste is not restricted.
        if (isEntryMasked()) {
            UIManager.getLookAndFeel().provideErrorFeedback(this);
        } else {
            super.copy();
        }
    }

    /**
     * Overridden to prevent cut action if the field is entry masked.
     */
    @Override
    public void cut() {
        if (isEntryMasked()) {
            UIManager.getLookAndFeel().provideErrorFeedback(this);
        } else {
            super.cut();
        }
    }

    /**
     * Gets the disabled background color. Only differs if the text box has special background when disabled.
     * @return the disabled background color used for disabled text boxes
     */
    public Color getDisabledBackgroundColor() {
        return disabledBackgroundColor_;
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#getUIClassID()
     */
    @Override
    public String getUIClassID() {
        return PosComponentUIType.TEXT_FIELD.toString();
    }

    /* (non-Javadoc)
     * @see dtv.pos.ui.component.IShapedComponent#getUIShape()
     */
    @Override
    public UIShape getUIShape() {
        return shape_;
    }

    /**
     * Checks if is entry masked.
     * @return true, if is entry masked
     */
    public boolean isEntryMasked() {
        return entryMasked_;
    }

    /*
     * (non-Javadoc)
     * @see java.awt.Component#isFocusable()
     */
    @Override
    public boolean isFocusable() {
        // A disabled or read-only field never takes focus, even if setFocusable(true) was called.
        return isEnabled() && isEditable() && super.isFocusable();
    }

    /**
     * Returns whether the focused component gets a border.
     */
    public boolean isFocusPainted() {
        return focusPainted_;
    }

    /**
     * Checks if is money.
     * @return true, if is money
     */
    public boolean isMoney() {
        return isMaskedMoney;
    }

    /* (non-Javadoc)
     * @see dtv.pos.ui.component.IRequirableComponent#isRequired()
     */
    @Override
    public boolean isRequired() {
        return required_;
    }

    /**
     * Sets the disabled background color. If different to the enabled background. Default is <code>null</code>, which
     * indicates that the background color should not change when disabled.
     * @param disabledBackgroundColor the new disabled background
     */
    public void setDisabledBackgroundColor(Color disabledBackgroundColor) {
        // This is a reference comparison, so an equal but distinct Color still repaints. null
        // means the background does not change when disabled.
        if (getDisabledBackgroundColor() != disabledBackgroundColor) {
            disabledBackgroundColor_ = disabledBackgroundColor;
            repaint();
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.JTextField#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The requested state is remembered so the model flag can override it. For example, after
        // setModelEnabled(false), setEnabled(true) leaves the field disabled. A later
        // setModelEnabled(true) then enables it.
        componentEnabled_ = enabled;
        super.setEnabled(modelEnabled_ && enabled);
    }

    /**
     * Sets the entry masked.
     * @param entryMasked whether the entry is masked
     */
    public void setEntryMasked(boolean entryMasked) {
        boolean oldValue = isEntryMasked();
        if (entryMasked != oldValue) {
            entryMasked_ = entryMasked;
            // Listeners must use exactly the name "isMaskedChanged". The event fires before the
            // repaint.
            firePropertyChange("isMaskedChanged", oldValue, entryMasked);
            repaint();
        }
    }

    /**
     * Sets whether the focused component gets a border.
     * @param focusPainted if this is true, the focused component gets a border
     */
    public void setFocusPainted(boolean focusPainted) {
        if (isFocusPainted() != focusPainted) {
            focusPainted_ = focusPainted;
            repaint();
        }
    }

    /**
     * Set the formatters used to format the displayed text and the entered text.
     * @param formatters the formatters that determine the formatting to use
     */
    public void setFormatters(TextFieldFormatters formatters) {
        // Clearing first leaves no value from the old formatters for the new ones to interpret.
        clear();
        formatterChooser_.setFormatters(formatters);
        setFormatterFactory(formatterChooser_);
    }

    @Override
    public void setModelEnabled(boolean enabled) {
        modelEnabled_ = enabled;
        // This calls the protected no-argument overload. It combines both flags without changing
        // componentEnabled_.
        setEnabled();
    }

    /**
     * Sets is money.
     * @param argIsMaskedMoney the new money
     */
    public void setMoney(boolean argIsMaskedMoney) {
        // This only stores the flag, with no repaint.
        this.isMaskedMoney = argIsMaskedMoney;
    }

    /* (non-Javadoc)
     * @see dtv.pos.ui.component.IRequirableComponent#setRequired(boolean)
     */
    @Override
    public void setRequired(boolean required) {
        if (isRequired() != required) {
            required_ = required;
            repaint();
        }
    }

    /**
     * Sets the text value. This value is used to back the text component and changes to the passed-in text are
     * automatically propagated to the underlying value.
     * @param newText {@link MutableString} passed in as value
     */
    public void setText(MutableString newText) {
        // This is a reference comparison. Passing the same MutableString again is a no-op, and its
        // content changes already arrive through the listener.
        if (newText != text_) {
            if (text_ != null) {
                // Detaching the old string's listener stops it from overwriting this field's text.
                text_.removeChangeListener(textChangeListener_);
            }
            if (newText != null) {
                newText.addChangeListener(textChangeListener_);
            }
            // The display text is set before text_ changes. A null string clears the display.
            setText(newText != null ? newText.toString() : null);
            text_ = newText;
            revalidate();
            repaint();
        }
    }

    /* (non-Javadoc)
     * @see dtv.pos.ui.component.IShapedComponent#setUIShape(dtv.pos.ui.UIShape)
     */
    @Override
    public void setUIShape(UIShape shape) {
        if (getUIShape() != shape) {
            shape_ = shape;
            revalidate();
            repaint();
        }
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.JFormattedTextField#setValue(java.lang.Object)
     */
    @Override
    public void setValue(Object argValue) {
        super.setValue(argValue);
        // The caret goes to the start after every value change, including clear, so the beginning
        // of long values is shown.
        setCaretPosition(0);
    }

    /**
     * Configures component properties used for display.
     */
    protected void initUI() {
        setFormatterFactory(formatterChooser_);
        setFocusPainted(true);
        setBorder(UIManager.getBorder("TextField.border"));
    }

    /*
     * (non-Javadoc)
     * @see java.awt.Component#processFocusEvent(java.awt.event.FocusEvent)
     */
    @Override
    protected void processFocusEvent(FocusEvent argEvent) {
        super.processFocusEvent(argEvent);
        // Only permanent focus gains move the caret to the start. Temporary ones, such as a window
        // switch, keep the caret where it was.
        if (!(argEvent.isTemporary())
          && (argEvent.getID() == FocusEvent.FOCUS_GAINED)) {
            setCaretPosition(0);
        }
    }

    /**
     * Applies the combined model and component enabled state.
     */
    protected void setEnabled() {
        super.setEnabled(modelEnabled_ && componentEnabled_);
    }
}
