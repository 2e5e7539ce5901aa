/*
 * Represents a view as rows of text cells built on LayoutData. Each cell carries its text, display
 * text, font, color, image, alignment, renderer, wrap and search flags, and an optional touch
 * configuration. toString gives a row key taken from the first column marked as searched on,
 * scanning rows and then columns, and caches that key after the first non-null result. CellRow
 * adds a blank-row test and joins its columns' display text with "||".
 */
package dtv.ui.layout;

import dtv.pos.iframework.ui.config.ITouchConfig;
import dtv.ui.IViewColumnRenderer;
import dtv.ui.IViewRowRenderer;
import dtv.util.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.util.Collection;

import javax.swing.ImageIcon;

public class ViewCellData extends LayoutData {

    /**
     * Once set to a non-null value, the key is never recomputed, so a later setDisplayText on the
     * key column does not change what toString returns; a null result is retried on every call.
     */
    private String toString_ = null;

    private String _iconKey;
    
    public ViewCellData(CellRow argRows) {
        super(argRows);

    }

    public ViewCellData(CellRow[] argRows) {
        super(argRows);

    }

    public ViewCellData(Collection<?> argRows) {
        super(argRows);

    }

    /**
     * Casts the inherited row, so a row that is not a CellRow causes a ClassCastException.
     */
    public CellRow getCellRow(int argRowIndex) {
        return (CellRow) getRow(argRowIndex);
    }

    public String getIconKey() {
        return _iconKey;
    }

    public void setIconKey(String argIconKey) {
        this._iconKey = argIconKey;
    }
    
    /**
     * {@inheritDoc}
     * <p>
     * Determines which column the key for locating the row should be set to. Sets the key to the first SearchedOn column found. If none are found, key is first column.
     * @see dtv.ui.layout.LayoutData#toString()
     */
    public String toString() {
        if (toString_ == null) {
            // With no rows, or no columns in the first row, there is no key and null is returned.
            if (getRowCount() == 0 || getCellRow(0).getColumnCount() == 0) {
                toString_ = null;
            } else {
                toString_ = getFirstSearchedOnColumn().toString();
            }
        }
        return toString_;
    }

    /**
     * Returns the Key column to use
     */
    private CellColumn getFirstSearchedOnColumn() {
        // The first column of the first row is the fallback; for example, with row 0 holding [a,
        // b] and only b searched on, b is returned. Null columns are skipped during the scan.
        CellColumn firstSearchedOn = getCellRow(0).getCellColumn(0);
        int n = getRowCount();
        for (int i = 0; i < n; i++) {
            CellRow row = getCellRow(i);

            int s = row.getColumnCount();
            for (int j = 0; j < s; j++) {
                CellColumn currentColumn = row.getCellColumn(j);
                if (currentColumn != null && currentColumn.isSearchedOn()) {
                    return currentColumn;
                }
            }
        }

        return firstSearchedOn;
    }

    public static class CellColumn extends LayoutData.LayoutColumn {

        /**
         * May be null when a constructor without a renderer argument is used.
         */
        private final IViewColumnRenderer renderer_;

        /**
         * text_ keeps the argument as given, while displayText_ starts from it through
         * StringUtils.nonNull. Only setDisplayText changes displayText_ afterwards.
         */
        private String text_;
        private final Font font_;
        private final ImageIcon image_;
        private final Color textColor_;
        private final int horizontalAlignment_;
        private final int verticalAlignment_;
        private final boolean wrapText_;
        private final boolean searchOn_;
        private String displayText_;
        private ITouchConfig touchConfig_;

        /**
         * The shorter constructors chain to the full one, filling in vertical alignment 1, a null
         * renderer, a false search flag and no touch configuration.
         */
        public CellColumn(String argText, ImageIcon argImage, Color argTextColor, Font argFont, int argHorizontalAlignment, float argRelativeStartPosition, float argRelativeWidth, boolean argWrapText) {
            this(argText, argImage, argTextColor, argFont, argHorizontalAlignment, 1, argRelativeStartPosition, argRelativeWidth, null, argWrapText);
        }

        public CellColumn(String argText, ImageIcon argImage, Color argTextColor, Font argFont, int argHorizontalAlignment, float argRelativeStartPosition, float argRelativeWidth, IViewColumnRenderer argRenderer, boolean argWrapText) {
            this(argText, argImage, argTextColor, argFont, argHorizontalAlignment, 1, argRelativeStartPosition, argRelativeWidth, argRenderer, argWrapText, false);
        }

        public CellColumn(String argText, ImageIcon argImage, Color argTextColor, Font argFont, int argHorizontalAlignment, float argRelativeStartPosition, float argRelativeWidth, IViewColumnRenderer argRenderer, boolean argWrapText, boolean argSearchOn) {
            this(argText, argImage, argTextColor, argFont, argHorizontalAlignment, 1, argRelativeStartPosition, argRelativeWidth, argRenderer, argWrapText, argSearchOn);
        }

        public CellColumn(String argText, ImageIcon argImage, Color argTextColor, Font argFont, int argHorizontalAlignment, int argVerticalAlignment, float argRelativeStartPosition, float argRelativeWidth, boolean argWrapText) {
            this(argText, argImage, argTextColor, argFont, argHorizontalAlignment, argVerticalAlignment, argRelativeStartPosition, argRelativeWidth, null, argWrapText);
        }

