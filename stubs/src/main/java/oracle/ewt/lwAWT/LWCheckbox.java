// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.lwAWT;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

/**
 * Checkbox, or radio button when it belongs to a group. Only the user's toggling sends an
 * ItemEvent (source this checkbox, state change = its new state); setState is silent.
 */
public class LWCheckbox extends LWComponent implements ItemSelectable
{
  public LWCheckbox()
  {
    this(null, null, false);
  }

  public LWCheckbox(String label)
  {
    this(label, null, false);
  }

  public LWCheckbox(String label, boolean state)
  {
    this(label, null, state);
  }

  public LWCheckbox(String label, LWCheckboxGroup group, boolean state)
  {
    _group = group;
    _button = (group == null) ? new JCheckBox(label) : new JRadioButton(label);
    _button.setOpaque(false);
    if (group != null)
      group.add(this, _button);
    setState(state);

    // The model changes state before it reports the click, so a click that changed nothing (on a
    // checked radio button) sends no event.
    _button.addItemListener(e -> _changed = true);
    _button.addActionListener(e ->
      {
        if (_changed)
        {
          _changed = false;
          _fireItemEvent();
        }
      });

    setLayout(new BorderLayout());
    add(_button, BorderLayout.CENTER);
  }

  public boolean getState()
  {
    return _button.isSelected();
  }

  /**
   * Checking a grouped checkbox unchecks the others; unchecking it leaves the group with none.
   */
  public void setState(boolean state)
  {
    if (!state && _group != null && _button.isSelected())
      _group.clearSelection();
    else
      _button.setSelected(state);
    _changed = false;
  }

  public void setLabel(String label)
  {
    _button.setText(label);
    invalidate();
  }

  public void addItemListener(ItemListener listener)
  {
    _itemListener = AWTEventMulticaster.add(_itemListener, listener);
  }

  public void removeItemListener(ItemListener listener)
  {
    _itemListener = AWTEventMulticaster.remove(_itemListener, listener);
  }

  public Object[] getSelectedObjects()
  {
    return getState() ? new Object[] { _button.getText() } : null;
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _button.setEnabled(enabled);
  }

  private void _fireItemEvent()
  {
    if (_itemListener != null)
      _itemListener.itemStateChanged(
        new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, _button.getText(),
                      getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
  }

  private final LWCheckboxGroup _group;
  private final JToggleButton   _button;
  private ItemListener          _itemListener;
  private boolean               _changed;
}
