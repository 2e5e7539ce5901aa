package dtv.pos.iframework.visibilityrules;

import dtv.ui.temp.UIAccessLevel;

/**
 * Decides the access level of a feature.
 */
public interface IVisibilityRule {

    /** @return the access level; {@link AccessLevel#GRANTED} when the feature may be used */
    UIAccessLevel checkVisibility();
}
