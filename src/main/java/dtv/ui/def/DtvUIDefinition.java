/*
 * Builds both tables in its constructor. First it fills the delegate list, pairing each UI class
 * ID with a class name made from one of three package prefixes. Then it fills the property map,
 * asking each component definition for the set of each ID listed with it. getUIDelegateDefinitions
 * copies the list into a new array on every call, but getComponentUIDefinitionMap returns the map
 * itself, so a change one caller makes is seen by the others.
 */
package dtv.ui.def;

import dtv.pos.ui.plaf.component.PosComponentUIType;
import dtv.ui.ComponentID;
import dtv.ui.ComponentPropertySetMap;
import dtv.ui.IComponentUIDefinition;
import dtv.ui.IUIDefinition;
import dtv.ui.UIDelegateDefinition;
import dtv.ui.swing.DtvButton;
import dtv.ui.swing.DtvButton2;
import dtv.ui.swing.DtvCheckBox;
import dtv.ui.swing.DtvComboBox;
import dtv.ui.swing.DtvComboBoxRenderer;
import dtv.ui.swing.DtvFormTabbedPane;
import dtv.ui.swing.DtvLabel;
import dtv.ui.swing.DtvList;
import dtv.ui.swing.DtvPanel;
import dtv.ui.swing.DtvScrollBar;
import dtv.ui.swing.DtvScrollPane;
import dtv.ui.swing.DtvTabbedPane;
import dtv.ui.swing.DtvTextArea;

import java.util.ArrayList;
import java.util.List;

/**
 * The UI definition that {@link dtv.ui.DtvUIManager} loads by default: the delegate of every UI
 * class ID of the library and the property set of every component ID that the component
 * definitions of this package describe.
 */
public class DtvUIDefinition implements IUIDefinition {

  /**
   * Each prefix ends with a dot, so PLAF + "DtvListUI" gives "dtv.ui.swing.plaf.DtvListUI".
   */
  private static final String PLAF = "dtv.ui.swing.plaf.";
  private static final String POS_PLAF = "dtv.pos.ui.plaf.component.";
  private static final String BASIC = "javax.swing.plaf.basic.";

  /**
   * Keeps insertion order; an ID put twice would appear twice, since nothing here removes the
   * earlier entry.
   */
  private final List<UIDelegateDefinition> delegates_ = new ArrayList<UIDelegateDefinition>();
  private final ComponentPropertySetMap propertySetMap_ = new ComponentPropertySetMap();

