// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.graphics;

import java.awt.Image;

/**
 * A set of images, one per index (for example per button state).
 */
public abstract class ImageSet
{
  public abstract Image getImage(int index);
}
