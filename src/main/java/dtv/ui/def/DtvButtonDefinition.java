/*
 * Builds the look settings for DtvButton and stores each set under a DtvButton component ID, so
 * getPropertySet can return the matching set by ID. Each builder fills a new ComponentPropertySet
 * with image renderers for the four background states, text renderers for the four foreground
 * states, and layout keys. Images, colors, fonts, insets and sizes are looked up through UIRM by
 * key. The larger variants are layered: the extra-large set starts from a large set and puts in
 * its own text renderers, and each numeric keypad set starts from an extra-large set and puts in
 * its own background images. Fonts and the text height ratio are read once per class load, while
 * images and the other keyed values are read again on every builder call.
 */
package dtv.ui.def;

import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.ComponentPropertySetMap;
import dtv.ui.IComponentUIDefinition;
import dtv.ui.RelativePosition;
import dtv.ui.StringObjectPair;
import dtv.ui.renderer.IconAndTextRenderer;
import dtv.ui.renderer.ScaledImageRenderer;
import dtv.ui.renderer.TextRenderer;
import dtv.ui.renderer.WrappingTextRendererWithoutCaching;
import dtv.ui.swing.DtvButton;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

import javax.swing.SwingConstants;

/**
 * Every set is built when the instance is constructed, so an existing instance keeps the renderers
 * and images it fetched at that time.
 */
public class DtvButtonDefinition implements IComponentUIDefinition {
   /**
    * The percentage read under "_buttonTextHeightPercentage", with 80 as the fallback argument, is
    * divided by 100.0. So 80 gives 0.8 and 65 gives 0.65, and the double divisor stops integer
    * division from truncating the fraction to 0.
    */
   private static final double HEIGHT_RATIO = UIRM.getInt("_buttonTextHeightPercentage", 80) / 100.0D;
   /**
    * Assigned in the static block at the end of the class, which runs after HEIGHT_RATIO's
    * initializer. All four fonts are therefore set before any constructor can run.
    */
   private static final Font MAIN_FONT;
   private static final Font LARGE_FONT;
   private static final Font XLARGE_FONT;
   /**
    * Read from the same key as MAIN_FONT, so the keystroke label and the default button text use
    * the same font.
    */
   private static final Font HOTKEY_FONT;
   /**
    * Maps each DtvButton ID registered in the constructor to its built property set; it is filled
    * only there.
    */
   private final ComponentPropertySetMap propertySetMap_ = new ComponentPropertySetMap();

   /**
    * The builders are protected and called from here, so a subclass override runs before that
    * subclass's own fields are initialized. The three keypad builders each call
    * getXLargeButtonPropertySet, which calls getLargeButtonPropertySet. The large-set resources
    * are therefore fetched five times, and every ID gets its own set object.
    */
   public DtvButtonDefinition() {
      this.propertySetMap_.putPropertySet(DtvButton.DEFAULT_ID, this.getDefaultButtonPropertySet());
      this.propertySetMap_.putPropertySet(DtvButton.LARGE_TEXT_ID, this.getLargeButtonPropertySet());
      this.propertySetMap_.putPropertySet(DtvButton.XLARGE_TEXT_ID, this.getXLargeButtonPropertySet());
      this.propertySetMap_.putPropertySet(DtvButton.NUMERIC_KEYPAD_DEFAULT_ID, this.getNumericKeypadDefaultPropertySet());
      this.propertySetMap_.putPropertySet(DtvButton.NUMERIC_KEYPAD_TALL_ID, this.getNumericKeypadTallPropertySet());
      this.propertySetMap_.putPropertySet(DtvButton.NUMERIC_KEYPAD_WIDE_ID, this.getNumericKeypadWidePropertySet());
      this.propertySetMap_.putPropertySet(DtvButton.BTN_WINDOWS_LIKE_ID, this.getWindowsLikeButtonPropertySet());
   }

   /**
    * This is a lookup only; nothing is built on demand, so this class supplies sets only for the
    * seven IDs registered in the constructor.
    */
   public ComponentPropertySet getPropertySet(ComponentID id) {
      return this.propertySetMap_.getPropertySet(id);
   }

