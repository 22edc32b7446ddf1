// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.util;

import java.awt.Component;
import java.awt.IllegalComponentStateException;
import java.util.Locale;

public class LocaleUtils
{
  /**
   * The component's locale, or the default locale when it has none yet (no locale set and no
   * parent).
   */
  public static Locale getDefaultableLocale(Component component)
  {
    if (component != null)
    {
      try
      {
        return component.getLocale();
      }
      catch (IllegalComponentStateException e)
      {
        // not in a tree yet
      }
    }
    return Locale.getDefault();
  }
}
