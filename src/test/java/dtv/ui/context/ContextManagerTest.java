package dtv.ui.context;

import static org.junit.Assert.*;

import dtv.ui.LookInstalled;
import dtv.ui.StringObjectPair;
import dtv.ui.swing.DtvLabel;
import dtv.ui.swing.DtvPanel;

import org.junit.BeforeClass;
import org.junit.Test;

public class ContextManagerTest {

  @BeforeClass
  public static void installLook() {
    LookInstalled.install();
  }

  /** J4: a new context merges its set for each registered component's ID into that component. */
  @Test
  public void contextReachesRegisteredComponents() {
    ContextManager manager = new ContextManager();
    DtvLabel label = new DtvLabel();
    manager.addContextChangeListener(label);
    Context sale = new Context(new ContextID("Sale"));
    sale.put(DtvLabel.DEFAULT_ID, new StringObjectPair("opaque", Boolean.TRUE));
    sale.put(DtvPanel.DEFAULT_ID, new StringObjectPair("opaque", Boolean.FALSE));
    assertFalse(label.getPropertySet().isOpaque());

    manager.setContext(sale);
    assertTrue(label.getPropertySet().isOpaque());
    assertSame(sale, manager.getCurrentContext());

    // A component registered later gets the current context at once.
    DtvPanel panel = new DtvPanel();
    panel.getPropertySet().setOpaque(true);
    manager.addContextChangeListener(panel);
    assertFalse(panel.getPropertySet().isOpaque());
  }
}
