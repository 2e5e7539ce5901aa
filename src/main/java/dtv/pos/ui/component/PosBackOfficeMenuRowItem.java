package dtv.pos.ui.component;

import dtv.pos.ui.plaf.component.PosComponentUIType;

/**
 * This component is a menu row item for back office menus.
 */
public class PosBackOfficeMenuRowItem extends PosPrettyListCell {

    private static final long serialVersionUID = 1L;

    /** Selected flag */
    private boolean selected_;
    /** Enabled flag */
    private boolean enabled_;

    /**
     * Constructs a new <code>PosBackOfficeMenuRowItem</code>.
     */
    public PosBackOfficeMenuRowItem() {
        super();

        // Not opaque, so whatever is painted behind the row shows through.
        setOpaque(false);
    }

    @Override
    public String getUIClassID() {
        return PosComponentUIType.BACK_OFFICE_MENU_ROW_ITEM.toString();
    }

    @Override
    public boolean isEnabled() {
        // This plain flag replaces Swing's enabled state and starts false, so a new row reports
        // disabled until setEnabled(true).
        return enabled_;
    }

    /**
     * @return The state of the selected property
     */
    public boolean isSelected() {
        return selected_;
    }

    @Override
    public void setEnabled(boolean argEnabled) {
        // Does not call the superclass, so Swing's own enabled state and its property change event
        // are left untouched.
        enabled_ = argEnabled;
    }

    /**
     * @param argSelected
     */
    public void setSelected(boolean argSelected) {
        selected_ = argSelected;
    }
}
