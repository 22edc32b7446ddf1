// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.lwAWT;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * One-line text label; the alignment is a SwingConstants value (2 = left). Its mnemonic moves the
 * focus to the component it labels.
 */
public class LWLabel extends LWComponent
{
  public LWLabel()
  {
    this("");
  }

  public LWLabel(String text)
  {
    this(text, SwingConstants.LEADING);
  }

  public LWLabel(String text, int alignment)
  {
    _label = new JLabel(text, alignment);
    setLayout(new BorderLayout());
    add(_label, BorderLayout.CENTER);
  }

  public void setText(String text)
  {
    _label.setText(text);
    invalidate();
  }

  /**
   * Underlines the letter at the index (-1 for none) and makes it the mnemonic.
   */
  public void setMnemonicIndex(int index)
  {
    String text = _label.getText();
    boolean valid = text != null && index >= 0 && index < text.length();
    _label.setDisplayedMnemonic(valid ? text.charAt(index) : 0);
    _label.setDisplayedMnemonicIndex(valid ? index : -1);
  }

  public void setLabelFor(Component component)
  {
    _label.setLabelFor(component);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _label.setEnabled(enabled);
  }

  private final JLabel _label;
}
