/*
 * Produces derived Swing icons (grayed-out, resized, or converted from any Icon) and loads icons
 * by resource location, keeping the results in one shared static cache. Each public getter first
 * asks ICON_CACHE, builds the icon on a miss and stores it back, except getImageIcon, which never
 * caches. The cache is chosen once at class load: either a size- and time-bounded Guava cache, or
 * a no-op variant that always misses when the iconCacheDisabled system property is set. Three
 * private key classes keep disabled, scaled and location entries apart inside that single cache.
 */
package dtv.pos.ui.util;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;

import dtv.ui.UIResourceManager;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.concurrent.TimeUnit;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Utility class for icon/image operations.
 *
 */
public class IconUtils{

    private static final Logger logger_               = Logger.getLogger(IconUtils.class);
    /**
     * Read once when the class loads, so changing the logger level at runtime does not turn the
     * cache debug messages on or off.
     */
    private static final boolean DEBUG_ENABLED        = logger_.isDebugEnabled();
    /**
     * Boolean.getBoolean reads the system property named after this class plus
     * ".iconCacheDisabled"; only the value "true" (any case) selects the no-op cache, and every
     * call then rebuilds or reloads its icon.
     */
    private static final IIconCache ICON_CACHE        = Boolean.getBoolean(IconUtils.class.getName()
        + ".iconCacheDisabled")
        ? new NullIconCache()
        : new IconCache();
    /**
     * Defaults to true when the resource manager has no value for the key; when false, scaling
     * uses the default rendering hints instead of bilinear interpolation.
     */
    private static final boolean FILTERED_SCALING     = UIResourceManager.getInstance().getBoolean("_boolFilteredScaling", true);

    /**
     * Create a grayed-out, disabled version of the specified {@code ImageIcon}.
     *
     * @param argImageIcon The ImageIcon to base the disabled one upon.
     * @return An ImageIcon disabled version of the {@code argImageIcon}
     */
    public static ImageIcon getDisabledImageIcon(ImageIcon argImageIcon){
        // A null icon passes straight through as null without touching the cache.
        if (argImageIcon == null){
            return argImageIcon;
        }
        // The lookup key wraps the original icon, so a hit needs an original that equals, by its
        // own equals method, one already grayed.
        ImageIcon disabledImageIcon = ICON_CACHE.getDisabledImageIcon(argImageIcon);
        if (disabledImageIcon == null){
            Image disabledImage = GrayFilter.createDisabledImage(argImageIcon.getImage());
            disabledImageIcon = new ImageIcon(disabledImage);
            // Stored under the original icon, so later calls with the same icon reuse this result
            // until it expires or is evicted.
            ICON_CACHE.putDisabledImageIcon(argImageIcon, disabledImageIcon);
        }

        return disabledImageIcon;
    }

