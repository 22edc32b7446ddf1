// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.wizard;

import oracle.ewt.lwAWT.LWComponent;

/**
 * The component a WizardPage belongs to (see Wizard).
 */
public class BaseWizard extends LWComponent
{
}
