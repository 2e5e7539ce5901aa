package dtv.util;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;

/**
 * A list of event listeners by listener type that holds the listeners weakly: a listener that is
 * no longer used elsewhere drops out of the list by itself.
 */
public class WeakEventListenerList {

    private final List<Entry> entries_ = new ArrayList<Entry>();

    /**
     * Adds a listener under a listener type.
     */
    public synchronized <T extends EventListener> void add(Class<T> argType, T argListener) {
        if (argListener != null) {
            entries_.add(new Entry(argType, argListener));
        }
    }

    /**
     * Removes a listener added under a listener type.
     */
    public synchronized <T extends EventListener> void remove(Class<T> argType, T argListener) {
        for (Iterator<Entry> it = entries_.iterator(); it.hasNext();) {
            Entry entry = it.next();
            Object listener = entry.listener_.get();
            if ((listener == null) || ((listener == argListener) && (entry.type_ == argType))) {
                it.remove();
            }
        }
    }

    /**
     * @return the live listeners added under the type, in the order of their adding
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends EventListener> T[] getListeners(Class<T> argType) {
        List<T> result = new ArrayList<T>();
        for (Iterator<Entry> it = entries_.iterator(); it.hasNext();) {
            Entry entry = it.next();
            Object listener = entry.listener_.get();
            if (listener == null) {
                it.remove();
            } else if (entry.type_ == argType) {
                result.add((T) listener);
            }
        }
        return result.toArray((T[]) Array.newInstance(argType, result.size()));
    }

    private static final class Entry {
        private final Class<?> type_;
        private final WeakReference<Object> listener_;

        private Entry(Class<?> argType, Object argListener) {
            type_ = argType;
            listener_ = new WeakReference<Object>(argListener);
        }
    }
}
