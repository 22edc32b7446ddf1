/*
 * Provides a text field for editing an RGB colour written as "#RRGGBB". Typed keys and pasted text
 * both pass through _validateString, which allows only hex digits and a leading '#' and rejects
 * any edit that would make the text longer than seven characters, or exactly seven characters
 * without a '#'. getColor parses up to three two-character hex pairs after any '#', and setColor
 * writes the colour back in uppercase with a '#'. When focus is lost and the text length is
 * anything other than seven, the text is rewritten through that round trip. Each text change fires
 * a "color" property change to the listeners held by a PropertyChangeSupport that is created on
 * first use.
 */
package oracle.help.wizard;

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

class ColorHexEditor extends LWTextField
{
    /**
     * Seven columns fit a '#' plus six digits; the focus mask is enabled so that processFocusEvent
     * runs even when no focus listener is registered.
     */
    public ColorHexEditor()
    {
        setColumns(7);
        enableEvents(AWTEvent.FOCUS_EVENT_MASK);
    }

    /**
     * A paste is allowed only if the base field allows it and the clipboard yields a string that
     * would pass _validateString at the caret.
     */
    public boolean isOKToPaste(Transferable contents)
    {
        if (!super.isOKToPaste(contents))
            return false;
        
        String string = null;
        
        // Any failure to read the contents as a string rejects the paste instead of letting the
        // exception escape.
        try
        {
            string = (String) contents.getTransferData(DataFlavor.stringFlavor);
        }
        catch (UnsupportedFlavorException e)
        {
            return false;
        }
        catch (IOException e)
        {
            return false;
        }

        if (string == null)
            return false;

        //
        // Validate the string we are about to paste
        //
        return _validateString(string, getSelectionStart());
    }

    ///////////////////////////////////////////////////////////////////////////
    // Data fields methods
    ///////////////////////////////////////////////////////////////////////////

    public Color getColor()
    {        
        String s = getText();

        // A null text gives a null colour instead of a Color object.
        if (s == null)
            return null;

        // Everything up to and including the first '#' is dropped, and only the first six
        // remaining characters are read; for example, "#1A2" becomes "1A2", red is 0x1A = 26, and
        // the lone "2" is too short for green, so the result is Color(26, 0, 0).
        int hashIndex = s.indexOf(_HASH);

        if (hashIndex != -1)
            s = s.substring(hashIndex + 1);
        
        int red   = 0;
        int green = 0;
        int blue  = 0;

        int start = 0;
        int end   = s.length();
        
        if (start + 2 <= end)
        {
            red = _convertHexToInt(s.substring(start, start + 2));
            start += 2;
        }

        if (start + 2 <= end)
        {
            green = _convertHexToInt(s.substring(start, start + 2));
            start += 2;
        }

        if (start + 2 <= end)
        {
            blue = _convertHexToInt(s.substring(start, start + 2));
            start += 2;
        }

        return new Color(red, green, blue);        
    }

    public void setColor(Color color)
    {
        // The output is always '#' followed by six uppercase hex digits; for example, Color(255,
        // 128, 0) becomes "#FF8000".
        String s = new Character(_HASH).toString();

        s += _convertIntToHex(color.getRed());
        s += _convertIntToHex(color.getGreen());
        s += _convertIntToHex(color.getBlue());        

        setText(s);
    }    

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        // The support object is created lazily; until a listener is added, firePropertyChange does
        // nothing.
        if (_propertyChangeSupport == null)
            _propertyChangeSupport = new PropertyChangeSupport(this);

