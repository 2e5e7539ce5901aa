package dtv.pos.ui.component;

import dtv.pos.iframework.IModeController;
import dtv.pos.ui.plaf.component.PosComponentUIType;
import dtv.pos.ui.plaf.component.PosTitledInstructionPanelUI;
import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.IComponent;
import dtv.ui.context.ContextChangeEvent;
import dtv.ui.context.DefaultContextChangeListener;
import dtv.ui.context.IContextChangeListener;
import dtv.ui.swing.DtvPanel;
import dtv.util.MutableString;
import dtv.util.StringUtils;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * This panel allows an instruction text to be displayed alongside the primary title.
 *
 */
public class PosTitledInstructionPanel extends PosTitledPanel implements IContextChangeListener, IComponent {

    /* Start serial ID */
    private static final long serialVersionUID = 1L;

    /* End serial ID */

    /** Fired when the content margins change */
    public static final String CONTENT_MARGINS_CHANGED = "CONTENT_MARGINS_CHANGED";

    /** Fired when the property for BreadCrumbs changes. */
    public static final String BREAD_CRUMBS_CHANGED = "BREAD_CRUMBS_CHANGED";

    /** Used for logging messages. */
    private static final Logger _logger = Logger.getLogger(PosTitledInstructionPanel.class);

    /** Ratio used to deterine preferred heights of the instruction area */
    private static final float heightToContainerHeightRatio_ = 0.15384616F;

    /** The text to be displayed in the instruction area of the title panel in {@link PosTitledInstructionPanelUI}. */
    private MutableString _instruction;

    /**
     * When a mutable string is set as the instruction text model, this will be used to detect text change events and
     * forward them to the method responsible for setting the next instruction text (in the instruction area)
     */
    private TextChangeListener _textChangeListener;

    /** Changes to the secondary instruction will be reported by this listener */
    private TextChangeListener _secondaryTextChangeListener;

    /** Provides access to modes */
    @Inject
    private Provider<IModeController> _modeProvider;

    /** The secondary instruction text. */
    private MutableString _secondaryInstruction;

    /** The id assigned to this component. */
    private ComponentID id_;

    /** The insets describing the space around the content in the content area of this titled panel. */
    private Insets contentMargins_;

    /**
     * The properties currently assigned to this ui. These optional key/value pairs are used to enable/disable features
     * of this ui and its contribution to the view.
     */
    protected ComponentPropertySet properties_;

    /** The listener responsible for handling context changes for this panel. */
    private IContextChangeListener listener_;

    /**
     * Instantiates a new titled instruction panel with no content.
     */
    public PosTitledInstructionPanel() {
        // init() registers this panel with the mode controller's context manager, so every
        // instance becomes a context listener.
        init();
    }

    /**
     * Instantiates instruction panel with the provided content placed into this panel.
     *
     * @param content The objects that are to be made available as this panels content.
     */
    public PosTitledInstructionPanel(JComponent content) {
        super(content);
        init();
    }

    /**
     * Returns the insets describing the space around the content.
     *
     * @return
     * @see #contentMargins_
     */
    public Insets getContentMargins() {
        return contentMargins_;
    }

    /**
     * {@inheritDoc}
     *
     * @see IComponent#getID()
     */
    @Override
    public ComponentID getID() {
        return id_;
    }

    /**
     * Returns the header size: the width of this panel and a fixed fraction of its height.
     *
     * @return
     * @see #heightToContainerHeightRatio_
     */
    public Dimension getPreferredHeaderSize(PosTitledInstructionPanelUI.HeaderPanel argHeaderPanel) {
        int width = getWidth();
        // For example, a panel 520 pixels high gives round(0.15384616 × 520) = 80. Before layout
        // both width and height are 0, giving a 0×0 header.
        int height = Math.round(heightToContainerHeightRatio_ * getHeight());
        return new Dimension(width, height);
    }

    /**
     * {@inheritDoc}
     *
     * @see dtv.ui.IComponent#getPropertySet()
     */
    @Override
    public ComponentPropertySet getPropertySet() {
        return properties_;
    }

    /**
     * Returns the text model used by the instruction text area
     *
     * @return
     * @see #_instruction
     */
    public String getInstruction() {
        return StringUtils.nonNull(_instruction);
    }

    /**
     * Returns the secondary instruction text.
     *
     * @return
     * @see #_secondaryInstruction
     */
    public String getSecondaryInstruction() {
        return StringUtils.nonNull(_secondaryInstruction);
    }

    /**
     * Returns the title text upper-cased, as it is shown.
     *
     * @return
     */
    @Override
    public String getTitle() {
        return super.getTitle().toUpperCase();
    }

    /**
     * {@inheritDoc}
     *
     * @see JComponent#getUIClassID()
     */
    public String getUIClassID() {
        return PosComponentUIType.TITLED_INSTRUCTION_PANEL.toString();
    }

