// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.grid;

/**
 * A Grid asks it whether a cell has a tool tip and what the tip says. The base class gives none.
 */
public class GridToolTipClient
{
  protected boolean shouldDisplay(Grid grid, int column, int row)
  {
    return getCellToolTipValue(grid, column, row) != null;
  }

  protected Object getCellToolTipValue(Grid grid, int column, int row)
  {
    return null;
  }
}
