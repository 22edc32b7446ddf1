/*
 * Edits the helpset's "view" sections held in the shared WizardProperties, one IterativeWizardPane
 * subpage per section, with a single form of controls shared by all subpages. When a subpage is
 * selected, the handler loads its HelpSetSection into the form. Validating a subpage, or
 * validating the page, writes the form back into that section. The type and engine choices are
 * backed by Vectors of PropertyInfo whose indices must match the choice items one for one. The
 * last item in each is the custom entry, which opens CustomPropertyDialog to insert a new
 * name/class pair just before it. createComponents must run before any event arrives, since it
 * builds the controls and appends the custom entries.
 */
package oracle.help.wizard;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.help.library.helpset.HelpSetSection;
import oracle.help.wizard.base.BaseHelpWizardPage;
import oracle.help.wizard.base.HelpWizard;
import oracle.help.wizard.base.IterativeWizardPane;
import oracle.help.wizard.base.SubpageEvent;
import oracle.help.wizard.base.SubpageListener;
import oracle.help.wizard.base.SubpageValidateEvent;
import oracle.help.wizard.base.WizardSubpage;

/**
 * This wizard page allows you to specify the views in a helpset, their
 * type, engine, location, label and title
 */
class ViewPage extends BaseHelpWizardPage implements ItemListener, TextListener {

  private static final String _TITLE_KEY   = "WIZARD_VIEWS_TITLE";
  private static final String _CAPTION_KEY = "WIZARD_VIEWS_TEXT";

  /**
   * The pane holds one WizardSubpage per view, each carrying its HelpSetSection as data, and swaps
   * between _blankPanel and _contentPanel as its interactive area.
   */
  private IterativeWizardPane _iterativePane;
  private ViewSubpageHandler _subpageHandler;
  /**
   * Shown instead of the form whenever the pane has no subpages, so the form is never bound to a
   * missing section.
   */
  private LWContainer _blankPanel;
  
  /**
   * Item i of this choice always names _typePropertyInfos element i; _saveViewProperties relies on
   * that by looking up the selected index directly.
   */
  private LWChoice _viewType;
  private LWChoice _dataEngine;

  /**
   * Pairs the text shown in a choice with the fully qualified class it stands for; the custom
   * entry carries a null class name.
   */
  private class PropertyInfo {
    private String _propertyName;
    private String _className;

    public PropertyInfo(String propertyName, String className) {
      _propertyName = propertyName;
      _className = className;
    }

    public String getPropertyName() {
      return _propertyName;
    }

    public String getClassName() {
      return _className;
    }
  }

  /**
   * Filled with the built-in rows in the constructor, then given the custom entry last in
   * createComponents; later entries are inserted at size()-1 so the custom entry stays last.
   */
  private Vector _typePropertyInfos;
  private Vector _enginePropertyInfos;
  
  /**
   * Only ever increases, so display names stay unique for the life of the page: after "View 1" and
   * "View 2" exist, deleting one and adding another still yields "View 3".
   */
  private int _uniqueNameCount;
  
  /**
   * The shared form; every subpage reuses these same controls, so their values are only meaningful
   * for the currently selected subpage.
   */
  private LWContainer _contentPanel;
     
  private FilePromptContainer _dataLocation;
  
  private LWCheckbox _labelCheck;
  private LWTextField _labelField;
  private LWCheckbox _titleCheck;
  private LWTextField _titleField;
  private LWTextField _fileNameField;
 
  private WizardProperties _wizardProperties;
  /**
   * Localized text of the custom entry, compared against the selected item to decide whether to
   * open the dialog.
   */
  private String _customPropertyString;
  
  private static final String
        PROP_TYPE_TOC         = "OHJ TOC Navigator",
        PROP_TYPE_KEYWORD     = "OHJ Keyword Navigator",
        PROP_TYPE_SEARCH      = "OHJ Search Navigator";
        
  private static final String
        PROP_ENGINE_HHC         = "HHC Engine",
        PROP_ENGINE_HHK         = "HHK Engine",
        PROP_ENGINE_XMLTOC      = "XML TOC Engine",
        PROP_ENGINE_XMLINDEX    = "XML Index Engine",
        PROP_ENGINE_TOC         = "TOC Engine",
        PROP_ENGINE_TOK         = "TOK Engine",
        PROP_ENGINE_SEARCH      = "Search Engine";
  
