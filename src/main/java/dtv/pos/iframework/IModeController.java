package dtv.pos.iframework;

import dtv.ui.context.ContextManager;

/**
 * Controls the modes of the program; hands out the manager of the UI contexts.
 */
public interface IModeController {

    /** @return the context manager the UI components register with */
    ContextManager getContextManager();
}
