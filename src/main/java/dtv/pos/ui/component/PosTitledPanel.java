package dtv.pos.ui.component;

import dtv.pos.ui.plaf.component.PosComponentUIType;
import dtv.util.MutableString;
import dtv.util.StringUtils;
import dtv.util.temp.InjectionHammer;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A panel that presents an icon and title label in a wrapping panel above the content area.
 * 
 * 
 */
public class PosTitledPanel extends PosPanel {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The content component that will be "plugged-into" the cradle of this wrapper. */
    private JComponent content_;

    /** Title of this panel. */
    private MutableString title_;

    /** Icon to be presented in the wrapper of this titled panel. */
    private Icon icon_;

    /** Responsible for receiving property element change events. */
    private TextChangeListener textChangeListener_;

    /**
     * Instantiates a blank titled panel with no title, icon, or content.
     */
    public PosTitledPanel() {
        super();
        InjectionHammer.forceAtInjectProcessing(this);
    }

    /**
     * Instantiates a titled panel wrapping the provided content.
     * 
     * @param content
     */
    public PosTitledPanel(JComponent content) {
        super();
        InjectionHammer.forceAtInjectProcessing(this);
        setContent(content);
    }

    /**
     * Returns this wrapper's content.
     * 
     * @return
     * @see #content_
     */
    public JComponent getContent() {
        return content_;
    }

    /**
     * Returns this titled pane's icon.
     * 
     * @return
     * @see #icon_
     */
    public Icon getIcon() {
        return icon_;
    }

    /**
     * Returns the title text set into this panel's wrapper.
     * 
     * @return
     * @see #title_
     */
    public String getTitle() {
        return StringUtils.nonNull(title_);
    }

    /**
     * {@inheritDoc}
     * 
     * @see javax.swing.JComponent#getUIClassID()
     */
    public String getUIClassID() {
        return PosComponentUIType.TITLED_PANEL.toString();
    }

    /**
     * Places the content panel into the content wrapper of this titled panel.
     * 
     * @param argContent The content object that will be wrapped by this titled panel.
     */
    public void setContent(JComponent argContent) {
        JComponent oldContent = getContent();
        // The comparison is by identity. The event carries the previous content as its old value.
        if (argContent != oldContent) {
            content_ = argContent;
            firePropertyChange("contentChanged", oldContent, argContent);
            validate();
            repaint();
        }
    }

    /**
     * Updates the icon of this titled pane.
     * 
     * @param argIcon The new icon to be set for this titled panel
     * @see #icon_
     */
    public void setIcon(ImageIcon argIcon) {
        Icon oldIcon = getIcon();
        // A null icon always passes this check, so clearing fires iconChanged every time, even
        // when no icon was set. ImageIcon keeps Object's equals, so only the same instance is
        // skipped.
        if (argIcon == null || !argIcon.equals(oldIcon)) {
            icon_ = argIcon;
            firePropertyChange("iconChanged", oldIcon, argIcon);
            validate();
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
        // Passing the same model does nothing. The old model is detached before the new one is
        // attached and reported as titleChanged. A null title fires nothing and only relays out.
        if (argTitle != title_) {
            if (title_ != null) {
                title_.removeChangeListener(textChangeListener_);
            }
            if (argTitle != null) {
                argTitle.addChangeListener(textChangeListener_);
                textChangeListener_.textChanged(argTitle.toString());
            }
            title_ = argTitle;
            validate();
            repaint();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see javax.swing.JComponent#firePropertyChange(String, Object, Object)
     */
    protected void firePropertyChange(String argPropertyName, Object argOldValue, Object argNewValue) {
        super.firePropertyChange(argPropertyName, argOldValue, argNewValue);
    }

    /**
     * {@inheritDoc}
     * 
     * @see dtv.pos.ui.component.PosPanel#initUI()
     */
    protected void initUI() {
        super.initUI();
        // The field has no initializer, so the value set here survives if initUI() runs from a
        // superclass constructor.
        textChangeListener_ = new TextChangeListener("titleChanged");
    }

    /**
     * Responsible for handling changes from the title text model. When a change occurs, the text object
     * will be re-evaluated and this panel will be repainted
     * 
     */
    private class TextChangeListener implements ChangeListener {

        /** Represents the name of the property to be changed/updated. */
        private final String propertyName_;

        /**
         * Instantiates a new text change listener for the title.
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
         * Responsible for forwarding call to textChanged()
         * 
         * @param argText The text to be sent to the updated view.
         * @see #propertyName_
         */
        public void textChanged(String argText) {
            // The null old value means the event fires on every call.
            firePropertyChange(propertyName_, null, argText);
            validate();
            repaint();
        }
    }
}
