package dtv.i18n.event;

import java.util.EventListener;

/**
 * Hears of changes of the locale of an output context.
 */
public interface ILocaleChangeListener extends EventListener {

    /**
     * @param argEvent the change
     */
    void handleLocaleChange(LocaleChangeEvent argEvent);
}
