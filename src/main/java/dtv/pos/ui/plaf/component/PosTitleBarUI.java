/*
 * Builds and maintains a title bar panel holding three labels: a title and two secondary texts.
 * Through the Swing base class, installUI triggers installDefaults, which installs colours, font
 * and border, creates the labels lazily, copies the panel's texts into them and places each one in
 * a column chosen from UIManager positions. A property change listener, added afterwards, keeps
 * the label texts in step with the panel, and keeps the title's colour and font in step too.
 * Uninstalling removes the listener and the labels but keeps the label objects, so a later install
 * reuses them.
 */
package dtv.pos.ui.plaf.component;

import dtv.pos.ui.UIServices;
import dtv.pos.ui.component.PosComponentFactory;
import dtv.pos.ui.component.PosPrettyLabel;
import dtv.pos.ui.component.PosTitleBar;
import dtv.ui.UIResourceManager;
import dtv.ui.layout.TableLayout;
import dtv.ui.layout.TableLayoutConstraints;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicPanelUI;

public class PosTitleBarUI
   extends BasicPanelUI
   implements PropertyChangeListener {

   /**
    * Created once on first install and kept across uninstall and reinstall.
    */
   private PosPrettyLabel titleLabel_;
   private PosPrettyLabel text1Label_;
   private PosPrettyLabel text2Label_;

   public static ComponentUI createUI(JComponent c) {
      return new PosTitleBarUI();
   }

   public PosTitleBarUI() {
      super();
   }

   public void installUI(JComponent c) {
      if (!(c instanceof PosTitleBar)) {
         throw new Error(PosTitleBarUI.class + " requires a component of type [" + PosTitleBar.class + "]!");
      }
      // super.installUI runs installDefaults, so the labels exist before the listener that writes
      // to them is registered.
      super.installUI(c);
      installListeners((JPanel)c);
   }

   public void propertyChange(PropertyChangeEvent event) {
      final String propertyName = event.getPropertyName();
      // Names are compared by reference, so only events fired with the interned constant or
      // literal match; any other name, or an unequal instance, is ignored.
      if (propertyName == PosTitleBarConstants.TITLE_CHANGED_PROPERTY) {
         titleLabel_.setText((String)event.getNewValue());
      } else if (propertyName == PosTitleBarConstants.TEXT1_CHANGED_PROPERTY) {
         text1Label_.setText((String)event.getNewValue());
      } else if (propertyName == PosTitleBarConstants.TEXT2_CHANGED_PROPERTY) {
         text2Label_.setText((String)event.getNewValue());
      } else if (propertyName == "foreground") {
         titleLabel_.setForeground(UIServices.getNonLookAndFeelColor((Color)event.getNewValue()));
      } else if (propertyName == "font") {
         titleLabel_.setFont(UIServices.getNonLookAndFeelFont((Font)event.getNewValue()));
      }
   }

   public void uninstallUI(JComponent c) {
      super.uninstallUI(c);
      final JPanel panel = (JPanel)c;
      uninstallListeners(panel);
   }

   /**
    * Overridable hooks, called only when the matching label field is still null.
    */
   protected PosPrettyLabel createText1Label() {
      return PosComponentFactory.getInstance().createPrettyLabel();
   }

   protected PosPrettyLabel createText2Label() {
      return PosComponentFactory.getInstance().createPrettyLabel();
   }

   protected PosPrettyLabel createTitleLabel() {
      return PosComponentFactory.getInstance().createPrettyLabel();
   }

   protected void installDefaults(JPanel p) {
      // Colours, font and border are installed before initializeComponents, because the title
      // label copies the panel's foreground and font from them.
      LookAndFeel.installColorsAndFont(p,
                                       PosTitleBarConstants.BACKGROUND_COLOR,
                                       PosTitleBarConstants.TITLE_COLOR,
                                       PosTitleBarConstants.TITLE_FONT);
      LookAndFeel.installBorder(p,
                                PosTitleBarConstants.BORDER);
      final PosTitleBar panel = (PosTitleBar)p;
      initializeComponents(panel);
      layoutComponents(panel);
   }

   protected void installListeners(JPanel panel) {
      panel.addPropertyChangeListener(this);
   }

   protected void layoutComponents(PosTitleBar panel) {
      // UIManager.getInt yields 0 for a missing or non-Integer value, and 0 equals
      // SwingConstants.CENTER, so an unset position centers its label in column 1.
      int titlePosition = UIManager.getInt(PosTitleBarConstants.TITLE_POSITION);
      int text1Position = UIManager.getInt(PosTitleBarConstants.TEXT1_POSITION);
      int text2Position = UIManager.getInt(PosTitleBarConstants.TEXT2_POSITION);
      // A new layout replaces any earlier one each time defaults are installed.
      final TableLayout titleLayout = new TableLayout(3, 2);
      titleLayout.setGaps(UIResourceManager.getInstance().getInsets("_gapsTitleBar"));
      titleLayout.setVerticalStretch(true);
      panel.setLayout(titleLayout);

      int titleCol = 0;
      int text1Col = 0;
      int text2Col = 0;

      // CENTER maps to column 1, LEFT or WEST to column 0, and EAST or RIGHT to column 2, with
      // matching horizontal alignment; any other value stops installation with an exception.
      switch (titlePosition) {
         case SwingConstants.CENTER:
            titleLabel_.setHorizontalAlignment(SwingConstants.CENTER);
            titleCol = 1;
            break;
         case SwingConstants.LEFT:
         case SwingConstants.WEST:
            titleLabel_.setHorizontalAlignment(SwingConstants.LEFT);
            titleCol = 0;
            break;
         case SwingConstants.EAST:
         case SwingConstants.RIGHT:
            titleLabel_.setHorizontalAlignment(SwingConstants.RIGHT);
            titleCol = 2;
            break;
         default:
            throw new IllegalArgumentException("Invalid title position");
      }

      switch (text1Position) {
         case SwingConstants.CENTER:
            text1Label_.setHorizontalAlignment(SwingConstants.CENTER);
            text1Col = 1;
            break;
         case SwingConstants.LEFT:
         case SwingConstants.WEST:
            text1Label_.setHorizontalAlignment(SwingConstants.LEFT);
            text1Col = 0;
            break;
         case SwingConstants.EAST:
         case SwingConstants.RIGHT:
            text1Label_.setHorizontalAlignment(SwingConstants.RIGHT);
            text1Col = 2;
            break;
         default:
            throw new IllegalArgumentException("Invalid text1 position");
      }

      switch (text2Position) {
         case SwingConstants.CENTER:
            text2Label_.setHorizontalAlignment(SwingConstants.CENTER);
            text2Col = 1;
            break;
         case SwingConstants.LEFT:
         case SwingConstants.WEST:
            text2Label_.setHorizontalAlignment(SwingConstants.LEFT);
            text2Col = 0;
            break;
         case SwingConstants.EAST:
         case SwingConstants.RIGHT:
            text2Label_.setHorizontalAlignment(SwingConstants.RIGHT);
            text2Col = 2;
            break;
         default:
            throw new IllegalArgumentException("Invalid text2 position");
      }

      // Labels resolving to the same position get identical constraints and so occupy the same
      // cell.
      panel.add(titleLabel_, new TableLayoutConstraints(titleCol, 0, 1, 2,
          TableLayoutConstraints.FULL, TableLayoutConstraints.FULL));
      panel.add(text1Label_, new TableLayoutConstraints(text1Col, 0, 1, 2,
          TableLayoutConstraints.FULL, TableLayoutConstraints.FULL));
      panel.add(text2Label_, new TableLayoutConstraints(text2Col, 0, 1, 2,
          TableLayoutConstraints.FULL, TableLayoutConstraints.FULL));
   }

   /**
    * Remove the defaults and components.
    * 
    * @param p
    *           The panel to uninstall from
    * @see #installUI
    */
   protected void uninstallDefaults(JPanel p) {
      // Removal leaves the label objects in their fields, so the next installDefaults re-adds
      // these same instances.
      super.uninstallDefaults(p);
      p.remove(titleLabel_);
      p.remove(text1Label_);
      p.remove(text2Label_);
   }

   /**
    * Remove listeners.
    * 
    * @param panel
    *           The panel to uninstall from
    * @see #installUI
    */
   protected void uninstallListeners(JPanel panel) {
      panel.removePropertyChangeListener(this);
   }

   private void initializeComponents(PosTitleBar panel) {
      // Lazy creation means a subclass's create hook runs only on the first install.
      if (titleLabel_ == null) {
         titleLabel_ = createTitleLabel();
      }
      if (text1Label_ == null) {
         text1Label_ = createText1Label();
      }
      if (text2Label_ == null) {
         text2Label_ = createText2Label();
      }
      titleLabel_.setForeground(Color.white);
      // The title label's colour and font are always overwritten from the panel, whether set
      // explicitly or not.
      titleLabel_.setForeground(UIServices.getNonLookAndFeelColor(panel.getForeground()));
      titleLabel_.setFont(UIServices.getNonLookAndFeelFont(panel.getFont()));
      titleLabel_.setText(panel.getTitle());

      Color text1Color = text1Label_.getForeground();
      // The secondary colours and fonts are replaced only when unset or supplied by the look and
      // feel, so values set directly on a label survive reinstallation.
      if (text1Color == null
         || text1Color instanceof UIResource) {
         text1Label_.setForeground(UIServices.getNonLookAndFeelColor(UIManager.getColor(PosTitleBarConstants.TEXT1_COLOR)));
      }
      Font text1Font = text1Label_.getFont();
      if (text1Font == null
         || text1Font instanceof UIResource) {
         text1Label_.setFont(UIServices.getNonLookAndFeelFont(UIManager.getFont(PosTitleBarConstants.TEXT1_FONT)));
      }
      Color text2Color = text2Label_.getForeground();
      if (text2Color == null
         || text2Color instanceof UIResource) {
         text2Label_.setForeground(UIServices.getNonLookAndFeelColor(UIManager.getColor(PosTitleBarConstants.TEXT2_COLOR)));
      }
      Font text2Font = text2Label_.getFont();
      if (text2Font == null
         || text2Font instanceof UIResource) {
         text2Label_.setFont(UIServices.getNonLookAndFeelFont(UIManager.getFont(PosTitleBarConstants.TEXT2_FONT)));
      }
      // Copying the current texts here brings the labels up to date with any text set while no
      // listener was installed.
      text1Label_.setText(panel.getText1());
      text2Label_.setText(panel.getText2());
   }
}
