package dtv.ui.swing;

import dtv.ui.UIResourceManager;
import dtv.util.StringUtils;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxModel;
import javax.swing.ListModel;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * The editor component used to search for items in a combo box. This class can be used with items
 * sorted alphabetically or numerically.
 * @see DtvComboBox
 * @see dtv.ui.swing.SearchableComboBoxPopup
 */
public class SearchableComboBoxEditor extends BasicComboBoxEditor implements KeyListener,
                                                                                  IModelChangable {

  /**
   * This holds the prefix typed so far. Paging and arrow keys and selectAll reset it to empty.
   */
  private String matchedString_ = "";
  private ComboBoxModel model_;

  /**
   * Creates an instance of this editor for the given model.
   * @param model The model to use.
   */
  public SearchableComboBoxEditor(ComboBoxModel model) {
    model_ = model;
    editor.addKeyListener(this);

    // Inset the editor text by the themed combo box margin.
    editor.setBorder(new EmptyBorder(UIResourceManager.getInstance().getInsets("_marginComboBox")));
  }

  /**
   * Gets the picked item. Returns <code>null</code> if this editor has
   * no text and this combo box does not have a selected item
   * (which will be <code>null</code> in this case).
   * @return The item we were editing.
   */
  @Override
  public Object getItem() {
    // An empty editor with nothing selected yields null rather than the editor's empty text.
    if (StringUtils.isEmpty(editor.getText())
        && (model_.getSelectedItem() == null)) {
      return null;
    } else {
      return super.getItem();
    }
  }

  /**
   * Listener for the key being pressed. Paging and up/down arrow keys reset the search, while the
   * home, end, left, right and delete keys are consumed.
   * @param argE The event to process.
   */
  @Override
  public void keyPressed(KeyEvent argE) {
    int key = argE.getKeyCode();

    switch (key) {
      case KeyEvent.VK_PAGE_DOWN:
      case KeyEvent.VK_PAGE_UP:
        matchedString_ = "";
        break;
      case KeyEvent.VK_DOWN:
      case KeyEvent.VK_UP:
        matchedString_ = "";
        break;
      // Consume these editing keys.
      case KeyEvent.VK_END:
      case KeyEvent.VK_HOME:
      case KeyEvent.VK_RIGHT:
      case KeyEvent.VK_LEFT:
      case KeyEvent.VK_DELETE:
        // These keys are consumed so the caret and text stay as the search left them.
        argE.consume();
        break;
      default:
        break;
    }
  }

  /**
   * Listener for the key being released. This handler does nothing.
   * @param argE The event to process.
   */
  @Override
  public void keyReleased(KeyEvent argE) {
    // Intentionally empty
  }

  /**
   * Listener for the key being typed. This handler attempts to set the selection to the item
   * represented by the typed key.
   * @param argE The event to process.
   */
  @Override
  public void keyTyped(KeyEvent argE) {
    char keyChar = argE.getKeyChar();
    String currentString = String.valueOf(keyChar);
    int len = matchedString_.length();
    // Backspace drops the last character of the prefix; an empty prefix stays empty.
    if (keyChar == '\b') {
      if (len > 0) {
        currentString = matchedString_.substring(0, matchedString_.length() - 1);
      } else {
        currentString = matchedString_;
      }
    } else {
      currentString = matchedString_ + currentString;
    }

    int itemCount = model_.getSize();

    // Find the first item starting with the search text, ignoring case.
    int index = -1;

    if (currentString.length() > 0) {
      for (int i = 0; i < itemCount; i++) {
        int curLen = currentString.length();
        // This is a case-insensitive prefix test, and the first matching item in model order wins.
        if (StringUtils.nonNull(model_.getElementAt(i)).toString().regionMatches(true, 0,
                                                                           currentString, 0, curLen)) {
          index = i;
          break;
        }
      }
    }

    // A character that matches nothing leaves the prefix and selection unchanged. For items
    // "Apple" and "Banana", typing "b" selects Banana, and a following "x" is ignored. An empty
    // prefix clears the selection.
    if ((index >= 0) || (currentString.length() == 0)) {
      matchedString_ = currentString;
      if (index >= 0) {
        model_.setSelectedItem(model_.getElementAt(index));
      } else {
        model_.setSelectedItem(null);
      }
      // The matched prefix portion of the editor text is selected.
      editor.select(0, matchedString_.length());
    }

    // Typed characters are always consumed, so they never reach the text field directly.
    argE.consume();
  }

  /**
   * Calls the {@code select} method of the underlying editor.
   * @param start The start position.
   * @param end The end position.
   */
  public void select(int start, int end) {
    editor.select(start, end);
  }

  /**
   * {@inheritDoc}
   *
   * As a special behavior for this editor we clear our matched string
   * when the selectAll method is called.
   */
  @Override
  public void selectAll() {
    matchedString_ = "";
    super.selectAll();
  }

  @Override
  public void setEnabled(boolean argEnabled) {
    editor.setEnabled(argEnabled);
  }

  @Override
  public void setModel(ListModel argModel) {
    // The model must be a ComboBoxModel, or this cast throws ClassCastException.
    model_ = (ComboBoxModel)argModel;
  }
}
