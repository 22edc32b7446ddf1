/*
 * Final wizard page that asks for the base name of the generated files and whether existing files
 * are backed up, and stores both in the shared WizardProperties. createComponents builds the form
 * as a GridBag panel pinned to the top of the page, then fills it from values already in the
 * properties, so returning to the page shows the earlier choices. validatePage copies the trimmed
 * base name into FILE_BASENAME and the radio choice into BACKUP_FILES as "TRUE" or "FALSE".
 * HelpSetUpdater reads both keys when it names and backs up its output.
 */
package oracle.help.wizard;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.help.wizard.base.BaseHelpWizardPage;

class FinalPage extends BaseHelpWizardPage
{
    public FinalPage( WizardProperties wizardProperties )
    {
        _wizardProperties = wizardProperties;
    }

        /////////////////////////////////////////////
        ////////// ABSTRACT METHODS //////////
        /////////////////////////////////////////////

    protected void createComponents( Container parent )
    {

        // The form panel goes in NORTH so it keeps its preferred height at the top of the page
        // instead of stretching over the whole area.
        BorderLayout parentLayout = new BorderLayout();
        parent.setLayout(parentLayout);

        GridBagLayout labelLayout = new GridBagLayout();
        LWContainer labelContainer = new LWContainer();
        labelContainer.setLayout(labelLayout);
        // One constraints object is reused for every row; GridBagLayout copies the constraints on
        // each add, so each change below affects only the components added after it.
        GridBagConstraints constraints = new GridBagConstraints();
        
        // initialize constraints
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor =  GridBagConstraints.NORTHWEST;
        constraints.weightx = 1.0;
        constraints.insets.top = 5;
        constraints.insets.left = 5;
        constraints.insets.right = 5;
        constraints.insets.bottom = 5;
        constraints.fill = GridBagConstraints.HORIZONTAL;

        // Base Name label
        constraints.insets.top = 10;
        LWLabel label;
        label = new LWLabel(
                    getStringResource("WIZARD_FINAL_BASENAME") );
        labelContainer.add( label, constraints );

        // The prompt takes a RELATIVE width, ending just before the last cell, so the text field
        // added next with REMAINDER shares its row instead of starting a new one.
        constraints.insets.top = 4;
        constraints.weightx = 0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        label = new LWLabel( 
                    getStringResource("WIZARD_FINAL_BASENAME_PROMPT") );
        labelContainer.add( label, constraints );

        // Base Name Field
        constraints.insets.top = 2;
        constraints.insets.left = 3;
        constraints.weightx = 1;
        // With fill NONE the field keeps its 29-column preferred width even though weightx lets
        // its cell grow.
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        _baseNameField = new LWTextField(29);
        labelContainer.add( _baseNameField, constraints );

        // "Create Backups?" label
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets.top = 15;
        constraints.insets.left = 5;
        label = new LWLabel( 
                    getStringResource("WIZARD_FINAL_BACKUP_PROMPT") );
        labelContainer.add( label, constraints );

        // Create Backups radio buttons
        constraints.insets.top = 0;
        // Both radios share this group, so selecting one clears the other; the backup choice
        // starts checked, and _initializeComponents may then override it.
        _group = new LWCheckboxGroup();
        String label1 = 
            getStringResource("WIZARD_FINAL_CHOICE_CREATEBACKUP");
        _createBackupRadio = new LWCheckbox( label1, _group, true );
        labelContainer.add( _createBackupRadio, constraints );

        String label2 = getStringResource("WIZARD_FINAL_CHOICE_NOBACKUP");
        _noBackupRadio = new LWCheckbox( label2, _group, false );
        labelContainer.add( _noBackupRadio, constraints );

        // "Press finish..." label
        constraints.insets.top = 45;
        label = new LWLabel(
                    getStringResource("WIZARD_FINAL_PRESS_FINISH"),
                            2 );
        labelContainer.add( label, constraints );

        parent.add( labelContainer, BorderLayout.NORTH );

        // Runs only after every field exists, so stored values can be copied into them.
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
        if( !super.validatePage() )
            return false;

        boolean validateSucceed = true;

        String baseName = _baseNameField.getText();
        // Trimming first means a name made only of spaces is rejected like an empty one.
        baseName = baseName.trim();

        if( baseName.length() == 0 )
            validateSucceed = false;

        if( !validateSucceed )
        {
            displayError(
                getStringResource("WIZARD_FINAL_ERROR") );
        } 
        else 
        {
            // The trimmed name is stored, so leading or trailing spaces never reach the generated
            // file names.
            _wizardProperties.setWizardProperty("FILE_BASENAME", baseName);

            String backupFiles = null;
            if( _createBackupRadio.getState() )
                backupFiles = 
                    "TRUE";
            else
                backupFiles = 
                    "FALSE";
            _wizardProperties.setWizardProperty("BACKUP_FILES", backupFiles);
       }
        return validateSucceed;
    }


        /////////////////////////////
        ////////// PRIVATE //////////
        /////////////////////////////

    private void _initializeComponents()
    {
        String baseName = 
               _wizardProperties.getWizardProperty("FILE_BASENAME");
        if( baseName != null )
            _baseNameField.setText( baseName );

        String backupProp = 
                  _wizardProperties.getWizardProperty("BACKUP_FILES");
        // Only the exact value "FALSE" selects no backup; a missing property or any other value,
        // such as "false", leaves backups selected.
        if( "FALSE".equals(backupProp) )
            _noBackupRadio.setState(true);
        else
            _createBackupRadio.setState(true);
    }

    private WizardProperties _wizardProperties;
    private LWTextField      _baseNameField;
    private LWCheckbox       _createBackupRadio;
    private LWCheckbox       _noBackupRadio;
    private LWCheckboxGroup  _group;

    private static final String _TITLE_KEY = "WIZARD_FINAL_TITLE";
    private static final String _CAPTION_KEY = "WIZARD_FINAL_TEXT";
}
