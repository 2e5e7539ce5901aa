package dtv.ui.swing;

import dtv.pos.ui.component.ISecondaryComponent;
import dtv.ui.ComponentID;

import java.awt.Component;

/**
 * A DtvCardedPanel acting as a secondary component that falls back to its default component.
 * 
 */
public class DtvSecondaryCardedPanel extends DtvCardedPanel implements ISecondaryComponent {

  private static final long serialVersionUID = -8343966784949877475L;
  private String defaultComponentName_;
  private String primaryComponentName_;

  /**
   * Constructor
   */
  public DtvSecondaryCardedPanel() {
    super();
  }

  /**
   * Constructor
   */
  public DtvSecondaryCardedPanel(ComponentID argId) {
    super(argId);
  }

  /**
   * Always makes the default component visible rather than the requested component, if the requested
   * is not visible.
   */
  @Override
  public void setChildVisibility(Component argComponent, String argComponentName, boolean argVisible) {
    // After a child is hidden, the default card is made visible and shown, so the panel never ends
    // up with no card showing.
    super.setChildVisibility(argComponent, argComponentName, argVisible);

    if (!argVisible) {
      //Make sure we have it visible
      Component component = getDefaultComponent();
      if (component != null) {
        component.setVisible(true);
        show(getDefaultComponentName());
      }
    }

  }

  /**
   * Always makes the default component visible rather than the requested component, if the requested
   * is not visible.
   * 
   * @see java.awt.Component#setVisible(boolean)
   */
  @Override
  public void setVisible(boolean argVisible) {
    //Make sure that we are visible when parent wants us visible.
    super.setVisible(true);
    // The panel itself always stays visible. A request to hide it instead switches to the default
    // component, whose name must have been set first.
    if (!argVisible) {
      //Make sure we have it visible
      Component component = getDefaultComponent();
      if (component != null) {
        component.setVisible(true);
        show(getDefaultComponentName());
      }
    }

  }

  protected Component getDefaultComponent() {
    String name = getDefaultComponentName();
    Component result = null;
    for (Component c : getComponents()) {
      // A null default name throws NullPointerException here. The first child with a matching name
      // wins, and no match returns null, which callers skip.
      if (name.equals(c.getName())) {
        result = c;
        break;
      }
    }
    return result;
  }

  protected String getDefaultComponentName() {
    return defaultComponentName_;
  }

  public void setDefaultComponentName(String argName) {
    defaultComponentName_ = argName;
  }

  @Override
  public String getPrimaryComponentName() {
    return primaryComponentName_;
  }

  @Override
  public void setPrimaryComponentName(String argName) {
    primaryComponentName_ = argName;
  }

}
