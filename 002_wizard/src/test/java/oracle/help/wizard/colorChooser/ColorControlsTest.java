/*
 * Drives the colour controls through events built by hand, as a user would: the chooser dialog,
 * the palette editor and the colour drop-down. Each test starts with a visible frame to own
 * dialogs or host controls, and ends by disposing every window. Modal dialogs go through
 * _runDialog. The show call blocks on the event thread while a watcher thread finds the new dialog
 * and runs the test's script on it. Every step that touches a component goes to the event thread
 * through _onEdt, _click, _type or _push. Components are found by a depth-first search of the
 * component tree rather than by reference.
 */
package oracle.help.wizard.colorChooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JSpinner;
import javax.swing.JTextField;

import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.spinBox.NumericSpinBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The colour controls driven as a user drives them: key and mouse events on the fields, swatches
 * and buttons. Every dialog a test opens is closed by a watcher thread (see _runDialog).
 */
public class ColorControlsTest {
  /**
   * Passed as the set of editors for the chooser; the tests that use it go on to find hex, RGB,
   * HSB, HSL, CMYK and image editors in the pane.
   */
  private static final int ALL_EDITORS = 0x1F;
  /**
   * The hex digits 33, 66 and 99 are 51, 102 and 153 in decimal, which is what the RGB spin boxes
   * must show for this colour.
   */
  private static final Color PICKED = new Color(0x336699);
  private static final Color REPLACEMENT = new Color(0x123456);

  private Frame _frame;

  @Before
  public void openFrame() throws Exception {
    _onEdt(() -> {
      // The frame is built and shown on the event thread; being visible lets the controls added to
      // it be laid out and receive dispatched events.
      _frame = new Frame("colour controls");
      _frame.setLayout(new FlowLayout());
      _frame.setBounds(0, 0, 300, 200);
      _frame.setVisible(true);
    });
  }

  @After
  public void closeWindows() throws Exception {
    _onEdt(() -> {
      // This disposes every window, so dialogs or drop-downs left open by a failed test are gone.
      // Otherwise the next test would find them through Window.getWindows and mistake them for new
      // ones.
      for (Window window : Window.getWindows())
        window.dispose();
    });
  }

  // colour chooser dialog (ColorChooserPane)
  @Test(timeout = 30000)
  public void chooserEditorsAgreeAndOkReturnsTheColour() throws Exception {
    ColorChooserPane pane = new ColorChooserPane(Color.black, ALL_EDITORS);
    AtomicReference<Color> clicked = new AtomicReference<>();

    int result = _runDialog(() -> ColorChooserPane.showDialog(_frame, pane), dialog -> {
      // The hex is typed key by key so the editor's own key handling runs. All the other editors
      // must then follow, with the values shown below.
      _typeAfresh(_find(pane, HexEditor.class), "#336699");
      assertEquals(PICKED, pane.getColor());
      assertEquals("51 102 153", _values(_find(pane, RGBComponent.class)));
      assertEquals("210 66 60", _values(_find(pane, HSBComponent.class)));
      assertEquals("210 49 40", _values(_find(pane, HSLComponent.class)));
      assertEquals("41 21 0 39", _values(_find(pane, CMYKComponent.class)));
      ImageComponent picker = _find(pane, ImageComponent.class);
      assertEquals(PICKED, picker.getColor());

      // A click on the picker's canvas at (50, 100) must pick a colour other than PICKED. The
      // pane, the RGB boxes and the hex field must all take that colour up.
      _click(_find(picker, ImageCanvas.class), 50, 100);
      Color color = picker.getColor();
      clicked.set(color);
      assertNotEquals(PICKED, color);
      assertEquals(color, pane.getColor());
      assertEquals(color.getRed() + " " + color.getGreen() + " " + color.getBlue(),
                   _values(_find(pane, RGBComponent.class)));
      // The hex text is "#" and six upper-case digits; the mask drops the alpha byte, so
      // 0xFF336699 formats as "#336699".
      assertEquals(String.format("#%06X", color.getRGB() & 0xFFFFFF),
                   _find(pane, HexEditor.class).getText());
      _push(dialog, "OK");
    });

    assertEquals(ColorChooserPane.BUTTON_OK, result);
    // The chosen colour stays in the pane after the dialog closes, so callers read it from there
    // once showDialog returns BUTTON_OK.
    assertEquals(clicked.get(), pane.getColor());
  }

