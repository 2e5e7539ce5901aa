/*
 * A Swing repaint manager that can suspend painting: while painting is disabled, dirty regions and
 * invalid components are kept in its own map and queue instead of reaching the Swing
 * RepaintManager. The painting state changes through responsiveness events, once
 * setPaintingLimited(true) has registered the manager, or through forcePaintingEnabled. When the
 * state goes from disabled to enabled, changePaintingState hands a task to UIServices.invoke. That
 * task moves queued components to the superclass, replays the stored regions and paints them. The
 * one instance makes itself Swing's current manager when it is constructed.
 */
package dtv.pos.ui;

import dtv.pos.ui.event.IUIResponsivenessChangeListener;
import dtv.pos.ui.event.UIResponsivenessChangeEvent;
import dtv.util.temp.InjectionHammer;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

public class PosRepaintManager extends RepaintManager
    implements IUIResponsivenessChangeListener {

  /**
   * Created on the first getInstance call; building it also installs it as Swing's current repaint
   * manager.
   */
  private static PosRepaintManager _instance;
  private final Queue<JComponent> _invalidComponents = new LinkedBlockingQueue<JComponent>();
  /**
   * Holds one rectangle per component while painting is off; later regions for the same component
   * are merged into it by extendDirtyRegion rather than added.
   */
  private final Map<JComponent, Rectangle> _dirtyRegions = new ConcurrentHashMap<JComponent, Rectangle>(100, 0.75F, 1);
  /**
   * Starts true, so every call goes straight to Swing until a responsiveness change turns painting
   * off.
   */
  private final AtomicBoolean _paintingEnabled = new AtomicBoolean(true);

  @Inject
  private UIResponsivenessMgr _uiResponsivenessMgr;

  public static PosRepaintManager getInstance() {
    if (_instance == null) _instance = new PosRepaintManager();
    return _instance;
  }

  private PosRepaintManager() {
    // Injection runs first, so _uiResponsivenessMgr is set before setPaintingLimited can use it.
    InjectionHammer.forceAtInjectProcessing(this);

    RepaintManager.setCurrentManager(this);
  }

  @Override
  public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
    if (_paintingEnabled.get()) {
      super.addDirtyRegion(c, x, y, w, h);
    } else if (!extendDirtyRegion(c, x, y, w, h)) {
      _dirtyRegions.put(c, new Rectangle(x, y, w, h));
    }
  }

  @Override
  public void addInvalidComponent(JComponent invalidComponent) {
    if (_paintingEnabled.get()) {
      super.addInvalidComponent(invalidComponent);
    } else if (!_invalidComponents.contains(invalidComponent)) {
      _invalidComponents.add(invalidComponent);
    }
  }

  /**
   * Re-enables painting programmatically, regardless of the current UI responsiveness.
   */
  public void forcePaintingEnabled() {
    changePaintingState(true);
  }

  @Override
  public void handleResponsivenessChange(UIResponsivenessChangeEvent event) {
    changePaintingState(event.isResponsive());
  }

  @Override
  public void paintDirtyRegions() {
    // While painting is off, the stored regions stay in _dirtyRegions until
    // validateInvalidComponents replays them.
    if (_paintingEnabled.get()) {
      super.paintDirtyRegions();
    }
  }

  public void setPaintingLimited(boolean argIsPaintingLimited) {
    if (argIsPaintingLimited) {
      // Only after this registration do responsiveness events change the painting state;
      // unregistering leaves the current state unchanged.
      _uiResponsivenessMgr.addListener(this, 4096L, true);
    } else {
      _uiResponsivenessMgr.removeListener(this);
    }
  }

  @Override
  public void validateInvalidComponents() {
    if (_paintingEnabled.get()) {
      // Each stored region is passed to Swing's own dirty set and then removed, so it is replayed
      // only once.
      Iterator<Map.Entry<JComponent, Rectangle>> entries = _dirtyRegions.entrySet().iterator();
      while (entries.hasNext()) {
        Map.Entry<JComponent, Rectangle> entry = entries.next();
        Rectangle rect = entry.getValue();
        super.addDirtyRegion(entry.getKey(), rect.x, rect.y, rect.width, rect.height);
        entries.remove();
      }
      super.validateInvalidComponents();
    }
  }

  private void changePaintingState(boolean argNewState) {
    // getAndSet returns the previous state, so the flush runs only on a change from false to true;
    // repeated enables and any disable do nothing more.
    if (!_paintingEnabled.getAndSet(argNewState) && argNewState) {
      UIServices.invoke(new Runnable() {
        @Override
        public void run() {
          // This must come first, because it ends in validateInvalidComponents, which replays the
          // stored regions that paintDirtyRegions then paints.
          notifyOfInvalidComponents();
          paintDirtyRegions();
        }
      }, true);
    }
  }
  private boolean extendDirtyRegion(Component c, int x, int y, int w, int h) {
    // computeUnion writes the union into r itself, so the map entry is updated without another
    // put.
    Rectangle r = _dirtyRegions.get(c);
    if (r != null) {
      SwingUtilities.computeUnion(x, y, w, h, r);
      return true;
    }
    return false;
  }

  private void notifyOfInvalidComponents() {
    JComponent component;
    while ((component = _invalidComponents.poll()) != null) {
      // Calling super skips this class's disabled check and gives the component straight to Swing.
      super.addInvalidComponent(component);
    }
    validateInvalidComponents();
  }
}
