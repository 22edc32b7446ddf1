// Stand-in for the type of this name, holding only what this project calls.
package oracle.ewt.painter;

import java.awt.Graphics;

/**
 * Paints content into a rectangle.
 */
public interface Painter
{
  void paint(PaintContext context, Graphics g, int x, int y, int width, int height);
}
