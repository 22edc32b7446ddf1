// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.grid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.ewt.UIDefaults;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.popup.ToolTipManager;
import oracle.ewt.util.ImmInsets;

/**
 * A table of equal cells over a TwoDDataSource. The canvas is the area inside the border; cell
 * positions are canvas coordinates. Each cell is painted from the appearance manager's Appearance
 * (fill colour, border painter) and the default painter; paintCanvasInterior paints them all. A
 * mouse press or an arrow key moves the focus cell (GridFocusListeners hear it), the default input
 * handler hears the mouse entering and leaving cells, and a resting mouse shows the tool tip client's
 * text for the cell.
 */
public class Grid extends LWComponent
{
  public Grid()
  {
    setFocusable(true);
    Input input = new Input();
    addMouseListener(input);
    addMouseMotionListener(input);
    addKeyListener(input);
    _toolTipTimer.setRepeats(false);
  }

  public void addFocusListener(GridFocusListener listener)
  {
    _focusListeners.add(listener);
  }

  public void setDefaultPainter(Painter painter)
  {
    _defaultPainter = painter;
    repaint();
  }

  public void setDefaultRowHeight(int height)
  {
    _rowHeight = height;
    invalidate();
    repaint();
  }

  public void setDefaultColumnWidth(int width)
  {
    _columnWidth = width;
    invalidate();
    repaint();
  }

  public void setAppearanceManager(AbstractAppearanceManager manager)
  {
    _appearanceManager = manager;
    repaint();
  }

  public void setHorizontalSeparatorsVisible(boolean visible)
  {
    _horizontalSeparators = visible;
    repaint();
  }

  public void setVerticalSeparatorsVisible(boolean visible)
  {
    _verticalSeparators = visible;
    repaint();
  }

  /**
   * Only null (no selection model) is ever passed: the focus cell is then the only selection.
   */
  public void setGridSelection(Object selection)
  {
  }

  /**
   * Whether a rectangle is drawn around the focus cell while the grid has the keyboard focus.
   */
  public void setOverlayBorderVisible(boolean visible)
  {
    _overlayBorder = visible;
    repaint();
  }

  public void setBorder(BorderPainter border)
  {
    setBorderPainter(border);
  }

  public UIDefaults getUIDefaults()
  {
    return getPaintContext().getPaintUIDefaults();
  }

  /**
   * A GridToolTipClient gives the tips; any other value gives none.
   */
  public void setToolTipValue(Object value)
  {
    _toolTipValue = value;
  }

  public TwoDDataSource getDataSource()
  {
    return _dataSource;
  }

  /**
   * The focus cell is dropped (without telling the focus listeners) as it may not exist in the new
   * data.
   */
  public void setDataSource(TwoDDataSource dataSource)
  {
    _dataSource = dataSource;
    _focusCell = null;
    invalidate();
    repaint();
  }

  public void setPreferredRowsOnScreen(int rows)
  {
    _preferredRows = rows;
    invalidate();
  }

  public void setPreferredColumnsOnScreen(int columns)
  {
    _preferredColumns = columns;
    invalidate();
  }

  public Dimension getPreferredSize()
  {
    Insets insets = getInsets();
    return new Dimension(_preferredColumns * _columnWidth + insets.left + insets.right,
                         _preferredRows * _rowHeight + insets.top + insets.bottom);
  }