  @Test(timeout = 30000)
  public void chooserCancelReportsCancel() throws Exception {
    ColorChooserPane pane = new ColorChooserPane();
    int result = _runDialog(() -> ColorChooserPane.showDialog(_frame, pane),
                            dialog -> _push(dialog, "Cancel"));
    assertEquals(ColorChooserPane.BUTTON_CANCEL, result);
  }

  @Test(timeout = 30000)
  public void chooserRefusesWrongEntries() throws Exception {
    ColorChooserPane pane = new ColorChooserPane(PICKED, ALL_EDITORS);
    _runDialog(() -> ColorChooserPane.showDialog(_frame, pane), dialog -> {
      HexEditor hex = _find(pane, HexEditor.class);
      // The hex editor refuses the characters that are not hex digits, so of "#3g6z-" only "#36"
      // stays.
      _typeAfresh(hex, "#3g6z-");
      assertEquals("#36", hex.getText());
      // Only six digits fit after "#": of "699ABC" the trailing "BC" are refused, giving
      // "#36699A".
      _type(hex, "699ABC");
      assertEquals("#36699A", hex.getText());
      Color typed = new Color(0x36699A);
      assertEquals(typed, pane.getColor());

      NumericSpinBox red = _find(_find(pane, RGBComponent.class), NumericSpinBox.class);
      JTextField redField = ((JSpinner.DefaultEditor)_find(red, JSpinner.class).getEditor()).getTextField();
      _typeAfresh(redField, "300");
      // Red 300 lies outside the 0 to 255 range, so committing it with Enter leaves the spin box
      // at 0x36 (54) and the pane's colour unchanged.
      _onEdt(() -> redField.dispatchEvent(_key(redField, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n')));
      assertEquals(0x36, red.getIntValue());
      assertEquals(typed, pane.getColor());
      _push(dialog, "OK");
    });
  }

  @Test(timeout = 30000)
  public void hslEntryMovesTheOtherEditorsToTheSameColour() throws Exception {
    ColorChooserPane pane = new ColorChooserPane(Color.black, ALL_EDITORS);
    _runDialog(() -> ColorChooserPane.showDialog(_frame, pane), dialog -> {
      List<NumericSpinBox> hsl = _findAll(_find(pane, HSLComponent.class), NumericSpinBox.class);
      // The HSL boxes are set directly rather than typed into; 210, 50 and 40 must map back to
      // exactly PICKED in the other editors.
      _onEdt(() -> {
        hsl.get(0).setIntValue(210);
        hsl.get(1).setIntValue(50);
        hsl.get(2).setIntValue(40);
      });
      assertEquals(PICKED, pane.getColor());
      assertEquals("51 102 153", _values(_find(pane, RGBComponent.class)));
      assertEquals("#336699", _find(pane, HexEditor.class).getText());

      JTextField hexField = _find(_find(pane, HexEditor.class), JTextField.class);
      // Selecting everything first makes the typed text replace the current hex instead of adding
      // to it.
      _onEdt(hexField::selectAll);
      _type(hexField, "#ABCDEF");
      assertEquals(new Color(0xABCDEF), pane.getColor());
      _push(dialog, "Cancel");
    });
  }

  @Test(timeout = 30000)
  public void typedColourNameIsReported() throws Exception {
    ColorChooserPane pane = new ColorChooserPane();
    List<Object> names = new ArrayList<>();
    pane.addPropertyChangeListener(event -> {
      if (ColorChooserPane.PROPERTY_COLOR_NAME.equals(event.getPropertyName()))
        names.add(event.getNewValue());
    });
    // The pane is put in the frame instead of a dialog, so this test needs no watcher thread.
    _onEdt(() -> {
      _frame.add(pane);
      _frame.validate();
    });
    // "Sky" is typed into every light-weight text field except the hex editor. After that, both
    // the pane's name and the last PROPERTY_COLOR_NAME event must be "Sky". If no such event
    // fired, names.get(-1) throws.
    for (LWTextField field : _findAll(pane, LWTextField.class))
      if (!(field instanceof HexEditor))
        _typeAfresh(field, "Sky");
    assertEquals("Sky", pane.getColorName());
    assertEquals("Sky", names.get(names.size() - 1));
  }

  // palette editor (ColorPalettePane)
  @Test(timeout = 30000)
  public void paletteEditorAddsReplacesAndDeletesColours() throws Exception {
    TwoDDataSource palette = ColorGrid.getDefaultColorPalette();
    // The palette is read with getData(column, row), so the preselected colour is the swatch at
    // column 3, row 2.
    ColorPalettePane pane = new ColorPalettePane(palette, (Color)palette.getData(3, 2),
      ColorPalettePane.BUTTON_ADD | ColorPalettePane.BUTTON_REPLACE | ColorPalettePane.BUTTON_DELETE);
    List<String> events = new ArrayList<>();
    pane.addPropertyChangeListener(event -> events.add(event.getPropertyName()));

    // The row count is taken before any edits, since the edits below change the palette itself, as
    // the getData checks show.
    int rows = palette.getRowCount();

    int result = _runDialog(() -> ColorPalettePane.showDialog(_frame, pane), dialog -> {
      _replaceWith(dialog, "Replace...", REPLACEMENT);
      assertEquals(REPLACEMENT, palette.getData(3, 2));
      assertEquals(REPLACEMENT, pane.getSelectedColor());
      _push(dialog, "Delete");
      // _push only queues the Delete press, so this empty task waits until the event thread has
      // handled it before the asserts read the palette.
      _onEdt(() -> { });
      assertNull(palette.getData(3, 2));
      assertNull(pane.getSelectedColor());
      // After Delete the selected cell is empty, and Add fills that cell. The next Add has no
      // empty cell to fill, so a row is added and the grid must grow to at least its preferred
      // height.
      _replaceWith(dialog, "Add...", PICKED);
      assertEquals(PICKED, palette.getData(3, 2));
      _replaceWith(dialog, "Add...", REPLACEMENT);
      ColorGrid grid = _find(pane, ColorGrid.class);
      assertEquals(rows + 1, grid.getRowCount());
      assertTrue(grid.getHeight() >= grid.getPreferredSize().height);
      _push(dialog, "OK");
    });

    assertEquals(ColorPalettePane.BUTTON_OK, result);
    assertEquals(rows + 1, pane.getColorPalette().getRowCount());
    // After OK the palette has one more row, with the last added colour in column 0 of that row,
    // and that colour is selected.
    assertEquals(REPLACEMENT, pane.getColorPalette().getData(0, rows));
    assertEquals(REPLACEMENT, pane.getSelectedColor());
    assertTrue(events.contains(ColorPalettePane.PROPERTY_COLOR_PALETTE));
  }

  // colour drop-down (ColorChoice)
  @Test(timeout = 30000)
  public void pickFiresItemEventAndRecoloursTheButtonAndEditOpensThePaletteEditor() throws Exception {
    ColorChoice choice = _showChoice();
    List<ItemEvent> items = new ArrayList<>();
    choice.addItemListener(items::add);

    // One press and release on a swatch must give exactly one SELECTED item event. It also
    // recolours the drop-down button and closes the drop-down.
    Color swatch = _pickSwatch(choice, 3, 2);
    assertEquals(1, items.size());
    assertEquals(swatch, items.get(0).getItem());
    assertEquals(ItemEvent.SELECTED, items.get(0).getStateChange());
    assertEquals(swatch, _find(choice, PushButton.class).getBackground());
    assertFalse(choice.isDropDownVisible());

    PushButton edit = _openEdit(choice);
    // The press on Edit... is the show step itself: it runs on the event thread and blocks there
    // while the palette editor's modal dialog is up. The 0 it returns is ignored.
    _runDialog(() -> { _pushNow(edit); return 0; }, dialog -> {
      ColorPalettePane editor = _find(dialog, ColorPalettePane.class);
      assertEquals(swatch, editor.getSelectedColor());
      _push(dialog, "Cancel");
    });
    // Cancelling the editor fires no further item event.
    assertEquals(1, items.size());
    assertFalse(choice.isDropDownVisible());

    // Setting a new, empty 2 by 2 palette must clear the selection.
    choice.setColorPalette(new ArrayTwoDDataSource(2, 2));
    assertNull(choice.getSelectedColor());
  }

  @Test(timeout = 30000)
  public void colourReplacedThroughEditIsSelectedAndEditOpensAgain() throws Exception {
    ColorChoice choice = _showChoice();
    List<ItemEvent> items = new ArrayList<>();
    choice.addItemListener(items::add);
    _pickSwatch(choice, 3, 2);

    PushButton edit = _openEdit(choice);
    _runDialog(() -> { _pushNow(edit); return 0; }, dialog -> {
      _replaceWith(dialog, "Replace...", REPLACEMENT);
      _push(dialog, "OK");
    });
    assertEquals(REPLACEMENT, choice.getSelectedColor());
    assertEquals(REPLACEMENT, items.get(items.size() - 1).getItem());
    assertEquals(REPLACEMENT, _find(choice, PushButton.class).getBackground());

    PushButton editAgain = _openEdit(choice);
    _runDialog(() -> { _pushNow(editAgain); return 0; }, dialog -> {
      assertEquals(REPLACEMENT, _find(dialog, ColorPalettePane.class).getSelectedColor());
      // Delete followed by Cancel must leave the palette and the selection as they were, so the
      // editor's changes only take effect on OK.
      _push(dialog, "Delete");
      _push(dialog, "Cancel");
    });
    assertEquals(REPLACEMENT, choice.getColorPalette().getData(3, 2));
    assertEquals(REPLACEMENT, choice.getSelectedColor());
  }

  ////////////////////////////////////////////////////////////////////////////////

  private interface Script {
    /**
     * Runs on the watcher thread with the dialog that appeared, so each of its steps must reach
     * the event thread through the helpers.
     */
    void run(Dialog dialog) throws Exception;
  }

  private interface EdtWork {
    /**
     * Lets code run on the event thread throw checked exceptions, which _onEdt then throws again
     * on the calling thread.
     */
    void run() throws Exception;
  }

  /**
   * Calls show (which blocks while its modal dialog is up) on the event thread while a watcher
   * thread waits for the dialog and runs the script on it. The script's steps are posted to the
   * event thread, so they run inside the dialog's own event loop, never before it (a modal dialog
   * hidden before its loop starts is never left). If the script fails, every dialog is disposed so
   * show returns, and the failure is thrown here; if show fails, the watcher is stopped.
   */
  private static int _runDialog(Callable<Integer> show, Script script) throws Exception {
    // Dialogs already showing are recorded so the watcher can tell which one the show call opened.
    List<Dialog> before = _showingDialogs();
    AtomicReference<Throwable> failure = new AtomicReference<>();
    Thread watcher = new Thread(() -> {
      try {
        script.run(_waitForNewDialog(before));
      } catch (Throwable t) {
        failure.set(t);
        // Disposing every showing dialog ends the modal loop, so the blocked show call returns and
        // the failure can be reported.
        for (Dialog dialog : _showingDialogs())
          dialog.dispose();
      }
    }, "dialog watcher");
    // As a daemon, a watcher that is still waiting cannot keep the JVM from exiting.
    watcher.setDaemon(true);
    watcher.start();
    // A one-slot array because the lambda cannot assign to a local variable.
    int[] result = new int[1];
    try {
      _onEdt(() -> result[0] = show.call());
    } catch (Exception e) {
      // The interrupt wakes the watcher out of its sleep in _waitForNewDialog, so it ends instead
      // of running the script on some later dialog.
      watcher.interrupt();
      watcher.join(10000);
      throw e;
    }
    // Joins are bounded at 10 seconds. A failure the watcher recorded is thrown again here as an
    // Exception or an Error.
    watcher.join(10000);
    if (failure.get() instanceof Exception)
      throw (Exception)failure.get();
    if (failure.get() != null)
      throw (Error)failure.get();
    return result[0];
  }

  private static List<Dialog> _showingDialogs() {
    List<Dialog> dialogs = new ArrayList<>();
    for (Window window : Window.getWindows())
      if (window instanceof Dialog && window.isShowing())
        dialogs.add((Dialog)window);
    return dialogs;
  }

  private static Dialog _waitForNewDialog(List<Dialog> before) throws Exception {
    // Polls up to 100 times at 100 ms, about 10 seconds. The empty event-thread task then runs
    // inside the new dialog's modal loop, so once it returns that loop is running.
    for (int i = 0; i < 100; i++) {
      for (Dialog dialog : _showingDialogs())
        if (!before.contains(dialog)) {
          _onEdt(() -> { });
          return dialog;
        }
      Thread.sleep(100);
    }
    throw new AssertionError("no dialog opened");
  }

  private static void _waitUntilClosed(Dialog dialog) throws Exception {
    // Waits up to about 10 seconds for the dialog to go away, then flushes the event queue so
    // whatever its closing triggered has been handled.
    for (int i = 0; i < 100 && dialog.isShowing(); i++)
      Thread.sleep(100);
    _onEdt(() -> { });
  }

  /** Replace... or Add... in a showing palette editor, with the colour typed in the chooser's HTML hex. */
  private static void _replaceWith(Dialog paletteDialog, String button, Color color) throws Exception {
    List<Dialog> before = _showingDialogs();
    _push(paletteDialog, button);
    Dialog chooser = _waitForNewDialog(before);
    // REPLACEMENT, for example, is typed as "#123456".
    _typeAfresh(_find(chooser, HexEditor.class),
                String.format("#%06X", color.getRGB() & 0xFFFFFF));
    _push(chooser, "OK");
    _waitUntilClosed(chooser);
  }

  private ColorChoice _showChoice() throws Exception {
    ColorChoice choice = new ColorChoice();
    // With editing allowed, the drop-down offers the Edit... button that _openEdit looks for.
    choice.setEditAllowed(true);
    _onEdt(() -> {
      _frame.add(choice);
      _frame.validate();
    });
    return choice;
  }

  /** Opens the drop-down with a press on the button, then presses and releases on a swatch. */
  private static Color _pickSwatch(ColorChoice choice, int column, int row) throws Exception {
    _openDropDown(choice);
    // The palette grid is reached through the package-visible accessor, since its cell positions
    // are needed to aim the mouse.
    ColorGrid grid = choice._getGrid();
    // 8 pixels in from a cell's top-left corner, so the press lands inside the swatch rather than
    // on its edge.
    int x = grid.getColumnPosition(column) + 8;
    int y = grid.getRowPosition(row) + 8;
    _onEdt(() -> {
      grid.dispatchEvent(_mouse(grid, MouseEvent.MOUSE_PRESSED, x, y));
      grid.dispatchEvent(_mouse(grid, MouseEvent.MOUSE_RELEASED, x, y));
    });
    return (Color)choice.getColorPalette().getData(column, row);
  }

  private static void _openDropDown(ColorChoice choice) throws Exception {
    PushButton button = _find(choice, PushButton.class);
    // A press alone opens the drop-down; the assert checks it is visible once the press has been
    // handled.
    _onEdt(() -> button.dispatchEvent(_mouse(button, MouseEvent.MOUSE_PRESSED, 5, 5)));
    assertTrue(choice.isDropDownVisible());
  }

  /** Opens the drop-down and returns its Edit... button. */
  private static PushButton _openEdit(ColorChoice choice) throws Exception {
    _openDropDown(choice);
    // The drop-down is searched for as the showing window that is neither a frame nor a dialog.
    for (Window window : Window.getWindows())
      if (window.isShowing() && !(window instanceof Frame) && !(window instanceof Dialog))
        for (PushButton button : _findAll(window, PushButton.class))
          if ("Edit...".equals(button.getLabel()))
            return button;
    throw new AssertionError("no Edit... button");
  }

  /** Press and release on the labelled button, posted to the event queue (it may open a dialog). */
  private static void _push(Container root, String label) {
    for (PushButton button : _findAll(root, PushButton.class))
      if (label.equals(button.getLabel())) {
        // Queued rather than waited for: the press may open a modal dialog, and invokeAndWait
        // would not return until that dialog closed. The first button whose label matches is used.
        EventQueue.invokeLater(() -> _pushNow(button));
        return;
      }
    throw new AssertionError("no button " + label);
  }

  private static void _pushNow(Component button) {
    // Pressed at its centre, so the event lands inside the button's bounds.
    int x = button.getWidth() / 2;
    int y = button.getHeight() / 2;
    button.dispatchEvent(_mouse(button, MouseEvent.MOUSE_PRESSED, x, y));
    button.dispatchEvent(_mouse(button, MouseEvent.MOUSE_RELEASED, x, y));
  }

  private static void _click(Component component, int x, int y) throws Exception {
    _onEdt(() -> {
      component.dispatchEvent(_mouse(component, MouseEvent.MOUSE_PRESSED, x, y));
      component.dispatchEvent(_mouse(component, MouseEvent.MOUSE_RELEASED, x, y));
    });
  }

  private static MouseEvent _mouse(Component source, int id, int x, int y) {
    // A single left-button event with the button held down, click count 1 and not a popup trigger.
    return new MouseEvent(source, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                          x, y, 1, false, MouseEvent.BUTTON1);
  }

  private static KeyEvent _key(Component source, int id, int code, char ch) {
    return new KeyEvent(source, id, System.currentTimeMillis(), 0, code, ch);
  }

  /** Empties the text field inside component, then types text into it key by key. */
  private static void _typeAfresh(Component component, String text) throws Exception {
    // Takes either a text field or a control that contains one, and uses the first text field
    // found inside it.
    JTextField field = (component instanceof JTextField)
      ? (JTextField)component : _find((Container)component, JTextField.class);
    _onEdt(() -> {
      field.selectAll();
      // Select-all followed by Delete clears the field through its key handling. A KEY_PRESSED
      // event carries CHAR_UNDEFINED because it has no character.
      field.dispatchEvent(_key(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
    });
    _type(field, text);
  }

  private static void _type(Component component, String text) throws Exception {
    JTextField field = (component instanceof JTextField)
      ? (JTextField)component : _find((Container)component, JTextField.class);
    _onEdt(() -> {
      for (char ch : text.toCharArray())
        field.dispatchEvent(_key(field, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ch));
    });
  }

  /** The spin box values of an editor, in layout order. */
  private static String _values(Container editor) {
    StringBuilder values = new StringBuilder();
    for (NumericSpinBox box : _findAll(editor, NumericSpinBox.class))
      values.append(values.length() == 0 ? "" : " ").append(box.getIntValue());
    return values.toString();
  }

  private static <T> T _find(Container root, Class<T> type) {
    // The first match in depth-first order: a container comes before its children, and children
    // come in getComponents order.
    List<T> found = _findAll(root, type);
    if (found.isEmpty())
      throw new AssertionError("no " + type.getSimpleName());
    return found.get(0);
  }

  private static <T> List<T> _findAll(Container root, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component child : root.getComponents()) {
      if (type.isInstance(child))
        found.add(type.cast(child));
      if (child instanceof Container)
        found.addAll(_findAll((Container)child, type));
    }
    return found;
  }

  /**
   * Must be called off the event thread, since invokeAndWait throws an Error if called on it.
   * Exceptions are caught and thrown again on the caller's thread. Errors such as AssertionError
   * are not caught here, so invokeAndWait reports them wrapped in InvocationTargetException.
   */
  private static void _onEdt(EdtWork work) throws Exception {
    AtomicReference<Exception> failure = new AtomicReference<>();
    EventQueue.invokeAndWait(() -> {
      try {
        work.run();
      } catch (Exception e) {
        failure.set(e);
      }
    });
    if (failure.get() != null)
      throw failure.get();
  }
}
