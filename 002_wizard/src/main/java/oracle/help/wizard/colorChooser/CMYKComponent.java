package oracle.help.wizard.colorChooser;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.spinBox.NumericSpinBox;
import oracle.ewt.spinBox.SpinBoxEvent;
import oracle.ewt.spinBox.SpinBoxListener;
import oracle.ewt.util.StringUtils;

/**
 * Component used to edit CMYK values
 */
class CMYKComponent extends BaseColorEditor
{
  /**
   * Each spin box is limited to the range MIN..MAX, in percent. All four share one listener, which
   * rebuilds the colour from every field whenever any one of them changes.
   */
  public CMYKComponent()
  {
    // Create  the listener
    Listener listener = new Listener();

    // Cyan represents the amount of red that we want removed from White,
    // so cyan is the opposite of red.
    _cyan = new NumericSpinBox(MIN, MAX);
    _cyan.addSpinBoxListener(listener);

    // Magenta represents the amount of green that we want removed from White
    // so magenta is the opposite of green
    _magenta = new NumericSpinBox(MIN, MAX);
    _magenta.addSpinBoxListener(listener);

    // Yellow represents the amount of blue that we want removed from White,
    // so yellow is the opposite of blue
    _yellow = new NumericSpinBox(MIN, MAX);
    _yellow.addSpinBoxListener(listener);

    // Black represents the amount removed equally from all three colors
    _black = new NumericSpinBox(MIN, MAX);
    _black.addSpinBoxListener(listener);

    // Create the labels and suffix for the entries
    String labelString = __getTranslatedString(_KEY_CYAN);
    // The translated label may carry a mnemonic marker, which is stripped from the text and turned
    // into a mnemonic index.
    _cyanLabel = new LWLabel(StringUtils.stripMnemonic(labelString));
    _cyanLabel.setMnemonicIndex(StringUtils.getMnemonicIndex(labelString));
    _cyanLabel.setLabelFor(_cyan);
    _cyanSuffix = new LWLabel(_SUFFIX);

    labelString = __getTranslatedString(_KEY_MAGENTA);
    _magentaLabel = new LWLabel(StringUtils.stripMnemonic(labelString));
    _magentaLabel.setMnemonicIndex(StringUtils.getMnemonicIndex(labelString));
    _magentaLabel.setLabelFor(_magenta);
    _magentaSuffix = new LWLabel(_SUFFIX);

    labelString = __getTranslatedString(_KEY_YELLOW);
    _yellowLabel = new LWLabel(StringUtils.stripMnemonic(labelString));
    _yellowLabel.setMnemonicIndex(StringUtils.getMnemonicIndex(labelString));
    _yellowLabel.setLabelFor(_yellow);
    _yellowSuffix = new LWLabel(_SUFFIX);

    labelString = __getTranslatedString(_KEY_BLACK);
    _blackLabel = new LWLabel(StringUtils.stripMnemonic(labelString));
    _blackLabel.setMnemonicIndex(StringUtils.getMnemonicIndex(labelString));
    _blackLabel.setLabelFor(_black);
    _blackSuffix = new LWLabel(_SUFFIX);

    // Setup the GUI
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();

    // Organize the components
    setLayout(gridbag);

    // Cyan
    c.insets = _INSETS;
    // Each row is laid out as a label, then RELATIVE for the spin box, then REMAINDER for the
    // suffix, which ends the row. Swapping these widths would merge the four channels into fewer
    // rows.
    c.gridwidth = 1;
    gridbag.setConstraints(_cyanLabel, c);
    add(_cyanLabel);
    c.gridwidth = GridBagConstraints.RELATIVE;
    gridbag.setConstraints(_cyan, c);
    add(_cyan);
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(_cyanSuffix, c);
    add(_cyanSuffix);

    // Magenta
    c.gridwidth = 1;
    gridbag.setConstraints(_magentaLabel, c);
    add(_magentaLabel);
    c.gridwidth = GridBagConstraints.RELATIVE;
    gridbag.setConstraints(_magenta, c);
    add(_magenta);
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(_magentaSuffix, c);
    add(_magentaSuffix);

    // Yellow
    c.gridwidth = 1;
    gridbag.setConstraints(_yellowLabel, c);
    add(_yellowLabel);
    c.gridwidth = GridBagConstraints.RELATIVE;
    gridbag.setConstraints(_yellow, c);
    add(_yellow);
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(_yellowSuffix, c);
    add(_yellowSuffix);

    // Black
    c.gridwidth = 1;
    gridbag.setConstraints(_blackLabel, c);
    add(_blackLabel);
    c.gridwidth = GridBagConstraints.RELATIVE;
    gridbag.setConstraints(_black, c);
    add(_black);
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(_blackSuffix, c);
    add(_blackSuffix);
  }


  /**
   * Override of setEnabled() to forward it to the all the sub-components.
   */
  public void setEnabled(
    boolean enabled
    )
  {
    super.setEnabled(enabled);

    // Forward the state to the sub-components
    _cyanLabel.setEnabled(enabled);
    _magentaLabel.setEnabled(enabled);
    _yellowLabel.setEnabled(enabled);
    _blackLabel.setEnabled(enabled);
    _cyan.setEnabled(enabled);
    _magenta.setEnabled(enabled);
    _yellow.setEnabled(enabled);
    _black.setEnabled(enabled);
    _cyanSuffix.setEnabled(enabled);
    _magentaSuffix.setEnabled(enabled);
    _yellowSuffix.setEnabled(enabled);
    _blackSuffix.setEnabled(enabled);
  }


