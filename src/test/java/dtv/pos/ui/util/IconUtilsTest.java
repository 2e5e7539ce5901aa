/*
 * Checks the icon helpers against a solid red 32x16 image: scaling to a requested size, a greyed
 * disabled copy, caching of both, lookup of named component icons by key, and the window icon list
 * built from a table of sizes. Each test runs after LookInstalled.install(), which installs the
 * theme and then the UI manager.
 */
package dtv.pos.ui.util;

import static org.junit.Assert.*;

import dtv.pos.ui.component.AppIconHelper;
import dtv.ui.LookInstalled;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.BeforeClass;
import org.junit.Test;

public class IconUtilsTest {

  @BeforeClass
  public static void installLook() {
    LookInstalled.install();
  }

  /** J8: scaled and disabled icons, each made once and then served from the cache. */
  @Test
  public void scaledDisabledAndCachedIcons() {
    // Every pixel is set to pure red, so any point of a painted copy has a known source colour.
    BufferedImage red = new BufferedImage(32, 16, BufferedImage.TYPE_INT_ARGB);
    for (int x = 0; x < 32; x++) {
      for (int y = 0; y < 16; y++) {
        red.setRGB(x, y, Color.RED.getRGB());
      }
    }
    ImageIcon icon = new ImageIcon(red);
    ImageIcon scaled = IconUtils.getScaledImageIcon(icon, 8, 8);
    assertEquals(8, scaled.getIconWidth());
    assertEquals(8, scaled.getIconHeight());
    // The same icon and size return the identical instance, proving a cache hit; a different size
    // must give a new icon.
    assertSame(scaled, IconUtils.getScaledImageIcon(icon, 8, 8));
    assertNotSame(scaled, IconUtils.getScaledImageIcon(icon, 16, 16));

    ImageIcon disabled = IconUtils.getDisabledImageIcon(icon);
    assertSame(disabled, IconUtils.getDisabledImageIcon(icon));
    BufferedImage gray = new BufferedImage(32, 16, BufferedImage.TYPE_INT_ARGB);
    // The disabled icon is painted onto a fresh image so its colour can be read back.
    disabled.paintIcon(null, gray.getGraphics(), 0, 0);
    Color c = new Color(gray.getRGB(5, 5));
    // The source is red 255 and green 0, so equal red and green means the colour was turned grey.
    assertEquals(c.getRed(), c.getGreen());

    // A plain ImageIcon passed in comes back as the same object.
    assertSame(icon, IconUtils.getImageIcon(icon));

    ImageIcon resource = IconUtils.getVolatileComponentImageIcon("_iconApplicationIcon16");
    assertNotNull(resource);
    assertSame(resource, IconUtils.getVolatileComponentImageIcon("_iconApplicationIcon16"));
    // An unknown key gives null instead of throwing.
    assertNull(IconUtils.getVolatileComponentImageIcon("_iconUnknown"));
  }

  /** J8: the window icons are the four sizes of the table; missing sizes are left out. */
  @Test
  public void windowIconsSkipMissingSizes() {
    // An unknown key finds none of its sizes and yields an empty list, not null entries.
    assertEquals(4, AppIconHelper.getIconImages().size());
    assertEquals(0, AppIconHelper.getIconImages("_iconUnknown").size());
  }
}
