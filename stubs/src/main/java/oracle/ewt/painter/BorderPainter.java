// Stand-in for the type of this name, holding only what this project calls.
package oracle.ewt.painter;

import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * Paints a border around a rectangle and says how much room it takes. The owner lays out its
 * content inside getInsets and fills its background inside getFillInsets.
 */
public interface BorderPainter
{
  ImmInsets getInsets(PaintContext context);

  ImmInsets getFillInsets(PaintContext context);

  void paint(PaintContext context, Graphics g, int x, int y, int width, int height);
}
