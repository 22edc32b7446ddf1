// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.grid;

/**
 * The position of a grid cell.
 */
public class Cell
{
  Cell(int column, int row)
  {
    this.column = column;
    this.row = row;
  }

  public final int column;
  public final int row;
}
