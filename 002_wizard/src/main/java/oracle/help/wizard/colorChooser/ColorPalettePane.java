package oracle.help.wizard.colorChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.layout.EqualColumnLayout;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.StringUtils;
import oracle.ewt.util.WindowUtils;

/**
 * Panel that shows a color palette grid, buttons acting on the selected grid color, optional
 * custom components and an optional color name row; it forwards the grid's selection changes as
 * its own property events.
 */
public class ColorPalettePane extends LWComponent
  implements Accessible
{
	/**
	 * Property fired when the color palette changes.
	 */
	public static final String PROPERTY_COLOR_PALETTE  = "colorPalette";
	/**
	 * Property fired when the color selection changes.
	 */	
	public static final String PROPERTY_SELECTED_COLOR = "selectedColor";
	/**
	 * Property fired when the visible buttons are changed.
	 */
	public static final String PROPERTY_VISIBLE_BUTTONS = "visibleButtons";

	/**
	 * Visible buttons mask for the Add Color button. 
	 * @see #setButtonMask
	 */
	public static final int    BUTTON_ADD  = 1;
	/**
	 * Visible buttons mask for the Replace Color button. 
	 * @see #setButtonMask
	 */
	public static final int    BUTTON_REPLACE   = 2;
	/**
	 * Visible buttons mask for the Delete Color button. 
	 * @see #setButtonMask
	 */
	public static final int    BUTTON_DELETE = 4;

	/**
	 * These dialog result codes share the values 1 and 2 with BUTTON_ADD and BUTTON_REPLACE, so
	 * they should never be mixed into a button mask.
	 */
	public static final int BUTTON_OK 		= 1;
	public static final int BUTTON_CANCEL 	= 2;
	
	private static final String _RESOURCE = "oracle.help.wizard.colorChooser.resource.ColorBundle";
	
	private static final String _KEY_COLOR_NAME  = "COLORPALETTE.COLOR_NAME";
	private static final String _KEY_TITLE       = "COLORPALETTE.COLOR_PALETTE_TITLE";
	private static final String _KEY_LABEL       = "COLORPALETTE.AVAILABLE_COLORS";
	private static final String _KEY_ADD         = "COLORPALETTE.ADD_COLOR";
	private static final String _KEY_REPLACE     = "COLORPALETTE.REPLACE_COLOR";
	private static final String _KEY_DELETE      = "COLORPALETTE.DELETE_COLOR";

	/**
	 * Shows a non-resizable dialog containing a ColorPalettePane with the default title.
	 * @param parent the parent component
	 * @param palette the palette to use; must be non-null
	 * @return one of ColorPalettePane.BUTTON_OK or ColorPalettePane.BUTTON_CANCEL
	 */
	public static int showDialog(Component parent, ColorPalettePane palette)
	{
		return showDialog(parent, palette, null, false);
	}
	
	/**
	 * Shows a dialog containing a ColorPalettePane.
	 * @param parent parent component
	 * @param palette ColorPalettePane to use; must be non-null
	 * @param title the optional dialog title (the default title from the resource bundle if null)
	 * @param resizable true if the dialog should be resizable
	 * @return one of ColorPalettePane.BUTTON_OK or ColorPalettePane.BUTTON_CANCEL
	 */
	public static int showDialog(Component parent, ColorPalettePane palette, String title,
		boolean resizable)
	{
		// Only two outcomes exist: a true result from runDialog maps to BUTTON_OK, and anything
		// else, including closing the dialog, maps to BUTTON_CANCEL.
		int result;
		
		if (palette == null)
		{
			throw new IllegalArgumentException("ColorPalettePane must be non-null");
		}

		// The dialog is owned by the frame that encloses the parent component, not by the parent
		// itself.
		OLAFDialog dialog = new OLAFDialog(WindowUtils.parentFrame(parent));

		if (title == null)
		{
			// The default title comes from the palette's locale, so a pane set to another locale
			// gets its own title.
			ResourceBundle bundle = ResourceBundle.getBundle(_RESOURCE, LocaleUtils.getDefaultableLocale(palette));
			title = bundle.getString(_KEY_TITLE);
		}
		
		dialog.setTitle(title);
		dialog.setContent(palette);
		dialog.setCenterOver(parent);
		dialog.setResizable(resizable);
		
		if (dialog.runDialog())
		{
			result = BUTTON_OK;
		}
		else
		{
			result = BUTTON_CANCEL;
		}
		
		return result;
	}
	
	/**
	 * Creates a ColorPalettePane with no color palette, no selection, and
	 * with all buttons hidden.
	 */
	public ColorPalettePane()
	{
		this(null);
	}
	
	/**
	 * Creates a ColorPalettePane with the given color palette, no selection,
	 * and with all buttons hidden.
	 * @param palette the color palette
	 */
	public ColorPalettePane(TwoDDataSource palette)
	{
		this(palette, null, 0);
	}
	
	/**
	 * Creates a ColorPalettePane with the given color palette and list selection.
	 * @param palette the color palette
	 * @param selectedColor the initial color selection
	 * @param buttonMask the buttons to show/hide
	 */
	public ColorPalettePane(TwoDDataSource palette, Color selectedColor, int buttonMask)
	{
		// Every label and button text comes from this one bundle; a missing key throws
		// MissingResourceException from the constructor.
		ResourceBundle resources = ResourceBundle.getBundle(_RESOURCE,
					LocaleUtils.getDefaultableLocale(this));

		_grid = new ColorGrid();
		// The grid's selection events feed the Listener, which enables the Replace button and
		// refires the event from this pane.
		_grid.addPropertyChangeListener(_listener);
		
		String text = resources.getString(_KEY_LABEL);
		// Resource strings carry a mnemonic marker; it is removed for the display text and its
		// position becomes the mnemonic index.
		_label = new LWLabel(StringUtils.stripMnemonic(text));
		_label.setMnemonicIndex(StringUtils.getMnemonicIndex(text));
		_label.setLabelFor(_grid);
		
		text = resources.getString(_KEY_ADD);
		_addButton = new LWButton(StringUtils.stripMnemonic(text));
		_addButton.setMnemonicIndex(StringUtils.getMnemonicIndex(text));
		_addButton.setActionCommand(_KEY_ADD);
		_addButton.addActionListener(_listener);

		text = resources.getString(_KEY_REPLACE);
		_editButton = new LWButton(StringUtils.stripMnemonic(text));
		_editButton.setMnemonicIndex(StringUtils.getMnemonicIndex(text));
		_editButton.setActionCommand(_KEY_REPLACE);
		_editButton.addActionListener(_listener);
		
		text = resources.getString(_KEY_DELETE);
		_deleteButton = new LWButton(StringUtils.stripMnemonic(text));
		_deleteButton.setMnemonicIndex(StringUtils.getMnemonicIndex(text));
		_deleteButton.setActionCommand(_KEY_DELETE);
		_deleteButton.addActionListener(_listener);
		// Delete, like Replace, follows the selection.
		_deleteButton.setEnabled(false);
		
		// Custom components added later go here, above the standard buttons, in equal width
		// columns.
		_customButtonPanel = new LWContainer(new EqualColumnLayout(5));

		text = resources.getString(_KEY_COLOR_NAME);
		_colorName = new LWLabel();  		
		
		// The color name label reads the same key a second time through the helper.
		text = _getTranslatedString(_KEY_COLOR_NAME);
		_colorNameLabel = new LWLabel(StringUtils.stripMnemonic(text));
		_colorNameComponent = new LWContainer();
		_colorNameComponent.setLayout(new BorderLayout(5, 5));
		_colorNameComponent.add(BorderLayout.WEST, _colorNameLabel);
		_colorNameComponent.add(BorderLayout.CENTER, _colorName);		

		LWContainer container;		
		
 		setLayout(new BorderLayout(0, 5));
		add(BorderLayout.NORTH, _label);		
		
		container = new LWContainer();
		container.setLayout(new BorderLayout(5, 0));
		container.add(BorderLayout.WEST, _grid);
        
		LWContainer rightPanel;

		LWContainer p = new LWContainer();
		p.setLayout(new EqualColumnLayout(5));
		p.add(_addButton);
		p.add(_editButton);
		p.add(_deleteButton);
		
		rightPanel = new LWContainer();
		rightPanel.setLayout(new BorderLayout(0, 5));
		rightPanel.add(BorderLayout.NORTH, _customButtonPanel);
		
		LWContainer buttonHolder = new LWContainer();
		buttonHolder.setLayout(new BorderLayout());
		// Putting the buttons in NORTH keeps them at their preferred height instead of stretching
		// them to the grid's height.
		buttonHolder.add(BorderLayout.NORTH, p);
		
		rightPanel.add(BorderLayout.CENTER, buttonHolder);
		
		container.add(BorderLayout.CENTER, rightPanel);
		add(BorderLayout.CENTER, container);
		
		add(BorderLayout.SOUTH, _colorNameComponent);		

		// These setters run last because they use the grid, buttons and name row built above.
		// Listeners added later never see these first events.
		setColorNameVisible(false);
        setColorPalette(palette);
		setSelectedColor(selectedColor);
		setButtonMask(buttonMask);
	}
	
	/**
	 * Sets the color palette.
	 * @param palette the palette to show.
	 */
	public void setColorPalette(TwoDDataSource palette)
	{
        // The old value is read back from the grid, so the event carries whatever the grid stores,
        // not the argument.
        TwoDDataSource oldPalette = _grid.getColorPalette();
		_grid.setColorPalette(palette);
        firePropertyChange(PROPERTY_COLOR_PALETTE, oldPalette, _grid.getColorPalette());
	}
	
	/**
	 * Returns the current color palette.
	 */
	public TwoDDataSource getColorPalette()
	{
		return _grid.getColorPalette();
	}
	
	/**
	 * Shows or hides the Add, Replace, and Delete buttons.
	 * <br>
	 * @param buttonMask a bit mask indicating the buttons to show. Any combination of:
	 * <ul>
	 * <li>BUTTON_ADD<br>
	 * <li>BUTTON_REPLACE<br>
	 * <li>BUTTON_DELETE<br>
	 * </ul>
	 * May be logically OR'ed together
	 * @see #getButtonMask
	 */
	public void setButtonMask(int buttonMask)
	{
		// The old mask is taken from button visibility before it changes. Bits other than the
		// three button flags are passed on in the event but have no effect.
		int oldMask = getButtonMask();
		
		_addButton.setVisible((buttonMask & BUTTON_ADD) != 0);
		_editButton.setVisible((buttonMask & BUTTON_REPLACE) != 0);
		_deleteButton.setVisible((buttonMask & BUTTON_DELETE) != 0);
		
		// PropertyChangeSupport drops the event when old and new are equal, so setting the same
		// mask twice fires nothing.
		firePropertyChange(PROPERTY_VISIBLE_BUTTONS, new Integer(oldMask), new Integer(buttonMask));
		
		_revalidate();
	}
	
	/**
	 * Returns a bit mask indicating which buttons are visible. The mask will be a combination of:
	 * <ul>
	 * <li>BUTTON_ADD<br>
	 * <li>BUTTON_REPLACE<br>
	 * <li>BUTTON_DELETE<br>
	 * </ul>
	 * logically OR'ed together.
	 * @see #setButtonMask
	 */
	public int getButtonMask()
	{
		// Example: only Add and Delete visible gives 1 | 4 = 5.
		int mask = 0;
		
		if (_addButton.isVisible())     { mask |= BUTTON_ADD; }
		if (_editButton.isVisible())    { mask |= BUTTON_REPLACE; }
		if (_deleteButton.isVisible())  { mask |= BUTTON_DELETE; }
		
		return mask;
	}

	/**
	 * Sets the currently selected color in the color palette.
	 * @param color the new color
	 */
	public void setSelectedColor(Color color)
	{
		_grid.setSelectedColor(color);		
	}
	
	/**
	 * Returns the currently selected color in the color palette.
	 */
	public Color getSelectedColor()
	{
		return _grid.getSelectedColor();
	}
	
	/**
	 * Sets the visibility of the Color Name field
	 */
	public void setColorNameVisible(boolean visible)
	{
		_colorNameComponent.setVisible(visible);
		_revalidate();
	}
	
	/**
	 * Returns the visibility of the Color Name field
	 */
	public boolean isColorNameVisible()
	{
		return _colorNameComponent.isVisible();
	}
	
	/**
	 * Adds a custom component to the list of custom buttons
	 */
	public void addCustomComponent(Component c)
	{
		_customButtonPanel.add(c);
		_revalidate();
	}
	
	/**
	 * Removes a custom component from the list of custom buttons
	 */
	public void removeCustomComponent(Component c)
	{
		_customButtonPanel.remove(c);
		_revalidate();
	}
	
	/**
	 * Returns the number of custom components
	 */
	public int getCustomComponentCount()
	{
		return _customButtonPanel.getComponentCount();
	}
	
	/**
	 * Returns a custom component
	 */
	public Component getCustomComponent(int index)
	{
		return _customButtonPanel.getComponent(index);
	}
	
	/**
	 * Adds the specified property-change listener to receive property-change notifications
	 * from this pane.
	 * @param listener the listener to add
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		// Support is created on first use; until a listener is registered, firePropertyChange does
		// nothing.
		if (_propertyChangeSupport == null)
		{
			_propertyChangeSupport = new PropertyChangeSupport(this);
		}
		
		_propertyChangeSupport.addPropertyChangeListener(listener);		
	}
	
	/**
	 * Removes the specified property-change listener from receiving property-change
	 * notifications from this pane.
	 * @param listener the listener to remove
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		if (_propertyChangeSupport != null)
		{
			_propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}
	
	/**
	 * Only Replace is switched here, and on only while a color is selected. Add, Delete and custom
	 * components keep their own enabled state.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		
		_grid.setEnabled(enabled);
		_editButton.setEnabled(enabled && getSelectedColor() != null);
		_label.setEnabled(enabled);
		_colorNameLabel.setEnabled(enabled);
		_colorName.setEnabled(enabled);
	}

	// javax.accessibility.Accessible implementation
	protected AccessibleContext createAccessibleContext() {
	    return new AccessibleLWComponent(this);
	}	
	
	protected void firePropertyChange(String name, Object oldv, Object newv)
	{
		if (_propertyChangeSupport != null)
		{
			_propertyChangeSupport.firePropertyChange(name, oldv,newv);
		}
	}
	
	private String _getTranslatedString(String key)
	{
		ResourceBundle bundle;
		
		bundle = ResourceBundle.getBundle(_RESOURCE, LocaleUtils.getDefaultableLocale(this));
		
		return bundle.getString(key);
	}

	private LWLabel _label;
	private ColorGrid _grid;
	private LWButton
		_addButton,
		_editButton,
		_deleteButton;
	private LWLabel
		_colorName,
		_colorNameLabel;
	private LWContainer _customButtonPanel;
	
	private LWContainer _colorNameComponent;
	private Listener _listener = new Listener();

        private PropertyChangeSupport _propertyChangeSupport;
	
	
	/**
	 * Handles both the grid's selection events and the three button actions, which it tells apart
	 * by the resource key used as the action command.
	 */
	private class Listener implements ActionListener, PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent event)
		{
			String name = event.getPropertyName();
			
			if (PROPERTY_SELECTED_COLOR.equals(name))
			{
				_selectedColorChanged((Color) event.getOldValue(),
					(Color) event.getNewValue());
			}
		}
		
		public void actionPerformed(ActionEvent event)
		{
			String action = event.getActionCommand();
			
			if (_KEY_ADD.equals(action))
			{
				_addColor();
			}
			else
			if (_KEY_REPLACE.equals(action))
			{
				_replaceColor();
			}
			else
			if (_KEY_DELETE.equals(action))
			{
				_deleteColor();
			}
		}
	}
	
	private void _addColor()
	{
		ColorChooserPane editor = new ColorChooserPane();
		
		editor.setColor(getSelectedColor());
		editor.setColorNameVisible(isColorNameVisible());
		
		if (ColorChooserPane.showDialog(this, editor) == ColorChooserPane.BUTTON_OK)
		{
			Color newColor = editor.getColor();
			TwoDDataSource palette = getColorPalette();
			int columns = palette.getColumnCount();
			int rows = palette.getRowCount();
			
			// The new color goes into the first empty cell; a full palette gets one more row.
			for (int r = 0; r < rows; r++)
			{
				for (int c = 0; c < columns; c++)
				{
					if (palette.getData(c, r) == null)
					{
						palette.setData(c, r, newColor);
						_grid.repaint();
						firePropertyChange(PROPERTY_COLOR_PALETTE, null, palette);
						setSelectedColor(newColor);
						return;
					}
				}
			}
			
			ArrayTwoDDataSource grown = new ArrayTwoDDataSource(columns, rows + 1);
			for (int r = 0; r < rows; r++)
			{
				for (int c = 0; c < columns; c++)
				{
					grown.setData(c, r, palette.getData(c, r));
				}
			}
			grown.setData(0, rows, newColor);
			setColorPalette(grown);
			setSelectedColor(newColor);
			// The grown grid needs more room, so the window holding the editor takes its new size.
			WindowUtils.getWindow(this).pack();
		}
	}

	private void _replaceColor()
	{
		ColorChooserPane editor = new ColorChooserPane();
		
		editor.setColor(getSelectedColor());
		editor.setColorNameVisible(isColorNameVisible());
		
		// A result of BUTTON_OK is treated as acceptance of the chooser dialog; any other result
		// leaves the palette unchanged.
		if (ColorChooserPane.showDialog(this, editor) == ColorChooserPane.BUTTON_OK)
		{
			// The old color is read before the replace so the selection event can report the
			// change.
			Color oldColor = _grid.getSelectedColor();
			Color newColor = editor.getColor();
			
			_grid.replaceSelectedColor(newColor);
			
			// The palette event has a null old value, so PropertyChangeSupport fires it even
			// though the palette object may be the same one.
			firePropertyChange(PROPERTY_COLOR_PALETTE, null, getColorPalette());
			firePropertyChange(PROPERTY_SELECTED_COLOR, oldColor, newColor);
		}
	}
	
	private void _deleteColor()
	{
		// The selected cell is emptied, which leaves nothing selected.
		_grid.replaceSelectedColor(null);
		_grid.setSelectedColor(null);
		firePropertyChange(PROPERTY_COLOR_PALETTE, null, getColorPalette());
	}
	
	private void _selectedColorChanged(Color oldColor, Color newColor)
	{
		// Replace can only act on a selection, so it is disabled whenever the grid reports a null
		// selection.
		_editButton.setEnabled(newColor != null);
		_deleteButton.setEnabled(newColor != null);

		firePropertyChange(PROPERTY_SELECTED_COLOR, oldColor, newColor);
	}
	
	private void _revalidate()
	{
		// Invalidating marks the layout as stale after components are shown, hidden, added or
		// removed, then a repaint is requested.
		invalidate();
		repaint();
	}
}
