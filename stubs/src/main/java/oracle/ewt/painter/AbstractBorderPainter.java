// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.painter;

import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * Border painter built on four hooks: the border's own insets, its fill insets, whether the
 * background shows through it, and the painting itself.
 */
public abstract class AbstractBorderPainter implements BorderPainter
{
  public ImmInsets getInsets(PaintContext context)
  {
    return getOwnInsets(context);
  }

  /**
   * A transparent border lets the background fill reach under it as far as its fill insets; an
   * opaque one keeps the fill inside the border.
   */
  public ImmInsets getFillInsets(PaintContext context)
  {
    return isBorderTransparent(context)
      ? getOwnFillInsets(context)
      : getOwnInsets(context);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    paintBorder(context, g, x, y, width, height);
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  protected abstract void paintBorder(
    PaintContext context, Graphics g, int x, int y, int width, int height);

  protected abstract ImmInsets getOwnInsets(PaintContext context);

  protected ImmInsets getOwnFillInsets(PaintContext context)
  {
    return getOwnInsets(context);
  }
}
