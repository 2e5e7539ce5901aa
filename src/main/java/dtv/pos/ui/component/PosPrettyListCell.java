package dtv.pos.ui.component;

import dtv.i18n.OutputContextType;
import dtv.pos.ui.plaf.component.PosComponentUIType;
import dtv.ui.action.IDtvAction;
import dtv.ui.layout.ViewCellData;
import dtv.ui.swing.IListCell;
import dtv.util.StringUtils;

import java.awt.Color;

import javax.swing.SwingConstants;

/**
 * A pretty label used as a cell in a list.
 */
public class PosPrettyListCell extends PosPrettyLabel implements IListCell {

    private static final long serialVersionUID = 1L;

    private IDtvAction action_;

    /**
     * The cell data for this component
     */
    private ViewCellData data_ = null;

    private boolean focused_;
    private boolean multiSelectList_;
    private boolean selectedFromMultiSelectList_;
    private boolean paintBackground_;
    private boolean strikeThruRow_;
    /**
     * This is the second gradient color. It stays null until setBackground2 is called.
     */
    private Color _background2;
    private boolean pressing_;
    private boolean hovering_;
    private boolean isTall_;

    /* (non-Javadoc)
     * @see javax.swing.JComponent#firePropertyChange(java.lang.String, boolean, boolean)
     */
    @Override
    public void firePropertyChange(String argPropertyName, boolean argOldValue, boolean argNewValue) {

    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#firePropertyChange(java.lang.String, byte, byte)
     */
    @Override
    public void firePropertyChange(String argPropertyName, byte argOldValue, byte argNewValue) {

    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#firePropertyChange(java.lang.String, char, char)
     */
    @Override
    public void firePropertyChange(String argPropertyName, char argOldValue, char argNewValue) {

    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#firePropertyChange(java.lang.String, double, double)
     */
    @Override
    public void firePropertyChange(String argPropertyName, double argOldValue, double argNewValue) {

    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#firePropertyChange(java.lang.String, float, float)
     */
    @Override
    public void firePropertyChange(String argPropertyName, float argOldValue, float argNewValue) {

    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#firePropertyChange(java.lang.String, int, int)
     */
    @Override
    public void firePropertyChange(String argPropertyName, int argOldValue, int argNewValue) {

    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#firePropertyChange(java.lang.String, long, long)
     */
    @Override
    public void firePropertyChange(String argPropertyName, long argOldValue, long argNewValue) {

    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#firePropertyChange(java.lang.String, java.lang.Object, java.lang.Object)
     */
    @Override
    public void firePropertyChange(String argPropertyName, Object argOldValue, Object argNewValue) {
        // Only "text" changes are forwarded, matched ignoring case. Every other Object-typed
        // change is dropped, and the primitive-typed overloads above are empty. Property listeners
        // on this cell therefore only ever see text changes, which keeps per-row reconfiguration
        // quiet, as Swing's DefaultListCellRenderer does.
        if ("text".equalsIgnoreCase(argPropertyName)) {
            super.firePropertyChange(argPropertyName, argOldValue, argNewValue);
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#firePropertyChange(java.lang.String, short, short)
     */
    @Override
    public void firePropertyChange(String argPropertyName, short argOldValue, short argNewValue) {

    }

    /**
     * Gets the action.
     */
    public IDtvAction getAction() {
        return action_;
    }

    /**
     * Gets the 2nd background for a gradient to use when drawing focused/selected
     */
    @Override
    public Color getBackground2() {
        return _background2;
    }

    /**
     * Get the current CellData for this cell
     */
    @Override
    public ViewCellData getCellData() {
        return data_;
    }

    /**
     * Get the search string info for this cell.
     */
    @Override
    public String getSearchText() {
        // If there is data, use that
        // Otherwise use the action name if available
        return data_ != null ? data_.toString() : //
            action_ != null ? StringUtils.nonNull(action_.getActionName().toString(OutputContextType.VIEW)) : "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUIClassID() {
        return PosComponentUIType.PRETTY_LIST_CELL.toString();
    }

    /**
     * Get whether the background should be painted during the paint operation.
     */
    public boolean isBackgroundPainted() {
        return paintBackground_;
    }

    /**
     * Gets whether or not this component has focus.
     */
    public boolean isFocused() {
        return focused_;
    }

    /**
     * Indicate to the cell rendering panels that the cell should be drawn as if
     * the mouse is hovering over it.
     */
    public boolean isHovering() {
        return hovering_;
    }

    /**
     * Return whether or not this is part of a multi-select list.
     * @return true if it is, false if it's not.
     */
    public boolean isMultiSelectList() {
        return multiSelectList_;
    }

    /**
     * Indicate to the cell rendering panels that the cell should be drawn as if
     * the mouse is pressing over it.
     */
    public boolean isPressing() {
        return pressing_;
    }

    /**
     * Return whether or not this cell should be marked as selected from a multi-select list.
     * @return true if this cell is selected from a multi-select list, false if it is not.
     */
    public boolean isSelectedFromMultiSelectList() {
        return selectedFromMultiSelectList_;
    }

    /**
     * Return whether the row associated with this cell is marked as having a strike-through.
     */
    @Override
    public boolean isStrikeThruRow() {
        return strikeThruRow_;
    }

    /**
     * Return whether this cell is marked as drawn as a tall cell.
     */
    public boolean isTall() {
        return isTall_;
    }

    /**
     * revalidate and validate are no-ops in this class. The revalidate call in inherited setters
     * such as setUIShape and setUIPaint therefore has no effect here; only their repaint does.
     */
    @Override
    public void revalidate() {

    }

    /**
     * Sets the action.
     * @param action the new action
     */
    public void setAction(IDtvAction action) {
        // getSearchText uses the action only when no cell data is set. It formats the action name
        // for the VIEW context.
        action_ = action;
    }

    /**
     * Sets the 2nd background for a gradient to use when drawing focused/selected
     */
    public void setBackground2(Color argBackground2) {
        _background2 = argBackground2;
    }

    /**
     * Set whether the background of this cell is painted.
     * @param paintBackground
     */
    public void setBackgroundPainted(boolean paintBackground) {
        paintBackground_ = paintBackground;
    }

    /**
     * Set the current cell data provider.
     * @param data - The current CellData.
     * @see ViewCellData
     */
    public void setCellData(ViewCellData data) {
        // Once non-null, the data takes priority in getSearchText, which then returns
        // data.toString(). With neither data nor action set, the search text is "".
        data_ = data;
    }

    /**
     * Sets whether or not this component has focus.
     */
    public void setFocused(boolean focused) {
        // These state setters only store flags for the rendering panels to read. None of them asks
        // for a repaint.
        focused_ = focused;
    }

    /**
     * Indicate to the cell rendering panels that the cell should be drawn as if
     * the mouse is hovering over it.
     */
    public void setIsHovering(boolean isHovering) {
        hovering_ = isHovering;
    }

    /**
     * Indicate to the cell rendering panels that the cell should be drawn as if
     * the mouse is pressing over it.
     */
    public void setIsPressing(boolean isPressing) {
        pressing_ = isPressing;
    }

    /**
     * Indicates whether this cell is drawn as a tall cell or not.
     */
    public void setIsTall(boolean isTall) {
        isTall_ = isTall;
    }

    /**
     * Used to indicate whether or not this is part of a multi-select list.
     * @param multiSelectList true if it is, false if it is not.
     */
    public void setMultiSelectList(boolean multiSelectList) {
        multiSelectList_ = multiSelectList;
    }

    /**
     * Indicate whether or not this particular cell should be marked as selected from a multi-select list.
     * @param selectedFromMultiSelectList true if this cell is selected from a multi-select list, false if it is not.
     */
    public void setSelectedFromMultiSelectList(boolean selectedFromMultiSelectList) {
        selectedFromMultiSelectList_ = selectedFromMultiSelectList;
    }

    /**
     * Set the row associated with this cell as marked with a strike-through.
     * @param strikeThruRow - true, draw as strike-through row, false don't draw as a strike-through row
     */
    public void setStrikeThruRow(boolean strikeThruRow) {
        strikeThruRow_ = strikeThruRow;
    }

    /**
     * Intentionally does nothing.
     */
    @Override
    public void validate() {

    }

    /**
     * Override this in your implementing class to get specific functionality.
     */
    @Override
    protected void initUI() {
        // These repeat what PosPrettyLabel.initUI sets, so they hold here even if the parent's
        // values change. Text position is not reset and stays as the parent set it.
        super.initUI();
        setHorizontalAlignment(SwingConstants.LEADING);
        setVerticalAlignment(SwingConstants.CENTER);
    }

}