    /**
     * Retrieve an {@code ImageIcon}, using the specified {@code Icon} parameter.
     *
     * @param argIcon The {@code Icon} that will be used to get hold of the image.
     * @return An {@code ImageIcon} - A newly created one if the specified {@code argIcon} was not an instance of
     *         {@code ImageIcon}, or else the specified {@code argIcon} cast to an {@code ImageIcon}.
     */
    public static ImageIcon getImageIcon(Icon argIcon){
        // A null argument also lands here, and casting null is allowed, so null is returned.
        if (argIcon instanceof ImageIcon || argIcon == null){
            return (ImageIcon)argIcon;
        }

        // The buffer takes the icon's own reported size; a width or height of zero or less makes
        // the BufferedImage constructor throw IllegalArgumentException. The ARGB type keeps the
        // transparent pixels of the painted icon.
        BufferedImage image = new BufferedImage(argIcon.getIconWidth(), argIcon.getIconHeight(),
            BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = (Graphics2D)image.getGraphics();
        try{
            // No component is passed, so the result is correct only for icons whose painting does
            // not need one.
            argIcon.paintIcon(null, g2d, 0, 0);

            return new ImageIcon(image);
        }finally{
            // Released in finally so the graphics context is freed even if painting throws; the
            // return value is already computed by then.
            g2d.dispose();
        }
    }

    /**
     * Create a scaled version of the specified {@code ImageIcon}.
     *
     * @param argImageIcon The ImageIcon to base the scaled one upon.
     * @param argWidth The width of the scaled image.
     * @param argHeight The height of the scaled image.
     * @return A scaled version of the specified {@code argImageIcon}.
     */
    public static ImageIcon getScaledImageIcon(ImageIcon argImageIcon, int argWidth, int argHeight){
        if (argImageIcon == null){
            return argImageIcon;
        }
        // Each requested size is its own entry: scaling one icon to 32x32 and then to 32x48 yields
        // two cache entries, while a second 32x32 request is a hit.
        ImageIcon scaledImageIcon = ICON_CACHE.getScaledImageIcon(argImageIcon, argWidth, argHeight);
        if (scaledImageIcon == null){
            Image originalImage = argImageIcon.getImage();
            // Drawing into a fresh buffer of exactly the target size stretches the original to
            // fit, so the aspect ratio changes whenever it differs from argWidth:argHeight.
            BufferedImage scaledImage = new BufferedImage(argWidth, argHeight, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics2D = scaledImage.createGraphics();
            if (FILTERED_SCALING){
                graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            }
            graphics2D.drawImage(originalImage, 0, 0, argWidth, argHeight, null);
            // Disposed before wrapping the buffer, since all drawing is finished at this point.
            graphics2D.dispose();
            scaledImageIcon = new ImageIcon(scaledImage);
            ICON_CACHE.putScaledImageIcon(argImageIcon, argWidth, argHeight, scaledImageIcon);
        }

        return scaledImageIcon;
    }

    /**
     * Get a cacheable icon for a volatile POS component. The icon is loaded through the
     * {@code UIResourceManager} and cached by its location.
     *
     * @param argIconLocation the resource location of the icon.
     * @return a cacheable ImageIcon or null.
     */
    public static ImageIcon getVolatileComponentImageIcon(String argIconLocation){
        if (argIconLocation == null){
            return null;
        }
        // Keyed only by the location string, so every caller asking for the same location shares
        // one ImageIcon instance while it stays cached.
        ImageIcon imageIcon = ICON_CACHE.getVolatileComponentImageIcon(argIconLocation);
        if (imageIcon == null){
            imageIcon = UIResourceManager.getInstance().getImageIcon(argIconLocation);
            // A missing resource is not cached, so each later call for that location repeats the
            // load attempt.
            if (imageIcon != null){
                ICON_CACHE.putVolatileComponentImageIcon(argIconLocation, imageIcon);
            }else if (DEBUG_ENABLED){
                logger_.debug("No image could be found at " + argIconLocation + ".  This Image cannot be cached.");
            }
        }

        return imageIcon;
    }

    /**
     * Cache key for grayed-out icons; its equals accepts only other instances of this class, so it
     * never matches a scaled or location key for the same icon within the shared cache.
     */
    private static class DisabledImageCacheKey{

        private final ImageIcon originalImage_;

        private DisabledImageCacheKey(ImageIcon argImageIcon){
            originalImage_ = argImageIcon;
        }

        @Override
        public boolean equals(Object obj){
            if (!(obj instanceof DisabledImageCacheKey)){
                return false;
            }
            DisabledImageCacheKey other = (DisabledImageCacheKey)obj;
            if (originalImage_ == null){
                if (other.originalImage_ != null){
                    return false;
                }
            }else if (!originalImage_.equals(other.originalImage_)){
                return false;
            }

            return true;
        }

        @Override
        public int hashCode(){
            final int prime = 31;
            int result = 1;
            // Mirrors equals: with an icon hash of h the result is 31 + h, and 31 for a null icon.
            result = (prime * result) + ((originalImage_ == null) ? 0 : originalImage_.hashCode());

            return result;
        }

        @Override
        public String toString(){
            return "DisabledImageCacheKey [originalImage_=" + originalImage_ + "]";
        }
    }

    /**
     * Guava-backed cache holding all three entry kinds in one map, so the entry limit and expiry
     * apply to their combined count.
     */
    private static class IconCache implements IIconCache{

        private final Cache<Object, ImageIcon> cacheImpl_;

        private IconCache(){
            // Seconds without access before an entry expires, overridable by the system property
            // named after this class plus ".cacheExpireAfter"; 86400 seconds is one day.
            long expireAfter = Long.getLong(IconUtils.class.getName() + ".cacheExpireAfter", 86400L);/*24 hours*/
            // Total entries across all three kinds, overridable by the ".cacheMaxEntries" system
            // property; under the default, adding a 31st entry makes Guava evict an older one.
            long maxEntries = Long.getLong(IconUtils.class.getName() + ".cacheMaxEntries", 30L);
            // Only logs; Guava calls it when an entry is evicted, expires or is replaced by a put
            // under an equal key.
            RemovalListener<Object, ImageIcon> listener = new RemovalListener<Object, ImageIcon>(){

                @Override
                public void onRemoval(RemovalNotification<Object, ImageIcon> argNotification){
                    if (DEBUG_ENABLED){
                        logger_.debug("Evicting entry from cache: " + argNotification.getKey().toString());
                    }
                }
            };
            // Expiry counts from the last read or write, so icons in steady use stay cached; a
            // concurrency level of 1 sizes the cache for a single writing thread.
            cacheImpl_ = CacheBuilder.newBuilder()
                .concurrencyLevel(1)
                .expireAfterAccess(expireAfter, TimeUnit.SECONDS)
                .maximumSize(maxEntries)
                .removalListener(listener)
                .build();
        }

        @Override
        public ImageIcon getDisabledImageIcon(ImageIcon argImageIcon){
            DisabledImageCacheKey cacheKey = new DisabledImageCacheKey(argImageIcon);
            if (DEBUG_ENABLED){
                logger_.debug("Attempting to get object from image cache: " + cacheKey);
            }
            // Returns null on a miss rather than computing, leaving construction to the IconUtils
            // caller.
            return cacheImpl_.getIfPresent(cacheKey);
        }

        @Override
        public ImageIcon getScaledImageIcon(ImageIcon argImageIcon, int argWidth, int argHeight){
            ScaledImageCacheKey cacheKey = new ScaledImageCacheKey(argImageIcon, argWidth, argHeight);
            if (DEBUG_ENABLED){
                logger_.debug("Attempting to get object from image cache: " + cacheKey);
            }
            return cacheImpl_.getIfPresent(cacheKey);
        }

        @Override
        public ImageIcon getVolatileComponentImageIcon(String argIconLocation){
            VolatileComponentImageCacheKey cacheKey = new VolatileComponentImageCacheKey(argIconLocation);
            if (DEBUG_ENABLED){
                logger_.debug("Attempting to get object from image cache: " + cacheKey);
            }
            return cacheImpl_.getIfPresent(cacheKey);
        }

        @Override
        public void putDisabledImageIcon(ImageIcon argOrigImageIcon, ImageIcon argDisabledImageIcon){
            DisabledImageCacheKey cacheKey = new DisabledImageCacheKey(argOrigImageIcon);
            if (DEBUG_ENABLED){
                logger_.debug("Placing Object into image cache: " + cacheKey);
            }
            // A put with an equal key replaces the earlier icon.
            cacheImpl_.put(cacheKey, argDisabledImageIcon);
        }

        @Override
        public void putScaledImageIcon(ImageIcon argOrigImageIcon, int argWidth, int argHeight,
            ImageIcon argScaledImageIcon){
            ScaledImageCacheKey cacheKey = new ScaledImageCacheKey(argOrigImageIcon, argWidth, argHeight);
            if (DEBUG_ENABLED){
                logger_.debug("Placing Object into image cache: " + cacheKey);
            }
            cacheImpl_.put(cacheKey, argScaledImageIcon);
        }

        @Override
        public void putVolatileComponentImageIcon(String argIconLocation, ImageIcon argImageIconToCache){
            VolatileComponentImageCacheKey cacheKey = new VolatileComponentImageCacheKey(argIconLocation);
            if (DEBUG_ENABLED){
                logger_.debug("Placing Object into image cache: " + cacheKey);
            }
            cacheImpl_.put(cacheKey, argImageIconToCache);
        }
    }

    /**
     * Lookups return null on a miss; the put methods take the original inputs and build the
     * matching key themselves, so callers never handle key objects.
     */
    private interface IIconCache{

        ImageIcon getDisabledImageIcon(ImageIcon argImageIcon);

        ImageIcon getScaledImageIcon(ImageIcon argImageIcon, int argWidth, int argHeight);

        ImageIcon getVolatileComponentImageIcon(String argIconLocation);

        void putDisabledImageIcon(ImageIcon argOrigImageIcon, ImageIcon argDisabledImageIcon);

        void putScaledImageIcon(ImageIcon argOrigImageIcon, int argWidth, int argHeight, ImageIcon argScaledImageIcon);

        void putVolatileComponentImageIcon(String argIconLocation, ImageIcon argImageIconToCache);
    }

    /**
     * Used when caching is disabled: every lookup misses and every put is dropped, so the
     * IconUtils methods always build a new icon.
     */
    private static class NullIconCache implements IIconCache{

        @Override
        public ImageIcon getDisabledImageIcon(ImageIcon argImageIcon){
            return null;
        }

        @Override
        public ImageIcon getScaledImageIcon(ImageIcon argImageIcon, int argWidth, int argHeight){
            return null;
        }

        @Override
        public ImageIcon getVolatileComponentImageIcon(String argIconLocation){
            return null;
        }

        @Override
        public void putDisabledImageIcon(ImageIcon argOrigImageIcon, ImageIcon argDisabledImageIcon){
            return;
        }

        @Override
        public void putScaledImageIcon(ImageIcon argOrigImageIcon, int argWidth, int argHeight,
            ImageIcon argScaledImageIcon){
            return;
        }

        @Override
        public void putVolatileComponentImageIcon(String argIconLocation, ImageIcon argImageIconToCache){
            return;
        }
    }

    /**
     * Cache key for resized icons, matching only when the original icon and both target dimensions
     * are equal.
     */
    private static class ScaledImageCacheKey{

        private final ImageIcon originalImage_;
        private final int scaledWidth_;
        private final int scaledHeight_;

        private ScaledImageCacheKey(ImageIcon argImageIcon, int argWidth, int argHeight){
            originalImage_ = argImageIcon;
            scaledWidth_ = argWidth;
            scaledHeight_ = argHeight;
        }

        @Override
        public boolean equals(Object obj){
            if (!(obj instanceof ScaledImageCacheKey)){
                return false;
            }
            // The instanceof test already rejects null and other types; the getClass check
            // additionally rejects subclasses of this key.
            if (this == obj){
                return true;
            }
            if (getClass() != obj.getClass()){
                return false;
            }
            ScaledImageCacheKey other = (ScaledImageCacheKey)obj;
            if (originalImage_ == null){
                if (other.originalImage_ != null){
                    return false;
                }
            }else if (!originalImage_.equals(other.originalImage_)){
                return false;
            }
            if (scaledHeight_ != other.scaledHeight_){
                return false;
            }
            if (scaledWidth_ != other.scaledWidth_){
                return false;
            }

            return true;
        }

        @Override
        public int hashCode(){
            final int prime = 31;
            int result = 1;
            // Height is mixed in before width, so for an icon hash h, width 32 and height 48 the
            // result is ((31 + h) * 31 + 48) * 31 + 32; swapping the dimensions gives a different
            // hash.
            result = (prime * result) + ((originalImage_ == null) ? 0 : originalImage_.hashCode());
            result = (prime * result) + scaledHeight_;
            result = (prime * result) + scaledWidth_;

            return result;
        }

        @Override
        public String toString(){
            return "ScaledImageCacheKey [originalImage_=" + originalImage_ + ", scaledWidth_=" + scaledWidth_
                + ", scaledHeight_=" + scaledHeight_ + "]";
        }
    }

    /**
     * Cache key for icons loaded by resource location, compared by string equality of the
     * location.
     */
    private static class VolatileComponentImageCacheKey{

        private final String imageLocation_;

        private VolatileComponentImageCacheKey(String argIconLocation){
            imageLocation_ = argIconLocation;
        }

        @Override
        public boolean equals(Object obj){
            // The location must be non-null, because equals and hashCode dereference it;
            // getVolatileComponentImageIcon ensures this by returning early on a null location.
            if (obj instanceof VolatileComponentImageCacheKey
                && ((VolatileComponentImageCacheKey)obj).imageLocation_.equals(imageLocation_)){
                return true;
            }
            return false;
        }

        @Override
        public int hashCode(){
            return imageLocation_.hashCode();
        }

        @Override
        public String toString(){
            return "VolatileComponentImageCacheKey [imageLocation_=" + imageLocation_ + "]";
        }
    }
}
