// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.grid;

import oracle.ewt.graphics.Appearance;

/**
 * Tells a Grid how to paint each cell: its fill colour and border painter.
 */
public abstract class AbstractAppearanceManager
{
  public abstract Appearance getCellPaintingAppearance(int column, int row);
}
