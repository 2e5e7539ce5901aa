/*
 * Builds each titled panel from two child panels, a header and a content holder, that installUI
 * adds to the panel's BorderLayout and uninstallUI removes again. The header reads its look from
 * UIManager once, through installDefaults, and lays out its labels by hand in doLayout, since it
 * has no layout manager. Property events from the panel are the only later input: each is routed
 * to the header label or content holder it concerns. BreadCrumb carries the text of each step that
 * the header joins into one line.
 */
package dtv.pos.ui.plaf.component;

import dtv.pos.ui.UIDrawUtilities;
import dtv.pos.ui.UIPaint;
import dtv.pos.ui.UIShape;
import dtv.pos.ui.component.PosTitledInstructionPanel;
import dtv.pos.ui.component.PosTitledPanel;
import dtv.ui.IComponent;
import dtv.ui.IRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * Lays out a titled panel as a header above its content. The upper part of the header holds the
 * icon and title, with the bread crumbs at the right; for a PosTitledInstructionPanel the lower
 * part, from instructionYToContainerHeight_ of the header height down, holds the instruction on a
 * shaped, painted bar and the secondary instruction. The delegate follows the panel's property
 * events and reads the PosTitledInstructionPanelConstants keys. Each panel gets its own instance.
 */
public class PosTitledInstructionPanelUI extends BasicPanelUI implements PropertyChangeListener {

    /**
     * A fresh instance per call, because header_ and content_ hold the children of one panel and
     * cannot be shared.
     */
    public static ComponentUI createUI(JComponent c) {
        return new PosTitledInstructionPanelUI();
    }

    private HeaderPanel header_;
    private ContentPanel content_;

    @Override
    public void installUI(JComponent c) {
        // Any PosTitledPanel is accepted; the instruction parts are used only when it is also a
        // PosTitledInstructionPanel.
        if (!(c instanceof PosTitledPanel)) {
            throw new Error(PosTitledInstructionPanelUI.class + " requires a component of type ["
                + PosTitledPanel.class + "]!");
        }
        PosTitledPanel panel = (PosTitledPanel) c;
        // Created before super.installUI, whose installDefaults sets the header up.
        header_ = new HeaderPanel(panel);
        content_ = new ContentPanel();
        super.installUI(c);

        c.setLayout(new BorderLayout());
        c.add(header_, BorderLayout.NORTH);
        c.add(content_, BorderLayout.CENTER);
        // The panel may already hold values, e.g. when the look and feel changes.
        header_.titleLabel_.setText(panel.getTitle());
        header_.titleLabel_.setIcon(panel.getIcon());
        content_.setContent(panel.getContent());
        if (panel instanceof PosTitledInstructionPanel) {
            PosTitledInstructionPanel instructionPanel = (PosTitledInstructionPanel) panel;
            header_.instructionLabel_.setText(instructionPanel.getInstruction());
            header_.secondaryInstructionLabel_.setText(instructionPanel.getSecondaryInstruction());
            content_.setMargins(instructionPanel.getContentMargins());
        }
        // Listening starts only after the current values are copied, so no event is handled
        // against half-built children.
        c.addPropertyChangeListener(this);
    }

