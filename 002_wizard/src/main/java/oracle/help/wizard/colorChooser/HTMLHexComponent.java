package oracle.help.wizard.colorChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.util.StringUtils;

// Displays text box for editing HTML color.
class HTMLHexComponent
  extends BaseColorEditor
{
  /** 
   * Constructor.
   */
  public HTMLHexComponent ()
  {
    Listener listener = new Listener();
    _hexEditor = new HexEditor();
    _hexEditor.addPropertyChangeListener(listener);

    String label = __getTranslatedString(_KEY_LABEL);
    _label = new LWLabel(StringUtils.stripMnemonic(label));
    _label.setMnemonicIndex(StringUtils.getMnemonicIndex(label));
    _label.setLabelFor(_hexEditor);

    setLayout(new BorderLayout(5, 5));
    
    add("West", _label);
    add("Center", _hexEditor);
  }
  
  public void setEnabled(boolean enabled)
  {
  	super.setEnabled(enabled);
  	_label.setEnabled(enabled);
  	_hexEditor.setEnabled(enabled);
  }

  /** 
   * Update the value of the HTML hex editor's local color value.
   */
  protected void colorChanged ( Color value )
  {
    // Suppresses the echo: setting the editor's text fires a color property change that would
    // otherwise store the same color again.
    _ignoreEvents = true;
    _hexEditor.setColor(value);
    _ignoreEvents = false;
  }


  /** 
   * Update the current color to match the value entered by the user.
   */
  private void _updateColor (
    Color color)
  {
    storeColor(color);    
  }


  /* ---------- Private Inner Classes ---------- */


  private class Listener
    implements PropertyChangeListener
  {
    // Handle update of color from text box.
    public void propertyChange (
      PropertyChangeEvent event)
    {
      // The editor fires a change on every text edit, including partial values, so partial input
      // updates the color as it is typed.
      if (HexEditor.PROPERTY_COLOR.equals(event.getPropertyName()))
      {
        if (_ignoreEvents == false)
          _updateColor((Color)event.getNewValue());
      }
    }
  }


  /* ---------- Static Fields ---------- */

  private static final String _KEY_LABEL =
    "COLORCHOOSER.HTML_LABEL";


  /* ---------- Fields ---------- */

  private boolean _ignoreEvents;
  private LWLabel _label;
  private HexEditor _hexEditor;

}