   /**
    * Small-text set: text in MAIN_FONT with the resource color, aligned top-left, plus a keystroke
    * label in HOTKEY_FONT at the bottom-left. Unlike the other builders, it also sets the text
    * area size, text area location and icon gap from resources.
    */
   protected ComponentPropertySet getDefaultButtonPropertySet() {
      Image backgroundImage = UIRM.getImage("_imageButtonNormal");
      Image backgroundPressedImage = UIRM.getImage("_imageButtonPressed");
      Image backgroundRolloverImage = UIRM.getImage("_imageButtonMouseover");
      Image backgroundDisabledImage = UIRM.getImage("_imageButtonDisabled");
      Color keystrokeTextColor = UIRM.getRGBColor("_colorButtonKeystroke");
      Color buttonTextColor = UIRM.getRGBColor("_colorButton");
      // Disabled text is a fixed light gray, not a resource color, and the disabled keystroke
      // label uses the same gray.
      Color buttonTextDisabledColor = Color.LIGHT_GRAY;
      ComponentPropertySet properties = new ComponentPropertySet();
      properties.setOpaque(false);
      properties.put(new StringObjectPair("background", new ScaledImageRenderer.UIResource(backgroundImage)));
      properties.put(new StringObjectPair("backgroundPressed", new ScaledImageRenderer.UIResource(backgroundPressedImage)));
      properties.put(new StringObjectPair("backgroundRollover", new ScaledImageRenderer.UIResource(backgroundRolloverImage)));
      properties.put(new StringObjectPair("backgroundDisabled", new ScaledImageRenderer.UIResource(backgroundDisabledImage)));
      // Every text renderer here gets the same HEIGHT_RATIO. Only this normal-state entry uses the
      // plain class; the pressed, rollover and disabled states use the UIResource variant.
      properties.put(new StringObjectPair("foreground", new WrappingTextRendererWithoutCaching(buttonTextColor, MAIN_FONT, HEIGHT_RATIO)));
      properties.put(new StringObjectPair("foregroundPressed", new WrappingTextRendererWithoutCaching.UIResource(buttonTextColor, MAIN_FONT, HEIGHT_RATIO)));
      properties.put(new StringObjectPair("foregroundRollover", new WrappingTextRendererWithoutCaching.UIResource(buttonTextColor, MAIN_FONT, HEIGHT_RATIO)));
      properties.put(new StringObjectPair("foregroundDisabled", new WrappingTextRendererWithoutCaching.UIResource(buttonTextDisabledColor, MAIN_FONT, HEIGHT_RATIO)));
      // The keystroke label uses a non-wrapping TextRenderer with its own resource color. The
      // large sets instead draw it with a wrapping renderer in white.
      properties.put(new StringObjectPair("keyStrokeForeground", new TextRenderer.UIResource(keystrokeTextColor, HOTKEY_FONT)));
      properties.put(new StringObjectPair("keyStrokeDisabledForeground", new TextRenderer.UIResource(buttonTextDisabledColor, HOTKEY_FONT)));
      properties.put(new StringObjectPair("keyStrokePosition", RelativePosition.BOTTOM_LEFT));
      properties.put(new StringObjectPair("horizontalAlignment", Integer.valueOf(SwingConstants.LEFT)));
      properties.put(new StringObjectPair("horizontalTextPosition", Integer.valueOf(SwingConstants.LEFT)));
      properties.put(new StringObjectPair("verticalAlignment", Integer.valueOf(SwingConstants.TOP)));
      properties.put(new StringObjectPair("verticalTextPosition", Integer.valueOf(SwingConstants.TOP)));
      properties.put(new StringObjectPair("margin", UIRM.getInsets("_marginButton")));
      properties.put(new StringObjectPair("textShiftOffset", Integer.valueOf(2)));
      properties.put(new StringObjectPair("textAreaSize", UIRM.getDimension("_sizeButtonTextArea")));
      // The location is stored as a Dimension because it is read through getDimension.
      properties.put(new StringObjectPair("textAreaLocation", UIRM.getDimension("_sizeButtonTextLocation")));
      properties.put(new StringObjectPair("iconTextGap", Integer.valueOf(UIRM.getInt("_buttonIconGap"))));
      return properties;
   }

