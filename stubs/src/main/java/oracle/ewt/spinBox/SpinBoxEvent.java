// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.spinBox;

import java.util.EventObject;

/**
 * The value of a spin box (the source) changed.
 */
public class SpinBoxEvent extends EventObject
{
  SpinBoxEvent(Object source)
  {
    super(source);
  }
}
