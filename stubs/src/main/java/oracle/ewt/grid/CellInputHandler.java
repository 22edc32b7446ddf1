// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.grid;

import java.awt.event.MouseEvent;

/**
 * A Grid tells its input handler when the mouse moves into and out of a cell. The base class does
 * nothing.
 */
public class CellInputHandler
{
  public void mouseEntered(MouseEvent event, Grid grid, int column, int row)
  {
  }

  public void mouseExited(MouseEvent event, Grid grid, int column, int row)
  {
  }
}