  private static final String
        NAVIGATOR_TOC = "oracle.help.navigator.tocNavigator.TOCNavigator",
        NAVIGATOR_KEYWORD = "oracle.help.navigator.keywordNavigator.KeywordNavigator",
        NAVIGATOR_SEARCH = "oracle.help.navigator.searchNavigator.SearchNavigator";
  
  private static final String
        ENGINE_HHC = "oracle.help.engine.HHCEngine",
        ENGINE_HHK = "oracle.help.engine.HHKEngine",
        ENGINE_XMLTOC = "oracle.help.engine.XMLTOCEngine",
        ENGINE_XMLINDEX = "oracle.help.engine.XMLIndexEngine",
        ENGINE_TOC = "oracle.help.engine.TOCEngine",
        ENGINE_TOK = "oracle.help.engine.TOKEngine",
        ENGINE_SEARCH = "oracle.help.engine.SearchEngine";
  
  /**
   * Each row is {display name, navigator class}; row order becomes choice order, and row 0 is what
   * a section with no type is shown as.
   */
  private static final String[][] TYPE_CLASSES = {
    {  PROP_TYPE_TOC,      NAVIGATOR_TOC       },
    {  PROP_TYPE_KEYWORD,  NAVIGATOR_KEYWORD   },
    {  PROP_TYPE_SEARCH,   NAVIGATOR_SEARCH    }
  }; 
  
  /**
   * Same {display name, engine class} layout as TYPE_CLASSES; row 0 is the engine shown for a
   * section with no engine set.
   */
  private static final String[][] ENGINE_CLASSES = {
    {  PROP_ENGINE_HHC,       ENGINE_HHC        },
    {  PROP_ENGINE_HHK,       ENGINE_HHK        },
    {  PROP_ENGINE_XMLTOC,    ENGINE_XMLTOC     },
    {  PROP_ENGINE_XMLINDEX,  ENGINE_XMLINDEX   },
    {  PROP_ENGINE_TOC,       ENGINE_TOC        },
    {  PROP_ENGINE_TOK,       ENGINE_TOK        },
    {  PROP_ENGINE_SEARCH,    ENGINE_SEARCH     }
  }; 
    
  /** 
    * Constructs the page. 
    * @param properties the set of wizard properties
    * @see WizardProperties
    * @see HelpSetSection
    */
  public ViewPage(WizardProperties properties) {    
    // Only the built-in rows are added here; the custom entry needs a string resource and is
    // appended later in createComponents.
    _wizardProperties = properties;   
   
    // Initialize the list of property infos
    _typePropertyInfos = new Vector();
    _enginePropertyInfos = new Vector();
    // Starts at 1 so the first view is named "View 1".
    _uniqueNameCount = 1;
   
    for (int i = 0; i < TYPE_CLASSES.length; i++) {
      PropertyInfo pI = new PropertyInfo(TYPE_CLASSES[i][0], TYPE_CLASSES[i][1]);
      _typePropertyInfos.addElement(pI);
    }
    for (int i = 0; i < ENGINE_CLASSES.length; i++) {
      PropertyInfo pI = new PropertyInfo(ENGINE_CLASSES[i][0], ENGINE_CLASSES[i][1]);
      _enginePropertyInfos.addElement(pI);
    }
	  	 
  }

  /**
   * Handles item events.
   */
  public void itemStateChanged(ItemEvent evt) {
    
    // The custom dialog opens only on a SELECTED change to the custom entry; deselect events and
    // changes to other items leave the choice as it is.
    if (evt.getSource() == _viewType) {
      if (evt.getStateChange() == ItemEvent.SELECTED && _viewType.getSelectedItem().equals(_customPropertyString)) {
        // The boolean tells the dialog which list to extend: true for the type choice, false for
        // the engine choice.
        CustomPropertyDialog dlg = new CustomPropertyDialog(
                                   WindowUtils.parentFrame(getParent()),true);
        dlg.setVisible(true);
      }
    } else if (evt.getSource() == _dataEngine) {
      if (evt.getStateChange() == ItemEvent.SELECTED && _dataEngine.getSelectedItem().equals(_customPropertyString)) {
        CustomPropertyDialog dlg = new CustomPropertyDialog(
                                   WindowUtils.parentFrame(getParent()),false);
        dlg.setVisible(true);
      }
    } else if (evt.getSource() == _labelCheck) {
      // The label field is editable only while its checkbox is ticked; _saveViewProperties writes
      // null for an unticked label.
      _labelField.setEnabled(evt.getStateChange() == ItemEvent.SELECTED);
    } else if (evt.getSource() == _titleCheck) {
      _titleField.setEnabled(evt.getStateChange() == ItemEvent.SELECTED);
    }
  }

