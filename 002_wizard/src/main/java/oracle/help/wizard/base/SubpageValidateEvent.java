package oracle.help.wizard.base;

import oracle.ewt.event.Cancelable;

/**
 ** A subpage event that listeners may cancel: validating a page
 ** before it is left, or deleting it.  Once cancelled it stays
 ** cancelled, since every listener is still called.
 **/

public class SubpageValidateEvent extends SubpageEvent
  implements Cancelable
{
  public SubpageValidateEvent(Object source, int id, WizardSubpage page)
  {
    super(source, id, page);
  }

  /**
   * There is no way to undo this, so a later listener cannot reverse an earlier listener's cancel.
   */
  public void cancel()
  {
    _cancelled = true;
  }

  public boolean isCancelled()
  {
    return _cancelled;
  }

  /**
   * Starts false, so the event goes ahead unless some listener cancels it.
   */
  private boolean _cancelled;
}
