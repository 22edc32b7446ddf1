package oracle.help.wizard.base;

import java.awt.AWTEvent;

/**
 ** An event of an IterativeWizardPane about one of its subpages.
 ** The IDs run from 2000 (validate) to 2005 (deleting), just above
 ** AWTEvent.RESERVED_ID_MAX.
 **/

public class SubpageEvent extends AWTEvent
{
  /**
   ** The source is the pane, or the pane's own handler object.
   **/
  public SubpageEvent(Object source, int id, WizardSubpage page)
  {
    // id should be one of the subpage IDs from 2000 to 2005.
    super(source, id);
    _page = page;
  }

  /**
   * May be null, because the constructor does not check it.
   */
  public WizardSubpage getSubpage()
  {
    return _page;
  }

  private WizardSubpage _page;
}
