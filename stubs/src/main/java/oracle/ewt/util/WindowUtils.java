// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

public class WindowUtils
{
  /**
   * The window holding the component (the component itself when it is one), or null.
   */
  public static Window getWindow(Component component)
  {
    for (Component c = component; c != null; c = c.getParent())
    {
      if (c instanceof Window)
        return (Window)c;
    }
    return null;
  }

  /**
   * The frame holding the component, through dialog owners too, or null.
   */
  public static Frame parentFrame(Component component)
  {
    for (Component c = component; c != null; c = c.getParent())
    {
      if (c instanceof Frame)
        return (Frame)c;
    }
    return null;
  }

  /**
   * Places the window centred over the component, or over the screen when the component is null or
   * not showing, keeping it on the screen.
   */
  public static void centerWindow(Window window, Component over)
  {
    Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    Rectangle area = screen;
    if (over != null && over.isShowing())
    {
      Point location = over.getLocationOnScreen();
      Dimension size = over.getSize();
      area = new Rectangle(location.x, location.y, size.width, size.height);
    }

    Dimension size = window.getSize();
    int x = area.x + (area.width - size.width) / 2;
    int y = area.y + (area.height - size.height) / 2;
    x = Math.max(screen.x, Math.min(x, screen.x + screen.width - size.width));
    y = Math.max(screen.y, Math.min(y, screen.y + screen.height - size.height));
    window.setLocation(x, y);
  }
}
