// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt;

import java.awt.Color;

/**
 * Colour lookup by key; the keys are those of the Swing look and feel.
 */
public class UIDefaults
{
  /**
   * Returns the colour for the key, or null when the look and feel has none.
   */
  public Color getColor(Object key)
  {
    return javax.swing.UIManager.getColor(key);
  }
}
