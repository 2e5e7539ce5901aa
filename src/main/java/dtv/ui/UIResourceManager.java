/*
 * Loads the property table once, when the class builds its single shared instance. Each typed
 * lookup reads the raw string through getString and then parses it. Colours, insets and dimensions
 * go through getInts, fonts through Font.decode, and images are found on the class path and read
 * with ImageIO on every call. An undefined key gives null or the passed default, but a defined
 * value that fails to parse throws.
 */
package dtv.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Reads the look's resources from the table dtv/ui/UIResources.properties on the class path. Values are
 * plain text: colours "r,g,b", fonts in <code>Font.decode</code> form ("Dialog-BOLD-14"), insets
 * "top,left,bottom,right", dimensions "width,height", images a class-path resource name.
 */
public final class UIResourceManager implements IUIResourceManager {

    /** The class-path name of the resource table. */
    private static final String RESOURCE_TABLE = "dtv/ui/UIResources.properties";

    /**
     * Built eagerly when the class initialises, so a missing or unreadable table fails the first
     * use of the class.
     */
    private static final UIResourceManager INSTANCE = new UIResourceManager();

    private final Properties resources_ = new Properties();

    private UIResourceManager() {
        // Try-with-resources closes the stream after loading; a null stream means the table is not
        // on the class path.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(RESOURCE_TABLE)) {
            if (in == null) {
                throw new MissingResourceException("No resource table", getClass().getName(), RESOURCE_TABLE);
            }
            resources_.load(in);
        }
        catch (IOException ex) {
            throw new IllegalStateException("Cannot read " + RESOURCE_TABLE, ex);
        }
    }

    /**
     * @return the shared instance
     */
    public static UIResourceManager getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key);
        // Boolean.parseBoolean gives true only for "true" in any case; any other defined text,
        // such as "yes", gives false, not the default.
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    @Override
    public Integer getInt(String key) {
        String value = getString(key);
        // A defined but non-numeric value throws NumberFormatException rather than giving null.
        return value != null ? Integer.valueOf(value) : null;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Integer value = getInt(key);
        return value != null ? value.intValue() : defaultValue;
    }

    @Override
    public Color getRGBColor(String key) {
        int[] rgb = getInts(key);
        // Needs at least three numbers: "255,0,0" gives red; fewer throws
        // ArrayIndexOutOfBoundsException, and any extra ones are ignored.
        return rgb != null ? new Color(rgb[0], rgb[1], rgb[2]) : null;
    }

    @Override
    public Color getRGBColor(String key, Color defaultValue) {
        Color value = getRGBColor(key);
        return value != null ? value : defaultValue;
    }

    @Override
    public Font getFont(String key) {
        String value = getString(key);
        return value != null ? Font.decode(value) : null;
    }

    @Override
    public Insets getInsets(String key) {
        int[] tlbr = getInts(key);
        // The order is top, left, bottom, right, as the Insets constructor takes it; "2,4,2,4"
        // gives 2 at top and bottom and 4 at left and right.
        return tlbr != null ? new Insets(tlbr[0], tlbr[1], tlbr[2], tlbr[3]) : null;
    }

    @Override
    public Dimension getDimension(String key) {
        int[] wh = getInts(key);
        return wh != null ? new Dimension(wh[0], wh[1]) : null;
    }

    @Override
    public String getString(String key) {
        // A null key is answered with null without consulting the table.
        return key != null ? resources_.getProperty(key) : null;
    }

    @Override
    public Image getImage(String key) {
        String location = getString(key);
        // The value is resolved by the class loader, which reads names from the class-path root.
        URL url = location != null ? getClass().getClassLoader().getResource(location) : null;
        if (url == null) {
            throw new MissingResourceException("No image for key", getClass().getName(), key);
        }
        try {
            // Reads the image again on each call; nothing is cached.
            return ImageIO.read(url);
        }
        catch (IOException ex) {
            throw new IllegalStateException("Cannot read image " + location, ex);
        }
    }

    @Override
    public ImageIcon getImageIcon(String key) {
        // Checks the key first, so an undefined key gives null, while a defined key whose image is
        // missing still throws from getImage.
        return getString(key) != null ? new ImageIcon(getImage(key)) : null;
    }

    /** Splits a comma-separated list of integers; <code>null</code> if the key is not defined. */
    private int[] getInts(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Each part is trimmed, so "1, 2, 3" parses; an empty middle part, as in "1,,2",
            // throws NumberFormatException.
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }
}
