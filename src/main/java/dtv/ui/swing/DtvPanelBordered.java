package dtv.ui.swing;

import dtv.ui.UIResourceManager;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

/**
 * A panel with a background and border. The border will be 1 pixel wide and use the default border color.
 * 
 */
public class DtvPanelBordered extends DtvPanel {
   private static final long serialVersionUID = -9205489364196464736L;

   private static final Logger logger_ = Logger.getLogger(DtvPanelBordered.class);

   public DtvPanelBordered() {
      super();
      // These override the opacity and border that DtvPanel took from its property set.
      setOpaque(true);
      setBackground(getDefaultBackgroundColor());
      // BorderFactory.createLineBorder draws a line 1 pixel wide.
      setBorder(BorderFactory.createLineBorder(getDefaultBorderColor()));
   }

   /**
    * Set the background to a registered color.
    * 
    * @param argColorKey
    *           a registered color key
    */
   public void setBackgroundKey(String argColorKey) {
      Color color = UIResourceManager.getInstance().getRGBColor(argColorKey);

      // An unknown key falls back to the default background color and logs an error.
      if (color == null) {
         color = getDefaultBackgroundColor();
         logger_.error("The background color key specified [" + argColorKey + "] is unknown. Using instead: "
               + color.toString());
      }

      setBackground(color);
   }

   /**
    * Sets the border color.
    * 
    * @param argColor
    */
   public void setBorderColor(Color argColor) {
      // The new line border replaces any border set before.
      setBorder(BorderFactory.createLineBorder(argColor));
   }

   /**
    * Set the border color with a registered color key.
    * 
    * @param argColorKey
    *           a registered color key
    */
   public void setBorderColorKey(String argColorKey) {
      Color color = UIResourceManager.getInstance().getRGBColor(argColorKey);
      Border border;

      if (color == null) {
         // An unknown key falls back to the default border color, 1 pixel wide, and logs an error.
         border = BorderFactory.createLineBorder(getDefaultBorderColor());
         logger_.error("The border color key specified [" + argColorKey + "] is unknown. Using instead: "
               + border.toString());
      }
      else {
         border = BorderFactory.createLineBorder(color);
      }

      setBorder(border);
   }

   /**
    * Called from the constructor, so an override runs before the subclass's own fields are
    * initialized.
    */
   protected Color getDefaultBackgroundColor() {
      return UIResourceManager.getInstance().getRGBColor("_colorCustomerDisplayTextPanelBackground");
   }

   protected Color getDefaultBorderColor() {
      return UIResourceManager.getInstance().getRGBColor("_colorCustomerDisplayTextPanelBorder");
   }
}
