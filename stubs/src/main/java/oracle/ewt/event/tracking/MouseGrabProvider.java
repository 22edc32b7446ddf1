// Stand-in for the type of this name, holding only what this project calls.
package oracle.ewt.event.tracking;

import java.awt.event.MouseListener;

/**
 * Lets a listener see mouse presses anywhere in the application, not only on one component.
 */
public interface MouseGrabProvider
{
  void addMouseGrab(MouseListener listener);

  void removeMouseGrab(MouseListener listener);
}