    @Override
    public void uninstallUI(JComponent c) {
        // Stops listening before removing the children, so no late event reaches labels that are
        // no longer shown.
        c.removePropertyChangeListener(this);
        c.remove(header_);
        c.remove(content_);
        super.uninstallUI(c);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void propertyChange(PropertyChangeEvent event) {
        // Every case reads only the new value; the old one is never needed because each label or
        // holder is simply overwritten.
        Object value = event.getNewValue();
        switch (event.getPropertyName()) {
            case "titleChanged":
                header_.titleLabel_.setText((String) value);
                break;
            case "iconChanged":
                header_.titleLabel_.setIcon((Icon) value);
                break;
            case PosTitledInstructionPanelConstants.INSTRUCTION_CHANGED_PROPERTY:
                header_.instructionLabel_.setText((String) value);
                break;
            case PosTitledInstructionPanelConstants.SECONDARY_INSTRUCTION_CHANGED_PROPERTY:
                header_.secondaryInstructionLabel_.setText((String) value);
                break;
            case PosTitledInstructionPanel.BREAD_CRUMBS_CHANGED:
                // The unchecked cast relies on the panel firing this property with a collection of
                // BreadCrumb; a null collection clears the crumbs.
                header_.setBreadCrumbs((Collection<BreadCrumb>) value);
                break;
            case "contentChanged":
                content_.setContent((JComponent) value);
                break;
            case PosTitledInstructionPanel.CONTENT_MARGINS_CHANGED:
                content_.setMargins((Insets) value);
                break;
            case "enabled":
                // Only the colors change here; whether the header is painted at all is decided
                // again at each paint from the enabled state.
                header_.updateColors();
                break;
            // The panel's foreground and font reach the title alone; instruction and crumb styles
            // come only from the look and feel keys.
            case "foreground":
                header_.titleLabel_.setForeground((Color) value);
                break;
            case PosTitledInstructionPanelConstants.TITLE_FONT_PROPERTY:
            case "font":
                header_.titleLabel_.setFont((Font) value);
                break;
            default:
                break;
        }
    }

    @Override
    protected void installDefaults(JPanel p) {
        // The super step installs the panel's own defaults first, so the title, which copies the
        // panel's font and foreground, sees the installed values.
        super.installDefaults(p);
        header_.installDefaults();
    }

    /**
     * The header of the panel: icon and title with the bread crumbs above, instruction and
     * secondary instruction below.
     */
    public static class HeaderPanel extends JPanel {

        private static final long serialVersionUID = 1L;

        private final PosTitledPanel panel_;
        private final JLabel titleLabel_ = new JLabel();
        private final JLabel breadCrumbsLabel_ = new JLabel("", SwingConstants.RIGHT);
        private final JLabel secondaryInstructionLabel_ = new JLabel();
        private final JLabel instructionLabel_ = new JLabel() {

            private static final long serialVersionUID = 1L;

            @Override
            protected void paintComponent(Graphics g) {
                // The bar goes from the instruction background to a brighter one.
                Graphics2D g2D = (Graphics2D) g;
                Dimension size = getSize();
                g2D.setPaint(instructionPaint_.getPaint(size, instructionBackground_,
                    instructionBackground_.brighter()));
                UIDrawUtilities.fillUIShape(g2D, instructionShape_, size);
                super.paintComponent(g);
            }
        };

        private UIShape instructionShape_;
        private UIPaint instructionPaint_;
        private Color instructionBackground_;
        private Color instructionColor_;
        private Color disabledInstructionColor_;
        private Color secondaryInstructionColor_;
        private Color disabledSecondaryInstructionColor_;
        private int instructionPosition_;
        private int secondaryInstructionPosition_;
        private boolean displayedWhenDisabled_;

        HeaderPanel(PosTitledPanel argPanel) {
            // A null layout: the children are placed only by the doLayout override, and the header
            // is not opaque, so only its own paintComponent fills it.
            super(null);
            panel_ = argPanel;
            setOpaque(false);
            add(titleLabel_);
            add(breadCrumbsLabel_);
            // Only a PosTitledInstructionPanel has instructions.
            if (panel_ instanceof PosTitledInstructionPanel) {
                add(instructionLabel_);
                add(secondaryInstructionLabel_);
            }
        }

        /**
         * A PosTitledInstructionPanel decides the header size; otherwise the title row does.
         */
        @Override
        public Dimension getPreferredSize() {
            // For an instruction panel the panel itself answers, given this header. Otherwise, for
            // a 200 by 30 title, 100 by 20 crumbs and no insets, the size is 300 by 30.
            if (panel_ instanceof PosTitledInstructionPanel) {
                return ((PosTitledInstructionPanel) panel_).getPreferredHeaderSize(this);
            }
            Insets insets = getInsets();
            Dimension title = titleLabel_.getPreferredSize();
            Dimension crumbs = breadCrumbsLabel_.getPreferredSize();
            return new Dimension(title.width + crumbs.width + insets.left + insets.right,
                Math.max(title.height, crumbs.height) + insets.top + insets.bottom);
        }

        @Override
        public void doLayout() {
            Insets insets = getInsets();
            int x = insets.left;
            int y = insets.top;
            int width = getWidth() - (insets.left + insets.right);
            int height = getHeight() - (insets.top + insets.bottom);
            // The upper row takes the given share of the inner height; with a height of 100 and a
            // share of 0.6 the title row is 60 high and the instruction row 40. A plain titled
            // panel gives the whole height to the title row.
            int topHeight = (panel_ instanceof PosTitledInstructionPanel)
                ? (int) Math.round(height * PosTitledInstructionPanelConstants.instructionYToContainerHeight_)
                : height;

            // The crumbs never take more than half the width: at 400 wide, crumbs wanting 250 get
            // 200 and the title gets the other 200.
            int crumbsWidth = Math.min(breadCrumbsLabel_.getPreferredSize().width, width / 2);
            titleLabel_.setBounds(x, y, width - crumbsWidth, topHeight);
            breadCrumbsLabel_.setBounds(x + width - crumbsWidth, y, crumbsWidth, topHeight);

            int lowerY = y + topHeight;
            int lowerHeight = height - topHeight;
            int secondaryWidth = fit(secondaryInstructionLabel_,
                secondaryInstructionLabel_.getPreferredSize().width, width);
            // Only LEFT or WEST put the secondary instruction at the left; any other position,
            // CENTER included, puts it at the right end.
            boolean secondaryLeft = isLeft(secondaryInstructionPosition_);
            secondaryInstructionLabel_.setBounds(secondaryLeft ? x : x + width - secondaryWidth,
                lowerY, secondaryWidth, lowerHeight);

            // The instruction takes the rest of the row, within its own limits, and keeps to its
            // position there.
            int freeX = secondaryLeft ? x + secondaryWidth : x;
            int freeWidth = width - secondaryWidth;
            // The instruction asks for all the free width, so only its set maximum, its minimum
            // and the free width bound it. With 400 wide, a 100-wide secondary instruction at the
            // right and a maximum of 200, it is 200 wide at the left edge; CENTER moves it to 50
            // from the left; any other position moves it to 100.
            int instructionWidth = fit(instructionLabel_, freeWidth, freeWidth);
            int instructionX = freeX + freeWidth - instructionWidth;
            if (isLeft(instructionPosition_)) {
                instructionX = freeX;
            } else if (instructionPosition_ == SwingConstants.CENTER) {
                instructionX = freeX + (freeWidth - instructionWidth) / 2;
            }
            instructionLabel_.setBounds(instructionX, lowerY, instructionWidth, lowerHeight);
        }

        /**
         * A disabled panel's header is shown only when the look and feel says so.
         */
        @Override
        public void paint(Graphics g) {
            // When hidden, nothing of the header is painted, its labels included, though it keeps
            // its place in the layout.
            if (panel_.isEnabled() || displayedWhenDisabled_) {
                super.paint(g);
            }
        }

        /**
         * The panel's "background" property, which its contexts set, fills the header first.
         */
        @Override
        protected void paintComponent(Graphics g) {
            // The super method is not called, so a panel that is not an IComponent leaves the
            // header unfilled and lets the panel behind it show.
            if (panel_ instanceof IComponent) {
                IRenderer.getRendererForProperty(((IComponent) panel_).getPropertySet(), "background")
                    .paint(g, this, null, 0, 0, getWidth(), getHeight(), null);
            }
        }

        void installDefaults() {
            instructionShape_ = (UIShape) UIManager.get(PosTitledInstructionPanelConstants.INSTRUCTION_SHAPE);
            instructionPaint_ = (UIPaint) UIManager.get(PosTitledInstructionPanelConstants.INSTRUCTION_PAINT);
            instructionBackground_ = UIManager.getColor(PosTitledInstructionPanelConstants.INSTRUCTION_BACKGROUND_COLOR);
            instructionColor_ = UIManager.getColor(PosTitledInstructionPanelConstants.INSTRUCTION_TEXT_COLOR);
            disabledInstructionColor_ = UIManager.getColor(PosTitledInstructionPanelConstants.DISABLED_INSTRUCTION_TEXT_COLOR);
            secondaryInstructionColor_ = UIManager.getColor(PosTitledInstructionPanelConstants.SECONDARY_INSTRUCTION_TEXT_COLOR);
            disabledSecondaryInstructionColor_ = UIManager.getColor(PosTitledInstructionPanelConstants.SECONDARY_INSTRUCTION_DISABLED_TEXT_COLOR);
            // UIManager.getInt answers 0 for a missing key, which equals SwingConstants.CENTER, so
            // a missing instruction position centres the instruction and a missing secondary
            // position places it at the right.
            instructionPosition_ = UIManager.getInt(PosTitledInstructionPanelConstants.INSTRUCTION_POSITION);
            secondaryInstructionPosition_ = UIManager.getInt(PosTitledInstructionPanelConstants.SECONDARY_INSTRUCTION_POSITION);
            // A missing key reads as false, so by default the header of a disabled panel is not
            // painted.
            displayedWhenDisabled_ = UIManager.getBoolean(PosTitledInstructionPanelConstants.IS_DISPLAYED_WHEN_DISABLED);

            instructionLabel_.setFont(UIManager.getFont(PosTitledInstructionPanelConstants.INSTRUCTION_FONT));
            instructionLabel_.setBorder(UIManager.getBorder(PosTitledInstructionPanelConstants.INSTRUCTION_BORDER));
            instructionLabel_.setHorizontalAlignment(UIManager.getInt(PosTitledInstructionPanelConstants.INSTRUCTION_HORIZONTAL_ALIGNMENT));
            instructionLabel_.setVerticalAlignment(UIManager.getInt(PosTitledInstructionPanelConstants.INSTRUCTION_VERTICAL_ALIGNMENT));
            // A missing dimension key sets null, which leaves that size unset, so fit applies no
            // limit for it.
            instructionLabel_.setMinimumSize(UIManager.getDimension(PosTitledInstructionPanelConstants.INSTRUCTION_MINIMUM_SIZE));
            instructionLabel_.setPreferredSize(UIManager.getDimension(PosTitledInstructionPanelConstants.INSTRUCTION_PREFERRED_SIZE));
            instructionLabel_.setMaximumSize(UIManager.getDimension(PosTitledInstructionPanelConstants.INSTRUCTION_MAXIMUM_SIZE));

            Font secondaryFont = UIManager.getFont(PosTitledInstructionPanelConstants.SECONDARY_INSTRUCTION_FONT);
            secondaryInstructionLabel_.setFont(secondaryFont);
            secondaryInstructionLabel_.setMinimumSize(UIManager.getDimension(PosTitledInstructionPanelConstants.SECONDARY_INSTRUCTION_MINIMUM_SIZE));
            secondaryInstructionLabel_.setPreferredSize(UIManager.getDimension(PosTitledInstructionPanelConstants.SECONDARY_INSTRUCTION_PREFERRED_SIZE));
            secondaryInstructionLabel_.setMaximumSize(UIManager.getDimension(PosTitledInstructionPanelConstants.SECONDARY_INSTRUCTION_MAXIMUM_SIZE));
            breadCrumbsLabel_.setFont(secondaryFont);

            // Copied once here; later changes arrive through the foreground and font events.
            titleLabel_.setFont(panel_.getFont());
            titleLabel_.setForeground(panel_.getForeground());
            updateColors();
        }

        /**
         * Picks the instruction colors by the panel's enabled state.
         */
        void updateColors() {
            boolean enabled = panel_.isEnabled();
            // Called both at install and on each enabled change, so a colour key missing from
            // UIManager leaves the label with a null foreground.
            instructionLabel_.setForeground(enabled ? instructionColor_ : disabledInstructionColor_);
            Color secondaryColor = enabled ? secondaryInstructionColor_ : disabledSecondaryInstructionColor_;
            secondaryInstructionLabel_.setForeground(secondaryColor);
            // The crumbs share the secondary instruction's colours, as they share its font.
            breadCrumbsLabel_.setForeground(secondaryColor);
        }

        /**
         * Shows the crumbs' texts in order, separated by " > ".
         */
        void setBreadCrumbs(Collection<BreadCrumb> argBreadCrumbs) {
            StringBuilder text = new StringBuilder();
            // Null or empty input leaves the label blank; crumbs ["Main", "Sales"] give "Main >
            // Sales".
            if (argBreadCrumbs != null) {
                for (BreadCrumb crumb : argBreadCrumbs) {
                    if (text.length() > 0) {
                        text.append(" > ");
                    }
                    text.append(crumb.getText());
                }
            }
            breadCrumbsLabel_.setText(text.toString());
        }

        private static boolean isLeft(int argPosition) {
            return (argPosition == SwingConstants.LEFT) || (argPosition == SwingConstants.WEST);
        }

        /**
         * The wanted width within the component's set minimum and maximum widths, and never more
         * than is available.
         */
        private static int fit(JComponent argComponent, int argWanted, int argAvailable) {
            // The minimum is applied after the maximum, so it wins when they conflict: wanted 300,
            // maximum 200 and minimum 250 give 250. The available width then caps even the
            // minimum, and the result is never negative.
            int width = argWanted;
            if (argComponent.isMaximumSizeSet()) {
                width = Math.min(width, argComponent.getMaximumSize().width);
            }
            if (argComponent.isMinimumSizeSet()) {
                width = Math.max(width, argComponent.getMinimumSize().width);
            }
            return Math.max(Math.min(width, argAvailable), 0);
        }
    }

    /**
     * Holds the panel's content, inside the panel's content margins.
     */
    public static class ContentPanel extends JPanel {

        private static final long serialVersionUID = 1L;

        /**
         * Not opaque, so the panel's own background shows through around and behind the content.
         */
        ContentPanel() {
            super(new BorderLayout());
            setOpaque(false);
        }

        void setContent(JComponent argContent) {
            // Only one content is ever held: the old one is removed before the new one is added.
            removeAll();
            if (argContent != null) {
                add(argContent, BorderLayout.CENTER);
            }
            // Needed because the content may change after the panel is shown; without it the old
            // layout and pixels would remain.
            revalidate();
            repaint();
        }

        void setMargins(Insets argMargins) {
            // Null margins remove the border, so the content then fills the holder edge to edge.
            setBorder((argMargins != null) ? new EmptyBorder(argMargins) : null);
        }
    }

    /**
     * One step of the path shown in the header, such as a menu the user came through.
     */
    public static class BreadCrumb {

        /**
         * Fixed at construction; the header reads it again only when a new crumb collection
         * arrives.
         */
        private final String text_;

        /**
         * @param argText the text shown for this step
         */
        public BreadCrumb(String argText) {
            text_ = argText;
        }

        /**
         * @return the text shown for this step
         */
        public String getText() {
            return text_;
        }
    }
}