  /**
   * Paints every cell the clip touches, the separators, and the focus rectangle; g is in canvas
   * coordinates.
   */
  public void paintCanvasInterior(Graphics g)
  {
    Rectangle clip = g.getClipBounds();
    PaintContext context = getPaintContext();
    for (int column = 0; column < getColumnCount(); column++)
    {
      for (int row = 0; row < getRowCount(); row++)
      {
        Rectangle cell = _getCellRect(column, row);
        if (clip == null || clip.intersects(cell))
          _paintCell(g, context, column, row, cell);
      }
    }

    g.setColor(getForeground());
    int width = getColumnCount() * _columnWidth;
    int height = getRowCount() * _rowHeight;
    for (int row = 1; _horizontalSeparators && row < getRowCount(); row++)
      g.drawLine(0, row * _rowHeight - 1, width - 1, row * _rowHeight - 1);
    for (int column = 1; _verticalSeparators && column < getColumnCount(); column++)
      g.drawLine(column * _columnWidth - 1, 0, column * _columnWidth - 1, height - 1);

    if (_overlayBorder && _focusCell != null && hasFocus())
    {
      Rectangle cell = _getCellRect(_focusCell.column, _focusCell.row);
      g.drawRect(cell.x, cell.y, cell.width - 1, cell.height - 1);
    }
  }

  public PaintContext getPaintContext()
  {
    return _PAINT_CONTEXT;
  }

  /**
   * The grid paints itself (see LWComponent.getUI), so a new delegate only repaints it.
   */
  public void setUI(ComponentUI ui)
  {
    repaint();
  }

  public void paintCell(int column, int row)
  {
    if (_isCell(column, row))
    {
      Rectangle cell = _getCellRect(column, row);
      Insets insets = getInsets();
      repaint(cell.x + insets.left, cell.y + insets.top, cell.width, cell.height);
    }
  }

  /**
   * Paints the canvas rectangle at once, when the grid is showing.
   */
  public void paintImmediateCanvas(int x, int y, int width, int height)
  {
    Graphics g = getGraphics();
    if (g == null)
      return;
    try
    {
      Insets insets = getInsets();
      g.clipRect(x + insets.left, y + insets.top, width, height);
      paint(g);
    }
    finally
    {
      g.dispose();
    }
  }

  /**
   * Left edge of the column on the canvas; columns run from the right when reading right to
   * left.
   */
  public int getColumnPosition(int column)
  {
    return _rightToLeft
      ? (getColumnCount() - 1 - column) * _columnWidth
      : column * _columnWidth;
  }

  public int getRowPosition(int row)
  {
    return row * _rowHeight;
  }

  public int getColumnWidth(int column)
  {
    return _columnWidth;
  }

  public int getRowHeight(int row)
  {
    return _rowHeight;
  }

  public Cell getFocusCell()
  {
    return _focusCell;
  }

  public Point convertOuterToCanvas(int x, int y)
  {
    Insets insets = getInsets();
    return new Point(x - insets.left, y - insets.top);
  }

  /**
   * The column at canvas x, or -1.
   */
  public int getColumnAt(int x)
  {
    if (x < 0 || _columnWidth <= 0 || x >= getColumnCount() * _columnWidth)
      return -1;
    int column = x / _columnWidth;
    return _rightToLeft ? getColumnCount() - 1 - column : column;
  }

  /**
   * The row at canvas y, or -1.
   */
  public int getRowAt(int y)
  {
    if (y < 0 || _rowHeight <= 0 || y >= getRowCount() * _rowHeight)
      return -1;
    return y / _rowHeight;
  }

  /**
   * Scrolls the viewport the grid sits in (as in a ScrollBox) so that the cell shows.
   */
  public void scrollCellIntoView(int column, int row)
  {
    if (!(getParent() instanceof JViewport) || !_isCell(column, row))
      return;
    JViewport viewport = (JViewport)getParent();
    Rectangle cell = _getCellRect(column, row);
    Insets insets = getInsets();
    cell.translate(insets.left, insets.top);
    Point position = viewport.getViewPosition();
    Dimension extent = viewport.getExtentSize();
    position.x = Math.min(cell.x, Math.max(position.x, cell.x + cell.width - extent.width));
    position.y = Math.min(cell.y, Math.max(position.y, cell.y + cell.height - extent.height));
    viewport.setViewPosition(position);
  }

  /**
   * SwingConstants.RIGHT (see LWComponent.getActualReadingDirection) lays the columns out from
   * the right.
   */
  public void setReadingDirection(int direction)
  {
    _rightToLeft = direction == SwingConstants.RIGHT;
    repaint();
  }

