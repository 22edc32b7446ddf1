// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.wizard;

import java.awt.AWTEvent;

/**
 * What happened in a Wizard: 2001 a page was selected, 2003 the wizard was cancelled, 2004 it was
 * finished.
 */
public class WizardEvent extends AWTEvent
{
  WizardEvent(Wizard source, int id)
  {
    super(source, id);
  }
}
