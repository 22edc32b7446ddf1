/*
 * Shows an ordered list of wizard subpages on the left, with Add and Delete buttons below it,
 * beside a titled group box holding a caller-supplied interactive component. Two parallel stores
 * must stay index-aligned: the list rows hold display names and the _subpages Vector holds the
 * WizardSubpage objects, and each add, remove and move changes both at the same index. User
 * selection changes reach the inner Handler, which sends a validate event (2000) for the page
 * being left, restores the old row if a listener cancels, and otherwise sends a selection-changed
 * event (2001). Pages made by the Add button are marked pending through _newIndex, which keeps Add
 * disabled until markNewPageAsDirty clears the marker or the page is removed. Events reach subpage
 * listeners through _processSubpageEvent, and the pane listens to each page's property changes to
 * keep row labels in step with display names.
 */
package oracle.help.wizard.base;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.bali.share.event.ListenerManager;
import oracle.ewt.EwtComponent;
import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.layout.GroupBoxContainer;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ShuttleUI;

/*----------*/
/* Fixes    */
/*----------*/

class FixList
  extends LWList
{
  // Made public so the pane can deliver synthesized item events.

  public void
  processItemEvent(
    ItemEvent e )
  {
    // Delegates to LWList's own processing, so the registered item listeners, here the pane's
    // Handler, receive events that setCurrentSubpage builds itself.
    super.processItemEvent ( e );
  }

  // Make sure width is not too small.

  public Dimension getPreferredSize()
  { Dimension dim = super.getPreferredSize();
    // Example: a list whose items would need 60 pixels reports 100 instead; wider preferred sizes
    // pass through unchanged.
    if ( dim.width < _MIN_WIDTH )
    { 
      dim.width = _MIN_WIDTH;
    }
    
    return dim;
  }

  private final static int _MIN_WIDTH = 100;
}

/*------------------------*/
/* IterativeWizardPane    */
/*------------------------*/

