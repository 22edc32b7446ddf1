// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.lwAWT;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 * Scrolling list of strings. When the user changes the selection, processItemEvent gets a
 * DESELECTED event for the row left (if any) and then a SELECTED event for the new row, both with
 * this list as source and the row index as item. Changes made from code (select, add, remove) are
 * silent. remove(int) and removeAll() act on rows. A click on the row already selected reports it
 * as SELECTED again.
 */
public class LWList extends LWComponent implements ItemSelectable
{
  public LWList()
  {
    _list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    _list.addListSelectionListener(_selectionListener);
    _list.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        _pressWhen = e.getWhen();
      }

      public void mouseReleased(MouseEvent e)
      {
        int index = _list.locationToIndex(e.getPoint());
        if (index >= 0 && index == _selected && _changeWhen != _pressWhen && _list.isEnabled())
          processItemEvent(new ItemEvent(LWList.this, ItemEvent.ITEM_STATE_CHANGED,
                                         Integer.valueOf(index), ItemEvent.SELECTED));
      }
    });
    setLayout(new BorderLayout());
    add(new JScrollPane(_list), BorderLayout.CENTER);
  }

  /**
   * Inserts the row at the index; an index equal to the row count appends.
   */
  public void add(String item, int index)
  {
    _silently(() -> _model.add(index, item));
  }

  public int getItemCount()
  {
    return _model.getSize();
  }

  public String getItem(int index)
  {
    return _model.get(index);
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
    int index = getSelectedIndex();
    return (index < 0) ? null : new Object[] { getItem(index) };
  }

  public void select(int index)
  {
    _silently(() -> _list.setSelectedIndex(index));
  }

  public int getSelectedIndex()
  {
    return _list.getSelectedIndex();
  }

  public void setMultipleMode(boolean multiple)
  {
    _list.setSelectionMode(multiple
                           ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                           : ListSelectionModel.SINGLE_SELECTION);
  }

  public boolean isIndexSelected(int index)
  {
    return _list.isSelectedIndex(index);
  }

  public void replaceItem(String item, int index)
  {
    _silently(() -> _model.set(index, item));
  }

  public void remove(int index)
  {
    _silently(() -> _model.remove(index));
  }

  public void removeAll()
  {
    _silently(() -> _model.clear());
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _list.setEnabled(enabled);
  }

  protected void processItemEvent(ItemEvent event)
  {
    if (_itemListener != null)
      _itemListener.itemStateChanged(event);
  }

  private void _userSelected()
  {
    int old = _selected;
    int now = getSelectedIndex();
    if (now == old)
      return;
    _changeWhen = EventQueue.getMostRecentEventTime();

    if (old >= 0)
      processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
                                     Integer.valueOf(old), ItemEvent.DESELECTED));
    // A listener may have put the selection back; the SELECTED event still follows, and the
    // listener reads the selection from the list.
    _selected = getSelectedIndex();
    if (now >= 0)
      processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
                                     Integer.valueOf(now), ItemEvent.SELECTED));
    _selected = getSelectedIndex();
  }

  private void _silently(Runnable change)
  {
    _list.removeListSelectionListener(_selectionListener);
    try
    {
      change.run();
    }
    finally
    {
      _list.addListSelectionListener(_selectionListener);
      _selected = getSelectedIndex();
    }
  }

  private final DefaultListModel<String> _model = new DefaultListModel<>();
  private final JList<String>            _list = new JList<>(_model);
  private final ListSelectionListener    _selectionListener = e ->
    {
      if (!e.getValueIsAdjusting())
        _userSelected();
    };
  private ItemListener                   _itemListener;
  private int                            _selected = -1;
  private long                           _pressWhen;
  private long                           _changeWhen;
}
