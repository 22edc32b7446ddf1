// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.painter;

import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.graphics.ImageStrip;

/**
 * Paints the first image of a strip centred in the rectangle.
 */
public class ImageSetPainter implements Painter
{
  public ImageSetPainter(ImageStrip strip)
  {
    _strip = strip;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Image image = _strip.getImage(0);
    g.drawImage(image,
                x + (width - image.getWidth(null)) / 2,
                y + (height - image.getHeight(null)) / 2, null);
  }

  private final ImageStrip _strip;
}
