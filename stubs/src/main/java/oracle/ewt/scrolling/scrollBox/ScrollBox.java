// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.scrolling.scrollBox;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Scrolls its content. The two policies (vertical, horizontal) are 0 = scroll bar as needed,
 * 1 = always, 2 = never.
 */
public class ScrollBox extends LWComponent
{
  public ScrollBox(Component content, int verticalPolicy, int horizontalPolicy)
  {
    JScrollPane pane = new JScrollPane(content,
      _VERTICAL[verticalPolicy], _HORIZONTAL[horizontalPolicy]);
    pane.setBorder(null);
    setLayout(new BorderLayout());
    add(pane, BorderLayout.CENTER);
  }

  private static final int[] _VERTICAL =
  {
    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
    ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
    ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER
  };

  private static final int[] _HORIZONTAL =
  {
    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED,
    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS,
    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
  };
}
