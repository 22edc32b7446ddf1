package oracle.help.wizard;

import java.awt.Dimension;
import java.util.Locale;

import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.wizard.WizardEvent;
import oracle.ewt.wizard.WizardFrame;
import oracle.help.wizard.base.HelpWizard;
import oracle.help.wizard.base.WelcomePage;

public class HelpSetWizard extends HelpWizard
{
  /**
   * Creates the wizard and adds all of its pages.
   */
  public HelpSetWizard()
  {
    // The welcome page shares no state with the other pages, so it is built without the wizard
    // properties.
    WelcomePage welcomePage = new WelcomePage();
    welcomePage.setImage(ImageUtils.getImageResource(getClass(), _WELCOME_IMAGE));

    // Every page below is given this one instance, so the choices made on any page are saved into
    // the same properties object.
    _wizardProps = new WizardProperties();

    addPage(welcomePage);
    // Pages are shown in the order they are added, so this order is the step order of the wizard.
    addPage(_createProjectPage = new CreateProjectPage(_wizardProps));
    addPage(_toolsPage = new ToolsPage(_wizardProps));
    addPage(_directoryPage = new DirectoryPage(_wizardProps));
    addPage(_viewPage = new ViewPage(_wizardProps));
    addPage(_searchPage = new SearchPage(_wizardProps));
    addPage(_mapPage = new MapFilePage(_wizardProps));
    addPage(_aLinkPage = new ALinkPage(_wizardProps));
    addPage(_popupPage = new PopupPage(_wizardProps));
    addPage(_winTypePage = new WinTypePage(_wizardProps));
    addPage(_finalPage = new FinalPage(_wizardProps));

    setHelpAvailable(false);
  }
  
  /**
   * Replaces all pages after the project page with new instances.
   */
  public void resetPages()
  {
    // The welcome and project pages are kept; everything after them is rebuilt so that it reads
    // the current properties again.
    removePage(_toolsPage);
    removePage(_directoryPage);
    removePage(_viewPage);
    removePage(_searchPage);
    removePage(_mapPage);
    removePage(_aLinkPage);
    removePage(_popupPage);
    removePage(_winTypePage);
    removePage(_finalPage);

    // The pages must be added back in the same order as in the constructor to keep the step order.
    addPage(_toolsPage = new ToolsPage(_wizardProps));
    addPage(_directoryPage = new DirectoryPage(_wizardProps));
    addPage(_viewPage = new ViewPage(_wizardProps));
    addPage(_searchPage = new SearchPage(_wizardProps));
    addPage(_mapPage = new MapFilePage(_wizardProps));
    addPage(_aLinkPage = new ALinkPage(_wizardProps));
    addPage(_popupPage = new PopupPage(_wizardProps));
    addPage(_winTypePage = new WinTypePage(_wizardProps));
    addPage(_finalPage = new FinalPage(_wizardProps));

    // The new pages have not had their locale set yet, and this call also reloads the preferred
    // width.
    updateLocale(getLocale(), getLocale());
  }

  /**
   * Shows the wizard in a frame.
   *
   * @param args  [None]
   */
  public static void main(String[] args)
  {
    HelpSetWizard wiz = new HelpSetWizard();
    WizardFrame frame = new WizardFrame(wiz);

    wiz.restart();
    frame.setResizable(false);
    frame.setVisible(true);
  }

  /**
   * Returns the preferred size of the wizard.
   *
   * @return Dimension of the default-sized WizardFrame
   */
  public Dimension getPreferredSize()
  {
    Dimension d = new Dimension();
    // width is defined in the property file
    d.width = _preferredWidth;
    // height is two-thirds of the width
    d.height = (int)(_preferredWidth * 2.0/3.0);
    return(d);
  }

  /**
   * Saves the properties and updates the help set when the wizard
   * finishes; exits when it is cancelled.
   *
   * @param wizardEvent
   */
  protected void processWizardEvent(WizardEvent wizardEvent)
  {
    // The base class handles the event first, before this method decides whether to exit.
    super.processWizardEvent(wizardEvent);

    // FINISHED
    if ( wizardEvent.getID() == 2004 )
    {
      try
      {
        _wizardProps.saveProperties();

        HelpSetUpdater updater = new HelpSetUpdater(_wizardProps);
        updater.updateHelpSet();

        // The exit is only reached when saving and updating both succeed; on an exception the
        // stack trace is printed, the error is shown in an alert and the wizard stays open.
        System.exit(0);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        _finalPage.displayError(e.toString());
      }
    }

    // CANCELLED
    if ( wizardEvent.getID() == 2003 )
      System.exit(0);
  }

  /**
   * This method fetches locale-specific resource-bean values and sets them into instance fields.
   *
   * @param defaultLocale The "default" locale being updated.
   * @param effectiveLocale The "effective" locale that defines the locale-resource-bean to be used.
   */
  public void updateLocale(Locale defaultLocale, Locale effectiveLocale)
  {
    super.updateLocale(defaultLocale, effectiveLocale);
    // A missing or non-numeric value for this key makes parseInt throw, and _DEFAULT_WIDTH is not
    // used as a fallback.
    _preferredWidth = Integer.parseInt(getStringResource(_WIDTH_KEY));
  }

  /**
   * Returns Bundle Name.
   *
   * @return String resource bundle name
   */
  protected String getResourceBundleName()
  {
    return _BUNDLE_NAME;
  }

  /**
   * Returns Step Title Key.
   *
   * @return String resource bundle step title key.
   */
  protected String getStepTitleKey()
  {
    return _STEP_TITLE_KEY;
  }

  /**
   * Returns Title Key.
   *
   * @return Title key.
   */
  protected String getTitleKey()
  {
    return _TITLE_KEY;
  }

  // INSTANCE FIELDS
  private int _preferredWidth;

  private WizardProperties _wizardProps;
  private CreateProjectPage _createProjectPage;
  private ToolsPage _toolsPage;
  private DirectoryPage _directoryPage;
  private ViewPage _viewPage;
  private SearchPage _searchPage;
  private MapFilePage _mapPage;
  private ALinkPage _aLinkPage;
  private PopupPage _popupPage;
  private WinTypePage _winTypePage;
  private FinalPage _finalPage;

  // STRING RESOURCE KEYS
  private static final String _BUNDLE_NAME = "oracle.help.resource.WizardResources";

  private static final String _TITLE_KEY = "WIZARD_TITLE";
  private static final String _STEP_TITLE_KEY = "WIZARD_STEP_TITLE";
  private static final String _ALERT_TITLE_KEY = "WIZARD_ALERT_TITLE";
  private static final String _WIDTH_KEY = "WIZARD_WIDTH";

  // OTHER CONSTANTS
  private static final int _DEFAULT_WIDTH = 450;
  private static final String _WELCOME_IMAGE = "images/welcome.gif";

}
