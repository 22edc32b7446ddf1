/*
 * Lets the user pick a color in hue/saturation/brightness terms with java.awt.Color's HSB
 * conversions, from a 150x150 hue/saturation image and a 10-pixel brightness strip with a pointer
 * gauge beside it. Presses, releases and drags on these parts go through _updateColor, which
 * clamps the point into the shared positions _x, _y and _brightness, builds a color with
 * Color.getHSBColor and stores it. colorChanged runs the reverse path with Color.RGBtoHSB. Either
 * path then repaints the image's cross marker and rebuilds the strip for the current hue and
 * saturation.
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

// Lets the user pick a color from a hue/saturation image and a brightness strip.
class ImageComponent
  extends BaseColorEditor
{
  private static final String _KEY_LABEL =
    "COLORCHOOSER.COLOR_SELECTOR";

  private static final int _WIDTH = 150;
  private static final int _BRI_WIDTH = 10;
  private static final int _HEIGHT = 150;
  private static final int _IMAGE_SIZE = _WIDTH * _HEIGHT;
  private static final int _BRI_IMAGE_SIZE = _BRI_WIDTH * _HEIGHT;

  private LWLabel _label;
  private ImageCanvas _imageCanvas;
  private ImageCanvas _briCanvas;
  private Gauge _briGauge;

  /**
   * Marker positions in pixels; _brightness starts at the bottom of the strip, so the starting
   * color has hue 1, saturation 0 and brightness 0.
   */
  private float _x = 0;
  private float _y = 0;
	private float _brightness = _HEIGHT;

  public ImageComponent()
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

		// Nesting the canvas in the North region of two BorderLayouts keeps it at its preferred
		// height instead of stretching with the container.
		LWContainer headerGroup = new LWContainer(new BorderLayout());
		headerGroup.add("North", _imageCanvas);

		LWContainer canvasGroup = new LWContainer(new BorderLayout());
		canvasGroup.add("North", headerGroup);
		
		imageGroup.add("Center", canvasGroup);

		LWContainer briGroup = new LWContainer(new BorderLayout());

		_briGauge = new Gauge();
  	_briGauge.addMouseListener(listener);
    _briGauge.addMouseMotionListener(listener);
		
    _briCanvas = new ImageCanvas();
    _setBrightnessImage();
    _briCanvas.addMouseListener(listener);
    _briCanvas.addMouseMotionListener(listener);
  
    briGroup.add("West", _briCanvas);
		briGroup.add("Center", _briGauge);
  
    imageGroup.add("East", briGroup);
    
    add("Center", imageGroup);
  }

  public void setEnabled(boolean enabled)
  {
  	super.setEnabled(enabled);
  	_label.setEnabled(enabled);
  	_imageCanvas.setEnabled(enabled);
  	_briCanvas.setEnabled(enabled);
  	_briGauge.setEnabled(enabled);
  }

  protected void colorChanged(
    Color newColor)
  {
    _updateLocation(newColor);
  }
  
  private void _updateColor(
    Object comp,
    float x,
    float y)
  {
    // A disabled editor ignores mouse input.
    if (!isEnabled())
      return;
    
    // y is clamped to 0..150 for every source; x only for the image, since the strip and gauge set
    // brightness from y alone.
    if (y < 0)
    {
      y = 0;
    }
    else if (y > _HEIGHT)
    {
      y = _HEIGHT;
    }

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
      _brightness = y;      
    }
    
    // Worked mapping: x=75 gives hue 0.5, y=150 gives saturation 1, _brightness=0 gives brightness
    // 1; hue 1 at x=0 yields the same red as hue 0 in getHSBColor.
    float hue = 1f - (_x/_WIDTH);
    float sat = (_y /_HEIGHT);
    float bri = 1f - (_brightness / _HEIGHT);      
    Color color = Color.getHSBColor(hue, sat, bri);
    storeColor(color);
    _imageCanvas.repaint();
    _setBrightnessImage();
  }
  

  private void _updateLocation(Color color)
  {
    float[] hsb = Color.RGBtoHSB(
      color.getRed(), 
      color.getGreen(), 
      color.getBlue(), 
      null);

    // Inverse of _updateColor: pure red has HSB 0, 1, 1, giving _x=150, _y=150 and _brightness=0,
    // since both sizes are 150.
    _x = _WIDTH - (hsb[0] * _WIDTH );
    _y = hsb[1] * _HEIGHT ;
    _brightness = _WIDTH -(hsb[2] * _HEIGHT);
    
    _imageCanvas.repaint();
    _setBrightnessImage();
  }

  private void _setBrightnessImage()
  {
    // Row y of the strip repeats one color over its 10 pixels with brightness 1-y/150 for the
    // current hue and saturation.
    int[] pixels = new int[_BRI_IMAGE_SIZE];
    int index = 0;
    int rgb;
    
    float hue = 1f - (_x/_WIDTH);
    float sat = (_y /_HEIGHT);
    float bri = 1f;
      
    float step = 1f / _HEIGHT;
    
    for(int y = 0; y < _HEIGHT; y++)
    {
        
      rgb = Color.HSBtoRGB(hue, sat, bri);        
        for(int x = 0; x < _BRI_WIDTH; x++)
          pixels[index++] = rgb;
        
        bri -= step;
      
    }

    Image img = 
      createImage(new MemoryImageSource(_BRI_WIDTH,_HEIGHT, pixels, 0, _BRI_WIDTH));
    _briCanvas.setImage(img);
    _briGauge.repaint();
  }
  
  private Image _createImage()
  {
    int[] pixels = new int[_IMAGE_SIZE];
    int index = 0;
    // One step of 1/150 serves both axes: column x has hue 1-x/150, row y saturation y/150, and
    // brightness stays 1, so the top row is white.
    float step = 1f / _HEIGHT;
    float sat = 0f;
    float hue = 1f;
    
    for(int y = 0; y < _HEIGHT; y++)
    {
      hue = 1f;
      for(int x = 0; x < _WIDTH; x++)
      {
        pixels[index++] = Color.HSBtoRGB(hue, sat, 1.0f);
        hue -= step;
      }
      sat += step;
    }    
    return createImage(new MemoryImageSource(_WIDTH,_HEIGHT, pixels, 0, _WIDTH));
  }
    
  private class Canvas
    extends ImageCanvas
  {  
    public Canvas()
    {
    }
    
    public void paintOverChildren(
      Graphics g)
    {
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

    public void paintInterior(
    	Graphics g)
    {	
      g.setColor(getBackground());
      g.fillRect(0,0, getInnerWidth(), getInnerHeight());

      g.setColor(Color.black);
      // Wedge pointer with its tip at column 0 on row _brightness, beside the strip, widening to 9
      // pixels tall at column 4.
      int y = (int)_brightness;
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
    public Listener()
    {
    }
    
    /**
     * Press, release and drag all update the color, so a single click picks one; coordinates are
     * relative to the source component.
     */
    public void mousePressed(
      MouseEvent event)
    {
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

    /**
     * Movement without a button held is ignored.
     */
    public void mouseMoved(
      MouseEvent event)
    {
    }
  }
}
