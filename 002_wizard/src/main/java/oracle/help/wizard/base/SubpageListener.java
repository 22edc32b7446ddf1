/*
 * All six methods are abstract, so an implementer supplies each, even one that reacts to one kind;
 * the SubpageEvent passed carries the subpage concerned.
 */
package oracle.help.wizard.base;

import java.util.EventListener;

/**
 ** Receives the subpage events of an IterativeWizardPane.
 **/

public interface SubpageListener extends EventListener
{
  public void subpageAdded(SubpageEvent e);

  public void subpageDeleted(SubpageEvent e);

  public void subpageValidate(SubpageEvent e);

  public void subpageSelectionChanged(SubpageEvent e);

  public void subpageReordered(SubpageEvent e);

  public void subpageDeleting(SubpageEvent e);
}
