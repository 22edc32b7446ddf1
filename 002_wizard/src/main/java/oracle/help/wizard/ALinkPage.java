/*
 * Shows three mutually exclusive choices for handling a links and records the chosen one as
 * ALINK_OPTION in the WizardProperties passed to the constructor. createComponents lays the
 * choices out in a single column and then calls _initializeComponents, which reads ALINK_OPTION
 * back so that a revisited page shows the earlier choice. validatePage runs the base validation
 * first and, only if it passes, maps the selected choice to "DELETE", "HARDCODE" or "CONVERT" and
 * stores it. The checkbox fields stay null until createComponents has run, so validatePage depends
 * on that call having happened first.
 */
package oracle.help.wizard;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.help.wizard.base.BaseHelpWizardPage;

/**
 * Page prompting users for their a-link processing preferences.
 *
 */
class ALinkPage extends BaseHelpWizardPage
{
    /**
     * Only keeps the properties object; no components exist until createComponents is called.
     */
    public ALinkPage(WizardProperties properties)
    {
        _wizardProperties = properties;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Protected methods
    ///////////////////////////////////////////////////////////////////////////

    protected void createComponents(Container container)
    {
        container.setLayout(new BorderLayout());

        //
        // ** Options for handling a links **
        //

        GridBagLayout optionsLayout = new GridBagLayout();
        
        LWContainer optionsContainer = new LWContainer();
        optionsContainer.setLayout(optionsLayout);

        GridBagConstraints optionsConstraints = new GridBagConstraints();
        // REMAINDER gives each checkbox a row of its own, and HORIZONTAL fill with weightx 1.0
        // stretches it across the width; the same constraints object is reused for all three adds.
        optionsConstraints.gridwidth = GridBagConstraints.REMAINDER;
        optionsConstraints.anchor    = GridBagConstraints.NORTHWEST;
        optionsConstraints.weightx   = 1.0;
        optionsConstraints.insets.top    = 5;
        optionsConstraints.insets.left   = 5;
        optionsConstraints.insets.right  = 5;
        optionsConstraints.insets.bottom = 5;
        optionsConstraints.fill      = GridBagConstraints.HORIZONTAL;
        
        // The three checkboxes share one group, which makes the choices exclusive; validatePage
        // relies on at most one of them being set.
        _group = new LWCheckboxGroup();

        // Convert starts selected, but _initializeComponents may replace this with the stored
        // choice.
        _convertLinks = new LWCheckbox(getStringResource("WIZARD_ALINK_CHOICE_CONVERT"),
                                       _group, true);
        optionsContainer.add(_convertLinks, optionsConstraints);

        _hardCodeLinks = new LWCheckbox(getStringResource("WIZARD_ALINK_CHOICE_HARDCODE"),
                                        _group, false);
        optionsContainer.add(_hardCodeLinks, optionsConstraints);

        _deleteLinks = new LWCheckbox(getStringResource("WIZARD_ALINK_CHOICE_DELETE"),
                                      _group, false);
        optionsContainer.add(_deleteLinks, optionsConstraints);

        // Placing the block at NORTH keeps the options at the top instead of stretching them over
        // the page height.
        container.add(optionsContainer, BorderLayout.NORTH);
        

        //
        // Initialize components
        //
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
        //
        // Validate the data
        //
        if (!super.validatePage())
            return false;

        //
        // Store value
        //
        String value = null;

        // The checks run in the order delete, hardcode, then fall through, so CONVERT is stored
        // whenever neither of the other two is selected; for example, a selected hardcode box
        // stores "HARDCODE".
        if (_deleteLinks.getState())
            value = "DELETE";
        else if (_hardCodeLinks.getState())
            value = "HARDCODE";
        else
            value = "CONVERT";

        // Reached only after the base validation has passed, so a page that fails validation
        // leaves the stored option unchanged.
        _wizardProperties.setWizardProperty("ALINK_OPTION", value);

        return true;
    }    

    ///////////////////////////////////////////////////////////////////////////
    // Private methods
    ///////////////////////////////////////////////////////////////////////////

    private void _initializeComponents()
    {
        String alinkOption = _wizardProperties.getWizardProperty("ALINK_OPTION");

        // A null or unrecognised stored value selects convert, because equals on a string literal
        // returns false for null.
        if ("DELETE".equals(alinkOption))
            _deleteLinks.setState(true);
        else if ("HARDCODE".equals(alinkOption))
            _hardCodeLinks.setState(true);
        else
            _convertLinks.setState(true);
    }
    

    ///////////////////////////////////////////////////////////////////////////
    // Private members
    ///////////////////////////////////////////////////////////////////////////

    private WizardProperties _wizardProperties;

    private LWCheckbox _convertLinks;
    private LWCheckbox _hardCodeLinks;
    private LWCheckbox _deleteLinks;
    private LWCheckboxGroup _group;

    ///////////////////////////////////////////////////////////////////////////
    // Static private members
    ///////////////////////////////////////////////////////////////////////////

    private final static String _TITLE_KEY = "WIZARD_ALINK_TITLE";
    private final static String _CAPTION_KEY =  "WIZARD_ALINK_TEXT";        
}
