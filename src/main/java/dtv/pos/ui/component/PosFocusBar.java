/*
 * Bar model that ties a PosTextField to a description, an instruction, three icons and a touch
 * action, storing each value and announcing it through firePropertyChange under its own property
 * name. The description and instruction are MutableStrings. While one is set, it carries one of
 * two TextChangeListener instances, which turn every text edit into a property change with a null
 * old value and then relayout. The icon and text-field setters compare against the current value,
 * fire, and relayout or repaint, while the touch-action setter only fires. Swing picks the
 * look-and-feel delegate from the FOCUS_BAR class ID.
 */
package dtv.pos.ui.component;

import dtv.pos.ui.plaf.component.PosComponentUIType;
import dtv.util.MutableString;
import dtv.util.StringUtils;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 
 * 
 * Bar that shows a text field together with its description, instruction and icons.
 */
public class PosFocusBar extends PosPanel {
    private static final long serialVersionUID = 1L;

    /**
     * One listener per bar, moved between MutableStrings by setFieldDescription; its property name
     * is the event name that listeners watch for description edits.
     */
    private final TextChangeListener fieldDescriptionChangeListener_ = new TextChangeListener(
            "fieldDescriptionChanged");

    private final TextChangeListener instructionChangeListener_ = new TextChangeListener("instructionChanged");

    private PosTextField textField_;

    private MutableString fieldDescription_;

    private MutableString instruction_;

    private Action fieldIconTouchAction_;

    private Icon fieldIcon_;

    private Icon fieldTouchIcon_;

    private Icon disabledFieldIcon_;

    public PosFocusBar() {
    }

    public PosFocusBar(PosTextField textField) {
        this();
        setTextField(textField);
    }

    public Icon getDisabledFieldIcon() {
        return disabledFieldIcon_;
    }

    public String getFieldDescription() {
        return StringUtils.nonNull(fieldDescription_);
    }

    public Icon getFieldIcon() {
        return fieldIcon_;
    }

    public Action getFieldIconTouchAction() {
        return fieldIconTouchAction_;
    }

    public Icon getFieldTouchIcon() {
        return fieldTouchIcon_;
    }

    public String getInstruction() {
        return StringUtils.nonNull(instruction_);
    }

    public PosTextField getTextField() {
        return textField_;
    }

    @Override
	public String getUIClassID() {
        return PosComponentUIType.FOCUS_BAR.toString();
    }

    public void setDisabledFieldIcon(Icon disabledFieldIcon) {
        Icon oldValue = getDisabledFieldIcon();

        // A null argument always passes, so setting null twice fires twice; a non-null icon equal
        // to the current one changes nothing. Relayout happens only while the bar is disabled.
        if (disabledFieldIcon == null || !disabledFieldIcon.equals(oldValue)) {
            disabledFieldIcon_ = disabledFieldIcon;
            firePropertyChange("disabledFieldIconChanged", oldValue, disabledFieldIcon);

            if (!isEnabled()) {
                revalidate();
                repaint();
            }
        }
    }

    public void setFieldDescription(MutableString newFieldDescription) {
        // Compared by identity, not equals, so a different MutableString with the same text is
        // still swapped in and announced.
        if (newFieldDescription != fieldDescription_) {
            if (fieldDescription_ != null) {
                fieldDescription_.removeChangeListener(fieldDescriptionChangeListener_);
            }

            if (newFieldDescription != null) {
                newFieldDescription.addChangeListener(fieldDescriptionChangeListener_);
                // Publishes the new text at once, before the field is assigned; clearing to null
                // fires no property change and only relayouts.
                fieldDescriptionChangeListener_.textChanged(newFieldDescription.toString());
            }

            fieldDescription_ = newFieldDescription;
            revalidate();
            repaint();
        }
    }

    public void setFieldIcon(Icon fieldIcon) {
        Icon oldValue = getFieldIcon();

        if (fieldIcon == null || !fieldIcon.equals(oldValue)) {
            fieldIcon_ = fieldIcon;
            firePropertyChange("fieldIconChanged", oldValue, fieldIcon);
            revalidate();
            repaint();
        }
    }

    public void setFieldIconTouchAction(Action fieldIconTouchAction) {
        Action oldValue = getFieldIconTouchAction();

        // Unlike the icon setters, no revalidate or repaint follows.
        if (fieldIconTouchAction == null || !fieldIconTouchAction.equals(oldValue)) {
            fieldIconTouchAction_ = fieldIconTouchAction;
            firePropertyChange("fieldIconTouchActionChanged", oldValue, fieldIconTouchAction_);
        }
    }

    public void setFieldTouchIcon(Icon fieldTouchIcon) {
        Icon oldValue = getFieldTouchIcon();

        if (fieldTouchIcon == null || !fieldTouchIcon.equals(oldValue)) {
            fieldTouchIcon_ = fieldTouchIcon;
            firePropertyChange("fieldTouchIconChanged", oldValue, fieldTouchIcon);
            revalidate();
            repaint();
        }
    }

    public void setInstruction(MutableString newInstruction) {
        if (newInstruction != instruction_) {
            if (instruction_ != null) {
                instruction_.removeChangeListener(instructionChangeListener_);
            }

            if (newInstruction != null) {
                newInstruction.addChangeListener(instructionChangeListener_);
                instructionChangeListener_.textChanged(newInstruction.toString());
            }

            instruction_ = newInstruction;
            revalidate();
            repaint();
        }
    }

    public void setTextField(PosTextField textField) {
        PosTextField oldValue = getTextField();

        // Compared by identity; null always fires, and validate is used here rather than
        // revalidate.
        if (textField == null || textField != oldValue) {
            textField_ = textField;
            firePropertyChange("textFieldChanged", oldValue, textField);
            validate();
            repaint();
        }
    }

   @Override
	protected void firePropertyChange(String argPropertyName, Object argOldValue, Object argNewValue) {
       super.firePropertyChange(argPropertyName, argOldValue, argNewValue);
   }
    /**
     * The old value is always null, and PropertyChangeSupport skips an event only when old and new
     * are equal and non-null, so every text change reaches listeners even when the text is
     * unchanged.
     */
    private class TextChangeListener implements ChangeListener {
        private final String propertyName_;

        public TextChangeListener(String propertyName) {
            this.propertyName_ = propertyName;
        }

        public void stateChanged(ChangeEvent event) {
            // The event source is taken to be the MutableString itself, whose toString gives the
            // current text.
            textChanged(event.getSource().toString());
        }

        public void textChanged(String text) {
            firePropertyChange(propertyName_, null, text);
            revalidate();
            repaint();
        }
    }
}
