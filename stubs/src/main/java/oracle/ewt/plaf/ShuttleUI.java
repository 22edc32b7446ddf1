// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.plaf;

import java.awt.Component;
import java.awt.Image;

/**
 * Look-and-feel delegate of a shuttle: it draws the shuttle's button images.
 */
public abstract class ShuttleUI extends ComponentUI
{
  public abstract Image createButtonImage(Component component, int which);
}
