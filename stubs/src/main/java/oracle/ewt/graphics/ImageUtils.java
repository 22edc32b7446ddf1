// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.graphics;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class ImageUtils
{
  /**
   * Loads an image resource named relative to the class; null when it is missing or unreadable.
   */
  public static Image getImageResource(Class relativeTo, String name)
  {
    URL url = relativeTo.getResource(name);
    if (url == null)
      return null;
    try
    {
      return ImageIO.read(url);
    }
    catch (IOException e)
    {
      return null;
    }
  }
}
