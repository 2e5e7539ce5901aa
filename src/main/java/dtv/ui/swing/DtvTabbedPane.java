package dtv.ui.swing;

import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;
import dtv.pos.iframework.IModeController;
import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySet;
import dtv.ui.DtvUIManager;
import dtv.ui.IComponent;
import dtv.ui.ISwitchableView;
import dtv.ui.StringObjectPair;
import dtv.pos.ui.UIServices;
import dtv.ui.action.IDtvAction;
import dtv.ui.context.ContextChangeEvent;
import dtv.ui.context.DefaultContextChangeListener;
import dtv.ui.context.IContextChangeListener;
import dtv.ui.event.ActionAssignedEvent;
import dtv.ui.event.IActionAssignedListener;
import dtv.ui.event.IIndexedPropertyChangeListener;
import dtv.ui.event.IndexedPropertyChangeEvent;
import dtv.ui.model.ISingleSelectionModel;
import dtv.util.StringUtils;
import dtv.util.temp.InjectionHammer;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultSingleSelectionModel;
import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SingleSelectionModel;

import org.apache.log4j.Logger;

/**
 * Swing component for use in context management; i.e., it handles changes in
 * context and sets up it's UI appropriately.<br>
 * Also has context-sensitive counters for display purposes.<br>
 */
