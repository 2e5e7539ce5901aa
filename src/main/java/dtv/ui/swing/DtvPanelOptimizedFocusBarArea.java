package dtv.ui.swing;

import dtv.ui.ComponentID;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * The interior returned by createInterior must implement ICardedPanel. Otherwise every carded call
 * here throws ClassCastException.
 */
public class DtvPanelOptimizedFocusBarArea extends DtvPanelOptimized implements ICardedPanel {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Default constructor 
     */
    public DtvPanelOptimizedFocusBarArea() {
        super();
    }
    /**
     * Constructor conforms to IComponent.
     *
     * @param argID the component's unique ID
     */
    public DtvPanelOptimizedFocusBarArea(ComponentID argID) {
        super(argID);
        // Only this constructor sets the white line border, which replaces the one read from the
        // property set. The no-argument constructor keeps the configured border.
        setBorder(BorderFactory.createLineBorder(Color.WHITE));
    }
    /**
     * Returns the component with the specified name from the interior panel.
     *
     * @param argName The name of the component we wish to find.
     *
     * @return the component with the specified name, as returned by the interior panel.
     */
    public JComponent getComponent(String argName) {
        return getCardedInterior().getComponent(argName);
    }
    /**
     * A helper method to cast the interior to a carded panel.
     * 
     * @return {@link ICardedPanel} the interior panel container
     */
    private ICardedPanel getCardedInterior() {
        // This throws ClassCastException if the interior is a plain DtvPanel.
        return (ICardedPanel)getInterior();
    }
    /**
     * If the child is to be made visible, it is shown. Otherwise, it is a no-op.
     * 
     * {@inheritDoc}
     */
    public void setChildVisibility(Component argComponent, String argName, boolean argVisible) {
        // argComponent is ignored, and a request to hide does nothing, so a shown card stays shown
        // until another is shown.
        if (argVisible) {
            show(argName);
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean isContained(String argName) {
        return getCardedInterior().isContained(argName);
    }
    
    /**
     * {@inheritDoc}
     */
    public JComponent show(String argName) {
        return getCardedInterior().show(argName);
    }
}
