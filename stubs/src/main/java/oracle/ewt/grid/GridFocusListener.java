// Stand-in for the type of this name, holding only what this project calls.
package oracle.ewt.grid;

import java.util.EventListener;

/**
 * Told by a Grid before and after its focus cell moves.
 */
public interface GridFocusListener extends EventListener
{
  void focusCellChanging(GridEvent event);

  void focusCellChanged(GridEvent event);
}