  /**
   * Ignores text events.
   */
  public void textValueChanged(TextEvent evt) {
    
  }

  /**
   * Creates the main view page.  
   */
  protected void createComponents (Container parent) {
    
    // Fetched first because the choices below need it for their custom entry.
    _customPropertyString = getStringResource("WIZARD_VIEWS_PROP_CUSTOM");

    // Two-column GridBag form: each row places a label with RELATIVE width and no weight, then a
    // field with REMAINDER width, weight 1.0 and a 5-pixel left inset, so the fields take up any
    // extra width.
    _contentPanel = new LWContainer();
	_contentPanel.setBorderPainter(new FixedBorderPainter(3, 3, 3, 3));
	_contentPanel.setLayout(new GridBagLayout());
	
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.anchor = GridBagConstraints.WEST;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets.left = 0;
	
    // Label and combo box for type	
	gbc.weightx = 0.0;	
    gbc.gridwidth = GridBagConstraints.RELATIVE;

	LWLabel typeLabel = new LWLabel(getStringResource("WIZARD_VIEWS_PROP_TYPE"));
	_contentPanel.add(typeLabel, gbc);

	gbc.insets.left = 5;	
	gbc.weightx = 1.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;	
    
    _viewType = new LWChoice();
    // Appending here, after the built-ins, makes the custom entry the last choice item; the loop
    // below then adds items in vector order, keeping indices aligned.
    _typePropertyInfos.addElement(new PropertyInfo(_customPropertyString,null));
    for (int i = 0; i < _typePropertyInfos.size(); i++) {
      PropertyInfo pI = (PropertyInfo) _typePropertyInfos.elementAt(i);
      _viewType.addItem(pI.getPropertyName());
    }
    _viewType.addItemListener(this);
	_contentPanel.add(_viewType, gbc);
	
    // Label and combo box for engine
    gbc.insets.left = 0;
	gbc.weightx = 0.0;	
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    
    LWLabel engineLabel = new LWLabel(getStringResource("WIZARD_VIEWS_PROP_ENGINE"));
	_contentPanel.add(engineLabel, gbc);
	
	gbc.insets.left = 5;	
	gbc.weightx = 1.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;	
	
	_dataEngine = new LWChoice();
	// Same alignment rule as for the type choice: the custom entry goes last, and the choice items
	// mirror the vector in order.
	_enginePropertyInfos.addElement(new PropertyInfo(_customPropertyString,null));
	for (int i = 0; i < _enginePropertyInfos.size(); i++) {
	  PropertyInfo pI = (PropertyInfo) _enginePropertyInfos.elementAt(i);
	  _dataEngine.addItem(pI.getPropertyName());
	}
	_dataEngine.addItemListener(this);
	_contentPanel.add(_dataEngine, gbc);	     
	
	// File location field
    gbc.insets.left = 0;
	
    // The location prompt is added with the constraints left over from the engine row (REMAINDER
    // width, weight 1.0), so it spans the whole row; only the left inset is reset.
    _dataLocation = new FilePromptContainer((HelpWizard) getParent(),
                                      getStringResource("WIZARD_VIEWS_PROP_LOCATION"),
                                      getStringResource("WIZARD_VIEWS_LOAD"),
                                      _wizardProperties);
    _fileNameField = _dataLocation.getTextField();
    _contentPanel.add(_dataLocation, gbc);
        
	// Label and text field for view label	
    gbc.insets.left = 0;	
	gbc.weightx = 0.0;	
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    
    _labelCheck = new LWCheckbox(getStringResource("WIZARD_VIEWS_PROP_LABEL"), false);
    _labelCheck.addItemListener(this);
	_contentPanel.add(_labelCheck, gbc);
	
	gbc.insets.left = 5;	
	gbc.weightx = 1.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;	
	
	_labelField = new LWTextField();
	// Starts disabled to match its unticked checkbox; itemStateChanged and _loadViewProperties
	// keep the two in step afterwards.
	_labelField.setEnabled(false);
	_contentPanel.add(_labelField, gbc);
	
	// Label and text field for view title	
    gbc.insets.left = 0;	
	gbc.weightx = 0.0;	
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    
    _titleCheck = new LWCheckbox(getStringResource("WIZARD_VIEWS_PROP_TITLE"), false);
    _titleCheck.addItemListener(this);
	_contentPanel.add(_titleCheck, gbc);
	
	gbc.insets.left = 5;	
	gbc.weightx = 1.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;	
		
	_titleField = new LWTextField();
	_titleField.setEnabled(false);
	_contentPanel.add(_titleField, gbc);	
    
    // Set up the blank content panel, which shows when there are no views
    _blankPanel = new LWContainer(new BorderLayout());  
    // The 10-pixel border pads the "no views" message inside the pane.
    _blankPanel.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
        
    MultiLineLabel blankLabel = new MultiLineLabel(
                         WordWrapper.getTextWrapper(), 
                         getStringResource("WIZARD_VIEWS_NONE"));
    _blankPanel.add(blankLabel, BorderLayout.NORTH);    
   
    // Add the iterative pane
    _iterativePane = new IterativeWizardPane();
    // With subpages not required, the user may remove every view, in which case the blank panel is
    // shown.
    _iterativePane.setSubpageRequired(false);
    _iterativePane.setInteractiveArea(_blankPanel);
    _iterativePane.setListHeader(
                        new LWLabel(getStringResource("WIZARD_VIEWS_CURRENT")));
    _iterativePane.setInteractiveAreaTitle(
                        getStringResource("WIZARD_VIEWS_PROPERTY"));

    parent.setLayout(new BorderLayout());
    parent.add("Center", _iterativePane);

    // Create the subpage handler
    _subpageHandler = new ViewSubpageHandler();
    _iterativePane.addSubpageListener(_subpageHandler);
    
    // Must come after the handler is registered and both panels exist, since it builds subpages
    // from existing sections and picks which panel to show.
    _initializeIterativePane(); 
  }

