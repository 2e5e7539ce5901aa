package dtv.ui.swing;

import dtv.ui.DtvUIManager;
import dtv.ui.IModelEnabled;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;

import javax.swing.JFrame;

/**
 * Scroll pane around a DtvTextArea. Its effective enabled state is the AND of the caller's flag
 * and the model's flag.
 */
public class DtvScrollTextArea extends DtvScrollPane implements IModelEnabled {

  public static void main(String[] args) {
    DtvUIManager.install();

    JFrame jf = new JFrame();
    Container cp = jf.getContentPane();
    cp.setBackground(Color.pink);
    cp.setLayout(new BorderLayout());

    DtvScrollTextArea area = new DtvScrollTextArea();
    String msg = "this is just an example of a text area that has some text in it.  ";

    for (int i = 0; i < 10; i++) {
      // Ten doublings give 1024 copies of the 66-character message, which is 67,584 characters and
      // well past the 10,000 limit set below.
      msg += msg;
    }

    area.getTextArea().setMaxCharacters(10000);
    area.getTextArea().setText(msg);

    cp.add(area, BorderLayout.CENTER);

    jf.setSize(640, 480);
    jf.setVisible(true);
  }

  /** Creates a new instance of DtvScrollTextArea */
  public DtvScrollTextArea() {
    this(VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_NEVER);
  }

  public DtvScrollTextArea(int vsbPolicy, int hsbPolicy) {
    super(vsbPolicy, hsbPolicy);
    textArea_ = new DtvTextArea();
    setViewportView(textArea_);
  }

  public DtvTextArea getTextArea() {
    return textArea_;
  }

  /**
   * overridden here so we can keep track of componentEnabled_ for use when
   * we get the model changes.
   */
  @Override
public void setEnabled(boolean enabled) {
    // Recorded so that a later setModelEnabled(true) restores the caller's choice instead of
    // forcing enabled.
    componentEnabled_ = enabled;
    textArea_.setEnabled(modelEnabled_ && enabled);
    super.setEnabled(modelEnabled_ && enabled);
  }

  /**
   * Set the disabled by model flag.
   */
  @Override
  public void setModelEnabled(boolean argEnabled) {
    modelEnabled_ = argEnabled;
    // Recomputes from both flags. Disabling by the model never overwrites componentEnabled_.
    setEnabled();
  }

  /**
   * sets the enabled flag based on the model flag and component flag
   */
  protected void setEnabled() {
      textArea_.setEnabled(modelEnabled_ && componentEnabled_);
      super.setEnabled(modelEnabled_ && componentEnabled_);
  }

  private boolean modelEnabled_ = true;
  private boolean componentEnabled_ = true;
  private final DtvTextArea textArea_;
  private static final long serialVersionUID = 1L;
}
