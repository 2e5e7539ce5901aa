package dtv.ui.layout;

/**
 * A wrapper class that contains the layout constraints that are to be used for <code>PageLayout</code>

 * @see dtv.ui.layout.PageLayout
 */
public class PageLayoutConstraints {

  private int _startX;

  private int _startY;

  private int _width;

  private int _height;

  /**
   * <p>
   * Constructs the constraint for the PageLayout with provided variables.
   * </p>
   * 
   * @param argStartX
   *            - The starting x-coordinate in percentage
   * @param argStartY
   *            - The starting y-coordinate in percentage
   * @param argWidth
   *            - The width in percentage
   * @param argHeight
   *            - The height in percentage
   */
  public PageLayoutConstraints(int argStartX, int argStartY, int argWidth, int argHeight) {
    // Values are stored unchecked. PageLayout divides each by 100, so 25 means a quarter of the
    // available width or height.
    _startX = argStartX;
    _startY = argStartY;
    _width = argWidth;
    _height = argHeight;
  }

  public int getHeight() {
    return _height;
  }

  public int getStartX() {
    return _startX;
  }

  public int getStartY() {
    return _startY;
  }

  public int getWidth() {
    return _width;
  }



}
