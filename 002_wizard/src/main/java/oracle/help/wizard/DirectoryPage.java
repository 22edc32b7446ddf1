/*
 * Asks for the directory that holds the HTML topic files, whether to include its subdirectories,
 * and a help set title, and keeps them in the WizardProperties passed to the constructor.
 * createComponents lays these out in one column, with the title prompt and field sharing a row,
 * and then calls _initializeComponents to fill them from stored values. After base validation,
 * validatePage requires the directory field to name an existing directory. Only then does it write
 * INCLUDE_SUBDIR as "TRUE" or "FALSE", the directory and the title; on failure it shows an error
 * and writes nothing.
 */
package oracle.help.wizard;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.help.wizard.base.BaseHelpWizardPage;
import oracle.help.wizard.base.HelpWizard;

/**
 * Page prompting users for the directory that contains the HTML topic files
 * they wish to convert.
 *
 */
class DirectoryPage extends BaseHelpWizardPage
{
    public DirectoryPage(WizardProperties properties)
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
        // ** Directory that contains all the HTML topics **
        //

        GridBagLayout layout = new GridBagLayout();
        
        LWContainer dirContainer = new LWContainer();
        dirContainer.setLayout(layout);

        GridBagConstraints constraints = new GridBagConstraints();
        // REMAINDER ends the row after each component, so the heading, directory prompt, checkbox
        // and title label each take a full row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor    = GridBagConstraints.NORTHWEST;
        constraints.weightx   = 1.0;
        constraints.insets.top    = 10;
        constraints.insets.left   = 5;
        constraints.insets.right  = 5;
        constraints.insets.bottom = 5;
        constraints.fill      = GridBagConstraints.HORIZONTAL;
        
        dirContainer.add(new LWLabel(getStringResource("WIZARD_DIR_PROMPT")),
                         constraints);

        // The constraints object is changed between adds; each add uses the values set at that
        // moment.
        constraints.insets.top = 5;
        
        // The directory prompt receives the parent wizard cast to HelpWizard, so this page must
        // already be attached to a wizard when createComponents runs.
        _sourceDirectoryField = new DirectoryPromptContainer((HelpWizard)getParent(),
                                                          getStringResource("WIZARD_DIRECTORY"));

        dirContainer.add(_sourceDirectoryField, constraints);

        //
        // "Include subdirectories" checkbox
        //
        constraints.insets.top = 2;
        // The checkbox starts checked, but _initializeComponents then sets it from the stored
        // INCLUDE_SUBDIR value.
        _includeSubDirsBox = new LWCheckbox(getStringResource("WIZARD_DIR_INCLUDE_SUBDIRS"), true);
        dirContainer.add(_includeSubDirsBox, constraints);

        //
        // Create label area to prompt user for the help set title
        //        
        constraints.insets.top = 20;
        LWLabel titleLabel = new LWLabel(getStringResource("WIZARD_DIR_HELPSET_TITLE"));

        dirContainer.add(titleLabel, constraints);

        //
        // Associated component
        //
        constraints.insets.top = 4;
        constraints.weightx = 0.0;
        // RELATIVE with weight 0 keeps the prompt label at its natural width as the next-to-last
        // cell, so the text field added next with REMAINDER finishes the same row.
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        LWLabel titlePromptLabel = new LWLabel(getStringResource("WIZARD_DIR_HELPSET_TITLE_PROMPT"));

        dirContainer.add(titlePromptLabel, constraints);

        constraints.insets.top   = 2;
        constraints.insets.left  = 3;
        constraints.weightx = 1.0;
        // NONE keeps the field at its 25 columns, while weightx 1.0 takes up the spare width, so
        // the field stays next to its label.
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        _helpSetTitle = new LWTextField(25);

        dirContainer.add(_helpSetTitle, constraints);
        
        // Add to container
        container.add(dirContainer, BorderLayout.NORTH);
        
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

        // Only the directory is checked; the title may be empty and is stored as typed.
        boolean valid = _sourceDirectoryField.validateDirectoryName();

        if (!valid)
        {
            displayError(getStringResource("WIZARD_DIR_ERROR"));
        }
        else
        {
            if (_includeSubDirsBox.getState())
            {
                // The flag is written only as the exact strings "TRUE" or "FALSE", which
                // _initializeComponents reads back.
                _wizardProperties.setWizardProperty("INCLUDE_SUBDIR", "TRUE");
            }
            else
            {
                _wizardProperties.setWizardProperty("INCLUDE_SUBDIR", "FALSE");
            }
            
            //
            // Store the source directory in properties
            //
            _wizardProperties.setHelpSetDir(_sourceDirectoryField.getDirectoryName());
            _wizardProperties.setHelpSetTitle(_helpSetTitle.getText());
        }

        return valid;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private methods
    ///////////////////////////////////////////////////////////////////////////

    private void _initializeComponents()
    {
        String helpSetDir = _wizardProperties.getHelpSetDir();
        
        if (helpSetDir != null)
        {
            // A stored directory that still names an existing directory is shown with the whole
            // prompt disabled, so it cannot be changed; if the directory no longer exists, the
            // prompt stays editable.
            _sourceDirectoryField.getTextField().setText(helpSetDir);
            
            if (_sourceDirectoryField.validateDirectoryName())
                _sourceDirectoryField.setEnabled(false);
        }

        String helpSetTitle = _wizardProperties.getHelpSetTitle();
        
        if (helpSetTitle != null)
            _helpSetTitle.setText(helpSetTitle);

        String includeSubDir = _wizardProperties.getWizardProperty("INCLUDE_SUBDIR");

        // Only the exact string "FALSE" clears the box; null or any other value leaves it checked.
        if ("FALSE".equals(includeSubDir))
        {
            _includeSubDirsBox.setState(false);
        }
        else
        {
            //
            // Default to True if not specified or different from FALSE
            //
            _includeSubDirsBox.setState(true);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private members
    ///////////////////////////////////////////////////////////////////////////

    private WizardProperties _wizardProperties;

    // GUI attributes
    private DirectoryPromptContainer _sourceDirectoryField;
    private LWCheckbox _includeSubDirsBox;
    private LWTextField _helpSetTitle;

    ///////////////////////////////////////////////////////////////////////////
    // Static private members
    ///////////////////////////////////////////////////////////////////////////

    private final static String _TITLE_KEY = "WIZARD_DIR_TITLE";
    private final static String _CAPTION_KEY =  "WIZARD_DIR_TEXT";        
}