  protected String getTitleKey() {
    return _TITLE_KEY;
  }

  protected String getCaptionKey() {
    return _CAPTION_KEY;
  }
  
  /**
   * Implementation of validation for wizard page.
   */
  protected boolean validatePage() {      
    // Base-class validation runs first; if it fails, the subpage is neither checked nor saved.
    if (!super.validatePage()) {
      return false;
    }
    
    boolean valid = true;
    
    // Call the subpage validation method for the currently selected subpage.
    // This saves any page changes to the current subpage's data.
    if (_iterativePane.getSubpageCount() > 0) {
      WizardSubpage activePage = _iterativePane.getCurrentSubpage();
      // The handler is called directly with a synthetic event for the current subpage, so leaving
      // the page saves the form into that subpage's section exactly as switching subpages would. A
      // cancel on the event turns into a false result.
      SubpageValidateEvent validateEvent =
             new SubpageValidateEvent(_iterativePane,
                                   2000, 
                                   activePage);
      _subpageHandler.subpageValidate(validateEvent);
      if (validateEvent.isCancelled()) {
        valid = false;
      }
    }
     
    return valid;                       
  }
  
  /**
   * Sets the initial state of the iterative pane.
   */
  private void _initializeIterativePane() {

    // Clears the pane before it is rebuilt from the sections, so calling this again does not
    // duplicate subpages.
    _iterativePane.removeAllSubpages();

    // Create and add the subpages
    HelpSetSection[] sections = _wizardProperties.getHelpSetSectionsByID("view");
    // A null result means there are no view sections, and the pane is left empty.
    if (sections != null)  {
      for (int i = 0; i < sections.length; i++) {
        HelpSetSection section = sections[i];    
        WizardSubpage subpage = new WizardSubpage();
        subpage.setData(section);
        _iterativePane.addSubpage(subpage);
        // Names come from the shared counter, so existing views become "View 1", "View 2" and so
        // on, and views added later continue from there.
        subpage.setDisplayName("View " + _uniqueNameCount);
        _uniqueNameCount++;
      }
    }    
	
    // Set the interactive area    
    if (_iterativePane.getSubpageCount() == 0) {
      // Picks the panel to match the subpage count; binding the form with no subpage selected
      // would leave nothing to load or save.
      _iterativePane.setInteractiveArea(_blankPanel);
    } else {
      // Show the view property panel
      _iterativePane.setInteractiveArea(_contentPanel);
    }
  }
  
  /**
   * Keeps the pane's subpages and the "view" sections in WizardProperties in step. Each add
   * creates and registers a section, and each delete removes it. Selection loads a section into
   * the form, and validation saves the form back into it.
   */
  private class ViewSubpageHandler implements SubpageListener {
    public ViewSubpageHandler() {
    }
    
