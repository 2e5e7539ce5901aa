/*
 * Drives touch-ready components with synthetic mouse events and checks what swipe listeners,
 * TouchHelper actions and a swipe-scroll handler receive. The drag helper dispatches one press,
 * four drag steps and a release. fourDrags runs one drag in each direction and collects, per drag,
 * what a shared log recorded, clearing the log after each one. show places the components side by
 * side in a visible frame. Each test does its Swing work on the EDT and disposes its frame at the
 * end.
 */
package dtv.ui.touch;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import dtv.pos.iframework.ui.ITouchResponsivenessRule;
import dtv.pos.iframework.visibilityrules.IVisibilityRule;
import dtv.ui.LookInstalled;
import dtv.ui.temp.UIAccessLevel;
import dtv.ui.touch.TouchConstants.TouchType;
import dtv.ui.touch.component.TouchReadyLabel;
import dtv.ui.touch.component.TouchReadyPanel;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** Mouse drags become swipes of touch-ready components (J27) and run TouchHelper actions (J28). */
public class SwipeTest {

  @BeforeClass
  public static void look() {
    LookInstalled.install();
  }

  /** Presses at (x, y), drags by (dx, dy) in four steps and releases; call it on the EDT. */
  public static void drag(Component argC, int argX, int argY, int argDx, int argDy) {
    // Six events: i = 0 is the press, 1 to 4 are drags, and 5 is the release.
    for (int i = 0; i <= 5; i++) {
      int id = (i == 0) ? MouseEvent.MOUSE_PRESSED : (i == 5) ? MouseEvent.MOUSE_RELEASED : MouseEvent.MOUSE_DRAGGED;
      // The step is capped at 4, so the release lands on the end point. With dx = 40 the x values
      // are 100, 110, 120, 130, 140, 140.
      int step = Math.min(i, 4);
      // The button stays held through the drags; the release carries no modifiers. The integer
      // division truncates, so dx = -11 gives -2 on the first step.
      argC.dispatchEvent(new MouseEvent(argC, id, System.currentTimeMillis(), (i < 5) ? InputEvent.BUTTON1_DOWN_MASK : 0,
          argX + argDx * step / 4, argY + argDy * step / 4, 1, false, MouseEvent.BUTTON1));
    }
  }

  /** The log of each drag by 40 px right, left, down and up. */
  private static List<List<String>> fourDrags(Component argC, List<String> argLog) {
    List<List<String>> out = new ArrayList<>();
    for (int[] m : new int[][] {{40, 0}, {-40, 0}, {0, 40}, {0, -40}}) {
      drag(argC, 100, 100, m[0], m[1]);
      // The log is copied before clearing, because the same list is reused for the next direction.
      out.add(new ArrayList<>(argLog));
      argLog.clear();
    }
    return out;
  }

  private static JFrame show(Component... argCs) {
    JFrame f = new JFrame();
    // One row with a column per component, so each component gets a cell about 300 px wide.
    f.setLayout(new GridLayout(1, argCs.length));
    Arrays.stream(argCs).forEach(f::add);
    f.setSize(300 * argCs.length, 300);
    f.setVisible(true);
    return f;
  }

