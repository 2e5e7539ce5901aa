/*
 * Form panel that, when built, first runs InjectionHammer on itself, takes a ComponentID and the
 * default font, and registers itself with the context manager of the injected mode controller.
 * Each context change goes to a DefaultContextChangeListener created on first use, and then the
 * panel relayouts. A MutableString title is tracked like the focus bar's texts, and each edit is
 * republished as a "title" property change. initUI runs from the PosPanel constructor; it builds
 * the title listener and makes the panel a focus cycle root whose traversal skips nested cycle
 * roots.
 */
package dtv.pos.ui.component;

import dtv.pos.iframework.IModeController;
import dtv.pos.ui.plaf.component.PosComponentUIType;
import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.IComponent;
import dtv.ui.UIResourceManager;
import dtv.ui.context.ContextChangeEvent;
import dtv.ui.context.DefaultContextChangeListener;
import dtv.ui.context.IContextChangeListener;
import dtv.util.MutableString;
import dtv.util.StringUtils;
import dtv.util.temp.InjectionHammer;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * 
 * 
 * Panel that is used to group components specific to a particular action group. The panel registers itself with the
 * context manager and reacts to context changes.
 */
public class PosFormPanel extends PosPanel implements IComponent, IContextChangeListener {

    private static final long serialVersionUID = 1L;

    private static final Logger _logger = Logger.getLogger(PosTitledInstructionPanel.class);

    /**
     * Shared by every panel made through the no-argument or title constructor.
     */
    private static final ComponentID DEFAULT_ID = new ComponentID("PosFormPanel");
    
    private MutableString title_;
    /**
     * Set in initUI during superclass construction. It has no initializer, because an initializer
     * would run afterward and replace that value.
     */
    private TextChangeListener textChangeListener_;
    private String _actionGroupKey;
    private ComponentID _id;
    /**
     * getPropertySet returns this object itself, so callers change this panel's set directly.
     */
    private ComponentPropertySet _properties = new ComponentPropertySet();
    /**
     * Created lazily by handleContextChange and reused for every later event.
     */
    private IContextChangeListener listener_;
    @Inject private Provider<IModeController> _modeProvider;

    public PosFormPanel() {
        this(DEFAULT_ID);
    }

    public PosFormPanel(ComponentID argComponentID) {
		// Must run before _modeProvider is dereferenced below, because that field has no other
		// assignment here.
		InjectionHammer.forceAtInjectProcessing(this);
		this._id = argComponentID;
		setFont(UIResourceManager.getInstance().getFont("_defaultFont"));
		_modeProvider.get().getContextManager().addContextChangeListener(this);
	}
    
    public PosFormPanel(MutableString title) {
        this(DEFAULT_ID);
        setTitle(title);
    }
    
    public String getActionGroupKey() {
        return _actionGroupKey;
    }

	@Override
	public ComponentID getID() {
		return this._id;
	}
	
	public MutableString getMutableTitle() {
        return title_;
	}

	@Override
	public ComponentPropertySet getPropertySet() {
		return this._properties;
	}

    public String getTitle() {
        return StringUtils.nonNull(title_);
    }

    @Override
	public String getUIClassID() {
        return PosComponentUIType.FORM_PANEL.toString();
    }
    
    /**
     * {@inheritDoc}
     * 
     * This panel delegates to a DefaultContextChangeListener.
     */
    @Override
	public void handleContextChange(ContextChangeEvent argEvent) {
        if (listener_ == null) {
            listener_ = new DefaultContextChangeListener(this);
        }
        listener_.handleContextChange(argEvent);
        if (_logger.isDebugEnabled()) {
            _logger.debug("Handling context change for tab pane [" + this + "]: " + argEvent);
        }

        // refresh the layout and display
        revalidate();
        repaint();
    }

    public void setActionGroupKey(String argActionGroupKey) {
        _actionGroupKey = argActionGroupKey;
    }

    public void setTitle(MutableString newTitle) {
        // Compared by identity. A new title's text is published before title_ is assigned, and the
        // listener already exists because initUI ran in the superclass constructor.
        if (newTitle != title_) {
            if (title_ != null) {
                title_.removeChangeListener(textChangeListener_);
            }

            if (newTitle != null) {
                newTitle.addChangeListener(textChangeListener_);
                textChangeListener_.textChanged(newTitle.toString());
            }

            title_ = newTitle;
            revalidate();
            repaint();
        }
    }
    
    
    @Override
    protected void initUI() {
    	super.initUI();
    	textChangeListener_ = new TextChangeListener("title");
        setFocusable(true);
        setFocusCycleRoot(true);
        // The panel is its own focus cycle root, so traversal stays inside it under this policy.
        setFocusTraversalPolicy(new FormPanelFocusTraversalPolicy());
		
	}

    /**
     * 
     * 
     * Focus policy that skips components which are themselves focus cycle roots.
     */
	private class FormPanelFocusTraversalPolicy extends ContainerOrderFocusTraversalPolicy {

		private static final long serialVersionUID = 1L;

		protected FormPanelFocusTraversalPolicy() {
			super();
		}

		/** {@inheritDoc} */
		@Override
		protected boolean accept(Component component) {
			// if this component is a container and is focus cycle root
			// then we don't accept it...
			if (component instanceof Container) {
				// True when the component is itself a cycle root, so a nested PosFormPanel, which
				// initUI makes one, is never chosen as a focus target.
				if (component.isFocusCycleRoot((Container) component)) {
					return false;
				}				
			}
			// and return default processing
			return super.accept(component);
		}
	}

	private class TextChangeListener implements ChangeListener {
        private final String propertyName_;

        public TextChangeListener(String propertyName) {
            this.propertyName_ = propertyName;
        }

        @Override
		public void stateChanged(ChangeEvent event) {
            textChanged(event.getSource().toString());
        }

        public void textChanged(String text) {
            // A null old value makes every edit fire; validate, unlike revalidate, lays out at
            // once.
            firePropertyChange(propertyName_, null, text);
            validate();
            repaint();
        }
    }
}
