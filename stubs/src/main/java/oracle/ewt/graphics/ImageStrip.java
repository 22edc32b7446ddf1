// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.graphics;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;

/**
 * Image set cut from one image holding a row of equally wide images.
 */
public class ImageStrip extends ImageSet
{
  public ImageStrip(Image image, int count)
  {
    _image = image;
    _count = count;
  }

  public Image getImage(int index)
  {
    if (_count <= 1)
      return _image;
    int width = _image.getWidth(null) / _count;
    return Toolkit.getDefaultToolkit().createImage(
      new FilteredImageSource(_image.getSource(),
        new CropImageFilter(index * width, 0, width, _image.getHeight(null))));
  }

  private final Image _image;
  private final int   _count;
}