   /**
    * Centered text in LARGE_FONT with fixed white and light-gray colors, on the same background
    * images as the default set. It has no text area or icon gap keys. The extra-large and keypad
    * sets are built on top of a fresh call to this method.
    */
   protected ComponentPropertySet getLargeButtonPropertySet() {
      Image backgroundImage = UIRM.getImage("_imageButtonNormal");
      Image backgroundPressedImage = UIRM.getImage("_imageButtonPressed");
      Image backgroundRolloverImage = UIRM.getImage("_imageButtonMouseover");
      Image backgroundDisabledImage = UIRM.getImage("_imageButtonDisabled");
      Color buttonTextColor = Color.WHITE;
      Color buttonTextDisabledColor = Color.LIGHT_GRAY;
      ComponentPropertySet properties = new ComponentPropertySet();
      properties.setOpaque(false);
      properties.put(new StringObjectPair("background", new ScaledImageRenderer.UIResource(backgroundImage)));
      properties.put(new StringObjectPair("backgroundPressed", new ScaledImageRenderer.UIResource(backgroundPressedImage)));
      properties.put(new StringObjectPair("backgroundRollover", new ScaledImageRenderer.UIResource(backgroundRolloverImage)));
      properties.put(new StringObjectPair("backgroundDisabled", new ScaledImageRenderer.UIResource(backgroundDisabledImage)));
      properties.put(new StringObjectPair("foreground", new WrappingTextRendererWithoutCaching(buttonTextColor, LARGE_FONT, HEIGHT_RATIO)));
      properties.put(new StringObjectPair("foregroundPressed", new WrappingTextRendererWithoutCaching.UIResource(buttonTextColor, LARGE_FONT, HEIGHT_RATIO)));
      properties.put(new StringObjectPair("foregroundRollover", new WrappingTextRendererWithoutCaching.UIResource(buttonTextColor, LARGE_FONT, HEIGHT_RATIO)));
      properties.put(new StringObjectPair("foregroundDisabled", new WrappingTextRendererWithoutCaching.UIResource(buttonTextDisabledColor, LARGE_FONT, HEIGHT_RATIO)));
      // Keystroke text here wraps and uses white, not the resource keystroke color used by the
      // default set.
      properties.put(new StringObjectPair("keyStrokeForeground", new WrappingTextRendererWithoutCaching.UIResource(buttonTextColor, HOTKEY_FONT, HEIGHT_RATIO)));
      properties.put(new StringObjectPair("keyStrokeDisabledForeground", new WrappingTextRendererWithoutCaching.UIResource(buttonTextDisabledColor, HOTKEY_FONT, HEIGHT_RATIO)));
      properties.put(new StringObjectPair("keyStrokePosition", RelativePosition.BOTTOM_LEFT));
      properties.put(new StringObjectPair("horizontalAlignment", Integer.valueOf(SwingConstants.CENTER)));
      properties.put(new StringObjectPair("horizontalTextPosition", Integer.valueOf(SwingConstants.CENTER)));
      properties.put(new StringObjectPair("verticalAlignment", Integer.valueOf(SwingConstants.CENTER)));
      properties.put(new StringObjectPair("verticalTextPosition", Integer.valueOf(SwingConstants.CENTER)));
      // The margin key is put explicitly with a null value rather than left out.
      properties.put(new StringObjectPair("margin", null));
      properties.put(new StringObjectPair("textShiftOffset", Integer.valueOf(2)));
      return properties;
   }

   /**
    * Starts from a new extra-large set, so it inherits the centered white XLARGE_FONT text, the
    * keystroke entries and the null margin. It then puts the keypad images under the four
    * background keys that the large set had already filled.
    */
   protected ComponentPropertySet getNumericKeypadDefaultPropertySet() {
      ComponentPropertySet properties = this.getXLargeButtonPropertySet();
      Image backgroundImage = UIRM.getImage("_imageNumericKeypadButtonNormal");
      Image backgroundPressedImage = UIRM.getImage("_imageNumericKeypadButtonPressed");
      Image backgroundRolloverImage = UIRM.getImage("_imageNumericKeypadButtonMouseover");
      Image backgroundDisabledImage = UIRM.getImage("_imageNumericKeypadButtonDisabled");
      properties.put(new StringObjectPair("background", new ScaledImageRenderer.UIResource(backgroundImage)));
      properties.put(new StringObjectPair("backgroundPressed", new ScaledImageRenderer.UIResource(backgroundPressedImage)));
      properties.put(new StringObjectPair("backgroundRollover", new ScaledImageRenderer.UIResource(backgroundRolloverImage)));
      properties.put(new StringObjectPair("backgroundDisabled", new ScaledImageRenderer.UIResource(backgroundDisabledImage)));
      return properties;
   }