    /**
     * {@inheritDoc}
     *
     * @see dtv.ui.context.IContextChangeListener#handleContextChange(dtv.ui.context.ContextChangeEvent)
     */
    @Override
    public void handleContextChange(ContextChangeEvent argEvent) {
        // The default listener is created on first use and reused for later events.
        if (listener_ == null) {
            listener_ = new DefaultContextChangeListener(this);
        }
        listener_.handleContextChange(argEvent);
        if (_logger.isDebugEnabled()) {
            _logger.debug("Handling context change for tab pane [" + this + "]: " + argEvent);
        }
        revalidate();
        repaint();
    }

    /**
     * Sets the bread crumbs
     *
     * @param argBreadCrumbs A Collection providing data for Bread Crumbs
     */
    public void setBreadCrumbs(Collection<PosTitledInstructionPanelUI.BreadCrumb> argBreadCrumbs) {
        // Nothing is stored here. With a null old value the event always fires, and only listeners
        // registered at this moment receive the bread crumbs.
        firePropertyChange(PosTitledInstructionPanel.BREAD_CRUMBS_CHANGED, null, argBreadCrumbs);
    }

    public void setContentMargins(Insets argContentMargins) {
        // The Insets object is kept as given, not copied. The event fires on every call.
        this.contentMargins_ = argContentMargins;
        firePropertyChange(PosTitledInstructionPanel.CONTENT_MARGINS_CHANGED, null, this.contentMargins_);
    }

    /**
     * Sets the instruction text model that will be used by the instruction text area
     *
     * @param argInstruction
     * @see #_instruction
     */
    public void setInstruction(MutableString argInstruction) {
        // Passing the same model does nothing. The previous model is detached before the new one
        // is attached and reported through instructionChanged. A null model reports empty text.
        // validate() lays out immediately rather than queuing the layout the way revalidate()
        // does.
        if (argInstruction != _instruction) {
            if (_instruction != null) {
                _instruction.removeChangeListener(_textChangeListener);
            }
            if (argInstruction != null) {
                argInstruction.addChangeListener(_textChangeListener);
            }
            _textChangeListener.textChanged(StringUtils.nonNull(argInstruction));
            _instruction = argInstruction;
            validate();
            repaint();
        }
    }

    /**
     * Sets the secondary instruction text model into this view.
     *
     * @param argInstruction
     * @see #_secondaryInstruction
     */
    public void setSecondaryInstruction(MutableString argInstruction) {
        // Same rules as setInstruction, reported as secondaryInstructionChanged.
        if (argInstruction != _secondaryInstruction) {
            if (_secondaryInstruction != null) {
                _secondaryInstruction.removeChangeListener(_secondaryTextChangeListener);
            }
            if (argInstruction != null) {
                argInstruction.addChangeListener(_secondaryTextChangeListener);
            }
            _secondaryTextChangeListener.textChanged(StringUtils.nonNull(argInstruction));
            _secondaryInstruction = argInstruction;
            validate();
            repaint();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see dtv.pos.ui.component.PosTitledPanel#setTitle(dtv.util.MutableString)
     */

    // Titles are shown in uppercase regardless of the case in the value of
    // their text model.
    @Override
    public void setTitle(MutableString argTitle) {
        // The caller's model itself is passed on, so the title follows its changes. getTitle and
        // firePropertyChange upper-case the text, with the default locale.
        super.setTitle(argTitle);
    }
    
    public void setTitleFont(Font argFont) {
        // The font is not stored. Only listeners present at this call see it, and with a null old
        // value the event always fires.
        firePropertyChange("titleFontChanged", null, argFont);
    }

    /**
     * Notifies all registered listeners of a property change on this titled panel.
     *
     * @param argPropertyName The name (String) of the property change that is to be reported to listeners
     * @param argOldValue The value of the original property state.
     * @param argNewValue The new value for the property who's state has changed.
     */
    protected void firePropertyChange(String argPropertyName, Object argOldValue, Object argNewValue) {
        super.firePropertyChange(argPropertyName, argOldValue, "titleChanged".equals(argPropertyName)
            ? StringUtils.nonNull(argNewValue).toUpperCase() : argNewValue);
    }

    /**
     * Initializes this panel by setting its ID, properties, and registering this instance as a context change listener
     */
    protected void init() {
        // Every instance gets the same component ID.
        id_ = DtvPanel.TITLED_PANEL_HEADER_ID;
        properties_ = new ComponentPropertySet();
        _modeProvider.get().getContextManager().addContextChangeListener(this);
    }

    /**
     * {@inheritDoc}
     *
     * @see dtv.pos.ui.component.PosTitledPanel#initUI()
     */
    @Override
    protected void initUI() {
        super.initUI();
        // These fields have no initializers, so the values set here survive if initUI() runs from
        // a superclass constructor.
        _textChangeListener = new TextChangeListener("instructionChanged");
        _secondaryTextChangeListener = new TextChangeListener("secondaryInstructionChanged");
    }

    /**
     * Responsible for handling changes from the instruction text models. When a change occurs, the text object
     * will be re-evaluated and this panel will be repainted
     *
     */
    private class TextChangeListener implements ChangeListener {

        /** Represents the name of the property to be changed/updated. */
        private final String propertyName_;

        /**
         * Instantiates a new text change listener for this instruction phrase.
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
            // The old value is null, so the event fires on every call, even for unchanged text.
            firePropertyChange(propertyName_, null, argText);
            validate();
            repaint();
        }
    }

}
