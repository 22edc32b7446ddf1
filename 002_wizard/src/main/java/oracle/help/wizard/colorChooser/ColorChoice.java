package oracle.help.wizard.colorChooser;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.bali.share.event.ListenerManager;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 * A pushbutton that drops down a grid of color swatches from which the
 * user picks a color.
 * <p>
 * The pushbutton shows a label, an image set, or a default color image
 * whose marked pixels are painted in the selected color. The drop-down
 * can also offer a "no color" check box and a button that opens a
 * palette editor.
 * </p>
 *
 * @see oracle.ewt.dataSource.ArrayTwoDDataSource
 */


public class ColorChoice extends oracle.ewt.lwAWT.LWComponent
  implements ItemSelectable
{
  /**
   * A named constant for the selected color.
   */
  public static final String PROPERTY_SELECTED_COLOR = "selectedColor";

  public static final String PROPERTY_COLOR_PALETTE_CHANGED = "colorPaletteChanged";


  /**
   * Constructs a new ColorChoice showing the default color image.
   *
   * @see setChangesBackground
   */
  public ColorChoice()
  {
    _init(null, null, null, null);
  }

  /**
   * Constructs a new ColorChoice with the label <code>label</code>.
   *
   * @param label the label for the pushbutton
   * @see setChangesBackground
   */
  public ColorChoice(String label)
  {
    _init(label, null, null, null);
  }

  /**
   * Constructs a new ColorChoice with the image specified by
   * <code>imageSet</code>.
   *
   * @param imageSet the image <code>imageSet</code> for the pushbutton
   * @see setChangesBackground
   */
  public ColorChoice(ImageSet imageSet)
  {
    _init(null, imageSet, null, null);
  }

  /**
   * Constructs a new ColorChoice with the label <code>label</code>
   * a color palette, and a selected color
   * <code>color</code>.
   * <p/>
   * Equivalent to:
   * <code>setLabel(label); setColors(colors); setSelectedColor(color)</code>
   *
   * @param label  the label for the pushbutton
   * @param colors the array of colors for the drop-down matrix
   * @param color  the initially selected color
   * @see setChangesBackground
   */
  public ColorChoice(String label, Color[][] colors, Color color)
  {
    _init(label, null, colors, color);
  }

  /**
   * Constructs a new ColorChoice with the image <code>imageSet</code>,
   * a color palette, and a selected color
   * <code>color</code>.
   * <p/>
   * Equivalent to:
   * <code>setImageSet(imageSet); setColors(colors); setSelectedColor(color)</code>
   *
   * @param image  the image for the pushbutton
   * @param colors the array of colors for the drop-down matrix
   * @param color  the initially selected color
   * @see setChangesBackground
   */
  public ColorChoice(ImageSet image, Color[][] colors, Color color)

  {
    _init(null, image, colors, color);
  }

  /**
   * Sets the label for the pushbutton.
   *
   * @param label the label
   * @see setChangesBackground
   */
  public void setLabel(String label)
  {
    getButton().setLabel(label);
  }

  /**
   * Returns the label for the pushbutton.
   *
   * @see setChangesBackground
   */
  public String getLabel()
  {
    return getButton().getLabel();
  }

  /**
   * Sets the image for the pushbutton,
   *
   * @param image the ImageSet that defines the image for the pushbutton label
   * @see setChangesBackground
   */
  public void setImageSet(ImageSet image)
  {
    getButton().setImageSet(image);
  }

  /**
   * Returns the image of the pushbutton.
   *
   * @see setChangesBackground
   */
  public ImageSet getImageSet()
  {
    return getButton().getImageSet();
  }

  /**
   * Sets the column width of the matrix
   *
   * @param width the value to set
   */
  public void setColumnWidth(int width)
  {
    _getGrid().setDefaultColumnWidth(width);
  }

  /**
   * Sets the row height of the matrix
   *
   * @param height the value to set
   */
  public void setRowHeight(int height)
  {
    _getGrid().setDefaultRowHeight(height);
  }

  /**
   * Sets the drop-down pad's color swatches.
   * An array of Color objects is used to set the color swatch values.
   * <p>
   * The first index of the array is the swatch column, the second
   * index the swatch row.
   * </p>
   * <p/>
   * If the <code>colors</code> argument is <code>null</code> or
   * empty, the color palette is cleared.
   *
   * @param colors an array of Color objects which comprise
   *               the color swatches of the drop-down pad.
   * @see oracle.ewt.dataSource.ArrayTwoDDataSource
   */
  public void setColors(Color[][] colors)
  {
    // The first index is the column and the second the row. The row count comes from colors[0], so
    // every inner array must be at least that long. Example: new Color[3][5] gives 3 columns and 5
    // rows.
    int columns = colors == null ? 0 : colors.length;
    int rows = columns == 0 ? 0 : colors[0].length;
    // Only a null or zero-length outer array gives a null source. Non-empty columns with empty
    // rows give an empty source, for which allowDropDown() is false.
    ArrayTwoDDataSource ds = columns == 0 && rows == 0 ? null :
                             new ArrayTwoDDataSource(columns, rows);
    for (int i = 0; i < columns; i++)
    {
      for (int j = 0; j < rows; j++)
      {
        ds.setData(i, j, colors[i][j]);
      }
    }
    setColorPalette(ds);
  }

  /**
   * Returns the colors of the color palette as a
   * Color[][] array.
   */
  public Color[][] getColors()
  {
    TwoDDataSource ds = getColorPalette();
    Color[][] colors = new Color[ds.getColumnCount()][ds.getRowCount()];
    for (int i = 0; i < ds.getColumnCount(); i++)
    {
      for (int j = 0; j < ds.getRowCount(); j++)
        colors[i][j] = (Color)ds.getData(i, j);
    }
    return colors;
  }

  /**
   * Controls alteration of the pushbutton's background as the
   * <code>ColorChoice</code>'s selected color changes.
   * The <code>changeBackground</code>
   * argument is the boolean value setting the pushbutton's
   * background styling.
   *
   * @see getSelectedColor
   * @see getButton
   */
  public void setChangesBackground(boolean changeBackground)
  {
    _changeBackground = changeBackground;
  }

  /**
   * Returns whether the pushbutton's background follows the
   * selected color.
   *
   * @see getSelectedColor
   */

  public boolean getChangesBackground()
  {
    return _changeBackground;
  }

  /**
   * Returns an array holding the selected color, or <code>null</code>
   * if no color is selected.
   *
   * @return the selected color as the only element
   * @see getSelectedColor
   */

  public Object[] getSelectedObjects()
  {
    // Returns null, not an empty array, when nothing is selected.
    Object[] result = null;
    Color color = getSelectedColor();
    if (color != null)
    {
      result = new Object[1];
      result[0] = color;
    }
    return result;
  }

  /**
   * Sets the image of the pushbutton. Pixels of
   * <code>colorToChange</code> are painted in the selected color.
   * A <code>null</code> image restores the default color image.
   *
   * @see getColorToChange
   */
  public void setImage(Image image, Color colorToChange)
  {
    // Images are compared by reference. Passing the same image with a different colorToChange
    // changes nothing.
    if (_image != image)
    {
      if (image == null)
      {
        // Call order matters: _getColorImage() assigns _sCOLOR on first use, so _sCOLOR must be
        // read after this call.
        image = _getColorImage();
        colorToChange = _sCOLOR;
      }
      _image = image;
      _colorToChange = colorToChange;
      // A new filter is built for the new tint key and seeded with the current selection. After
      // this, _filter is non-null whenever _image is, which updateImage() relies on.
      _filter = new Filter(colorToChange);
      _filter.setColor(getSelectedColor());
      _setIcons(_image, _filter);
    }
  }

  /**
   * Returns an image as set in setImage().
   *
   * @see getColorToChange
   */
  public Image getImage()
  {
    return _image;
  }

  /**
   * Returns the image tint color define in setImage().
   *
   * @see setImage
   */
  public Color getColorToChange()
  {
    return _colorToChange;
  }

  /**
   * Sets the color palette using a data source of color values.
   *
   * @param ds A data source of color values.
   * @see oracle.ewt.dataSource.ArrayTwoDDataSource#setData
   */
  public void setColorPalette(TwoDDataSource ds)
  {
    _getGrid().setColorPalette(ds);
  }

  /**
   * Returns the TwoDDataSource used by the color palette.
   *
   * @see setColorPalette(TwoDDataSource)
   */
  public TwoDDataSource getColorPalette()
  {
    return _getGrid().getColorPalette();
  }

  /**
   * Returns true if the drop-down pad includes a no color
   * check box option.
   *
   * @see setNoColorAllowed
   */
  public boolean isNoColorAllowed()
  {
    return _noColorAllowed;
  }

  /**
   * Sets whether a no color check box option is
   * available in the drop-down pad.
   *
   * @see isNoColorAllowed
   * @param noColorAllowed True to allow no-color capability
   */
  public void setNoColorAllowed(boolean noColorAllowed)
  {
    if (_noColorAllowed == noColorAllowed)
      return;
    _noColorAllowed = noColorAllowed;
  }


  /**
   * Returns true if the drop-down pad includes a color
   * preferences editor button.
   *
   * @see setEditAllowed
   */
  public boolean isEditAllowed()
  {
    return _editAllowed;
  }

  /**
   * Sets whether a color preference editing button is
   * available in the drop-down pad.
   *
   * @see isEditAllowed
   * @param editAllowed True to allow color preference editor capability
   */
  public void setEditAllowed(boolean editAllowed)
  {
    if (_editAllowed == editAllowed)
      return;
    _editAllowed = editAllowed;
  }

  //
  // ItemSelectable interface
  //

  public void addItemListener(ItemListener l)
  {
    if (_iListenerManager == null)
    {
      _iListenerManager = new ListenerManager();
    }
    _iListenerManager.addListener(l);
  }

  public void removeItemListener(ItemListener l)
  {
    if (_iListenerManager != null)
      _iListenerManager.removeListener(l);
  }


  public void requestFocus()
  {
    super.requestFocus();
    //make sure button repaints too
    getButton().repaint();
  }

  //
  // Public API
  //

  /**
   * Sets the selected color.
   * <p/>
   * To clear the selection, set this to <code>null</code>.
   *
   * @param selectedColor the Color to set
   * @see getSelectedColor
   * @see getClosestColor
   */
  public void setSelectedColor(Color selectedColor)
  {
    // The old color is read before the grid changes so that the property change event carries it.
    Color oldColor = getSelectedColor();
    _setSelectedColor(oldColor, selectedColor);
  }

  /**
   * Returns selected color.
   *
   * @see setSelectedColor
   * @see getClosestColor
   */
  public Color getSelectedColor()
  {
    return _getGrid().getSelectedColor();
  }

  /**
   * A helper method that finds the palette color
   * closest to <code>color</code>.
   *
   * @param color     The color that is to be approximated by one
   *                  of the colors in the palette.
   * @return the closest matching color from the color palette.
   * @see setSelectedColor
   * @see getSelectedColor
   */
  public Color getClosestColor(Color color)
  {
    return _getGrid().getClosestColor(color);
  }

  /**
   * Returns <code>ColorChoice</code>'s default color palette.
   * This may be used to initialize sets of drop-down grid values.
   *
   * @see setColors
   */
  public static Color[][] getDefaultColorPalette()
  {
    return ColorGrid.__sDEFAULT_PALETTE;
  }


  //
  //  Overridden from Component
  //

  public boolean isFocusTraversable()
  {
    return true;
  }

  public void removeNotify()
  {
    setDropDownVisible(false);
    super.removeNotify();
  }

  public void setEnabled(boolean b)
  {
    super.setEnabled(b);
    // _button is null until _init() creates it.
    if (_button != null)
    {
      // The button stays disabled while the palette is empty, even if this component is enabled.
      _button.setEnabled(isEnabled() && allowDropDown());
    }
  }

  public Dimension getPreferredSize()
  {
    return getButton().getPreferredSize();
  }


  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    if (_propertyChangeSupport == null)
    {
      _propertyChangeSupport = new PropertyChangeSupport(this);
    }
    _propertyChangeSupport.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l)
  {
    if (_propertyChangeSupport != null)
    {
      _propertyChangeSupport.removePropertyChangeListener(l);
    }
  }

  //
  // Gives subclasses access to the pushbutton.
  //
  protected PushButton getButton()
  {
    return _button;
  }

  //
  // Do not display drop-down if the assigned colors array is blank.
  //
  protected boolean allowDropDown()
  {
    // The drop-down needs at least one column and one row.
    return getColorPalette().getColumnCount() > 0 &&
      getColorPalette().getRowCount() > 0;
  }


  protected void setDropDownVisible(boolean onOff)
  {
    // Repeated calls with the same state are no-ops. This is what lets removeNotify() call it
    // safely when the pad was never shown.
    if (_isDropDownVisible == onOff)
    {
      return;
    }

    if (_popup == null)
    {
      _popup = new ColorPopup();
    }
    Grid grid = _getGrid();
    if (onOff)
    {
      // With an empty palette nothing is shown, and the visible state stays false.
      if (!allowDropDown())
      {
        return;
      }
      // The no-color check box and edit button are rebuilt on every show, so changes to their
      // flags take effect the next time the pad opens.
      _popup.updatePanel();
      oracle.ewt.popup.ToolTipManager.getToolTipManager().
        leave(ColorChoice.this);
      // Stamped before showing, so the release that follows the opening press can be recognised in
      // processMouseReleased().
      _popMillis = System.currentTimeMillis();

      /*  pop down on move */
      if (_moveCheck == null)
        _moveCheck = new MoveCheck();

      /* settings may have changed since we last showed, so they
         must be set before showing */
      grid.setReadingDirection(getActualReadingDirection());
      grid.setForeground(getForeground());
      grid.setBackground(getBackground());
      _isDropDownVisible = _showDropDown();

      // Only hook up the listeners if the popup was actually shown.
      if (_isDropDownVisible)
      {
        _mouseGrabProvider = oracle.ewt.event.tracking.TrackingUtils.
          getMouseGrabProvider(this);
        _checkWindow = oracle.ewt.util.WindowUtils.getWindow(grid);
        _checkWindow.addComponentListener(_moveCheck);
        // Without a grab provider, no outside-click handler is installed. The pad then closes only
        // on a window move, a key, a selection, or another press on the button.
        if (_mouseGrabProvider != null)
        {
          _popdownCanceller = new KeeperUpper(_popup);
          _mouseGrabProvider.addMouseGrab(_popdownCanceller);
        }
      }
    }
    else
    {
      oracle.ewt.popup.PopupUtils.hidePopup(_popup);
      // This branch runs only after a successful show, which is when _checkWindow and _moveCheck
      // were set.
      _checkWindow.removeComponentListener(_moveCheck);
      if (null != _mouseGrabProvider)
      {
        _mouseGrabProvider.removeMouseGrab(_popdownCanceller);
        _popdownCanceller = null;
        _mouseGrabProvider = null;
      }
      _isDropDownVisible = false;
      _dragging = false;
    }

    // Repaint the button so it shows the drop-down state. See
    // getPaintState(), isDropDownVisible().
    _button.repaint();
  }


  protected boolean isDropDownVisible()
  {
    return _isDropDownVisible;
  }

  //
  //  Ignore events that are already consumed or arrive while disabled.
  //

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (e.isConsumed() || !isEnabled())
      return;
    /* Only respond to the first mouse button */
    if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == 0)
      return;
    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        Dimension size = getSize();
        int x = e.getX();
        int y = e.getY();
        // The bounds check includes the right and bottom edges. A press outside them is ignored
        // and not consumed.
        if (x < 0 || x > size.width || y < 0 || y > size.height)
        {
          return;
        }
        // A press toggles the pad: it opens a closed pad and closes an open one.
        requestFocus();
        _button.simulatePush();
        setDropDownVisible(!isDropDownVisible());
        e.consume();
        break;

      case MouseEvent.MOUSE_RELEASED:
        processMouseReleased(e);
        break;
    }
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);
    // Of the motion events, only drags are handled, and they only have effect while the pad is
    // open.
    if (e.isConsumed() ||
        isEnabled() == false ||
        e.getID() != MouseEvent.MOUSE_DRAGGED)
    {
      return;
    }
    processMouseDrag(e);
  }

  protected int getPaintState()
  {
    int state = super.getPaintState();
    // Extra paint state bit while the drop-down is showing
    if (isDropDownVisible())
    {
      state |= 2;
    }
    return state;
  }

  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if (e.isConsumed() || !isEnabled())
      return;
    switch (e.getID())
    {
      case KeyEvent.KEY_PRESSED:
        internalKeyPressed(e);
        break;

      default:
        break;
    }
  }

  protected void fireItemEvent(Color item, int state)
  {
    processEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, item, state));
  }

  protected void processEventImpl(AWTEvent e)
  {
    // Item events go to the listeners registered through addItemListener() instead of to the
    // superclass.
    if (e instanceof ItemEvent)
    {
      processItemEvent((ItemEvent)e);
    }
    else
    {
      super.processEventImpl(e);
    }
  }

  protected void processItemEvent(ItemEvent e)
  {
    // With no item listener ever added, events are dropped.
    if (_iListenerManager == null)
      return;
    Enumeration theEnum = _iListenerManager.getListeners();
    if (theEnum != null)
    {
      while (theEnum.hasMoreElements())
      {
        ItemListener l = (ItemListener)theEnum.nextElement();
        l.itemStateChanged(e);
      }
    }
  }

  protected void firePropertyChange(String propertyName,
                                    Object oldValue,
                                    Object newValue)
  {
    if (_propertyChangeSupport != null)
    {
      _propertyChangeSupport.firePropertyChange(propertyName,
                                                oldValue,
                                                newValue);
    }
  }


  //
  // Drag-select support.
  //
  void processMouseDrag(MouseEvent e)
  {
    if (!isDropDownVisible())
      return;
    Grid grid = _getGrid();

    // Converts the event point from its source's coordinates into grid coordinates. Example:
    // source on screen at (100,200), grid at (100,224), event at (10,30) gives grid point (10,6).
    Point myScreenPoint = ((Component)e.getSource()).getLocationOnScreen();
    Point gridScreenPoint = grid.getLocationOnScreen();
    int x = e.getX() + myScreenPoint.x - gridScreenPoint.x;
    int y = e.getY() + myScreenPoint.y - gridScreenPoint.y;
    Dimension s = grid.getSize();

    // Ignore if not dragging yet and out of bounds.
    if (!_dragging && (x < 0 || x > s.width || y < 0 || y > s.height))
      return;

    // Pass the drag on to the grid in grid coordinates.
    Point p = grid.getLocationOnScreen();
    e.translatePoint(myScreenPoint.x - p.x, myScreenPoint.y - p.y);
    _gridListener.fakeMouseDragged(e);
    _dragging = true;
    e.consume();
  }


  void processMouseReleased(MouseEvent e)
  {
    // If this press was what dropped the pad down, ignore the release.
    if (System.currentTimeMillis() - _popMillis < _VISIBLE_MILLIS)
    {
      e.consume();
      return;
    }

    // Drag-select support: simulate drop
    if (_dragging)
    {
      Point myScreenPoint = getLocationOnScreen();
      Point p = _getGrid().getLocationOnScreen();
      e.translatePoint(myScreenPoint.x - p.x, myScreenPoint.y - p.y);
      _gridListener.mouseReleased(e);
      e.consume();
    }
    _dragging = false;
  }

  void internalKeyPressed(KeyEvent e)
  {
    if (!isEnabled())
      return;
    int code = e.getKeyCode();
    TwoDDataSource ds = getColorPalette();
    int columnCount = ds.getColumnCount();
    int rowCount = ds.getRowCount();

    // This will give the current selected cell.
    int selectedColumn;
    int selectedRow;
    // While the pad is open, navigation starts from the armed cell. Otherwise it starts from the
    // selected cell.
    if (!isDropDownVisible())
    {
      selectedColumn = _getGrid().getSelectedColumn();
      selectedRow = _getGrid().getSelectedRow();
    }
    else
    {
      selectedColumn = _getGrid().getArmedColumn();
      selectedRow = _getGrid().getArmedRow();
    }

    boolean handled = false;

    switch (code)
    {
      case KeyEvent.VK_SPACE:
        if (!isDropDownVisible())
        {
          setDropDownVisible(true);
          handled = true;
        }
        break;
      case KeyEvent.VK_ESCAPE:
        if (isDropDownVisible())
        {
          setDropDownVisible(false);
          this.repaint();
          handled = true;
        }
        break;
      case KeyEvent.VK_UP:
        // Alt+Up toggles the pad. Without Alt, Up falls through to the Page Up handling.
        if ((e.getModifiers() & InputEvent.ALT_MASK) != 0)
        {
          setDropDownVisible(!isDropDownVisible());
          handled = true;
          break;
        }
      case KeyEvent.VK_PAGE_UP:
        if (selectedColumn != -1 && selectedRow != -1)
        {
          // Rows wrap. Example: with 5 rows, Up from row 0 goes to row 4, and Down from row 4 goes
          // to row 0. Columns wrap the same way for Left and Right.
          if (selectedRow == 0)
          {
            selectedRow = rowCount - 1;
          }
          else
          {
            selectedRow--;
          }
        }
        else
        {
          // With no current cell (-1), Up and Left start at the last cell, and Down and Right
          // start at the first.
          selectedColumn = columnCount - 1;
          selectedRow = rowCount - 1;
        }
        break;
      case KeyEvent.VK_DOWN:
        // Alt+Down toggles the pad. Without Alt, Down falls through to the Page Down handling.
        if ((e.getModifiers() & InputEvent.ALT_MASK) != 0)
        {
          setDropDownVisible(!isDropDownVisible());
          handled = true;
          break;
        }
      case KeyEvent.VK_PAGE_DOWN:
        if (selectedColumn != -1 && selectedRow != -1)
        {
          if (selectedRow >= rowCount - 1)
          {
            selectedRow = 0;
          }
          else
          {
            selectedRow++;
          }
        }
        else
        {
          selectedColumn = 0;
          selectedRow = 0;
        }
        break;
      case KeyEvent.VK_LEFT:
        if (selectedColumn != -1 && selectedRow != -1)
        {
          if (selectedColumn == 0)
          {
            selectedColumn = columnCount - 1;
          }
          else
          {
            selectedColumn--;
          }
        }
        else
        {
          selectedColumn = columnCount - 1;
          selectedRow = rowCount - 1;
        }
        break;
      case KeyEvent.VK_RIGHT:
        if (selectedColumn != -1 && selectedRow != -1)
        {
          if (selectedColumn >= columnCount - 1)
          {
            selectedColumn = 0;
          }
          else
          {
            selectedColumn++;
          }
        }
        else
        {
          selectedColumn = 0;
          selectedRow = 0;
        }
        break;
      case KeyEvent.VK_HOME:
        selectedColumn = 0;
        selectedRow = 0;
        break;
      case KeyEvent.VK_END:
        selectedColumn = columnCount - 1;
        selectedRow = rowCount - 1;
        break;
      case KeyEvent.VK_ENTER:
        // The pad is closed before the color is set. The arming step below is then skipped because
        // the pad is no longer visible.
        if (isDropDownVisible())
        {
          setDropDownVisible(false);
          if (selectedColumn != -1 && selectedRow != -1)
          {
            setSelectedColor((Color)ds.getData(selectedColumn, selectedRow));
          }
          this.repaint();
          handled = true;
        }
        break;
      default:
        // Keys not listed here return early, so they are neither repainted nor consumed.
        return;
    }

    // A cell computed while the pad is closed is discarded, so arrow keys with the pad closed do
    // not change the selection.
    if (isDropDownVisible())
    {
      if (selectedColumn != -1 && selectedRow != -1)
      {
        _getGrid().scrollCellIntoView(selectedColumn, selectedRow);
        _getGrid().setArmedCell(selectedColumn, selectedRow);
        handled = true;
      }
    }
    _getGrid().repaint();
    if (handled)
    {
      e.consume();
    }
  }

  void updateImage()
  {
    Color color = getSelectedColor();
    // Only an image set through setImage() is tinted. Labels and image sets are left unchanged.
    if (getImage() != null)
    {
      _filter.setColor(color);
      _setIcons(getImage(), _filter);
    }
  }

  ColorGrid _getGrid()
  {
    if (_grid == null)
    {
      _grid = new ColorGrid()
      {
        // The grid never takes the focus itself.
        public void requestFocus()
        {
        }
      };
      // The grid listener is created with the grid. processMouseDrag() and processMouseReleased()
      // obtain the grid first so that _gridListener exists.
      _gridListener = new GridListener();
      _grid.addMouseListener(_gridListener);
    }
    return _grid;
  }


  //
  // Private
  //

  private void _setIcons(Image image, ImageFilter filter)
  {
    _button.setImage(_createFilteredImage(image, filter));
  }

  private static Image _getColorImage()
  {
    if (_sColorImage == null)
    {
      _sColorImage = oracle.ewt.graphics.ImageUtils.
        getImageResource(ColorChoice.class, "images/color.gif");
      _sCOLOR = new Color(100, 100, 100);
    }
    return _sColorImage;
  }

  private static Image _createFilteredImage(Image image, ImageFilter filter)
  {
    // A new filtered image is made on every call, and the button's image is replaced each time.
    FilteredImageSource source = new FilteredImageSource(image.getSource(),
                                                         filter);
    return java.awt.Toolkit.getDefaultToolkit().createImage(source);
  }


  /**
   * Order matters here: the palette and selected color are set before the button exists. That is
   * possible because updateImage() skips tinting while no image is set. The image is set only
   * after _button is created, because setImage() paints onto the button. The button is enabled
   * last, once the palette is known.
   */
  private void _init(String label, ImageSet image,
                     Color colors[][], Color deflt)
  {
    _noColorAllowed = false;

    _listener = new Listener();

    setColors(colors);
    setSelectedColor(deflt);
    enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK |
                 AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    _button = new ChoiceButton();
    if (label != null)
    {
      _button.setLabel(label);
    }
    else if (image != null)
    {
      _button.setImageSet(image);
    }
    else
    {
      // Reads _getColorImage() before _sCOLOR, because that call is what assigns _sCOLOR.
      setImage(_getColorImage(), _sCOLOR);
    }
    ButtonListen buttonListen = new ButtonListen();
    _button.addMouseListener(buttonListen);
    _button.addMouseMotionListener(buttonListen);
    _button.addKeyListener(buttonListen);
    setLayout(new BorderLayout());
    add("Center", _button);

    _button.setEnabled(isEnabled() && allowDropDown());
  }


  private void _setSelectedColor(Color oldColor, Color selectedColor)
  {
    _getGrid().setSelectedColor(selectedColor);
    updateImage();
    firePropertyChange(PROPERTY_SELECTED_COLOR,
                       oldColor, getSelectedColor());
    if (_button != null)
    {
      _changeButtonColor();
      fireItemEvent(getSelectedColor(), ItemEvent.SELECTED);
    }
  }

  private LWCheckbox _getCheckbox()
  {
    if (_noColor == null)
    {
      _noColor = new LWCheckbox();
      _noColor.addItemListener(_listener);
      _noColor.setLabel(
        _getTranslatedString(_KEY_NO_COLOR));
    }
    return _noColor;
  }

  private PushButton _getEditButton()
  {
    if (_editButton == null)
    {
      _editButton = new PushButton();
      _editButton.addActionListener(_listener);
      _editButton.setLabel(
        _getTranslatedString(_KEY_EDIT_COLOR));
    }
    return _editButton;
  }

  private String _getTranslatedString(String msgKey)
  {
    Locale locale = oracle.ewt.util.LocaleUtils.getDefaultableLocale(this);
    // The bundle is looked up on each call using the component's locale. A missing key throws
    // MissingResourceException.
    ResourceBundle bundle = ResourceBundle.getBundle(_RESOURCE_FILE, locale);
    return bundle.getString(msgKey);
  }

  private void _changeButtonColor()
  {
    if (_changeBackground)
    {
      getButton().setBackground(getSelectedColor());
    }
  }

  private boolean _showDropDown()
  {
    // The show counts as successful only when displayPopupRelativeTo returns a non-null result.
    return null != oracle.ewt.popup.PopupUtils.
      displayPopupRelativeTo(this, _popup,
                             null, null, _sPOPUP_LOCATIONS);
  }


  //
  // Inner classes
  //

  private class Listener implements ItemListener,
    ActionListener
  {

    public void itemStateChanged(ItemEvent e)
    {
      // Only checking the box clears the selection and closes the pad. Unchecking does nothing.
      if (_noColor.getState())
      {
        setSelectedColor(null);
        setDropDownVisible(false);
      }
    }

    /**
     * Invoked when the Edit button is pressed. Runs a
     * ColorPalettePane edit dialog.
     *
     * @param e The <code>ActionEvent</code> object
     */
    public void actionPerformed(ActionEvent e)
    {
      // The editor changes the palette it is given, so it gets a copy that Cancel can drop.
      TwoDDataSource palette = getColorPalette();
      ArrayTwoDDataSource copy = new ArrayTwoDDataSource(palette.getColumnCount(),
                                                         palette.getRowCount());
      for (int c = 0; c < palette.getColumnCount(); c++)
      {
        for (int r = 0; r < palette.getRowCount(); r++)
          copy.setData(c, r, palette.getData(c, r));
      }
      ColorPalettePane colorPanel = new ColorPalettePane(copy);
      colorPanel.setSelectedColor(getSelectedColor());
      colorPanel.setButtonMask(_BUTTONS);
      // Only a dialog result of BUTTON_OK applies the edited color and palette. The pad closes in
      // every case.
      if (ColorPalettePane.showDialog(ColorChoice.this,
                                      colorPanel) == ColorPalettePane.BUTTON_OK)
      {
        setColorPalette(colorPanel.getColorPalette());
        setSelectedColor(colorPanel.getSelectedColor());
      }
      setDropDownVisible(false);
    }
  }


  private class Filter extends java.awt.image.RGBImageFilter
  {
    private int _color;
    private int _colorToChange;

    public Filter(Color colorToChange)
    {
      // Compares full ARGB values, so a pixel matches only if its alpha matches too. getRGB() of
      // an opaque Color has alpha 255.
      _colorToChange = colorToChange == null ? 0 : colorToChange.getRGB();
      // The result depends only on the pixel value, not its position.
      canFilterIndexColorModel = true;
    }

    public void setColor(Color color)
    {
      // A null selection maps to 0, which in ARGB is fully transparent. Matched pixels then vanish
      // instead of showing a color.
      _color = color == null ? 0 : color.getRGB();
    }

    public int filterRGB(int x, int y, int rgb)
    {
      if ((rgb) == _colorToChange)
        return _color;
      return rgb;
    }
  }


  // Popup holding the color grid and the optional no-color and edit controls.
  private class ColorPopup extends LWContainer
  {
    public ColorPopup()
    {
      setLayout(new BorderLayout());

      _panel = new LWContainer();
      _panel.setLayout(new BorderLayout(0, 3));
      ScrollBox box = new ScrollBox(_getGrid(), 0, 0);
      box.setBorderPainter(null);
      add("Center", box);
      add("South", _panel);
      setBorderPainter(new BlackBorder());
    }

    public void updatePanel()
    {
      _panel.removeAll();
      if (isNoColorAllowed())
        _panel.add("West", _getCheckbox());
      if (isEditAllowed())
        _panel.add("East", _getEditButton());
    }

    private class BlackBorder extends oracle.ewt.painter.FixedBorderPainter
    {
      public BlackBorder()
      {
        super(1, 1, 1, 1);
      }

      protected void paintBorder(oracle.ewt.painter.PaintContext pc,
                                 java.awt.Graphics g,
                                 int x, int y, int w, int h)
      {
        g.setColor(Color.black);
        // Drawing w-1 by h-1 keeps the 1-pixel stroke inside the 1-pixel inset reserved by
        // super(1, 1, 1, 1).
        g.drawRect(x, y, w - 1, h - 1);
      }
    }


    private LWContainer _panel;
  }


  private class ButtonListen extends MouseAdapter
    implements MouseMotionListener, KeyListener
  {
    public void keyPressed(KeyEvent e)
    {
      internalKeyPressed(e);
    }

    public void keyReleased(KeyEvent e)
    {
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void mouseDragged(MouseEvent e)
    {
      processMouseDrag(e);
    }

    public void mouseMoved(MouseEvent e)
    {
    }


    public void mousePressed(MouseEvent e)
    {
      boolean leftButton = (e.getModifiers() &
        InputEvent.BUTTON1_MASK) != 0;
      if (!isEnabled() || !leftButton)
        return;

      Dimension size = ((Component)e.getSource()).getSize();
      int x = e.getX();
      int y = e.getY();
      if (x < 0 || x > size.width || y < 0 || y > size.height)
      {
        return;
      }
      // Consumed before toggling so later handlers do not act on the same press.
      e.consume();
      setDropDownVisible(!isDropDownVisible());
      requestFocus();
    }

    public void mouseReleased(MouseEvent e)
    {
      processMouseReleased(e);
    }
  }


  private class GridListener extends MouseAdapter
  {
    public void fakeMouseDragged(MouseEvent e)
    {
      ColorGrid grid = _getGrid();
      Point p = grid.convertOuterToCanvas(e.getX(), e.getY());
      int column = grid.getColumnAt(p.x);
      int row = grid.getRowAt(p.y);
      // The armed cell is set even when column or row is -1, so dragging off the grid disarms any
      // cell.
      grid.setArmedCell(column, row);
      // The drag is consumed only when it lands on a cell.
      if (row != -1 && column != -1)
      {
        // Don't really slurp a drag event here if its not on the grid...
        e.consume();
      }
    }

    public void mouseReleased(MouseEvent e)
    {
      e.consume();
      boolean leftButton = (e.getModifiers() &
        InputEvent.BUTTON1_MASK) != 0;
      if (!leftButton)
        return;
      Grid grid = _getGrid();
      Point p = grid.convertOuterToCanvas(e.getX(), e.getY());
      int column = grid.getColumnAt(p.x);
      int row = grid.getRowAt(p.y);
      if (row != -1 && column != -1)
      {
        Color color = (Color)getColorPalette().getData(column, row);

        // Passing null as the old value makes PropertyChangeSupport fire even when the same color
        // is picked again.
        _setSelectedColor(null, color);
        requestFocus();
        ColorChoice.this.repaint();
        setDropDownVisible(false);
      }
    }
  }


  // Push button whose paint state follows the drop-down and focus state.
  private class ChoiceButton extends PushButton
  {
    protected int getPaintState()
    {
      // The button's own bits 2 and 0x20 are replaced by this component's drop-down and focus
      // state, so the button paints its owner's state.
      int state = super.getPaintState() & ~2 &
                  ~0x20;
      if (ColorChoice.this.isDropDownVisible())
      {
        state |= 2;
      }
      if (ColorChoice.this.hasFocus())
      {
        state |= 0x20;
      }
      return state;
    }
  }


  private class MoveCheck extends ComponentAdapter
  {
    /**
     * The popup is placed relative to this component, so any move of the window closes it instead
     * of leaving it detached.
     */
    public void componentMoved(ComponentEvent e)
    {
      setDropDownVisible(false);
    }
  }


  private class KeeperUpper extends MouseAdapter
  {
    public KeeperUpper(Component keeper)
    {
      _parent = keeper;
    }

    /**
     * Presses on the popup or any of its descendants leave it open. Any other press closes it. A
     * press on the button is also consumed.
     */
    public void mousePressed(MouseEvent e)
    {
      if (e.isConsumed())
        return;
      Component c = (Component)e.getSource();
      do
      {
        if (c == _parent)
          return;
      }
      while ((c = c.getParent()) != null);

      if (e.getComponent() == getButton())
      {
        e.consume();
      }
      setDropDownVisible(false);
    }

    private Component _parent;
  }


  private ColorGrid _grid;
  private GridListener _gridListener;
  private Listener _listener;
  private PushButton _button;
  private PropertyChangeSupport _propertyChangeSupport;
  private ListenerManager _iListenerManager;
  private boolean _isDropDownVisible;

  private long _popMillis;
  private boolean _dragging;

  private ColorPopup _popup;
  private MoveCheck _moveCheck;

  private KeeperUpper _popdownCanceller;
  private Window _checkWindow;
  private MouseGrabProvider _mouseGrabProvider;

  private boolean _changeBackground = true;

  private boolean _noColorAllowed;
  private LWCheckbox _noColor;

  private boolean _editAllowed;
  private PushButton _editButton;


  private Filter _filter;
  private Image _image;
  private Color _colorToChange;


  // statics:
  private static ImageSet _defaultImageSet;
  private static Image _sColorImage;
  private static Color _sCOLOR;

  // Preferred placements of the popup relative to this component
  private static final int[] _sPOPUP_LOCATIONS =
    {
      22, 17, 12, 7, 24, 19, 14, 9, 21, 16, 11, 6, 23, 18, 13, 8,
      2, 4, 1, 3, 20, 15, 10, 5, 0
    };

  private static final long _VISIBLE_MILLIS = 400;
  private static final String _RESOURCE_FILE =
    "oracle.help.wizard.colorChooser.resource.ColorBundle";
  private static final String _KEY_NO_COLOR =
    "COLORCHOICE.NO_COLOR";
  private static final String _KEY_EDIT_COLOR =
    "COLORCHOICE.EDIT_COLOR";
  private static final int _BUTTONS = 7;
}
