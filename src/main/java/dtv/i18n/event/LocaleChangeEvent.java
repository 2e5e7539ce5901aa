package dtv.i18n.event;

import java.util.EventObject;
import java.util.Locale;

/**
 * Tells that the locale of an output context changed.
 */
public class LocaleChangeEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final Locale locale_;

    /**
     * Constructor
     *
     * @param argSource the locale manager
     * @param argLocale the new locale
     */
    public LocaleChangeEvent(Object argSource, Locale argLocale) {
        super(argSource);
        locale_ = argLocale;
    }

    /** @return the new locale */
    public Locale getLocale() {
        return locale_;
    }
}