        _propertyChangeSupport.addPropertyChangeListener(listener);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        if (_propertyChangeSupport != null)
            _propertyChangeSupport.removePropertyChangeListener(listener);
    }        

    ///////////////////////////////////////////////////////////////////////////
    // Protected methods
    ///////////////////////////////////////////////////////////////////////////

    protected void processFocusEvent(FocusEvent event)
    {
        super.processFocusEvent(event);

        // For example, if "#12" loses focus, getColor returns Color(18, 0, 0) and the text becomes
        // "#120000", while "123456" becomes "#123456"; a seven-character text is left as it is.
        if (event.getID() == FocusEvent.FOCUS_LOST)
        {
            String s = getText();
            int length = (s == null) ? 0 : s.length();

            //
            // If the field doesn't hold a complete value when we lose focus,
            // normalize it to the color parsed from the current text
            //
            if ( length != 7)
            {
                setColor(getColor());
            }            
        }
        
    }    

    protected void processKeyEvent(KeyEvent event)
    { 
        // Only KEY_TYPED events carry a character to insert, so pressed and released events go to
        // the base field unchecked.
        if (event.getID() != KeyEvent.KEY_TYPED)
        {
            super.processKeyEvent(event);
            return;
        }

        boolean consumeEvent = true;

        // The typed character is checked as if it were inserted at the selection start and
        // replaced any selection; if the check fails, the event is consumed so the base field does
        // not insert it.
        int position = getSelectionStart();        
        String newString = String.valueOf(event.getKeyChar());
        
        if (_validateString(newString, position))
            consumeEvent = false;

        if (consumeEvent)
            event.consume();

        super.processKeyEvent(event);
    }

    protected void processTextEvent(TextEvent textEvent)
    {
        // Passing null as the old value means PropertyChangeSupport never suppresses the event,
        // because it skips firing only when the old and new values are equal and non-null.
        super.processTextEvent(textEvent);
        firePropertyChange(PROPERTY_COLOR, null, getColor());
    }

    protected void firePropertyChange(String propertyName,
                                      Object oldValue,
                                      Object newValue)
    {
        if (_propertyChangeSupport != null)        
            _propertyChangeSupport.firePropertyChange(propertyName,
                                                      oldValue,
                                                      newValue);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private static methods
    ///////////////////////////////////////////////////////////////////////////

    private static int _convertHexToInt(String hex)
    {
        // The argument must have at least two characters; both callers pass exact two-character
        // substrings.
        String highDigit = hex.substring(0, 1);
        String lowDigit  = hex.substring(1, 2);

        return _getIntDigit(highDigit) * 16 + _getIntDigit(lowDigit);
    }

    private static String _convertIntToHex(int value)
    {
        // The modulo keeps the value within two hex digits; for example, 200 gives 200 / 16 = 12,
        // which is "C", and 200 % 16 = 8, which is "8", so the result is "C8".
        value = value % 256;

        String highDigit = _getHexDigit(value / 16);
        String lowDigit  = _getHexDigit(value % 16);

        return highDigit + lowDigit;
    }

    private static String _getHexDigit(int value)
    {
        switch (value)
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
                // Values 0 to 9 become their decimal digit.
                return String.valueOf(value);
        } 
    }

    private static int _getIntDigit(String hexDigit)
    {
        if ("A".equals(hexDigit) || "a".equals(hexDigit))
            return 10;
        if ("B".equals(hexDigit) || "b".equals(hexDigit))
            return 11;
        if ("C".equals(hexDigit) || "c".equals(hexDigit))
            return 12;
        if ("D".equals(hexDigit) || "d".equals(hexDigit))
            return 13;
        if ("E".equals(hexDigit) || "e".equals(hexDigit))
            return 14;
        if ("F".equals(hexDigit) || "f".equals(hexDigit))
            return 15;

        try
        {
            // Decimal digits parse here; any other character makes getColor treat that digit as 0
            // instead of failing, so "G" yields 0.
            return Integer.valueOf(hexDigit);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }        
    }

    /**
     * Helper method that will return true if the string can be inserted
     * at the position and still form valid hex values.
     */
    private boolean _validateString(String newString, int position)
    {
        //
        // Get old text in text field
        //        
        String oldText = getText();
        int length     = oldText.length();
        
        // The position of an existing '#' decides whether a digit may go at index 0; for example,
        // with "#12" and the caret at 0, typing "5" is rejected, while at caret 1 it is accepted.
        int hashIndex = oldText.indexOf(_HASH);
        
        for (int i = 0; i < newString.length(); i++)
        {
            int index = position + i;
            char keyChar = newString.charAt(i);
            
            if ((keyChar >= '0') && (keyChar <= '9'))
            {
                if (index == 0)
                {
                    if (hashIndex >= 0)
                    {
                        //
                        // Nothing may go before an existing '#'.
                        //
                        return false;
                    }
                }                  
            }
            else if (keyChar == _HASH)
            {
                //
                // Only accept '#' inserted at beginning
                //                
                if (index != 0)
                    return false;
            }
            else if ((keyChar >= 'a') && (keyChar <= 'f'))
            {
                if (index == 0)
                {
                    if (hashIndex >= 0)
                    {
                        //
                        // Nothing may go before an existing '#'.
                        //
                        return false;
                    }
                }                  
            }
            else if ((keyChar >= 'A') && (keyChar <= 'F'))
            {
                if (index == 0)
                {
                    if (hashIndex >= 0)
                    {
                        //
                        // Nothing may go before an existing '#'.
                        //
                        return false;
                    }
                }
            }
            else
            {
                //
                // Only accept hex or the # separator
                //                
                return false;
            }
        }
        
        //
        // Determine the new string
        //
        String newText = null;
        
        // The selected text, if any, is replaced by the new string.
        int selectionEnd = getSelectionEnd();
        // The resulting text is built in three cases: at position 0 the new string replaces
        // everything up to the selection end, at or past the end it is appended, and otherwise it
        // replaces the selection. For example, "#12345" with the caret at 3 and no selection,
        // typing "A", gives "#12A345".
        if (position == 0)
        {
            newText = newString + oldText.substring(selectionEnd);
        }
        else if (position >= length)
        {
            newText = oldText + newString;
        }
        else
        {
            newText = oldText.substring(0, position) +
                      newString +
                      oldText.substring(selectionEnd, length);
        }
        
        //
        // Verify length of new string
        //        
        int newLength = newText.length();
        
        // For example, "123456" plus "7" is seven characters with no '#' and is rejected, and
        // "#123456" plus "7" has eight characters and is rejected.
        if (newLength > 7)
        {
            //
            // Too long, we exceed 6 digits
            //
            return false;
        }
        else if (newLength == 7)
        {
            //
            // There is no '#'
            //            
            if (newText.indexOf(_HASH) == -1)
                return false;
        }

        return true;        
    }

    ///////////////////////////////////////////////////////////////////////////
    // Data fields 
    ///////////////////////////////////////////////////////////////////////////
    
    private PropertyChangeSupport _propertyChangeSupport;

    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////

    public static final String PROPERTY_COLOR = "color";
    private static final char _HASH = '#';
}
