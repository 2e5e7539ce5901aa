/*
 * Renders each combo box list cell on one reused label, taking fixed selection colors from
 * UIManager for selected cells and the list's own colors for the rest. A second background color
 * and a UIPaint are also held; the methods shown here only store and return them, and no painting
 * in this class reads them.
 */
package dtv.ui.swing;

import dtv.pos.ui.UIPaint;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class DtvComboBoxRenderer extends BasicComboBoxRenderer {

   /**
    * Class ID when used in Swing layouts.
    */
   final public static String UI_CLASS_ID = "DtvComboBoxRenderer";

   private static final long serialVersionUID = 1L;
   private Color _background2;
   /**
    * The three selection colors are looked up once, when the renderer is built, so later changes
    * to those UIManager keys do not reach an existing renderer.
    */
   private final Color _selectedBackground = UIManager.getColor("PosPrettyList.selectionBackground");
   private final Color _selectedBackground2 = UIManager.getColor("PosPrettyList.selectionBackground2");
   private final Color _selectedForeground = UIManager.getColor("PosPrettyList.selectionForeground");
   private UIPaint _paint;

   public DtvComboBoxRenderer() {
      super();
   }

   /**
    * @return the background2
    */
   public Color getBackground2() {
      return _background2;
   }

   /**
    * {@inheritDoc}
    * 
    * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList,
    *      java.lang.Object, int, boolean, boolean)
    */
   @Override
   public Component getListCellRendererComponent(JList argList, Object argValue, int argIndex, boolean argIsSelected, boolean argCellHasFocus) {
      if (argIsSelected) {
         setBackground(_selectedBackground);
         setBackground2(_selectedBackground2);
         setForeground(_selectedForeground);
      }
      else {
         setBackground(argList.getBackground());
         // Unselected cells clear the second background so a value set for a selected cell is not
         // carried over, since the same instance draws every cell.
         setBackground2(null);
         setForeground(argList.getForeground());
      }
      setFont(argList.getFont());

      // Icon values are shown as the icon; any other value becomes its toString text, with null
      // shown as an empty string.
      if (argValue instanceof Icon) {
         setIcon((Icon)argValue);
      }
      else {
         setText((argValue == null) ? "" : argValue.toString());
      }

      return this;
   }

   /**
    * @see javax.swing.JComponent#getUIClassID()
    */
   @Override
   public String getUIClassID() {
      return UI_CLASS_ID;
   }

   /**
    * Returns the paint.
    * 
    * @return The UIPaint.
    */
   public UIPaint getUIPaint() {
      return _paint;
   }

   /**
    * @param argColor
    *           the color
    */
   public void setBackground2(Color argColor) {
      _background2 = argColor;
   }

   /**
    * Sets the paint to use to paint the background.
    * 
    * @param paint
    *           a UIPaint.
    */
   public void setUIPaint(UIPaint paint) {
      // Identity, not equals, is compared, so layout and repaint run only when a different paint
      // object is set.
      if (getUIPaint() != paint) {
         _paint = paint;

         revalidate();
         repaint();
      }
   }

}
