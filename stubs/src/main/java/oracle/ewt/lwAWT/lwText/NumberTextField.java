// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.lwAWT.lwText;

import java.awt.event.KeyEvent;

/**
 * Text field for a whole number: typed characters other than digits are dropped.
 */
public class NumberTextField extends LWTextField
{
  /**
   * The number shown, or null when the field is empty or holds no whole number.
   */
  public Number getNumber()
  {
    try
    {
      return Long.valueOf(getText().trim());
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  public void setNumber(Number number)
  {
    setText((number == null) ? "" : number.toString());
  }

  protected void processKeyEvent(KeyEvent event)
  {
    char typed = event.getKeyChar();
    if (event.getID() == KeyEvent.KEY_TYPED && !Character.isDigit(typed) &&
        !Character.isISOControl(typed))
      event.consume();
    super.processKeyEvent(event);
  }
}