    /**
     * Respond to the addition of a new subpage.
     */
    public void subpageAdded(SubpageEvent evt) { 
      // Create the view and initialize it's properties
      HelpSetSection section = new HelpSetSection(null,null);
      // The "view" identifier is what _initializeIterativePane looks up with
      // getHelpSetSectionsByID, so sections added here are found again when the pane is rebuilt.
      section.setIdentifier("view");
      _wizardProperties.addHelpSetSection(section);
                     
      // Set this view's properties for the newly created subpage
      WizardSubpage subpage = evt.getSubpage();
      subpage.setData(section);
      // The display name uses the counter, which is then advanced so the next view gets a
      // different number.
      subpage.setDisplayName("View " + _uniqueNameCount);
      
      _uniqueNameCount++;    
      
      // A count of one is taken to mean the new subpage is the only one, so the form replaces the
      // blank panel exactly when the first view appears.
      if (_iterativePane.getSubpageCount() == 1) {
        _iterativePane.setInteractiveArea(_contentPanel);
      }
      
      // Marks the new subpage dirty so the pane treats its freshly created, empty section as
      // holding changes.
      _iterativePane.markNewPageAsDirty();
    }
    
    /**
     * Respond to changes in the selected subpage.
     */
    public void subpageSelectionChanged (SubpageEvent evt) {
      // Get this view's properties for the newly selected subpage
      HelpSetSection section = (HelpSetSection) evt.getSubpage().getData();
      // Overwrites every form control from the newly selected section; any unsaved edits must
      // already have been saved by the validate step.
      _loadViewProperties(section);            
    }
    
    public void subpageValidate(SubpageEvent evt) {
      // An invalid file name cancels the event and skips the save, so the section keeps its
      // previous values and validatePage returns false.
      if (!_dataLocation.validateFileName()) {
        displayError(getStringResource("WIZARD_VIEWS_ERROR"));
        ((Cancelable) evt).cancel();
      } else {
        // Save the current view's property values to the data
        HelpSetSection section = (HelpSetSection) evt.getSubpage().getData();
        _saveViewProperties(section);
      }
    }
    
    /**
     * Respond to deletion of a subpage.
     */
    public void subpageDeleted(SubpageEvent evt) {     
      // Get this view's properties for the selected subpage
      HelpSetSection section = (HelpSetSection) evt.getSubpage().getData();
      // Removes the section from the wizard data as well, so a deleted view does not come back
      // when the pane is rebuilt.
      _wizardProperties.removeHelpSetSection(section);
      
      // If the last subpage is being removed, then show the blank panel
      if (_iterativePane.getSubpageCount() == 1) {
        // The existing comment's reading holds only if the count still includes the subpage being
        // deleted, which is what the check of one assumes.
        _iterativePane.setInteractiveArea(_blankPanel);
      }      
    }
    
    /**
     * No action is taken before a deletion; all clean-up is done in subpageDeleted.
     */
    public void subpageDeleting(SubpageEvent evt) {
    
    }
    
    public void subpageReordered(SubpageEvent evt) {
  
    }
  }
  
