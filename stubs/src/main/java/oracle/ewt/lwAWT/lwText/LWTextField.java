// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.TransferHandler;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import oracle.ewt.lwAWT.LWComponent;

/**
 * One-line text field. Key events go first to this field's processKeyEvent (source this field); a
 * key typed event consumed there is not inserted. Focus changes go to processFocusEvent. Every
 * change of the text, setText included, goes through processTextEvent to the TextListeners
 * before the call returns. A paste goes ahead only when isOKToPaste agrees. The text can be set
 * and read without the field ever being shown.
 */
public class LWTextField extends LWComponent
{
  public LWTextField()
  {
    this(0);
  }

  public LWTextField(int columns)
  {
    _field = new JTextField(columns);
    ((AbstractDocument)_field.getDocument()).setDocumentFilter(new Edits());
    _field.setTransferHandler(new PasteCheck(_field.getTransferHandler()));
    _field.addKeyListener(new Keys());
    _field.addFocusListener(new Focus());
    setLayout(new BorderLayout());
    add(_field, BorderLayout.CENTER);
  }

  public String getText()
  {
    return _field.getText();
  }

  public void setText(String text)
  {
    _setting = true;
    try
    {
      _field.setText(text);
    }
    finally
    {
      _setting = false;
    }
    processTextEvent(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
  }

  public void setColumns(int columns)
  {
    _field.setColumns(columns);
    invalidate();
  }

  public int getSelectionStart()
  {
    return _field.getSelectionStart();
  }

  public int getSelectionEnd()
  {
    return _field.getSelectionEnd();
  }

  public void addTextListener(TextListener listener)
  {
    _textListener = AWTEventMulticaster.add(_textListener, listener);
  }

  /**
   * Whether the clipboard contents may be pasted: by default, when they are text.
   */
  public boolean isOKToPaste(Transferable contents)
  {
    return contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _field.setEnabled(enabled);
  }

  public void requestFocus()
  {
    _field.requestFocus();
  }

  protected void processTextEvent(TextEvent event)
  {
    if (_textListener != null)
      _textListener.textValueChanged(event);
  }

  private void _textChanged()
  {
    if (!_setting)
      processTextEvent(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
  }

  /**
   * Reports each edit after it is made (outside the document's listener notification, so a
   * listener may set the text again).
   */
  private class Edits extends DocumentFilter
  {
    public void insertString(FilterBypass bypass, int offset, String text, AttributeSet attributes)
      throws BadLocationException
    {
      super.insertString(bypass, offset, text, attributes);
      _textChanged();
    }

    public void remove(FilterBypass bypass, int offset, int length)
      throws BadLocationException
    {
      super.remove(bypass, offset, length);
      _textChanged();
    }

    public void replace(FilterBypass bypass, int offset, int length, String text,
                        AttributeSet attributes)
      throws BadLocationException
    {
      super.replace(bypass, offset, length, text, attributes);
      _textChanged();
    }
  }

  /**
   * Hands key events on as events of this field before the text field acts on them.
   */
  private class Keys implements KeyListener
  {
    public void keyTyped(KeyEvent event)
    {
      _forward(event);
    }

    public void keyPressed(KeyEvent event)
    {
      _forward(event);
    }

    public void keyReleased(KeyEvent event)
    {
      _forward(event);
    }

    private void _forward(KeyEvent event)
    {
      KeyEvent own = new KeyEvent(LWTextField.this, event.getID(), event.getWhen(),
                                  event.getModifiersEx(), event.getKeyCode(),
                                  event.getKeyChar(), event.getKeyLocation());
      processKeyEvent(own);
      if (own.isConsumed())
        event.consume();
    }
  }

  private class Focus implements FocusListener
  {
    public void focusGained(FocusEvent event)
    {
      _forward(event);
    }

    public void focusLost(FocusEvent event)
    {
      _forward(event);
    }

    private void _forward(FocusEvent event)
    {
      processFocusEvent(new FocusEvent(LWTextField.this, event.getID(), event.isTemporary(),
                                       event.getOppositeComponent()));
    }
  }

  /**
   * The text field's own transfer handler, asking isOKToPaste before any paste or drop.
   */
  private class PasteCheck extends TransferHandler
  {
    PasteCheck(TransferHandler handler)
    {
      _handler = handler;
    }

    public boolean importData(TransferSupport support)
    {
      return isOKToPaste(support.getTransferable()) && _handler.importData(support);
    }

    public boolean importData(JComponent component, Transferable contents)
    {
      return isOKToPaste(contents) && _handler.importData(component, contents);
    }

    public boolean canImport(TransferSupport support)
    {
      return _handler.canImport(support);
    }

    public boolean canImport(JComponent component, DataFlavor[] flavors)
    {
      return _handler.canImport(component, flavors);
    }

    public int getSourceActions(JComponent component)
    {
      return _handler.getSourceActions(component);
    }

    public void exportAsDrag(JComponent component, InputEvent event, int action)
    {
      _handler.exportAsDrag(component, event, action);
    }

    public void exportToClipboard(JComponent component, Clipboard clipboard, int action)
    {
      _handler.exportToClipboard(component, clipboard, action);
    }

    private final TransferHandler _handler;
  }

  private final JTextField _field;
  private TextListener     _textListener;
  private boolean          _setting;
}
