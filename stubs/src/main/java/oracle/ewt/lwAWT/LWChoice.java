// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.lwAWT;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Drop-down list of strings; the first item added is selected. Only the user's pick sends an
 * ItemEvent (source this choice, SELECTED); adding and selecting from code are silent.
 */
public class LWChoice extends LWComponent implements ItemSelectable
{
  public LWChoice()
  {
    _combo.addItemListener(e ->
      {
        if (!_silent && e.getStateChange() == ItemEvent.SELECTED && _itemListener != null)
          _itemListener.itemStateChanged(
            new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, e.getItem(), ItemEvent.SELECTED));
      });
    setLayout(new BorderLayout());
    add(_combo, BorderLayout.CENTER);
  }

  public void add(String item)
  {
    addItem(item);
  }

  public void addItem(String item)
  {
    _silently(() -> _combo.addItem(item));
  }

  public void insert(String item, int index)
  {
    _silently(() -> _combo.insertItemAt(item, index));
  }

  public int getItemCount()
  {
    return _combo.getItemCount();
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
    return (getSelectedIndex() < 0) ? null : new Object[] { getSelectedItem() };
  }

  /**
   * Selects the item with this text; does nothing when there is none.
   */
  public void select(String item)
  {
    _silently(() -> _combo.setSelectedItem(item));
  }

  public void select(int index)
  {
    _silently(() -> _combo.setSelectedIndex(index));
  }

  public int getSelectedIndex()
  {
    return _combo.getSelectedIndex();
  }

  public String getSelectedItem()
  {
    return (String)_combo.getSelectedItem();
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _combo.setEnabled(enabled);
  }

  private void _silently(Runnable change)
  {
    _silent = true;
    try
    {
      change.run();
    }
    finally
    {
      _silent = false;
    }
  }

  private final JComboBox<String> _combo = new JComboBox<>();
  private ItemListener            _itemListener;
  private boolean                 _silent;
}
