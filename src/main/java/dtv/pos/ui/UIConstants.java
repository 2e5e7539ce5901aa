/*
 * String keys shared by the UI code: names of default settings, component property names,
 * change-event property names, a theme package prefix, border color keys, MIME type strings and a
 * component-name key. Because the class implements SwingConstants, Swing's alignment and
 * orientation constants can also be reached through it. Each value is only a key or a type string;
 * the values those keys look up are kept elsewhere.
 */
package dtv.pos.ui;

import javax.swing.SwingConstants;

public class UIConstants implements SwingConstants {

  public static final String DEFAULT_FONT_NAME                  = "defaultFontName";
  public static final String DEFAULT_FONT_STYLE                 = "defaultFontStyle";
  public static final String DEFAULT_FONT_SIZE                  = "defaultFontSize";
  public static final String DEFAULT_DISABLED_BACKGROUND_COLOR  = "defaultDisabledBackgroundColor";
  public static final String DEFAULT_ALTERNATE_DISABLED_BACKGROUND_COLOR = "defaultAlternateDisabledBackgroundColor";

  public static final String SHAPE_PROPERTY                     = "shape";
  public static final String PAINT_PROPERTY                     = "paint";
  public static final String BACKGROUND_COLOR_PROPERTY          = "background";
  public static final String HIGHLIGHT_COLOR_PROPERTY           = "highlight";
  public static final String FOREGROUND_COLOR_PROPERTY          = "foreground";
  public static final String DISABLED_BACKGROUND_COLOR_PROPERTY = "disabledBackground";
  public static final String DISABLED_HIGHLIGHT_COLOR_PROPERTY  = "disabledHighlight";
  public static final String DISABLED_FOREGROUND_COLOR_PROPERTY = "disabledForeground";
  public static final String FONT_PROPERTY                      = "font";

  public static final String BORDER_PROPERTY  = "border";

  public static final String IS_CONTENT_AREA_FILLED             = "isContentAreaFilled";
  public static final String IS_DISPLAYED_WHEN_DISABLED_PROPERTY = "isDisplayedWhenDisabled";

  /**
   * Several of these names equal the property names above; for example,
   * BACKGROUND_CHANGED_PROPERTY and BACKGROUND_COLOR_PROPERTY are both "background", so a listener
   * cannot tell them apart by name.
   */
  public static final String ENABLED_CHANGED_PROPERTY           = "enabled";
  public static final String BACKGROUND_CHANGED_PROPERTY        = "background";
  public static final String FOREGROUND_CHANGED_PROPERTY        = "foreground";
  public static final String DISABLED_BACKGROUND_CHANGED_PROPERTY = "disabledBackground";
  public static final String DISABLED_FOREGROUND_CHANGED_PROPERTY = "disabledForeground";
  public static final String FONT_CHANGED_PROPERTY              = "font";
  public static final String TEXT_CHANGED_PROPERTY              = "text";

  /**
   * Ends with a dot, so a simple class name can be added straight onto it; THEME_PACKAGE + "X"
   * gives "dtv.pos.ui.plaf.theme.X".
   */
  public static final String THEME_PACKAGE                      = "dtv.pos.ui.plaf.theme.";

  public static final String BORDER_SHADOW           = "BorderShadow";
  public static final String BORDER_DARK_SHADOW      = "BorderDarkShadow";
  public static final String BORDER_HIGHLIGHT        = "BorderHighlight";
  public static final String BORDER_LIGHT_HIGHLIGHT  = "BorderLightHighlight";
  public static final String BORDER_LIGHTER_HIGHLIGHT = "BorderLighterHighlight";
  /**
   * Its key string, "requiredMarkBackground", differs from the constant's name.
   */
  public static final String REQUIRED_MARK_COLOR      = "requiredMarkBackground";

  //MIME types
  public static final String RTF_TEXT                = "text/rtf";
  public static final String HTML_TEXT               = "text/html";
  public static final String PLAIN_TEXT              = "text/plain";
  public static final String GIF_IMAGE               = "image/gif";
  public static final String JPEG_IMAGE              = "image/jpeg";
  /**
   * The subtype is a literal question mark, unlike the concrete GIF and JPEG types above it.
   */
  public static final String IMAGE                   = "image/?";
  public static final String MULTIPART_MIXED         = "multipart/mixed";

  /**
   * Contains a space, unlike the camel-case keys above.
   */
  public static final String COMPONENT_NAME         = "Component Name";

}
