/*
 * Checks, on a shown frame, that the repaint manager holds repaints while the responsiveness
 * manager reports the event thread as stalled, and paints them once it recovers. It also checks
 * that listeners hear of stalls and recoveries as they registered for. Both tests share the one
 * injected responsiveness manager, so each removes its listeners before it returns. A stall is
 * made by keeping the event thread busy while another thread watches it.
 */
package dtv.pos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dtv.pos.ui.event.IUIResponsivenessChangeListener;
import dtv.ui.LookInstalled;
import dtv.util.temp.InjectionHammer;

import java.awt.Graphics;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J36: repaints are held while the event thread does not answer in time and replayed after.
 */
public class PosRepaintManagerTest {

  /** The program's one responsiveness manager, as the injector hands it out. */
  @Inject
  private UIResponsivenessMgr mgr_;

  @BeforeClass
  public static void installLook() {
    LookInstalled.install();
  }

  /**
   * The field is injected on each call. The binding is a singleton, so every call gives the same
   * manager.
   */
  private UIResponsivenessMgr mgr() {
    InjectionHammer.forceAtInjectProcessing(this);
    return mgr_;
  }

  /** Keeps the event thread busy for the time. */
  private static void block(long argMillis) throws Exception {
    // invokeAndWait makes the caller wait as well, so the event thread stays blocked for the whole
    // time.
    SwingUtilities.invokeAndWait(() -> {
      try {
        Thread.sleep(argMillis);
      } catch (InterruptedException ex) {
        throw new IllegalStateException(ex);
      }
    });
  }

  @Test
  public void repaintsAreHeldWhileUnresponsiveAndReplayedAfter() throws Exception {
    PosRepaintManager manager = PosRepaintManager.getInstance();
    AtomicInteger paints = new AtomicInteger();
    JLabel label = new JLabel("Ready") {
      private static final long serialVersionUID = 1L;

      @Override
      protected void paintComponent(Graphics g) {
        paints.incrementAndGet();
        super.paintComponent(g);
      }
    };
    JFrame frame = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      frame.add(label);
      frame.setSize(200, 100);
      frame.setVisible(true);
    });
    // A probe with a longer limit hears of the stall after the repaint manager does.
    CountDownLatch stalled = new CountDownLatch(1);
    // The probe only opens the latch that the event thread waits on below.
    IUIResponsivenessChangeListener probe = e -> stalled.countDown();
    mgr().addListener(manager, 150L, true);
    mgr().addListener(probe, 400L, false);
    try {
      int[] before = new int[1];
      SwingUtilities.invokeAndWait(() -> {
        try {
          // The waiting is itself the stall: the event thread sits in this lambda until the probe
          // fires on another thread.
          assertTrue(stalled.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException ex) {
          throw new IllegalStateException(ex);
        }
        before[0] = paints.get();
        label.setText("Changed");
        // Painting now must paint nothing, since repaints are held.
        manager.paintDirtyRegions();
        assertEquals(before[0], paints.get());
      });
      long end = System.currentTimeMillis() + 5000;
      // Pumps the event queue until the held paint arrives after recovery, and gives up after five
      // seconds.
      while (paints.get() == before[0] && System.currentTimeMillis() < end) {
        SwingUtilities.invokeAndWait(() -> { });
        Thread.sleep(20);
      }
      assertTrue(paints.get() > before[0]);
    } finally {
      mgr().removeListener(probe);
      mgr().removeListener(manager);
      // Leaves painting on for later tests, even if the recovery never arrived.
      manager.forcePaintingEnabled();
      SwingUtilities.invokeAndWait(frame::dispose);
    }
  }

  @Test
  public void managerTellsStallAndRecoveryAsAsked() throws Exception {
    // These are copy-on-write lists because the events arrive on a thread other than this one.
    List<Boolean> all = new CopyOnWriteArrayList<>();
    List<Boolean> stallsOnly = new CopyOnWriteArrayList<>();
    IUIResponsivenessChangeListener toAll = e -> all.add(e.isResponsive());
    IUIResponsivenessChangeListener toStallsOnly = e -> stallsOnly.add(e.isResponsive());
    mgr().addListener(toAll, 100L, true);
    mgr().addListener(toStallsOnly, 100L, false);
    block(500);
    long end = System.currentTimeMillis() + 3000;
    while (all.size() < 2 && System.currentTimeMillis() < end) {
      Thread.sleep(20);
    }
    mgr().removeListener(toAll);
    mgr().removeListener(toStallsOnly);
    // A second stall after removal would add entries if the removal had failed, and the expected
    // lists below would then no longer match.
    block(500);
    // With the flag true a listener hears both the stall and the recovery; with false it hears
    // only the stall.
    assertEquals(List.of(false, true), all);
    assertEquals(List.of(false), stallsOnly);
  }
}
