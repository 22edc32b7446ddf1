// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt;

/**
 * Colour keys for UIDefaults (Swing look-and-feel keys).
 */
public class LookAndFeel
{
  public static final String CONTROL = "control";
  public static final String DARK_INTENSITY = "controlDkShadow";
  public static final String NORMAL_INTENSITY = "controlShadow";
}
