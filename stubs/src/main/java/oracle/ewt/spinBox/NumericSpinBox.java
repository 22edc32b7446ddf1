// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.spinBox;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import oracle.bali.share.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Whole-number spinner between a minimum and a maximum. Every change of the value, by the user or
 * by setIntValue, is reported to the SpinBoxListeners.
 */
public class NumericSpinBox extends LWComponent
{
  public NumericSpinBox(int minimum, int maximum)
  {
    _model = new SpinnerNumberModel(minimum, minimum, maximum, 1);
    _spinner = new JSpinner(_model);
    _spinner.addChangeListener(e -> _fireValueChanged());
    setLayout(new BorderLayout());
    add(_spinner, BorderLayout.CENTER);
  }

  public void addSpinBoxListener(SpinBoxListener listener)
  {
    _listeners.addListener(listener);
  }

  public int getIntValue()
  {
    return _model.getNumber().intValue();
  }

  public void setIntValue(int value)
  {
    _model.setValue(Integer.valueOf(value));
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _spinner.setEnabled(enabled);
  }

  public void requestFocus()
  {
    ((JSpinner.DefaultEditor)_spinner.getEditor()).getTextField().requestFocus();
  }

  private void _fireValueChanged()
  {
    SpinBoxEvent event = new SpinBoxEvent(this);
    for (Enumeration e = _listeners.getListeners(); e.hasMoreElements();)
      ((SpinBoxListener)e.nextElement()).spinBoxValueChanged(event);
  }

  private final SpinnerNumberModel _model;
  private final JSpinner           _spinner;
  private final ListenerManager    _listeners = new ListenerManager();
}
