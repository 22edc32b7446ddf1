// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.multiLineLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;

/**
 * Label whose text the wrapper breaks into lines. With a preferred aspect ratio (width / height)
 * above 0 it asks for a size of about that shape; with 0 it wraps to the width it is given and asks
 * for the height that needs.
 */
public class MultiLineLabel extends LWComponent
{
  public MultiLineLabel(WordWrapper wrapper, String text)
  {
    _wrapper = wrapper;
    _text = text;
  }

  public void setText(String text)
  {
    _text = text;
    invalidate();
    repaint();
  }

  public void setPreferredAspectRatio(float ratio)
  {
    _aspectRatio = ratio;
    invalidate();
  }

  public Dimension getPreferredSize()
  {
    Insets insets = getInsets();
    FontMetrics metrics = getFontMetrics(getFont());
    int width = getSize().width - insets.left - insets.right;
    if (_aspectRatio > 0 || width <= 0)
    {
      // The shape wanted (for no ratio: wide, eight times its height) gives the wrap width.
      float ratio = (_aspectRatio > 0) ? _aspectRatio : 8;
      int textWidth = (_text == null) ? 0 : metrics.stringWidth(_text);
      width = (int)Math.ceil(Math.sqrt(ratio * textWidth * metrics.getHeight()));
    }
    _wrapWidth = width;

    int textWidth = 0;
    String[] lines = _lines(metrics, width);
    for (String line : lines)
      textWidth = Math.max(textWidth, metrics.stringWidth(line));
    return new Dimension(
      ((_aspectRatio > 0) ? textWidth : width) + insets.left + insets.right,
      lines.length * metrics.getHeight() + insets.top + insets.bottom);
  }

  /**
   * A new width changes the height the wrapped text needs, so the layout is done again.
   */
  public void setBounds(int x, int y, int width, int height)
  {
    super.setBounds(x, y, width, height);
    Insets insets = getInsets();
    if (_aspectRatio == 0 && width - insets.left - insets.right != _wrapWidth)
    {
      invalidate();
      EventQueue.invokeLater(() ->
        {
          Window window = WindowUtils.getWindow(this);
          if (window != null)
            window.validate();
        });
    }
  }

  protected void paintInterior(Graphics g)
  {
    Insets insets = getInsets();
    FontMetrics metrics = g.getFontMetrics();
    g.setColor(isEnabled() ? getForeground() : Color.gray);
    int y = insets.top + metrics.getAscent();
    for (String line : _lines(metrics, getSize().width - insets.left - insets.right))
    {
      g.drawString(line, insets.left, y);
      y += metrics.getHeight();
    }
  }

  private String[] _lines(FontMetrics metrics, int width)
  {
    return (_text == null) ? new String[0] : _wrapper.wrapText(_text, metrics, width);
  }

  private final WordWrapper _wrapper;
  private String            _text;
  private float             _aspectRatio;
  private int               _wrapWidth = -1;
}
