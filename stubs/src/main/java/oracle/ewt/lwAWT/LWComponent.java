// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.SwingConstants;

import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.LocaleUtils;

/**
 * Lightweight container that paints, in order: its background (when one is set) inside the border
 * painter's fill insets, the border painter, paintComponent (by default paintInterior), and its
 * children. The border painter's insets are the container's insets, so layouts keep clear of the
 * border. When the component is added to a displayed tree it learns its locale and is told through
 * updateLocale, the locale to use first.
 */
public class LWComponent extends Container
{
  public void setBorderPainter(BorderPainter painter)
  {
    _borderPainter = painter;
    invalidate();
    repaint();
  }

  public BorderPainter getBorderPainter()
  {
    return _borderPainter;
  }

  public ImmInsets getBorderInsets()
  {
    return (_borderPainter == null)
      ? _NO_INSETS
      : _borderPainter.getInsets(_PAINT_CONTEXT);
  }

  public Insets getInsets()
  {
    ImmInsets insets = getBorderInsets();
    return new Insets(insets.top, insets.left, insets.bottom, insets.right);
  }

  /**
   * Width of the area paintComponent paints in: the whole component, with the border painter
   * drawing within getBorderInsets of it.
   */
  public int getInnerWidth()
  {
    return getSize().width;
  }

  public int getInnerHeight()
  {
    return getSize().height;
  }

  /**
   * Repaint requests are dropped until the matching unfreezeRepaints, which repaints once.
   */
  public void freezeRepaints()
  {
    _frozen++;
  }

  public void unfreezeRepaints()
  {
    if (_frozen > 0 && --_frozen == 0)
      repaint();
  }

  public void repaint(long time, int x, int y, int width, int height)
  {
    if (_frozen == 0)
      super.repaint(time, x, y, width, height);
  }

  /**
   * Components here paint themselves and have no look-and-feel delegate, so getUI is null and
   * updateUI only repaints.
   */
  public ComponentUI getUI()
  {
    return null;
  }

  public void updateUI()
  {
    repaint();
  }

  /**
   * Called with the locale to use first and the previously applied one (null the first time).
   */
  protected void updateLocale(Locale newLocale, Locale oldLocale)
  {
  }

  public void addNotify()
  {
    super.addNotify();

    Locale locale = LocaleUtils.getDefaultableLocale(this);
    if (!locale.equals(_locale))
    {
      Locale old = _locale;
      _locale = locale;
      updateLocale(locale, old);
    }
  }

  /**
   * SwingConstants.LEFT when text reads from the left, SwingConstants.RIGHT otherwise.
   */
  public int getActualReadingDirection()
  {
    return getComponentOrientation().isLeftToRight()
      ? SwingConstants.LEFT
      : SwingConstants.RIGHT;
  }

  /**
   * Bit mask of what to paint: 1 = disabled, 0x20 = focused (subclasses add their own bits).
   */
  protected int getPaintState()
  {
    int state = 0;
    if (!isEnabled())
      state |= 1;
    if (hasFocus())
      state |= 0x20;
    return state;
  }

  protected void processEvent(AWTEvent event)
  {
    processEventImpl(event);
  }

  protected void processEventImpl(AWTEvent event)
  {
    super.processEvent(event);
  }

  public void paint(Graphics g)
  {
    Dimension size = getSize();

    if (isBackgroundSet())
    {
      ImmInsets fill = (_borderPainter == null)
        ? _NO_INSETS
        : _borderPainter.getFillInsets(_PAINT_CONTEXT);
      g.setColor(getBackground());
      g.fillRect(fill.left, fill.top,
                 size.width - fill.left - fill.right,
                 size.height - fill.top - fill.bottom);
      g.setColor(getForeground());
    }

    if (_borderPainter != null)
      _borderPainter.paint(_PAINT_CONTEXT, g, 0, 0, size.width, size.height);

    paintComponent(g);
    super.paint(g);
  }

  protected void paintComponent(Graphics g)
  {
    paintInterior(g);
  }

  protected void paintInterior(Graphics g)
  {
  }

  private static final ImmInsets    _NO_INSETS = new ImmInsets(0, 0, 0, 0);
  private static final PaintContext _PAINT_CONTEXT = new PaintContext();

  private BorderPainter _borderPainter;
  private int           _frozen;
  private Locale        _locale;
}
