package dtv.ui.swing;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;

/**
 * A pane which is placed on top of other components and allows these components to be seen
 * through a dark transparent pane placed over them.
 */
public class DtvTranslucentPane extends JComponent {

  private static final long serialVersionUID = 1L;
  private final Rectangle rect_ = new Rectangle();

  /**
   * Construct an instance of this pane.
   */
  public DtvTranslucentPane() {
    // A non-opaque pane makes Swing paint the components underneath first, letting them show
    // through.
    this.setOpaque(false);

    // If we have a MouseListener defined it will block
    // the MouseEvents from reaching the components underneath.
    this.addMouseListener(new MouseAdapter() {
      // Intentionally empty
    });

    // An empty motion listener likewise keeps drag and move events from reaching the components
    // underneath.
    this.addMouseMotionListener(new MouseMotionAdapter() {
      // Intentionally empty
    });
  }

  /**
   * Paint the background color slightly transparent.
   *
   * @param g the <code>Graphics</code> object to paint on
   * @see #paint
   * @see javax.swing.plaf.ComponentUI
   */
  @Override
  protected void paintComponent(Graphics g) {
    // A graphics object that is not a Graphics2D gets no tint at all.
    if (g instanceof Graphics2D) {
      Graphics2D g2D = (Graphics2D) g.create();
      try {

        // The reused rectangle keeps x and y at 0, so the fill covers the whole component.
        rect_.width = getWidth();
        rect_.height = getHeight();

        g2D.setPaint(Color.DARK_GRAY);

        // Dark gray at 50 percent opacity dims what lies underneath.
        g2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
        g2D.fill(rect_);

      } finally {
        g2D.dispose();
      }
    }
  }
}
