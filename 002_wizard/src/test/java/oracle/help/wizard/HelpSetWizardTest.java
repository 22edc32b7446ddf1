/*
 * Drives the help set wizard through its GUI: openWizard writes three topic files into a temporary
 * folder and starts HelpSetWizard.main, then each test moves between pages with _goTo and _next,
 * sets widgets found by reflection, and checks the frame title, alerts, stored WizardProperties
 * values or the files written. Class-wide state set up once serves all tests: a security manager
 * turning System.exit into a recorded _exitStatus plus an exception, and a watcher giving each
 * showing dialog to _closeDialog. Alerts are recorded in _alerts; other dialogs run the test's
 * one-shot _dialogAction. Every UI step goes through _onEdt, which waits for the step and the
 * events it posted, so assertions see the settled state.
 */
package oracle.help.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.wizard.WizardPage;
import oracle.help.common.WindowType;
import oracle.help.library.helpset.HelpSetSection;
import oracle.help.wizard.base.IterativeWizardPane;

/**
 * The wizard's pages, run as a user runs them: HelpSetWizard.main opens the frame, and each
 * test ticks, picks, types and presses Next, Finish or Cancel. Alerts are closed (and their
 * messages kept) by a watcher thread; System.exit is trapped.
 */
public class HelpSetWizardTest
{
  @Rule
  public TemporaryFolder _tmp = new TemporaryFolder();

  @BeforeClass
  public static void trapExitAndWatchDialogs()
  {
    System.setSecurityManager(new SecurityManager()
      {
        // Every permission is allowed; only checkExit differs, storing the status and throwing, so
        // an exit in wizard code unwinds as an exception that _onEdt swallows once _exitStatus is
        // set.
        public void checkPermission(Permission permission)
        {
        }

        public void checkExit(int status)
        {
          _exitStatus = status;
          throw new SecurityException("exit " + status);
        }
      });
    // Every 50 ms each showing Dialog is queued to _closeDialog on the event thread; the same
    // dialog can be queued again before it goes away, which is why _closeDialog rechecks isShowing
    // and consults _acting.
    _watcher = new Thread(() ->
      {
        while (true)
        {
          try
          {
            Thread.sleep(50);
          }
          catch (InterruptedException e)
          {
            // The interrupt sent by releaseExitAndDialogs ends the thread at its next sleep.
            return;
          }
          for (Window w : Window.getWindows())
            if (w instanceof Dialog && w.isShowing())
              EventQueue.invokeLater(() -> _closeDialog((Dialog)w));
        }
      });
    // A daemon thread never keeps the JVM alive after the tests.
    _watcher.setDaemon(true);
    _watcher.start();
  }

  @AfterClass
  public static void releaseExitAndDialogs()
  {
    _watcher.interrupt();
    System.setSecurityManager(null);
  }

  @Before
  public void openWizard() throws Exception
  {
    // a.htm has topic-id alpha and a popup link to b.html, whose topic-id is beta; the finishing
    // test checks the map and the rewritten link against these.
    _topics = _tmp.newFolder("help");
    _write("a.htm", "<HTML><META name=\"topic-id\" content=\"alpha\"><BODY>Alpha topic "
           + "<A HREF=\"javascript:BSSCPopup('b.html')\">more</A></BODY></HTML>");
    _write("b.html", "<HTML><META name=\"topic-id\" content=\"beta\"><BODY>Beta words</BODY></HTML>");
    _write("toc.xml", "<toc/>");
    // These statics outlive each test instance, so they are reset before every test.
    _alerts.clear();
    _exitStatus = null;
    _dialogAction = null;
    _onEdt(() -> HelpSetWizard.main(new String[0]));
    // The frame under test is the showing one that holds a HelpSetWizard; its _wizardProps field
    // is read by reflection so tests can check what pages store.
    for (Frame f : Frame.getFrames())
      if (f.isShowing() && _find(f, HelpSetWizard.class) != null)
        _frame = f;
    _wizard = _find(_frame, HelpSetWizard.class);
    _props = (WizardProperties)_field(_wizard, "_wizardProps");
  }

