/*
 * Routes mouse and swipe gestures on Swing components to registered action listeners, each gated
 * by a list of rules that must all pass. The default path keeps one TouchListener per component in
 * its client properties. That listener holds a list of actions for each gesture type, for each of
 * two rule kinds, and is hooked to the component's swipe source and mouse events. The
 * simulated-glass-pane path instead registers the component with an injected swipe source and
 * attaches one anonymous SwipeAdapter per action. Every firing through a TouchListener also stores
 * the event on the touch-ready ancestors of the source and repaints them. Separately, init
 * installs an application-wide AWT listener that fans each mouse event out to the mouse and motion
 * listeners kept on the instance.
 */
package dtv.ui.touch;

import dtv.pos.iframework.ui.ITouchResponsivenessRule;
import dtv.pos.iframework.visibilityrules.AccessLevel;
import dtv.pos.iframework.visibilityrules.IVisibilityRule;
import dtv.ui.touch.TouchConstants.TouchType;
import dtv.util.temp.InjectionHammer;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Named;
import javax.swing.Action;
import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class TouchHelper {

    /**
     * ActionEvent that also carries whether the gesture is still in progress and its swipe type,
     * so an action can tell a finished swipe from one under way; createActionEvent builds it from
     * either event kind.
     */
    public static class SwipeActionEvent extends ActionEvent {

        private static final long serialVersionUID = 1L;
        private boolean isStillSwiping;
        private int swipeEventType;

        public SwipeActionEvent(Object argSource, int argId, String argCommand) {
            // Plain mouse events use this constructor, so they always report not-still-swiping and
            // swipe type TOUCH.
            this(argSource, argId, argCommand, false, SwipeEvent.TOUCH);
        }

        public SwipeActionEvent(Object argSource, int argId, String argCommand, boolean argIsStillSwiping, int argSwipeEventType) {
            super(argSource, argId, argCommand);
            isStillSwiping = argIsStillSwiping;
            swipeEventType = argSwipeEventType;
        }

        public int getSwipeType() {
            return swipeEventType;
        }

        public boolean isStillSwiping() {
            return isStillSwiping;
        }
    }

    /**
     * Holds every action registered on one component, in twelve lists: six gesture types for
     * ITouchResponsivenessRule rules and six for IVisibilityRule rules. getComponentTouchListener
     * creates it, and it receives both swipe callbacks and raw mouse press and release events.
     */
    public static class TouchListener extends SwipeAdapter {

        private List<ActionRulesPair> swipedLeftActions_ = new ArrayList<ActionRulesPair>();
        private List<ActionRulesPair> swipedRightActions_ = new ArrayList<ActionRulesPair>();
        private List<ActionRulesPair> swipedUpActions_ = new ArrayList<ActionRulesPair>();
        private List<ActionRulesPair> swipedDownActions_ = new ArrayList<ActionRulesPair>();
        private List<ActionRulesPair> touchActions_ = new ArrayList<ActionRulesPair>();
        private List<ActionRulesPair> swipedActions_ = new ArrayList<ActionRulesPair>();
        //NEW ALT actions with IVisibilityRules
        private List<NewActionRulesPair> altSwipedLeftActions_ = new ArrayList<NewActionRulesPair>();
        private List<NewActionRulesPair> altSwipedRightActions_ = new ArrayList<NewActionRulesPair>();
        private List<NewActionRulesPair> altSwipedUpActions_ = new ArrayList<NewActionRulesPair>();
        private List<NewActionRulesPair> altSwipedDownActions_ = new ArrayList<NewActionRulesPair>();
        private List<NewActionRulesPair> altTouchActions_ = new ArrayList<NewActionRulesPair>();
        private List<NewActionRulesPair> altSwipedActions_ = new ArrayList<NewActionRulesPair>();
        /**
         * Component-relative location of the last press that passed its rules; mouseReleased
         * compares against it to tell a tap from a drag. It starts at (0,0) and keeps the old
         * value when no press passes.
         */
        private Point pressed_ = new Point();

        /**
         * Rejects a null action at construction, so firing never hits a null listener; a null rule
         * list is allowed and counts as always responsive.
         */
        private class ActionRulesPair {
            private ActionListener action_;
            private List<ITouchResponsivenessRule> rules_;

            public ActionRulesPair(ActionListener action, List<ITouchResponsivenessRule> rules) {
                if (action == null) {
                    throw new NullPointerException("Action can't be null.");
                }
                action_ = action;
                rules_ = rules;
            }

            public ActionListener getActionListener() {
                return action_;
            }
            public List<ITouchResponsivenessRule> getRules() {
                return rules_;
            }
        }

        //another action rules Pair using IVisibilityRules
        private class NewActionRulesPair {
            /**
             * A null rule list here counts as always available, because isTouchActionAvailable
             * returns true for null.
             */
            private ActionListener action_;
            private List<IVisibilityRule> rules_;

            public NewActionRulesPair(ActionListener action, List<IVisibilityRule> rules) {
                if (action == null) {
                    throw new NullPointerException("Action can't be null.");
                }
                action_ = action;
                rules_ = rules;
            }

            public ActionListener getActionListener() {
                return action_;
            }
            public List<IVisibilityRule> getRules() {
                return rules_;
            }
        }

        /**
         * Actions fire in the order they were added.
         */
        public void addAction(TouchType type, ActionListener action, List<ITouchResponsivenessRule> rules) {
            // Switching on a null type throws NullPointerException, so a null type adds nothing.
            switch (type) {
            case TOUCH:
                touchActions_.add(new ActionRulesPair(action, rules));
                break;
            case SWIPE_LEFT:
                swipedLeftActions_.add(new ActionRulesPair(action, rules));
                break;
            case SWIPE_RIGHT:
                swipedRightActions_.add(new ActionRulesPair(action, rules));
                break;
            case SWIPE_UP:
                swipedUpActions_.add(new ActionRulesPair(action, rules));
                break;
            case SWIPE_DOWN:
                swipedDownActions_.add(new ActionRulesPair(action, rules));
                break;
            case SWIPE:
                swipedActions_.add(new ActionRulesPair(action, rules));
                break;
            }
        }

        /**
         * Same routing as addAction, but into the alternate lists checked with visibility rules.
         * Both lists fire for the same gesture, the responsiveness-rule list first.
         */
        public void addTouchAction(TouchType type, ActionListener action, List<IVisibilityRule> rules) {
            switch (type) {
                case TOUCH:
                    altTouchActions_.add(new NewActionRulesPair(action, rules));
                    break;
                case SWIPE_LEFT:
                    altSwipedLeftActions_.add(new NewActionRulesPair(action, rules));
                    break;
                case SWIPE_RIGHT:
                    altSwipedRightActions_.add(new NewActionRulesPair(action, rules));
                    break;
                case SWIPE_UP:
                    altSwipedUpActions_.add(new NewActionRulesPair(action, rules));
                    break;
                case SWIPE_DOWN:
                    altSwipedDownActions_.add(new NewActionRulesPair(action, rules));
                    break;
                case SWIPE:
                    altSwipedActions_.add(new NewActionRulesPair(action, rules));
                    break;
            }
        }

        @Override
        public void mousePressed(MouseEvent argE) {
            // Every passing pair writes the same coordinates, so the stored point is identical
            // however many pairs pass; parents are notified once per passing pair.
            for (ActionRulesPair pair : touchActions_) {
                if (isTouchResponsive(pair.getRules(), argE)) {
                    notifyTouchReadyParents(argE);
                    pressed_.x = argE.getX();
                    pressed_.y = argE.getY();                    
                }
            }
            for (NewActionRulesPair  pair : altTouchActions_){
                if (isTouchActionAvailable(pair.getRules(), argE)){
                    notifyTouchReadyParents(argE);
                    pressed_.x = argE.getX();
                    pressed_.y = argE.getY();
                }
            }
        }

        @Override
        public void mouseReleased(MouseEvent argE) {
            for (ActionRulesPair pair : touchActions_) {
                if (isTouchResponsive(pair.getRules(), argE)) {
                    // Tap tolerance: the action fires only if the release is less than 10 px from
                    // the press on each axis. For example, press (100,50) and release (109,58)
                    // fires, while release (110,50) does not, since 10 is not below 10. Parents
                    // are notified either way.
                    if (Math.abs(argE.getX() - pressed_.x) < 10 
                            && Math.abs(argE.getY() - pressed_.y) < 10) {
                        pair.getActionListener().actionPerformed(createActionEvent(argE));
                    }                    
                    notifyTouchReadyParents(argE);
                }
            }
            // Rules are evaluated again at release, so a rule whose answer changes between press
            // and release decides the outcome on its release result.
            for (NewActionRulesPair pair : altTouchActions_) {
                if (isTouchActionAvailable(pair.getRules(), argE)) {
                    if (Math.abs(argE.getX() - pressed_.x) < 10
                            && Math.abs(argE.getY() - pressed_.y) < 10) {
                        pair.getActionListener().actionPerformed(createActionEvent(argE));
                    }
                    notifyTouchReadyParents(argE);
                }
            }
        }

        @Override
        public void swipedDown(SwipeEvent argE) {
            // Each directional callback from SwipeAdapter only selects the matching pair of lists;
            // the firing logic is shared.
            fireSwipeActions(swipedDownActions_, altSwipedDownActions_, argE);
        }

        @Override
        public void swipedRight(SwipeEvent argE) {
            fireSwipeActions(swipedRightActions_, altSwipedRightActions_, argE);
        }

        @Override
        public void swiped(SwipeEvent argE) {
            fireSwipeActions(swipedActions_, altSwipedActions_, argE);
        }

        @Override
        public void swipedLeft(SwipeEvent argE) {
            fireSwipeActions(swipedLeftActions_, altSwipedLeftActions_, argE);
        }

        @Override
        public void swipedUp(SwipeEvent argE) {
            fireSwipeActions(swipedUpActions_, altSwipedUpActions_, argE);
        }

        /**
         * Runs the actions of one swipe type whose rules allow it.
         */
        private void fireSwipeActions(List<ActionRulesPair> argActions, List<NewActionRulesPair> argAltActions,
                SwipeEvent argE) {
            // Each passing action fires and then notifies parents, so after several actions the
            // ancestors hold the same event once more.
            for (ActionRulesPair pair : argActions) {
                if (isTouchResponsive(pair.getRules(), argE)) {
                    pair.getActionListener().actionPerformed(createActionEvent(argE));
                    notifyTouchReadyParents(argE);
                }
            }
            for (NewActionRulesPair pair : argAltActions) {
                if (isTouchActionAvailable(pair.getRules(), argE)) {
                    pair.getActionListener().actionPerformed(createActionEvent(argE));
                    notifyTouchReadyParents(argE);
                }
            }
        }

        /**
         * Climbs from the event source through each parent while it implements ITouchReady,
         * storing the event under TOUCH_ACTION_PROPERTY and repainting, and stops at the first
         * ancestor that is not touch-ready. The source must be a Container and each touch-ready
         * one a JComponent, or the casts throw ClassCastException.
         */
        protected void notifyTouchReadyParents(MouseEvent argE) {
            Container c = (Container) argE.getSource();
            while (c != null && c instanceof ITouchReady) {
                ((JComponent) c).putClientProperty(TouchHelper.TOUCH_ACTION_PROPERTY, argE);
                c.repaint();
                c = c.getParent();
            }
        }
    }

    /**
     * Client-property key under which touch-ready components receive the latest gesture event from
     * notifyTouchReadyParents.
     */
    public static final String TOUCH_ACTION_PROPERTY = "TouchAction";
    public static final String HIDDEN_BUTTON_RESPONSIVENESS_RULES = "HiddenButtonResponsivenessRules";

    /**
     * Attaches a fresh anonymous SwipeAdapter per call, overriding only the callback for the given
     * type; rules are checked at event time. Unlike TouchListener, TOUCH fires on press with no
     * tap tolerance, and no parents are notified.
     */
    public static void addAction(ITouchReady c, TouchType type, final ActionListener action, final List<ITouchResponsivenessRule> rules) {
        switch (type) {
        case TOUCH:
            c.getSwipable().addSwipeListener(new SwipeAdapter() {
                public void mousePressed(MouseEvent e) {
                    if (isTouchResponsive(rules, e)) {
                        action.actionPerformed(createActionEvent(e));
                    }
                }
            });
            break;
        case SWIPE_LEFT:
            c.getSwipable().addSwipeListener(new SwipeAdapter() {
                public void swipedLeft(SwipeEvent e) {
                    if (isTouchResponsive(rules, e)) {
                        action.actionPerformed(createActionEvent(e));
                    }
                }
            });
            break;
        case SWIPE_RIGHT:
            c.getSwipable().addSwipeListener(new SwipeAdapter() {
                public void swipedRight(SwipeEvent e) {
                    if (isTouchResponsive(rules, e)) {
                        action.actionPerformed(createActionEvent(e));
                    }
                }
            });
            break;
        case SWIPE_UP:
            c.getSwipable().addSwipeListener(new SwipeAdapter() {
                public void swipedUp(SwipeEvent e) {
                    if (isTouchResponsive(rules, e)) {
                        action.actionPerformed(createActionEvent(e));
                    }
                }
            });
            break;
        case SWIPE_DOWN:
            c.getSwipable().addSwipeListener(new SwipeAdapter() {
                public void swipedDown(SwipeEvent e) {
                    if (isTouchResponsive(rules, e)) {
                        action.actionPerformed(createActionEvent(e));
                    }
                }
            });
            break;
        case SWIPE:
            c.getSwipable().addSwipeListener(new SwipeAdapter() {
                public void swiped(SwipeEvent e) {
                    if (isTouchResponsive(rules, e)) {
                        action.actionPerformed(createActionEvent(e));
                    }
                }
            });
            break;
        }
    }

    public static ActionEvent createActionEvent(MouseEvent e) {
        // Copies the mouse event's source and id and uses its paramString as the command; the
        // swipe fields take the constructor's defaults.
        return new SwipeActionEvent(e.getSource(), e.getID(), e.paramString());
    }

    public static ActionEvent createActionEvent(SwipeEvent e) {
        // Carries the swipe's in-progress flag and type into the action event, so listeners on a
        // swipe can react while it is still moving.
        return new SwipeActionEvent(e.getSource(), e.getID(), e.paramString(), e.isStillSwiping(), e.getSwipeEventType());
    }

    /**
     * Created lazily and cached under the "TouchListener" client property, so repeated calls
     * return the same instance and actions accumulate. The listener is hooked to events only when
     * the component implements ITouchReady; for other components actions are stored but nothing
     * here delivers events to them.
     */
    public static TouchListener getComponentTouchListener(JComponent component) {
        TouchListener l = (TouchListener) component.getClientProperty("TouchListener");
        if (l == null) {
            l = new TouchListener();
            component.putClientProperty("TouchListener", l);
            if (component instanceof ITouchReady) {
                ((ITouchReady) component).getSwipable().addSwipeListener(l);
                ((ITouchReady) component).setSwipeEnabled(true);
                component.addMouseListener(l);
                component.addMouseMotionListener(l);
            }  
        }
        return l;
    }

    //using IVisibilityRules to retrive the access level.
    public static boolean isTouchActionAvailable(List<IVisibilityRule> rules, MouseEvent e) {
        // A null or empty list yields true. Otherwise every rule must return AccessLevel.GRANTED;
        // the loop stops at the first other level, and any exception from a rule is logged and
        // makes the result false.
        if (rules != null) {
            boolean isResponsive = true;
            for (IVisibilityRule rule : rules) {
                try {
                    isResponsive &= (rule.checkVisibility() == AccessLevel.GRANTED);
                } catch (Exception ex) {
                    _logger.error("An error occurred while evaluating touch action", ex);
                    return false;
                }
                if (!isResponsive) {
                    break;
                }
            }
            return isResponsive;
        }
        return true;
    }

    /**
     * Passes a null event, so every rule in the list must cope with a null argument.
     */
    public static boolean isTouchResponsive(List<ITouchResponsivenessRule> rules) {
        return isTouchResponsive(rules, null);
    }

    public static boolean isTouchResponsive(List<ITouchResponsivenessRule> rules, Component c, Action action) {
        // Builds a synthetic press at (0,0) with one click, then swaps the source for the action,
        // so rules see the Action rather than the component as source. A null component makes the
        // MouseEvent constructor throw IllegalArgumentException before the swap.
        MouseEvent e = new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 0, 0, 1, false);
        e.setSource(action);
        return isTouchResponsive(rules, e);
    }

    public static boolean isTouchResponsive(List<ITouchResponsivenessRule> rules, MouseEvent e) {
        // Null or empty lists yield true; otherwise this is an AND that stops at the first false
        // rule. Unlike isTouchActionAvailable, exceptions from a rule propagate to the caller.
        if (rules != null) {
            boolean isResponsive = true;
            for (ITouchResponsivenessRule rule : rules) {
                isResponsive &= rule.isResponsive(e);
                if (!isResponsive) {
                    break;
                }
            }
            return isResponsive;
        }
        return true;
    }

    /**
     * Both listener lists are guarded by their own monitor when they change. Notification walks a
     * snapshot, so a listener may add or remove listeners while an event is delivered.
     */
    private List<MouseListener> mouseListeners_ = new CopyOnWriteArrayList<MouseListener>();
    private List<MouseMotionListener> mouseMotionListeners_ = new CopyOnWriteArrayList<MouseMotionListener>();

    private List<ISwipeListener> swipeListeners_ = new ArrayList<ISwipeListener>();
    private final Map<String, Object> values_ = new HashMap<String, Object>();

    /**
     * Used by isTouchActionAvailable to log rule failures.
     */
    public static final Logger _logger = Logger.getLogger(TouchHelper.class);

    /**
     * Swipe source used only by the simulated-glass-pane path of addTouchResponsiveness.
     */
    @Inject
    @Named("glassPaneSwipeSource")
    private SwipeFactory _swipeSource;

    public TouchHelper() {
        InjectionHammer.forceAtInjectProcessing(this);
    }

    /**
     * Removing before adding keeps the listener unique and moves an already registered one to the
     * end of the notification order. The return value comes from the list's add.
     */
    public boolean addMouseListener(MouseListener argListener) {
        boolean retVal;
        synchronized (mouseListeners_) {
            mouseListeners_.remove(argListener);
            retVal = mouseListeners_.add(argListener);
        }
        return retVal;
    }

    /**
     * Same remove-then-add rule as addMouseListener, for motion listeners.
     */
    public boolean addMouseMotionListener(MouseMotionListener argListener) {
        boolean retVal;
        synchronized (mouseMotionListeners_) {
            mouseMotionListeners_.remove(argListener);
            retVal = mouseMotionListeners_.add(argListener);
        }
        return retVal;
    }

    /**
     * Visibility-rule actions always go through the per-component TouchListener; there is no
     * glass-pane variant here.
     */
    public void addTouchActionsToComponent(JComponent argComponent, TouchType argType, ActionListener argAction, List<IVisibilityRule> argRules) {
        getComponentTouchListener(argComponent).addTouchAction(argType, argAction, argRules);
    }

    public void addTouchResponsiveness(JComponent component, TouchType type, ActionListener action,
            List<ITouchResponsivenessRule> rules) {
        // Defaults to the per-component TouchListener path.
        addTouchResponsiveness(component, type, action, rules, false);
    }

    public void addTouchResponsiveness(JComponent component, TouchType type, ActionListener action,
            List<ITouchResponsivenessRule> rules, boolean simulateGlassPane) {
        // With simulateGlassPane the component must implement ITouchReady, or the cast throws
        // ClassCastException. That path also takes TOUCH actions on press, not on release.
        if (!simulateGlassPane) {
            getComponentTouchListener(component).addAction(type, action, rules);
        } else {
            // _swipeSource is set by injection in the constructor.
            _swipeSource.register(component);
            addAction((ITouchReady) component, type, action, rules);
        }
    }

    public void init() {
        // Each call registers another global listener, so calling init twice delivers every mouse
        // event to the registered listeners twice.
        long eventMask = AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK;
        Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
            @Override
            public void eventDispatched(AWTEvent e) {
                if (e instanceof MouseEvent) {
                    notifyMouseListeners((MouseEvent) e);
                }

            }
        }, eventMask);
    }

    /**
     * Returns whether the listener was registered before removal.
     */
    public boolean removeMouseListener(MouseListener argListener) {
        boolean retVal;
        synchronized (mouseListeners_) {
            retVal = mouseListeners_.remove(argListener);
        }
        return retVal;
    }

    public boolean removeMouseMotionListener(MouseMotionListener argListener) {
        boolean retVal;
        synchronized (mouseMotionListeners_) {
            retVal = mouseMotionListeners_.remove(argListener);
        }
        return retVal;
    }

    private void notifyMouseListeners(MouseEvent argEvent) {
        int id = argEvent.getID();
        // Drags and moves go to the motion listeners and the five other mouse ids go to the mouse
        // listeners; any other id, such as a wheel event, is ignored.
        switch (id) {
        case MouseEvent.MOUSE_CLICKED:
            for (MouseListener l : mouseListeners_) {
                l.mouseClicked(argEvent);
            }
            break;
        case MouseEvent.MOUSE_DRAGGED:
            for (MouseMotionListener l : mouseMotionListeners_) {
                l.mouseDragged(argEvent);
            }
            break;
        case MouseEvent.MOUSE_ENTERED:
            for (MouseListener l : mouseListeners_) {
                l.mouseEntered(argEvent);
            }
            break;
        case MouseEvent.MOUSE_EXITED:
            for (MouseListener l : mouseListeners_) {
                l.mouseExited(argEvent);
            }
            break;
        case MouseEvent.MOUSE_MOVED:
            for (MouseMotionListener l : mouseMotionListeners_) {
                l.mouseMoved(argEvent);
            }
            break;
        case MouseEvent.MOUSE_PRESSED:
            for (MouseListener l : mouseListeners_) {
                l.mousePressed(argEvent);
            }
            break;
        case MouseEvent.MOUSE_RELEASED:
            for (MouseListener l : mouseListeners_) {
                l.mouseReleased(argEvent);
            }
            break;
        }
    }
}
