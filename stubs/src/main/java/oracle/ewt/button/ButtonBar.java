// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.button;

import java.awt.FlowLayout;

import oracle.ewt.lwAWT.LWContainer;

/**
 * Row of dialog buttons, aligned to the trailing edge.
 */
public class ButtonBar extends LWContainer
{
  public ButtonBar()
  {
    super(new FlowLayout(FlowLayout.TRAILING, 5, 0));
  }
}