  @After
  public void closeWizard() throws Exception
  {
    // Disposing each frame leaves the next openWizard only its own showing frame to find.
    _onEdt(() -> _frame.dispose());
  }

  @Test(timeout = 60000)
  public void welcomeOpensAtItsWidthAndCanBeSwitchedOff() throws Exception
  {
    assertEquals("Help Set Wizard - Welcome", _frame.getTitle());
    assertEquals(600, _wizard.getWidth());
    assertEquals(400, _wizard.getHeight());

    // Unticking the welcome's check turns the welcome off, so restart opens on CreateProjectPage.
    _click(_field(_page(), "_showPageCheck"));
    assertFalse(_wizard.isWelcomeDisplayed());
    _next();
    assertEquals("Help Set Wizard - Step 1 of 10: Create Project", _frame.getTitle());

    _onEdt(() -> _wizard.restart());
    assertTrue(_page() instanceof CreateProjectPage);
  }

  @Test(timeout = 60000)
  public void createProjectOpensAnExistingHelpSetIntoEveryPage() throws Exception
  {
    // A help set with non-default settings for every page is saved first; the second window type
    // has no name, so the type list later shows an empty item.
    WizardProperties saved = new WizardProperties();
    saved.setHelpSetDir(_topics.getPath());
    saved.setHelpSetTitle("Saved Guide");
    saved.setWizardProperty("INCLUDE_SUBDIR", "FALSE");
    saved.setWizardProperty("SEARCH_ENCODING", "UTF8");
    saved.setWizardProperty("MAP_OPTION", "CREATE_META");
    saved.setWizardProperty("ALINK_OPTION", "DELETE");
    saved.setWizardProperty("POPUP_OPTION", "DELETE");
    saved.setWizardProperty("FILE_BASENAME", "saved");
    HelpSetSection view = new HelpSetSection(null, null);
    view.setIdentifier("view");
    view.setTypeClass("oracle.help.navigator.keywordNavigator.KeywordNavigator");
    view.setDataLocationString("toc.xml");
    saved.addHelpSetSection(view);
    WindowType type = new WindowType(null);
    type.setName("main");
    type.setHeight("500");
    saved.addWindowType(type);
    saved.addWindowType(new WindowType(null));
    saved.saveProperties();

    _next();
    _click(_field(_page(), "_openRadio"));
    _type(((FilePromptContainer)_field(_page(), "_filePrompt")).getTextField(), _topics + "/none.hs");
    // A missing .hs raises one alert and keeps the project page; after the real file is chosen
    // each following page shows the loaded value.
    _next();
    assertEquals(List.of("The help set file does not exist."), _alerts);
    assertTrue(_page() instanceof CreateProjectPage);

    _type(((FilePromptContainer)_field(_page(), "_filePrompt")).getTextField(), _topics + "/saved.hs");
    _next();
    _next();
    assertEquals("Saved Guide", ((LWTextField)_field(_page(), "_helpSetTitle")).getText());
    assertFalse(((LWCheckbox)_field(_page(), "_includeSubDirsBox")).getState());
    _next();
    // The stored navigator class name appears as its display name in the choice.
    assertEquals("OHJ Keyword Navigator", ((LWChoice)_field(_page(), "_viewType")).getSelectedItem());
    _next();
    // The stored charset name UTF8 appears as its display name.
    assertEquals("Unicode (UTF-8)", ((LWChoice)_field(_page(), "_charsetChoice")).getSelectedItem());
    _next();
    assertTrue(((LWCheckbox)_field(_page(), "_createMetaRadio")).getState());
    _next();
    assertTrue(((LWCheckbox)_field(_page(), "_deleteLinks")).getState());
    _next();
    assertTrue(((LWCheckbox)_field(_page(), "_deletePopups")).getState());
    _next();
    assertEquals("main", ((LWTextField)_field(_page(), "_nameField")).getText());
    assertEquals("500", ((LWTextField)_field(_page(), "_heightField")).getText());
    LWList types = (LWList)_field(_field(_page(), "_iterativePane"), "_list");
    assertEquals(List.of("main", ""), List.of(types.getItem(0), types.getItem(1)));
    _next();
    assertEquals("saved", ((LWTextField)_field(_page(), "_baseNameField")).getText());
  }

