/*
 * Builds four label property sets and stores them under DtvLabel IDs: a plain black text label, a
 * wrapping one, and two banner forms. All sets are transparent with null background renderers. The
 * shared color, font and empty border come from a static block that runs once per class load.
 */
package dtv.ui.def;

import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.ComponentPropertySetMap;
import dtv.ui.IComponentUIDefinition;
import dtv.ui.IRenderer;
import dtv.ui.StringObjectPair;
import dtv.ui.UIResourceManager;
import dtv.ui.renderer.TextRenderer;
import dtv.ui.renderer.WrappingTextRenderer;
import dtv.ui.swing.DtvLabel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class DtvLabelDefinition implements IComponentUIDefinition {
   private static final Color COLOR;
   private static final Font FONT;
   /**
    * Used only to build BORDER. It must be non-null when the class loads, because the static block
    * reads its fields directly.
    */
   private static final Insets MARGIN;
   /**
    * A single empty border shared by the default and wrapping sets, giving the label margin as
    * padding.
    */
   private static final Border BORDER;
   private final ComponentPropertySetMap propertySetMap_ = new ComponentPropertySetMap();

   public DtvLabelDefinition() {
      this.propertySetMap_.putPropertySet(DtvLabel.DEFAULT_ID, this.getDefaultLabelPropertySet());
      this.propertySetMap_.putPropertySet(DtvLabel.WRAPPING_LABEL_ID, this.getWrappingLabelPropertySet());
      this.propertySetMap_.putPropertySet(DtvLabel.BANNER_LABEL_ID, this.getBannerLabelPropertySet(true));
      this.propertySetMap_.putPropertySet(DtvLabel.BANNER_LABEL_NO_BG_ID, this.getBannerLabelPropertySet(false));
   }

   public ComponentPropertySet getPropertySet(ComponentID id) {
      return this.propertySetMap_.getPropertySet(id);
   }

   /**
    * argWithBg true gives a raised bevel border and false puts a null border. The background stays
    * the null renderer in both cases, so the flag changes only the border. Text wraps in the
    * "_fontBanner" font, which is read again on each call.
    */
   private ComponentPropertySet getBannerLabelPropertySet(boolean argWithBg) {
      ComponentPropertySet properties = new ComponentPropertySet();
      properties.setOpaque(false);
      properties.put(new StringObjectPair("background", IRenderer.NULL_RENDERER));
      properties.put(new StringObjectPair("backgroundDisabled", IRenderer.NULL_RENDERER));
      Font bannerFont = UIRM.getFont("_fontBanner");
      properties.put(new StringObjectPair("foreground", new WrappingTextRenderer(COLOR, bannerFont)));
      // Disabled banner text uses the same black color and font as enabled text.
      properties.put(new StringObjectPair("foregroundDisabled", new WrappingTextRenderer(COLOR, bannerFont)));
      Border bannerBorder = argWithBg ? BorderFactory.createRaisedBevelBorder() : null;
      properties.put(new StringObjectPair("border", bannerBorder));
      return properties;
   }

   private ComponentPropertySet getDefaultLabelPropertySet() {
      ComponentPropertySet properties = new ComponentPropertySet();
      properties.setOpaque(false);
      properties.put(new StringObjectPair("background", IRenderer.NULL_RENDERER));
      properties.put(new StringObjectPair("backgroundDisabled", IRenderer.NULL_RENDERER));
      // Single-line TextRenderer; the wrapping set differs from this one only in using
      // WrappingTextRenderer.
      properties.put(new StringObjectPair("foreground", new TextRenderer(COLOR, FONT)));
      properties.put(new StringObjectPair("foregroundDisabled", new TextRenderer(COLOR, FONT)));
      properties.put(new StringObjectPair("border", BORDER));
      return properties;
   }

   private ComponentPropertySet getWrappingLabelPropertySet() {
      ComponentPropertySet properties = new ComponentPropertySet();
      properties.setOpaque(false);
      properties.put(new StringObjectPair("background", IRenderer.NULL_RENDERER));
      properties.put(new StringObjectPair("backgroundDisabled", IRenderer.NULL_RENDERER));
      properties.put(new StringObjectPair("foreground", new WrappingTextRenderer(COLOR, FONT)));
      properties.put(new StringObjectPair("foregroundDisabled", new WrappingTextRenderer(COLOR, FONT)));
      properties.put(new StringObjectPair("border", BORDER));
      return properties;
   }

   static {
      COLOR = Color.BLACK;
      FONT = UIRM.getFont("_fontLabelMedium");
      MARGIN = UIResourceManager.getInstance().getInsets("_marginLabel");
      // BorderFactory.createEmptyBorder takes top, left, bottom, right, the same order the Insets
      // fields are passed here.
      BORDER = BorderFactory.createEmptyBorder(MARGIN.top, MARGIN.left, MARGIN.bottom, MARGIN.right);
   }
}
