// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.painter;

import java.awt.Graphics;

/**
 * The painter that paints nothing.
 */
public class NullPainter implements Painter
{
  public static Painter getPainter()
  {
    return _PAINTER;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
  }

  private static final Painter _PAINTER = new NullPainter();
}
