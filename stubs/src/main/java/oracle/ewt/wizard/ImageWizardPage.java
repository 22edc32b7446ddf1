// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;

import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.FixedBorderPainter;

/**
 * A wizard page whose content shows an image on the left of the interactive area, with a margin
 * around both.
 */
public class ImageWizardPage extends WizardPage
{
  /**
   * The third argument is not read (only null is ever passed).
   */
  public ImageWizardPage(Component interactiveArea, Image image, Object unused)
  {
    super(new LWComponent());
    _interactiveArea = interactiveArea;
    LWComponent content = (LWComponent)getContent();
    content.setLayout(new BorderLayout(10, 0));
    content.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
    content.add(_imageCanvas, BorderLayout.WEST);
    content.add(interactiveArea, BorderLayout.CENTER);
    setImage(image);
  }

  public void setImage(Image image)
  {
    _imageCanvas.setImage(image);
  }

  public Component getInteractiveArea()
  {
    return _interactiveArea;
  }

  private final ImageCanvas _imageCanvas = new ImageCanvas();
  private final Component   _interactiveArea;
}
