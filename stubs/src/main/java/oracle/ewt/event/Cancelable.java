// Stand-in for the type of this name, holding only what this project calls.
package oracle.ewt.event;

/**
 * An event that its listeners may veto.
 */
public interface Cancelable
{
  void cancel();
}
