package dtv.ui;

import java.awt.Component;

/**
 * This interface's methods must be implemented in order to support
 * the XML's "visible" attribute for any view-related type.
 * 
 */
public interface ISwitchableView {

    /**
     * Sets visibility for the specified <code>childName</code> requested by the
     * <code>childInstance</code>.
     * 
     * @param childInstance the view type which is querying against this view type
     * @param childName the name of the view type. Note that all nodes with this name will use
     *        the same visibility arguments set by this method.
     * @param readyToMapChildViews when <code>true</code>, the child instances are ready to have
     *        views mapped to this view.
     */
    public void setChildVisibility(Component childInstance, String childName, boolean readyToMapChildViews);

}