   /**
    * Same layering as getNumericKeypadDefaultPropertySet, with the tall keypad images in the four
    * background keys.
    */
   protected ComponentPropertySet getNumericKeypadTallPropertySet() {
      ComponentPropertySet properties = this.getXLargeButtonPropertySet();
      Image backgroundImage = UIRM.getImage("_imageNumericKeypadTallButtonNormal");
      Image backgroundPressedImage = UIRM.getImage("_imageNumericKeypadTallButtonPressed");
      Image backgroundRolloverImage = UIRM.getImage("_imageNumericKeypadTallButtonMouseover");
      Image backgroundDisabledImage = UIRM.getImage("_imageNumericKeypadTallButtonDisabled");
      properties.put(new StringObjectPair("background", new ScaledImageRenderer.UIResource(backgroundImage)));
      properties.put(new StringObjectPair("backgroundPressed", new ScaledImageRenderer.UIResource(backgroundPressedImage)));
      properties.put(new StringObjectPair("backgroundRollover", new ScaledImageRenderer.UIResource(backgroundRolloverImage)));
      properties.put(new StringObjectPair("backgroundDisabled", new ScaledImageRenderer.UIResource(backgroundDisabledImage)));
      return properties;
   }

   /**
    * Same layering as getNumericKeypadDefaultPropertySet, with the wide keypad images in the four
    * background keys.
    */
   protected ComponentPropertySet getNumericKeypadWidePropertySet() {
      ComponentPropertySet properties = this.getXLargeButtonPropertySet();
      Image backgroundImage = UIRM.getImage("_imageNumericKeypadWideButtonNormal");
      Image backgroundPressedImage = UIRM.getImage("_imageNumericKeypadWideButtonPressed");
      Image backgroundRolloverImage = UIRM.getImage("_imageNumericKeypadWideButtonMouseover");
      Image backgroundDisabledImage = UIRM.getImage("_imageNumericKeypadWideButtonDisabled");
      properties.put(new StringObjectPair("background", new ScaledImageRenderer.UIResource(backgroundImage)));
      properties.put(new StringObjectPair("backgroundPressed", new ScaledImageRenderer.UIResource(backgroundPressedImage)));
      properties.put(new StringObjectPair("backgroundRollover", new ScaledImageRenderer.UIResource(backgroundRolloverImage)));
      properties.put(new StringObjectPair("backgroundDisabled", new ScaledImageRenderer.UIResource(backgroundDisabledImage)));
      return properties;
   }

   /**
    * White MAIN_FONT text on the task button images. Only background and foreground keys are set,
    * so alignment, margin and keystroke keys are absent. The constructor does not register this
    * set under any ID.
    */
   protected ComponentPropertySet getTaskButtonPropertySet() {
      Image backgroundImage = UIRM.getImage("_imageButtonTaskNormal");
      Image backgroundPressedImage = UIRM.getImage("_imageButtonTaskPressed");
      Image backgroundRolloverImage = UIRM.getImage("_imageButtonTaskMouseover");
      Image backgroundDisabledImage = UIRM.getImage("_imageButtonTaskDisabled");
      Color buttonTextColor = Color.WHITE;
      Color buttonTextDisabledColor = Color.LIGHT_GRAY;
      ComponentPropertySet properties = new ComponentPropertySet();
      properties.setOpaque(false);
      properties.put(new StringObjectPair("background", new ScaledImageRenderer.UIResource(backgroundImage)));
      properties.put(new StringObjectPair("backgroundPressed", new ScaledImageRenderer.UIResource(backgroundPressedImage)));
      properties.put(new StringObjectPair("backgroundRollover", new ScaledImageRenderer.UIResource(backgroundRolloverImage)));
      properties.put(new StringObjectPair("backgroundDisabled", new ScaledImageRenderer.UIResource(backgroundDisabledImage)));
      properties.put(new StringObjectPair("foreground", new WrappingTextRendererWithoutCaching(buttonTextColor, MAIN_FONT, HEIGHT_RATIO)));
      properties.put(new StringObjectPair("foregroundPressed", new WrappingTextRendererWithoutCaching.UIResource(buttonTextColor, MAIN_FONT, HEIGHT_RATIO)));
      properties.put(new StringObjectPair("foregroundRollover", new WrappingTextRendererWithoutCaching.UIResource(buttonTextColor, MAIN_FONT, HEIGHT_RATIO)));
      properties.put(new StringObjectPair("foregroundDisabled", new WrappingTextRendererWithoutCaching.UIResource(buttonTextDisabledColor, MAIN_FONT, HEIGHT_RATIO)));
      return properties;
   }

