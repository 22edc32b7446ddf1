/*
 * Lets the user pick a color in hue/saturation/luminance terms from a 150x150 hue/saturation image
 * and a 10-pixel luminance strip with a pointer gauge beside it. Presses, releases and drags on
 * these parts go through _updateColor, which clamps the point into the shared positions _x, _y and
 * _luminance, converts them with HSLUtil and stores the color. colorChanged maps a color back to
 * those same positions. Either path then repaints the image's cross marker and rebuilds the strip
 * for the current hue and saturation.
 */
package oracle.help.wizard.colorChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.MemoryImageSource;

import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;

// Lets the user pick a color from a hue/saturation image and a luminance strip.
class HSLImageComponent
  extends BaseColorEditor
{
  private static final String _KEY_LABEL =
    "COLORCHOOSER.COLOR_SELECTOR";

  private static final int _WIDTH = 150;
  private static final int _LUM_WIDTH = 10;
  private static final int _HEIGHT = 150;
  private static final int _IMAGE_SIZE = _WIDTH * _HEIGHT;
  private static final int _LUM_IMAGE_SIZE = _LUM_WIDTH * _HEIGHT;

  private LWLabel _label;
  private ImageCanvas _imageCanvas;
  private ImageCanvas _lumCanvas;
  private Gauge _lumGauge;

  /**
   * Marker positions in pixels; at their starting zeros the color is hue 360, saturation 1 and
   * luminance 1.
   */
  private double _x = 0;
  private double _y = 0;
  private double _luminance = 0; 

  public HSLImageComponent()
  {
    Listener listener = new Listener();
    setLayout(new BorderLayout(0, 5));

    String label = __getTranslatedString(_KEY_LABEL);
    _label = new LWLabel(label);
    add("North", _label);
    
		LWContainer imageGroup = new LWContainer(new BorderLayout(10, 0));
    
    _imageCanvas = new Canvas();
    _imageCanvas.setImage(_createImage());
    _imageCanvas.addMouseListener(listener);
    _imageCanvas.addMouseMotionListener(listener);

		imageGroup.add("Center", _imageCanvas);

		LWContainer luminanceGroup = new LWContainer(new BorderLayout());

		_lumGauge = new Gauge();
  	_lumGauge.addMouseListener(listener);
    _lumGauge.addMouseMotionListener(listener);
		
    _lumCanvas = new ImageCanvas();
    // The strip depends on _x and _y, so it is built only after they have values.
    _setLuminanceImage();
    _lumCanvas.addMouseListener(listener);
    _lumCanvas.addMouseMotionListener(listener);
  
    luminanceGroup.add("West", _lumCanvas);
		luminanceGroup.add("Center", _lumGauge);
  
    imageGroup.add("East", luminanceGroup);
    
    add("Center", imageGroup);
  }

  public void setEnabled(boolean enabled)
  {
  	super.setEnabled(enabled);
    _label.setEnabled(enabled);
    _imageCanvas.setEnabled(enabled);
    _lumCanvas.setEnabled(enabled);
    _lumGauge.setEnabled(enabled);
  }


  protected void colorChanged(
    Color newColor)
  {
    _updateLocation(newColor);
  }
  
  private void _updateColor(
    Object comp,
    double x,
    double y)
  {
    // A disabled editor ignores mouse input and leaves the color unchanged.
    if (!isEnabled())
      return;
    
    if (y < 0)
    {
      y = 0;
    }
    else if (y > _HEIGHT)
    {
      y = _HEIGHT;
    }

    // y is clamped to 0..150 for every source, but x only for the image, since the strip and gauge
    // set luminance from y alone.
    if (comp == _imageCanvas)
    {
      if (x < 0)
      {
        x = 0;
      }
      else if (x > _WIDTH)
      {
        x = _WIDTH;
      }
      _x = x;
      _y = y;
    }
    else
    {
      _luminance = y;      
    }
    
    // Worked mapping: x=75 gives hue 180, y=0 gives saturation 1, and _luminance=150 gives
    // luminance 0.
    double hue = 360f * (1-(_x/_WIDTH));
    double saturation = 1f - (_y /_HEIGHT);
    double lum = 1f - (_luminance / _HEIGHT);      
    Color color = new Color(HSLUtil.HSLtoRGB(hue, saturation, lum));
    storeColor(color);
    _imageCanvas.repaint();
    _setLuminanceImage();
  }
  

  private void _updateLocation(Color color)
  {
    double[] hsl = HSLUtil.RGBtoHSL(
      color.getRed(), 
      color.getGreen(), 
      color.getBlue());
    // Inverse of the mapping in _updateColor, treating hsl[0] as degrees: hue 120, saturation 0.5
    // and luminance 0.25 give _x=100, _y=75 and _luminance=112.5.
    _x = _WIDTH * (1-(hsl[0]/360f));
    _y = _HEIGHT * (1-hsl[1]);
    _luminance = _HEIGHT * (1-hsl[2]);
    _imageCanvas.repaint();
    _setLuminanceImage();
  }

  private void _setLuminanceImage()
  {
    // Row y of the strip repeats one color over its 10 pixels with luminance 1-y/150, from 1 at
    // the top to about 0.0067 at the bottom.
    int[] pixels = new int[_LUM_IMAGE_SIZE];
    int index = 0;
    int rgb;
    
    double hue = 360f * (1-(_x/_WIDTH));
    double sat =1f - (_y /_HEIGHT);
    double lum =1f;
      
    double step = 1.0 / _HEIGHT;
    
    for(int y = 0; y < _HEIGHT; y++)
    {
      rgb = HSLUtil.HSLtoRGB(hue, sat, lum);        
      for(int x = 0; x < _LUM_WIDTH; x++)
        pixels[index++] = rgb;
      lum -= step;
    }

    Image img = 
      createImage(new MemoryImageSource(_LUM_WIDTH,_HEIGHT, pixels, 0, _LUM_WIDTH));
    _lumCanvas.setImage(img);
    _lumGauge.repaint();
  }
  
  private Image _createImage()
  {
    int[] pixels = new int[_IMAGE_SIZE];
    int index = 0;
    // Hue drops 360/150=2.4 degrees per column starting one step below 360, so column 0 has hue
    // 357.6 and column 149 hue 0; saturation drops 1/150 per row from 1, and luminance stays 0.5.
    double step = 360.0 / _HEIGHT;  
    double satStep = (1.0 / _HEIGHT );
    double sat = 1.0;
    double hue;
    for(int y = 0; y < _HEIGHT; y++)
    {
      hue = 360f - step;
      for(int x = 0; x < _WIDTH; x++)
      {
        pixels[index++] = HSLUtil.HSLtoRGB(hue, sat, 0.5f);
        hue -= step;
      }
      sat -= satStep;
    }    
    return createImage(new MemoryImageSource(_WIDTH,_HEIGHT, pixels, 0, _WIDTH));
  }
    
  private class Canvas
    extends ImageCanvas
  {  
    public void paintOverChildren(
      Graphics g)
    {
      // Draws an 11x11 black cross centered on the marker.
      int x = (int)_x;
      int y = (int)_y;
      g.setColor(Color.black);
      g.drawLine(x - 5, y - 5, x + 5, y + 5);
      g.drawLine(x - 5, y + 5, x + 5, y - 5);
    }
  }
  
  private class Gauge
    extends LWContainer
  {
    public Gauge()
    {

    }

    public void paintComponent(
    	Graphics g)
    {	
      g.setColor(getBackground());
      g.fillRect(0,0, getInnerWidth(), getInnerHeight());

      g.setColor(Color.black);
      // Wedge pointer with its tip at column 0 on row _luminance, beside the strip, widening to 9
      // pixels tall at column 4.
      int y = (int)_luminance;
      g.drawLine(0, y, 0, y);
      g.drawLine(1, y - 1, 1, y + 1);
      g.drawLine(2, y - 2, 2, y + 2);
      g.drawLine(3, y - 3, 3, y + 3);
      g.drawLine(4, y - 4, 4, y + 4);
    }
  }

  private class Listener 
    extends MouseAdapter
    implements MouseMotionListener
  {  

    public void mousePressed(
      MouseEvent event)
    {
      // Press, release and drag all update the color, so a single click picks one; coordinates are
      // relative to the event source, which _updateColor uses to tell the image from the strip.
      _updateColor(event.getSource(),
        event.getX(), event.getY());  
    }
      
    public void mouseReleased(
      MouseEvent event)
    {
      _updateColor(event.getSource(),
        event.getX(), event.getY());  
    }

    public void mouseDragged(
      MouseEvent event)
    {
      _updateColor(event.getSource(),
        event.getX(), event.getY());  
    }

    public void mouseMoved(
      MouseEvent event)
    {
    }
  }
}