  @Test(timeout = 60000)
  public void toolsStoresTheChosenToolAndBrowser() throws Exception
  {
    _goTo(ToolsPage.class);
    // The tool choice holds one entry, so Next stores the defaults unchanged.
    assertEquals(1, ((LWChoice)_field(_page(), "_toolChoice")).getItemCount());
    _next();
    assertEquals("RoboHTML 2000 -- HTMLHelp", _props.getWizardProperty("SOURCE_TOOL"));
    assertEquals("ICE Browser 5.0 (default)", _props.getWizardProperty("TARGET_BROWSER"));
  }

  @Test(timeout = 60000)
  public void directoryRefusesAMissingFolderAndStoresTopicsFolderAndTitle() throws Exception
  {
    _goTo(DirectoryPage.class);
    _type(((DirectoryPromptContainer)_field(_page(), "_sourceDirectoryField")).getTextField(),
          _topics + "/missing");
    // A missing folder raises one alert and keeps the page.
    _next();
    assertEquals(List.of("The directory does not exist. Choose an existing directory."), _alerts);
    assertTrue(_page() instanceof DirectoryPage);

    _type(((DirectoryPromptContainer)_field(_page(), "_sourceDirectoryField")).getTextField(),
          _topics.getPath());
    // The box starts ticked, so one click makes INCLUDE_SUBDIR FALSE.
    _click(_field(_page(), "_includeSubDirsBox"));
    _type(_field(_page(), "_helpSetTitle"), "User Guide");
    _next();
    assertEquals(_topics.getPath(), _props.getHelpSetDir());
    assertEquals("FALSE", _props.getWizardProperty("INCLUDE_SUBDIR"));
    assertEquals("User Guide", _props.getHelpSetTitle());
  }

  @Test(timeout = 60000)
  public void viewsAddsTwoViewsAndDeletesOne() throws Exception
  {
    _goTo(ViewPage.class);
    Object pane = _field(_page(), "_iterativePane");
    // Each Add creates a view named by its position, so the second is View 2; Delete removes the
    // selected second one, leaving the first view with toc.xml and the class behind the picked
    // display name.
    _push(_field(pane, "_add"));
    _type(((FilePromptContainer)_field(_page(), "_dataLocation")).getTextField(), "toc.xml");
    _pick(_field(_page(), "_viewType"), "OHJ TOC Navigator");
    _push(_field(pane, "_add"));
    LWList list = (LWList)_field(pane, "_list");
    assertEquals(2, list.getItemCount());
    assertEquals("View 2", list.getItem(1));

    _push(_field(pane, "_delete"));
    _next();
    HelpSetSection[] views = _props.getHelpSetSectionsByID("view");
    assertEquals(1, views.length);
    assertEquals("toc.xml", views[0].getDataLocationString());
    assertEquals("oracle.help.navigator.tocNavigator.TOCNavigator", views[0].getTypeClass());
  }

  @Test(timeout = 60000)
  public void viewsKeepsAViewWithAMissingDataFileSelected() throws Exception
  {
    _goTo(ViewPage.class);
    Object pane = _field(_page(), "_iterativePane");
    _push(_field(pane, "_add"));
    _type(((FilePromptContainer)_field(_page(), "_dataLocation")).getTextField(), "toc.xml");
    _push(_field(pane, "_add"));
    _type(((FilePromptContainer)_field(_page(), "_dataLocation")).getTextField(), "none.xml");

    LWList list = (LWList)_field(pane, "_list");
    // Selecting the first view validates the second, whose none.xml does not exist, so the pane
    // keeps index 1 selected and alerts; Next validates it again, giving the same alert twice and
    // staying on the page.
    _onEdt(() -> _find(list, JList.class).setSelectedIndex(0));
    assertEquals(1, list.getSelectedIndex());
    _next();
    assertTrue(_page() instanceof ViewPage);
    assertEquals(Collections.nCopies(2, "The data file does not exist. Choose an existing file."), _alerts);
  }

