/*
 * Base for help wizard pages inside an image wizard page. They build their interactive area
 * lazily: on the first show, componentShown lays out a wrapped caption above an empty component,
 * and the subclass fills that component through createComponents. Title and caption text come from
 * the owning HelpWizard's resource bundle via getStringResource. The keys come from the subclass's
 * getTitleKey and getCaptionKey, and updateLocale refreshes both texts when the locale changes.
 */
package oracle.help.wizard.base;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Locale;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.wizard.BaseWizard;
import oracle.ewt.wizard.ImageWizardPage;

/**
 ** The base image page for a HelpWizard.  It is not really meant to
 ** be used directly; subclasses supply the page components and
 ** resource keys.
 **/

public abstract class BaseHelpImageWizardPage extends ImageWizardPage
  implements HelpWizardPage, ComponentListener
{
  public BaseHelpImageWizardPage()
  {
    super(new LWComponent(), null, null);
    // Listens for show events on the content so the page UI is built on first display, not in the
    // constructor.
    getContent().addComponentListener(this);
  }
  

  public String getTitle()
  {
    return _title;
  }

  public void updateLocale(Locale newLocale, Locale oldLocale)
  {
    // Null when the parent is not a HelpWizard or its bundle is not loaded yet; HelpWizard formats
    // this value, read through getTitle, into the window title.
    _title = getStringResource(getTitleKey());
    String captionKey = getCaptionKey();
    // Before the first show the label does not exist yet; componentShown then reads the caption
    // for the current locale itself.
    if (_captionLabel != null && captionKey != null)
      _captionLabel.setText(getStringResource(captionKey));
    
  }


  public void componentShown(ComponentEvent evt)
  {    
    // We need to create the page stuff here because we don't
    // know the current Wizard's locale (and therefore the resource
    // bundle) until this point.
    //
    if (!_created)
    {
      LWComponent panel = (LWComponent)getInteractiveArea();
      panel.setLayout(new BorderLayout());
      
      String sCaption = "";
      String captionKey = getCaptionKey();
      if (captionKey != null)
        sCaption = getStringResource(captionKey);
      _captionLabel = new MultiLineLabel(WordWrapper.getTextWrapper(),
					 sCaption);
      _captionLabel.setPreferredAspectRatio(0.0f);
      _captionLabel.setBorderPainter(new FixedBorderPainter(0,0, 10, 0));

      LWComponent content = new LWComponent();
      
      panel.add(BorderLayout.NORTH, _captionLabel);
      panel.add(BorderLayout.CENTER, content);
    
      // The finally block resumes repaints even if createComponents throws; _created then stays
      // false, so building is tried again on the next show.
      panel.freezeRepaints();
      try
      {
	createComponents(content);	
	panel.validate();
      }
      finally
      {
	panel.unfreezeRepaints();
      }
      
      _created = true;
    }
  }

  public void componentResized(ComponentEvent evt)
  {
  }

  public void componentMoved(ComponentEvent evt)
  {
  }

  public void componentHidden(ComponentEvent evt)
  {
  }

  public String getStringResource(String key)
  {
    BaseWizard w = getParent();
    if (w instanceof HelpWizard)
      return ((HelpWizard)w).getStringResource(key);
    
    return null;
  }

  protected abstract void createComponents(Container content);
  protected abstract String getTitleKey();
  protected abstract String getCaptionKey();

  private String _title;
  private boolean _created;
  private MultiLineLabel _captionLabel;
}
