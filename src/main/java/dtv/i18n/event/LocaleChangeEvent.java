package dtv.i18n.event;

import java.util.EventObject;

/**
 * Tells that the locale of an output context changed.
 */
public class LocaleChangeEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     *
     * @param argSource the locale manager
     */
    public LocaleChangeEvent(Object argSource) {
        super(argSource);
    }
}
