package dtv.ui.swing;

import javax.swing.ListModel;

/**
 * Represents a class which supports changing its model and retaining its value. Often such classes
 * will apply listeners to the model and thus updating only the model will retain any associated
 * listeners.
 */
public interface IModelChangable {

  /**
   * Sets the enabled state of this component.
   *
   * @param argEnabled <code>True</code> if this component should be enabled.
   */
  void setEnabled(boolean argEnabled);

  /**
   * Sets the data model for this component.
   *
   * @param argModel The model to use.
   */
  void setModel(ListModel argModel);
}
