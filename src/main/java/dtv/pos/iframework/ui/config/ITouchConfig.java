package dtv.pos.iframework.ui.config;

import dtv.pos.ui.action.IPosAction;

/**
 * The touch setup of a list column: the action a touch on it runs.
 */
public interface ITouchConfig {

    /** @return the action a touch runs */
    IPosAction getAction();
}
