/*
 * A text field restricted to a "#RRGGBB" hex color. Typed characters and pasted text both pass
 * through _validateString, which checks each character against its insertion position and the
 * length the text would reach. Every text event parses the text with getColor and fires a "color"
 * property change to listeners held by a lazily created PropertyChangeSupport. Losing focus
 * rewrites any text whose length is not seven as a full value through getColor and setColor.
 */
package oracle.help.wizard.colorChooser;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;

import oracle.ewt.lwAWT.lwText.LWTextField;

// A simple text editor for hex colors.  To avoid having to contend with text
// shifting when text is inserted at the beginning of the string, users may not
// enter text at the beginning of the string while a "#" is present.  When focus
// is lost, incomplete text is normalized and the hash is added automatically.
// Color changes are reported as property change events fired from text events.

class HexEditor
  extends LWTextField
{
  /**
   * Property name carried by every change event this field fires.
   */
  public static final String PROPERTY_COLOR = "color";

  /* ---------- Fields ---------- */

  private PropertyChangeSupport _propertyChangeSupport;
  private static final char _HASH = '#';

  /* ---------- Constructor ---------- */

  public HexEditor()
  {
    // Seven columns fit a hash plus six hex digits.
    setColumns(7);
    // Note we need to enableEvents in order to receive them.
    enableEvents(AWTEvent.FOCUS_EVENT_MASK);
  }

  /**
   * A paste must pass the superclass check, supply a non-null string, and pass the same checks as
   * typing at the selection start; any failure to read the data rejects it.
   */
  public boolean isOKToPaste(Transferable t) 
  {
    if(!super.isOKToPaste(t))
      return false;

    String tc = null;

    try
    {
      tc = (String)t.getTransferData(DataFlavor.stringFlavor);
    }
    catch (UnsupportedFlavorException e)
    {
      return false;
    }
    catch (IOException e)
    {
      return false;
    }

    if (tc == null)
      return false;
    
    int selectionStart = getSelectionStart();    
        
    return _validateString(tc, selectionStart);            
  }

  public Color getColor()
  {
    String key = getText();
    if (key == null)
      return null;

    // Everything up to and including the first '#' is dropped, so text with or without a hash
    // parses the same way.
    int idx = key.indexOf(_HASH);
    if (idx != -1)
      key = key.substring(idx + 1);
    int red = 0;
    int blue = 0;
    int green = 0;
    int pos = 0;
   
    int len = key.length();
      
    // Pairs are read in order, a missing pair stays 0 and digits past six are ignored: "#FF8"
    // gives red 255 with green and blue 0.
    if (pos+2 <= len)
    {
      red = _convertHexToInt(key.substring(pos, pos + 2));
      pos += 2;
    }
    if (pos+2 <= len)
    {
      green = _convertHexToInt(key.substring(pos, pos + 2));
      pos += 2;
    }
    if (pos+2 <= len)
    {
      blue = _convertHexToInt(key.substring(pos, pos + 2));
      pos += 2;
    }
    return new Color(red, green, blue);
  }

  public void setColor(Color color)
  {
    // Writes uppercase two-digit pairs, so Color(255, 128, 0) becomes "#FF8000".
    setText(_HASH + _convertIntToHex(color.getRed()) +
      _convertIntToHex(color.getGreen()) + _convertIntToHex(color.getBlue()));
  }

  public void addPropertyChangeListener (PropertyChangeListener l)
  {
    // Created on first registration; until then firePropertyChange does nothing.
    if (null == _propertyChangeSupport)
      _propertyChangeSupport = new PropertyChangeSupport(this);

    _propertyChangeSupport.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener (PropertyChangeListener l)
  {
    if (null != _propertyChangeSupport)
      _propertyChangeSupport.removePropertyChangeListener(l);
  }

  protected void processFocusEvent(FocusEvent e)
  {
    super.processFocusEvent(e);

    if (e.getID() == FocusEvent.FOCUS_LOST)
    {
      // Normalize incomplete text to a full "#RRGGBB" value.
      String txt = getText();

      // Partial input is padded with zeros by parsing and rewriting: "#FF8" becomes "#FF0000".
      if (((txt == null) ? 0 : txt.length()) != 7)
      {
        setColor(getColor());
      }  
    }  
  }

  protected void processKeyEvent(KeyEvent evt)
  {
    // Only typed characters are filtered; pressed and released events go straight to the text
    // field.
    if(evt.getID() != KeyEvent.KEY_TYPED)
    {
      super.processKeyEvent(evt);
      return;
    }

    boolean filter = true;
    int selectionStart = getSelectionStart();    
        
    // A rejected character marks the event consumed, and it is still handed to the superclass.
    filter = ! _validateString(String.valueOf(evt.getKeyChar()), selectionStart);    

    if (filter)
      evt.consume();  
  
    super.processKeyEvent(evt);  
  }

  protected void processTextEvent(TextEvent evt)
  {
    super.processTextEvent(evt);

    Color newVal = getColor();

    // With a null old value PropertyChangeSupport fires even when the color is unchanged, so
    // listeners hear every text event.
    firePropertyChange(PROPERTY_COLOR, null, newVal);
  }

  protected void firePropertyChange(String propertyName, Object oldValue,
    Object newValue)
  {
    if (null != _propertyChangeSupport)
      _propertyChangeSupport.firePropertyChange(propertyName, oldValue,
        newValue);
  }

  private static int _convertHexToInt(String key)
  {
    // Expects exactly two characters: "8f" gives 8*16+15=143.
    String first = key.substring(0, 1);
    String second = key.substring(1, 2);
    return (_getIntDigit(first)) * 16 + _getIntDigit(second);
  }

  // Convert an integer that is assumed to be between 0 and 255, inclusive
  // to a two-digit hex string in upper case.
  private static String _convertIntToHex(int val)
  {
    // The modulo keeps the result to two digits; 200 splits into 12 and 8, giving "C8".
    val %= 256;
    String firstdigit = _getHexDigit(val / 16);
    String lastdigit = _getHexDigit(val % 16);

    return firstdigit + lastdigit;
  }

  private static String _getHexDigit(int dig)
  {
    switch (dig)
    {
      case 10:
        return "A";
      case 11:
        return "B";
      case 12:
        return "C";
      case 13:
        return "D";
      case 14:
        return "E";
      case 15:
        return "F";
      default:
        return String.valueOf(dig);
    }
  }

  private static int _getIntDigit(String digit)
  {
    if ("A".equals(digit) || "a".equals(digit))
      return 10;
    if ("B".equals(digit) || "b".equals(digit))
      return 11;
    if ("C".equals(digit) || "c".equals(digit))
      return 12;
    if ("D".equals(digit) || "d".equals(digit))
      return 13;
    if ("E".equals(digit) || "e".equals(digit))
      return 14;
    if ("F".equals(digit) || "f".equals(digit))
      return 15;

    // Decimal digits parse to their value; any other character counts as 0 instead of throwing.
    try
    {
      return Integer.valueOf(digit).intValue();
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

  private boolean _validateString(String tc, int selectionStart)
  {
    String currentText = getText();
    int currentTextLength = currentText.length();
    int hashPos = currentText.indexOf(_HASH);    
    int endPos = 0;
    // Character i would land at selectionStart+i. Hex digits of either case are refused at
    // position 0 while the text holds a '#', even one inside the selection; '#' is allowed only at
    // position 0; any other character rejects the whole input.
    for (int i = 0; i < tc.length(); i++)
    {
      endPos = selectionStart + i;
      char ch = tc.charAt(i);
      if ((ch >= '0') && (ch <= '9'))
      {
        if (endPos == 0 && hashPos >= 0)
          return false;
      }
      else if (ch == _HASH)
      {
        if (endPos != 0)
          return false;
      }
      else if ((ch >= 'a') && (ch <= 'f'))
      {
        if (endPos == 0 && hashPos >= 0)
          return false;
      }
      else if ((ch >= 'A') && (ch <= 'F'))
      {
        if (endPos == 0 && hashPos >= 0) 
          return false;
      }
      else
        return false;
    }
    
    String updatedText = null;
        
    // The new length is estimated with the selected text replaced by the input.
    int selectionEnd = getSelectionEnd();
    // Builds the text as it would read with the selection replaced; a caret at or past the end
    // just appends.
    if (selectionStart == 0)
      updatedText = tc + currentText.substring(selectionEnd);
    else if (selectionStart >= currentTextLength)
      updatedText = currentText + tc;
    else 
      updatedText = currentText.substring(0, selectionStart) + tc + 
        currentText.substring(selectionEnd, currentTextLength);
    
    int updatedTextLength = updatedText.length();
    
    // Caps the result at seven characters and requires a hash at full length: with "#FF00" and the
    // caret at the end, "AB" is accepted but "ABC" is not, and "123456" cannot reach seven digits.
    if (updatedTextLength > 7)
      return false;
    
    if (updatedTextLength == 7 && updatedText.indexOf(_HASH) == -1)
      return false;    

    return true;
  }
}
