/*
 * Wizard page for choosing the source authoring tool and the target browser, each from a fixed
 * one-entry list. createComponents lays out a label and a choice for each and then preselects them
 * from the shared WizardProperties. validatePage stores the chosen item texts back under
 * SOURCE_TOOL and TARGET_BROWSER.
 */
package oracle.help.wizard;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.help.wizard.base.BaseHelpWizardPage;

class ToolsPage
extends BaseHelpWizardPage
{
  private WizardProperties _wizardProperties;

  private LWChoice _toolChoice;
  private LWChoice _browserChoice;

  private static final String _TITLE_KEY =
    "WIZARD_TOOLS_TITLE";
  private static final String _CAPTION_KEY =
    "WIZARD_TOOLS_TEXT";

  /**
   * The entry's text is itself the stored value, so renaming it means previously saved SOURCE_TOOL
   * values no longer match an item.
   */
  private static final String[] TOOLS =
  {
    "RoboHTML 2000 -- HTMLHelp"
  };

  private static final String[] BROWSERS =
  {
    "ICE Browser 5.0 (default)"
  };

  public ToolsPage(
    WizardProperties wizardProperties)
  {
    _wizardProperties = wizardProperties;
  }

  protected void createComponents(
    Container parent)
  {
    parent.setLayout(new BorderLayout());
    GridBagLayout gridbag = new GridBagLayout();

    LWContainer toolsPanel = new LWContainer();
    toolsPanel.setLayout(gridbag);

    GridBagConstraints c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 1.0;
    c.insets.top    = 5;
    c.insets.left   = 5;
    c.insets.right  = 5;
    c.insets.bottom = 5;
    c.fill = GridBagConstraints.HORIZONTAL;
    toolsPanel.add(new LWLabel(getStringResource(
      "WIZARD_TOOLS_TOOL_LABEL")), c);

    _toolChoice = new LWChoice();
    for(int i=0; i< TOOLS.length; i++)
    {
      _toolChoice.addItem(TOOLS[i]);
    }
    toolsPanel.add(_toolChoice, c);

    // The larger top gap separates the browser pair from the tool pair. Because the constraints
    // object is reused, this inset also applies to the browser choice below.
    c.insets.top = 10;
    toolsPanel.add(new LWLabel(getStringResource(
      "WIZARD_TOOLS_BROWSER_LABEL")), c);

    _browserChoice = new LWChoice();
    for(int i=0; i< BROWSERS.length; i++)
    {
      _browserChoice.addItem(BROWSERS[i]);
    }
    toolsPanel.add(_browserChoice, c);

    parent.add(toolsPanel, BorderLayout.NORTH);

    // Must run after both choices exist, since it selects items in them.
    _initializeComponents();
  }

  protected String getTitleKey()
  {
    return _TITLE_KEY;
  }

  protected String getCaptionKey()
  {
    return _CAPTION_KEY;
  }

  /**
   * The selected item's visible text, not its index, is what gets saved, and _initializeComponents
   * selects by that same text.
   */
  protected boolean validatePage()
  {
    if (!super.validatePage()) return false;

    _wizardProperties.setWizardProperty(
      "SOURCE_TOOL",
      _toolChoice.getSelectedItem());

    _wizardProperties.setWizardProperty(
      "TARGET_BROWSER",
      _browserChoice.getSelectedItem());

    return true;
  }

  private void _initializeComponents()
  {
    String sourceTool =
      _wizardProperties.getWizardProperty("SOURCE_TOOL");
    String targetBrowser =
      _wizardProperties.getWizardProperty("TARGET_BROWSER");

    // A missing property skips the select call and leaves the choice as it was built.
    if (sourceTool != null)
      _toolChoice.select(sourceTool);
    if (targetBrowser!= null)
      _browserChoice.select(targetBrowser);
  }
};
