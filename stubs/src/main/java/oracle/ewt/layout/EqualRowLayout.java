// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible children out in one row, side by side with no gap, all the same size: as wide
 * as the widest and as high as the highest asks for. Extra width is shared out equally.
 */
public class EqualRowLayout implements LayoutManager
{
  public EqualRowLayout()
  {
    this(0, false);
  }

  /**
   * One row (vertical false) or one column (vertical true), with gap pixels between children.
   */
  EqualRowLayout(int gap, boolean vertical)
  {
    _gap = gap;
    _vertical = vertical;
  }

  public void addLayoutComponent(String name, Component component)
  {
  }

  public void removeLayoutComponent(Component component)
  {
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    return _layoutSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return _layoutSize(parent, false);
  }

  public void layoutContainer(Container parent)
  {
    Insets insets = parent.getInsets();
    int count = _visibleCount(parent);
    if (count == 0)
      return;
    int width = parent.getWidth() - insets.left - insets.right;
    int height = parent.getHeight() - insets.top - insets.bottom;
    Dimension cell = _cellSize(parent, true);
    int x = insets.left;
    int y = insets.top;
    if (_vertical)
      cell.width = width;
    else
    {
      cell.height = height;
      cell.width = Math.max(cell.width, (width - _gap * (count - 1)) / count);
    }

    for (Component child : parent.getComponents())
    {
      if (!child.isVisible())
        continue;
      child.setBounds(x, y, cell.width, cell.height);
      if (_vertical)
        y += cell.height + _gap;
      else
        x += cell.width + _gap;
    }
  }

  private Dimension _layoutSize(Container parent, boolean preferred)
  {
    Insets insets = parent.getInsets();
    int count = _visibleCount(parent);
    Dimension cell = _cellSize(parent, preferred);
    int gaps = _gap * Math.max(count - 1, 0);
    return _vertical
      ? new Dimension(cell.width + insets.left + insets.right,
                      cell.height * count + gaps + insets.top + insets.bottom)
      : new Dimension(cell.width * count + gaps + insets.left + insets.right,
                      cell.height + insets.top + insets.bottom);
  }

  private static Dimension _cellSize(Container parent, boolean preferred)
  {
    Dimension cell = new Dimension();
    for (Component child : parent.getComponents())
    {
      if (!child.isVisible())
        continue;
      Dimension size = preferred ? child.getPreferredSize() : child.getMinimumSize();
      cell.width = Math.max(cell.width, size.width);
      cell.height = Math.max(cell.height, size.height);
    }
    return cell;
  }

  private static int _visibleCount(Container parent)
  {
    int count = 0;
    for (Component child : parent.getComponents())
    {
      if (child.isVisible())
        count++;
    }
    return count;
  }

  private final int     _gap;
  private final boolean _vertical;
}