public class IterativeWizardPane
  extends LWComponent
  implements EventListener,
	     PropertyChangeListener
{
  /**
   * With null pages and editing on, the main constructor adds one untitled pending page, so the
   * pane does not start empty.
   */
  public IterativeWizardPane ()
  { this ( null, null );
  }

  public IterativeWizardPane (
    Component     interactive,
    WizardSubpage pages[] )
  { 
    // Defaults to an editable pane, which shows the Add and Delete buttons.
    this ( interactive, pages, true );
  }

  /**
   * The list and buttons are built before any page is added because _addPage and _updateButtons
   * use them; _interactiveComponent already exists here through its field initializer.
   */
  public IterativeWizardPane (
    Component     interactive,
    WizardSubpage pages[],
    boolean       editable )
  { 
    /*------------------------------------------------*/
    /* Params: interactive comp and subpage sequence. */
    /*------------------------------------------------*/

    setInteractiveArea ( interactive );

    /*----------*/
    /* Handler. */
    /*----------*/

    Handler handler = _getHandler ();

    /*---------------------------------------------*/
    /* List component, with edit buttons below it. */
    /*---------------------------------------------*/

    _list = new FixList ();
    // Single selection keeps getSelectedIndex meaningful as the one current subpage.
    _list.setMultipleMode ( false );
    // One shared Handler receives both list item events and button actions, and tells the buttons
    // apart by event source.
    _list.addItemListener ( handler );

    _add = new PushButton ();
    _add.setLeftmost ( true );

    _delete = new PushButton ();
    _delete.setRightmost ( true );

    _add.addActionListener ( handler );
    _delete.addActionListener ( handler );
    // Nothing is selected yet; _updateButtons enables Delete once a row is selected.
    _delete.setEnabled ( false );

    /*-----------------------------------------*/
    /* Page title label for content component. */
    /*-----------------------------------------*/

    _titleLabel = new LWLabel ();

    // The label sits in its own BorderLayout wrapper that becomes the group box title, so
    // setInteractiveAreaTitle only needs to change the label text.
    LWComponent iTitle = new LWComponent ();
    iTitle.setLayout ( new BorderLayout () );
    iTitle.add ( BorderLayout.CENTER, _titleLabel );
    _interactiveComponent.setTitle ( iTitle );

    /*-------*/
    /* Panes */
    /*-------*/

    _editButtonPane = new LWContainer ();
    _editButtonPane.setLayout ( new EqualRowLayout () );
    _editButtonPane.add ( _add );
    _editButtonPane.add ( _delete );

    _listPane = new EwtComponent ();
    // _VGAP (5) pixels separate the list from the button row beneath it.
    _listPane.setLayout ( new BorderLayout ( 0, _VGAP ) );
    _listPane.add ( BorderLayout.CENTER, _list );
    _listPane.add ( BorderLayout.SOUTH, _editButtonPane );

    /*------------*/
    /* Put 'em in */
    /*------------*/

    setLayout ( new BorderLayout ( _HGAP, 0 ) );
    // _HGAP (10) pixels separate the list column from the group box; NORTH is left free for an
    // optional list header.
    add ( BorderLayout.WEST, _listPane );
    add ( BorderLayout.CENTER, _interactiveComponent );

    /*-------------------------------------*/
    /* Subpage storage and selection state */
    /*-------------------------------------*/
    _subpages = new Vector ( 10 );
    
    // -1 in each of these index fields means none: no pending new page, no remembered selection,
    // no previous or current row.
    _newIndex = -1;
    _lastSelect = -1;
    _prev = -1;
    _curr = -1;
    // _cancel carries a validation veto from a DESELECTED event to the SELECTED event that follows
    // it.
    _cancel = false;
    // While true, an editable pane refills the list with an untitled page whenever it would become
    // empty.
    _subpageRequired = true;

    _editable = editable;
    // Hiding the button pane removes Add and Delete; _addNewPage also returns early when not
    // editable, so a non-editable pane built with null pages starts empty.
    if ( ! _editable )
    { 
      _editButtonPane.setVisible ( false );
    }

    // With supplied pages, the first one becomes selected, because addSubpage selects whenever
    // nothing is current; otherwise an untitled pending page is created.
    if ( pages != null )
    { 
      addSubpages ( pages );
    }
    else
    { 
      _addNewPage ();
    }

    // Passing this class's literal meets the check in updateUI(Class), which then calls
    // updateUI().
    updateUI ( IterativeWizardPane.class );
  }

  public String toString ()
  {
    String str;

    str = super.toString ();
    // Reports the row count, the current page and whether a pending new page exists.
    str += "\n subpage count = " + _list.getItemCount ();
    str += "\n current subpage = " +
      getCurrentSubpage ();
    str += "\n new page is ";
    if ( _newIndex == -1 )
    {
      str += "absent";
    }
    else
    {
      str += "present";
    }

    return str;
  }
  
  /*-------------------------------------------------*/
  /* Subpage access and state. Most of these are     */
  /* intended to be called in response to            */
  /* either a changed subpage or page sequence       */
  /* event. These don't necessarily test for whether */
  /* values are sensible, wizard model objects can   */
  /* deal with that.                                 */
  /*-------------------------------------------------*/

  /*----------------------------*/
  /* Current page: if possible. */
  /*----------------------------*/

  public WizardSubpage 
  getCurrentSubpage()
  {
    // Relies on list rows and _subpages sharing indexes; with no selection the index is -1 and the
    // result is null.
    int index = _list.getSelectedIndex();
    return 
      index < 0
      ? null
      : (WizardSubpage)_subpages.elementAt(index);
  }

  /*----------------------*/
  /* Set page, by object. */
  /*----------------------*/

  public void setCurrentSubpage(
    WizardSubpage page )
  {
    // A page not held by the pane is ignored without an error.
    int newIndex = _subpages.indexOf ( page );
    if ( newIndex == -1 )
    {
      return;
    }

    int oldIndex = _list.getSelectedIndex ();

    if ( newIndex != oldIndex )
    { 
      // Selecting alone changes the row; the item events built below make the Handler run its
      // validate and selection logic for the change.
      _list.select ( newIndex );

      // The DESELECTED event goes first so the Handler validates the page being left, while _curr
      // still names it, and can set _cancel before the SELECTED event arrives; with no old
      // selection there is nothing to validate.
      if ( oldIndex != -1 )
      { /*
         * Deliver the deselect and select events
         * for the changed selection explicitly.
         */

        _list.processItemEvent ( 
          new ItemEvent (
            _list,
            ItemEvent.ITEM_STATE_CHANGED,
            _list.getItem ( oldIndex ),
            ItemEvent.DESELECTED ) );
      }

      // Example: moving from row 0 to row 2 sends DESELECTED with row 0's text, then SELECTED with
      // row 2's; the Handler reads the index from the list, not from the event's item.
      _list.processItemEvent ( 
	new ItemEvent (
	  _list,
	  ItemEvent.ITEM_STATE_CHANGED,
	  _list.getItem ( newIndex ),
	  ItemEvent.SELECTED ) );
    }
  }

  /*--------------------------------*/
  /* Check for transient new state. */
  /*--------------------------------*/

  public boolean
  isNewPage( WizardSubpage page )
  { 
    if ( page == null )
    {
      return false;
    }
    
    // The check is positional, so it stays correct only because _removePage and _moveSelection
    // shift _newIndex along with the rows.
    int index = _subpages.indexOf ( page );
    if ( index < 0 )
    {
      return false;
    }

    return ( index == _newIndex );
  }

  /*------------------------------------------*/
  /* Remove any new pending state.            */
  /* New page is marked transiently new until */
  /* controller allows to be added. This      */
  /* should be used to clear the state.       */
  /*------------------------------------------*/

  public void
  markNewPageAsDirty()
  {
    // Clearing the marker re-enables Add through _updateButtons; when nothing is pending the call
    // does nothing.
    if ( _newIndex != -1 ) 
    {
      _newIndex = -1;

      /*-------------*/
      /* Update. */
      /*-------------*/

      _updateButtons ();
    }
  }

  /*---------------------*/
  /* New page base name. */
  /*---------------------*/

  public void
  setNewPageName (
    String name )
  {
    // Used as the display name of pages created by _addNewPage; updateLocale resets it from
    // resources, and existing pages keep their names.
    _newPageName = name;
  }

  public String
  getNewPageName()
  {
    return _newPageName;
  }

  /*-------------------------------------------*/
  /* Content component shown beside the list.  */
  /*-------------------------------------------*/

  public Component
  getInteractiveArea()
  {
    return _interactiveArea;
  }

  public void
  setInteractiveArea (
    Component comp )
  {
    Component oldComp = _interactiveArea;

    // The same component, including null to null, returns before any relayout.
    if ( oldComp == comp )
    {
      /*------------*/
      /* No change. */
      /*------------*/

      return;
    }

    if ( oldComp != null )
    {
      // The old content is detached before the new one is installed; passing null leaves the group
      // box empty.
      _interactiveComponent.setContent ( null );
    }

    _interactiveArea = comp;

    if ( comp != null )
    {
      _interactiveComponent.setContent ( comp );
    }

    /*-----------*/
    /* Relayout. */
    /*-----------*/

    validate ();
  }

  /*------------------------------------------*/
  /* Set title.                               */
  /*------------------------------------------*/

  public String getInteractiveAreaTitle()
  {
    return _iTitle;
  }

  public void setInteractiveAreaTitle(
    String title )
  {
    // The text is kept in _iTitle so the getter returns exactly what was set.
    _iTitle = title;
    _titleLabel.setText ( title );
    // Only the group box is revalidated, since a title of a different length can change its size.
    _interactiveComponent.validate ();
  }

  /*------------------------------------*/
  /* Optional list header. Null by def. */
  /*------------------------------------*/

  public Component
  getListHeader ()
  {
    return _listHeader;
  }

  public void
  setListHeader (
    Component comp )
  {
    // Repeating the current header does nothing; a replaced header is removed first so at most one
    // component is placed in NORTH.
    if ( comp != _listHeader )
    {
      if ( _listHeader != null )
      { 
        remove ( _listHeader );
      }

      _listHeader = comp;

      if ( _listHeader != null )
      {
        add ( BorderLayout.NORTH, _listHeader );
      }
    }
  }

  /*---------------------------------*/
  /* Editability: true by default.   */
  /*---------------------------------*/

  public boolean
  isEditable()
  {
    return _editable;
  }

  public void
  setEditable (
    boolean edit )
  {
    if ( _editable != edit )
    {
      _editable = edit;

      // Only the button row's visibility changes; no page is added, even if the list is empty and
      // pages are required.
      _editButtonPane.setVisible ( edit );

      validate ();
    }
  }

  /*-----------------------------------------*/
  /* Subpage requirement: true by default.   */
  /*-----------------------------------------*/

  public boolean
  isSubpageRequired()
  {
    return _subpageRequired;
  }

  public void
  setSubpageRequired(
    boolean req )
  {
    if ( _subpageRequired != req )
    {
      _subpageRequired = req;

      // Turning the requirement on with an empty list adds an untitled page at once (only when
      // editable); turning it off keeps existing pages.
      if ( _subpageRequired && getSubpageCount() == 0 )
      {
	_addNewPage ();
      }
    }
  }

  /*---------------------------------------------------------*/

  /*-------------------------------------------------*/
  /* Add, by default at end.                         */
  /* Null object or index < 0 is IllegalArgument.     */
  /*-------------------------------------------------*/
    
  public final synchronized void
  addSubpage (
    WizardSubpage page )
  {
    if ( page == null )
    {
      throw new IllegalArgumentException ();
    }

    // Appends at the current row count.
    addSubpage ( page, _list.getItemCount () );
  }

  public synchronized void
  addSubpage (
    WizardSubpage page,
    int index )
  {
    if ( page == null ||
         index  < 0 )
    {
      throw new IllegalArgumentException ();
    }

    // Indexes above the row count are rejected inside _addPage; unlike _addNewPage, this path
    // never marks the page pending.
    _addPage ( page, index );

    /*-------------------------------------*/
    /* Update internal state if necessary. */
    /*-------------------------------------*/

    if ( getCurrentSubpage() == null )
    { 
      // When nothing was selected, the added page becomes selected and listeners get a
      // selection-changed event (2001); no validate event is sent because no page is being left.
      _list.select ( index );
      SubpageEvent e =
	new SubpageEvent (
	  this, 2001, page );

      _processSubpageEvent ( e );

      // Setting _lastSelect to the new row keeps the Handler from sending a second 2001 event if a
      // SELECTED item event for this row arrives later.
      _prev = _curr;
      _curr = index;
      _lastSelect = index;
    }
  }

  public final synchronized void
  addSubpages ( WizardSubpage pages[] )
  {
    if ( pages == null )
    {
      throw new IllegalArgumentException ();
    }

    // The base index is read once, so pages[i] lands at max + i and array order is kept after
    // existing pages; a null element throws partway, leaving earlier elements added.
    int max = getSubpageCount();

    for ( int i = 0; i < pages.length; i++ )
    {
      addSubpage ( pages[i], max + i );
    }
  }

  /*-----------------------------------------*/
  /* Subpage get: index, and [] of subpages. */
  /*-----------------------------------------*/
    
  public synchronized int
  getSubpageCount ()
  { 
    // Equals the list row count, as both stores change together.
    return _subpages.size ();
  }

  public synchronized WizardSubpage
  getSubpage (
    int index )
  {
    // An out-of-range index throws ArrayIndexOutOfBoundsException from Vector.elementAt.
    return ((WizardSubpage)_subpages.elementAt ( index ));
  }

  /*---------------------------*/
  /* Remove everything. */
  /*---------------------------*/

  public synchronized void
  removeAllSubpages()
  { 
    /*----------*/
    /* Unhitch */
    /*----------*/

    Enumeration each = _subpages.elements ();
    // Listeners are detached first so the removed pages no longer change this pane's rows.
    while ( each.hasMoreElements () )
    {
      WizardSubpage page = (WizardSubpage)each.nextElement();
      page.removePropertyChangeListener ( this );
    }

    _list.removeAll ();
    _subpages.removeAllElements ();
    // The pending marker is dropped because its row is gone.
    _newIndex = -1;

    if ( _subpageRequired )
    {
      // With nothing selected, _addNewPage puts the untitled page at row 0, marks it pending and
      // sends added (2002) and selection (2001) events.
      _addNewPage ();
    }

    _updateButtons ();
  }

  /*------------------*/
  /* Remove object. */
  /*------------------*/
    
  public synchronized void
  removeSubpage (
    WizardSubpage page )
  {
    // Whether the page was current, and the selected row, must be read before removal, since
    // afterwards the page can no longer be compared with the selection.
    int wasCurrent = (
		 page == getCurrentSubpage() )
      ? 1
      : 0;

    int index = _list.getSelectedIndex ();

    // _removePage throws IllegalArgumentException if the page is not present, and may add an
    // untitled replacement when the list empties and pages are required.
    _removePage ( page, isSubpageRequired () );

    if ( wasCurrent != 0 && _list.getItemCount () > 0 )
    { 
      /*--------------------------*/
      /* Fix up selected. */
      /*--------------------------*/

      if ( index == _list.getItemCount() )
      { 
	// Example: three rows with row 2 current; removing it leaves two, so index 2 equals the count
	// and drops to 1, the new last row. Removing current row 0 keeps index 0, which now holds the
	// former row 1.
	index--;
      }
      _list.select ( index );

      SubpageEvent e =
	new SubpageEvent (
	  this,
	  2001,
	  (WizardSubpage) _subpages.elementAt ( index ) );

      // Listeners hear of the new selection, but this path sends no deleted (2003) event; only the
      // Delete button sends that.
      _processSubpageEvent ( e );
    }

    _updateButtons ();
  }

  /*------------------------*/
  /* Get all, in one call. */
  /*------------------------*/
    
  public synchronized WizardSubpage []
  getSubpages()
  {
    WizardSubpage pages[] =
      new WizardSubpage[ _subpages.size () ];

    // The returned array is new, so changing it does not change the pane's storage.
    _subpages.copyInto ( pages );

    return pages;
  }

  /*------------------*/
  /* Listener mgmt. */
  /*------------------*/
    
  public synchronized void 
  addSubpageListener(
    SubpageListener listener)
  {
    if ( _subpageListeners == null )
    { 
      // The listener manager is created on first registration.
      _subpageListeners = new ListenerManager ();
    }
    _subpageListeners.addListener(listener);
  }

  public synchronized void 
  removeSubpageListener(
    SubpageListener listener)
  {
    _subpageListeners.removeListener(listener);
  }

  /*--------------*/
  /* UI support.  */
  /*--------------*/

  public Object getUIClassID ()
  {
    // _getButtonPainter casts getUI() to ShuttleUI, matching this id.
    return "ShuttleUI";
  }

  /*--------------------------------*/
  /* Add painters when live peer.    */
  /*--------------------------------*/ 

  public void addNotify ()
  { 
    super.addNotify ();

    Font font = getFont ();
    FontMetrics fm;

    if ( font != null )
    { 
      if ( ( fm = getFontMetrics ( font ) ) != null )
      { 
	// The list pane gets a top inset of half the text height without leading. Example: height 16
	// and leading 2 give (16 - 2) / 2 = 7 pixels on top and none on the other sides.
	_listPane.setBorderPainter ( 
          new FixedBorderPainter (
            ( fm.getHeight() - fm.getLeading () ) / 2, 0, 0, 0 ) );
      }
    }
  }

  /*-----------------------------------*/
  /* Locale update: reload the labels. */
  /*-----------------------------------*/

  protected void updateLocale(
    Locale newLocale,
    Locale oldLocale )
  {
    // Positions follow _getLocalizedLabels: 0 is the Add label, 1 the Delete label, 2 the untitled
    // page name.
    String strs[] = _getLocalizedLabels ( newLocale );

    /*----------*/
    /* Loaded. */
    /*----------*/

    _add.setLabel ( strs[0] );
    _delete.setLabel ( strs[1] );
    // Only pages created later use the new name; existing untitled pages keep theirs.
    setNewPageName ( strs[2] );

    /*------------------------------------*/
    /* Layout change, due to new strings. */
    /*------------------------------------*/

    validate ();
  }
	
  /*---------------------------------*/
  /* UI update: get resources for it. */
  /*---------------------------------*/

  protected void updateUI(
    Class uiClass )
  {
    // Only this exact class token triggers updateUI(); calls with any other class do nothing here.
    if ( uiClass == IterativeWizardPane.class )
    { 
      updateUI ();
    }
  }

  /*------------------------------------------*/
  /* Track subpage display name changes.      */
  /*------------------------------------------*/

  public void propertyChange(
    PropertyChangeEvent e )
  {
    String propertyName = e.getPropertyName ();

    /*----------------------------------------*/
    /* Reference comparison relies on the     */
    /* property name being an interned        */
    /* constant.                              */
    /*----------------------------------------*/

    if ( propertyName == "_wspDisplayName" )
    {
      WizardSubpage page = (WizardSubpage) e.getSource();
      String oldName = (String) e.getOldValue ();
      String newName = (String) e.getNewValue ();

      // Events from pages no longer held by the pane are ignored.
      int index = _subpages.indexOf ( page );

      if ( index < 0 )
      { 
        return;
      }

      String testName = _list.getItem ( index );
      // Selection is read before the row is replaced so it can be restored afterwards.
      boolean selected = _list.isIndexSelected ( index );

      // Repaints are held off while the row is replaced and re-selected.
      _list.freezeRepaints ();

      // The row is replaced only while it still shows the old name; a row showing other text is
      // left alone.
      if ( oldName.equals ( testName ) )
      {
	/*---------------------------------------*/
	/* List still shows the old name.        */
	/*---------------------------------------*/

        _list.replaceItem ( newName, index );
      }

      if ( selected )
      { 
	/*-------------------------*/
	/* Restore the selection.  */
	/*-------------------------*/

        _list.select ( index );
      }

      _list.unfreezeRepaints ();
    }
  }

  /*-------------------------------------*/
  /* Privates.                           */
  /*-------------------------------------*/

  private Painter
  _getButtonPainter (
    int which ) 
  { 
    /*-------------------------------------------*/
    /* Builds a painter from the UI button image. */
    /*-------------------------------------------*/

    Image base =
      ((ShuttleUI)getUI()).createButtonImage ( this, which );

    // The UI's button image becomes a one-cell ImageStrip, which an ImageSetPainter then paints.
    ImageStrip strip =
      new ImageStrip ( base, 1 );

    ImageSetPainter painter = 
      new ImageSetPainter ( strip );

    return painter;
  }

  private Handler _getHandler ()
  { 
    // Created on first use so every registration shares one Handler.
    if ( _handler == null )
    { 
      _handler = new Handler ();
    }

    return _handler;
  }

  /*-----------------------------------------------*/
  /* Privates: business logic.                     */
  /*-----------------------------------------------*/

  /*------------*/
  /* Add page. */
  /*------------*/

  private void _addNewPage ()
  { 
    // Non-editable panes never get generated pages, even when pages are required.
    if ( ! isEditable () )
    { 
      /*----------------------------*/
      /* Non-interactive situation. */
      /*----------------------------*/

      return;
    }

    int index = 0;
    int selectedIndex = _list.getSelectedIndex ();

    // With a selection, the new page goes right after it, and the selected page must first pass
    // validation (2000); a cancelling listener stops the add. With no selection the page goes to
    // row 0 without validation.
    if ( selectedIndex != -1 )
    {
      index = selectedIndex + 1;

      WizardSubpage current =
	(WizardSubpage) _subpages.elementAt ( selectedIndex );

      /*------------*/
      /* Validate. */
      /*------------*/

      if ( _processSubpageEvent (
        new SubpageValidateEvent (
          this,
          2000,
          current ) ) )
      { /*-----------------------------*/
	/* Cancelled.                  */
	/*-----------------------------*/

	return;
      }
    }

    /*-----------------------------------------*/
    /* Add a new page immediately after the   */
    /* selected one.                          */
    /*-----------------------------------------*/

    WizardSubpage add =
      new WizardSubpage ( getNewPageName (), null );

    _addPage ( add, index );

    if ( index < 0 )
    { 
      /*--------*/
      /* Clamp. */
      /*--------*/

      index = 0;
    }
    // Marking the page pending disables Add until markNewPageAsDirty clears it or the page is
    // removed.
    _newIndex = index;

    // Listeners get the added event (2002) before the row is selected; the selection event (2001)
    // follows.
    _processSubpageEvent (
      new SubpageEvent (
        this, 2002, add ) );

    /*----------*/
    /* Select.  */
    /*----------*/

    _list.select ( index );

    _processSubpageEvent (
      new SubpageEvent (
	this,
	2001,
	add ) );

    /*---------*/
    /* Update. */
    /*---------*/

    _prev = _curr;
    // _prev keeps the previously current row so a later vetoed move can return to it, and
    // _lastSelect keeps the Handler from repeating the 2001 event.
    _curr = index;
    _lastSelect = index;

    _updateButtons ();
  }
    
  /*-----------------------*/
  /* Subpage mgmt: add.   */
  /*-----------------------*/

  private void
  _addPage (
    WizardSubpage add,
    int index )
  {
    /*-----------------------------------*/
    /* Listen for changes on new page.   */
    /*-----------------------------------*/

    add.addPropertyChangeListener ( this );

    /*--------------------------------------*/
    /* Count and normalize index. */
    /*--------------------------------------*/

    int max = _list.getItemCount ();

    // An index equal to the row count appends; a larger one throws.
    if ( index > max )
    { 
      throw new IllegalArgumentException (
        "page add index out of bounds" );
    }

    // -1 maps to the end; example: with 3 rows it becomes 3.
    if ( index == -1 )
    { 
      /*-----------------------------------*/
      /* At end of list. */
      /*-----------------------------------*/

      index = max;
    }

    // The same index in both stores keeps row text and page object aligned; the row shows the
    // display name at insertion time, and propertyChange keeps it current.
    _list.add ( add.getDisplayName (), index );
    _subpages.insertElementAt ( add, index );

    _updateButtons ();
  }
    
  /*-----------------------*/
  /* Subpage mgmt: remove. */
  /*-----------------------*/

  private void
  _removePage (
    WizardSubpage remove,
    boolean       required )
  {
    remove.removePropertyChangeListener ( this );

    // The position comes from _subpages, and the same index is removed from the list, keeping both
    // aligned.
    int index = _subpages.indexOf ( remove );

    if ( index < 0 )
    {
      throw new IllegalArgumentException (
        "removal target not in list" );
    }

    _list.remove ( index );
    _subpages.removeElement ( remove );

    // Removing the pending new page clears the marker, which lets Add be used again. Removing a
    // row above it moves the marker up with the page.
    if ( index == _newIndex )
    { 
      _newIndex = -1;
    }
    else if ( index < _newIndex )
    {
      _newIndex--;
    }

    // When the last row goes, the remembered indexes reset to -1 so the Handler uses no stale
    // rows; when required, _addNewPage then inserts an untitled page at row 0 if editable.
    if ( _list.getItemCount () == 0 )
    { 
      /*-----------*/
      /* Reset */
      /*-----------*/

      _lastSelect = -1;
      _prev = -1;
      _curr = -1;

      if ( required )
      {
        _addNewPage ();
      }
    }
  }
    
  /*---------------------*/
  /* Selection movement. */
  /*---------------------*/

  private void _moveSelection(
    boolean up )
  { 
    int index = _list.getSelectedIndex ();

    // Does nothing without a selection; newIndex is not bounds-checked, so callers must not move
    // the first row up or the last row down.
    if ( index > -1 ) 
    {
      int newIndex;

      if( up ) 
      {
        newIndex = index-1;
      } 
      else 
      {
        newIndex = index+1;
      }

      // The pending marker travels with the moved page.
      if ( index == _newIndex )
      { 
        _newIndex = newIndex;
      }

      _list.freezeRepaints ();

      // Row text and page object are taken before removal, then reinserted at newIndex in both
      // stores. Example: moving row 2 up inserts it at 1, and the former row 1 shifts to 2.
      String item = _list.getItem ( index );

      WizardSubpage sub = 
        (WizardSubpage)_subpages.elementAt( index );

      _list.remove ( index );
      _subpages.removeElementAt ( index );

      _list.add ( item, newIndex );
      _subpages.insertElementAt ( sub, newIndex );

      _list.select ( newIndex );

      // Listeners get the reorder event (2004) for the moved page; _curr and _lastSelect are then
      // set so the Handler treats the moved row as already current.
      _processSubpageEvent (
        new SubpageEvent (
	  this,
	  2004,
	  sub ) );

      _lastSelect = newIndex;
      _curr = newIndex;

      _list.unfreezeRepaints ();

      _updateButtons ();
    }
  }

  /*-------------------*/
  /* Button update. */
  /*-------------------*/

  private void _updateButtons()
  {  
    int index = _list.getSelectedIndex();

    // Delete needs a selected row; Add needs no pending new page.
    _delete.setEnabled( index != -1);
    _add.setEnabled ( _newIndex == -1 );
  }

  /*-----------------------------------------------*/
  /* Event posting.            */
  /*-----------------------------------------------*/

  private boolean
  _processSubpageEvent(
    SubpageEvent e )
  { 
    // Each registered listener is called in turn with the method matching the id; ids outside 2000
    // to 2005 reach no method.
    int id = e.getID();
    ListenerManager listeners = _subpageListeners;

    if( listeners != null) 
    {
      Enumeration l = listeners.getListeners();

      if( l != null) 
      {
        while ( l.hasMoreElements()) 
        {
          SubpageListener listener = 
            (SubpageListener)l.nextElement();

          switch ( id ) 
          {
            case 2002 : // added
              listener.subpageAdded( e ); 
              break;

            case 2003 : // deleted
              listener.subpageDeleted( e ); 
              break;

            case 2000 : // validate
              listener.subpageValidate( e ); 
              break;

            case 2001 : // selection changed
              listener.subpageSelectionChanged( e ); 
              break;

            case 2004 : // reordered
              listener.subpageReordered( e ); 
              break;

            case 2005 : // deleting
              listener.subpageDeleting( e );
              break;
          }
        }
      }
    }
    
    // Only a cancelled validate event (2000) returns true; id 2000 is built as a
    // SubpageValidateEvent everywhere in this class, so the cast holds. Other ids, such as 2005,
    // need the caller to read isCancelled itself.
    if ( id == 2000 &&
      ((SubpageValidateEvent)e).isCancelled() ) 
    {              
      return true;
    }
    
    return false;
  }

  /*------------*/
  /* Localized */
  /*------------*/

  private String[] _getLocalizedLabels(
    Locale loc )
  { 
    /*------------------------------------*/
    /* Load labels from wizard resources. */
    /*------------------------------------*/

    ResourceBundle res = ResourceBundle.getBundle ( 
      "oracle.help.resource.WizardResources", loc );

    // The order is fixed because updateLocale reads the labels by position.
    String strs[] = new String [3];

    strs[0] = res.getString ( _ADD_KEY );
    strs[1] = res.getString ( _DELETE_KEY );
    strs[2] = res.getString ( _UNTITLED_KEY );

    return strs;
  }

  /*-----------------------------------------------*/
  /* Inner classes.                                */
  /*-----------------------------------------------*/

  private class Handler implements ActionListener, 
    ItemListener 
  {

    /*-------------------------------*/
    /* Push button has been tripped. */
    /*-------------------------------*/
        
    public void actionPerformed(ActionEvent e) 
    {
      // Sources are compared by identity with the two buttons; any other source is ignored.
      Component c = (Component)e.getSource();

      if( c == _add ) 
      {
        _addNewPage();
      }
      else if( c == _delete ) 
      {
        // Delete is enabled only with a selection, so an index is expected here.
        int index = _list.getSelectedIndex();
        WizardSubpage sub = 
          (WizardSubpage)_subpages.elementAt( index );
          
        // The deleting event (2005) is a SubpageValidateEvent so a listener can veto it; a vetoed
        // deletion stops before the deleted event and removal.
        SubpageValidateEvent ev =
          new SubpageValidateEvent (
            this, 2005, sub );
            
        _processSubpageEvent ( ev );
        
        if ( ev.isCancelled() ) 
        {
          return;
        }
        
        // The deleted event (2003) goes out before the page is removed, so listeners still find it
        // among the pane's subpages.
        _processSubpageEvent (
          new SubpageEvent (
            this,
            2003,
            sub ) );

        /*----------------------*/
        /* Fixup the selection. */
        /*----------------------*/

        _removePage ( sub, isSubpageRequired () );

        // Example: deleting the last of four rows (index 3) leaves three, so index equals the
        // count and row 2 is selected.
        int top = _list.getItemCount ();

        if ( top > 0 )
        {
          _list.select ( 
            index == top
            ? index - 1
            : index );

          index = _list.getSelectedIndex ();

          sub =
            (WizardSubpage) _subpages.elementAt ( index );

          _processSubpageEvent (
            new SubpageEvent (
              this,
              2001, sub ) );

          // _curr follows the new row so the next DESELECTED event validates the right page.
          _curr = index;
        }

        _updateButtons ();
      }
    }

    /*--------------------------------*/
    /* List component selection event. */
    /*--------------------------------*/

    public void itemStateChanged(ItemEvent e) 
    {
      // Only state-change events are handled.
      if(e.getID() != ItemEvent.ITEM_STATE_CHANGED) 
      {
        return;
      }

      int stateChange = e.getStateChange();
      
      if( stateChange == ItemEvent.SELECTED)
      {
        // The row comes from the list's selection, not from the event's item.
        _curr = ((LWList)e.getSource()).getSelectedIndex();
        // After a vetoed DESELECTED the list is moved back to _prev with no selection event;
        // otherwise 2001 is sent only when the row differs from _lastSelect, so re-selecting the
        // same row stays quiet.
        if ( ! _cancel ) 
        {
          if ( _curr != _lastSelect ) 
          {
            WizardSubpage sub = (WizardSubpage)_subpages.elementAt(_curr);
            SubpageEvent ev = 
              new SubpageEvent(this, 
                2001, sub );

            _processSubpageEvent(ev);
            _lastSelect =_curr;
          } 
        }
        else 
        {
          _list.select( _prev );
          _cancel = false;
          _curr = _prev;
        }

        _updateButtons();
      }  
      else if( stateChange == ItemEvent.DESELECTED ) 
      {
        // Validates the page being left, which _curr still names because the SELECTED event for
        // the new row has not arrived; a veto is kept in _cancel for that event.
        if ( _curr != -1 )
        {
          WizardSubpage sub = 
            (WizardSubpage)_subpages.elementAt( _curr);
            
          _cancel = _processSubpageEvent(
            new SubpageValidateEvent(
              this, 2000, sub ) );

          if ( _cancel ) 
          {
            _list.select(_prev);
          }
        }

        // Recording the page being left as _prev lets a vetoed move return to it when the
        // following SELECTED event arrives.
        _prev = _curr;
        _updateButtons();
      }
    }
  }

  /**
   * Keys looked up in the WizardResources bundle by _getLocalizedLabels.
   */
  private final static String _ADD_KEY =
    "WIZARD_SUBPAGE_ADD";

  private final static String _DELETE_KEY =
    "WIZARD_SUBPAGE_DELETE";

  private final static String _UNTITLED_KEY =
    "WIZARD_SUBPAGE_UNTITLED";

  private final static int _HGAP = 10;
  private final static int _VGAP = 5;

  private final static int _LIST_TOP_MARGIN = 12;

  /**
   * Row indexes used by the Handler for validation and restoring; -1 means none.
   */
  private transient int _curr;
  private transient int _prev;
  private transient int _lastSelect;
  private transient boolean _cancel;

  private Handler _handler;
  private FixList _list;

  private String _iTitle;
  /**
   * Parallel to the list rows: index i in both stores is the same page.
   */
  private Vector _subpages;
  private String _newPageName;
  /**
   * Row of the pending new page, or -1; Add is enabled only at -1.
   */
  private int _newIndex;

  private EwtComponent _listPane;

  private LWLabel _titleLabel;
  private LWContainer _editButtonPane;

  private PushButton _add;
  private PushButton _delete;

  /**
   * Initialized at declaration so it exists before the constructor body calls setInteractiveArea
   * and setTitle.
   */
  private GroupBoxContainer _interactiveComponent =
    new GroupBoxContainer ();
  private Component _interactiveArea;

  /**
   * Null until the first addSubpageListener; _processSubpageEvent treats null as no listeners.
   */
  private ListenerManager _subpageListeners;
  
  private Component _listHeader;
  private boolean _editable;
  private boolean _subpageRequired;
}
