// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.popup;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.SwingUtilities;

/**
 * Shows a component in a borderless window next to another component, and takes it down again.
 */
public class PopupUtils
{
  /**
   * Shows popup in its own window below anchor, or above it when the screen has no room below;
   * the placement codes are not read. Returns the window, or null when anchor is not showing.
   */
  public static Object displayPopupRelativeTo(
    Component anchor, Component popup, Object unused1, Object unused2, int[] placements)
  {
    if (!anchor.isShowing())
      return null;

    hidePopup(popup);
    PopupWindow window = new PopupWindow(SwingUtilities.getWindowAncestor(anchor));
    window.add(popup);
    window.pack();

    Point at = anchor.getLocationOnScreen();
    Dimension size = window.getSize();
    GraphicsConfiguration config = anchor.getGraphicsConfiguration();
    Rectangle screen = config == null
      ? new Rectangle(anchor.getToolkit().getScreenSize())
      : config.getBounds();
    int y = at.y + anchor.getHeight();
    if (y + size.height > screen.y + screen.height)
      y = Math.max(screen.y, at.y - size.height);
    int x = Math.max(screen.x, Math.min(at.x, screen.x + screen.width - size.width));
    window.setLocation(x, y);
    window.setVisible(true);
    return window;
  }

  public static void hidePopup(Component popup)
  {
    if (popup.getParent() instanceof PopupWindow)
    {
      PopupWindow window = (PopupWindow)popup.getParent();
      window.remove(popup);
      window.dispose();
    }
  }

  /**
   * The window a popup is shown in. It keeps the keyboard focus with the anchor. Its own position
   * only changes where it is put, so the moves it reports to its component listeners are those of
   * its owner window, which leave the popup away from its anchor.
   */
  private static class PopupWindow extends Window
  {
    PopupWindow(Window owner)
    {
      super(owner);
      setFocusableWindowState(false);
      getOwner().addComponentListener(_ownerMoves);
    }

    public void dispose()
    {
      getOwner().removeComponentListener(_ownerMoves);
      super.dispose();
    }

    protected void processComponentEvent(ComponentEvent event)
    {
      if (event.getID() != ComponentEvent.COMPONENT_MOVED)
        super.processComponentEvent(event);
    }

    private final ComponentAdapter _ownerMoves = new ComponentAdapter()
    {
      public void componentMoved(ComponentEvent event)
      {
        PopupWindow.super.processComponentEvent(
          new ComponentEvent(PopupWindow.this, ComponentEvent.COMPONENT_MOVED));
      }
    };
  }
}