        public CellColumn(String argText, ImageIcon argImage, Color argTextColor, Font argFont, int argHorizontalAlignment, int argVerticalAlignment, float argRelativeStartPosition, float argRelativeWidth, IViewColumnRenderer argRenderer, boolean argWrapText) {
            this(argText, argImage, argTextColor, argFont, argHorizontalAlignment, argVerticalAlignment, argRelativeStartPosition, argRelativeWidth, argRenderer, argWrapText, false);
        }

        /**
         * The full constructor; touchConfig_ stays null unless the overload below sets it.
         */
        public CellColumn(String argText, ImageIcon argImage, Color argTextColor, Font argFont, int argHorizontalAlignment, int argVerticalAlignment, float argRelativeStartPosition, float argRelativeWidth, IViewColumnRenderer argRenderer, boolean argWrapText, boolean argSearchOn) {
            super(argRelativeStartPosition, argRelativeWidth);
            text_ = argText;
            image_ = argImage;
            textColor_ = argTextColor;
            font_ = argFont;
            horizontalAlignment_ = argHorizontalAlignment;
            verticalAlignment_ = argVerticalAlignment;
            renderer_ = argRenderer;
            wrapText_ = argWrapText;
            searchOn_ = argSearchOn;
            displayText_ = StringUtils.nonNull(argText);
        }
        
        /**
         * Runs the full constructor first and then attaches the touch configuration.
         */
        public CellColumn(String argText, ImageIcon argImage, Color argTextColor, Font argFont, int argHorizontalAlignment, int argVerticalAlignment, float argRelativeStartPosition, float argRelativeWidth, IViewColumnRenderer argRenderer, boolean argWrapText, boolean argSearchOn, ITouchConfig argTouchConfig) {
            this(argText, argImage, argTextColor, argFont, argHorizontalAlignment, argVerticalAlignment, argRelativeStartPosition, argRelativeWidth, argRenderer, argWrapText, argSearchOn);
            this.touchConfig_ = argTouchConfig;
        }

        public String getDisplayText() {
            return displayText_;
        }

        public Font getFont() {
            return font_;
        }

        public int getHorizontalAlignment() {
            return horizontalAlignment_;
        }

        public ImageIcon getImageIcon() {
            return image_;
        }

        public IViewColumnRenderer getRenderer() {
            return renderer_;
        }

        public String getText() {
            return text_;
        }

        public Color getTextColor() {
            return textColor_;
        }

        public ITouchConfig getTouchConfig() {
            return touchConfig_;
        }

        public int getVerticalAlignment() {
            return verticalAlignment_;
        }

        public boolean isSearchedOn() {
            return searchOn_;
        }

        public boolean isTextWrapped() {
            return wrapText_;
        }

        /**
         * Replaces the display text; the value getText returns stays the full text, so a later
         * layout at another width starts from it again. The argument is not passed through
         * StringUtils.nonNull here.
         */
        public void setDisplayText(String argDisplayText) {
            displayText_ = argDisplayText;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String toString() {
            // The display text rather than the original text is returned, so both the view key and
            // CellRow.toString reflect setDisplayText.
            return displayText_;
        }
    }

    public static class CellRow extends LayoutData.LayoutRow {

        /**
         * Optional renderer; it is null when a constructor without one is used.
         */
        private final IViewRowRenderer renderer_;

        public CellRow(CellColumn argColumn) {
            this(argColumn, null);
        }

        public CellRow(CellColumn argColumn, IViewRowRenderer argRenderer) {
            super(argColumn);
            renderer_ = argRenderer;
        }

        public CellRow(CellColumn[] argColumns) {
            this(argColumns, null);
        }

        public CellRow(CellColumn[] argColumns, IViewRowRenderer argRenderer) {
            super(argColumns);
            renderer_ = argRenderer;
        }

        public CellRow(Collection<?> argColumns) {
            this(argColumns, null);
        }

        public CellRow(Collection<?> argColumns, IViewRowRenderer argRenderer) {
            super(argColumns);
            renderer_ = argRenderer;
        }

        public CellColumn getCellColumn(int argColumnIndex) {
            return (CellColumn) getColumn(argColumnIndex);
        }

        public IViewRowRenderer getRenderer() {
            return renderer_;
        }

        /**
         * True only when every column has blank text after trimming and no image; a row with no
         * columns counts as empty. A column of "  " with no image is blank, but " " with an icon
         * is not.
         */
        public boolean isEmpty() {
            int colCount = getColumnCount();

            for (int i = 0; i < colCount; i++) {
                CellColumn column = getCellColumn(i);
                String text = StringUtils.nonNull(column.getText());

                if (!(text.trim().length() <= 0 && column.getImageIcon() == null)) {
                    return false;
                }
            }

            return true;
        }

        /**
         * @see dtv.ui.layout.LayoutData.LayoutRow#toString()
         */
        public String toString() {
            // Joins each column's toString with "||" between entries, so columns showing "A" and
            // "B" give "A||B".
            StringBuffer sb = new StringBuffer();
            final int colCount = getColumnCount();
            for (int i = 0; i < colCount; i++) {
                sb.append(getColumn(i));
                if (i < colCount - 1) {
                    sb.append("||");
                }
            }
            return sb.toString();
        }
    }
}
