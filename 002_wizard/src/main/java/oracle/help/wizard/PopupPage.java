package oracle.help.wizard;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.help.wizard.base.BaseHelpWizardPage;

class PopupPage extends BaseHelpWizardPage
{

  /**
   * Constructor.
   *
   * @param wizardProps
   */
  public PopupPage(WizardProperties wizardProps)
  {
    _wizardProperties = wizardProps;
  }

  /**
   * Creates the radio buttons of this page.
   *
   * @param container
   */
  protected void createComponents(Container container)
  {
    container.setLayout(new BorderLayout());

    GridBagLayout g = new GridBagLayout();
    LWContainer lw = new LWContainer();
    lw.setLayout(g);

    GridBagConstraints c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 1;
    c.insets.top = 5;
    c.insets.left = 5;
    c.insets.right = 5;
    c.insets.bottom = 5;
    c.fill = GridBagConstraints.HORIZONTAL;

    // CONVERT RADIO BUTTON
    _group = new LWCheckboxGroup();
    // "Convert" is selected by default; _initializeComponents then applies the saved option.
    _convertPopups = new LWCheckbox(getStringResource("WIZARD_POPUP_CHOICE_CONVERT"),
                                    _group,
                                    true);
    lw.add(_convertPopups, c);

    // DELETE RADIO BUTTON
    _deletePopups = new LWCheckbox(getStringResource("WIZARD_POPUP_CHOICE_DELETE"),
                                   _group,
                                   false);
    lw.add(_deletePopups, c);

    // ADD PANEL TO PAGE
    container.add(lw, BorderLayout.NORTH);
    _initializeComponents();

  }

  /**
   * @return the resource bundle key of the title
   */
  protected String getTitleKey()
  {
    return _TITLE_KEY;
  }

  /**
   * @return the resource bundle key of the caption
   */
  protected String getCaptionKey()
  {
    return _CAPTION_KEY;
  }

  /**
   * Saves the selected popup option.
   *
   * @return true if the page is valid
   */
  protected boolean validatePage()
  {
    // IF SUPER CLASS FAILS, RETURN FAILURE
    if (!super.validatePage())
      return false;

    // SAVE VALUE
    String item = null;

    // These two buttons share one group, so if "delete" is not selected, "convert" is.
    if (_deletePopups.getState())
      item = "DELETE";
    else
      item = "CONVERT";

    _wizardProperties.setWizardProperty("POPUP_OPTION", item);

    return true;

  }

  private void _initializeComponents()
  {
    // Any saved value other than "DELETE", including no value at all, selects "convert".
    boolean delete = "DELETE".equals(_wizardProperties.getWizardProperty("POPUP_OPTION"));

    if (delete)
      _deletePopups.setState(true);
    else
      _convertPopups.setState(true);

  }

  // INSTANCE FIELDS
  private WizardProperties _wizardProperties;
  private LWCheckbox _convertPopups;
  private LWCheckbox _deletePopups;
  private LWCheckboxGroup _group;

  // KEYS
  private static final String _TITLE_KEY = "WIZARD_POPUP_TITLE";
  private static final String _CAPTION_KEY = "WIZARD_POPUP_TEXT";

}