  /**
   * Update the component values based on the view's property values.
   */
  private void _loadViewProperties(HelpSetSection section) {
    if (section == null) {
      return;
    }    
    
    // Holds the last segment of a class name that matched no list entry, used as the display name
    // when one is added.
    String simpleName = null;
    String className = null;
  
    // Navigator type
    if (section.getDescriptiveTypeName() != null) {
      // A stored display name wins over the class name and is selected by its text.
      _viewType.select(section.getDescriptiveTypeName());
    } else if ((className = section.getTypeClass()) != null) {
      boolean typeFound = false;
      // Stops at the first PropertyInfo whose class name equals the section's, and selects the
      // choice item at the same index.
      for (int i = 0; i < _typePropertyInfos.size() && !typeFound; i++) {
        PropertyInfo pI = (PropertyInfo) _typePropertyInfos.elementAt(i);
        if (section.getTypeClass().equals(pI.getClassName())) {
          _viewType.select(i);
          typeFound = true;
        }
      }
      if (!typeFound) {
        // not already in the list: use the simple class name as the
        // property name and insert it before the custom entry
        int pos = className.lastIndexOf('.');
        // Takes the text after the last '.', so "a.b.MyNav" becomes "MyNav"; a name with no dot
        // gives lastIndexOf -1 and keeps the whole string.
        simpleName = className.substring(pos + 1, className.length());
        PropertyInfo pI = new PropertyInfo(simpleName, section.getTypeClass());
        // Inserted at size()-1 in both the vector and the choice, so the new entry lands just
        // before the custom entry and indices stay aligned.
        _typePropertyInfos.insertElementAt(pI, _typePropertyInfos.size() - 1);
        _viewType.insert(simpleName, _viewType.getItemCount() - 1);
        _viewType.select(simpleName);
      }
    } else {
      // blank
      _viewType.select(0);
    }
    
    // Data engine
    if (section.getDescriptiveEngineName() != null) {
      // Same order of lookup as for the type: the descriptive name first, then a search by class,
      // then a new entry built from the simple class name; with neither, row 0 is selected.
      _dataEngine.select(section.getDescriptiveEngineName());
    } else if ((className = section.getEngineClass()) != null) {
      boolean engineFound = false;
      for (int i = 0; i < _enginePropertyInfos.size() && !engineFound; i++) {
        PropertyInfo pI = (PropertyInfo) _enginePropertyInfos.elementAt(i);
        if (section.getEngineClass().equals(pI.getClassName())) {
          _dataEngine.select(i);
          engineFound = true;
        }
      }
      if (!engineFound) {
        // not already in the list: use the simple class name as the
        // property name and insert it before the custom entry
        int pos = className.lastIndexOf('.');
        simpleName = className.substring(pos + 1, className.length());
        PropertyInfo pI = new PropertyInfo(simpleName, section.getEngineClass());
        _enginePropertyInfos.insertElementAt(pI, _enginePropertyInfos.size() - 1);
        _dataEngine.insert(simpleName, _dataEngine.getItemCount() - 1);
        _dataEngine.select(simpleName);
      }      
    } else {
      // blank
      _dataEngine.select(0);
    }
    
    // Location of data
    String dataLocationString = section.getDataLocationString();
    // A section with no location clears the field, so text from the previously shown view does not
    // carry over.
    if (dataLocationString != null) {
      _dataLocation.getTextField().setText(section.getDataLocationString());
    } else {
      // blank
      _dataLocation.getTextField().setText("");    
    }
    
    // Title of view
    String viewTitle = section.getViewTitle();
    // A non-null title ticks the checkbox and enables the field; a null title unticks it, disables
    // the field and clears it. This mirrors how _saveViewProperties stores null for an unticked
    // title.
    if (viewTitle != null) {
      _titleCheck.setState(true);
      _titleField.setEnabled(true);
      _titleField.setText(section.getViewTitle());
    } else {
      // blank
      _titleCheck.setState(false);
      _titleField.setEnabled(false);
      _titleField.setText("");
    }
    
    // Label of view
    String viewLabel = section.getViewLabel();
    // Labels follow the same checkbox-and-field rule as titles.
    if (viewLabel != null) {
      _labelCheck.setState(true);
      _labelField.setEnabled(true);
      _labelField.setText(section.getViewLabel());
    } else  {
      // blank
      _labelCheck.setState(false);
      _labelField.setEnabled(false);
      _labelField.setText("");
    }      
  }
  
  /**
   * Save the component values to the view's property values.
   */
  private void _saveViewProperties(HelpSetSection section) {
    // A null section returns without writing anything.
    if (section == null) {
	    return;
	  }
     
    // Navigator type
    PropertyInfo propertyInfo = null;
    int viewTypeIndex = -1;
    viewTypeIndex = _viewType.getSelectedIndex();
    // The selected index is used directly as a vector index; this only works because the choice
    // and the vector share their order.
    if (viewTypeIndex < _typePropertyInfos.size()) {
      propertyInfo = (PropertyInfo) _typePropertyInfos.elementAt(viewTypeIndex);
      if (propertyInfo != null) {
        // Both the display name and the class are stored, so _loadViewProperties can reselect the
        // same item by its text. With the custom entry selected, the class stored is null.
        section.setDescriptiveTypeName(propertyInfo.getPropertyName());
        section.setTypeClass(propertyInfo.getClassName());        
      }
    }
    
    // Data engine    
    int dataEngineIndex = -1;
    dataEngineIndex = _dataEngine.getSelectedIndex();
    if (dataEngineIndex < _enginePropertyInfos.size()) {
      propertyInfo = (PropertyInfo) _enginePropertyInfos.elementAt(dataEngineIndex);
      if (propertyInfo != null) {
        section.setDescriptiveEngineName(propertyInfo.getPropertyName());
        section.setEngineClass(propertyInfo.getClassName());        
      }
    }
    
    // Location of data
    section.setDataLocationString(_dataLocation.getFileName());
    
    // Title of view
    if (_titleCheck.getState()) {
      // The title is stored only when its box is ticked; otherwise null is stored, so an unticked
      // title is dropped even if the field still has text.
      section.setViewTitle(_titleField.getText());
    } else {
      section.setViewTitle(null);    
    }
    
    // Label for view
    if (_labelCheck.getState()) {
      // Labels follow the same rule: null whenever the checkbox is unticked.
      section.setViewLabel(_labelField.getText());
    } else {
      section.setViewLabel(null);    
    }   
  }
  