   /**
    * Black, centered text drawn by an icon-and-text renderer in the "_fontAppsTabButton" font,
    * with its own images and margin and no keystroke keys.
    */
   protected ComponentPropertySet getWindowsLikeButtonPropertySet() {
      Image backgroundImage = UIRM.getImage("_imageWindowsButtonNormal");
      Image backgroundPressedImage = UIRM.getImage("_imageWindowsButtonPressed");
      Image backgroundRolloverImage = UIRM.getImage("_imageWindowsButtonMouseover");
      Image backgroundDisabledImage = UIRM.getImage("_imageWindowsButtonDisabled");
      Color buttonTextColor = Color.BLACK;
      Font font = UIRM.getFont("_fontAppsTabButton");
      ComponentPropertySet properties = new ComponentPropertySet();
      properties.setOpaque(false);
      properties.put(new StringObjectPair("background", new ScaledImageRenderer.UIResource(backgroundImage)));
      properties.put(new StringObjectPair("backgroundPressed", new ScaledImageRenderer.UIResource(backgroundPressedImage)));
      properties.put(new StringObjectPair("backgroundRollover", new ScaledImageRenderer.UIResource(backgroundRolloverImage)));
      properties.put(new StringObjectPair("backgroundDisabled", new ScaledImageRenderer.UIResource(backgroundDisabledImage)));
      properties.put(new StringObjectPair("foreground", new IconAndTextRenderer(buttonTextColor, font)));
      properties.put(new StringObjectPair("foregroundPressed", new IconAndTextRenderer.UIResource(buttonTextColor, font)));
      properties.put(new StringObjectPair("foregroundRollover", new IconAndTextRenderer.UIResource(buttonTextColor, font)));
      // The disabled state uses the same black color as the enabled states; no separate disabled
      // text color is set.
      properties.put(new StringObjectPair("foregroundDisabled", new IconAndTextRenderer.UIResource(buttonTextColor, font)));
      properties.put(new StringObjectPair("horizontalAlignment", Integer.valueOf(SwingConstants.CENTER)));
      properties.put(new StringObjectPair("horizontalTextPosition", Integer.valueOf(SwingConstants.CENTER)));
      properties.put(new StringObjectPair("verticalAlignment", Integer.valueOf(SwingConstants.CENTER)));
      properties.put(new StringObjectPair("verticalTextPosition", Integer.valueOf(SwingConstants.CENTER)));
      properties.put(new StringObjectPair("margin", UIRM.getInsets("_marginWindowsButton")));
      return properties;
   }

   /**
    * Takes a new large set and puts XLARGE_FONT renderers under its four foreground keys. The
    * keystroke, alignment, margin and background entries stay as the large set built them.
    */
   protected ComponentPropertySet getXLargeButtonPropertySet() {
      Color buttonTextColor = Color.WHITE;
      Color buttonTextDisabledColor = Color.LIGHT_GRAY;
      ComponentPropertySet properties = this.getLargeButtonPropertySet();
      // One renderer instance serves the normal, pressed and rollover states, so any later change
      // to it shows in all three. These entries are plain renderers, not UIResource ones.
      WrappingTextRendererWithoutCaching foregroundDefault = new WrappingTextRendererWithoutCaching(buttonTextColor, XLARGE_FONT, HEIGHT_RATIO);
      WrappingTextRendererWithoutCaching foregroundDisabled = new WrappingTextRendererWithoutCaching(buttonTextDisabledColor, XLARGE_FONT, HEIGHT_RATIO);
      // Both renderers get a text area ratio override of 0.9 before they are stored, so every
      // state they serve carries it.
      foregroundDefault.setTextAreaRatioOverride(0.9D);
      foregroundDisabled.setTextAreaRatioOverride(0.9D);
      properties.put(new StringObjectPair("foreground", foregroundDefault));
      properties.put(new StringObjectPair("foregroundPressed", foregroundDefault));
      properties.put(new StringObjectPair("foregroundRollover", foregroundDefault));
      properties.put(new StringObjectPair("foregroundDisabled", foregroundDisabled));
      return properties;
   }

   static {
      // Each font is read once at class initialization. XLARGE_FONT comes from the banner font
      // key, which is also the key DtvLabelDefinition uses for banner labels.
      MAIN_FONT = UIRM.getFont("_fontControlSmall");
      LARGE_FONT = UIRM.getFont("_fontControlXLarge");
      XLARGE_FONT = UIRM.getFont("_fontBanner");
      HOTKEY_FONT = UIRM.getFont("_fontControlSmall");
   }
}
