/*
 * Wizard page that lets the user switch search-index generation on or off and choose its character
 * set and its case and number sensitivity. createComponents builds the controls and then loads
 * their state from the shared WizardProperties. validatePage writes that state back as TRUE/FALSE
 * strings plus an encoding key. The checkbox listener enables or disables the options group when
 * generation is toggled, and loading runs the same toggle so the options start in the matching
 * state.
 */
package oracle.help.wizard;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.help.wizard.base.BaseHelpWizardPage;

class SearchPage
extends BaseHelpWizardPage
implements ItemListener
{
  private static final String _TITLE_KEY =
    "WIZARD_SEARCH_TITLE";
  private static final String _CAPTION_KEY =
    "WIZARD_SEARCH_TEXT";
  private static final String CHARSET_BUNDLE =
    "oracle.help.resource.CharacterSet";

  /**
   * Encoding keys in display order. Each entry is both the key for its visible name in the
   * character-set bundle and the value stored as SEARCH_ENCODING, so position i here must stay
   * matched to item i of the choice.
   */
  private static String[] _encodings =
  {
    "8859_1", "MacRoman", "Cp1252", "Cp850",
    "8859_2", "Cp1250", "Cp852",
    "8859_5", "Cp1251", "MacCyrillic", "Cp855", "Cp866",
    "8859_7", "Cp1253", "MacGreek", "Cp737", "Cp869",
    "Cp874", "MacThai",
    "8859_9", "Cp1254", "MacTurkish", "Cp857",
    "JISAutoDetect", "EUCJIS", "JIS", "SJIS", "Big5", "CNS11643",
      "GB2312", "KSC5601",
    "8859_4", "Cp1257", "Cp775",
    "MacIceland", "Cp861",
    "8859_3",
    "MacCroatian", "MacRomania", "MacUkraine",
    "Cp860", "Cp865",
    "MacCentralEurope",
    "UTF8"
  };

  private WizardProperties _wizardProperties;

  private LWCheckbox _generateSearchCheck;
  private LWCheckbox _caseCheck;
  private LWCheckbox _numberCheck;
  private LWLabel    _charsetLabel;
  private LWChoice   _charsetChoice;

  private LWContainer _optionsPanel;

  public SearchPage(
    WizardProperties wizardProperties)
  {
    _wizardProperties = wizardProperties;
  }

  /**
   * Only the generate checkbox reacts here: checking it enables the options group and unchecking
   * disables it. The other checkboxes are read only when validatePage runs.
   */
  public void itemStateChanged(ItemEvent event)
  {
    if (event.getID() == ItemEvent.ITEM_STATE_CHANGED)
    {
      if (event.getSource() == _generateSearchCheck)
        _changePanelState(
          event.getStateChange() == ItemEvent.SELECTED);
    }
  }

  protected void createComponents(
    Container parent)
  {
    ResourceBundle rb = 
    ResourceBundle.getBundle(CHARSET_BUNDLE, Locale.getDefault());

    parent.setLayout(new BorderLayout(0, 10));
    GridBagLayout gridbag = new GridBagLayout();

    LWContainer searchPanel = new LWContainer();
    searchPanel.setLayout(gridbag);

    GridBagConstraints c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 1.0;
    c.insets.top    = 5;
    c.insets.left   = 5;
    c.insets.right  = 5;
    c.insets.bottom = 5;
    c.fill = GridBagConstraints.HORIZONTAL;

    _generateSearchCheck = new LWCheckbox(
      getStringResource("WIZARD_SEARCH_PROMPT"),
      true);
    _generateSearchCheck.addItemListener(this);
    searchPanel.add(_generateSearchCheck, c);

    // create Options panel
    LWContainer optionsContainer = new LWContainer(new BorderLayout());
    _optionsPanel = new LWContainer(new GridBagLayout());
    optionsContainer.add(_optionsPanel, BorderLayout.NORTH);
    _optionsPanel.setBorderPainter(UIManager.createGroupBoxPainter(
      getStringResource("WIZARD_SEARCH_OPTIONS")));

    // Wider side insets and a larger top gap set the group's contents in from its border; the top
    // inset is later cut to 2 so the choice sits close under its label.
    c.insets.left = 10;
    c.insets.right = 10;
    c.insets.top = 10;
    _charsetLabel = new LWLabel(getStringResource("WIZARD_SEARCH_CHARSET"));
    _optionsPanel.add(_charsetLabel, c);
    c.insets.top = 2;
    _charsetChoice = new LWChoice();
    // Items are added in array order, so item i shows the name of _encodings[i]; validatePage
    // depends on this to turn a selected index back into a key.
    for(int i=0; i < _encodings.length; i++)
    {
      _charsetChoice.add(rb.getString(_encodings[i]));
    }
    _charsetChoice.select(0);
    _optionsPanel.add(_charsetChoice, c);

    c.insets.top = 5;
    _caseCheck = new LWCheckbox(
      getStringResource("WIZARD_SEARCH_CASE_SENSITIVE"));
    _optionsPanel.add(_caseCheck, c);
    _numberCheck = new LWCheckbox(
      getStringResource("WIZARD_SEARCH_NUMBER_SENSITIVE"));
    _optionsPanel.add(_numberCheck, c);

    parent.add(searchPanel, BorderLayout.NORTH);
    parent.add(optionsContainer, BorderLayout.CENTER);

    // Runs last because loading calls _changePanelState, which touches every options control
    // created above.
    _initializeComponents();
  }

  protected String getTitleKey()
  {
    return _TITLE_KEY;
  }

  protected String getCaptionKey()
  {
    return _CAPTION_KEY;
  }

  protected boolean validatePage()
  {
    if (!super.validatePage()) return false;

    if (_generateSearchCheck.getState())
      _wizardProperties.setWizardProperty("GENERATE_SEARCH", "TRUE");
    else
      _wizardProperties.setWizardProperty("GENERATE_SEARCH", "FALSE");

    if (_caseCheck.getState())
      _wizardProperties.setWizardProperty("SEARCH_CASE", "TRUE");
    else
      _wizardProperties.setWizardProperty("SEARCH_CASE", "FALSE");

    if (_numberCheck.getState())
      _wizardProperties.setWizardProperty("SEARCH_NUMBER", "TRUE");
    else
      _wizardProperties.setWizardProperty("SEARCH_NUMBER", "FALSE");

    // Maps the index back through the key list; for example, choosing the second item stores
    // MacRoman rather than its visible name.
    int index = _charsetChoice.getSelectedIndex();
    _wizardProperties.setWizardProperty("SEARCH_ENCODING", _encodings[index]);

    return true;
  }

  /**
   * Defaults differ by setting: generation is on unless the stored value is exactly FALSE, while
   * case and number sensitivity are off unless it is exactly TRUE. With no stored properties, the
   * page therefore opens as on, off, off.
   */
  private void _initializeComponents()
  {
    ResourceBundle rb = 
    ResourceBundle.getBundle(CHARSET_BUNDLE, Locale.getDefault());

    String generateSearch =
      _wizardProperties.getWizardProperty("GENERATE_SEARCH");
    if ("FALSE".equals(generateSearch))
    {
      _generateSearchCheck.setState(false);
      _changePanelState(false);
    }
    else
    {
      _generateSearchCheck.setState(true);
      _changePanelState(true);
    }

    String encoding =
      _wizardProperties.getWizardProperty("SEARCH_ENCODING");
    if (encoding != null)
    {
      try
      {
        // The key is turned into its visible name because the choice is selected by item text. A
        // key the bundle lacks makes getString throw, and the catch falls back to the first entry.
        String name = rb.getString(encoding);
        _charsetChoice.select(name);
      }
      catch(Exception e)
      {
        _charsetChoice.select(0);
      }
    }
    else
    {
      _charsetChoice.select(0);
    }

    String caseSensitive =
      _wizardProperties.getWizardProperty("SEARCH_CASE");
    if ("TRUE".equals(caseSensitive))
    {
      _caseCheck.setState(true);
    }
    else
    {
      _caseCheck.setState(false);
    }

    String numberSensitive =
      _wizardProperties.getWizardProperty("SEARCH_NUMBER");
    if ("TRUE".equals(numberSensitive))
    {
      _numberCheck.setState(true);
    }
    else
    {
      _numberCheck.setState(false);
    }
  }

  /**
   * Greys out the whole group, including its bordered panel, without changing any checked or
   * selected value, so validatePage still saves those values.
   */
  private void _changePanelState(boolean state)
  {
    _caseCheck.setEnabled(state);
    _numberCheck.setEnabled(state);
    _charsetLabel.setEnabled(state);
    _charsetChoice.setEnabled(state);
    _optionsPanel.setEnabled(state);
  }
};
