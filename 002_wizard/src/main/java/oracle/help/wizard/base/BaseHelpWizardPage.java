/*
 * Base for help wizard pages that build their content lazily. On the first show event,
 * componentShown gives the page's container a border painter and lays out a wrapped caption above
 * an empty component, which the subclass fills through createComponents. Texts come from the
 * owning HelpWizard's resource bundle via getStringResource, using the subclass's title and
 * caption keys. updateLocale refreshes those texts after a locale change. displayError shows an
 * alert whose title comes from the same bundle.
 */
package oracle.help.wizard.base;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Locale;

import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.ewt.wizard.BaseWizard;
import oracle.ewt.wizard.WizardPage;

/**
 ** The base page for a HelpWizard.  It is not really meant to
 ** be used directly; subclasses supply the page components and
 ** resource keys.
 **/

public abstract class BaseHelpWizardPage extends WizardPage
  implements HelpWizardPage, ComponentListener
{
  public BaseHelpWizardPage()
  {
    super(new LWContainer());
    // Building waits for componentShown, the first point at which the wizard's locale and
    // therefore its bundle are known.
    getContent().addComponentListener(this);
  }
  

  public String getTitle()
  {
    return _title;
  }

  public void updateLocale(Locale newLocale, Locale oldLocale)
  {
    // Cached for getTitle, which HelpWizard.updateTitle formats into the window title; null if the
    // parent is not a HelpWizard or has no bundle loaded.
    _title = getStringResource(getTitleKey());
    String captionKey = getCaptionKey();
    // Skipped before the first show, because the label is created later by componentShown, which
    // reads the caption for the current locale itself.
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
      LWContainer panel = (LWContainer)getContent();
      panel.setLayout(new BorderLayout());
      panel.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
      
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
    
      // Repaints resume in the finally block even if createComponents throws; _created then stays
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

  public void displayError(String sMessage)
  {
    // The owner frame is looked up from the parent wizard; the title key resolves to null when the
    // parent is not a HelpWizard.
    Alert a = new Alert(WindowUtils.parentFrame(getParent()), 
			sMessage,
			0, 1);
    a.setTitle(getStringResource("WIZARD_ALERT_TITLE"));
    a.runAlert();
  }

  protected abstract void createComponents(Container content);
  protected abstract String getTitleKey();
  protected abstract String getCaptionKey();

  private String _title;
  private boolean _created;
  private MultiLineLabel _captionLabel;
}
