package dtv.pos.ui;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Shapes are found by their own names; the flipped triangle does not take the triangle's.
 */
public class UIShapeTest {

  @Test
  public void forNameFindsEachTriangle() {
    assertSame(UIShape.TRIANGLE, UIShape.forName("Triangle"));
    assertSame(UIShape.FLIPPED_TRIANGLE, UIShape.forName(" flippedtriangle "));
    assertSame(UIShape.TRIANGLE_90, UIShape.forName("TRIANGLE90"));
  }
}
