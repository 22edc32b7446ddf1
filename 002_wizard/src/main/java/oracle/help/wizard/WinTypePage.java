package oracle.help.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.NumberTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.help.common.WindowCoordinate;
import oracle.help.common.WindowToolbar;
import oracle.help.common.WindowType;
import oracle.help.wizard.base.BaseHelpWizardPage;
import oracle.help.wizard.base.IterativeWizardPane;
import oracle.help.wizard.base.SubpageEvent;
import oracle.help.wizard.base.SubpageListener;
import oracle.help.wizard.base.SubpageValidateEvent;
import oracle.help.wizard.base.WizardSubpage;
import oracle.help.wizard.colorChooser.ColorChooserPane;

/**
 * WinTypePage provides all user interface elements for creating and maintaining
 * window type properties.
 */
class WinTypePage
    extends BaseHelpWizardPage
    implements TextListener, ActionListener, ItemListener
{
    //------------------------------------------------------------------------
    // Constants

    /**
     * Resource key for local string corresponding to wizard page title
     */
    private static final String _TITLE_KEY  = "WIZARD_WINTYPE_TITLE";

    /**
     * Resource key for local string corresponding to wizard page caption
     */
    private static final String _CAPTION_KEY  = "WIZARD_WINTYPE_TEXT";

    /**
     * Default foreground color for text in the content pane
     */
    private static final Color DEFAULT_TEXTFG_COLOR = Color.black;

    /**
     * Default foreground color for links in the content pane
     */
    private static final Color DEFAULT_LINKFG_COLOR = Color.blue;

    /**
     * Default background color for content pane
     */
    private static final Color DEFAULT_PAGEBG_COLOR = Color.white;

    //------------------------------------------------------------------------
    // Members

    /**
     * Wizard properties holding the window types edited on this page.
     */
    private WizardProperties _wizardProperties;

    // contains the list of window types
    private IterativeWizardPane _iterativePane;
    private WinTypeSubpageHandler _subpageHandler;

    // contains either a blank label or window type properties
    private LWContainer _blankPanel;
    private LWContainer _contentPanel;
    private TabPanel  _propertyTabPanel;

    private TabPanelPage _identityPage;
    private LWTextField _nameField;
    private LWTextField _titleField;
    private LWCheckbox _defaultTypeCheck;

    private TabPanelPage _placementPage;
    private NumberTextField _heightField;
    private LWChoice _heightUnitChoice;
    private NumberTextField _widthField;
    private LWChoice _widthUnitChoice;
    private NumberTextField _xField;
    private LWChoice _xUnitChoice;
    private LWChoice _xOrientChoice;
    private NumberTextField _yField;
    private LWChoice _yUnitChoice;
    private LWChoice _yOrientChoice;

    private String _unitPercent;
    private String _unitPixels;
    private String _orientLeft;
    private String _orientRight;
    private String _orientTop;
    private String _orientBottom;

    private TabPanelPage _stylePage;
    private LWButton _textFGButton;
    private ColorHexEditor _textFGEditor;
    private LWButton _linkFGButton;
    private ColorHexEditor _linkFGEditor;
    private LWButton _pageBGButton;
    private ColorHexEditor _pageBGEditor;

    private TabPanelPage _toolbarPage;
    private LWCheckbox _toolbarDefaultsCheck;
    private LWCheckbox _toolbarNavigatorCheck;
    private LWCheckbox _toolbarPrintCheck;
    private LWCheckbox _toolbarBackCheck;
    private LWCheckbox _toolbarSearchCheck;
    private LWCheckbox _toolbarDockCheck;

    //------------------------------------------------------------------------
    // Constructors

    /**
     * Default constructor
     * @param properties properties object associated with main Wizard view
     */
    public WinTypePage (WizardProperties properties)
    {
        super();

        // save member values
        _wizardProperties = properties;
    }

    //------------------------------------------------------------------------
    // Listener event handlers

    /**
     * Listener method called when the value of the window type name field
     * is modified.
     * @param event text event for the name field
     */
    public void textValueChanged (TextEvent event)
    {
        if (event.getSource() == _nameField)
        {
            // Loading a window type with no name fills the field with the localized "untitled"
            // text. Skipping that value keeps the load itself from marking the page dirty or
            // renaming the subpage to the placeholder. A user who types exactly that text is
            // ignored in the same way.
            if (!getStringResource("WIZARD_SUBPAGE_UNTITLED").equals(_nameField.getText()))
            {
                _iterativePane.markNewPageAsDirty();
                _iterativePane.getCurrentSubpage().
                                        setDisplayName(_nameField.getText());
            }
        }
    }

    /**
     * Listener method invoked when an event occurs.  For example, this can
     * occur when a button is pressed.
     * @param event the action event that is to be processed
     */
    public void actionPerformed (ActionEvent event)
    {
        if (event.getSource() == _textFGButton)
        {
            Color color = _showColorChooser(_textFGEditor.getColor());
            // A null result leaves the editor unchanged. That happens only when the editor's
            // current color was already null and the dialog was cancelled.
            if (color != null)
                _textFGEditor.setColor(color);
        }
        else if (event.getSource() == _linkFGButton)
        {
            Color color = _showColorChooser(_linkFGEditor.getColor());
            if (color != null)
                _linkFGEditor.setColor(color);
        }
        else if (event.getSource() == _pageBGButton)
        {
            Color color = _showColorChooser(_pageBGEditor.getColor());
            if (color != null)
                _pageBGEditor.setColor(color);
        }
    }

    public void itemStateChanged(ItemEvent e)
    {
        if (e.getSource() == _toolbarDefaultsCheck)
        {
            boolean state;
            if (e.getStateChange() == ItemEvent.SELECTED)
            {
                // The checkbox logic is inverted on purpose: while "use defaults" is selected the
                // individual button checkboxes are disabled, and they become editable only when it
                // is cleared.
                state = false;
            }
            else if (e.getStateChange() == ItemEvent.DESELECTED)
            {
                state = true;
            }
            else
            {
                // Any state change other than SELECTED or DESELECTED leaves the button checkboxes
                // as they are.
                return;
            }
            _toolbarNavigatorCheck.setEnabled(state);
            _toolbarSearchCheck.setEnabled(state);
            _toolbarPrintCheck.setEnabled(state);
            _toolbarBackCheck.setEnabled(state);
            _toolbarDockCheck.setEnabled(state);
        }
    }

    //------------------------------------------------------------------------
    // Protected methods

    /**
     * Create all GUI components in the specified container
     * @param container top container for all GUI components on page
     */
    @Override
    protected void createComponents(Container container)
    {
        GridBagConstraints  constraints;

        // open the top container for modification
        _contentPanel = new LWContainer(new BorderLayout(0, 0));

        // create the tab panel as the center of the border layout
        _propertyTabPanel = new TabPanel();
        _contentPanel.add(_propertyTabPanel, "Center");
        // The container's existing painter is wrapped, adding a fixed 5-pixel top and 1-pixel side
        // and bottom border around the tabs.
        _contentPanel.setBorderPainter(new FixedBorderPainter(
                               _contentPanel.getBorderPainter(), 5, 1, 1, 1));
        
        // setup constraints for property fields and display
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets.top = 5;
        constraints.insets.left = 0;
        constraints.insets.right = 0;
        constraints.insets.bottom = 5;

////////////////////////////////////////////////////////////////////////////////
//
//                   Identity Properties Page
//
////////////////////////////////////////////////////////////////////////////////
        
        LWContainer identityPanel = new LWContainer();
        identityPanel.setLayout(new GridBagLayout());
        identityPanel.setBorderPainter(new FixedBorderPainter(
                                                    10, 10, 10, 10));

        // create the inline name field
        constraints.weightx = 0.0;
        // RELATIVE makes the label next to last and REMAINDER ends the row with the field. The
        // shared constraints object is mutated throughout, so every row resets the insets and
        // weights it depends on.
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        identityPanel.add(
                    new LWLabel(getStringResource("WIZARD_WINTYPE_IDENTITY_NAME")),
                    constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        _nameField = new LWTextField();
        _nameField.addTextListener(this);
        identityPanel.add(_nameField, constraints);

        // create the inline title field
        constraints.insets.left = 0;
        constraints.weightx = 0.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        identityPanel.add(
                    new LWLabel(getStringResource("WIZARD_WINTYPE_IDENTITY_TITLE")),
                    constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        _titleField = new LWTextField();
        identityPanel.add(_titleField, constraints);

        // create the default checkbox
        constraints.insets.left = 0;
        constraints.insets.top = 10;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        _defaultTypeCheck = new LWCheckbox(
                                getStringResource("WIZARD_WINTYPE_IDENTITY_DEFAULT"),
                                false);
        identityPanel.add(_defaultTypeCheck, constraints);
        // The top inset is restored to 5 because the constraints object is reused by the pages
        // that follow.
        constraints.insets.top = 5;

        // wrap the identity panel and add it to the tab panel
        LWContainer identityWrapper = new LWContainer(new BorderLayout());
        identityWrapper.add(identityPanel, "North");
        _identityPage = _propertyTabPanel.addPage(
                getStringResource("WIZARD_WINTYPE_IDENTITY_TAB"), identityWrapper);
        
////////////////////////////////////////////////////////////////////////////////
//
//                   Placement Properties Page
//
////////////////////////////////////////////////////////////////////////////////

        LWContainer placementPanel = new LWContainer();
        placementPanel.setLayout(new GridBagLayout());
        placementPanel.setBorderPainter(new FixedBorderPainter(
                                                10, 10, 10, 10));

        // The display strings are kept in fields because load and save match choice items against
        // them.
        _unitPixels = getStringResource("WIZARD_WINTYPE_UNIT_CHOICE_PIXELS");
        _unitPercent = getStringResource("WIZARD_WINTYPE_UNIT_CHOICE_PERCENT");
        _orientLeft = getStringResource("WIZARD_WINTYPE_ORIENT_CHOICE_LEFT");
        _orientRight = getStringResource("WIZARD_WINTYPE_ORIENT_CHOICE_RIGHT");
        _orientTop = getStringResource("WIZARD_WINTYPE_ORIENT_CHOICE_TOP");
        _orientBottom = getStringResource("WIZARD_WINTYPE_ORIENT_CHOICE_BOTTOM");

        // create the height widget (field and choice)
        constraints.insets.left = 0;
        constraints.weightx = 0.0;
        constraints.gridwidth = 1;
        placementPanel.add(
                    new LWLabel(getStringResource("WIZARD_WINTYPE_PLACEMENT_HEIGHT")),
                    constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        // Height and width fields span two cells so that their unit choice lines up under the X
        // and Y unit choices. The X and Y rows also have an orientation column.
        constraints.gridwidth = 2;
        _heightField = new NumberTextField();
        placementPanel.add(_heightField, constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        _heightUnitChoice = new LWChoice();
        _heightUnitChoice.addItem(_unitPixels);
        _heightUnitChoice.addItem(_unitPercent);
        placementPanel.add(_heightUnitChoice, constraints);
        
        // create the width widgets (field and choice)
        constraints.insets.left = 0;
        constraints.weightx = 0.0;
        constraints.gridwidth = 1;
        placementPanel.add(
                    new LWLabel(getStringResource("WIZARD_WINTYPE_PLACEMENT_WIDTH")),
                    constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        constraints.gridwidth = 2;
        _widthField = new NumberTextField();
        placementPanel.add(_widthField, constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        _widthUnitChoice = new LWChoice();
        _widthUnitChoice.addItem(_unitPixels);
        _widthUnitChoice.addItem(_unitPercent);
        placementPanel.add(_widthUnitChoice, constraints);
        
        // create the X widgets (field, unit choice, and orientation choice)
        constraints.insets.left = 0;
        constraints.weightx = 0.0;
        constraints.gridwidth = 1;
        placementPanel.add(
                    new LWLabel(getStringResource("WIZARD_WINTYPE_PLACEMENT_XPOS")),
                    constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        constraints.gridwidth = 1;
        _xField = new NumberTextField();
        placementPanel.add(_xField, constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        // RELATIVE puts the unit choice next to last, so the orientation choice ends the row.
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        _xUnitChoice = new LWChoice();
        _xUnitChoice.addItem(_unitPixels);
        _xUnitChoice.addItem(_unitPercent);
        placementPanel.add(_xUnitChoice, constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        _xOrientChoice = new LWChoice();
        _xOrientChoice.addItem(_orientLeft);
        _xOrientChoice.addItem(_orientRight);
        placementPanel.add(_xOrientChoice, constraints);
        
        // create the Y widgets (field, unit choice, and orientation choice)
        constraints.insets.left = 0;
        constraints.weightx = 0.0;
        constraints.gridwidth = 1;
        placementPanel.add(
                    new LWLabel(getStringResource("WIZARD_WINTYPE_PLACEMENT_YPOS")),
                    constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        constraints.gridwidth = 1;
        _yField = new NumberTextField();
        placementPanel.add(_yField, constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        _yUnitChoice = new LWChoice();
        _yUnitChoice.addItem(_unitPixels);
        _yUnitChoice.addItem(_unitPercent);
        placementPanel.add(_yUnitChoice, constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        _yOrientChoice = new LWChoice();
        _yOrientChoice.addItem(_orientTop);
        _yOrientChoice.addItem(_orientBottom);
        placementPanel.add(_yOrientChoice, constraints);
        
        // wrap the placement panel and add it to the tab panel
        LWContainer placementWrapper = new LWContainer(new BorderLayout());
        placementWrapper.add(placementPanel, "North");
        _placementPage = _propertyTabPanel.addPage(
                getStringResource("WIZARD_WINTYPE_PLACEMENT_TAB"),
                placementWrapper);

////////////////////////////////////////////////////////////////////////////////
//
//                   Style Properties Page
//
////////////////////////////////////////////////////////////////////////////////

        LWContainer stylePanel = new LWContainer();
        stylePanel.setLayout(new GridBagLayout());
        stylePanel.setBorderPainter(new FixedBorderPainter(
                                                10, 10, 10, 10));
        
        // create the explanatory text
        constraints.insets.left = 0;
        constraints.insets.bottom = 10;
        constraints.weightx = 0.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        stylePanel.add(
                    new LWLabel(
                        getStringResource("WIZARD_WINTYPE_STYLE_PROMPT")),
                    constraints);
        // The bottom inset is reset because the larger gap applies only to the prompt line.
        constraints.insets.bottom = 5;
        
        // create the text foreground row
        constraints.insets.left = 0;
        constraints.weightx = 0.0;
        constraints.gridwidth = 1;
        stylePanel.add(
                    new LWLabel(
                        getStringResource("WIZARD_WINTYPE_STYLE_TEXTFG")),
                        constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        _textFGEditor = new ColorHexEditor();
        _textFGEditor.setColor(DEFAULT_TEXTFG_COLOR);
        stylePanel.add(_textFGEditor, constraints);
        constraints.insets.left = 5;
        constraints.weightx = 0.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        _textFGButton = new LWButton(getStringResource("WIZARD_WINTYPE_STYLE_CHOOSE"));
        _textFGButton.addActionListener(this);
        stylePanel.add(_textFGButton, constraints);

        // create the link foreground row
        constraints.insets.left = 0;
        constraints.weightx = 0.0;
        constraints.gridwidth = 1;
        stylePanel.add(
                    new LWLabel(
                        getStringResource("WIZARD_WINTYPE_STYLE_LINKFG")),
                        constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        _linkFGEditor = new ColorHexEditor();
        _linkFGEditor.setColor(DEFAULT_LINKFG_COLOR);
        stylePanel.add(_linkFGEditor, constraints);
        constraints.insets.left = 5;
        constraints.weightx = 0.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        _linkFGButton = new LWButton(getStringResource("WIZARD_WINTYPE_STYLE_CHOOSE"));
        _linkFGButton.addActionListener(this);
        stylePanel.add(_linkFGButton, constraints);

        // create the page background row
        constraints.insets.left = 0;
        constraints.weightx = 0.0;
        constraints.gridwidth = 1;
        stylePanel.add(
                    new LWLabel(
                        getStringResource("WIZARD_WINTYPE_STYLE_PAGEBG")),
                        constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        _pageBGEditor = new ColorHexEditor();
        _pageBGEditor.setColor(DEFAULT_PAGEBG_COLOR);
        stylePanel.add(_pageBGEditor, constraints);
        constraints.insets.left = 5;
        constraints.weightx = 0.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        _pageBGButton = new LWButton(getStringResource("WIZARD_WINTYPE_STYLE_CHOOSE"));
        _pageBGButton.addActionListener(this);
        stylePanel.add(_pageBGButton, constraints);

        // wrap the style panel and add it to the tab panel
        LWContainer styleWrapper = new LWContainer(new BorderLayout());
        styleWrapper.add(stylePanel, "North");
        _stylePage = _propertyTabPanel.addPage(
                getStringResource("WIZARD_WINTYPE_STYLE_TAB"), styleWrapper);

////////////////////////////////////////////////////////////////////////////////
//
//                   Toolbar Buttons Page
//
////////////////////////////////////////////////////////////////////////////////

        LWContainer buttonsPanel = new LWContainer();
        buttonsPanel.setLayout(new GridBagLayout());
        buttonsPanel.setBorderPainter(new FixedBorderPainter(
                                                10, 10, 10, 10));

        // create the checkbox to specify use of default settings
        constraints.insets.left = 0;
        constraints.weightx = 2.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        // Defaults starts checked, matching the disabled state given to the button checkboxes
        // below. Any change to one must change the other, or the first item event will invert
        // them.
        _toolbarDefaultsCheck = new LWCheckbox(
                                        getStringResource("WIZARD_WINTYPE_BUTTON_DEFAULT"),
                                        true);
        _toolbarDefaultsCheck.addItemListener(this);
        buttonsPanel.add(_toolbarDefaultsCheck, constraints);

        // create the custom Toolbar button checkboxes
        constraints.weightx = 1.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        _toolbarNavigatorCheck = new LWCheckbox(
                                        getStringResource("WIZARD_WINTYPE_BUTTON_NAVIGATOR"),
                                        true);
        // The button checkboxes start disabled because the defaults checkbox starts selected.
        _toolbarNavigatorCheck.setEnabled(false);
        buttonsPanel.add(_toolbarNavigatorCheck, constraints);
        constraints.weightx = 1.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        _toolbarSearchCheck = new LWCheckbox(
                                        getStringResource("WIZARD_WINTYPE_BUTTON_SEARCH"),
                                        true);
        _toolbarSearchCheck.setEnabled(false);
        buttonsPanel.add(_toolbarSearchCheck, constraints);
        constraints.weightx = 1.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        _toolbarPrintCheck = new LWCheckbox(
                                        getStringResource("WIZARD_WINTYPE_BUTTON_PRINT"),
                                        true);
        _toolbarPrintCheck.setEnabled(false);
        buttonsPanel.add(_toolbarPrintCheck, constraints);
        constraints.weightx = 1.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        _toolbarBackCheck = new LWCheckbox(
                                        getStringResource("WIZARD_WINTYPE_BUTTON_BACK"),
                                        true);
        _toolbarBackCheck.setEnabled(false);
        buttonsPanel.add(_toolbarBackCheck, constraints);
        constraints.weightx = 1.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        _toolbarDockCheck = new LWCheckbox(
                                        getStringResource("WIZARD_WINTYPE_BUTTON_DOCK"),
                                        true);
        _toolbarDockCheck.setEnabled(false);
        buttonsPanel.add(_toolbarDockCheck, constraints);
        
        // wrap the buttons panel and add it to the tab panel
        LWContainer buttonsWrapper = new LWContainer(new BorderLayout());
        buttonsWrapper.add(buttonsPanel, "North");
        _toolbarPage = _propertyTabPanel.addPage(
                getStringResource("WIZARD_WINTYPE_BUTTON_TAB"), buttonsWrapper);

        //--------------------------------------------------------------------

        // create the blank content pane label
        _blankPanel = new LWContainer(new BorderLayout());
        _blankPanel.setBorderPainter(new FixedBorderPainter(
                                                        10, 10, 10, 10));
        MultiLineLabel textLabel = new MultiLineLabel(
                    WordWrapper.getTextWrapper(),
                    getStringResource("WIZARD_WINTYPE_NONE"));
        _blankPanel.add(textLabel, "North");

        // create the wizard page panel and add it to the container
        _iterativePane = new IterativeWizardPane();
        // Not requiring a subpage allows the page to be finished with no window types, which is
        // why the blank panel exists.
        _iterativePane.setSubpageRequired(false);
        _iterativePane.setInteractiveArea(_blankPanel);
        _iterativePane.setListHeader(
                            new LWLabel(getStringResource("WIZARD_WINTYPE_CURRENT")));
        _iterativePane.setInteractiveAreaTitle(
                    getStringResource("WIZARD_WINTYPE_PROPERTY"));
        container.setLayout(new BorderLayout());
        container.add("Center", _iterativePane);

        // create event handler
        _subpageHandler = new WinTypeSubpageHandler();
        // The listener is registered before the pane is populated. Subpages added during
        // initialization may therefore reach subpageAdded, depending on the pane.
        _iterativePane.addSubpageListener(_subpageHandler);

        // initialize the wizard with the window types of the wizard properties
        _initializeIterativePane();
    }

    /**
     * Returns resource key for corresponding title string
     * @return page title resource key
     * @see java.util.ResourceBundle
     */
    @Override
    protected String getTitleKey()
    {
        return _TITLE_KEY;
    }

    /**
     * Returns resource key for corresponding caption string
     * @return page caption resource key
     * @see java.util.ResourceBundle
     */
    @Override
    protected String getCaptionKey()
    {
        return _CAPTION_KEY;
    }

    /**
     * Validates the wizard page to determine whether previous properties
     * may be safely overwritten by the next set of properties.
     *
     * @return success state of page validation
     */
    @Override
    protected boolean validatePage()
    {
        SubpageValidateEvent validateEvent;
        WizardSubpage subpage;

        // run the base page validation first
        if (!super.validatePage())
        {
            return false;
        }

        // assume success unless the subpage validation is cancelled
        boolean result = true;

        // if the page contains valid subpages, refresh the current one
        if (_iterativePane.getSubpageCount() > 0)
        {
            // retrieve the currently selected subpage
            subpage = _iterativePane.getCurrentSubpage();

            // post a subpage validate event to write out the properties
            validateEvent = new SubpageValidateEvent(_iterativePane,
                                                        2000,
                                                        subpage);
            _subpageHandler.subpageValidate(validateEvent);
            if (validateEvent.isCancelled())
            {
                result = false;
            }
        }

        // return the success state of the validation
        return result;
    }

    //------------------------------------------------------------------------
    // Private methods

    /**
     * Opens the ColorChooserPane dialog and returns the user's chosen color.
     * If the user cancels the color chooser menu, this method returns the
     * given color.
     * @return selected color from color chooser menu
     */
    private Color _showColorChooser(Color color)
    {
        // initialize the color chooser
        ColorChooserPane colorChooser = new ColorChooserPane();
        // A new chooser is built on every click, so no state carries over between color picks.
        colorChooser.setColorNameVisible(false);

        // display the color chooser to the user
        if (color != null)
            colorChooser.setColor(color);
        // Only BUTTON_OK is taken as acceptance. Any other result, such as a cancel, returns
        // the color that was passed in, which may be null.
        if (ColorChooserPane.showDialog(_contentPanel, colorChooser) == ColorChooserPane.BUTTON_OK)
        {
            return colorChooser.getColor();
        }

        // return the original color if the user cancels the dialog
        return color;
    }

    /**
     * Initializes IterativeWizardPane with the window types of the wizard
     * properties.
     */
    private void _initializeIterativePane()
    {
        WizardSubpage subpage;

        // clean out any existing data in the iterative pane
        _iterativePane.removeAllSubpages();

        // retrieve the window types
        WindowType[] windowTypes = _wizardProperties.getWindowTypes();

        // create the wizard subpages from the window types
        if (windowTypes != null)
        {
            for (int i = 0; i < windowTypes.length; i++)
            {
                WindowType windowType = windowTypes[i];
                
                subpage = new WizardSubpage();
                // The window type is attached as subpage data before the subpage is added, so
                // later selection and validate handlers can cast getData back to WindowType.
                subpage.setData(windowType);
                _iterativePane.addSubpage(subpage);
                // A null name stays null here; the load step substitutes the untitled text in the
                // name field.
                subpage.setDisplayName(windowType.getName());
            }
        }

        // if there are no subpages, show the blank panel
        if (_iterativePane.getSubpageCount() == 0)
        {
            _iterativePane.setInteractiveArea(_blankPanel);
        }
        else
        {
            _iterativePane.setInteractiveArea(_contentPanel);
        }
    }

    /**
     * Loads the page controls with the values of the given window type.
     * The load occurs after a subpage selection event in the wizard pane.
     */
    private void _loadWinTypeProperties(WindowType windowType)
    {
        // A null window type leaves all controls showing the values of the previous selection.
        if (windowType != null)
        {
            // set the identity fields from the window type
            if (windowType.getName() != null)
            {
                _nameField.setText(windowType.getName());
            }
            else
            {
                // This placeholder is also what the save writes back as the name if the user
                // leaves it alone, because the save copies the field text unchanged.
                _nameField.setText(getStringResource("WIZARD_SUBPAGE_UNTITLED"));
            }
            if (windowType.getTitle() != null)
            {
                _titleField.setText(windowType.getTitle());
            }
            else
            {
                _titleField.setText("");
            }
            _defaultTypeCheck.setState(windowType.isDefault());

            // load the placement properties from the window type
            WindowCoordinate widgetValue = windowType.getHeight();
            if (widgetValue != null)
            {
                // The field holds the unsigned magnitude; the unit and the direction live in the
                // choices. The height and width orientations are not shown, so only X and Y read
                // isNegative.
                _heightField.setNumber(new Integer(widgetValue.getOriginalValue()));
                if (widgetValue.isPercent())
                {
                    _heightUnitChoice.select(_unitPercent);
                }
                else
                {
                    _heightUnitChoice.select(_unitPixels);
                }
            }
            else
            {
                // An absent coordinate clears the field and resets the choices to their first
                // items, pixels and left or top. Because an empty field makes getNumber return
                // null, the save then leaves the window type's coordinate untouched.
                _heightField.setText("");
                _heightUnitChoice.select(0);
            }

            widgetValue = windowType.getWidth();
            if (widgetValue != null)
            {
                _widthField.setNumber(new Integer(widgetValue.getOriginalValue()));
                if (widgetValue.isPercent())
                {
                    _widthUnitChoice.select(_unitPercent);
                }
                else
                {
                    _widthUnitChoice.select(_unitPixels);
                }
            }
            else
            {
                _widthField.setText("");
                _widthUnitChoice.select(0);
            }

            widgetValue = windowType.getX();
            if (widgetValue != null)
            {
                _xField.setNumber(new Integer(widgetValue.getOriginalValue()));
                if (widgetValue.isPercent())
                {
                    _xUnitChoice.select(_unitPercent);
                }
                else
                {
                    _xUnitChoice.select(_unitPixels);
                }
                // A negative coordinate means an offset from the right edge, so it maps to the
                // Right orientation; the number field still shows the positive original value.
                if (widgetValue.isNegative())
                {
                    _xOrientChoice.select(_orientRight);
                }
                else
                {
                    _xOrientChoice.select(_orientLeft);
                }
            }
            else
            {
                _xField.setText("");
                _xUnitChoice.select(0);
                _xOrientChoice.select(0);
            }

            widgetValue = windowType.getY();
            if (widgetValue != null)
            {
                _yField.setNumber(new Integer(widgetValue.getOriginalValue()));
                if (widgetValue.isPercent())
                {
                    _yUnitChoice.select(_unitPercent);
                }
                else
                {
                    _yUnitChoice.select(_unitPixels);
                }
                if (widgetValue.isNegative())
                {
                    _yOrientChoice.select(_orientBottom);
                }
                else
                {
                    _yOrientChoice.select(_orientTop);
                }
            }
            else
            {
                _yField.setText("");
                _yUnitChoice.select(0);
                _yOrientChoice.select(0);
            }

            // set the content pane style control values
            if (windowType.getTextFG() != null)
            {
                _textFGEditor.setColor(windowType.getTextFG());
            }
            else
            {
                _textFGEditor.setColor(DEFAULT_TEXTFG_COLOR);
            }
            if (windowType.getLinkFG() != null)
            {
                _linkFGEditor.setColor(windowType.getLinkFG());
            }
            else
            {
                _linkFGEditor.setColor(DEFAULT_LINKFG_COLOR);
            }
            if (windowType.getPageBG() != null)
            {
                _pageBGEditor.setColor(windowType.getPageBG());
            }
            else
            {
                _pageBGEditor.setColor(DEFAULT_PAGEBG_COLOR);
            }

            // set the custom toolbar control values
            WindowToolbar windowToolbar = windowType.getToolbar();
            if (windowToolbar != null)
            {
                _toolbarDefaultsCheck.setState(windowToolbar.isDefault());
                _toolbarNavigatorCheck.setState(windowToolbar.isNavigatorVisible());
                _toolbarPrintCheck.setState(windowToolbar.isPrintVisible());
                _toolbarSearchCheck.setState(windowToolbar.isSearchVisible());
                _toolbarBackCheck.setState(windowToolbar.isBackVisible());
                _toolbarDockCheck.setState(windowToolbar.isDockVisible());
            }
            else
            {
                // With no toolbar on the window type, the individual button checkboxes keep
                // whatever states the previously loaded subpage left. They are disabled by the
                // defaults flag, and the save discards them while defaults is checked.
                _toolbarDefaultsCheck.setState(true);
            }
            
            // fake an itemstate change in the defaults toolbar check to put
            // all controls in the correct state
            if (_toolbarDefaultsCheck.getState())
            {
                // Calling the listener directly, rather than relying on setState, brings the
                // enabled state of the button checkboxes in line with the loaded defaults flag.
                // The ITEM_STATE_CHANGED id is only a placeholder, since the handler reads nothing
                // but the source and the state change.
                itemStateChanged(
                    new ItemEvent(_toolbarDefaultsCheck, ItemEvent.ITEM_STATE_CHANGED,
                        _toolbarDefaultsCheck, ItemEvent.SELECTED));
            }
            else
            {
                itemStateChanged(
                    new ItemEvent(_toolbarDefaultsCheck, ItemEvent.ITEM_STATE_CHANGED,
                        _toolbarDefaultsCheck, ItemEvent.DESELECTED));
            }
        }
    }

    /**
     * Saves the values of the page controls into the given window type.
     * The save occurs after a subpage validate event in the wizard pane.
     */
    private void _saveWinTypeProperties(WindowType windowType)
    {
        // A null window type is ignored and nothing is saved.
        if (windowType != null)
        {
            // set the window type name, title and default setting
            windowType.setName(_nameField.getText());
            windowType.setTitle(_titleField.getText());
            windowType.setDefault(_defaultTypeCheck.getState());

            // save the placement properties to the window type
            int styleFlags = 0;
            int buttonFlags = 0;
            // An empty numeric field skips the setter entirely, so a value the user cleared is not
            // removed from the window type; it keeps its previous coordinate.
            if (_heightField.getNumber() != null)
            {
                Number number = _heightField.getNumber();
                // Units are compared by their localized display strings. This only works because
                // the same strings were used to fill the choices in createComponents.
                boolean percent = _heightUnitChoice.getSelectedItem().equals(_unitPercent);
                // The constructor takes the value, the negative flag, the percent flag and a final
                // flag that is true for width and X but false for height and Y, so these axis
                // arguments must stay paired with the right coordinate. Height and width are never
                // negative.
                WindowCoordinate windowCoordinate = new WindowCoordinate(
                                                            number.intValue(),
                                                            false, percent, false);
                windowType.setHeight(windowCoordinate.getTextValue());
            }
            if (_widthField.getNumber() != null)
            {
                Number number = _widthField.getNumber();
                boolean percent = _widthUnitChoice.getSelectedItem().equals(_unitPercent);
                WindowCoordinate windowCoordinate = new WindowCoordinate(
                                                            number.intValue(),
                                                            false, percent, true);
                windowType.setWidth(windowCoordinate.getTextValue());
            }
            if (_xField.getNumber() != null)
            {
                Number number = _xField.getNumber();
                boolean percent = _xUnitChoice.getSelectedItem().equals(_unitPercent);
                // Choosing Right (or Bottom for Y) stores the value as negative, which mirrors how
                // the load maps isNegative to the orientation.
                boolean negative = _xOrientChoice.getSelectedItem().equals(_orientRight);
                WindowCoordinate windowCoordinate = new WindowCoordinate(
                                                            number.intValue(),
                                                            negative, percent, true);
                windowType.setX(windowCoordinate.getTextValue());
            }
            if (_yField.getNumber() != null)
            {
                Number number = _yField.getNumber();
                boolean percent = _yUnitChoice.getSelectedItem().equals(_unitPercent);
                boolean negative = _yOrientChoice.getSelectedItem().equals(_orientBottom);
                WindowCoordinate windowCoordinate = new WindowCoordinate(
                                                            number.intValue(),
                                                            negative, percent, false);
                windowType.setY(windowCoordinate.getTextValue());
            }

            // set the content pane style control values
            windowType.setTextFG(_textFGEditor.getColor());
            windowType.setLinkFG(_linkFGEditor.getColor());
            windowType.setPageBG(_pageBGEditor.getColor());

            // set the toolbar control values (note flag inversion for defaults)
            if (!_toolbarDefaultsCheck.getState())
            {
                // Setting the CUSTOM bit marks the toolbar as custom; the button bits after it are
                // only set when the defaults box is cleared, so a toolbar left on defaults is
                // saved as flags 0. For example, custom with only Navigator and Back checked gives
                // NAVIGATOR | BACK | CUSTOM = 0x4404.
                styleFlags |= WindowToolbar.CUSTOM;
                if (_toolbarNavigatorCheck.getState()) buttonFlags |= WindowToolbar.NAVIGATOR;
                if (_toolbarSearchCheck.getState()) buttonFlags |= WindowToolbar.SEARCH;
                if (_toolbarPrintCheck.getState()) buttonFlags |= WindowToolbar.PRINT;
                if (_toolbarBackCheck.getState()) buttonFlags |= WindowToolbar.BACK;
                if (_toolbarDockCheck.getState()) buttonFlags |= WindowToolbar.DOCK;
            }
            WindowToolbar windowToolbar = new WindowToolbar(buttonFlags|styleFlags);
            windowType.setToolbar(windowToolbar);
        }
    }

    //------------------------------------------------------------------------
    // Helper classes

    /**
     * Event handler for window type view subpage actions.
     */
    private class WinTypeSubpageHandler implements SubpageListener
    {
        //--------------------------------------------------------------------
        // Constructors

        /**
         * Default constructor
         */
        public WinTypeSubpageHandler()
        {
        }

        //--------------------------------------------------------------------
        // Public methods
        
        /**
         * Processes subpage added event
         * @param subpageEvent - SubpageEvent being called
         */
        public void subpageAdded(SubpageEvent subpageEvent)
        {
            // create and add the corresponding window type to the helpset
            WindowType windowType = new WindowType(null);
            _wizardProperties.addWindowType(windowType);
            subpageEvent.getSubpage().setData(windowType);

            // change the interactive area if this is the first subpage
            if (_iterativePane.getSubpageCount() == 1)
            {
                _iterativePane.setInteractiveArea(_contentPanel);
            }
        }

        /**
         * Processes subpage selection changed event
         * @param subpageEvent - SubpageEvent being called
         */
        public void subpageSelectionChanged(SubpageEvent subpageEvent)
        {
            // load the controls from the selected subpage's window type
            WindowType windowType = (WindowType) subpageEvent.getSubpage().getData();
            // Loading happens on every selection change; the save into the previously selected
            // type is expected from the validate event.
            _loadWinTypeProperties(windowType);
        }

        /**
         * Processes subpage validate event
         * @param subpageEvent - SubpageEvent being called
         */
        public void subpageValidate(SubpageEvent subpageEvent)
        {
            // save the controls into the subpage's window type
            WindowType windowType = (WindowType) subpageEvent.getSubpage().getData();
            _saveWinTypeProperties(windowType);
        }

        /**
         * Processes subpage deleted event
         * @param subpageEvent - SubpageEvent being called
         */
        public void subpageDeleted(SubpageEvent subpageEvent)
        {
            // first remove the corresponding window type
            WindowType windowType = (WindowType) subpageEvent.getSubpage().getData();
            // The window type is removed from the wizard properties by identity of the data object
            // attached when the subpage was created.
            _wizardProperties.removeWindowType(windowType);

            // if no subpages remain, set the interactive area to blank
            if (_iterativePane.getSubpageCount() == 1)
            {
                _iterativePane.setInteractiveArea(_blankPanel);
            }
        }

        /**
         * Processes subpage deleting event
         * @param subpageEvent - SubpageEvent being called
         */
        public void subpageDeleting(SubpageEvent subpageEvent)
        {
            // nothing for this class
        }

        /**
         * Processes subpage reordered event
         * @param subpageEvent - SubpageEvent being called
         */
        public void subpageReordered(SubpageEvent subpageEvent)
        {
            // nothing for this class
        }
    }

}