  ////////////////////////////////////////////////////////////////////////
  // Custom property dialog classes
  private class CustomPropertyDialog extends BufferedDialog implements ActionListener {
	/**
	 * The dialog asks for a display name and a class name, then inserts them as a new entry in the
	 * type or engine list of the enclosing page.
	 */
	private LWButton _addButton;
	private LWButton _cancelButton;
	
	private LWTextField _nameField;
    private LWTextField _classField;
    
    /**
     * Chooses the target list and resource prefix: true works on _viewType and _typePropertyInfos,
     * false on _dataEngine and _enginePropertyInfos.
     */
    private boolean _isCustomType;
                
	/**
	* Constructs the dialog
	*/
	public CustomPropertyDialog(Frame f, boolean isCustomType) {
      // The owner frame is passed to the superclass along with true, and it is used later to
      // centre the dialog.
      super(f, true);

	  _isCustomType = isCustomType;
	   
	  // Every text in the dialog except the two buttons comes from keys built from this prefix
	  // plus TITLE, CAPTION, NAME or CLASS.
	  String dialogPrefix = null;
	  if (_isCustomType) {
	    dialogPrefix = "WIZARD_VIEWS_CUSTOM_TYPE_";
	  } else {
	    dialogPrefix = "WIZARD_VIEWS_CUSTOM_ENGINE_";
	  }
	  
	  setLayout(new BorderLayout());
		
	  // Set the title
	  setTitle(getStringResource(dialogPrefix + "TITLE"));
  	  
	  LWContainer mainPanel = new LWContainer();
	  mainPanel.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
	  mainPanel.setLayout(new BorderLayout()); 				
	  add(mainPanel, BorderLayout.CENTER);	

	  // Caption
	  MultiLineLabel caption = new MultiLineLabel(
						                    WordWrapper.getTextWrapper(), 
											getStringResource(dialogPrefix + "CAPTION"));
	  // The caption gets a 10-pixel bottom border to keep it apart from the fields below.
	  caption.setPreferredAspectRatio(0.0f);
	  caption.setBorderPainter(new FixedBorderPainter(0, 0, 10, 0));					    		  
		  
      LWContainer controlPanel = new LWContainer();
      
	  mainPanel.add(BorderLayout.NORTH, caption);
	  mainPanel.add(BorderLayout.CENTER,  controlPanel);				
								
      controlPanel.setBorderPainter(new FixedBorderPainter(5, 5, 5, 5));
	  controlPanel.setLayout(new GridBagLayout());

      GridBagConstraints gbc = new GridBagConstraints();
	  gbc.anchor = GridBagConstraints.NORTHWEST;
	  gbc.weightx = 1.0;
	  gbc.insets.top = 5;
      gbc.insets.left = 5;
      gbc.insets.right = 5;
      gbc.insets.bottom = 5;
      gbc.fill = GridBagConstraints.HORIZONTAL;  	  

	  // Name label and text field
	  gbc.weightx = 0.0;	
      // Same label-then-field GridBag pattern as the page form, with 5-pixel insets on all sides.
      gbc.gridwidth = GridBagConstraints.RELATIVE;

	  LWLabel nameLabel = new LWLabel(getStringResource(dialogPrefix + "NAME"));
	  _nameField = new LWTextField();	  

	  controlPanel.add(nameLabel, gbc);

	  gbc.weightx = 1.0;
      gbc.gridwidth = GridBagConstraints.REMAINDER;	  

	  controlPanel.add(_nameField, gbc);

	  // Class name label and text field
	  gbc.weightx = 0.0;	
      gbc.gridwidth = GridBagConstraints.RELATIVE;

	  LWLabel classLabel = new LWLabel(getStringResource(dialogPrefix + "CLASS"));
	  _classField = new LWTextField();

	  controlPanel.add(classLabel, gbc);

	  gbc.weightx = 1.0;
      gbc.gridwidth = GridBagConstraints.REMAINDER;	  
	  controlPanel.add(_classField, gbc);

	  // Add the add and cancel buttons	   		
	  gbc.insets.top = 15;
      // The larger top inset and zero bottom inset set the button bar apart below the fields.
      gbc.insets.bottom = 0;

	  ButtonBar buttonBar = new ButtonBar();
      _addButton = new LWButton(getStringResource("WIZARD_VIEWS_CUSTOM_ADD"));
	  _addButton.addActionListener(this);
	  buttonBar.add(_addButton);

	  _cancelButton = new LWButton(getStringResource("WIZARD_VIEWS_CUSTOM_CANCEL"));
	  _cancelButton.addActionListener(this);
	  buttonBar.add(_cancelButton);

	  controlPanel.add(buttonBar, gbc);			

	  // A fixed size is set before centring, so centerWindow positions the dialog at its final
	  // dimensions.
	  setSize(450, 250);
	  validate();      
	  WindowUtils.centerWindow(this, f);
	}

