// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.popup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JToolTip;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Takes down the tool tips shown for a component when the pointer leaves it. A tip is a JToolTip
 * alone in a JWindow, naming the component it is shown for under the client property key
 * ToolTipManager.class.
 */
public class ToolTipManager
{
  public static ToolTipManager getToolTipManager()
  {
    return _INSTANCE;
  }

  public void leave(Component component)
  {
    for (Window window : Window.getWindows())
    {
      if (!(window instanceof JWindow) || !window.isShowing())
        continue;
      Container content = ((JWindow)window).getContentPane();
      if (content.getComponentCount() == 1 && content.getComponent(0) instanceof JToolTip)
      {
        Object owner = ((JToolTip)content.getComponent(0)).getClientProperty(ToolTipManager.class);
        if (owner instanceof Component &&
            SwingUtilities.isDescendingFrom((Component)owner, component))
          window.dispose();
      }
    }
  }

  private static final ToolTipManager _INSTANCE = new ToolTipManager();
}
