// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.imageCanvas;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Shows an image inside its border, then calls paintOverChildren for drawing over it.
 */
public class ImageCanvas extends LWComponent
{
  public void setImage(Image image)
  {
    _image = image;
    invalidate();
    repaint();
  }

  public Dimension getPreferredSize()
  {
    Insets insets = getInsets();
    int width = (_image == null) ? 0 : Math.max(_image.getWidth(this), 0);
    int height = (_image == null) ? 0 : Math.max(_image.getHeight(this), 0);
    return new Dimension(width + insets.left + insets.right,
                         height + insets.top + insets.bottom);
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    paintOverChildren(g);
  }

  public void paintOverChildren(Graphics g)
  {
  }

  protected void paintInterior(Graphics g)
  {
    if (_image != null)
    {
      Insets insets = getInsets();
      g.drawImage(_image, insets.left, insets.top, this);
    }
  }

  private Image _image;
}
