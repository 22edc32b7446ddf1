/*
 * Lets the user either start a new help set project or open an existing one from a file, using two
 * grouped choices and a FilePromptContainer. itemStateChanged enables the file prompt only while
 * the open choice is selected. After base validation, validatePage either loads properties from
 * the chosen file or, when a new project is chosen while a file is in use, resets the
 * WizardProperties. When that changes the in-memory state and nothing failed, it asks the parent
 * HelpSetWizard to reset all its pages. The page expects a wizard as its parent, since
 * createComponents casts getParent() to HelpWizard and validatePage casts it to HelpSetWizard.
 */
package oracle.help.wizard;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.help.wizard.base.BaseHelpWizardPage;
import oracle.help.wizard.base.HelpWizard;

/**
 * Page prompting the user to either create a new help set project file or
 * open an existing one.
 *
 */
class CreateProjectPage extends BaseHelpWizardPage implements ItemListener
{
    public CreateProjectPage(WizardProperties properties)
    {
        _wizardProperties = properties;
    }

    ///////////////////////////////////////////////////////////////////////////
    // ItemListener implementation
    ///////////////////////////////////////////////////////////////////////////

    public void itemStateChanged(ItemEvent event)
    {
        // ITEM_STATE_CHANGED is the only id that ItemEvent defines, so this test passes for every
        // item event.
        if (event.getID() == ItemEvent.ITEM_STATE_CHANGED)
        {
            // Both choices report to this listener, and the group's current selection is read
            // instead of the event's item, so the deselect and select events of one switch reach
            // the same result.
            if (_group.getSelectedCheckbox() == _openRadio)
            {
                _filePrompt.setEnabled(true);
            }
            else
            {
                _filePrompt.setEnabled(false);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Protected methods
    ///////////////////////////////////////////////////////////////////////////

    protected void createComponents(Container container)
    {
        container.setLayout(new BorderLayout());
        
        GridBagLayout helpSetLayout = new GridBagLayout();
        
        LWContainer helpSetContainer = new LWContainer();
        helpSetContainer.setLayout(helpSetLayout);

        GridBagConstraints helpSetConstraints = new GridBagConstraints();
        helpSetConstraints.gridwidth = GridBagConstraints.REMAINDER;
        helpSetConstraints.anchor    = GridBagConstraints.NORTHWEST;
        helpSetConstraints.weightx   = 1.0;
        helpSetConstraints.insets.top    = 5;
        helpSetConstraints.insets.left   = 5;
        helpSetConstraints.insets.right  = 5;
        helpSetConstraints.insets.bottom = 5;
        helpSetConstraints.fill      = GridBagConstraints.HORIZONTAL;
        
        // The heading label uses the shared constraints, so it spans the full row.
        helpSetContainer.add(new LWLabel(getStringResource("WIZARD_PROJECT_CHOICE_LABEL")),
                             helpSetConstraints);

        // The same constraints object is changed between adds to space the rows; each add uses the
        // values set at that moment.
        helpSetConstraints.insets.top = 10;
        
        _group = new LWCheckboxGroup();

        _createRadio = new LWCheckbox(getStringResource("WIZARD_PROJECT_CHOICE_NEW"),
                                        _group, true);
        _createRadio.addItemListener(this);
        
        helpSetContainer.add(_createRadio, helpSetConstraints);

        helpSetConstraints.insets.top = 6;
        
        _openRadio = new LWCheckbox(getStringResource("WIZARD_PROJECT_CHOICE_OLD"),
                                      _group, false);
        _openRadio.addItemListener(this);
        
        helpSetContainer.add(_openRadio, helpSetConstraints);

        // A left inset of 20 indents the file prompt under the open choice it belongs to.
        helpSetConstraints.insets.top  = 2;
        helpSetConstraints.insets.left = 20;
        // The prompt receives the parent wizard cast to HelpWizard, so this page must already be
        // attached to a wizard when createComponents runs.
        _filePrompt = new FilePromptContainer((HelpWizard)getParent(),
                                              getStringResource("WIZARD_FILE"),
                                              getStringResource("WIZARD_PROJECT_LOAD"));

        // The prompt starts disabled to match the create choice, which is selected by default.
        _filePrompt.setEnabled(false);
        
        helpSetContainer.add(_filePrompt, helpSetConstraints);

        container.add(helpSetContainer, BorderLayout.NORTH);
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
        boolean valid = true;

        //
        // Validate the data
        //
        if (!super.validatePage())
            return false;

        // Set to true only when the WizardProperties now hold different data from before, which is
        // the condition for resetting pages.
        boolean fileStateChange = false;

        if (_group.getSelectedCheckbox() == _openRadio)
        {
            // The file name is checked by the prompt before anything is loaded; an invalid name
            // shows an error and loads nothing.
            valid = _filePrompt.validateFileName();

            if (!valid)
            {
                displayError(getStringResource("WIZARD_PROJECT_ERROR"));
            }
            else
            {                
                // Get the file
                File newFile;
                try
                {
                    newFile = _filePrompt.getFile();
                    
                    //
                    // There has been a state change only if we are loading a
                    // different set of properties in memory
                    //
                    if (!newFile.equals(_wizardProperties.getHelpSetFile()))
                    {
                        // Choosing the file that is already loaded skips this, so the current
                        // in-memory properties are not reloaded.
                        _wizardProperties.loadProperties(newFile);
                        fileStateChange = true;
                    }
                }
                catch (Exception e)
                {
                    // Any exception from getFile or loadProperties fails the page, and its message
                    // is shown after a newline; fileStateChange stays false because it is set only
                    // after a successful load.
                    valid = false;
                    displayError(getStringResource("WIZARD_PROJECT_ERROR_INVALID") + "\n" + e.getMessage());
                }
            }
        }
        else
        {
            //
            // If a file is currently in use, starting a new project is a
            // property state change
            //            
            if (_wizardProperties.getHelpSetFile() != null)
            {
                // When no file is in use, nothing is reset, so choosing a new project keeps the
                // current properties.
                _wizardProperties.resetState();
                fileStateChange = true;
            }
        }

        //
        // Only reset the pages when validation succeeded and the state changed
        //
        if (valid && fileStateChange)
        {
            // Inform wizard it needs to reset all pages it is referencing
            HelpSetWizard wizard = (HelpSetWizard)getParent();
            // Reached only when a load succeeded or a reset happened; an invalid file name or a
            // failed load never resets the pages.
            wizard.resetPages();
        }
        
        return valid;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private members
    ///////////////////////////////////////////////////////////////////////////

    private WizardProperties _wizardProperties;
    
    // GUI attributes
    private LWCheckboxGroup _group;
    private LWCheckbox _openRadio;
    private LWCheckbox _createRadio;
    private FilePromptContainer _filePrompt;

    ///////////////////////////////////////////////////////////////////////////
    // Static private members
    ///////////////////////////////////////////////////////////////////////////

    private final static String _TITLE_KEY = "WIZARD_PROJECT_TITLE";
    private final static String _CAPTION_KEY =  "WIZARD_PROJECT_TEXT";    
}
