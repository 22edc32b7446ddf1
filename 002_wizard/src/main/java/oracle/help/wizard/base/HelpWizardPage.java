package oracle.help.wizard.base;

import java.util.Locale;

/**
 ** The interface of every page of a HelpWizard: the wizard reads
 ** its title for the window title and passes locale changes on.
 **/

public interface HelpWizardPage
{
  public String getTitle();

  /**
   * The new locale comes first, then the one it replaces.
   */
  public void updateLocale(Locale newLocale, Locale oldLocale);
}
