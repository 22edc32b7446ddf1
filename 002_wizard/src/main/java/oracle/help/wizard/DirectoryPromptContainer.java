/*
 * Shows a row with a caption label, a text field for a directory name and a browse button. The
 * button opens a directory dialog centred on the wizard and puts the chosen directory's absolute
 * path into the field. validateDirectoryName reports whether the field's current text, typed or
 * browsed, names an existing directory, and setEnabled turns all three child components on or off
 * together.
 */
package oracle.help.wizard;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import oracle.ewt.dialog.directory.DirectoryDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.util.WindowUtils;
import oracle.help.wizard.base.HelpWizard;

class DirectoryPromptContainer extends LWContainer implements ActionListener
{
    public DirectoryPromptContainer(HelpWizard wizard, String caption)
    {
        _wizard = wizard;
        // The horizontal gap of 3 separates the label, the field and the button; the field sits in
        // CENTER, so it takes all the width left over.
        setLayout(new BorderLayout(3, 0));
        
        _directoryLabel = new LWLabel(caption);
        add(_directoryLabel, BorderLayout.WEST);

        _directoryNameField = new LWTextField();
        add(_directoryNameField, BorderLayout.CENTER);

        _browseButton = new LWButton(_wizard.getStringResource("WIZARD_BROWSE"));
        _browseButton.addActionListener(this);
        add(_browseButton, BorderLayout.EAST);
    }

    public void setEnabled(boolean enable)
    {
        // The state is passed on to each child, so the label, field and button change as one, as
        // DirectoryPage relies on when it locks a restored directory.
        super.setEnabled(enable);

        _directoryLabel.setEnabled(enable);
        _directoryNameField.setEnabled(enable);
        _browseButton.setEnabled(enable);
    }

    public boolean validateDirectoryName()
    {
        boolean validFile = false;
        
        String directoryName = getDirectoryName();
        
        // A null name is invalid, and so is any name that does not exist or names a plain file; an
        // exception from the check also counts as invalid instead of escaping.
        if (directoryName != null)
        {
            // The name may have been typed by hand, so check that it
            // names an existing directory
            try
            {
                File file = new File(directoryName);
                if (file.exists() && file.isDirectory())
                    validFile = true;
                else
                    validFile = false;
            }
            catch(Exception e)
            {
                validFile = false;
            }
        }
        
        return validFile;
    }

    public String getDirectoryName()
    {
        return _directoryNameField.getText();
    }

    public LWTextField getTextField()
    {
        // Gives callers direct access to the field, which DirectoryPage uses to restore a stored
        // directory.
        return _directoryNameField;
    }

    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == _browseButton)
        {
            DirectoryDialog dialog = new DirectoryDialog(WindowUtils.parentFrame(_wizard));
            WindowUtils.centerWindow(dialog, _wizard);

            File file = dialog.runDialog(null);

            // When the dialog returns no file, the field keeps its current text.
            if (file != null)
                _directoryNameField.setText(file.getAbsolutePath());
        }
    }

    private HelpWizard _wizard;

    private LWLabel      _directoryLabel;
    private LWTextField  _directoryNameField;
    private LWButton     _browseButton;
}
