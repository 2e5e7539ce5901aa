package dtv.ui.touch.animation;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * <p>A button that waits beyond the right edge of a row and slides in over it (and back out)
 * horizontally. A press on it calls {@link IHasHiddenButton#hiddenButtonPressed} of its custom
 * parent.</p>
 *
 */
public class HiddenButton extends JComponent {

    private static final long serialVersionUID = 1L;
    /** Pixels moved per animation step, and milliseconds between steps. */
    private static final int SLIDE_STEP = 20;
    private static final int SLIDE_DELAY = 15;

    private String text_ = "";
    private boolean inside_;
    private final Rectangle customParentBounds_ = new Rectangle();
    private IHasHiddenButton customParent_;
    private int targetX_;
    private final Timer slideTimer_ = new Timer(SLIDE_DELAY, e -> slideStep());

    /**
     * <p>Constructor for HiddenButton.</p>
     */
    public HiddenButton() {
        setBackground(new Color(204, 0, 0));
        setForeground(Color.WHITE);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent argE) {
                if (customParent_ != null) {
                    customParent_.hiddenButtonPressed(
                            new ActionEvent(HiddenButton.this, ActionEvent.ACTION_PERFORMED, text_));
                }
            }
        });
    }

    /**
     * @return true from slideIn until slideOut, even while the button is still moving.
     */
    public boolean isInside() {
        return inside_;
    }

    /**
     * @param argParent the component that places the button and is told of presses.
     */
    public void setCustomParent(IHasHiddenButton argParent) {
        customParent_ = argParent;
    }

    /**
     * @param argBounds the row the button slides over; it is copied.
     */
    public void setCustomParentBounds(Rectangle argBounds) {
        customParentBounds_.setBounds(argBounds);
    }

    public void setText(String argText) {
        text_ = (argText == null) ? "" : argText;
        repaint();
    }

    /**
     * Slides the button left to the x its custom parent gives.
     */
    public void slideIn() {
        inside_ = true;
        slideTo(customParent_.getHiddenButtonX());
    }

    /**
     * Slides the button right until it is just beyond the right edge of its row.
     */
    public void slideOut() {
        inside_ = false;
        slideTo(customParentBounds_.x + customParentBounds_.width);
    }

    /** {@inheritDoc} */
    @Override
    protected void paintComponent(Graphics argG) {
        Graphics2D g = (Graphics2D) argG.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(getBackground());
        g.fillRoundRect(0, 0, getWidth(), getHeight(), 10, 10);
        g.setColor(getForeground());
        g.setFont(getFont());
        FontMetrics fm = g.getFontMetrics();
        g.drawString(text_, (getWidth() - fm.stringWidth(text_)) / 2,
                (getHeight() - fm.getHeight()) / 2 + fm.getAscent());
        g.dispose();
    }

    private void slideStep() {
        int dx = targetX_ - getX();
        int move = (Math.abs(dx) <= SLIDE_STEP) ? dx : Integer.signum(dx) * SLIDE_STEP;
        setLocation(getX() + move, getY());
        if (move == dx) {
            slideTimer_.stop();
        }
    }

    private void slideTo(int argX) {
        targetX_ = argX;
        slideTimer_.restart();
    }
}
