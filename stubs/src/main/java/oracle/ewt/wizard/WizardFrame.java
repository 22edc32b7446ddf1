// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Frame holding a wizard at the wizard's preferred size; closing it cancels the wizard.
 */
public class WizardFrame extends Frame
{
  public WizardFrame(Wizard wizard)
  {
    add(wizard, BorderLayout.CENTER);
    // Packing makes the wizard displayable first, which gives it its locale (updateLocale)
    // before its preferred size is read.
    pack();
    setLocationRelativeTo(null);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        wizard.cancel();
      }
    });
  }
}
