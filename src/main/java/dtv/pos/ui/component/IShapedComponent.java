package dtv.pos.ui.component;

import dtv.pos.ui.UIShape;

/**
 * An interface for components which can be configured with a particular UIShape.
 */
public interface IShapedComponent {

    /**
     * @return the <code>UIShape</code> for this component.
     */
    public UIShape getUIShape();

    /**
     * Sets the <code>UIShape</code> to use on this component.
     * 
     * @see #getUIShape()
     * @param argUIShape
     */
    public void setUIShape(UIShape argUIShape);
}
