package dtv.pos.iframework.visibilityrules;

import dtv.ui.temp.UIAccessLevel;

/**
 * The access levels of the visibility rules under their framework name. They are the constants
 * of {@link UIAccessLevel}, the one enumeration of access levels.
 */
public final class AccessLevel {

    public static final UIAccessLevel GRANTED = UIAccessLevel.GRANTED;

    private AccessLevel() {
    }
}
