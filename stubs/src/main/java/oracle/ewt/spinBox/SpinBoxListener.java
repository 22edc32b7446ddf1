// Stand-in for the type of this name, holding only what this project calls.
package oracle.ewt.spinBox;

import java.util.EventListener;

public interface SpinBoxListener extends EventListener
{
  void spinBoxValueChanged(SpinBoxEvent event);
}
