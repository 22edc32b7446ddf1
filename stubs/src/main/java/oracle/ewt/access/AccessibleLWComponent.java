// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.access;

import java.awt.Component;
import java.awt.Container;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.util.LocaleUtils;

/**
 * Accessible context of a lightweight pane: a panel whose accessible children are its accessible
 * child components.
 */
public class AccessibleLWComponent extends AccessibleContext
{
  public AccessibleLWComponent(Component component)
  {
    _component = component;
  }

  public AccessibleRole getAccessibleRole()
  {
    return AccessibleRole.PANEL;
  }

  public AccessibleStateSet getAccessibleStateSet()
  {
    AccessibleStateSet states = new AccessibleStateSet();
    if (_component.isEnabled())
      states.add(AccessibleState.ENABLED);
    if (_component.isVisible())
      states.add(AccessibleState.VISIBLE);
    if (_component.isShowing())
      states.add(AccessibleState.SHOWING);
    return states;
  }

  public int getAccessibleIndexInParent()
  {
    Container parent = _component.getParent();
    if (parent == null)
      return -1;
    int index = 0;
    for (Component sibling : parent.getComponents())
    {
      if (sibling == _component)
        return index;
      if (sibling instanceof Accessible)
        index++;
    }
    return -1;
  }

  public int getAccessibleChildrenCount()
  {
    int count = 0;
    for (Component child : _children())
    {
      if (child instanceof Accessible)
        count++;
    }
    return count;
  }

  public Accessible getAccessibleChild(int index)
  {
    for (Component child : _children())
    {
      if (child instanceof Accessible && index-- == 0)
        return (Accessible)child;
    }
    return null;
  }

  public Locale getLocale()
  {
    return LocaleUtils.getDefaultableLocale(_component);
  }

  private Component[] _children()
  {
    return (_component instanceof Container)
      ? ((Container)_component).getComponents()
      : new Component[0];
  }

  private final Component _component;
}
