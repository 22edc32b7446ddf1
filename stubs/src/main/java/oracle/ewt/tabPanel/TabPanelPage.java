// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.tabPanel;

/**
 * A page of a TabPanel.
 */
public class TabPanelPage
{
}
