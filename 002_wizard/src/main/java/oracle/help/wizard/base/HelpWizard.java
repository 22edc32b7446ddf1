package oracle.help.wizard.base;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.ewt.util.WindowUtils;
import oracle.ewt.wizard.Wizard;
import oracle.ewt.wizard.WizardEvent;
import oracle.ewt.wizard.WizardPage;

/**
 ** This class represents a generic help wizard.  It
 ** manages the title bar and provides some support methods
 ** specific to the help pages.
 **/

public abstract class HelpWizard extends Wizard
       implements PropertyChangeListener
{
  public static final String PROPERTY_WELCOME_DISPLAYED
  = "_helpwWelcome";

  public boolean getHasFinishPage()
  {
    return _finish;
  }

  public boolean isWelcomeDisplayed()
  {
    return _welcomeDisplayed;
  }

  public void setHasFinishPage(boolean hasFinish)
  {
    if (_finish != hasFinish)
    {
      _finish = hasFinish;
      updateTitle();
    }
  }

  public void setWelcomeDisplayed(boolean displayed)
  {
    if (_welcomeDisplayed != displayed)
    {
      _welcomeDisplayed = displayed;
      firePropertyChange(PROPERTY_WELCOME_DISPLAYED,
  		      displayed ? Boolean.FALSE : Boolean.TRUE,
  		      displayed ? Boolean.TRUE : Boolean.FALSE);
    
      WelcomePage p = _getWelcomePage();
      if (p != null)
        p.setPageDisplayed(displayed);
    }
  }

  /**
   ** Loads the bundle for the locale/resource name, then 
   ** updates each page first, and then the title of the page.
   **/
  protected void updateLocale(Locale newLocale, Locale oldLocale)
  {
    // The bundle must be loaded before the pages update, because they read their strings through
    // getStringResource.
    _bundle = ResourceBundle.getBundle(getResourceBundleName(), newLocale);
    super.updateLocale(newLocale, oldLocale);
  
    int count = getPageCount();
    for (int i = 0; i < count; i++)
    {
      WizardPage p = getPageAt(i);
      if (p instanceof HelpWizardPage)
        ((HelpWizardPage)p).updateLocale(newLocale, oldLocale);
    }
  
    // Page titles must already be refreshed here, since updateTitle formats them into the window
    // title.
    _title = _bundle.getString(getTitleKey());
    _stepTitle = _bundle.getString(getStepTitleKey());
    updateTitle();
  }

  /**
   ** Restarts the wizard, sets it back to the first non-welcome
   ** page, or to the welcome page (if one exists and is displayed)
   **/
  public void restart()
  {
    int cnt = getPageCount();  
    if (cnt == 0)
      return;
  
    WizardPage next;
  
    // When the welcome page exists but is switched off, restart begins at the second page; with
    // only one page the first is used anyway.
    if ((_getWelcomePage() != null) && !isWelcomeDisplayed() && cnt > 1)
      next = getPageAt(1);
    else
      next = getPageAt(0);

    // If the chosen start page is hidden or disabled, the following page is tried; no page is
    // selected when there is none.
    if (!next.isEnabled() || !next.isVisible())
      next = getNextPage(next);
  
    if (next != null)
      selectPage(next, false);
  }

  public synchronized WizardPage addPage(WizardPage p, WizardPage before)
  {
    super.addPage(p, before);
    // The wizard follows the welcome page's displayed property so both flags stay in step.
    if (p instanceof WelcomePage)
      ((WelcomePage)p).addPropertyChangeListener(this);
    return p;
  }

  public synchronized void removePage(WizardPage p)
  {
    super.removePage(p);
    if (p instanceof WelcomePage)
      ((WelcomePage)p).removePropertyChangeListener(this);
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    if (_propSupport == null)
      _propSupport = new PropertyChangeSupport(this);
    _propSupport.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l)
  {
    // Throws NullPointerException if called before any listener was added, because the support
    // object is created lazily.
    _propSupport.removePropertyChangeListener(l);
  }

  public void propertyChange(PropertyChangeEvent evt)
  {
    // The only property we care about is the DISPLAY property
    // on the welcome page.
    if (evt.getPropertyName() == WelcomePage.PROPERTY_PAGE_DISPLAYED)
    {
      boolean bDisp = ((Boolean)evt.getNewValue()).booleanValue();
    
      // The check stops the wizard and welcome page from updating each other in a loop.
      if (bDisp != isWelcomeDisplayed())
        setWelcomeDisplayed(bDisp);
    }
  }
  
  public String getStringResource(String key)
  {
    return _bundle == null ? null : _bundle.getString(key);
  }

  protected void firePropertyChange(String propName, Object oldVal, Object newVal)
  {
    if (_propSupport != null)
      _propSupport.firePropertyChange(propName, oldVal, newVal);
  }

  /**
   ** Gets the current number of steps in the wizard.  The welcome page,
   ** hidden or disabled pages, and the finish page are not counted.
   ** @returns a step count
   **/
  protected int getStepCount()
  {
    int nSteps = 0;
    int nPages = getPageCount();
  
    for (int i = 0; i < nPages; i++)
    {
      // A page counts as a step only when visible, enabled, not the welcome page and not the
      // finish page.
      if (_isStepPage(getPageAt(i)))
        nSteps++;
    }
    return nSteps;
  }

  /**
   ** Gets the step number for a given page.
   ** @param p the page
   ** @returns a step number or 0 if the page is not found
   **/
  protected int getStepNumber(WizardPage p)
  {
    int nPages = getPageCount();
    // Skipped pages do not advance the number: with pages welcome, A, hidden B and C, C gets step
    // 2.
    int nStep = 1;
  
    for (int i = 0; i < nPages; i++)
    {
      WizardPage check = getPageAt(i);
      if (p == check)
        return nStep;
      if (_isStepPage(check))
        nStep++;
    }
    return 0;
  }

  protected void processWizardEvent(WizardEvent evt)
  {
    super.processWizardEvent(evt);
    // Event ID 2001 is followed by a title refresh so the window title tracks the selected page.
    if (evt.getID() == 2001)
      updateTitle();
  }
  
  protected void updateTitle()
  {
    WizardPage p = getSelectedPage();
    if (!(p instanceof HelpWizardPage))
      return;
  
    String sTitle;
    Object vals[] = null;
    // Step pages use the step pattern with {0} step, {1} count and {2} page title; other pages use
    // the plain pattern with {0} page title only.
    if (_isStepPage(p))
    {
      vals = new Object[3];
      vals[0] = new Integer(getStepNumber(p));
      vals[1] = new Integer(getStepCount());
      vals[2] = ((HelpWizardPage)p).getTitle();
      sTitle = _stepTitle;
    }
    else
    {
      vals = new Object[1];
      vals[0] = ((HelpWizardPage)p).getTitle();
      sTitle = _title;
    }

    // Until a locale has loaded the patterns they are null and the window title is left unchanged.
    if (sTitle == null)
    {
      return;
    }
    String sDispTitle = MessageFormat.format(sTitle, vals);
    Window w = WindowUtils.getWindow(this);
    // Only Frame and Dialog windows have a title that can be set; any other window is ignored.
    if (w instanceof Frame)
      ((Frame)w).setTitle(sDispTitle);
    else if (w instanceof Dialog)
      ((Dialog)w).setTitle(sDispTitle);
  }

  protected abstract String getResourceBundleName();
  protected abstract String getStepTitleKey();
  protected abstract String getTitleKey();

  private WelcomePage _getWelcomePage()
  {
    WizardPage p = getPageAt(0);
    if (p instanceof WelcomePage)
      return (WelcomePage)p;
    return null;
  }

  private boolean _isStepPage(WizardPage p)
  {
    if (!p.isVisible() || !p.isEnabled())
      return false;
    if (p == _getWelcomePage())
      return false;
    // The last page is excluded only when the wizard is marked as having a finish page.
    return p != getPageAt(getPageCount() - 1) || !getHasFinishPage();
  }

  private boolean _finish;
  private boolean _welcomeDisplayed = true;
  private String _stepTitle;
  private String _title;

  private PropertyChangeSupport _propSupport;
  private ResourceBundle _bundle;
}
