// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.wizard;

import java.awt.Component;

/**
 * One page of a Wizard: the component shown while the page is selected, and the check that runs
 * before the wizard leaves it forwards or finishes. A page is a component only for its enabled
 * and visible flags (a wizard skips disabled and hidden pages); it is never displayed itself.
 */
public class WizardPage extends Component
{
  public WizardPage(Component content)
  {
    _content = content;
  }

  /**
   * The wizard the page was added to, or null.
   */
  public BaseWizard getParent()
  {
    return _wizard;
  }

  public Component getContent()
  {
    return _content;
  }

  /**
   * Called when Next or Finish is pressed on this page; false keeps the wizard on it.
   */
  protected boolean validatePage()
  {
    return true;
  }

  private final Component _content;
  // set and cleared by Wizard.addPage / removePage
  Wizard _wizard;
}
