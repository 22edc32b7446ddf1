// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.scrolling.scrollBox;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JScrollPane;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Scrolls its content, with scroll bars as needed. The two policies (vertical, horizontal) are not
 * read: this project only passes 0, 0.
 */
public class ScrollBox extends LWComponent
{
  public ScrollBox(Component content, int verticalPolicy, int horizontalPolicy)
  {
    JScrollPane pane = new JScrollPane(content);
    pane.setBorder(null);
    setLayout(new BorderLayout());
    add(pane, BorderLayout.CENTER);
  }
}
