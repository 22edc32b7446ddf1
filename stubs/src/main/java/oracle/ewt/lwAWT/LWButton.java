// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.lwAWT;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

import oracle.ewt.button.PushButton;

/**
 * Push button with a label, an action command (the label when none is set), an underlined
 * mnemonic, and a default mark: a BufferedDialog pushes its default button on an unconsumed Enter.
 */
public class LWButton extends PushButton
{
  public LWButton(String label)
  {
    setLabel(label);
  }

  public void setDefault(boolean isDefault)
  {
    _default = isDefault;
    repaint();
  }

  public void setActionCommand(String command)
  {
    _actionCommand = command;
  }

  public void setMnemonicIndex(int index)
  {
    _mnemonicIndex = index;
    repaint();
  }

  protected void processActionEvent(ActionEvent event)
  {
    super.processActionEvent(
      (_actionCommand == null)
      ? event
      : new ActionEvent(this, event.getID(), _actionCommand));
  }

  protected void paintInterior(Graphics g)
  {
    super.paintInterior(g);

    int width = getSize().width;
    int height = getSize().height;
    String label = getLabel();
    g.setColor(getForeground());
    if (label != null && _mnemonicIndex >= 0 && _mnemonicIndex < label.length())
    {
      FontMetrics metrics = g.getFontMetrics();
      int offset = ((getPaintState() & 2) != 0) ? 1 : 0;
      int x = (width - metrics.stringWidth(label)) / 2 + offset +
        metrics.stringWidth(label.substring(0, _mnemonicIndex));
      int y = (height - metrics.getHeight()) / 2 + metrics.getAscent() + offset + 1;
      g.drawLine(x, y, x + metrics.charWidth(label.charAt(_mnemonicIndex)) - 1, y);
    }
    if (_default)
      g.drawRect(0, 0, width - 1, height - 1);
  }

  /**
   * Pushes the button if it is the default one and enabled; true when it did.
   */
  boolean pushIfDefault()
  {
    if (!_default || !isEnabled() || !isShowing())
      return false;
    processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getLabel()));
    return true;
  }

  private boolean _default;
  private String  _actionCommand;
  private int     _mnemonicIndex = -1;
}
