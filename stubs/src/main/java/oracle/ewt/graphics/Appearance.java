// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.graphics;

import java.awt.Color;

import oracle.ewt.painter.BorderPainter;

/**
 * Paint attributes of one cell: its fill colour and its border painter.
 */
public class Appearance
{
  public void setBackground(Color background)
  {
    _background = background;
  }

  public Color getBackground()
  {
    return _background;
  }

  public void setBorderPainter(BorderPainter painter)
  {
    _borderPainter = painter;
  }

  public BorderPainter getBorderPainter()
  {
    return _borderPainter;
  }

  private Color         _background;
  private BorderPainter _borderPainter;
}
