package dtv.pos.ui;

import dtv.ui.RendererData;
import dtv.ui.renderer.WrappingTextRendererWithoutCaching;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * <p>Renders graphics decorations on a component at various locations.</p> <p>TOPLEFT:
 * Positioned at the top left of the component</p> <p>TOP: Positioned at the middle of the top of
 * the component</p> <p>TOPRIGHT: Positioned at the top right of the component</p> <p>RIGHT:
 * Positioned at the right side of the component</p> <p>BOTTOMRIGHT: Positioned at the bottom right
 * of the component</p> <p>BOTTOM: Positioned at the bottom center of the component</p>
 * <p>BOTTOMLEFT: Positioned at the bottom left corner of the component</p> <p>LEFT: Positioned at
 * the left side of the component</p> <p>CENTER: Positioned at the center of the component</p>
 */
public class UIDecorationRenderer {

  /**
   * Read by every positioner when forceToEdge is set. Insets fields are public, so this shared
   * instance must not be modified.
   */
  static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);

  /**
   * Both objects are reused by every drawText call on this instance. Each call overwrites color,
   * font, alignment and text before painting.
   */
  private WrappingTextRendererWithoutCaching textRenderer_;
  private RendererData rendererData_;

  /**
   * Each positioner returns the top-left corner for a decoration of the given size. Without
   * forceBounds the area is the container's own 0,0,width,height. With forceBounds, its x and y
   * shift the result. forceToEdge ignores the container insets.
   */
  public static final UIDecorationRenderer TOP_LEFT    = new UIDecorationRenderer("TopLeft",     new Positioner(){
    @Override
    public Point getPosition(JComponent container, Dimension decorationSize, boolean forceToEdge, Rectangle forceBounds){
      Insets margin = forceToEdge ? ZERO_INSETS : container.getInsets();

      //get the rectangular region in which we will position w/i our container
      Rectangle bounds = forceBounds == null ? new Rectangle(0, 0, container.getWidth(), container.getHeight()) : forceBounds;

      int x = (int) (bounds.getX() + margin.left);
      int y = (int) (bounds.getY() + margin.top);

      return new Point(x, y);
    }
  });
  public static final UIDecorationRenderer TOP         = new UIDecorationRenderer("Top",         new Positioner(){
    @Override
    public Point getPosition(JComponent container, Dimension decorationSize, boolean forceToEdge, Rectangle forceBounds){
      Insets margin = forceToEdge ? ZERO_INSETS : container.getInsets();

      //get the rectangular region in which we will position w/i our container
      Rectangle bounds = forceBounds == null ? new Rectangle(0, 0, container.getWidth(), container.getHeight()) : forceBounds;
      int width = (int) (bounds.getWidth() - (margin.left + margin.right));
      //center horizontally
      int x = (int) (bounds.getX() + margin.left + (width - decorationSize.getWidth()) / 2.0);
      int y = (int) (bounds.getY() + margin.top);
      return new Point(x, y);
    }
  });
  public static final UIDecorationRenderer TOP_RIGHT   = new UIDecorationRenderer("TopRight",    new Positioner(){
    @Override
    public Point getPosition(JComponent container, Dimension decorationSize, boolean forceToEdge, Rectangle forceBounds){
      Insets margin = forceToEdge ? ZERO_INSETS : container.getInsets();

      //get the rectangular region in which we will position w/i our container
      Rectangle bounds = forceBounds == null ? new Rectangle(0, 0, container.getWidth(), container.getHeight()) : forceBounds;

      // Example: bounds 100 wide, right inset 4, decoration 20 wide gives x = 100 - (4 + 20) = 76.
      // A decoration wider than the bounds yields a point left of the area.
      int x = (int) (bounds.getX() + bounds.getWidth() - (margin.right + decorationSize.getWidth()));
      int y = (int) (bounds.getY() + margin.top);

      return new Point(x, y);
    }
  });
  public static final UIDecorationRenderer RIGHT       = new UIDecorationRenderer("Right",       new Positioner(){
    @Override
    public Point getPosition(JComponent container, Dimension decorationSize, boolean forceToEdge, Rectangle forceBounds){
      Insets margin = forceToEdge ? ZERO_INSETS : container.getInsets();

      //get the rectangular region in which we will position w/i our container
      Rectangle bounds = forceBounds == null ? new Rectangle(0, 0, container.getWidth(), container.getHeight()) : forceBounds;

      int height = (int) (bounds.getHeight() - (margin.top + margin.bottom));
      int x = (int) (bounds.getX() + bounds.getWidth() - (margin.right + decorationSize.getWidth()));
      // Vertical centering works like TOP's horizontal centering: height 50, insets 5 top and 5
      // bottom, decoration 10 high gives y = 5 + (40 - 10) / 2.0 = 20.
      int y = (int) (bounds.getY() + margin.top + (height - decorationSize.getHeight()) / 2.0);

      return new Point(x, y);
    }
  });
  public static final UIDecorationRenderer BOTTOM_RIGHT= new UIDecorationRenderer("BottomRight", new Positioner(){
    @Override
    public Point getPosition(JComponent container, Dimension decorationSize, boolean forceToEdge, Rectangle forceBounds){
      Insets margin = forceToEdge ? ZERO_INSETS : container.getInsets();

      //get the rectangular region in which we will position w/i our container
      Rectangle bounds = forceBounds == null ? new Rectangle(0, 0, container.getWidth(), container.getHeight()) : forceBounds;

      int x = (int) (bounds.getX() + bounds.getWidth() - (margin.right + decorationSize.getWidth()));
      int y = (int) (bounds.getY() + bounds.getHeight() - (margin.bottom + decorationSize.getHeight()));

      return new Point(x, y);
    }
  });
  public static final UIDecorationRenderer BOTTOM      = new UIDecorationRenderer("Bottom",      new Positioner(){
    @Override
    public Point getPosition(JComponent container, Dimension decorationSize, boolean forceToEdge, Rectangle forceBounds){
      Insets margin = forceToEdge ? ZERO_INSETS : container.getInsets();

      //get the rectangular region in which we will position w/i our container
      Rectangle bounds = forceBounds == null ? new Rectangle(0, 0, container.getWidth(), container.getHeight()) : forceBounds;
      int width = (int) (bounds.getWidth() - (margin.left + margin.right));
      //center horizontally
      int x = (int) (bounds.getX() + margin.left + (width - decorationSize.getWidth()) / 2.0);
      int y = (int) (bounds.getY() + bounds.getHeight() - (margin.bottom + decorationSize.getHeight()));

      return new Point(x, y);
    }
  });
  public static final UIDecorationRenderer BOTTOM_LEFT = new UIDecorationRenderer("BottomLeft",  new Positioner(){
    @Override
    public Point getPosition(JComponent container, Dimension decorationSize, boolean forceToEdge, Rectangle forceBounds){
      Insets margin = forceToEdge ? ZERO_INSETS : container.getInsets();

      //get the rectangular region in which we will position w/i our container
      Rectangle bounds = forceBounds == null ? new Rectangle(0, 0, container.getWidth(), container.getHeight()) : forceBounds;

      int x = (int) (bounds.getX() + margin.left);
      int y = (int) (bounds.getY() + bounds.getHeight() - (margin.bottom + decorationSize.getHeight()));

      return new Point(x, y);
    }
  });
  public static final UIDecorationRenderer LEFT        = new UIDecorationRenderer("Left",        new Positioner(){
    @Override
    public Point getPosition(JComponent container, Dimension decorationSize, boolean forceToEdge, Rectangle forceBounds){
      Insets margin = forceToEdge ? ZERO_INSETS : container.getInsets();

      //get the rectangular region in which we will position w/i our container
      Rectangle bounds = forceBounds == null ? new Rectangle(0, 0, container.getWidth(), container.getHeight()) : forceBounds;

      int height = (int) (bounds.getHeight() - (margin.top + margin.bottom));

      int x = (int) (bounds.getX() + margin.left);
      //center vertically
      int y = (int) (bounds.getY() + margin.top + (height - decorationSize.getHeight()) / 2.0);
      return new Point(x, y);
    }
  });
  public static final UIDecorationRenderer CENTER      = new UIDecorationRenderer("Center",      new Positioner(){
    @Override
    public Point getPosition(JComponent container, Dimension decorationSize, boolean forceToEdge, Rectangle forceBounds){
      Insets margin = forceToEdge ? ZERO_INSETS : container.getInsets();

      //get the rectangular region in which we will position w/i our container
      Rectangle bounds = forceBounds == null ? new Rectangle(0, 0, container.getWidth(), container.getHeight()) : forceBounds;

      int width = bounds.width - (margin.left + margin.right);
      int height = bounds.height - (margin.top + margin.bottom);

      //center horizontally and vertically
      int x = bounds.x + margin.left + (width - decorationSize.width) / 2;
      int y = bounds.y + margin.top + (height - decorationSize.height) / 2;
      return new Point(x, y);
    }
  });

  /**
   * Must stay without an initializer. The constants above are constructed earlier in static
   * initialization and create this map; an initializer here would run afterwards and discard their
   * entries.
   */
  private static Map<String, UIDecorationRenderer> values_;

  public static UIDecorationRenderer forName(final String name) {
    if (name == null) return null;

    // Lookup ignores case and surrounding spaces. " topleft " finds TOP_LEFT, whose key is
    // "TOPLEFT", not "TOP_LEFT". Null or unknown names return null.
    return values_.get(name.trim().toUpperCase());
  }

  private final String name_;
  private final Positioner positioner_;

  private UIDecorationRenderer(final String name, final Positioner positioner) {
    name_ = name.trim().toUpperCase();
    positioner_ = positioner;

    //we want absolutely no spacing
    textRenderer_ = new WrappingTextRendererWithoutCaching(Color.BLACK);
    textRenderer_.setTextAreaRatioOverride(1.0);
    rendererData_ = new RendererData();
    rendererData_.setMargin(new Insets(0,0,0,0));

    // Created lazily because this constructor runs during static initialization, before the
    // field's declaration is reached.
    if (values_ == null) values_ = new HashMap<String, UIDecorationRenderer>();
    values_.put(name_, this);
  }

  public void drawIcon(final Graphics g, final JComponent c, final Icon icon){
    // Icons default to ignoring the component insets.
    drawIcon(g, c, icon, true);
  }

  public void drawIcon(final Graphics g, final JComponent c, final Icon icon, final boolean forceToEdge) {
    if (icon == null) return;

    Dimension iconSize = new Dimension(icon.getIconWidth(), icon.getIconHeight());
    // Icons are always placed within the whole component; forceBounds is never applied to them.
    Point position = getPositioner().getPosition(c, iconSize, forceToEdge, null);
    UIDrawUtilities.drawIcon(g, icon, c, position);
  }

  public void drawShape(final Graphics g, final JComponent c, final Shape decorationShape, final Color fillColor, final boolean forceToEdge) {
    drawShape(g, c, decorationShape, fillColor, null, forceToEdge, null);
  }

  public void drawShape(final Graphics g, final JComponent c, final Shape decorationShape, final Color fillColor, final boolean forceToEdge, final Rectangle forceBounds) {
    drawShape(g, c, decorationShape, fillColor, null, forceToEdge, forceBounds);
  }

  public void drawShape(final Graphics g, final JComponent c, final Shape decorationShape, final Color fillColor, final Color lineColor, final boolean forceToEdge) {
    drawShape(g, c, decorationShape, fillColor, lineColor, forceToEdge, null);
  }

  public void drawShape(final Graphics g, final JComponent c, final Shape decorationShape, final Color fillColor, final Color lineColor, final boolean forceToEdge, final Rectangle forceBounds) {
    if (decorationShape == null) return;

    // Only the width and height of the shape's bounds are used for placement.
    Rectangle shapeBounds = decorationShape.getBounds();
    Dimension shapeSize = new Dimension(shapeBounds.width, shapeBounds.height);
    Point position = getPositioner().getPosition(c, shapeSize, forceToEdge, forceBounds);
    UIDrawUtilities.drawShape(g, decorationShape, fillColor, lineColor, position);
  }

  public void drawText(final Graphics g, final JComponent c, final String text, final Font font, final Color color, final int swingHorizontalAlignment, final int swingVerticalAlignment, final boolean forceToEdge) {
    drawText(g, c, text, font, color, swingHorizontalAlignment, swingVerticalAlignment, forceToEdge, null);
  }

  public void drawText(final Graphics g, final JComponent c, final String text, final Font font, final Color color, final int swingHorizontalAlignment, final int swingVerticalAlignment, final boolean forceToEdge, final Rectangle forceBounds) {
    // Null or empty text draws nothing.
    if (text == null || text.length() == 0) return;

    // forceBounds only narrows the width. The height is always the component's, painting starts at
    // 0,0, and no positioner is used, so placement comes from the alignment arguments.
    int width = c.getWidth();
    if (forceBounds != null)
      width = (int) forceBounds.getWidth();

    rendererData_.setColor(color);
    rendererData_.setFont(font);
    rendererData_.setHorizontalAlignment(swingHorizontalAlignment);
    rendererData_.setHorizontalTextPosition(swingHorizontalAlignment);
    rendererData_.setVerticalAlignment(swingVerticalAlignment);
    rendererData_.setVerticalTextPosition(swingVerticalAlignment);
    rendererData_.setText(text);
    // Replaces the zero margin set in the constructor, and the value persists for later calls.
    // With null insets the previous call's margin is kept. forceToEdge is not consulted for text.
    if(c.getInsets() != null) {
      rendererData_.setMargin(c.getInsets());
    }

    //the wrapping text renderer will use the largest potential space allowed to display text without any restrictions on the anchor location
    textRenderer_.paint(g, c, rendererData_, 0, 0, width, c.getHeight(), null);
  }

  @Override
  public String toString() {
    return name_;
  }

  private Positioner getPositioner() { return positioner_; }

  private static interface Positioner {
    public Point getPosition(JComponent container, Dimension decorationSize, boolean forceToEdge, Rectangle forceBounds);
  }
}
