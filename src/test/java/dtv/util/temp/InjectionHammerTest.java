/*
 * Checks that Swing components built on the EDT each get an injected provider for a mode
 * controller. It also checks that different component types reach the same ContextManager through
 * it.
 */
package dtv.util.temp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import dtv.pos.iframework.IModeController;
import dtv.pos.ui.component.PosTitledInstructionPanel;
import dtv.ui.LookInstalled;
import dtv.ui.context.ContextManager;
import dtv.ui.swing.DtvTabbedPane;

import java.lang.reflect.Field;

import javax.inject.Provider;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class InjectionHammerTest {

    @BeforeClass
    public static void installLook() {
        LookInstalled.install();
    }

    private static ContextManager contextManagerOf(Object argComponent, Class<?> argClass) throws Exception {
        // getDeclaredField sees only fields declared on the exact class given, so the caller
        // passes the class that declares _modeProvider.
        Field field = argClass.getDeclaredField("_modeProvider");
        field.setAccessible(true);
        // The provider's value is cast to IModeController, and that controller's ContextManager is
        // returned.
        return ((IModeController) ((Provider<?>) field.get(argComponent)).get()).getContextManager();
    }

    @Test
    public void componentsGetTheOneModeControllersContextManager() throws Exception {
        Object[] made = new Object[2];
        // Both components are built on the EDT and handed out through the array.
        SwingUtilities.invokeAndWait(() -> {
            made[0] = new DtvTabbedPane();
            made[1] = new PosTitledInstructionPanel(new JPanel());
        });
        ContextManager cm = contextManagerOf(made[0], DtvTabbedPane.class);
        assertNotNull(cm);
        // Both components must reach the very same ContextManager instance, not merely an equal
        // one.
        assertSame(cm, contextManagerOf(made[1], PosTitledInstructionPanel.class));
    }
}
