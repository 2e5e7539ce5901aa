package dtv.pos.ui;

import dtv.pos.ui.event.IUIResponsivenessChangeListener;
import dtv.pos.ui.event.UIResponsivenessChangeEvent;

import java.awt.EventQueue;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.log4j.Logger;

/**
 * Watches how fast the Swing event thread answers. While any listener is registered, a daemon
 * thread keeps one check posted to the event queue and looks every 100 ms at how long it has been
 * waiting. A listener is told when the wait passes its limit (unresponsive) and, if it asked for
 * it, when the check has run again (responsive). The injector hands out one instance.
 */
public class UIResponsivenessMgr {

  private static final Logger logger_ = Logger.getLogger(UIResponsivenessMgr.class);

  /** Milliseconds between two looks at the posted check. */
  private static final long WATCH_INTERVAL = 100L;

  private final Map<IUIResponsivenessChangeListener, Registration> listeners_ =
      new ConcurrentHashMap<IUIResponsivenessChangeListener, Registration>();

  /** System.nanoTime() at which the pending check was posted; null once it has run. */
  private final AtomicReference<Long> checkPostedAt_ = new AtomicReference<Long>();

  /** The watching thread; null while none runs. Guarded by this. */
  private Thread watcher_;

  /**
   * Registers the listener, replacing an earlier registration of it, and starts watching.
   *
   * @param argListener the listener to tell
   * @param argLimitMillis how long, in milliseconds, the event thread may leave a check waiting
   *        before it counts as unresponsive
   * @param argNotifyRecovery <code>true</code> to be told also when the thread is responsive
   *        again, not only when it becomes unresponsive
   */
  public void addListener(IUIResponsivenessChangeListener argListener, long argLimitMillis,
      boolean argNotifyRecovery) {
    listeners_.put(argListener, new Registration(argLimitMillis, argNotifyRecovery));
    startWatcher();
  }

  /**
   * Stops telling the listener. The watching thread ends when no listener is left.
   *
   * @param argListener the listener to remove
   */
  public void removeListener(IUIResponsivenessChangeListener argListener) {
    listeners_.remove(argListener);
  }

  private synchronized void startWatcher() {
    if (watcher_ == null) {
      watcher_ = new Thread(this::watch, "UI responsiveness watcher");
      watcher_.setDaemon(true);
      watcher_.start();
    }
  }

  /** Decided under the same lock as startWatcher, so a listener added meanwhile is not missed. */
  private synchronized boolean keepWatching() {
    if (listeners_.isEmpty()) {
      watcher_ = null;
    }
    return watcher_ != null;
  }

  private void watch() {
    try {
      while (keepWatching()) {
        Long postedAt = checkPostedAt_.get();
        long waitMillis = 0;
        if (postedAt == null) {
          final Long now = Long.valueOf(System.nanoTime());
          checkPostedAt_.set(now);
          EventQueue.invokeLater(() -> checkPostedAt_.compareAndSet(now, null));
        } else {
          waitMillis = (System.nanoTime() - postedAt.longValue()) / 1000000L;
        }
        tellListeners(waitMillis);
        Thread.sleep(WATCH_INTERVAL);
      }
    } catch (InterruptedException ex) {
      logger_.warn("UI responsiveness watcher interrupted", ex);
      synchronized (this) {
        watcher_ = null;
      }
    }
  }

  private void tellListeners(long argWaitMillis) {
    for (Map.Entry<IUIResponsivenessChangeListener, Registration> entry : listeners_.entrySet()) {
      Registration registration = entry.getValue();
      boolean responsive = argWaitMillis < registration.limitMillis_;
      if (responsive != registration.responsive_) {
        registration.responsive_ = responsive;
        if (!responsive || registration.notifyRecovery_) {
          try {
            entry.getKey().handleResponsivenessChange(new UIResponsivenessChangeEvent(this, responsive));
          } catch (RuntimeException ex) {
            // One failing listener must not end the watching for the others.
            logger_.error("Responsiveness listener failed: " + entry.getKey(), ex);
          }
        }
      }
    }
  }

  private static class Registration {
    private final long limitMillis_;
    private final boolean notifyRecovery_;
    /** Last state told to (or assumed by) the listener; only the watching thread uses it. */
    private boolean responsive_ = true;

    Registration(long argLimitMillis, boolean argNotifyRecovery) {
      limitMillis_ = argLimitMillis;
      notifyRecovery_ = argNotifyRecovery;
    }
  }
}
