package dtv.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;

/**
 * Answers the look's shared resources (colours, fonts, sizes, images...) by key. A key that is not
 * defined gives <code>null</code>, or the default where one is passed.
 */
public interface IUIResourceManager {

    public boolean getBoolean(String key, boolean defaultValue);

    public Integer getInt(String key);

    public int getInt(String key, int defaultValue);

    public Color getRGBColor(String key);

    public Color getRGBColor(String key, Color defaultValue);

    public Font getFont(String key);

    public Insets getInsets(String key);

    public Dimension getDimension(String key);

    public String getString(String key);

    /**
     * @param key the image key
     * @return the loaded image
     * @throws java.util.MissingResourceException if the key or its image does not exist
     */
    public Image getImage(String key);

    /**
     * @param key the image key
     * @return the image as an icon, or <code>null</code> if the key is not defined
     */
    public ImageIcon getImageIcon(String key);
}
