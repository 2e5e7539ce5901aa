package dtv.i18n;

import dtv.i18n.event.ILocaleChangeListener;
import dtv.i18n.event.LocaleChangeEvent;
import dtv.util.MutableString;
import dtv.util.WeakEventListenerList;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the locale of each output context and the registered strings: texts handed out as
 * {@link MutableString}s that follow each change of the view locale. The text of a string key is
 * the key itself; the text of a formattable value is its view text.
 */
public class LocaleManager {

    private static final LocaleManager INSTANCE = new LocaleManager();

    private final Map<OutputContextType, Locale> locales_ = new EnumMap<OutputContextType, Locale>(OutputContextType.class);

    private final Map<OutputContextType, WeakEventListenerList> listeners_ =
        new EnumMap<OutputContextType, WeakEventListenerList>(OutputContextType.class);

    /** Registered strings by their key: a String or an IFormattable. */
    private final Map<Object, MutableString> registeredStrings_ = new HashMap<Object, MutableString>();

    /** @return the locale manager */
    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param argContext the output context
     * @return its locale; the default locale until one is set
     */
    public synchronized Locale getLocale(OutputContextType argContext) {
        Locale locale = locales_.get(argContext);
        return (locale != null) ? locale : Locale.getDefault();
    }

    /**
     * Changes the locale of an output context. For the view, each registered string takes its text
     * in the new locale; then the listeners of the context hear of the change.
     *
     * @param argContext the output context
     * @param argLocale the new locale
     */
    public void setLocale(OutputContextType argContext, Locale argLocale) {
        List<Map.Entry<Object, MutableString>> strings;
        ILocaleChangeListener[] listeners;
        synchronized (this) {
            locales_.put(argContext, argLocale);
            strings = new ArrayList<Map.Entry<Object, MutableString>>(registeredStrings_.entrySet());
            listeners = getListenerList(argContext).getListeners(ILocaleChangeListener.class);
        }
        if (argContext == OutputContextType.VIEW) {
            for (Map.Entry<Object, MutableString> entry : strings) {
                entry.getValue().setValue(getText(entry.getKey()));
            }
        }
        LocaleChangeEvent event = new LocaleChangeEvent(this);
        for (ILocaleChangeListener listener : listeners) {
            listener.handleLocaleChange(event);
        }
    }

    /**
     * Adds a listener of the locale changes of an output context. The listener is held weakly.
     */
    public synchronized void addLocaleChangeListener(ILocaleChangeListener argListener, OutputContextType argContext) {
        getListenerList(argContext).add(ILocaleChangeListener.class, argListener);
    }

    /**
     * @param argKey a text key
     * @return the registered string of the key; the same instance for the same key
     */
    public MutableString getRegisteredString(String argKey) {
        return register(argKey);
    }

    /**
     * @param argText a formattable value
     * @return the registered string of its view text; the same instance for equal values
     */
    public MutableString getRegisteredString(IFormattable argText) {
        return register(argText);
    }

    private synchronized MutableString register(Object argKey) {
        return registeredStrings_.computeIfAbsent(argKey, k -> new MutableString(getText(k)));
    }

    private String getText(Object argKey) {
        return (argKey instanceof IFormattable) ? ((IFormattable) argKey).toString(OutputContextType.VIEW)
                : argKey.toString();
    }

    private WeakEventListenerList getListenerList(OutputContextType argContext) {
        return listeners_.computeIfAbsent(argContext, k -> new WeakEventListenerList());
    }
}
