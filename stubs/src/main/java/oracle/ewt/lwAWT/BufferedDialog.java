// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;

import oracle.ewt.util.WindowUtils;

/**
 * Dialog whose key events that no child consumed go to postProcessKey; an unconsumed Enter there
 * pushes the dialog's default LWButton.
 */
public class BufferedDialog extends Dialog
{
  public BufferedDialog(Frame owner, boolean modal)
  {
    super(owner, modal);
  }

  public BufferedDialog(Frame owner, String title)
  {
    super(owner, title);
  }

  public BufferedDialog(Frame owner)
  {
    super(owner);
  }

  public void postProcessKey(KeyEvent event)
  {
    if (!event.isConsumed() && event.getID() == KeyEvent.KEY_PRESSED &&
        event.getKeyCode() == KeyEvent.VK_ENTER && _pushDefault(this))
      event.consume();
  }

  /**
   * Shows help; this dialog has none of its own.
   */
  public void showHelp()
  {
  }

  private static boolean _pushDefault(Container container)
  {
    for (Component child : container.getComponents())
    {
      if (child instanceof LWButton && ((LWButton)child).pushIfDefault())
        return true;
      if (child instanceof Container && _pushDefault((Container)child))
        return true;
    }
    return false;
  }

  static
  {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(event ->
      {
        if (!event.isConsumed())
        {
          Window window = WindowUtils.getWindow(event.getComponent());
          if (window instanceof BufferedDialog)
            ((BufferedDialog)window).postProcessKey(event);
        }
        return false;
      });
  }
}
