package dtv.pos.ui.plaf.component;

import dtv.ui.ComponentPropertySet;
import dtv.ui.IComponent;
import dtv.ui.IRenderer;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * UI for {@link PosFormPanel}s.
 */
public class PosFormPanelUI extends BasicPanelUI {
    /**
     * Returns an instance of this look and feel for the component.
     * 
     * @param c
     *            the component.
     * @return an instance of this look and feel for the component.
     */
    public static ComponentUI createUI(JComponent c) {
        // Each call returns a new UI, so no painting state is shared between panels.
        return new PosFormPanelUI();
    }

    /*
     * @see javax.swing.plaf.basic.BasicPanelUI#paint(java.awt.Graphics, javax.swing.JComponent)
     */
    @Override
    public void paint( Graphics g, JComponent c ) {
        // The component must implement IComponent; any other JComponent makes this cast throw
        // ClassCastException.
        ComponentPropertySet properties = ((IComponent) c).getPropertySet();
        IRenderer renderer = IRenderer.getRendererForProperty(properties, "background");
        // The background renderer fills the whole component before super.paint, so the panel's own
        // painting lands on top of it.
        renderer.paint(g, c, null, 0, 0, c.getWidth(), c.getHeight(), null);
        super.paint(g, c);
    }
}
