// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.button;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

import oracle.ewt.graphics.ImageSet;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Push button painted from its paint state (bit 2 = pressed, 0x20 = focused, 1 = disabled). A
 * click or the space bar sends an ActionEvent whose command is the label.
 */
public class PushButton extends LWComponent
{
  public PushButton()
  {
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK |
                 AWTEvent.FOCUS_EVENT_MASK);
  }

  /**
   * A button marked rightmost but not leftmost sits joined to the button on its left and leaves
   * that edge to it.
   */
  public void setLeftmost(boolean leftmost)
  {
    _leftmost = leftmost;
    repaint();
  }

  public void setRightmost(boolean rightmost)
  {
    _rightmost = rightmost;
    repaint();
  }

  public void addActionListener(ActionListener listener)
  {
    _actionListener = AWTEventMulticaster.add(_actionListener, listener);
  }

  public void setLabel(String label)
  {
    _label = label;
    invalidate();
    repaint();
  }

  public String getLabel()
  {
    return _label;
  }

  public void setImageSet(ImageSet imageSet)
  {
    _imageSet = imageSet;
    invalidate();
    repaint();
  }

  public ImageSet getImageSet()
  {
    return _imageSet;
  }

  public void setImage(Image image)
  {
    _image = image;
    invalidate();
    repaint();
  }

  /**
   * Shows the button pressed for a moment.
   */
  public void simulatePush()
  {
    _pressed = true;
    repaint();
    Timer timer = new Timer(_PUSH_MILLIS, e -> { _pressed = false; repaint(); });
    timer.setRepeats(false);
    timer.start();
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    repaint();
  }

  public Dimension getPreferredSize()
  {
    Image image = _getFaceImage();
    int width;
    int height;
    if (image != null)
    {
      width = Math.max(image.getWidth(this), 0);
      height = Math.max(image.getHeight(this), 0);
    }
    else
    {
      FontMetrics metrics = getFontMetrics(getFont());
      width = (_label == null) ? 0 : metrics.stringWidth(_label);
      height = metrics.getHeight();
    }
    return new Dimension(width + 2 * _H_PAD, height + 2 * _V_PAD);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  protected int getPaintState()
  {
    int state = super.getPaintState();
    if (_pressed)
      state |= 2;
    return state;
  }

  protected void paintInterior(Graphics g)
  {
    int state = getPaintState();
    boolean pressed = (state & 2) != 0;
    int offset = pressed ? 1 : 0;
    int width = getSize().width;
    int height = getSize().height;
    Color background = getBackground();

    g.setColor(pressed ? background.darker() : background.brighter());
    g.drawLine(0, 0, width - 1, 0);
    if (!_rightmost || _leftmost)
      g.drawLine(0, 0, 0, height - 1);
    g.setColor(pressed ? background.brighter() : background.darker());
    g.drawLine(0, height - 1, width - 1, height - 1);
    g.drawLine(width - 1, 0, width - 1, height - 1);

    Image image = _getFaceImage();
    if (image != null)
    {
      g.drawImage(image,
                  (width - image.getWidth(this)) / 2 + offset,
                  (height - image.getHeight(this)) / 2 + offset, this);
    }
    else if (_label != null)
    {
      FontMetrics metrics = g.getFontMetrics();
      g.setColor((state & 1) != 0 ? Color.gray : getForeground());
      g.drawString(_label,
                   (width - metrics.stringWidth(_label)) / 2 + offset,
                   (height - metrics.getHeight()) / 2 + metrics.getAscent() + offset);
    }

    if ((state & 0x20) != 0)
    {
      g.setColor(getForeground());
      for (int x = 3; x < width - 3; x += 2)
      {
        g.drawLine(x, 3, x, 3);
        g.drawLine(x, height - 4, x, height - 4);
      }
      for (int y = 3; y < height - 3; y += 2)
      {
        g.drawLine(3, y, 3, y);
        g.drawLine(width - 4, y, width - 4, y);
      }
    }
  }

  protected void processActionEvent(ActionEvent event)
  {
    if (_actionListener != null)
      _actionListener.actionPerformed(event);
  }

  protected void processMouseEvent(MouseEvent event)
  {
    super.processMouseEvent(event);
    if (event.isConsumed() || !isEnabled() ||
        (event.getModifiers() & InputEvent.BUTTON1_MASK) == 0)
      return;

    if (event.getID() == MouseEvent.MOUSE_PRESSED)
    {
      _pressed = true;
      requestFocus();
      repaint();
    }
    else if (event.getID() == MouseEvent.MOUSE_RELEASED && _pressed)
    {
      _pressed = false;
      repaint();
      if (contains(event.getX(), event.getY()))
        _push();
    }
  }

  protected void processKeyEvent(KeyEvent event)
  {
    super.processKeyEvent(event);
    if (!event.isConsumed() && isEnabled() &&
        event.getID() == KeyEvent.KEY_PRESSED && event.getKeyCode() == KeyEvent.VK_SPACE)
    {
      event.consume();
      _push();
    }
  }

  protected void processFocusEvent(FocusEvent event)
  {
    super.processFocusEvent(event);
    repaint();
  }

  private void _push()
  {
    processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, _label));
  }

  private Image _getFaceImage()
  {
    if (_image != null)
      return _image;
    return (_imageSet == null) ? null : _imageSet.getImage(0);
  }

  private static final int _H_PAD = 8;
  private static final int _V_PAD = 4;
  private static final int _PUSH_MILLIS = 100;

  private ActionListener _actionListener;
  private String         _label;
  private Image          _image;
  private ImageSet       _imageSet;
  private boolean        _leftmost;
  private boolean        _rightmost;
  private boolean        _pressed;
}
