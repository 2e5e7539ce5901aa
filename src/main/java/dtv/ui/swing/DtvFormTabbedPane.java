/*
 * A tabbed pane with its own UI class ID that can react to swipe gestures through a decorator
 * built in the constructor. Swiping starts off, and setSwipeEnabled registers or deregisters the
 * decorator only when the state actually flips.
 */
package dtv.ui.swing;

import dtv.ui.ComponentID;
import dtv.ui.touch.ISwipable;
import dtv.ui.touch.ITouchReady;
import dtv.ui.touch.SwipableDecorator;

public class DtvFormTabbedPane extends DtvTabbedPane implements ITouchReady {
   private static final long serialVersionUID = 1L;

   public static final String UI_CLASS_ID = "DtvFormTabbedPane";

   /**
    * Default ComponentID for tabbed pane.
    */
   final static public ComponentID DEFAULT_ID = new ComponentID("DtvFormTabbedPane");
   
   private ISwipable _swipable;
   private boolean _swipeEnable = false; 

   /**
    * Creates a tabbed pane with a default ID.
    */
   public DtvFormTabbedPane() {
      super(DEFAULT_ID);
      _swipable = SwipableDecorator.makeSwipable(this);
      // _swipeEnable is false at this point, so the decorator is built but stays unregistered
      // until setSwipeEnabled(true).
      if(_swipeEnable) {
         _swipable.register();
      }
   }

   @Override
   public ISwipable getSwipable() {
      return _swipable;
   }

   @Override
   public String getUIClassID() {
      return UI_CLASS_ID;
   }

   @Override
   public boolean isSwipeEnabled() {
      return _swipeEnable;
   }

   @Override
   public void setSwipeEnabled(boolean argIsSwipeEnabled) {
      if(_swipeEnable) {
         if(!argIsSwipeEnabled) {
            _swipable.deregister();
         }
      } else {
         if(argIsSwipeEnabled) {
            _swipable.register();
         }
      }
      // The flag is stored after the branch above, which compares against the old state.
      _swipeEnable = argIsSwipeEnabled;
   }
   
}
