// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;

import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

public class UIManager
{
  /**
   * The look and feel's colour for the key, or null when it has none.
   */
  public static Color getColor(Object key)
  {
    return javax.swing.UIManager.getColor(key);
  }

  /**
   * Etched frame with the title on its top line ("" for none).
   */
  public static BorderPainter createGroupBoxPainter(String title)
  {
    return new GroupBoxPainter(title);
  }

  private static class GroupBoxPainter extends AbstractBorderPainter
  {
    GroupBoxPainter(String title)
    {
      _title = title;
    }

    protected void paintBorder(
      PaintContext context, Graphics g, int x, int y, int width, int height)
    {
      Color shadow = context.getPaintUIDefaults().getColor(LookAndFeel.DARK_INTENSITY);
      if (shadow == null)
        shadow = Color.gray;
      FontMetrics metrics = _metrics();
      int top = y + _titleHeight() / 2;
      int titleWidth = (_titleHeight() == 0) ? 0 : metrics.stringWidth(_title) + 4;

      for (int i = 0; i < 2; i++)
      {
        g.setColor(i == 0 ? shadow : Color.white);
        int left = x + i;
        int right = x + width - 2 + i;
        int bottom = y + height - 2 + i;
        if (titleWidth == 0)
          g.drawLine(left, top + i, right, top + i);
        else
        {
          g.drawLine(left, top + i, left + _PAD - 2, top + i);
          g.drawLine(left + _PAD + titleWidth, top + i, right, top + i);
        }
        g.drawLine(left, top + i, left, bottom);
        g.drawLine(left, bottom, right, bottom);
        g.drawLine(right, top + i, right, bottom);
      }

      if (titleWidth > 0)
      {
        Color saved = g.getColor();
        g.setFont(_FONT);
        g.setColor(Color.black);
        g.drawString(_title, x + _PAD + 2, y + metrics.getAscent());
        g.setColor(saved);
      }
    }

    protected ImmInsets getOwnInsets(PaintContext context)
    {
      return new ImmInsets(_titleHeight() + _PAD, _PAD, _PAD, _PAD);
    }

    private int _titleHeight()
    {
      return (_title == null || _title.length() == 0) ? 0 : _metrics().getHeight();
    }

    private static FontMetrics _metrics()
    {
      return _LABEL.getFontMetrics(_FONT);
    }

    private static final int    _PAD = 8;
    private static final JLabel _LABEL = new JLabel();
    private static final Font   _FONT = _LABEL.getFont();

    private final String _title;
  }
}
