// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Pages shown one at a time in the order they were added, above a row of Help, Back, Next, Finish
 * and Cancel buttons. Disabled and hidden pages are skipped. Next and Finish first ask the current
 * page's validatePage and stay on false. processWizardEvent hears 2001 when a page is selected,
 * 2003 on Cancel (also when the WizardFrame is closed) and 2004 on Finish. A page is shown by
 * turning its content from hidden to visible, so its componentShown runs each time; the wizard
 * has had updateLocale by then (LWComponent.addNotify, when WizardFrame packs it).
 */
public class Wizard extends BaseWizard
{
  public Wizard()
  {
    setLayout(new BorderLayout());
    _pageArea.setLayout(new BorderLayout());
    add(_pageArea, BorderLayout.CENTER);

    Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(_help);
    buttons.add(_back);
    buttons.add(_next);
    buttons.add(_finish);
    buttons.add(_cancel);
    add(buttons, BorderLayout.SOUTH);

    _back.addActionListener(e -> _goBack());
    _next.addActionListener(e -> _goNext());
    _finish.addActionListener(e -> _finish());
    _cancel.addActionListener(e -> cancel());
    _updateButtons();
  }

  public WizardPage addPage(WizardPage page)
  {
    return addPage(page, null);
  }

  /**
   * Adds page before the page before (null: at the end).
   */
  public WizardPage addPage(WizardPage page, WizardPage before)
  {
    int index = _pages.indexOf(before);
    _pages.add(index < 0 ? _pages.size() : index, page);
    page._wizard = this;
    _updateButtons();
    return page;
  }

  public void removePage(WizardPage page)
  {
    if (!_pages.remove(page))
      return;
    page._wizard = null;
    if (page == _selected)
    {
      _pageArea.remove(page.getContent());
      _selected = null;
    }
    _updateButtons();
  }

  public int getPageCount()
  {
    return _pages.size();
  }

  public WizardPage getPageAt(int index)
  {
    return _pages.get(index);
  }

  /**
   * The next enabled and visible page after page, or null.
   */
  public WizardPage getNextPage(WizardPage page)
  {
    for (int i = _pages.indexOf(page) + 1; i < _pages.size(); i++)
    {
      if (_isShown(_pages.get(i)))
        return _pages.get(i);
    }
    return null;
  }

  public WizardPage getSelectedPage()
  {
    return _selected;
  }

  /**
   * Shows page in place of the current one; with validate set the current page must validate
   * first.
   */
  public void selectPage(WizardPage page, boolean validate)
  {
    if (validate && _selected != null && !_selected.validatePage())
      return;

    if (_selected != null)
    {
      _selected.getContent().setVisible(false);
      _pageArea.remove(_selected.getContent());
    }
    _selected = page;
    Component content = page.getContent();
    content.setVisible(false);
    _pageArea.add(content, BorderLayout.CENTER);
    content.setVisible(true);
    _pageArea.validate();
    _pageArea.repaint();
    _updateButtons();
    processWizardEvent(new WizardEvent(this, _PAGE_SELECTED));
  }

  public void setHelpAvailable(boolean available)
  {
    _help.setVisible(available);
    validate();
  }

  /**
   * Hears every wizard event; the base class does nothing with them.
   */
  protected void processWizardEvent(WizardEvent event)
  {
  }

  void cancel()
  {
    processWizardEvent(new WizardEvent(this, _CANCELLED));
  }

  private void _goBack()
  {
    for (int i = _pages.indexOf(_selected) - 1; i >= 0; i--)
    {
      if (_isShown(_pages.get(i)))
      {
        selectPage(_pages.get(i), false);
        return;
      }
    }
  }

  private void _goNext()
  {
    // Validation may rebuild the pages after the current one, so the next page is looked up
    // only afterwards.
    if (_selected == null || !_selected.validatePage())
      return;
    WizardPage next = getNextPage(_selected);
    if (next != null)
      selectPage(next, false);
  }

  private void _finish()
  {
    if (_selected != null && _selected.validatePage())
      processWizardEvent(new WizardEvent(this, _FINISHED));
  }

  /**
   * Back works when a page comes before the current one, Next when one follows it, and Finish
   * only on the last page.
   */
  private void _updateButtons()
  {
    int index = _pages.indexOf(_selected);
    boolean previous = false;
    for (int i = 0; i < index; i++)
      previous |= _isShown(_pages.get(i));
    boolean following = _selected != null && getNextPage(_selected) != null;
    _back.setEnabled(previous);
    _next.setEnabled(following);
    _finish.setEnabled(_selected != null && !following);
  }

  private static boolean _isShown(WizardPage page)
  {
    return page.isEnabled() && page.isVisible();
  }

  private static final int _PAGE_SELECTED = 2001;
  private static final int _CANCELLED = 2003;
  private static final int _FINISHED = 2004;

  private final List<WizardPage> _pages = new ArrayList<>();
  private final LWComponent _pageArea = new LWComponent();
  private final Button _help = new Button("Help");
  private final Button _back = new Button("< Back");
  private final Button _next = new Button("Next >");
  private final Button _finish = new Button("Finish");
  private final Button _cancel = new Button("Cancel");

  private WizardPage _selected;
}
