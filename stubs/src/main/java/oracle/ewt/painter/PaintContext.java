// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.painter;

import oracle.ewt.UIDefaults;

/**
 * What a painter may ask while it paints.
 */
public class PaintContext
{
  public UIDefaults getPaintUIDefaults()
  {
    return _UI_DEFAULTS;
  }

  private static final UIDefaults _UI_DEFAULTS = new UIDefaults();
}