  @Test(timeout = 60000)
  public void viewsCustomEngineDialogRefusesATakenNameAndAddsTheEngine() throws Exception
  {
    _goTo(ViewPage.class);
    _push(_field(_field(_page(), "_iterativePane"), "_add"));
    _type(((FilePromptContainer)_field(_page(), "_dataLocation")).getTextField(), "toc.xml");
    // Custom... opens a dialog handled here: the first Add uses a name the choice already has and
    // is refused by an alert, whose modal loop runs while this action is still inside the dialog;
    // the second Add under a new name adds the engine and selects it.
    _dialogAction = dialog ->
      {
        List<LWTextField> fields = _findAll(dialog, LWTextField.class);
        fields.get(0).setText("HHC Engine");
        fields.get(1).setText("com.example.MyEngine");
        PushButton add = _find(dialog, PushButton.class, b -> "Add".equals(b.getLabel()));
        _mousePush(add);
        fields.get(0).setText("My Engine");
        _mousePush(add);
      };
    _pick(_field(_page(), "_dataEngine"), "Custom...");
    assertEquals(List.of("An entry with this name already exists."), _alerts);
    assertEquals("My Engine", ((LWChoice)_field(_page(), "_dataEngine")).getSelectedItem());

    _next();
    assertEquals("com.example.MyEngine", _props.getHelpSetSectionsByID("view")[0].getEngineClass());
  }

  @Test(timeout = 60000)
  public void searchStoresIndexOptionsAndCharacterSet() throws Exception
  {
    _goTo(SearchPage.class);
    // Only case is clicked, so numbers stay FALSE, and the Shift_JIS display name is stored as the
    // charset name SJIS.
    _click(_field(_page(), "_caseCheck"));
    _pick(_field(_page(), "_charsetChoice"), "Japanese (Shift_JIS)");
    _next();
    assertEquals("TRUE", _props.getWizardProperty("GENERATE_SEARCH"));
    assertEquals("TRUE", _props.getWizardProperty("SEARCH_CASE"));
    assertEquals("FALSE", _props.getWizardProperty("SEARCH_NUMBER"));
    assertEquals("SJIS", _props.getWizardProperty("SEARCH_ENCODING"));
  }

  @Test(timeout = 60000)
  public void mapFileRefusesAMissingMapAndStoresTheChoice() throws Exception
  {
    _goTo(MapFilePage.class);
    // Include with a missing map alerts and stays; switching to create-from-meta stores
    // CREATE_META and leaves MAP_INCLUDE unset.
    _click(_field(_page(), "_includeRadio"));
    _type(((FilePromptContainer)_field(_page(), "_includeField")).getTextField(), "none.map");
    _next();
    assertEquals(List.of("The file does not exist. Choose an existing file."), _alerts);

    _click(_field(_page(), "_createMetaRadio"));
    _next();
    assertEquals("CREATE_META", _props.getWizardProperty("MAP_OPTION"));
    assertNull(_props.getWizardProperty("MAP_INCLUDE"));
  }

  @Test(timeout = 60000)
  public void mapFileTakesAMapBrowsedOutsideTheFolderAndResolvesNamesInIt() throws Exception
  {
    _goTo(MapFilePage.class);
    FilePromptContainer include = (FilePromptContainer)_field(_page(), "_includeField");
    // A relative name resolves against the topics folder, while an absolute path outside it passes
    // validation and is stored as typed.
    _type(include.getTextField(), "toc.xml");
    assertEquals(new File(_topics, "toc.xml"), include.getFile());

    // browsing to a file outside the topics folder leaves its absolute path in the field
    String outside = _tmp.newFile("outside.map").getAbsolutePath();
    _click(_field(_page(), "_includeRadio"));
    _type(include.getTextField(), outside);
    _next();
    assertEquals(List.of(), _alerts);
    assertEquals(outside, _props.getWizardProperty("MAP_INCLUDE"));
  }

