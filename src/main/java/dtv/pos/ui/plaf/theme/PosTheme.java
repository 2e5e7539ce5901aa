/*
 * Holds one palette of eleven colors, three fonts and two paints, and writes them into the Swing
 * defaults table in a single call, each paired with a key of the point-of-sale component constants
 * or a plain TextField or ComboBox key. The palette objects are shared by many keys, so changing
 * one constant recolors every component that reads it. Borders, sizes, positions and flags are
 * made inline, per key, inside install. Nothing here reads the table back; the component delegates
 * that look these keys up are the only consumers.
 */
package dtv.pos.ui.plaf.theme;

import dtv.pos.ui.UIConstants;
import dtv.pos.ui.UIPaint;
import dtv.pos.ui.UIShape;
import dtv.pos.ui.plaf.component.PosFormViewConstants;
import dtv.pos.ui.plaf.component.PosPrettyLabelConstants;
import dtv.pos.ui.plaf.component.PosPrettyListCellConstants;
import dtv.pos.ui.plaf.component.PosPrettyListConstants;
import dtv.pos.ui.plaf.component.PosPrettyListHeaderConstants;
import dtv.pos.ui.plaf.component.PosPrettyPanelConstants;
import dtv.pos.ui.plaf.component.PosPrettyTableCellConstants;
import dtv.pos.ui.plaf.component.PosTextPaneConstants;
import dtv.pos.ui.plaf.component.PosTitleBarConstants;
import dtv.pos.ui.plaf.component.PosTitledInstructionPanelConstants;
import dtv.ui.swing.plaf.UIProperties;

import java.awt.Font;

import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.FontUIResource;

/**
 * The theme of the point-of-sale components: it puts into UIManager every key that their
 * delegates read without a fallback (shapes, paints, colors, fonts, borders, positions and flags).
 * Install it once with {@link #install()} before DtvUIManager.install(). The values are
 * UIResources, so values that the program sets on a component win over them; they sit in
 * UIManager's developer defaults, so a later look and feel change keeps them.
 */
public final class PosTheme {

    /**
     * The darkest shade: the title bar background, the line border of the focused list cell and
     * the secondary instruction text all use it.
     */
    private static final ColorUIResource DARK = new ColorUIResource(33, 64, 110);
    /**
     * Fill of labels, list headers, instruction areas and selected list cells, so a selected row
     * matches the label buttons.
     */
    private static final ColorUIResource MEDIUM = new ColorUIResource(58, 110, 165);
    /**
     * Second stop of the gradients whose first stop is MEDIUM: the label highlight and the second
     * selected background of list cells.
     */
    private static final ColorUIResource LIGHT = new ColorUIResource(150, 185, 225);
    /**
     * Background of pretty panels and form views, with WHITE as their highlight.
     */
    private static final ColorUIResource PALE = new ColorUIResource(236, 240, 246);
    /**
     * Text on the MEDIUM and DARK fills, and the plain list cell background and panel highlight.
     */
    private static final ColorUIResource WHITE = new ColorUIResource(255, 255, 255);
    /**
     * Dark text on the light fills: panel text and the foreground of a focused text field.
     */
    private static final ColorUIResource BLACK = new ColorUIResource(0, 0, 0);
    /**
     * Shared by TextField and ComboBox, so the field that has focus looks the same whichever kind
     * it is.
     */
    private static final ColorUIResource FOCUSED = new ColorUIResource(255, 252, 210);
    /**
     * Background that every disabled label, header, panel, form view and text field falls back to.
     */
    private static final ColorUIResource DISABLED = new ColorUIResource(200, 200, 200);
    /**
     * Lighter partner of DISABLED, used as the disabled highlight and the disabled list cell
     * background.
     */
    private static final ColorUIResource DISABLED_LIGHT = new ColorUIResource(226, 226, 226);
    /**
     * Every disabled text color key reads this one value.
     */
    private static final ColorUIResource DISABLED_TEXT = new ColorUIResource(120, 120, 120);
    /**
     * Only the required mark color uses it.
     */
    private static final ColorUIResource REQUIRED = new ColorUIResource(210, 40, 40);

    /**
     * Font.DIALOG is a logical family, so the face comes from the platform; 14 points serves body
     * text, title bar side texts and secondary instructions.
     */
    private static final FontUIResource TEXT_FONT = new FontUIResource(Font.DIALOG, Font.PLAIN, 14);
    /**
     * Heavier than TEXT_FONT, for list headers and the main instruction line.
     */
    private static final FontUIResource BOLD_FONT = new FontUIResource(Font.DIALOG, Font.BOLD, 16);
    /**
     * Used only by the title of the title bar.
     */
    private static final FontUIResource TITLE_FONT = new FontUIResource(Font.DIALOG, Font.BOLD, 20);

