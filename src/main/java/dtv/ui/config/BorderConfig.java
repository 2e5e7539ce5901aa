package dtv.ui.config;

import dtv.ui.UIResourceManager;
import dtv.util.config.IReflectionParameterCapable;
import dtv.util.config.StringConfig;
import dtv.util.config.VariablePrimitiveConfig;

import java.awt.Color;
import java.awt.Insets;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Configuration option for specifying a color/border. The value is a color
 * (a hex string, an "r,g,b" triple, or a resource reference starting with "_"),
 * optionally followed by "+top,left,bottom,right" insets.
 */
public class BorderConfig extends VariablePrimitiveConfig
  implements IReflectionParameterCapable<Border> {

  private Border border_;

  private static final long serialVersionUID = 1L;

  /**
   * Constructor
   */
  public BorderConfig() {
    super();
  }

  /**
   * Constructor
   */
  public BorderConfig(String argColorOrRef) {
    super(argColorOrRef);
  }

  /**
   * Constructor
   */
  public BorderConfig(StringConfig argColorOrRef) {
    this(argColorOrRef.toString());
  }

  /**
   * @return the border built from the configured value.
   */
  public Border getBorder() {
    return border_;
  }

  /**
   * {@inheritDoc}
   */
  public String getConfigDataType() {
    return "Border";
  }

  /**
   * {@inheritDoc}
   */
  public String getConfigValue() {
    String rawVal = getRawValue();

    // The raw configured text is returned when present, so the value reads back as it was written.
    if(rawVal != null) {
      return rawVal;
    }

    return String.valueOf(getBorder());
  }

  /**
   * {@inheritDoc}
   */
  public Class<Border> getParamDataType() {
    return Border.class;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Border getParamValue() {
    return getBorder();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return String.valueOf(border_);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void setValueImpl(String argValue) {
    // Examples: "255,0,0" gives a red line border. "#FF0000+1,2,3,4" gives a matte border with top
    // 1, left 2, bottom 3, right 4. A value starting with "_" is looked up through
    // UIResourceManager.
    Color c = extractRGBColor(argValue);
    Insets i = extractInsets(argValue);

    // The color can be null only through the resource lookup; in that case the border is empty and
    // any insets are ignored.
    if(c != null) {
      if(i == null) {
        border_ = BorderFactory.createLineBorder(c);
      } else {
        border_ = BorderFactory.createMatteBorder(i.top, i.left, i.bottom, i.right, c);
      }
    } else {
      border_ = BorderFactory.createEmptyBorder();
    }
  }

  /**
   * Extract the insets from the composite key.
   * @param argComposite the composite value
   * @return the insets associated with the composite value.
   */
  private Insets extractInsets(String argComposite) {
    int idx = argComposite.indexOf('+');
    Insets ret = null;

    // idx > 0, so a '+' at position 0 does not start insets. Exactly four integers are read. Fewer
    // makes nextToken throw, and extra tokens are ignored.
    if(idx > 0) {
      argComposite = argComposite.substring(idx + 1);
      StringTokenizer toks = new StringTokenizer(argComposite, ",");
      int top = Integer.valueOf(toks.nextToken());
      int left = Integer.valueOf(toks.nextToken());
      int bottom = Integer.valueOf(toks.nextToken());
      int right = Integer.valueOf(toks.nextToken());

      ret = new Insets(top, left, bottom, right);
    }

    return ret;
  }

  /**
   * Extract the RGB color from the value.
   *
   * @param argComposite the composite value
   * @return the color described by the part of the value before any insets
   */
  private Color extractRGBColor(String argComposite) {
    if(!argComposite.startsWith("_")) {
      // Either an "r,g,b" triple or a string understood by Color.decode.
      int idx = argComposite.indexOf('+');
      argComposite = (idx > 0) ? argComposite.substring(0, idx) : argComposite;

      // Three integers are read; extra tokens are ignored. java.awt.Color rejects components
      // outside 0 to 255 with IllegalArgumentException.
      if(argComposite.indexOf(",") > 0) {
        StringTokenizer toks = new StringTokenizer(argComposite, ",");
        int red = Integer.valueOf(toks.nextToken());
        int green = Integer.valueOf(toks.nextToken());
        int blue = Integer.valueOf(toks.nextToken());

        return new Color(red, green, blue);
      } else {
        // Color.decode throws NumberFormatException for text it cannot parse.
        return Color.decode(argComposite);
      }
    } else {
      int idx = argComposite.indexOf("+");
      // The "_" prefix stays in the key passed to getRGBColor.
      argComposite = (idx > -1) ? argComposite.substring(0, idx) : argComposite;

      return UIResourceManager.getInstance().getRGBColor(argComposite);
    }
  }
}
