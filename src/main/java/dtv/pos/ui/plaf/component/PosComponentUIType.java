package dtv.pos.ui.plaf.component;

/**
 * The UI class IDs of the point-of-sale components. A component's <code>getUIClassID()</code> answers
 * <code>toString()</code> of its type, and the UI definition maps that ID to the component's delegate.
 */
public enum PosComponentUIType {

  ACTION_LIST("PosActionList"),
  BACK_OFFICE_MENU_ROW_ITEM("PosBackOfficeMenuRowItem"),
  CENTER_WRAPPING_LABEL("PosCenterWrappingLabel"),
  DRILL_DOWN_LIST_CELL("PosDrillDownListCell"),
  FOCUS_BAR("PosFocusBar"),
  FORM_DESIGN_PANEL("PosFormDesignPanel"),
  FORM_PANEL("PosFormPanel"),
  FORM_VIEW("PosFormView"),
  POS_ICON_LIST_ROW("PosIconListRow"),
  PRETTY_LABEL("PosPrettyLabel"),
  PRETTY_LIST_CELL("PosPrettyListCell"),
  PRETTY_LIST_HEADER("PosPrettyListHeader"),
  PRETTY_PANEL("PosPrettyPanel"),
  PRETTY_TRANSACTION_LIST_CELL("PosTransactionListCell"),
  TABLE_HEADER("PosTableHeader"),
  TABLE_ROW_HEADER("PosTableRowHeader"),
  TEXT_FIELD("PosTextField"),
  TEXT_PANE("PosTextPane"),
  TITLED_INSTRUCTION_PANEL("PosTitledInstructionPanel"),
  TITLED_PANEL("PosTitledPanel"),
  TITLE_BAR("PosTitleBar"),
  WRAPPING_LABEL("PosWrappingLabel");

  private final String uiClassID_;

  private PosComponentUIType(String argUIClassID) {
    uiClassID_ = argUIClassID;
  }

  /** Answers the UI class ID of this type. */
  @Override
  public String toString() {
    return uiClassID_;
  }
}