  @Test
  public void dragsReachSwipeListenersByDirection() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      List<String> log = new ArrayList<>();
      ISwipeListener listener = new ISwipeListener() {
        public void swiped(SwipeEvent argE) { log.add("any"); }
        public void swipedDown(SwipeEvent argE) { log.add("down"); }
        public void swipedLeft(SwipeEvent argE) { log.add("left"); }
        public void swipedRight(SwipeEvent argE) { log.add("right"); }
        public void swipedUp(SwipeEvent argE) { log.add("up"); }
      };
      TouchReadyPanel panel = new TouchReadyPanel();
      // The panel takes its swipes directly. The label at 139 gets them through a
      // GlassPaneSwipeSource, so both paths are exercised.
      panel.setSwipeEnabled(true);
      panel.getSwipable().addSwipeListener(listener);
      TouchReadyLabel label = new TouchReadyLabel("x");
      label.getSwipable().addSwipeListener(listener);
      new GlassPaneSwipeSource().register(label);
      JFrame f = show(panel, label);
      // Each drag should call the direction-specific method first and then the general swiped
      // method.
      List<List<String>> expected = asList(asList("right", "any"), asList("left", "any"), asList("down", "any"),
          asList("up", "any"));
      assertEquals(expected, fourDrags(panel, log));
      assertEquals(expected, fourDrags(label, log));
      // Only a move of more than ten pixels is a swipe; when both axes moved, the vertical wins.
      drag(panel, 100, 100, 10, 0);
      drag(panel, 100, 100, -11, 0);
      drag(panel, 100, 100, 40, 40);
      assertEquals(asList("left", "any", "down", "any"), log);
      log.clear();
      // A left drag that slips back two pixels before the release is still a left swipe.
      int[][] moves = {{MouseEvent.MOUSE_PRESSED, 100}, {MouseEvent.MOUSE_DRAGGED, 70}, {MouseEvent.MOUSE_DRAGGED, 72},
          {MouseEvent.MOUSE_RELEASED, 72}};
      for (int[] m : moves) {
        // The drags reach x = 70 and then 72, so the release is still 28 px left of the press at
        // 100.
        panel.dispatchEvent(new MouseEvent(panel, m[0], System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, m[1],
            100, 1, false, MouseEvent.BUTTON1));
      }
      assertEquals(asList("left", "any"), log);
      f.dispose();
    });
  }

  @Test
  public void touchHelperRunsTapAndSwipeActionsTheRulesAllow() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      List<String> log = new ArrayList<>();
      // One-element arrays let the lambdas read flags that are switched off at 192 and 193.
      boolean[] responsive = {true};
      List<ITouchResponsivenessRule> rules = singletonList(e -> responsive[0]);
      UIAccessLevel[] level = {UIAccessLevel.GRANTED};
      List<IVisibilityRule> visibility = singletonList(() -> level[0]);
      TouchHelper helper = new TouchHelper();
      TouchReadyPanel[] p = {new TouchReadyPanel(), new TouchReadyPanel(), new TouchReadyPanel()};
      for (TouchType t : TouchType.values()) {
        // Each panel is wired a different way: responsiveness rules, visibility rules, and rules
        // with the extra true argument. That third way is the glass-pane case in the comment at
        // 183.
        helper.addTouchResponsiveness(p[0], t, e -> log.add(t.name()), rules);
        helper.addTouchActionsToComponent(p[1], t, e -> log.add(t.name()), visibility);
        helper.addTouchResponsiveness(p[2], t, e -> log.add(t.name()), rules, true);
      }
      JFrame f = show(p);
      for (int i = 0; i < 3; i++) {
        // A 5 by 3 px move is below the swipe distance, so each panel logs only a tap.
        drag(p[i], 100, 100, 5, 3);
        assertEquals(asList("TOUCH"), log);
        log.clear();
        // On the glass pane a touch is the press itself, so it comes before each swipe too.
        List<String> touch = (i == 2) ? asList("TOUCH") : asList();
        List<List<String>> expected = new ArrayList<>();
        // Each expected entry is the optional TOUCH, then the direction, then the general SWIPE.
        for (String s : new String[] {"SWIPE_RIGHT", "SWIPE_LEFT", "SWIPE_DOWN", "SWIPE_UP"}) {
          expected.add(new ArrayList<>(touch));
          expected.get(expected.size() - 1).addAll(asList(s, "SWIPE"));
        }
        assertEquals(expected, fourDrags(p[i], log));
      }
      responsive[0] = false;
      level[0] = UIAccessLevel.DENIED;
      for (TouchReadyPanel c : p) {
        drag(c, 100, 100, 5, 3);
        // The result is ignored. Only the empty log checked at 198 matters once the rule and the
        // access level refuse.
        fourDrags(c, log);
      }
      assertEquals(asList(), log);
      f.dispose();
    });
  }

  @Test
  public void touchHelperListenerMayLeaveWhileAnEventIsDelivered() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      List<String> log = new ArrayList<>();
      TouchHelper helper = new TouchHelper();
      // The panel below is never registered with this helper, yet its press reaches the helper's
      // listeners after init.
      helper.init();
      helper.addMouseListener(new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent argE) {
          // This listener removes itself while the press is being delivered; the second listener
          // must still receive that same press.
          helper.removeMouseListener(this);
        }
      });
      MouseAdapter second = new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent argE) {
          log.add("pressed");
        }
      };
      helper.addMouseListener(second);
      TouchReadyPanel panel = new TouchReadyPanel();
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1,
          false, MouseEvent.BUTTON1));
      helper.removeMouseListener(second);
      assertEquals(asList("pressed"), log);
    });
  }

  @Test
  public void dragOnAListScrollsItsViewport() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      String[] items = new String[60];
      Arrays.fill(items, "item");
      JList<String> list = new JList<>(items);
      list.setFixedCellHeight(20);
      // With the argument 10, a finger moved 5 px has not started scrolling, and one moved 30 px
      // has.
      SwipeScrollHandler handler = SwipeScrollHandler.createSwipeScrollingFor(list, 10);
      JScrollPane scroll = new JScrollPane(list);
      JFrame f = show(scroll);
      f.validate();
      // The finger moves up 120 px on screen, so its point in the list moves with the view.
      int[] ys = {200, 195, 170, 120, 80};
      for (int i = 0; i < ys.length; i++) {
        // The finger's screen y is converted into list coordinates by adding the current view
        // offset, because the list moves under the finger.
        int y = ys[i] + scroll.getViewport().getViewPosition().y;
        list.dispatchEvent(new MouseEvent(list, (i == 0) ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_DRAGGED,
            System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 50, y, 1, false, MouseEvent.BUTTON1));
        assertEquals(i > 1, handler.isScrolling());
      }
      // The finger went from 200 to 80, so the view moved the full 120 px, measured from the press
      // point.
      assertEquals(120, scroll.getViewport().getViewPosition().y);
      f.dispose();
    });
  }
}
