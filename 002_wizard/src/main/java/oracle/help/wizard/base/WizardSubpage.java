package oracle.help.wizard.base;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 ** One item of an IterativeWizardPane: the name shown in the pane's
 ** list and the data object the page edits.  Subpages are told apart
 ** by identity, so equals is not overridden.
 **/

public class WizardSubpage
{
  public WizardSubpage()
  {
    // Gives an empty name and null data.
    this(null, null);
  }

  public WizardSubpage(String displayName, Object data)
  {
    // Stored as "" for the same reason as in setDisplayName, so getDisplayName and toString never
    // return null.
    _displayName = (displayName == null) ? "" : displayName;
    _data = data;
  }

  public String getDisplayName()
  {
    return _displayName;
  }

  /**
   ** A null name is stored as "", because the pane compares the
   ** old name with equals.
   **/
  public void setDisplayName(String displayName)
  {
    String oldName = _displayName;
    _displayName = (displayName == null) ? "" : displayName;
    // PropertyChangeSupport fires nothing when the old and new names are equal, so setting the
    // same name again notifies no one.
    _propSupport.firePropertyChange(_PROPERTY_DISPLAY_NAME, oldName, _displayName);
  }

  public Object getData()
  {
    return _data;
  }

  public void setData(Object data)
  {
    // Fires no event, unlike setDisplayName.
    _data = data;
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    _propSupport.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l)
  {
    _propSupport.removePropertyChangeListener(l);
  }

  public String toString()
  {
    return _displayName;
  }

  private String _displayName;
  private Object _data;
  /**
   * Listeners receive this subpage as the event source.
   */
  private PropertyChangeSupport _propSupport = new PropertyChangeSupport(this);

  // The pane compares the property name by reference with this literal.
  private static final String _PROPERTY_DISPLAY_NAME = "_wspDisplayName";
}
