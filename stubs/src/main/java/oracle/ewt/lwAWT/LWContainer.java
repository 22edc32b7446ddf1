// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.lwAWT;

import java.awt.LayoutManager;

/**
 * Lightweight container.
 */
public class LWContainer extends LWComponent
{
  public LWContainer()
  {
  }

  public LWContainer(LayoutManager layout)
  {
    setLayout(layout);
  }
}
