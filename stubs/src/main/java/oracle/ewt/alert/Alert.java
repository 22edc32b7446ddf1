// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.alert;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Modal message box with an OK button. The kind is a JOptionPane message type (0 = error,
 * 1 = information, 2 = warning, 3 = question); the button set is the single OK button (1), the
 * only one this project asks for.
 */
public class Alert
{
  public Alert(Frame parent, String message, int kind, int buttons)
  {
    _parent = parent;
    _message = message;
    _kind = kind;
  }

  public void setTitle(String title)
  {
    _title = title;
  }

  /**
   * Shows the message and blocks until it is closed; returns 0 for OK, -1 when closed otherwise.
   */
  public int runAlert()
  {
    JOptionPane pane = new JOptionPane(_message, _kind);
    JDialog dialog = pane.createDialog(_parent, _title);
    dialog.setVisible(true);
    dialog.dispose();
    Object value = pane.getValue();
    return (value instanceof Integer) ? ((Integer)value).intValue() : -1;
  }

  private final Frame  _parent;
  private final String _message;
  private final int    _kind;
  private String       _title;
}