    /**
     * Flat fill, used by form views and table cells.
     */
    private static final UIPaint.UIResource SOLID = new UIPaint.UIResource(UIPaint.SOLID);
    /**
     * Shaded fill, used by labels, list cells, list headers, panels and instruction areas.
     */
    private static final UIPaint.UIResource GRADIENT = new UIPaint.UIResource(UIPaint.GRADIENT);

    /**
     * Never instantiated: the class only carries constants and the static install.
     */
    private PosTheme() {
    }

    /**
     * Puts the theme's values into UIManager.
     */
    public static void install() {
        // The array alternates key then value, so a dropped entry would shift every pair after it
        // onto the wrong key. UIDefaults.putDefaults puts all pairs and then fires one change
        // event, so listeners see the whole theme at once. Borders and dimensions are built anew
        // on each call, while colors, fonts and paints are the shared constants above.
        // Short.MAX_VALUE as the secondary instruction's maximum height leaves it unbounded in
        // layout, while its width stops at 320. A repeated install simply overwrites the same
        // keys.
        UIManager.getDefaults().putDefaults(new Object[] {
            UIConstants.REQUIRED_MARK_COLOR, REQUIRED,

            PosPrettyLabelConstants.SHAPE, UIShape.ROUNDED_RECTANGLE,
            PosPrettyLabelConstants.PAINT, GRADIENT,
            PosPrettyLabelConstants.BACKGROUND_COLOR, MEDIUM,
            PosPrettyLabelConstants.HIGHLIGHT_COLOR, LIGHT,
            PosPrettyLabelConstants.DISABLED_BACKGROUND_COLOR, DISABLED,
            PosPrettyLabelConstants.DISABLED_HIGHLIGHT_COLOR, DISABLED_LIGHT,
            PosPrettyLabelConstants.TEXT_COLOR, WHITE,
            PosPrettyLabelConstants.DISABLED_TEXT_COLOR, DISABLED_TEXT,
            PosPrettyLabelConstants.FONT, TEXT_FONT,
            PosPrettyLabelConstants.BORDER, new BorderUIResource.EmptyBorderUIResource(2, 6, 2, 6),
            PosPrettyLabelConstants.IS_DISPLAYED_WHEN_DISABLED, Boolean.TRUE,

            PosPrettyListCellConstants.SHAPE, UIShape.RECTANGLE,
            PosPrettyListCellConstants.PAINT, GRADIENT,
            PosPrettyListCellConstants.BACKGROUND_COLOR, WHITE,
            PosPrettyListCellConstants.DISABLED_BACKGROUND_COLOR, DISABLED_LIGHT,
            PosPrettyListConstants.SELECTED_BACKGROUND_COLOR, MEDIUM,
            PosPrettyListConstants.SELECTED_BACKGROUND2_COLOR, LIGHT,
            PosPrettyListConstants.SELECTED_TEXT_COLOR, WHITE,
            PosPrettyListConstants.FOCUS_CELL_HIGHLIGHT_BORDER, new BorderUIResource.LineBorderUIResource(DARK),
            PosPrettyListConstants.NO_FOCUS_CELL_BORDER, new BorderUIResource.EmptyBorderUIResource(1, 1, 1, 1),

            PosPrettyListHeaderConstants.SHAPE, UIShape.RECTANGLE,
            PosPrettyListHeaderConstants.PAINT, GRADIENT,
            PosPrettyListHeaderConstants.BACKGROUND_COLOR, MEDIUM,
            PosPrettyListHeaderConstants.DISABLED_BACKGROUND_COLOR, DISABLED,
            PosPrettyListHeaderConstants.TEXT_COLOR, WHITE,
            PosPrettyListHeaderConstants.DISABLED_TEXT_COLOR, DISABLED_TEXT,
            PosPrettyListHeaderConstants.FONT, BOLD_FONT,

            PosPrettyPanelConstants.SHAPE, UIShape.ROUNDED_RECTANGLE,
            PosPrettyPanelConstants.PAINT, GRADIENT,
            PosPrettyPanelConstants.BACKGROUND_COLOR, PALE,
            PosPrettyPanelConstants.HIGHLIGHT_COLOR, WHITE,
            PosPrettyPanelConstants.DISABLED_BACKGROUND_COLOR, DISABLED,
            PosPrettyPanelConstants.DISABLED_HIGHLIGHT_COLOR, DISABLED_LIGHT,
            PosPrettyPanelConstants.TEXT_COLOR, BLACK,
            PosPrettyPanelConstants.DISABLED_TEXT_COLOR, DISABLED_TEXT,
            PosPrettyPanelConstants.BORDER, new BorderUIResource.EmptyBorderUIResource(4, 4, 4, 4),
            PosPrettyPanelConstants.IS_DISPLAYED_WHEN_DISABLED, Boolean.TRUE,

            PosFormViewConstants.SHAPE, UIShape.RECTANGLE,
            PosFormViewConstants.PAINT, SOLID,
            PosFormViewConstants.BACKGROUND_COLOR, PALE,
            PosFormViewConstants.HIGHLIGHT_COLOR, WHITE,
            PosFormViewConstants.DISABLED_BACKGROUND_COLOR, DISABLED,
            PosFormViewConstants.DISABLED_HIGHLIGHT_COLOR, DISABLED_LIGHT,
            PosFormViewConstants.BORDER, new BorderUIResource.EmptyBorderUIResource(4, 4, 4, 4),
            PosFormViewConstants.IS_DISPLAYED_WHEN_DISABLED, Boolean.TRUE,

            PosTitleBarConstants.BACKGROUND_COLOR, DARK,
            PosTitleBarConstants.TITLE_COLOR, WHITE,
            PosTitleBarConstants.TITLE_FONT, TITLE_FONT,
            PosTitleBarConstants.TEXT1_COLOR, WHITE,
            PosTitleBarConstants.TEXT1_FONT, TEXT_FONT,
            PosTitleBarConstants.TEXT2_COLOR, WHITE,
            PosTitleBarConstants.TEXT2_FONT, TEXT_FONT,
            PosTitleBarConstants.BORDER, new BorderUIResource.EmptyBorderUIResource(4, 8, 4, 8),
            PosTitleBarConstants.TITLE_POSITION, Integer.valueOf(SwingConstants.LEFT),
            PosTitleBarConstants.TEXT1_POSITION, Integer.valueOf(SwingConstants.CENTER),
            PosTitleBarConstants.TEXT2_POSITION, Integer.valueOf(SwingConstants.RIGHT),

            PosTitledInstructionPanelConstants.INSTRUCTION_SHAPE, UIShape.ROUNDED_RECTANGLE,
            PosTitledInstructionPanelConstants.INSTRUCTION_PAINT, GRADIENT,
            PosTitledInstructionPanelConstants.INSTRUCTION_BACKGROUND_COLOR, MEDIUM,
            PosTitledInstructionPanelConstants.INSTRUCTION_TEXT_COLOR, WHITE,
            PosTitledInstructionPanelConstants.DISABLED_INSTRUCTION_TEXT_COLOR, DISABLED_TEXT,
            PosTitledInstructionPanelConstants.SECONDARY_INSTRUCTION_TEXT_COLOR, DARK,
            PosTitledInstructionPanelConstants.SECONDARY_INSTRUCTION_DISABLED_TEXT_COLOR, DISABLED_TEXT,
            PosTitledInstructionPanelConstants.INSTRUCTION_FONT, BOLD_FONT,
            PosTitledInstructionPanelConstants.SECONDARY_INSTRUCTION_FONT, TEXT_FONT,
            PosTitledInstructionPanelConstants.INSTRUCTION_BORDER, new BorderUIResource.EmptyBorderUIResource(2, 10, 2, 10),
            PosTitledInstructionPanelConstants.INSTRUCTION_HORIZONTAL_ALIGNMENT, Integer.valueOf(SwingConstants.LEFT),
            PosTitledInstructionPanelConstants.INSTRUCTION_VERTICAL_ALIGNMENT, Integer.valueOf(SwingConstants.CENTER),
            PosTitledInstructionPanelConstants.INSTRUCTION_POSITION, Integer.valueOf(SwingConstants.LEFT),
            PosTitledInstructionPanelConstants.SECONDARY_INSTRUCTION_POSITION, Integer.valueOf(SwingConstants.RIGHT),
            PosTitledInstructionPanelConstants.INSTRUCTION_MINIMUM_SIZE, new DimensionUIResource(160, 0),
            PosTitledInstructionPanelConstants.SECONDARY_INSTRUCTION_MAXIMUM_SIZE, new DimensionUIResource(320, Short.MAX_VALUE),
            PosTitledInstructionPanelConstants.IS_DISPLAYED_WHEN_DISABLED, Boolean.TRUE,

            PosPrettyTableCellConstants.SHAPE, UIShape.RECTANGLE,
            PosPrettyTableCellConstants.PAINT, SOLID,

            "TextField.shape", UIShape.RECTANGLE,
            "TextField.focusedBackground", FOCUSED,
            "TextField.focusedForeground", BLACK,
            "TextField.disabledBackground", DISABLED,
            "TextField.disabledForeground", DISABLED_TEXT,
            "TextField.passwordEchoCharacter", Character.valueOf('*'),
            "TextField.isDisplayedWhenDisabled", Boolean.TRUE,
            "TextField.forwardTraversalKeys", UIProperties.getForwardFocusTraversalKeys(),
            "TextField.backwardTraversalKeys", UIProperties.getBackwardFocusTraversalKeys(),

            PosTextPaneConstants.SHAPE, UIShape.RECTANGLE,
            PosTextPaneConstants.DISABLED_TEXT_COLOR, DISABLED_TEXT,
            PosTextPaneConstants.IS_DISPLAYED_WHEN_DISABLED, Boolean.TRUE,

            "ComboBox.focusedBackground", FOCUSED,
        });
    }
}
