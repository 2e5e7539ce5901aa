/*
 * Gathers the icon images for one base key from the UI resource manager. It looks up the key with
 * the suffixes 16, 32, 64 and 128, in that order.
 */
package dtv.pos.ui.component;

import dtv.ui.IUIResourceManager;
import dtv.ui.UIResourceManager;

import java.awt.Image;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class AppIconHelper {
    private static final Logger _logger = Logger.getLogger(AppIconHelper.class);

    public static List<Image> getIconImages() {
        return getIconImages("_iconApplicationIcon");
    }

    public static List<Image> getIconImages(String argBaseKey) {
        IUIResourceManager uirm = UIResourceManager.getInstance();
        List<Image> list = new LinkedList<Image>();
        add(uirm, list, argBaseKey + "16");
        add(uirm, list, argBaseKey + "32");
        add(uirm, list, argBaseKey + "64");
        add(uirm, list, argBaseKey + "128");
        return list;
    }

    protected static void add(IUIResourceManager uirm, List<Image> list, String name) {
        // An image whose lookup throws is logged at debug level and left out, so the returned list
        // can hold fewer than four images, or none.
        try {
            list.add(uirm.getImage(name));
        } catch (Exception ex) {
            _logger.debug("CAUGHT EXCEPTION", ex);
        }
    }
}