  @Test(timeout = 60000)
  public void aLinksStoresTheChoice() throws Exception
  {
    _goTo(ALinkPage.class);
    _click(_field(_page(), "_hardCodeLinks"));
    _next();
    assertEquals("HARDCODE", _props.getWizardProperty("ALINK_OPTION"));
  }

  @Test(timeout = 60000)
  public void popupsStoresTheChoice() throws Exception
  {
    _goTo(PopupPage.class);
    _click(_field(_page(), "_deletePopups"));
    _next();
    assertEquals("DELETE", _props.getWizardProperty("POPUP_OPTION"));
  }

  @Test(timeout = 60000)
  public void windowTypesAddsATypeWithPlacementColorsAndToolbar() throws Exception
  {
    _goTo(WinTypePage.class);
    WizardPage page = _page();
    Object pane = _field(page, "_iterativePane");
    _push(_field(pane, "_add"));
    _type(_field(page, "_nameField"), "main");
    assertEquals("main", ((LWList)_field(pane, "_list")).getItem(0));
    _type(_field(page, "_heightField"), "600");
    // Width 50 in percent is stored as 50%, and x 10 from right as -10.
    _type(_field(page, "_widthField"), "50");
    _pick(_field(page, "_widthUnitChoice"), "percent");
    _type(_field(page, "_xField"), "10");
    _pick(_field(page, "_xOrientChoice"), "from right");
    // The colour dialog is filled through its hex editor and closed with OK, which sets the page's
    // foreground editor.
    _dialogAction = dialog ->
      {
        LWTextField hex = _find(dialog, LWTextField.class, f -> f.getClass().getSimpleName().equals("HexEditor"));
        hex.setText("#336699");
        _mousePush(_find(dialog, PushButton.class, b -> "OK".equals(b.getLabel())));
      };
    _push(_field(page, "_textFGButton"));
    assertEquals(new Color(0x336699), ((ColorHexEditor)_field(page, "_textFGEditor")).getColor());
    _click(_field(page, "_toolbarDefaultsCheck"));
    _click(_field(page, "_toolbarPrintCheck"));
    _click(_field(page, "_toolbarDockCheck"));
    _next();

    WindowType type = _props.getWindowTypes()[0];
    assertEquals("main", type.getName());
    assertEquals("600", type.getHeight().getTextValue());
    assertEquals("50%", type.getWidth().getTextValue());
    assertEquals("-10", type.getX().getTextValue());
    assertEquals(new Color(0x336699), type.getTextFG());
    // The toolbar state is compared with the bits these three clicks produce from the page's start
    // state.
    assertEquals(0xC404, type.getToolbar().getState());
  }

  @Test(timeout = 60000)
  public void windowTypesDeletingARowAboveTheNewTypeKeepsItNew() throws Exception
  {
    // With one existing type, a new one is added and the row above it deleted; the new-page mark
    // must move with the new type to index 0, and deleting that too leaves Add enabled.
    _props.addWindowType(new WindowType(null));
    _goTo(WinTypePage.class);
    IterativeWizardPane pane = (IterativeWizardPane)_field(_page(), "_iterativePane");
    _push(_field(pane, "_add"));
    LWList list = (LWList)_field(pane, "_list");
    _onEdt(() -> _find(list, JList.class).setSelectedIndex(0));
    _push(_field(pane, "_delete"));
    assertTrue(pane.isNewPage(pane.getSubpage(0)));

    _push(_field(pane, "_delete"));
    assertTrue(((PushButton)_field(pane, "_add")).isEnabled());
  }

