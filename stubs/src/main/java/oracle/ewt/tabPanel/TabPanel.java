// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.tabPanel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JTabbedPane;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Pages one above the other, each chosen by its tab.
 */
public class TabPanel extends LWComponent
{
  public TabPanel()
  {
    setLayout(new BorderLayout());
    add(_tabs, BorderLayout.CENTER);
  }

  /**
   * Appends a page with this tab label and content.
   */
  public TabPanelPage addPage(String label, Component content)
  {
    _tabs.addTab(label, content);
    return new TabPanelPage();
  }

  private final JTabbedPane _tabs = new JTabbedPane();
}
