package dtv.pos.ui.text.formatter;

import java.util.Properties;

/**
 * This interface is to set the parameter to the formatter.
 */
public interface IDtvTextFormatter {
  /**
   * To Allow string to be null.
   */
  public static final String ALLOW_NULL = "allowNull";
  /**
   * To set the number of characters.
   */
  public static final String MAX_CHARACTERS = "maxCharacters";

  /**
   * Set formatter properties name and value pair.
   * @param name the name of the property.
   * @param value value of the property.
   */
  void setParameter(String name, Object value);

  /**
   * Set formatter properties where the property names are keys in the passed
   * in Properties object.
   * @param props properties to set.
   */
  void setParameters(Properties props);
}
