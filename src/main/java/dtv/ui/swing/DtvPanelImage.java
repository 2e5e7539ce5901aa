package dtv.ui.swing;

import dtv.ui.ComponentPropertySet;
import dtv.ui.StringObjectPair;
import dtv.ui.UIResourceManager;
import dtv.ui.renderer.ImageRenderer;

import java.awt.Image;

import javax.swing.plaf.UIResource;

/**
 * DtvPanelImage. See {@link DtvPanel}
 * 
 * 
 */
public class DtvPanelImage extends DtvPanel {
   private static final long serialVersionUID = 8892133281995366477L;

   /**
    *  ComponentPropertySet for this instance.
    */
   private ComponentPropertySet properties_;  

   /**
    * Creates an image panel with an empty property set.
    */
   public DtvPanelImage() {
      super();
      properties_ = new ComponentPropertySet();
   }

   /**
    * Sets the background image to display.
    * 
    * @param argImage
    *           the named resource
    * @see dtv.ui.UIResourceManager
    * @see dtv.ui.renderer.ImageRenderer
    */
   public void setImage(String argImage) {
      // Each call replaces the whole set, so entries from earlier calls are dropped. The image is
      // stored under "background".
      properties_ = new ComponentPropertySet();
      Image backgroundImage = UIResourceManager.getInstance().getImage(argImage);
      UIResource image = new ImageRenderer.UIResource(backgroundImage);
      properties_.put(new StringObjectPair("background", image));
   }

   /*
    * Gets the PropertySet.
    * 
    * @see dtv.ui.swing.DtvPanel#getPropertySet()
    */
   @Override
   public ComponentPropertySet getPropertySet() {
      // Returns this panel's own set, not the ID-based set. DtvPanel's constructor read opacity
      // and border from that ID-based set.
      return properties_;
   }
}
