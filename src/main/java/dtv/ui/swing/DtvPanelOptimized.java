package dtv.ui.swing;

import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.DtvUIManager;
import dtv.ui.IComponent;
import dtv.ui.IRenderer;
import dtv.ui.StringObjectPair;
import dtv.ui.context.ContextChangeEvent;
import dtv.ui.context.DefaultContextChangeListener;
import dtv.ui.context.IContextChangeListener;
import dtv.ui.renderer.BoxedImageRenderer;
import dtv.ui.renderer.PaintRenderer;
import dtv.ui.renderer.TiledImageRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A transparent panel that wraps an opaque interior panel. Children are added to the interior, and the configured
 * background is split between this panel (the frame) and the interior (the fill).
 */
public class DtvPanelOptimized extends JPanel implements IComponent, IContextChangeListener {
    
    private static final long serialVersionUID = 1L;
    
    /** The class identifier used to identify this class to the {@code UIManager}. */
    public static final String UI_CLASS_ID = "DtvPanel";
    
    private final ComponentID id_;
    private final ComponentPropertySet properties_;
    private final DtvPanel interior_;
    
    private IContextChangeListener listener_;
    
    /**
     * Creates a panel with the default ID.
     * 
     * @see DtvPanel#DEFAULT_ID
     */
    public DtvPanelOptimized() {
        this(DtvPanel.DEFAULT_ID);
    }
    
    /**
     * Creates a panel with the specified ID.
     * 
     * @param argId if {@code null}, then {@link DtvPanel#DEFAULT_ID} is used.
     */
    public DtvPanelOptimized(ComponentID argId) {
        this(argId, null);
    }
    
