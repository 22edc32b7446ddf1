package oracle.help.wizard;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.util.WindowUtils;
import oracle.help.common.util.Canonicalizer;
import oracle.help.wizard.base.HelpWizard;

/**
 * A row made of a label, a file name text field and a browse button. When WizardProperties with a
 * HelpSet directory is supplied, typed relative names are taken as relative to that directory, and
 * browsed files are shown relative to it where possible.
 */
class FilePromptContainer extends LWContainer implements ActionListener
{
    /**
     * Without WizardProperties, names are checked and shown exactly as typed or picked, with no
     * HelpSet directory applied.
     */
    public FilePromptContainer( HelpWizard wizard,
                                String label, String browseDialogTitle )
    {
        this( wizard, label, browseDialogTitle, null );
    }
    
    public FilePromptContainer( HelpWizard wizard,
                                String label,
                                String browseDialogTitle,
                                WizardProperties wizardProps )
    {
        _wizard = wizard;
        _browseDialogTitle = browseDialogTitle;
        _wizardProps = wizardProps;
    
        BorderLayout layout = new BorderLayout(3, 0);
        this.setLayout(layout);
            
        _fileLabel = new LWLabel(label);
        this.add(_fileLabel, BorderLayout.WEST);

        _fileNameField = new LWTextField();
        this.add(_fileNameField, BorderLayout.CENTER);
            
        _browseButton = new LWButton(
                                _wizard.getStringResource("WIZARD_BROWSE") );
        _browseButton.addActionListener(this);
        
        this.add(_browseButton, BorderLayout.EAST);
    }
        
    /**
     * The child components are switched with the container, so the label, field and button grey
     * out together.
     */
    public void setEnabled( boolean enabled )
    {
        super.setEnabled(enabled);
            
        _fileLabel.setEnabled(enabled);
        _fileNameField.setEnabled(enabled);
        _browseButton.setEnabled(enabled);
    }
    
    /**
     * Returns true only if the entered name, joined to the HelpSet directory when there is one and
     * the name is relative, names an existing regular file. A directory, a missing path, or any
     * exception while checking all give false.
     */
    public boolean validateFileName()
    {
        boolean validateSucceed = false;
        String filename = getFileName();
        
        //
        // If there's a HelpSet directory associated, then treat a
        // relative filename as relative to the HelpSet directory.
        //
        if( _wizardProps != null && 
            _wizardProps.getHelpSetDir() != null &&
            !new File(filename).isAbsolute() )
               filename = 
                    Canonicalizer.appendFileToPath( 
                                        _wizardProps.getHelpSetDir(),
                                        filename );
            
        if( filename != null )
        {
            try
            {
                File file = new File(filename);
                if( (file.exists()) && (file.isFile()) )
                {
                    validateSucceed = true;
                }
            }
            catch( Exception ignore ) 
            {
                validateSucceed = false;
            }
        }

        return validateSucceed;
    }
        
    public String getFileName()
    {
        return _fileNameField.getText();
    }
        
    /**
     * Returns null whenever validateFileName() fails. Otherwise it is the file validation checked,
     * a relative name joined to the HelpSet directory when there is one.
     */
    public File getFile()
    {
        File file = null;
        if ( validateFileName() )
        {
            file = new File( getFileName() );
            if( _wizardProps != null && 
                _wizardProps.getHelpSetDir() != null &&
                !file.isAbsolute() )
                file = new File( _wizardProps.getHelpSetDir(), getFileName() );
        }
        return file;
    }
        
    public LWTextField getTextField()
    {
        return _fileNameField;
    }
    
    /**
     * Only the browse button is handled. The modal LOAD dialog blocks in setVisible until the user
     * picks a file or cancels.
     */
    public void actionPerformed(ActionEvent event)
    {
        if( event.getSource() == _browseButton )
        {
            Frame parentFrame = WindowUtils.parentFrame(_wizard);
            FileDialog fileDialog = new FileDialog( parentFrame, 
                                                    _browseDialogTitle, 
                                                    FileDialog.LOAD);

            //
            // If there's a helpset dir associated, set the initial
            // directory to be the helpset directory
            //
            if( _wizardProps != null && 
                _wizardProps.getHelpSetDir() != null )
                { 
                  fileDialog.setDirectory( _wizardProps.getHelpSetDir() );
                }

            WindowUtils.centerWindow( fileDialog, _wizard );
            fileDialog.setVisible(true);
            
            // If the user didn't cancel
            if( (fileDialog.getDirectory() != null) && 
                (fileDialog.getDirectory() != null) &&
                (fileDialog.getFile() != null) )
            {
                File newFile = new File( fileDialog.getDirectory(),
                                         fileDialog.getFile() );
                if( newFile != null )
                {
                    _fileNameField.setText(_getRelativePath(newFile));
                }
            }
        }
    }

    /**
     * Strips the HelpSet directory prefix from the file's absolute path when the path starts with
     * it. Any other path is returned as an absolute path. The match is a plain string prefix test
     * on the fixed HelpSet path.
     */
    private String _getRelativePath(File file)
    {
        String relativePath = file.getAbsolutePath();
        if (_wizardProps != null)
        {
            String helpSetDir = _wizardProps.getHelpSetDir();
            if (helpSetDir != null)
            {
                String helpSetDirCan = Canonicalizer.fixPathname(
                     new File(helpSetDir).getAbsolutePath());
                String filePath = file.getAbsolutePath();
                if (filePath.startsWith(helpSetDirCan))
                    relativePath = filePath.substring(helpSetDirCan.length());
            }
        }
        return relativePath;
    }


        /////////////////////////////
        ////////// PRIVATE //////////
        /////////////////////////////

    private String            _browseDialogTitle;
    private WizardProperties  _wizardProps;
    private HelpWizard        _wizard;
    private LWLabel           _fileLabel;
    private LWTextField       _fileNameField;
    private LWButton          _browseButton;
}
