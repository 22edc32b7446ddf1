/*
 * A wizard page that offers four exclusive radio choices for the help set's map file: create none,
 * create a META-based one, create one from an ALI file, or include an existing map file. The two
 * choices that take a file each have a file prompt that is enabled only while its radio is
 * selected. When the page is built, createComponents fills the components from the shared
 * WizardProperties. When the page is validated, validatePage checks the selected file name and
 * writes MAP_OPTION, MAP_ALI and MAP_INCLUDE back to those properties.
 */
package oracle.help.wizard;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.help.library.helpset.HelpSetSection;
import oracle.help.wizard.base.BaseHelpWizardPage;
import oracle.help.wizard.base.HelpWizard;

class MapFilePage extends BaseHelpWizardPage
                  implements ItemListener
{
  /**
   * Constructor.
   *
   * @param wizardProps
   */
  public MapFilePage(WizardProperties wizardProps)
  {
    // The same properties object is passed to every page of the wizard, so values written here are
    // seen by later pages and by the final save.
    _wizardProperties = wizardProps;
  }

  /**
   * Create components on this page.
   *
   * @param container The container in which to place components.
   */
  protected void createComponents(Container container)
  {
    container.setLayout(new BorderLayout());

    GridBagLayout g = new GridBagLayout();
    LWContainer lw = new LWContainer();
    lw.setLayout(g);

    GridBagConstraints c = new GridBagConstraints();
    // REMAINDER ends the row after each component, so the radios and file prompts stack one per
    // row.
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 1;
    c.insets.top = 5;
    c.insets.left = 5;
    c.insets.right = 5;
    c.insets.bottom = 5;
    c.fill = GridBagConstraints.HORIZONTAL;

    // NONE RADIO BUTTON
    _group = new LWCheckboxGroup();
    // The shared group makes the four radios exclusive, and "none" starts selected.
    _doNotCreateRadio = new LWCheckbox(getStringResource("WIZARD_MAP_CHOICE_NONE"), _group, true);
    _doNotCreateRadio.addItemListener(this);
    lw.add(_doNotCreateRadio, c);

    // CREATE RADIO BUTTON
    _createMetaRadio = new LWCheckbox(getStringResource("WIZARD_MAP_CHOICE_META"), _group, false);
    _createMetaRadio.addItemListener(this);
    lw.add(_createMetaRadio, c);

    // CREATE ALI RADIO BUTTON
    _createAliRadio = new LWCheckbox(getStringResource("WIZARD_MAP_CHOICE_ALI"), _group, false);
    _createAliRadio.addItemListener(this);
    lw.add(_createAliRadio, c);

    // CREATE ALI TEXTFIELD
    c.insets.top = 2;
    // A left inset of 20 indents the file prompt under its radio, and a top inset of 2 keeps it
    // close; both insets are reset to 5 before the next radio.
    c.insets.left = 20;
    // The cast requires the page's parent to be a HelpWizard by the time createComponents runs.
    _aliField = new FilePromptContainer((HelpWizard)getParent(),
                                        getStringResource("WIZARD_FILE"),
                                        getStringResource("WIZARD_MAP_ALI_LOAD"),
                                        _wizardProperties);
    // The prompt stays disabled until its radio is chosen, either by itemStateChanged or by
    // _initializeComponents.
    _aliField.setEnabled(false);
    lw.add(_aliField, c);

    // MAP FILE RADIO BUTTON
    c.insets.top = 5;
    c.insets.left = 5;
    _includeRadio = new LWCheckbox(getStringResource("WIZARD_MAP_CHOICE_INCLUDE"), _group, false);
    _includeRadio.addItemListener(this);
    lw.add(_includeRadio, c);

    // MAP FILE TEXTFIELD
    c.insets.top = 2;
    c.insets.left = 20;
    _includeField = new FilePromptContainer((HelpWizard)getParent(),
                                            getStringResource("WIZARD_FILE"),
                                            getStringResource("WIZARD_MAP_INCLUDE_LOAD"),
                                            _wizardProperties);
    _includeField.setEnabled(false);
    lw.add(_includeField, c);

    // ADD PANEL WE BUILT TO DIALOG
    container.add(lw, BorderLayout.NORTH);

    // INITIALIZE COMPONENT VALUES
    _initializeComponents();
  }

  /**
   * Enables the file field that belongs to the selected radio button.
   *
   * @param e An item event.
   */
  public void itemStateChanged(ItemEvent e)
  {
    if (e.getID() == ItemEvent.ITEM_STATE_CHANGED)
    {
      // Both fields are recomputed on every change, so choosing "none" or "META" disables both
      // prompts.
      if (_group.getSelectedCheckbox() == _createAliRadio)
        _aliField.setEnabled(true);
      else
        _aliField.setEnabled(false);

      if (_group.getSelectedCheckbox() == _includeRadio)
        _includeField.setEnabled(true);
      else
        _includeField.setEnabled(false);
    }
  }

  /**
   * Returns the Properties String key from which the title string is retrieved.
   * 
   *
   * @return String with resource bundle key
   */
  protected String getTitleKey()
  {
    return _TITLE_KEY;
  }

  /**
   * Returns the Properties String key from which the caption string is retrieved.
   * 
   *
   * @return String resource bundle key
   */
  protected String getCaptionKey()
  {
    return _CAPTION_KEY;
  }

  /**
   * This method validates the page.
   * 
   *
   * @return true/false
   */
  protected boolean validatePage()
  {
    // IF SUPER CLASS FAILS, RETURN FAILURE
    if (!super.validatePage())
      return false;

    boolean valid = true;

    // Only the prompt tied to the selected radio is checked; the "none" and "META" choices always
    // pass.
    if (_group.getSelectedCheckbox() == _includeRadio)
      valid = _includeField.validateFileName();
    else if (_group.getSelectedCheckbox() == _createAliRadio)
      valid = _aliField.validateFileName();

    if (!valid)
    {
      displayError(getStringResource("WIZARD_MAP_ERROR"));
    }
    else
    {
      // SAVE TO MAP_OPTION
      String mapOption = "NONE";

      // If no radio reports a state of true, the option saved is "NONE".
      if (_createMetaRadio.getState())
        mapOption = "CREATE_META";
      else if (_includeRadio.getState())
        mapOption = "INCLUDE";
      else if (_createAliRadio.getState())
        mapOption = "CREATE_ALI";

      _wizardProperties.setWizardProperty("MAP_OPTION", mapOption);

      // Each file name is stored whenever it validates, even if its radio is not selected, so text
      // entered under one choice survives a switch to another.
      if (_aliField.validateFileName())
        _wizardProperties.setWizardProperty("MAP_ALI", _aliField.getFileName());

      if (_includeField.validateFileName())
        _wizardProperties.setWizardProperty("MAP_INCLUDE", _includeField.getFileName());
    }

    return valid;
  }

  private void _initializeComponents()
  {
    String mapOption = _wizardProperties.getWizardProperty("MAP_OPTION");

    // "None" is selected first and replaced only by a recognized option; an unknown stored string
    // leaves "none" selected.
    _doNotCreateRadio.setState(true);

    if (mapOption != null)
    {
      if ("CREATE_META".equals(mapOption))
        _createMetaRadio.setState(true);
      else if ("INCLUDE".equals(mapOption))
      {
        _includeRadio.setState(true);
        _includeField.setEnabled(true);
      }
      else if ("CREATE_ALI".equals(mapOption))
      {
        _createAliRadio.setState(true);
        _aliField.setEnabled(true);
      }
    }
    else
    {
      // When the wizard has never saved an option, the first "maps" section of the help set is
      // used; if it has a data location, the include choice is preselected and the location is
      // filled in.
      HelpSetSection[] sections = _wizardProperties.getHelpSetSectionsByID("maps");

      if (sections != null)
      {
        String data = sections[0].getDataLocationString();

        if (data != null)
        {
          _includeRadio.setState(true);
          _includeField.setEnabled(true);
          _includeField.getTextField().setText(data);
        }
      }
    }

    // Stored file names are applied last, so a saved MAP_INCLUDE replaces the location filled in
    // from the help set.
    String aliData = _wizardProperties.getWizardProperty("MAP_ALI");

    if (aliData != null)
      _aliField.getTextField().setText(aliData);

    String mapData = _wizardProperties.getWizardProperty("MAP_INCLUDE");

    if (mapData != null)
      _includeField.getTextField().setText(mapData);
  }

  // INSTANCE FIELDS
  private LWCheckbox _doNotCreateRadio;
  private LWCheckbox _createMetaRadio;
  private LWCheckbox _includeRadio;
  private FilePromptContainer _includeField;
  private LWCheckbox _createAliRadio;
  private FilePromptContainer _aliField;
  private LWCheckboxGroup _group;
  private WizardProperties _wizardProperties;

  // KEYS
  private static final String _TITLE_KEY = "WIZARD_MAP_TITLE";
  /**
   * These keys are returned by getTitleKey and getCaptionKey to look up the page's title and
   * caption text.
   */
  private static final String _CAPTION_KEY = "WIZARD_MAP_TEXT";
}
