package oracle.help.wizard.base;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Locale;

import oracle.ewt.lwAWT.LWCheckbox;

/*-----------------------------------------------------------------*/
/* Class WelcomePage.                                               */
/*-----------------------------------------------------------------*/

/**
 * This class is the prepackaged welcome wizard page.
 *  
*/
public class WelcomePage extends BaseHelpImageWizardPage implements ItemListener
{
  /**
   * The property that changes when the status of the wizard welcome page is
   * changed by the user. You would use this property to determine whether
   * the welcome page is currently being displayed.
   * @see #addPropertyChangeListener(PropertyChangeListener)
   */
  public static final String PROPERTY_PAGE_DISPLAYED = "_helpwpDisplayed";
  
  /**
   * Returns whether the welcome page is displayed
   * @return true if the welcome page is displayed
   */
  public boolean isPageDisplayed() { return _displayed; }
  /**
   * Sets whether the welcome page is displayed
   * @param displayed true if the welcome page is displayed
   */
  public void setPageDisplayed(boolean displayed)
  { if(_displayed != displayed)
    { _displayed = displayed;
      // The checkbox shows the inverse: it is checked when the page is not displayed.
      if(_showPageCheck != null)
      { _showPageCheck.setState(!displayed); }
      // The old value is the negation of the new value.
      firePropertyChange(PROPERTY_PAGE_DISPLAYED, displayed?Boolean.FALSE:Boolean.TRUE,
        displayed?Boolean.TRUE:Boolean.FALSE);
    }
  }
  /**
   * Adds a property change listener to this component.
   * Currently only intended for PROPERTY_PAGE_DISPLAYED change.
   */
  public void addPropertyChangeListener(PropertyChangeListener l)
  { if(_propSupport == null)
    { _propSupport = new PropertyChangeSupport(this); }
    // The support object is created on the first registration. Before that, firePropertyChange
    // does nothing.
    _propSupport.addPropertyChangeListener(l);
  }
  /**
   * Removes a property change listener from this component.
   */
  public void removePropertyChangeListener(PropertyChangeListener l)
  { _propSupport.removePropertyChangeListener(l); }
  /**
   * This method is called by the registered ItemListener on the ItemEvent 
   * that is associated with the welcome page.
   * This method updates the pageDisplayed field and implements 
   * ItemListener's itemStateChanged(ItemEvent e).
   */
  public void itemStateChanged(ItemEvent e)
  { setPageDisplayed(e.getStateChange() != ItemEvent.SELECTED); }
  /**
   * Builds the checkbox whose checked state means the page is not displayed. Its label comes from
   * _SHOW_KEY.
   */
  protected void createComponents(Container content)
  { 
    content.setLayout(new BorderLayout());
    
    _showPageCheck = new LWCheckbox();
    // The state is set before the listener is attached.
    _showPageCheck.setState(!isPageDisplayed());
    _showPageCheck.addItemListener(this);
    content.add(BorderLayout.SOUTH, _showPageCheck);

    // The label is set here only when the content is already showing. Otherwise it is left to
    // updateLocale.
    if ( content.isShowing() )
    {
      _updateMessages(content.getLocale());
    }
  }
  /**
   * This does nothing until a listener has been added.
   */
  protected void firePropertyChange(String propName, Object oldVal, Object newVal)
  { if(_propSupport != null)
    { _propSupport.firePropertyChange(propName, oldVal, newVal); }
  }

  protected String getCaptionKey()
  {
    return _CAPTION_KEY;
  }

  protected String getTitleKey()
  {
    return _TITLE_KEY;
  }

  public void updateLocale( Locale newLocale, Locale oldLocale )
  {
    super.updateLocale( newLocale, oldLocale );
    _updateMessages( newLocale );
  }

  private void _updateMessages( Locale locale )
  {
    if ( _showPageCheck != null )
    {
      _showPageCheck.setLabel(getStringResource(_SHOW_KEY));
    }
  }

  /**
   * The page starts out displayed, so the checkbox starts unchecked.
   */
  private boolean _displayed = true;
  private LWCheckbox _showPageCheck;
  
  private PropertyChangeSupport _propSupport;
  
  private static final String _TITLE_KEY = "WIZARD_WELCOME_TITLE";
  private static final String _CAPTION_KEY = "WIZARD_WELCOME_TEXT";
  private static final String _SHOW_KEY = "WIZARD_SHOW_PAGE";
}
