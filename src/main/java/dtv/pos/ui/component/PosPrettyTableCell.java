package dtv.pos.ui.component;

import dtv.pos.ui.UIDrawUtilities;
import dtv.pos.ui.UIPaint;
import dtv.pos.ui.UIShape;
import dtv.pos.ui.plaf.component.PosPrettyTableCellConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * A label that renders a table cell like a pretty list cell: it fills its shape with its paint,
 * taken from the "PosPrettyTableCell.*" look and feel keys, going from its background color to a
 * brighter one, and then paints its icon and text over it.
 */
public class PosPrettyTableCell extends JLabel implements IShapedComponent {

    private static final long serialVersionUID = 1L;

    private UIShape shape_;
    private UIPaint paint_;

    /**
     * Instantiates a new table cell; only its shape is filled, so it is not opaque.
     */
    public PosPrettyTableCell() {
        super();
        setOpaque(false);
    }

    @Override
    public UIShape getUIShape() {
        return shape_;
    }

    @Override
    public void setUIShape(UIShape shape) {
        if (getUIShape() != shape) {
            shape_ = shape;
            repaint();
        }
    }

    /**
     * Takes the look and feel's paint, and its shape when none is set. JLabel calls this from its
     * constructor, before any field initializer would run.
     */
    @Override
    public void updateUI() {
        super.updateUI();
        if (shape_ == null) {
            shape_ = (UIShape) UIManager.get(PosPrettyTableCellConstants.SHAPE);
        }
        paint_ = (UIPaint) UIManager.get(PosPrettyTableCellConstants.PAINT);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2D = (Graphics2D) g;
        Dimension size = getSize();
        Color background = getBackground();
        g2D.setPaint(paint_.getPaint(size, background, background.brighter()));
        UIDrawUtilities.fillUIShape(g2D, UIShape.forComponent(this), size);
        super.paintComponent(g);
    }
}
