package dtv.ui.model;

import javax.swing.DefaultButtonModel;
import javax.swing.KeyStroke;

/**
 * Button model that also holds the button's key stroke: a fixed key stroke set on the button wins
 * over the one taken from its action.
 */
public class DtvButtonModel extends DefaultButtonModel {

  private static final long serialVersionUID = 1L;

  private KeyStroke buttonKeyStroke_;
  private KeyStroke actionKeyStroke_;

  /**
   * @return the fixed key stroke if one is set, otherwise the action's key stroke; may be null
   */
  public KeyStroke getKeyStroke() {
    return buttonKeyStroke_ != null ? buttonKeyStroke_ : actionKeyStroke_;
  }

  public void setButtonKeyStroke(KeyStroke argKeyStroke) {
    buttonKeyStroke_ = argKeyStroke;
  }

  public void setActionKeyStroke(KeyStroke argKeyStroke) {
    actionKeyStroke_ = argKeyStroke;
  }
}