  public DtvUIDefinition() {
    put(DtvButton.UI_CLASS_ID, PLAF + "DtvButtonUI");
    put(DtvButton2.UI_CLASS_ID, PLAF + "DtvButtonUI2");
    put(DtvCheckBox.UI_CLASS_ID, PLAF + "DtvCheckBoxUI");
    put(DtvComboBox.UI_CLASS_ID, PLAF + "DtvComboBoxUI");
    put(DtvComboBoxRenderer.UI_CLASS_ID, PLAF + "DtvComboBoxListUI");
    put(DtvList.UI_CLASS_ID, PLAF + "DtvListUI");
    put(DtvTextArea.UI_CLASS_ID, PLAF + "DtvTextAreaUI");
    put(DtvLabel.UI_CLASS_ID, PLAF + "DtvLabelUI");
    put(DtvPanel.UI_CLASS_ID, PLAF + "DtvPanelUI");
    // DtvTabbedPane and DtvFormTabbedPane share one delegate class.
    put(DtvTabbedPane.UI_CLASS_ID, PLAF + "DtvTabbedPaneUI");
    put(DtvFormTabbedPane.UI_CLASS_ID, PLAF + "DtvTabbedPaneUI");
    // The scroll bar uses Swing's own basic delegate rather than one from the library's plaf
    // package.
    put(DtvScrollBar.UI_CLASS_ID, BASIC + "BasicScrollBarUI");

    // The keys here are PosComponentUIType values; the Object overload turns each into a string,
    // which must match what the component answers from getUIClassID.
    put(PosComponentUIType.PRETTY_LABEL, POS_PLAF + "PosPrettyLabelUI");
    put(PosComponentUIType.WRAPPING_LABEL, POS_PLAF + "PosWrappingLabelUI");
    put(PosComponentUIType.CENTER_WRAPPING_LABEL, POS_PLAF + "PosWrappingLabelUI");
    put(PosComponentUIType.PRETTY_LIST_CELL, POS_PLAF + "PosPrettyListCellUI");
    put(PosComponentUIType.PRETTY_TRANSACTION_LIST_CELL, POS_PLAF + "PosPrettyListCellUI");
    put(PosComponentUIType.DRILL_DOWN_LIST_CELL, POS_PLAF + "PosPrettyListCellUI");
    put(PosComponentUIType.BACK_OFFICE_MENU_ROW_ITEM, POS_PLAF + "PosPrettyListCellUI");
    put(PosComponentUIType.TABLE_ROW_HEADER, POS_PLAF + "PosPrettyListCellUI");
    put(PosComponentUIType.PRETTY_LIST_HEADER, POS_PLAF + "PosPrettyListHeaderUI");
    put(PosComponentUIType.TABLE_HEADER, POS_PLAF + "PosPrettyListHeaderUI");
    put(PosComponentUIType.POS_ICON_LIST_ROW, POS_PLAF + "PosIconListRowUI");
    put(PosComponentUIType.PRETTY_PANEL, POS_PLAF + "PosPrettyPanelUI");
    put(PosComponentUIType.FORM_VIEW, POS_PLAF + "PosFormViewUI");
    put(PosComponentUIType.FORM_PANEL, POS_PLAF + "PosFormPanelUI");
    put(PosComponentUIType.FORM_DESIGN_PANEL, POS_PLAF + "PosFormPanelUI");
    put(PosComponentUIType.TITLE_BAR, POS_PLAF + "PosTitleBarUI");
    put(PosComponentUIType.TEXT_FIELD, POS_PLAF + "PosTextFieldUI");
    put(PosComponentUIType.TEXT_PANE, POS_PLAF + "PosTextPaneUI");
    // The action list reuses the list delegate from the library's plaf package, not one from the
    // POS package.
    put(PosComponentUIType.ACTION_LIST, PLAF + "DtvListUI");
    put(PosComponentUIType.TITLED_INSTRUCTION_PANEL, POS_PLAF + "PosTitledInstructionPanelUI");
    put(PosComponentUIType.FOCUS_BAR, POS_PLAF + "PosFocusBarUI");
    // Shares a delegate class with TITLED_INSTRUCTION_PANEL, just as several list-cell and header
    // types above share theirs.
    put(PosComponentUIType.TITLED_PANEL, POS_PLAF + "PosTitledInstructionPanelUI");

    // Kept in a local because the same definition also supplies the task-button set stored just
    // below.
    DtvButtonDefinition buttons = new DtvButtonDefinition();
    put(buttons, DtvButton.DEFAULT_ID, DtvButton.LARGE_TEXT_ID, DtvButton.XLARGE_TEXT_ID,
        DtvButton.NUMERIC_KEYPAD_DEFAULT_ID, DtvButton.NUMERIC_KEYPAD_TALL_ID,
        DtvButton.NUMERIC_KEYPAD_WIDE_ID, DtvButton.BTN_WINDOWS_LIKE_ID);
    // The task set is built by the button definition but not kept in its map.
    propertySetMap_.putPropertySet(DtvButton.TASK_BUTTON_ID, buttons.getTaskButtonPropertySet());
    put(new DtvLabelDefinition(), DtvLabel.DEFAULT_ID, DtvLabel.WRAPPING_LABEL_ID,
        DtvLabel.BANNER_LABEL_ID, DtvLabel.BANNER_LABEL_NO_BG_ID);
    // An ID's property set comes only from the definition it is listed with.
    put(new DtvScrollPaneDefinition(), DtvScrollPane.DEFAULT_ID, DtvScrollPane.ENCLOSED_ID,
        DtvScrollPane.HEADER_FOOTER_ID, DtvScrollPane.SCROLL_NO_BARS_ID,
        DtvScrollPane.SCROLL_ICON_LIST_ID, DtvScrollPane.SCROLL_BACK_OFFICE_ID);
    put(new DtvTabbedPaneDefinition(), DtvTabbedPane.DEFAULT_ID, DtvTabbedPane.LARGE_TEXT_ID);
    put(new DtvComboBoxDefinition(), DtvComboBox.DEFAULT_ID);
    put(new DtvTextAreaDefinition(), DtvTextArea.DEFAULT_ID);
  }

  @Override
  public UIDelegateDefinition[] getUIDelegateDefinitions() {
    // A new array on every call, so a caller cannot change the list through it.
    return delegates_.toArray(new UIDelegateDefinition[0]);
  }

  @Override
  public ComponentPropertySetMap getComponentUIDefinitionMap() {
    // Returns the live map, not a copy.
    return propertySetMap_;
  }

  private void put(Object argUIClassID, String argDelegateClassName) {
    // Uses toString, so both String constants and PosComponentUIType values fit this one overload;
    // a null ID throws NullPointerException.
    delegates_.add(new UIDelegateDefinition(argUIClassID.toString(), argDelegateClassName));
  }

  private void put(IComponentUIDefinition argDefinition, ComponentID... argIds) {
    // With no IDs the varargs array is empty and nothing is stored.
    for (ComponentID id : argIds) {
      propertySetMap_.putPropertySet(id, argDefinition.getPropertySet(id));
    }
  }
}