  public int getColumnCount()
  {
    return _dataSource == null ? 0 : _dataSource.getColumnCount();
  }

  public int getRowCount()
  {
    return _dataSource == null ? 0 : _dataSource.getRowCount();
  }

  public void setDefaultInputHandler(CellInputHandler handler)
  {
    _inputHandler = handler;
  }

  protected void paintComponent(Graphics g)
  {
    Insets insets = getInsets();
    Graphics canvas = g.create(insets.left, insets.top,
                               getWidth() - insets.left - insets.right,
                               getHeight() - insets.top - insets.bottom);
    try
    {
      paintCanvasInterior(canvas);
    }
    finally
    {
      canvas.dispose();
    }
  }

  /**
   * Fill inside the border painter's fill insets, the default painter inside its insets, then the
   * border.
   */
  private void _paintCell(Graphics g, PaintContext context, int column, int row, Rectangle cell)
  {
    Appearance appearance = (_appearanceManager == null)
      ? null
      : _appearanceManager.getCellPaintingAppearance(column, row);
    Color background = (appearance == null) ? null : appearance.getBackground();
    BorderPainter border = (appearance == null) ? null : appearance.getBorderPainter();

    ImmInsets fill = (border == null) ? _NO_INSETS : border.getFillInsets(context);
    if (background != null)
    {
      g.setColor(background);
      g.fillRect(cell.x + fill.left, cell.y + fill.top,
                 cell.width - fill.left - fill.right, cell.height - fill.top - fill.bottom);
    }

    ImmInsets inner = (border == null) ? _NO_INSETS : border.getInsets(context);
    if (_defaultPainter != null)
      _defaultPainter.paint(context, g, cell.x + inner.left, cell.y + inner.top,
                            cell.width - inner.left - inner.right,
                            cell.height - inner.top - inner.bottom);
    if (border != null)
      border.paint(context, g, cell.x, cell.y, cell.width, cell.height);
  }

  private Rectangle _getCellRect(int column, int row)
  {
    return new Rectangle(getColumnPosition(column), getRowPosition(row),
                         getColumnWidth(column), getRowHeight(row));
  }

  private boolean _isCell(int column, int row)
  {
    return column >= 0 && column < getColumnCount() && row >= 0 && row < getRowCount();
  }

  private void _setFocusCell(int column, int row)
  {
    if (_focusCell != null && _focusCell.column == column && _focusCell.row == row)
      return;
    GridEvent event = new GridEvent(this);
    for (GridFocusListener listener : new ArrayList<>(_focusListeners))
      listener.focusCellChanging(event);
    _focusCell = new Cell(column, row);
    for (GridFocusListener listener : new ArrayList<>(_focusListeners))
      listener.focusCellChanged(event);
    repaint();
  }

  /**
   * Moves the hover to the cell under the mouse (none when off the cells), telling the input
   * handler, and restarts the tool tip wait.
   */
  private void _hover(MouseEvent e, int column, int row)
  {
    if (column == _hoverColumn && row == _hoverRow)
      return;
    _hideToolTip();
    if (_inputHandler != null && _hoverColumn != -1)
      _inputHandler.mouseExited(e, this, _hoverColumn, _hoverRow);
    _hoverColumn = column;
    _hoverRow = row;
    if (column == -1)
      return;
    if (_inputHandler != null)
      _inputHandler.mouseEntered(e, this, column, row);
    _toolTipPoint = e.getLocationOnScreen();
    _toolTipTimer.restart();
  }