	public void actionPerformed(ActionEvent evt) {
	  // Cancel moves the choice back to item 0, so the custom entry does not stay selected with no
	  // class behind it.
	  if (evt.getSource() == _cancelButton) {
	    this.setVisible(false);
	    if (_isCustomType) {
	      _viewType.select(0);
	    } else {
	      _dataEngine.select(0);	    
	    }
	    this.dispose();
	  } else if (evt.getSource() == _addButton) {
	    // The dialog stays open when adding fails, so the user can correct the input after the
	    // error is shown.
	    boolean added = false;
	    if (_isCustomType) {
	      added = _addType();
	    } else {
	      added = _addEngine();
	    }
	    if (added) {
          this.setVisible(false);
          this.dispose();
        }
	  }
	}
	
	/**
	 * Rejects a blank name or class, and rejects a name already used by any entry, the custom
	 * entry included. On success it inserts the pair before the custom entry and selects it, then
	 * returns true so the dialog closes.
	 */
	private boolean _addType() {		
	  boolean success = true;
		  
	  String propertyName = _nameField.getText();
	  String className = _classField.getText();
	  
	  // Only exact empty strings count as blank; text of spaces alone is accepted.
	  if (propertyName.equals("") || className.equals("")) {
	    displayError(getStringResource("WIZARD_VIEWS_CUSTOM_BLANK_ERROR"));
	    success = false;
	  } else {
	    // Make sure that the property name doesn't already exist
	    for (int i = 0; i < _typePropertyInfos.size(); i++) {
          // The check stops at the first clash and shows the error once.
          PropertyInfo pI = (PropertyInfo) _typePropertyInfos.elementAt(i);
          if (pI.getPropertyName().equals(propertyName)) {
            success = false;
            displayError(getStringResource("WIZARD_VIEWS_CUSTOM_NAME_ERROR"));
            break;
          }
        }
	  }
	  
	  // If valid property name and class name, add it to the page combo box,
	  // and to the property list
	  if (success) {
	    PropertyInfo propertyInfo = new PropertyInfo(propertyName, className);
	    // Insertion at size()-1 in the vector and getItemCount()-1 in the choice keeps the custom
	    // entry last and the indices aligned.
	    _typePropertyInfos.insertElementAt(propertyInfo, _typePropertyInfos.size() - 1);
	    _viewType.insert(propertyName, _viewType.getItemCount() - 1);
	    _viewType.select(propertyName);		  
	  } 
	  
	  return success;    
	}
	
	/**
	 * Same checks and insertion as _addType, applied to the engine list and the engine choice.
	 */
	private boolean _addEngine() {		
	  boolean success = true;
		  
	  String propertyName = _nameField.getText();
	  String className = _classField.getText();
	  
	  if (propertyName.equals("") || className.equals("")) {
	    displayError(getStringResource("WIZARD_VIEWS_CUSTOM_BLANK_ERROR"));
	    success = false;
	  } else {
	    // Make sure that the property name doesn't already exist
	    for (int i = 0; i < _enginePropertyInfos.size(); i++) {
          PropertyInfo pI = (PropertyInfo) _enginePropertyInfos.elementAt(i);
          if (pI.getPropertyName().equals(propertyName)) {
            success = false;
            displayError(getStringResource("WIZARD_VIEWS_CUSTOM_NAME_ERROR"));
            break;
          }
        }
	  }
	  
	  // If valid property name and class name, add it to the engine combo box,
	  // and to the property list
	  if (success) {
	    PropertyInfo propertyInfo = new PropertyInfo(propertyName, className);
	    _enginePropertyInfos.insertElementAt(propertyInfo, _enginePropertyInfos.size() - 1);
	    _dataEngine.insert(propertyName, _dataEngine.getItemCount() - 1);
	    _dataEngine.select(propertyName);		  
	  } 
	  
	  return success; 
    }                                  
  } 
}