public class DtvTabbedPane extends JTabbedPane 
  implements IComponent, ISwitchableView, IContextChangeListener {

  private static final long serialVersionUID = 1L;

  /** Logger for this class */
  private static final Logger _logger = Logger.getLogger(DtvTabbedPane.class);
  public static final ComponentID DEFAULT_ID = new ComponentID("TabbedPaneContext");
  public static final ComponentID LARGE_TEXT_ID = new ComponentID("TabbedPaneLargeText");
  public static final String UI_CLASS_ID = "ContextTabbedPane";

  private static final String NEXT_TAB_ACTION_KEY = "moveToNextTab";
  private static final String PREVIOUS_TAB_ACTION_KEY = "moveToPreviousTab";

  /**
   * The scale config of each tab of this pane, keyed by tab index.
   */
  private final Map<Integer, Boolean> scaleValMap = new HashMap<Integer, Boolean>();

  /**
   * Constructor
   */
  public DtvTabbedPane() {
    this(DEFAULT_ID);
  }

  /**
   * Constructor
   */
  public DtvTabbedPane(ComponentID argId) {
    // Injection must run first, because _modeProvider is used at the end of this constructor.
    InjectionHammer.forceAtInjectProcessing(this);
    id_ = argId != null ? argId : DEFAULT_ID;

    properties_ = DtvUIManager.getPropertySet(id_);

    // The pane takes no focus. The Ctrl+Tab bindings below use WHEN_IN_FOCUSED_WINDOW, so they
    // fire wherever focus is in the window.
    setFocusable(false);
    actionAssignedListener_ = new IActionAssignedListener() {
      @Override
      public void actionAssigned(ActionAssignedEvent event) {
        int index = event.getIndex();

        // initialize the title iff it's not been initialized
        if (StringUtils.isEmpty(getTitleAt(index))) {
          // initialize the title from the action
          setTitleAt(index, getTitleFrom(initAction(event.getAction(), index)));
        }
      }
    };
    propertyListener_ = new IIndexedPropertyChangeListener() {
      @Override
      public void propertyChange(IndexedPropertyChangeEvent event) {
        String propertyName = event.getPropertyName();

        if ("enabled".equalsIgnoreCase(propertyName)) {
          // Enabled changes reported by the model are applied through setEnabledAtImpl, which may
          // refuse to disable the selected tab.
          setEnabledAtImpl(event.getIndex0(), ((Boolean) event.getNewValue())
              .booleanValue());
        }
      }
    };
    // Tabs keep their actions and enabled states in this model; see setModel.
    setModel(new TabSelectionModel());
    KeyStroke next = KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
        KeyEvent.CTRL_DOWN_MASK);

    Action moveToNextTab = new AbstractAction() {

      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(ActionEvent argE) {
        int newPossibleIndex = getSelectedIndex() + 1;

        // No wrap-around: Ctrl+Tab on the last tab does nothing.
        if (newPossibleIndex < getTabCount()) {
          // There is a tab index greater than the one selected
          setSelectedIndex(getSelectedIndex() + 1);
        }
      }
    };

    getInputMap(WHEN_IN_FOCUSED_WINDOW).put(next, NEXT_TAB_ACTION_KEY);
    getActionMap().put(NEXT_TAB_ACTION_KEY, moveToNextTab);

    // Now we're going to do moving backward
    KeyStroke previous = KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
        KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK);

    Action moveToPreviousTab = new AbstractAction() {

      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(ActionEvent argE) {
        int newPossibleIndex = getSelectedIndex() - 1;

        // No wrap-around: Ctrl+Shift+Tab on the first tab does nothing.
        if (newPossibleIndex >= 0) {
          // There is a tab index less than the one selected
          setSelectedIndex(getSelectedIndex() - 1);
        }
      }
    };

    getInputMap(WHEN_IN_FOCUSED_WINDOW).put(previous, PREVIOUS_TAB_ACTION_KEY);
    getActionMap().put(PREVIOUS_TAB_ACTION_KEY, moveToPreviousTab);
    // Registers for context changes, which drive handleContextChange below.
    _modeProvider.get().getContextManager().addContextChangeListener(this);
  }

  /**
   * Gets the counter for the specified tab
   * 
   * @param argTabName tab name
   * @return the counter, or 0 if none is set
   */
  public int getCounter(String argTabName) {
    // An unknown tab name reads as 0 rather than null.
    if (counters_.get(argTabName) == null) {
      return 0;
    }

    return counters_.get(argTabName);
  }

  /**
   * Returns the font from the property set if one is configured.
   */
  @Override
  public Font getFont() {
    Font font = super.getFont();
    ComponentPropertySet cps = getPropertySet();

    if (cps != null) {
      Font cpsFont = (Font) cps.get("font");

      if (cpsFont != null) {
        font = cpsFont;
      }
    }

    return font;
  }

  /**
   *  Returns this tabs ID
   * 
   */
  @Override
  public ComponentID getID() {
    return id_;
  }

  /**
   * get the property set of this tabbed panel
   * 
   * @return ComponentPropertySet
   */
  @Override
  public ComponentPropertySet getPropertySet() {
    return properties_;
  }

  /**
   * Gets the scale config used for the specified tab
   * 
   * @param tabIndex tab index
   * @return the scale config
   */
  public boolean getScaleConfig(int tabIndex) {
    // Unboxing throws NullPointerException for an index never passed to setScaleConfig.
    return scaleValMap.get(tabIndex).booleanValue();

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getUIClassID() {
    return UI_CLASS_ID;
  }

  /**
   * Updates the pane background from the new context and delegates to the
   * default context change listener.
   * 
   * @see dtv.ui.context.IContextChangeListener#handleContextChange(dtv.ui.context.ContextChangeEvent)
   */
  @Override
  public void handleContextChange(ContextChangeEvent event) {
    ComponentPropertySet properties = event.getNewContext().getPropertySet(
        DtvPanel.CONTEXT_PANEL_ID);

    // this will set the background color, if available
    Object paneBackground = properties.get("background");
    // Stored as "paneNormal" even when the new context gives no background, which puts null.
    getPropertySet().put(new StringObjectPair("paneNormal", paneBackground));

    // retrieve and invoke the contextListener
    if (contextListener_ == null) {
      // Created lazily on the first context change and reused after that.
      contextListener_ = new DefaultContextChangeListener(this);
    }

    contextListener_.handleContextChange(event);

    if (_logger.isDebugEnabled()) {
      _logger.debug("Handling context change for tab pane [" + this + "]: "
          + event);
    }

    revalidate();
    repaint();
  }

  /**
   * @see javax.swing.JTabbedPane#insertTab(String, Icon, Component, String, int)
   */
  @Override
  public void insertTab(String title, Icon icon, Component component,
      String tip, int index) {
    // Keeps the ISingleSelectionModel's tab list in step with the pane's tabs. The model is
    // updated before the pane.
    if (model_ != null) {
      model_.insertTab(index, component);
    }

    super.insertTab(title, icon, component, tip, index);
  }

  /**
   * @see javax.swing.JTabbedPane#removeTabAt(int)
   */
  @Override
  public void removeTabAt(int index) {
    if (model_ != null) {
      model_.removeTab(index);
    }

    super.removeTabAt(index);
  }

  @Override
  public void setChildVisibility(Component argComp, String argCompName,
      boolean argVisible) {
    // Only selects the tab. A hide request leaves the selection as it is.
    if (argVisible) {
      // make sure we're to switch to the correct tab...
      super.setSelectedComponent(argComp);
    }
  }

  /**
   * Sets the counter
   * 
   * @param argTabName the name of the tab
   * @param argCounter the value of the counter
   */
  public void setCounter(String argTabName, int argCounter) {
    counters_.put(argTabName, Integer.valueOf(argCounter));
    // The counter is stored at once. Layout and repaint are handed to UIServices.
    UIServices.invoke(new Runnable() {
          @Override
          public void run() {
            revalidate();
            repaint();
          }
        }, false);
  }

  /**
   * @see javax.swing.JTabbedPane#setEnabledAt(int, boolean)
   */
  @Override
  public void setEnabledAt(int index, boolean enabled) {
    // With a model, the change goes through the model and comes back through propertyListener_ to
    // setEnabledAtImpl. Without one, JTabbedPane applies it directly.
    if (model_ != null) {
      model_.setEnabledAt(index, enabled);
    } else {
      super.setEnabledAt(index, enabled);
    }
  }

  /**
   * Set the SingleSelectionModel for this tabbed pane.
   * 
   * @param newModel
   * 
   * @see javax.swing.JTabbedPane#setModel(javax.swing.SingleSelectionModel)
   */
  @Override
  public void setModel(SingleSelectionModel newModel) {
    // JTabbedPane's constructor also calls this before this class's fields are set. That first
    // model is not an ISingleSelectionModel, so model_ stays null and the null listeners are never
    // used.
    super.setModel(newModel);

    if (model_ != null) {
      model_.removeActionAssignedListener(actionAssignedListener_);
      model_.removeIndexedPropertyChangeListener(propertyListener_);
    }

    // Listeners move from the old model to the new one. A plain SingleSelectionModel leaves model_
    // null, so tab calls go straight to JTabbedPane.
    model_ = (newModel instanceof ISingleSelectionModel)
        ? (ISingleSelectionModel) newModel
        : null;

    if (model_ != null) {
      model_.addActionAssignedListener(actionAssignedListener_);
      model_.addIndexedPropertyChangeListener(propertyListener_);
    }
  }

  /**
   * Sets the scale config for the specified tab
   * 
   * @param tabIndex tab index
   * @param argScaleConfig scale config
   */
  public void setScaleConfig(int tabIndex, boolean argScaleConfig) {
    scaleValMap.put(tabIndex, argScaleConfig);
  }

  String getTitleFrom(IDtvAction action) {
    if (action == null) {
      return null;
    }

    // The title is the action name in VIEW form, plus the key in brackets, for example "Save (F2)"
    // for an action bound to F2.
    String title = action.getActionName().toString(OutputContextType.VIEW);
    KeyStroke keyStroke = action.getKeyStroke();

    if (keyStroke != null) {
      title += " (" + KeyEvent.getKeyText(keyStroke.getKeyCode()) + ")";
    }

    return title;
  }

  IDtvAction initAction(final IDtvAction newAction,
      final int index) {
    // Only an action different from the last one assigned gets a Name listener, so reassigning the
    // same action does not stack listeners. Each listener stays tied to the index it was assigned
    // at.
    if (newAction != lastAction_) {
      if (newAction != null) {
        IFormattable newTitle = newAction.getActionName();

        if (newTitle != null) {
          newAction.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent argEvt) {
              if ("Name".equals(argEvt.getPropertyName())) {
                setTitleAt(index, getTitleFrom(newAction));
              }
            }
          });
        }
      }

      lastAction_ = newAction;
    }

    return newAction;
  }

  void setEnabledAtImpl(int index, boolean enabled) {
    // Enabling always applies. Disabling is ignored for the currently selected tab.
    if (enabled || (index != getSelectedIndex())) {
      super.setEnabledAt(index, enabled);
    }
  }

  private final ComponentID id_;
  private final ComponentPropertySet properties_;
  private final IActionAssignedListener actionAssignedListener_;
  private final IIndexedPropertyChangeListener propertyListener_;
  private IContextChangeListener contextListener_;
  /**
   * Keyed by tab name, not index.
   */
  private Map<String, Integer> counters_ = new HashMap<String, Integer>();
  private ISingleSelectionModel model_;
  private IDtvAction lastAction_;

  @Inject
  private Provider<IModeController> _modeProvider;

  /**
   * The tab model of every DtvTabbedPane: keeps each tab's action and enabled state, and makes a
   * tab's enabled state follow its action's.
   */
  public static class TabSelectionModel extends DefaultSingleSelectionModel
    implements ISingleSelectionModel {

    private static final long serialVersionUID = 1L;

    private final List<Tab> tabs_ = new ArrayList<Tab>();

    @Override
    public void insertTab(int argIndex, Component argComponent) {
      tabs_.add(argIndex, new Tab());
    }

    @Override
    public void removeTab(int argIndex) {
      tabs_.remove(argIndex).setAction(null);
    }

    @Override
    public void setEnabledAt(int argIndex, boolean argEnabled) {
      Tab tab = tabs_.get(argIndex);
      boolean oldEnabled = tab.enabled_;
      tab.enabled_ = argEnabled;
      IndexedPropertyChangeEvent event = new IndexedPropertyChangeEvent(this, "enabled",
          Boolean.valueOf(oldEnabled), Boolean.valueOf(argEnabled), argIndex);
      for (IIndexedPropertyChangeListener l : listenerList
          .getListeners(IIndexedPropertyChangeListener.class)) {
        l.propertyChange(event);
      }
    }

    @Override
    public void setActionAt(int argIndex, IDtvAction argAction) {
      tabs_.get(argIndex).setAction(argAction);
      ActionAssignedEvent event = new ActionAssignedEvent(this, argIndex, argAction);
      for (IActionAssignedListener l : listenerList.getListeners(IActionAssignedListener.class)) {
        l.actionAssigned(event);
      }
      if (argAction != null) {
        setEnabledAt(argIndex, argAction.isEnabled());
      }
    }

    @Override
    public void addActionAssignedListener(IActionAssignedListener argListener) {
      listenerList.add(IActionAssignedListener.class, argListener);
    }

    @Override
    public void removeActionAssignedListener(IActionAssignedListener argListener) {
      listenerList.remove(IActionAssignedListener.class, argListener);
    }

    @Override
    public void addIndexedPropertyChangeListener(IIndexedPropertyChangeListener argListener) {
      listenerList.add(IIndexedPropertyChangeListener.class, argListener);
    }

    @Override
    public void removeIndexedPropertyChangeListener(IIndexedPropertyChangeListener argListener) {
      listenerList.remove(IIndexedPropertyChangeListener.class, argListener);
    }

    /** One tab: its action and enabled state; follows the action's "enabled" changes. */
    private class Tab implements PropertyChangeListener {
      private IDtvAction action_;
      private boolean enabled_ = true;

      void setAction(IDtvAction argAction) {
        if (action_ != null) {
          action_.removePropertyChangeListener(this);
        }
        action_ = argAction;
        if (action_ != null) {
          action_.addPropertyChangeListener(this);
        }
      }

      @Override
      public void propertyChange(PropertyChangeEvent argEvent) {
        if ("enabled".equals(argEvent.getPropertyName())) {
          setEnabledAt(tabs_.indexOf(this), action_.isEnabled());
        }
      }
    }
  }
}
