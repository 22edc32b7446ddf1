// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.graphics;

import java.awt.Image;

/**
 * Image set made from one image holding a row of count images; this project only makes strips of
 * one image, which is every image of the set.
 */
public class ImageStrip extends ImageSet
{
  public ImageStrip(Image image, int count)
  {
    _image = image;
  }

  public Image getImage(int index)
  {
    return _image;
  }

  private final Image _image;
}