  @Test(timeout = 60000)
  public void finalRefusesAnEmptyBaseNameAndStoresNameAndBackups() throws Exception
  {
    _goTo(FinalPage.class);
    // A blank base name alerts and does not exit.
    _type(_field(_page(), "_baseNameField"), "  ");
    _press("Finish");
    assertEquals(List.of("Enter a base name for the help set files."), _alerts);
    assertNull(_exitStatus);

    // The base name is trimmed, and with no backups the existing guide.hs is not copied to
    // guide.hs.BAK.
    _write("guide.hs", "old");
    _type(_field(_page(), "_baseNameField"), " guide ");
    _click(_field(_page(), "_noBackupRadio"));
    _press("Finish");
    assertEquals("guide", _props.getWizardProperty("FILE_BASENAME"));
    assertEquals("FALSE", _props.getWizardProperty("BACKUP_FILES"));
    assertFalse(new File(_topics, "guide.hs.BAK").exists());
  }

  @Test(timeout = 60000)
  public void finishWritesTheHelpSetRunsTheUpdaterAndExits() throws Exception
  {
    // Finish exits with status 0 after writing guide.hs that refers to guide.map and guide.idx,
    // building both, and rewriting a.htm's popup link with b.html's topic-id beta.
    _goTo(MapFilePage.class);
    _click(_field(_page(), "_createMetaRadio"));
    _goTo(FinalPage.class);
    _type(_field(_page(), "_baseNameField"), "guide");
    _press("Finish");

    assertEquals(Integer.valueOf(0), _exitStatus);
    String hs = Files.readString(new File(_topics, "guide.hs").toPath());
    assertTrue(hs, hs.contains("<mapref location=\"guide.map\"/>"));
    assertTrue(hs, hs.contains("<data engine=\"oracle.help.engine.SearchEngine\">guide.idx</data>"));
    assertTrue(new File(_topics, "guide.idx").isFile());
    String map = Files.readString(new File(_topics, "guide.map").toPath());
    assertTrue(map, map.contains("target=\"alpha\"") && map.contains("url=\"a.htm\""));
    assertTrue(Files.readString(new File(_topics, "a.htm").toPath()).contains("popup:beta"));
  }

  @Test(timeout = 60000)
  public void cancelExitsWithoutWriting() throws Exception
  {
    _goTo(FinalPage.class);
    _type(_field(_page(), "_baseNameField"), "guide");
    // Cancel exits with status 0 and leaves no help set file.
    _press("Cancel");
    assertEquals(Integer.valueOf(0), _exitStatus);
    assertFalse(new File(_topics, "guide.hs").exists());
  }

  /**
   * Presses Next from page to page, giving the directory page the topics folder, until a page of
   * the given class shows.
   */
  private void _goTo(Class<?> pageClass) throws Exception
  {
    while (!pageClass.isInstance(_page()))
    {
      // The directory page refuses a missing folder, so it is given the topics folder before Next.
      if (_page() instanceof DirectoryPage)
        _type(((DirectoryPromptContainer)_field(_page(), "_sourceDirectoryField")).getTextField(),
              _topics.getPath());
      _next();
    }
  }

  private WizardPage _page()
  {
    return _wizard.getSelectedPage();
  }

  private void _next() throws Exception
  {
    _press("Next >");
  }

