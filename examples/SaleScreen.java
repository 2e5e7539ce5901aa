import dtv.pos.ui.component.PosComponentFactory;
import dtv.pos.ui.component.PosFrame;
import dtv.pos.ui.component.PosTextField;
import dtv.pos.ui.component.PosTitledInstructionPanel;
import dtv.pos.ui.plaf.theme.PosTheme;
import dtv.pos.ui.text.TextFieldFormatters;
import dtv.pos.ui.text.TextFieldInputType;
import dtv.ui.DtvUIManager;
import dtv.ui.action.AbstractDtvAction;
import dtv.ui.model.DefaultCombinedListModel;
import dtv.ui.swing.DtvButton;
import dtv.ui.swing.DtvList;
import dtv.util.MutableString;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A sale screen built the way the program that uses this library builds one: the theme and the UI
 * manager are installed first, then a frame titled by a MutableString holds a titled instruction
 * panel with a money entry field, the list of the sale's items and a button driven by an action.
 * Typing an amount and pressing the button adds it to the list.
 */
public class SaleScreen {

  public static void main(String[] args) {
    SwingUtilities.invokeLater(SaleScreen::show);
  }

  private static void show() {
    PosTheme.install();
    DtvUIManager.install();
    PosComponentFactory factory = PosComponentFactory.getInstance();

    PosTextField amount = factory.createTextField();
    amount.setFormatters(new TextFieldFormatters(TextFieldInputType.MONEY));

    DefaultCombinedListModel<Object> items = new DefaultCombinedListModel<>();
    DtvList<Object> list = new DtvList<>(items);

    AbstractDtvAction addItem = new AbstractDtvAction() {
      @Override
      public void actionPerformed(ActionEvent argEvent) {
        if (amount.getValue() != null) {
          items.getModel().addElement("Item " + (items.getModel().getSize() + 1) + "   " + amount.getText());
          amount.setValue(null);
        }
        amount.requestFocusInWindow();
      }
    };
    addItem.setActionNameKey("Add item");
    DtvButton button = factory.createCommandButton(addItem);
    button.setPreferredSize(new Dimension(240, 60));

    JPanel content = factory.createPanel();
    content.setLayout(new BorderLayout(8, 8));
    content.add(amount, BorderLayout.NORTH);
    content.add(list, BorderLayout.CENTER);
    content.add(button, BorderLayout.SOUTH);

    PosTitledInstructionPanel panel = factory.createTitledInstructionPanel();
    panel.setTitle(new MutableString("Sale"));
    panel.setInstruction(new MutableString("Enter the amount of the item"));
    panel.setContent(content);

    PosFrame frame = factory.createFrame(panel);
    frame.setTitle(new MutableString("Register 1"));
    frame.setSize(640, 480);
    frame.setVisible(true);
    amount.requestFocusInWindow();
  }
}
