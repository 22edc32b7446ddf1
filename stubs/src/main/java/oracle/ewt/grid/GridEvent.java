// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.grid;

import java.util.EventObject;

/**
 * The event a Grid hands to its GridFocusListeners.
 */
public class GridEvent extends EventObject
{
  GridEvent(Grid source)
  {
    super(source);
  }
}
