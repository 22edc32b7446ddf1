// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.painter;

import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * A fixed margin (top, left, bottom, right), optionally around another border painter, which is
 * painted inside the margin.
 */
public class FixedBorderPainter extends AbstractBorderPainter
{
  public FixedBorderPainter(int top, int left, int bottom, int right)
  {
    this(null, top, left, bottom, right);
  }

  public FixedBorderPainter(BorderPainter inner, int top, int left, int bottom, int right)
  {
    _inner = inner;
    _margin = new ImmInsets(top, left, bottom, right);
  }

  protected void paintBorder(
    PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if (_inner != null)
      _inner.paint(context, g,
                   x + _margin.left, y + _margin.top,
                   width - _margin.left - _margin.right,
                   height - _margin.top - _margin.bottom);
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    if (_inner == null)
      return _margin;

    ImmInsets in = _inner.getInsets(context);
    return new ImmInsets(_margin.top + in.top, _margin.left + in.left,
                         _margin.bottom + in.bottom, _margin.right + in.right);
  }

  private final BorderPainter _inner;
  private final ImmInsets     _margin;
}
