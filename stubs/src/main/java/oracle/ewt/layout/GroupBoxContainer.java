// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.layout;

import java.awt.BorderLayout;
import java.awt.Component;

import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWComponent;

/**
 * A title component above an etched frame holding the content.
 */
public class GroupBoxContainer extends LWComponent
{
  public GroupBoxContainer()
  {
    setLayout(new BorderLayout());
    _box.setLayout(new BorderLayout());
    _box.setBorderPainter(UIManager.createGroupBoxPainter(""));
    add(_box, BorderLayout.CENTER);
  }

  public void setTitle(Component title)
  {
    if (_title != null)
      remove(_title);
    _title = title;
    if (title != null)
      add(title, BorderLayout.NORTH);
    invalidate();
  }

  /**
   * Sets or replaces the framed content; null leaves the frame empty.
   */
  public void setContent(Component content)
  {
    _box.removeAll();
    if (content != null)
      _box.add(content, BorderLayout.CENTER);
    _box.invalidate();
    repaint();
  }

  private final LWComponent _box = new LWComponent();
  private Component         _title;
}
