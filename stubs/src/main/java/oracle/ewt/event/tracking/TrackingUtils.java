// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.event.tracking;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the provider that passes every mouse press in the application to the grabbing
 * listeners.
 */
public class TrackingUtils
{
  public static MouseGrabProvider getMouseGrabProvider(Component component)
  {
    return _PROVIDER;
  }

  private static class Provider implements MouseGrabProvider
  {
    public synchronized void addMouseGrab(MouseListener listener)
    {
      AWTEventListener forwarder = event ->
      {
        if (event.getID() == MouseEvent.MOUSE_PRESSED)
          // Handed on after the press has reached its own component, so the listener sees
          // whether that component consumed it.
          EventQueue.invokeLater(() -> listener.mousePressed((MouseEvent)event));
      };
      _forwarders.put(listener, forwarder);
      Toolkit.getDefaultToolkit().addAWTEventListener(forwarder, AWTEvent.MOUSE_EVENT_MASK);
    }

    public synchronized void removeMouseGrab(MouseListener listener)
    {
      AWTEventListener forwarder = _forwarders.remove(listener);
      if (forwarder != null)
        Toolkit.getDefaultToolkit().removeAWTEventListener(forwarder);
    }

    private final Map<MouseListener, AWTEventListener> _forwarders = new HashMap<>();
  }

  private static final MouseGrabProvider _PROVIDER = new Provider();
}
