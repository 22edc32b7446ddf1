// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.lwAWT;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * Radio group: at most one of its checkboxes is checked.
 */
public class LWCheckboxGroup
{
  public LWCheckbox getSelectedCheckbox()
  {
    for (LWCheckbox checkbox : _checkboxes)
    {
      if (checkbox.getState())
        return checkbox;
    }
    return null;
  }

  void add(LWCheckbox checkbox, AbstractButton button)
  {
    _checkboxes.add(checkbox);
    _buttons.add(button);
  }

  void clearSelection()
  {
    _buttons.clearSelection();
  }

  private final ButtonGroup      _buttons = new ButtonGroup();
  private final List<LWCheckbox> _checkboxes = new ArrayList<>();
}
