/*
 * A layered pane that shows or hides a child view by setting only the given component's visibility
 * flag.
 */
package dtv.ui.swing;

import dtv.ui.ISwitchableView;

import java.awt.Component;

import javax.swing.JLayeredPane;

public class DtvLayeredPane extends JLayeredPane implements ISwitchableView {

	private static final long serialVersionUID = 1L;

	@Override
	public void setChildVisibility(Component argComp, String argCompName, boolean argVisible) {
		argComp.setVisible(argVisible);
	}
}
