// Stand-in for the class of this name, holding only what this project calls.
package oracle.bali.share.event;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

/**
 * List of listeners; getListeners gives a snapshot, so listeners may be added or removed while an
 * event is being sent.
 */
public class ListenerManager
{
  public synchronized void addListener(EventListener listener)
  {
    _listeners.addElement(listener);
  }

  public synchronized void removeListener(EventListener listener)
  {
    _listeners.removeElement(listener);
  }

  public synchronized Enumeration getListeners()
  {
    return ((Vector)_listeners.clone()).elements();
  }

  private final Vector _listeners = new Vector();
}