 /**
  * This is a override of the colorChanged method of the parent class. We use
  * it to break apart the RGB color value into the separate components.
  * @param color the new color.
  */
  protected void colorChanged(
    Color color
    )
  {
    // Setting the spin boxes below fires their listeners. Without this flag, each setIntValue
    // would call _updateColor and store a colour rounded from partly updated fields.
    _ignoreEvents = true;

    float r = color.getRed();
    float g = color.getGreen();
    float b = color.getBlue();

    float c = 1 - (r / 255);
    float m = 1 - (g / 255);
    float y = 1 - (b / 255);

    // Values are truncated to whole percents before black is extracted. For example, red 200 gives
    // c = 1 - 200/255 ≈ 0.216, which becomes 21.
    c = (int)(c * 100);
    m = (int)(m * 100);
    y = (int)(y * 100);
  
    // Black is the smallest of the three, and it is subtracted so that at least one of C, M or Y
    // ends up 0. For example, rgb(51,102,204) gives c=80, m=60, y=20, then k=20 and c,m,y =
    // 60,40,0.
    int k = (int)Math.min(c, Math.min(m, y));

    c = c - k;
    m = m - k;
    y = y - k;

    _cyan.setIntValue((int)c);
    _magenta.setIntValue((int)m);
    _yellow.setIntValue((int)y);
    _black.setIntValue((int)k);

    // This is only reached if nothing above throws. A null colour throws at getRed and leaves
    // events suppressed.
    _ignoreEvents = false;
  }

 
 /**
  * This method is called when one of the fields is edited to update the color.
  * What this means is that the individual components are used to create the
  * RGB color value.
  */
  private void _updateColor()
  {
    // This is the inverse of colorChanged. Each channel is (1 - (ink + k)/100) * 255, truncated.
    // For example, c=60 and k=20 give red = 0.2 * 255 = 51.
    float c = _cyan.getIntValue();
    float m = _magenta.getIntValue();
    float y = _yellow.getIntValue();
    float k = _black.getIntValue();

    // Take black into account
    c = c + k;
    m = m + k;
    y = y + k;

    float newRed   = (1 - (c / 100)) * 255;
    float newGreen = (1 - (m / 100)) * 255;
    float newBlue  = (1 - (y / 100)) * 255;

    // Truncation combined with the percent rounding in colorChanged means a round trip can shift a
    // channel down slightly.
    int red   = (int)newRed;
    int green = (int)newGreen;
    int blue  = (int)newBlue;

    // Keep the values within the valid color range
    red = Math.max(0, Math.min(red, 255));
    green = Math.max(0, Math.min(green, 255));
    blue = Math.max(0, Math.min(blue, 255));

    // Store away the new updated color
    storeColor(new Color(red, green, blue));
  }


  /**
   * SpinBox listener that watches for changes to one of the fields.
   */
  private class Listener implements SpinBoxListener
  {
    public void spinBoxValueChanged(
      SpinBoxEvent e
      )
    {
      // Only changes made by the user rebuild the colour. Changes pushed in by colorChanged are
      // skipped.
      if (!_ignoreEvents)
      {
        _updateColor();
      }
    }
  }


  // Minimum and maximum percentage values
  private static final int MIN = 0;
  private static final int MAX = 100;


  // Labels to make it look nice
  private static final String _SUFFIX = String.valueOf('%');


  // Insets used when we layout the components
  private final static Insets _INSETS = new Insets(0, 0, 3, 3);


  // Translated string keys
  private static final String _KEY_CYAN               = "COLORCHOOSER.CYAN_LABEL";
  private static final String _KEY_MAGENTA            = "COLORCHOOSER.MAGENTA_LABEL";
  private static final String _KEY_YELLOW             = "COLORCHOOSER.YELLOW_LABEL";
  private static final String _KEY_BLACK              = "COLORCHOOSER.BLACK_LABEL";
  private static final String _KEY_CYAN_DESC          = "COLORCHOOSER.CYAN_DESCRIPTION";
  private static final String _KEY_MAGENTA_DESC       = "COLORCHOOSER.MAGENTA_DESCRIPTION";
  private static final String _KEY_YELLOW_DESC        = "COLORCHOOSER.YELLOW_DESCRIPTION";
  private static final String _KEY_BLACK_DESC         = "COLORCHOOSER.BLACK_DESCRIPTION";


  // Sub-components
  private LWLabel           _cyanLabel;
  private LWLabel           _magentaLabel;
  private LWLabel           _yellowLabel;
  private LWLabel           _blackLabel;
  private LWLabel           _cyanSuffix;
  private LWLabel           _magentaSuffix;
  private LWLabel           _yellowSuffix;
  private LWLabel           _blackSuffix;
  private NumericSpinBox    _cyan;
  private NumericSpinBox    _magenta;
  private NumericSpinBox    _yellow;
  private NumericSpinBox    _black;

  // Used to ignore events while the fields are being set
  private boolean _ignoreEvents;
}
