/*
 * Shows a fixed-size grid of color swatches and tracks one selected cell and one armed (hovered)
 * cell, each as a column/row pair where -1 means none. The inner input handler turns mouse enter
 * and exit into the armed cell and grid focus changes into the selection, and each selection
 * change fires a selectedColor property change. The appearance manager paints each cell with its
 * color and a bevel border, and gives the armed cell a different border. paintCanvasInterior then
 * overdraws the selected cell as an enlarged raised square. The palette is any two-dimensional
 * data source of Color values, with a built-in 16-column by 14-row table as the default.
 */
package oracle.help.wizard.colorChooser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.bali.share.util.IntegerUtils;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.AbstractAppearanceManager;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridFocusListener;
import oracle.ewt.grid.GridToolTipClient;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.util.ImmInsets;

public class ColorGrid
  extends Grid
{
  /**
   * Property name for every selection change event; old and new values are the colors of the
   * previously and newly selected cells, or null for no selection.
   */
  public static final String PROPERTY_SELECTED_COLOR = "selectedColor";

  /**
   * Both null arguments take their defaults: the built-in palette and no selection.
   */
  public ColorGrid()
  {
    this(null, null);
  }

  /**
   * A null source installs the default palette and a null color selects nothing; a non-null color
   * absent from the palette makes the constructor throw IllegalArgumentException.
   */
  public ColorGrid(
    TwoDDataSource source,
    Color         selected)
  {
    // One Listener instance serves as both the cell input handler for mouse enter and exit and the
    // focus listener, so hover and selection come from the same object.
    CellInputHandler defaultHandler = new Listener();
    setDefaultInputHandler(defaultHandler);
    addFocusListener((Listener)defaultHandler);

    setDefaultRowHeight(_ROW_HEIGHT);
    setDefaultColumnWidth(_COLUMN_WIDTH);

    // Cells draw nothing through the default painter; their look comes entirely from the
    // background color and border painters that ColorAppearanceManager supplies.
    setDefaultPainter(NullPainter.getPainter());
    setAppearanceManager(new ColorAppearanceManager());

    setHorizontalSeparatorsVisible(false);
    setVerticalSeparatorsVisible(false);

    // No grid selection model is installed, so the only selection shown is the one this class
    // tracks and paints itself.
    setGridSelection(null);
    setOverlayBorderVisible(false);
    setBorder(null);

    // These must be -1 before setColorPalette runs, because it calls _setSelectedColor, which
    // reads the current indices to find the old value; with Java's default of 0 it would look up
    // cell (0,0).
    _selectedRow      = -1;
    _selectedColumn   = -1;
    _armedRow         = -1;
    _armedColumn      = -1;

    // The palette must be in place before setSelectedColor, which searches the current data
    // source.
    setColorPalette(source);
    setSelectedColor(selected);

    setBackground(getUIDefaults().getColor(LookAndFeel.CONTROL));

    // Gives each cell tooltip text built from that cell's color.
    setToolTipValue(new Tooltip());
  }

  public void setColorPalette(TwoDDataSource colorPalette)
  {
    // Each call to getDefaultColorPalette builds a new data source, so passing null always counts
    // as a change and clears the selection.
    if (colorPalette == null)
    {
      colorPalette = getDefaultColorPalette();
    }

    TwoDDataSource old = getDataSource();

    // Passing the palette already in use does nothing and keeps the selection.
    if (old != colorPalette)
    {
      // The old palette's selected cell means nothing in the new one.
      _setSelectedColor(-1, -1);
      // The selection is cleared before the swap, so the old value in the property change event is
      // read from the old palette.
      setDataSource(colorPalette);

      // The preferred size asks for every row and column of the new palette; invalidate lets the
      // layout pick up that size.
      setPreferredRowsOnScreen(getRowCount());
      setPreferredColumnsOnScreen(getColumnCount());

      invalidate();
      repaint();
    }
  }

  public TwoDDataSource getColorPalette()
  {
    return getDataSource();
  }

  /**
   * A null color clears the selection. Otherwise every cell is scanned column by column, top to
   * bottom, without stopping at a match, so a color present in several cells selects the last one
   * found: a color at (2,5) and at (7,1) selects column 7, row 1.
   */
  public void setSelectedColor(
    Color color)
  {
    int     selectColumn = -1;
    int     selectRow    = -1;
    boolean found        = false;

    if (color == null)
    {
      found = true;
    }
    else
    {
      // Column and row counts come from the current data source, so the search covers exactly the
      // installed palette.
      for (int c = 0; c < getColumnCount(); c++)
      {
        for (int r = 0; r < getRowCount(); r++)
        {
          // Calling equals on the argument means empty cells never match; Color.equals compares
          // the full RGB and alpha value.
          if (color.equals(_getColor(c, r)))
          {
            selectColumn = c;
            selectRow    = r;
            found        = true;
          }
        }
      }
    }

    if (found)
    {
      _setSelectedColor(selectColumn, selectRow);
    }
    else
    {
      // The selection stays unchanged when the color is missing.
      throw new IllegalArgumentException("Color not found " + color);
    }
  }

  public Color getSelectedColor()
  {
    // Either index at -1 means no selection, the same test used throughout the class.
    if ((_selectedColumn == -1) || (_selectedRow == -1))
      return null;

    // The color is read from the palette at call time, so after replaceSelectedColor this returns
    // the replacement.
    return _getColor(_selectedColumn, _selectedRow);
  }

  /**
   * Builds a new data source on each call from the static table. The table is indexed
   * [row][column] while the data source takes (column, row), so the loops transpose while copying:
   * table[2][5] lands at column 5, row 2.
   */
  public static TwoDDataSource getDefaultColorPalette()
  {
    ArrayTwoDDataSource ads = new ArrayTwoDDataSource(_COLUMN_COUNT,
                                                      _ROW_COUNT);
    for (int c = 0; c < _COLUMN_COUNT; c++)
    {
      for (int r = 0; r < _ROW_COUNT; r++)
      {
        ads.setData(c, r, __sDEFAULT_PALETTE[r][c]);
      }
    }

    return ads;
  }

  /**
   * Returns the palette color with the smallest squared RGB distance to input; alpha is ignored.
   * Null cells are skipped, and a palette with no non-null cell yields null. A null input throws
   * NullPointerException at getRed, and a cell holding a non-Color object throws
   * ClassCastException.
   */
  public static Color getClosestColor(TwoDDataSource palette, Color input)
  {
    int columnCount = palette.getColumnCount();
    int rowCount    = palette.getRowCount();

    int inRed   = input.getRed();
    int inGreen = input.getGreen();
    int inBlue  = input.getBlue();

    // Starting at the largest int makes the first non-null cell always become the current best.
    int    closeDist  = Integer.MAX_VALUE;
    Color  closest    = null;

    for (int c = 0; c < columnCount; c++)
    {
      for (int r = 0; r < rowCount; r++)
      {
        Color compare = (Color)palette.getData(c, r);

        if (compare != null)
        {
          int cr = compare.getRed();
          int cg = compare.getGreen();
          int cb = compare.getBlue();

          int rd = inRed   - cr;
          int gd = inGreen - cg;
          int bd = inBlue  - cb;

          // squared distance in RGB space
          int dist = ((rd * rd) + (gd * gd) + (bd * bd));

          // The largest possible distance is 3 × 255² = 195075, well within int. For input (16, 0,
          // 0) against black, dist is 16² = 256. An exact match returns at once without scanning
          // the remaining cells.
          if (dist == 0)
          {
            return compare;
          }
          else if (dist < closeDist)
          {
            // Strict less-than keeps the first cell found among equal distances, in
            // column-then-row order.
            closeDist = dist;
            closest   = compare;
          }
        }
      }
    }

    return closest;
  }

  /**
   * Same search over this grid's current palette.
   */
  public Color getClosestColor(Color input)
  {
    return getClosestColor(getColorPalette(), input);
  }

  /**
   * The support object is created on the first add, so firePropertyChange does no work for a grid
   * that nobody listens to.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    if (_propertyChangeSupport == null)
    {
      _propertyChangeSupport = new PropertyChangeSupport(this);
    }

    _propertyChangeSupport.addPropertyChangeListener(listener);
  }

  /**
   * Removing before any add does nothing.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    if (_propertyChangeSupport != null)
    {
      _propertyChangeSupport.removePropertyChangeListener(listener);
    }
  }

  /**
   * After the grid paints its cells, the selected cell is drawn again 2 pixels larger on each side
   * as a raised square. It is filled with its color, with white left and top edges and the
   * look-and-feel dark color on the bottom and right. A 16-pixel cell at (32, 16) becomes the
   * rectangle (30, 14, 20, 20).
   */
  public void paintCanvasInterior(Graphics g)
  {
    super.paintCanvasInterior(g);

    // Nothing extra is drawn with no selection. A selected cell that is also armed, as when the
    // pointer enters it again, is left to the armed border painter.
    if ((_selectedColumn == -1) || (_selectedRow == -1) || 
        ((_selectedColumn == _armedColumn) && (_selectedRow == _armedRow)))
      return;

    Rectangle clip = g.getClipBounds();

    Rectangle rect = _getCellRect(_selectedColumn, _selectedRow);
    rect.x -= 2;
    rect.y -= 2;
    rect.width += 4;
    rect.height += 4;

    // The square is painted only when it meets the clip, so repaints of other areas skip it.
    if (clip.intersects(rect))
    {
      Color selColor   = _getColor(_selectedColumn, _selectedRow);
      Color darkColor = getPaintContext().getPaintUIDefaults().getColor(LookAndFeel.DARK_INTENSITY);

      g.setColor(selColor);
      g.fillRect(rect.x, rect.y, rect.width, rect.height);

      g.setColor(Color.white);
      g.drawLine(rect.x, rect.y, rect.x, rect.y + rect.height - 2);
      g.drawLine(rect.x, rect.y, rect.x + rect.width - 2, rect.y);

      // The dark edges lie on the last row and column of the enlarged square, starting one pixel
      // in from the left and top.
      g.setColor(darkColor);
      g.drawLine(rect.x + 1, rect.y + rect.height - 1,
                 rect.x + rect.width - 1, rect.y + rect.height - 1);
      g.drawLine(rect.x + rect.width - 1, rect.y + 1,
                 rect.x + rect.width - 1, rect.y + rect.height - 1);
    }
  }

  /**
   * The superclass installs the UI, then the same overlay, border and background settings as the
   * constructor are applied again so they hold after a UI change.
   */
  public void setUI(ComponentUI ui)
  {
    super.setUI(ui);

    setOverlayBorderVisible(false);
    setBorder(null);

    setBackground(getUIDefaults().getColor(LookAndFeel.CONTROL));
  }

  /**
   * Events go out only after a listener was added. PropertyChangeSupport drops an event whose old
   * and new values are equal and non-null, so selecting another cell of the same color notifies no
   * one.
   */
  protected void firePropertyChange(
    String propName,
    Object oldValue,
    Object newValue)
  {
    if (_propertyChangeSupport != null)
    {
      _propertyChangeSupport.firePropertyChange(propName, oldValue, newValue);
    }
  }

  /**
   * Writes the color into the selected cell of the data source itself, so the change shows in the
   * object returned by getColorPalette, then repaints that cell as selected. No property change is
   * fired, and with no selection the call does nothing.
   */
  void replaceSelectedColor(Color color)
  {
    if ((_selectedColumn == -1) || (_selectedRow == -1))
      return;

    getDataSource().setData(_selectedColumn, _selectedRow, color);
    paintCell(_selectedColumn, _selectedRow, true);
  }

  /**
   * Selected and armed cells are drawn larger than their grid cell, so for them the enlarged area
   * is repainted on the canvas directly; other cells use the grid's own single-cell repaint.
   */
  void paintCell(int column, int row, boolean selected)
  {
    if (selected || (_armedColumn == column && _armedRow == row))
    {
      // repaint the enlarged area that a raised or selected cell covers
      Rectangle rect = _getCellRect(column, row);
      rect.x -= 2;
      rect.y -= 2;
      rect.width += 4;
      rect.height += 4;

      // One more pixel is added on the top and left: the 16-pixel cell at (32, 16) grows to (30,
      // 14, 20, 20) and then to (29, 13, 21, 21).
      rect.x -= 1;
      rect.y -= 1;
      rect.width += 1;
      rect.height += 1;

      paintImmediateCanvas(rect.x, rect.y, rect.width, rect.height);
    }
    else
    {
      super.paintCell(column, row);
    }
  }

  /**
   * The new armed cell is stored before repainting so the appearance manager already sees it. The
   * old cell is repainted as selected when it is the selected cell, which restores its raised
   * square over that area; the new cell then takes the armed branch of paintCell.
   */
  void setArmedCell(int column, int row)
  {
    int oldColumn = _armedColumn;
    int oldRow    = _armedRow;

    _armedColumn  = column;
    _armedRow     = row;

    paintCell(oldColumn, oldRow,
              oldColumn == _selectedColumn && oldRow == _selectedRow);
    paintCell(_armedColumn, _armedRow, false);
  }

  int getArmedColumn()
  {
    return _armedColumn;
  }

  int getArmedRow()
  {
    return _armedRow;
  }

  int getSelectedColumn()
  {
    return _selectedColumn;
  }

  int getSelectedRow()
  {
    return _selectedRow;
  }

  /**
   * Builds the cell's bounds from the grid's column and row positions and sizes as a new Rectangle
   * on each call, so callers may grow it in place.
   */
  private Rectangle _getCellRect(int column, int row)
  {
    Rectangle rect = new Rectangle();

    rect.x = getColumnPosition(column);
    rect.y = getRowPosition(row);
    rect.width = getColumnWidth(column);
    rect.height = getRowHeight(row);

    return rect;
  }

  /**
   * Casts whatever the data source holds; a non-Color entry throws ClassCastException.
   */
  private Color _getColor(int column, int row)
  {
    return (Color)getDataSource().getData(column, row);
  }

  /**
   * Moves the selection and fires selectedColor. The old value is read before the indices change,
   * so it comes from whatever data source is installed at that moment.
   */
  private void _setSelectedColor(int column, int row)
  {
    Color oldValue = _selectedColumn == -1 || _selectedRow == -1
                     ? null
                     : _getColor(_selectedColumn, _selectedRow);

    _selectedColumn = column;
    _selectedRow = row;

    boolean cellSelected = _selectedColumn != -1 && _selectedRow != -1;
    Color newValue = cellSelected
                     ? _getColor(_selectedColumn, _selectedRow)
                     : null;

    // A new selection clears the armed cell, so paintCanvasInterior, which skips a selected cell
    // that is also armed, draws the raised square.
    if (cellSelected)
    {
      setArmedCell(-1, -1);
    }

    // The whole component is repainted because the previous selection's enlarged square must
    // disappear as well.
    repaint();

    firePropertyChange(PROPERTY_SELECTED_COLOR, oldValue, newValue);
  }

  /**
   * Supplies a tooltip for every cell, formatting the cell's color through a localized pattern.
   */
  private class Tooltip
    extends GridToolTipClient
  {
    protected boolean shouldDisplay(Grid grid, int cellColumn, int cellRow)
    {
      return true;
    }

    protected Object getCellToolTipValue(Grid grid, int cellColumn, int cellRow)
    {
      // Reads from the grid passed in rather than from this ColorGrid's fields.
      Color color = (Color)grid.getDataSource().getData(cellColumn, cellRow);

      // Empty cells get no tooltip.
      if (color == null)
        return null;

      // The bundle is looked up on each call with the grid's current locale, so a locale change
      // applies to the next tooltip.
      ResourceBundle bundle =
              ResourceBundle.getBundle(_RESOURCE_BUNDLE, grid.getLocale());

      String tooltip = bundle.getString(_KEY_TOOLTIP);

      MessageFormat mf = new MessageFormat(tooltip);

      // The pattern receives red, green and blue as arguments 0, 1 and 2, each an integer from 0
      // to 255.
      return mf.format(
                    new Object[]
                    {
                      IntegerUtils.getInteger(color.getRed()),
                      IntegerUtils.getInteger(color.getGreen()),
                      IntegerUtils.getInteger(color.getBlue())
                    });
    }
  }

  /**
   * Turns mouse movement into the armed cell and grid focus into the selection.
   */
  private class Listener
    extends CellInputHandler
    implements GridFocusListener
  {
    public void mouseEntered(
      MouseEvent mouseEvent,
      Grid grid,
      int column,
      int row)
    {
      // Entering a cell arms it; the exit handler below disarms all cells.
      setArmedCell(column, row);
    }

    public void mouseExited(
      MouseEvent mouseEvent,
      Grid grid,
      int column,
      int row)
    {
      setArmedCell(-1, -1);
    }

    /**
     * Required by GridFocusListener; nothing needs to happen before focus moves.
     */
    public void focusCellChanging(GridEvent gridEvent)
    {
    }

    public void focusCellChanged(GridEvent gridEvent)
    {
      // Reads the grid's focus cell after the change. No focus cell clears the selection;
      // otherwise the focused cell becomes selected and selectedColor fires.
      Cell cell = getFocusCell();

      if (cell == null)
      {
        _setSelectedColor(-1, -1);
      }
      else
      {
        _setSelectedColor(cell.column, cell.row);
      }
    }
  }

  /**
   * Gives each cell its color as background and picks the armed or normal border painter by
   * comparing the cell with the armed indices.
   */
  private class ColorAppearanceManager
    extends AbstractAppearanceManager
  {
    public Appearance getCellPaintingAppearance(int column, int row)
    {
      // One Appearance object is reused and overwritten for every cell, so its values hold only
      // until the next call.
      if (_appearance == null)
      {
        _appearance = new Appearance();
      }

      _appearance.setBackground(_getColor(column, row));

      if (column == _armedColumn && row == _armedRow)
      {
        _appearance.setBorderPainter(_getArmedBorderPainter());
      }
      else
      {
        _appearance.setBorderPainter(_getNormalBorderPainter());
      }

      return _appearance;
    }

    /**
     * Each painter is created on first use and then shared by all cells.
     */
    private BorderPainter _getArmedBorderPainter()
    {
      if (_armedBorderPainter == null)
      {
        _armedBorderPainter = new ArmedBorderPainter();
      }

      return _armedBorderPainter;
    }

    private BorderPainter _getNormalBorderPainter()
    {
      if (_normalBorderPainter == null)
      {
        _normalBorderPainter = new NormalBorderPainter();
      }

      return _normalBorderPainter;
    }

    private BorderPainter _armedBorderPainter;
    private BorderPainter _normalBorderPainter;
    private Appearance    _appearance;

    /**
     * Draws a one-pixel raised bevel: white along the top and left, the dark color along the
     * bottom and right, and the normal-intensity color in a few pixels near the corners.
     */
    private class NormalBorderPainter
      extends AbstractBorderPainter
    {
      protected boolean isBorderTransparent(PaintContext context)
      {
        return true;
      }

      protected void paintBorder(
        PaintContext context,
        Graphics     graphics,
        int          x,
        int          y,
        int          width,
        int          height)
      {
        UIDefaults uiDefaults = context.getPaintUIDefaults();
        Color      dark      = uiDefaults.getColor(LookAndFeel.DARK_INTENSITY);
        Color      lightGray = uiDefaults.getColor(
                               LookAndFeel.NORMAL_INTENSITY);

        // Look-and-feel colors may be missing; black and light gray replace them.
        if (dark == null)
          dark = Color.black;

        if (lightGray == null)
          lightGray = Color.lightGray;

        // r and d are the last pixel column and row of the border area: with x = 0 and width = 16,
        // r = 15.
        int r = x + width - 1;
        int d = y + height - 1;

        graphics.setColor(Color.white);
        
        graphics.drawLine(x + 1, y, r - 1, y);
        graphics.drawLine(x, y + 1, x, d - 1);
        // A line from a point to itself draws that single pixel, here one step inside the top-left
        // corner.
        graphics.drawLine(x + 1, y + 1, x+1, y+1);

        graphics.setColor(dark);
        graphics.drawLine(x+2, d, r-1, d);
        graphics.drawLine(r, y+2, r, d-1);
        
        graphics.setColor(lightGray);

        // Two-pixel marks at the bottom-left and top-right corners and one pixel inside the
        // bottom-right corner are drawn where the white and dark edges meet.
        graphics.drawLine(x + 1, d, x + 1, d - 1);
        graphics.drawLine(r, y + 1, r - 1, y + 1);
        graphics.drawLine(r - 1, d - 1, r - 1, d - 1);
      }

      /**
       * Both painters report 2-pixel insets and 1-pixel fill insets, so switching between armed
       * and normal painters does not change the insets.
       */
      protected ImmInsets getOwnInsets(PaintContext context)
      {
        return _LARGE_INSETS;
      }

      protected ImmInsets getOwnFillInsets(PaintContext context)
      {
        return _SMALL_INSETS;
      }
    }

    /**
     * Draws no edges; it paints only the four pixels one step inside each corner, in the grid's
     * background color.
     */
    private class ArmedBorderPainter
      extends AbstractBorderPainter
    {
      protected boolean isBorderTransparent(PaintContext context)
      {
        return true;
      }

      protected void paintBorder(
        PaintContext context,
        Graphics     graphics,
        int          x,
        int          y,
        int          width,
        int          height)
      {
        UIDefaults uiDefaults = context.getPaintUIDefaults();
        Color      lightGray = uiDefaults.getColor(
                               LookAndFeel.NORMAL_INTENSITY);

        // This is the component background, which the constructor and setUI set to the
        // look-and-feel control color.
        graphics.setColor(ColorGrid.this.getBackground());

        int r = x + width - 1;
        int d = y + height - 1;
        
        graphics.drawLine(x + 1, y + 1, x + 1, y + 1);
        graphics.drawLine(r - 1, d - 1, r - 1, d - 1);
        graphics.drawLine(r - 1, y + 1, r - 1, y + 1);
        graphics.drawLine(x + 1, d - 1, x + 1, d - 1);
      }

      protected ImmInsets getOwnInsets(PaintContext context)
      {
        return _LARGE_INSETS;
      }

      protected ImmInsets getOwnFillInsets(PaintContext context)
      {
        return _SMALL_INSETS;
      }
    }
  }

  /**
   * Bundle that holds the tooltip pattern.
   */
  private static final String _RESOURCE_BUNDLE =
    "oracle.help.wizard.colorChooser.resource.ColorBundle";

  private static final String _KEY_TOOLTIP         = "COLORPALETTE.TOOLTIP";

  /**
   * Insets shared by both border painters.
   */
  private static final ImmInsets  _SMALL_INSETS = new ImmInsets(1, 1, 1, 1);
  private static final ImmInsets  _LARGE_INSETS = new ImmInsets(2, 2, 2, 2);
  /**
   * Each cell is 16 by 16 pixels.
   */
  private static final int _COLUMN_WIDTH   = 16;
  private static final int _ROW_HEIGHT     = 16;

  /**
   * Both are -1 when no cell is armed.
   */
  private int    _armedColumn;
  private int    _armedRow;

  /**
   * Both are -1 when nothing is selected.
   */
  private int _selectedColumn;
  private int    _selectedRow;

  /**
   * Null until the first listener is added.
   */
  private PropertyChangeSupport _propertyChangeSupport;

  /**
   * These must match the table below, 14 rows of 16 colors each, which getDefaultColorPalette
   * copies.
   */
  private static final int _COLUMN_COUNT = 16;
  private static final int _ROW_COUNT    = 14;

  // indexed as [row][column]
  static final Color __sDEFAULT_PALETTE[][] =
  {
    {
      new Color( 0x99,   0,   0x33),
      new Color( 0xFF,   0x33,0x66),
      new Color( 0xCC,   0,   0x33),
      new Color( 0xFF,   0,   0x33),
      new Color( 0xFF,   0,   0x33),
      new Color( 0xFF,   0x99,0x99),
      new Color( 0xCC,   0x33,0x66),
      new Color( 0xFF,   0xCC,0xFF),
      new Color( 0xCC,   0x33,0x99),
      new Color( 0x99,   0x33,0x66),
      new Color( 0x99,   0x33,0x66),
      new Color( 0x66,   0,   0x33),
      new Color( 0xCC,   0x33,0x99),
      new Color( 0xFF,   0x99,0xCC),
      new Color( 0xFF,   0x66,0xCC),
      new Color( 0xFF,   0x99,0xFF)
    },
    {
      new Color( 0xFF,   0x66,0x99),
      new Color( 0xCC,   0,   0x66),
      new Color( 0xFF,   0,   0x66),
      new Color( 0xFF,   0x33,0x99),
      new Color( 0xFF,   0,   0x99),
      new Color( 0xFF,   0x33,0xCC),
      new Color( 0xFF,   0,   0xCC),
      new Color( 0xFF,   0x66,0xFF),
      new Color( 0xFF,   0x33,0xFF),
      new Color( 0xFF,   0,   0xFF),
      new Color( 0xCC,   0,   0x99),
      new Color( 0x99,   0,   0x66),
      new Color( 0xCC,   0x66,0xCC),
      new Color( 0xCC,   0x33,0xCC),
      new Color( 0xCC,   0x99,0xFF),
      new Color( 0xCC,   0x66,0xFF)
    },
    {
      new Color( 0xCC,   0x33,0xFF),
      new Color( 0x99,   0x33,0x99),
      new Color( 0xCC,   0,   0xCC),
      new Color( 0xCC,   0,   0xFF),
      new Color( 0x99,   0,   0xCC),
      new Color( 0x99,   0,   0x99),
      new Color( 0xCC,   0x99,0xCC),
      new Color( 0x99,   0x66,0x99),
      new Color( 0x66,   0x33,0x66),
      new Color( 0x66,   0,   0x99),
      new Color( 0x99,   0x33,0xCC),
      new Color( 0x66,   0,   0x66),
      new Color( 0x99,   0,   0xFF),
      new Color( 0x99,   0x33,0xFF),
      new Color( 0x99,   0x66,0xCC),
      new Color( 0x33,   0,   0x33)
    },
    {
      new Color( 0x66,   0x33,0x99),
      new Color( 0x66,   0x96,0xCC),
      new Color( 0x66,   0,   0xCC),
      new Color( 0x99,   0x66,0xFF),
      new Color( 0x33,   0,   0x66),
      new Color( 0x66,   0,   0xFF),
      new Color( 0x66,   0x33,0xFF),
      new Color( 0xCC,   0xCC,0xFF),
      new Color( 0x99,   0x99,0xFF),
      new Color( 0x99,   0x99,0xCC),
      new Color( 0x66,   0x66,0xCC),
      new Color( 0x66,   0x66,0xFF),
      new Color( 0x66,   0x66,0x99),
      new Color( 0x33,   0x33,0x66),
      new Color( 0x33,   0x33,0x99),
      new Color( 0x33,   0,   0x99)
    },
    {
      new Color( 0x33,   0,   0xCC),
      new Color( 0x33,   0,   0xFF),
      new Color( 0x33,   0x33,0xFF),
      new Color( 0x33,   0x33,0xCC),
      new Color( 0,   0x66,0xFF),
      new Color( 0,   0x66,0xFF),
      new Color( 0x33,   0x66,0xFF),
      new Color( 0x33,   0x66,0xCC),
      new Color( 0,   0,   0x66),
      new Color( 0,   0,   0x33),
      new Color( 0,   0,   0xFF),
      new Color( 0,   0,   0x99),
      new Color( 0,   0x33,0xCC),
      new Color( 0,   0,   0xCC),
      new Color( 0x33,   0x66,0x99),
      new Color( 0,   0x66,0xCC)
    },
    {
      new Color( 0x99,   0xCC,0xFF),
      new Color( 0x66,   0x99,0xFF),
      new Color( 0,   0x33,0x66),
      new Color( 0x66,   0x99,0xCC),
      new Color( 0,   0x66,0x99),
      new Color( 0x33,   0x99,0xCC),
      new Color( 0,   0x99,0xCC),
      new Color( 0x66,   0xCC,0xFF),
      new Color( 0x33,   0x99,0xFF),
      new Color( 0,   0x33,0x99),
      new Color( 0,   0x99,0xFF),
      new Color( 0x33,   0xCC,0xFF),
      new Color( 0,   0xCC,0xFF),
      new Color( 0x99,   0xFF,0xFF),
      new Color( 0x66,   0xFF,0xFF),
      new Color( 0x33,   0xFF,0xFF)
    },
    {
      new Color( 0,   0xFF,0xFF),
      new Color( 0,   0xCC,0xCC),
      new Color( 0,   0x99,0x99),
      new Color( 0x66,   0x99,0x99),
      new Color( 0x99,   0xCC,0xCC),
      new Color( 0xCC,   0xFF,0xFF),
      new Color( 0x33,   0xCC,0xCC),
      new Color( 0x66,   0xCC,0xCC),
      new Color( 0x33,   0x99,0x99),
      new Color( 0x33,   0x66,0x66),
      new Color( 0,   0x66,0x66),
      new Color( 0,   0x33,0x33),
      new Color( 0,   0xFF,0xCC),
      new Color( 0x33,   0xFF,0xCC),
      new Color( 0x33,   0xCC,0x99),
      new Color( 0,   0xCC,0x99)
    },
    {
      new Color( 0x66,   0xFF,0xCC),
      new Color( 0x99,   0xFF,0xCC),
      new Color( 0,   0xFF,0x99),
      new Color( 0x33,   0x99,0x66),
      new Color( 0,   0x66,0x33),
      new Color( 0x33,   0x66,0x33),
      new Color( 0x66,   0x99,0x66),
      new Color( 0x66,   0xCC,0x66),
      new Color( 0x99,   0xCC,0x99),
      new Color( 0x66,   0xFF,0x66),
      new Color( 0x33,   0x99,0x33),
      new Color( 0x99,   0xCC,0x99),
      new Color( 0x66,   0xFF,0x99),
      new Color( 0x33,   0xFF,0x99),
      new Color( 0x33,   0xCC,0x66),
      new Color( 0,   0xCC,0x66)
    },
    {
      new Color( 0x66,   0xCC,0x99),
      new Color( 0,   0x99,0x66),
      new Color( 0,   0x99,0x33),
      new Color( 0x99,   0xCC,0x99),
      new Color( 0,   0xCC,0x66),
      new Color( 0xCC,   0xFF,0xCC),
      new Color( 0xCC,   0xFF,0x99),
      new Color( 0x99,   0xFF,0x66),
      new Color( 0x99,   0xFF,0x33),
      new Color( 0,   0xFF,0x33),
      new Color( 0x33,   0xFF,0x33),
      new Color( 0,   0xCC,0x33),
      new Color( 0x33,   0xCC,0x33),
      new Color( 0x66,   0xCC,0x33),
      new Color( 0,   0xFF,0),
      new Color( 0x66,   0xCC,0x33)
    },
    {
      new Color( 0,   0x66,0),
      new Color( 0,   0x33,0),
      new Color( 0,   0x99,0),
      new Color( 0x33,   0xFF,0),
      new Color( 0x66,   0xFF,0),
      new Color( 0x99,   0xFF,0),
      new Color( 0x66,   0xCC,0),
      new Color( 0,   0xCC,0),
      new Color( 0x33,   0xCC,0),
      new Color( 0x33,   0x99,0),
      new Color( 0x99,   0xCC,0x66),
      new Color( 0x66,   0x99,0x33),
      new Color( 0x99,   0xCC,0x33),
      new Color( 0x33,   0x66,0),
      new Color( 0x66,   0x99,0),
      new Color( 0x99,   0xCC,0)
    },
    {
      new Color( 0xCC,   0xFF,0x66),
      new Color( 0xCC,   0xFF,0x33),
      new Color( 0xCC,   0xFF,0),
      new Color( 0x99,   0x99,0),
      new Color( 0xCC,   0xCC,0),
      new Color( 0xCC,   0xCC,0x33),
      new Color( 0x33,   0x33,0),
      new Color( 0x66,   0x66,0),
      new Color( 0x99,   0x99,0x33),
      new Color( 0xCC,   0xCC,0x66),
      new Color( 0x66,   0x66,0x33),
      new Color( 0x99,   0x99,0x66),
      new Color( 0xCC,   0xCC,0x99),
      new Color( 0xFF,   0xFF,0xCC),
      new Color( 0xFF,   0xFF,0x99),
      new Color( 0xFF,   0xFF,0x66)
    },
    {
      new Color( 0xFF,   0xFF,0x33),
      new Color( 0xFF,   0xFF,0),
      new Color( 0xFF,   0xCC,0),
      new Color( 0xFF,   0xCC,0x66),
      new Color( 0xFF,   0xCC,0x33),
      new Color( 0xCC,   0x99,0x33),
      new Color( 0x99,   0x66,0),
      new Color( 0xCC,   0x99,0),
      new Color( 0xFF,   0x99,0),
      new Color( 0xCC,   0x66,0),
      new Color( 0x99,   0x33,0),
      new Color( 0xCC,   0x66,0x33),
      new Color( 0x66,   0x33,0),
      new Color( 0xFF,   0x99,0x66),
      new Color( 0xFF,   0x66,0x33),
      new Color( 0xFF,   0x99,0x33)
    },
    {
      new Color( 0xFF,   0x66,0),
      new Color( 0xCC,   0x33,0),
      new Color( 0x99,   0x66,0x33),
      new Color( 0x33,   0,   0),
      new Color( 0x66,   0x33,0x33),
      new Color( 0x99,   0x66,0x66),
      new Color( 0xCC,   0x99,0x99),
      new Color( 0x99,   0x33,0x33),
      new Color( 0xCC,   0x66,0x66),
      new Color( 0xFF,   0xCC,0xCC),
      new Color( 0xCC,   0x33,0x33),
      new Color( 0xCC,   0x33,0x33),
      new Color( 0xFF,   0x66,0x66),
      new Color( 0x66,   0,   0),
      new Color( 0x99,   0,   0),
      new Color( 0xCC,   0,   0)
    },
    {
      new Color( 0xFF,   0,   0),
      new Color( 0xFF,   0x33,0),
      new Color( 0xCC,   0x99,0x66),
      new Color( 0xFF,   0xCC,0x99),
      new Color( 0xFF,   0xFF,0xFF),
      new Color( 0xCC,   0xCC,0xCC),
      new Color( 0x99,   0x99,0x99),
      new Color( 0x66,   0x66,0x66),
      new Color( 0x33,   0x33,0x33),
      new Color( 0,   0,   0),
      new Color( 0xFF,   0xFF,0xFF),
      new Color( 0xFF,   0xFF,0xFF),
      new Color( 0xFF,   0xFF,0xFF),
      new Color( 0xFF,   0xFF,0xFF),
      new Color( 0xFF,   0xFF,0xFF),
      new Color( 0xFF,   0xFF,0xFF)
    }
  };
}