  private void _showToolTip()
  {
    if (_hoverColumn == -1 || !isShowing() || !(_toolTipValue instanceof GridToolTipClient))
      return;
    GridToolTipClient client = (GridToolTipClient)_toolTipValue;
    if (!client.shouldDisplay(this, _hoverColumn, _hoverRow))
      return;
    Object text = client.getCellToolTipValue(this, _hoverColumn, _hoverRow);
    if (text == null)
      return;

    JToolTip tip = new JToolTip();
    tip.setTipText(text.toString());
    tip.putClientProperty(ToolTipManager.class, this);
    JWindow window = new JWindow(SwingUtilities.getWindowAncestor(this));
    window.setFocusableWindowState(false);
    window.getContentPane().add(tip);
    window.pack();
    window.setLocation(_toolTipPoint.x, _toolTipPoint.y + 20);
    window.setVisible(true);
  }

  private void _hideToolTip()
  {
    _toolTipTimer.stop();
    ToolTipManager.getToolTipManager().leave(this);
  }

  private class Input extends MouseAdapter implements KeyListener
  {
    public void mousePressed(MouseEvent e)
    {
      _hideToolTip();
      Point p = convertOuterToCanvas(e.getX(), e.getY());
      int column = getColumnAt(p.x);
      int row = getRowAt(p.y);
      if (!isEnabled() || column == -1 || row == -1)
        return;
      requestFocus();
      _setFocusCell(column, row);
    }

    public void mouseMoved(MouseEvent e)
    {
      Point p = convertOuterToCanvas(e.getX(), e.getY());
      int column = getColumnAt(p.x);
      int row = getRowAt(p.y);
      if (column == -1 || row == -1)
        _hover(e, -1, -1);
      else
        _hover(e, column, row);
    }

    public void mouseDragged(MouseEvent e)
    {
      mouseMoved(e);
    }

    public void mouseExited(MouseEvent e)
    {
      _hover(e, -1, -1);
    }

    /**
     * The arrow keys move the focus cell one step, staying inside the grid; with no focus cell
     * they take it to the first cell.
     */
    public void keyPressed(KeyEvent e)
    {
      int columnStep = 0;
      int rowStep = 0;
      switch (e.getKeyCode())
      {
        case KeyEvent.VK_LEFT:  columnStep = _rightToLeft ? 1 : -1; break;
        case KeyEvent.VK_RIGHT: columnStep = _rightToLeft ? -1 : 1; break;
        case KeyEvent.VK_UP:    rowStep = -1; break;
        case KeyEvent.VK_DOWN:  rowStep = 1; break;
        default: return;
      }
      if (!isEnabled() || getColumnCount() == 0 || getRowCount() == 0)
        return;
      e.consume();
      int column = 0;
      int row = 0;
      if (_focusCell != null)
      {
        column = Math.max(0, Math.min(getColumnCount() - 1, _focusCell.column + columnStep));
        row = Math.max(0, Math.min(getRowCount() - 1, _focusCell.row + rowStep));
      }
      _setFocusCell(column, row);
      scrollCellIntoView(column, row);
    }

    public void keyReleased(KeyEvent e)
    {
    }

    public void keyTyped(KeyEvent e)
    {
    }
  }

  private static final ImmInsets    _NO_INSETS = new ImmInsets(0, 0, 0, 0);
  private static final PaintContext _PAINT_CONTEXT = new PaintContext();

  private final List<GridFocusListener> _focusListeners = new ArrayList<>();
  private final Timer _toolTipTimer = new Timer(750, e -> _showToolTip());

  private TwoDDataSource            _dataSource;
  private AbstractAppearanceManager _appearanceManager;
  private CellInputHandler          _inputHandler;
  private Painter                   _defaultPainter;
  private Object                    _toolTipValue;
  private Cell                      _focusCell;

  private int _columnWidth = 16;
  private int _rowHeight = 16;
  private int _preferredColumns;
  private int _preferredRows;
  private boolean _horizontalSeparators = true;
  private boolean _verticalSeparators = true;
  private boolean _overlayBorder = true;
  private boolean _rightToLeft;

  // the cell under the mouse, -1 when none
  private int _hoverColumn = -1;
  private int _hoverRow = -1;
  private Point _toolTipPoint;
}