    /**
     * Creates a panel with the specified ID using the specified layout manager .
     * 
     * @param argId if {@code null}, then {@link DtvPanel#DEFAULT_ID} is used.
     * @param argManager the layout manager to use.
     */
    public DtvPanelOptimized(ComponentID argId, LayoutManager argManager) {
        id_ = argId != null ? argId : DtvPanel.DEFAULT_ID;
        
        // The interior gets argId, not the defaulted id_, so a null ID reaches createInterior
        // unchanged. An override of createInterior runs before the subclass's own field
        // initializers.
        interior_ = createInterior(argId, argManager);
        // This panel stays transparent so only its frame renderer paints, while the opaque
        // interior paints the fill.
        setOpaque(false);
        interior_.setOpaque(true);
        interior_.setBorder(null);
        
        properties_ = DtvUIManager.getPropertySet(id_);
        // The border comes from the property set for id_, not from the interior.
        setBorder(properties_.getBorder("border"));
        
        // Any change to this panel's property set triggers a relayout and repaint of this panel.
        properties_.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent argEvent) {
                revalidate();
                repaint();
            }
        });
        setFocusable(false);
        
        // This needs both properties_ and interior_ assigned. It rewrites "background" and
        // "backgroundDisabled" in both property sets.
        updateBackgroundRenderers(properties_, interior_.getPropertySet());
        
        // super.setLayout is needed because this class's setLayout forwards to the interior.
        // Without it, this panel would keep its default layout instead of BorderLayout.
        super.setLayout(new BorderLayout());
        // This goes through addImpl, which adds only the interior directly to this panel.
        add(interior_, BorderLayout.CENTER);
    }
    /**
     * {@inheritDoc}
     */
    public ComponentID getID() {
        return id_;
    }
    
    /**
     * {@inheritDoc}
     */
    public ComponentPropertySet getPropertySet() {
        return properties_;
    }
    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public String getUIClassID() {
        return UI_CLASS_ID;
    }
    
    /**
     * {@inheritDoc}
     */
    public void handleContextChange(ContextChangeEvent argEvent) {
        // The listener is created lazily on the first context change.
        if (this.listener_ == null) {
            this.listener_ = new DefaultContextChangeListener(this);
        }
        this.listener_.handleContextChange(argEvent);
        // Renderers are split again after every context change, so the frame and the fill follow
        // the current background properties.
        updateBackgroundRenderers(properties_, interior_.getPropertySet());
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(boolean argEnabled) {
        // This only propagates a real change, and the interior is always kept in the same enabled
        // state as this panel.
        if (isEnabled() != argEnabled) {
            super.setEnabled(argEnabled);
            interior_.setEnabled(argEnabled);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setLayout(LayoutManager argManager) {
        // JPanel's constructor calls setLayout before interior_ is assigned, so that call is
        // dropped here.
        if (interior_ != null) {
            interior_.setLayout(argManager);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    protected void addImpl(Component comp, Object constraints, int index) {
        // Children go to the interior; only the interior itself is added to this panel.
        if (comp != interior_) {
            // Children keep their constraints and index, but they apply to the interior's layout,
            // not to this panel's BorderLayout.
            interior_.add(comp, constraints, index);
        } else {
            super.addImpl(comp, constraints, index);
        }
    }
    /**
     * Creates the panel's interior.  Override to specify a custom interior.
     *
     * @param argId the panel's id.
     * @param argLayoutManager the panel's layout manager.
     * @return an accessor for the children of this panel.
     */
    protected DtvPanel createInterior(ComponentID argId, LayoutManager argLayoutManager) {
        return new DtvPanel(argId, argLayoutManager);
    }
    /**
     * Returns a reference to the interior panel, where components are actually added.
     *
     * @return the interior panel.
     */
    protected DtvPanel getInterior() {
        return interior_;
    }

    /**
     * {@inheritDoc}
     */
    protected String paramString() {
        // The ID comes first, then the standard JPanel parameters.
        return id_ + super.paramString();
    }
    
    // Sets the background renderer for the panel itself and its interior to the correct instances.
    private void updateBackgroundRenderers(ComponentPropertySet argProperties, ComponentPropertySet argInteriorProperties) {
        // A renderer that is not paint, tiled or boxed (including null) is written back unchanged,
        // and the interior's value is left alone.
        IRenderer background = IRenderer.getRendererForProperty(argProperties, "background");
        IRenderer backgroundDisabled = IRenderer.getRendererForProperty(argProperties, "backgroundDisabled");
        
        IRenderer interiorBackground = null;
        IRenderer interiorBackgroundDisabled = null;
        
        if (background instanceof PaintRenderer || background instanceof TiledImageRenderer) {
            // If it's a paint or a tiled image renderer, just set it for both.
            interiorBackground = background;
        } else if (background instanceof BoxedImageRenderer) {
            // If it's a boxed renderer, split it up. Make the outer panel just contain the border.
            BoxedImageRenderer boxedRenderer = (BoxedImageRenderer)background;
            // The frame keeps only the border part of the box, and the interior gets the fill.
            // Without the split, the box would paint twice.
            background = boxedRenderer.toFramedRenderer();
            interiorBackground = boxedRenderer.toFillRenderer();
        }
        if (backgroundDisabled instanceof PaintRenderer || backgroundDisabled instanceof TiledImageRenderer) {
            // If it's a paint or a tiled image renderer, just set it for both.
            interiorBackgroundDisabled = backgroundDisabled;
        } else if (backgroundDisabled instanceof BoxedImageRenderer) {
            // If it's a boxed renderer, split it up. Make the outer panel just contain the border.
            BoxedImageRenderer boxedRenderer = (BoxedImageRenderer)backgroundDisabled;
            backgroundDisabled = boxedRenderer.toFramedRenderer();
            interiorBackgroundDisabled = boxedRenderer.toFillRenderer();
        }
        // The values are always written back, even when they are unchanged.
        argProperties.put(new StringObjectPair("background", background));
        argProperties.put(new StringObjectPair("backgroundDisabled", backgroundDisabled));
        
        // The interior is only updated when the outer renderer was recognized.
        if (interiorBackground != null) {
            argInteriorProperties.put(new StringObjectPair("background", interiorBackground));
        }
        if (interiorBackgroundDisabled != null) {
            argInteriorProperties.put(new StringObjectPair("backgroundDisabled", interiorBackgroundDisabled));
        }
    }
}