  private void _press(String label) throws Exception
  {
    // Dispatching an ActionEvent ignores the enabled state, so the assertion first makes sure a
    // user could press the button.
    Button button = _find(_wizard, Button.class, b -> label.equals(b.getLabel()));
    assertTrue(label + " is enabled", button.isEnabled());
    _onEdt(() -> button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, label)));
  }

  private static void _click(Object checkbox) throws Exception
  {
    // The inner Swing button of the widget is clicked; doClick(0) fires its actions with no press
    // delay.
    _onEdt(() -> _find((Container)checkbox, AbstractButton.class).doClick(0));
  }

  private static void _pick(Object choice, String item) throws Exception
  {
    // Picks by item text on the JComboBox found inside the widget.
    _onEdt(() -> _find((Container)choice, JComboBox.class).setSelectedItem(item));
  }

  private static void _type(Object field, String text) throws Exception
  {
    _onEdt(() -> ((LWTextField)field).setText(text));
  }

  private static void _push(Object button) throws Exception
  {
    _onEdt(() -> _mousePush((PushButton)button));
  }

  private static void _mousePush(PushButton button)
  {
    // A left press then release at the centre, dispatched straight to the button, for PushButtons
    // in pages and dialogs.
    int x = button.getWidth() / 2;
    int y = button.getHeight() / 2;
    for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
      button.dispatchEvent(new MouseEvent(button, id, System.currentTimeMillis(),
                                          InputEvent.BUTTON1_MASK, x, y, 1, false, MouseEvent.BUTTON1));
  }

  /**
   * Runs the action on the event thread as a user's input would, then lets the events it posted
   * (a page's componentShown builds the page) run; an exit the action makes is trapped and left in
   * _exitStatus.
   */
  private static void _onEdt(Runnable action) throws Exception
  {
    try
    {
      EventQueue.invokeAndWait(action);
      // The empty task runs only after everything the action queued before it, so waiting on it
      // lets the posted events finish.
      EventQueue.invokeAndWait(() -> {});
    }
    catch (InvocationTargetException e)
    {
      // An exit surfaces as the trap's exception wrapped in InvocationTargetException and is
      // expected once _exitStatus is set; any other failure is rethrown.
      if (_exitStatus == null)
        throw e;
    }
  }

  private void _write(String name, String text) throws Exception
  {
    try (FileWriter out = new FileWriter(new File(_topics, name)))
    {
      out.write(text);
    }
  }

  private static void _closeDialog(Dialog dialog)
  {
    // The watcher may queue a dialog again after it has been closed.
    if (!dialog.isShowing())
      return;
    JOptionPane alert = _find(dialog, JOptionPane.class);
    if (alert != null)
    {
      // Messages are kept in order for tests that compare the exact list.
      _alerts.add(String.valueOf(alert.getMessage()));
      dialog.dispose();
    }
    else if (_dialogAction != null)
    {
      Consumer<Dialog> action = _dialogAction;
      // The action is cleared before it runs, so it handles only one dialog; while an alert it
      // raises runs a nested loop, _acting stops this dialog being closed.
      _dialogAction = null;
      _acting.add(dialog);
      action.accept(dialog);
    }
    else if (!_acting.contains(dialog))
      dialog.dispose();
  }

  private static Object _field(Object owner, String name) throws Exception
  {
    // Superclasses are searched too, so inherited fields are found; the lowest class declaring the
    // name wins.
    for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
    {
      try
      {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
      }
      catch (NoSuchFieldException e)
      {
      }
    }
    throw new NoSuchFieldException(name);
  }

  private static <T> List<T> _findAll(Container root, Class<T> type)
  {
    List<T> found = new ArrayList<>();
    // Depth-first in component order; a matching component is not searched inside, and tests rely
    // on this order for the dialog's text fields.
    for (Component c : root.getComponents())
    {
      if (type.isInstance(c))
        found.add(type.cast(c));
      else if (c instanceof Container)
        found.addAll(_findAll((Container)c, type));
    }
    return found;
  }

  private static <T> T _find(Container root, Class<T> type)
  {
    return _find(root, type, c -> true);
  }

  private static <T> T _find(Container root, Class<T> type, Predicate<T> test)
  {
    // Depth-first, returning the first match or null; a component of the type that fails the test
    // is still searched inside.
    for (Component c : root.getComponents())
    {
      if (type.isInstance(c) && test.test(type.cast(c)))
        return type.cast(c);
      if (c instanceof Container)
      {
        T found = _find((Container)c, type, test);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  /**
   * Filled on the event thread and read on the test thread, hence synchronized.
   */
  private static final List<String> _alerts = Collections.synchronizedList(new ArrayList<>());
  // dialogs a test's action is still working in (an alert it raised runs a nested event loop)
  private static final List<Dialog> _acting = new ArrayList<>();
  private static Thread _watcher;
  /**
   * Set on the event thread and read by the test thread, hence volatile; _dialogAction is set by
   * the test thread and read on the event thread.
   */
  private static volatile Integer _exitStatus;
  private static volatile Consumer<Dialog> _dialogAction;

  private File _topics;
  private Frame _frame;
  private HelpSetWizard _wizard;
  private WizardProperties _props;
}
