package oracle.help.wizard.colorChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

import oracle.ewt.UIManager;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.StringUtils;
import oracle.ewt.util.WindowUtils;

/**
 * ColorChooserPane is used for specifying a color.
 * Under normal circumstances, <code>showDialog</code> is used, however
 * if you wish to use a color chooser as part of a larger dialog, you can
 * add the color chooser to the dialog.
 *
 */
public class ColorChooserPane extends LWComponent
  implements Accessible
{

  public static final String PROPERTY_COLOR = "color";
  public static final String PROPERTY_COLOR_NAME = "colorName";


  /**
   * The RGB (Red, Green, Blue) color value editor.
   */
  public static final int COLOR_PICKER_RGB     = 0x0001;

  /**
   * The HSB (Hue, Saturation, Brightness) color value editor.
   */
  public static final int COLOR_PICKER_HSB     = 0x0002;

  /**
   * The HSL (Hue, Saturation, Lightness) color value editor.
   */
  public static final int COLOR_PICKER_HSL     = 0x0004;

  /**
   * The HTML hex color value editor.
   */
  public static final int COLOR_PICKER_HTMLHEX = 0x0008;

  /**
   * The CMYK (Cyan, Magenta, Yellow, Black) color value editor.
   */
  public static final int COLOR_PICKER_CMYK    = 0x0010;


  // Values returned in showDialog()
  /**
   * OK button was pressed
   *
   * @see #showDialog
   */
  public static final int BUTTON_OK        = 1;

  /**
   * Cancel button was pressed
   *
   * @see #showDialog
   */
  public static final int BUTTON_CANCEL    = 2;


  /**
   * Displays a ColorChooserPane in a dialog.  When the user presses OK button, the
   * runDialog() method returns <code>BUTTON_OK</code>; otherwise,
   * <code>BUTTON_CANCEL</code> is returned.
   * <p>
   * @param parent The component that is used to determine the frame to display the
   * dialog.
   * @param colorChooserPane The color chooser pane. If <code>null</code>, an
   * exception is thrown.
   * @return <code>BUTTON_OK</code> if the
   * user selected OK; BUTTON_CANCEL otherwise.
   */
  public static int showDialog(
    Component parent,
    ColorChooserPane colorChooserPane
    )
  {
    // Uses the default title from the resource bundle and a dialog that cannot be resized.
    return showDialog(parent, colorChooserPane, null, false);
  }


  /**
   * Displays a ColorChooserPane in a dialog.  When the user presses OK button, the
   * runDialog() method returns <code>BUTTON_OK</code>; otherwise,
   * <code>BUTTON_CANCEL</code> is returned.
   * <p>
   * @param parent The component that is used to determine the frame to display the
   * dialog.
   * @param colorChooserPane The color chooser pane. If <code>null</code>, an
   * exception is thrown.
   * @param title The title of the dialog. If <code>null</code>, it defaults to
   * the translated title from the resource bundle.
   * @param resizable <code>true</code>, if the dialog is resizable; <code>false</code>,
   * otherwise.
   * @return <code>BUTTON_OK</code> if
   * the user selected OK; BUTTON_CANCEL otherwise.
   */
  public static int showDialog(
    Component parent,
    ColorChooserPane colorChooserPane,
    String title,
    boolean resizable
    )
  {
    int returnValue;

    // Checking to see if we got a valid ColorChooserPane
    if (colorChooserPane == null)
    {
      throw new IllegalArgumentException("ColorChooserPane must be non-null");
    }

    // The dialog's owner is the frame found from parent, and the dialog is centred over parent
    // itself.
    OLAFDialog olafDialog = new OLAFDialog(WindowUtils.parentFrame(parent));

    // Determine the title of the dialog
    if (title == null)
    {
      // Get the ResourceBundle and return the translated string
      title = ResourceBundle.getBundle(_RESOURCE, LocaleUtils.getDefaultableLocale(colorChooserPane)).getString(_KEY_TITLE);
    }

    olafDialog.setTitle(title);
    olafDialog.setContent(colorChooserPane);
    olafDialog.setCenterOver(parent);
    olafDialog.setResizable(resizable);

    // runDialog returns true only when OK was pressed. Every other way of closing the dialog
    // counts as BUTTON_CANCEL.
    if (olafDialog.runDialog())
    {
      returnValue = BUTTON_OK;
    }
    else
    {
      returnValue = BUTTON_CANCEL;
    }

    return returnValue;
  }


  /**
   * Constructs a new color chooser with the initial color set to
   * the black, and the RGB, HSB and HTML hex color value editors visible.
   */
  public ColorChooserPane()
  {
    // The default mask is RGB, HSB and HTML hex. The constructor's own javadoc lists these same
    // editors.
    this(Color.black, _DEFAULT_PICKERS);
  }


  /**
   * Constructs a new color chooser with the specified initial color set
   * and color value editors visible.
   * @param color the initial color to be set
   * @param colorEditors Bitmask specifying the color value editors that are
   * visible.
   * @see #setColorPickerMask
   * @see #COLOR_PICKER_RGB
   * @see #COLOR_PICKER_HSB
   * @see #COLOR_PICKER_HSL
   * @see #COLOR_PICKER_HTMLHEX
   * @see #COLOR_PICKER_CMYK
   */
  public ColorChooserPane(
    Color color,
    int   colorEditors
    )
  {
    // Create the Listener
    _listener = new Listener();

    // Create the color editors
    _imageComponent = new ImageComponent();
    // The pane listens to every editor. When one editor fires "color", the other editors are
    // updated through _updateEditors, with the source editor excluded.
    _imageComponent.addPropertyChangeListener(_listener);

    _hslImageComponent = new HSLImageComponent();
    _hslImageComponent.addPropertyChangeListener(_listener);

    _colorComponent = new ColorComponent();
    _colorComponent.addPropertyChangeListener(_listener);

    _colorName = new LWTextField();
    _colorName.addTextListener(_listener);

    String labelString = _getTranslatedString(_KEY_COLOR_NAME);
    _colorNameLabel = new LWLabel(StringUtils.stripMnemonic(labelString));
    _colorNameLabel.setMnemonicIndex(StringUtils.getMnemonicIndex(labelString));
    _colorNameLabel.setLabelFor(_colorName);

    _colorNameComponent = new LWContainer();
    _colorNameComponent.setLayout(new BorderLayout(5, 5));
    _colorNameComponent.add(BorderLayout.WEST, _colorNameLabel);
    _colorNameComponent.add(BorderLayout.CENTER, _colorName);

    _hsbComponent = new HSBComponent();
    _hsbComponent.addPropertyChangeListener(_listener);

    _hslComponent = new HSLComponent();
    _hslComponent.addPropertyChangeListener(_listener);

    _rgbComponent = new RGBComponent();
    _rgbComponent.addPropertyChangeListener(_listener);

    _htmlComponent = new HTMLHexComponent();
    _htmlComponent.addPropertyChangeListener(_listener);

    _cmykComponent = new CMYKComponent();
    _cmykComponent.addPropertyChangeListener(_listener);

    // Organize the GUI
    setLayout(new BorderLayout(5, 5));

    // Put all of the image components on the left
    LWContainer imageContainer = new LWContainer(new BorderLayout(5, 5));
    imageContainer.add(BorderLayout.WEST, _imageComponent);
    add(BorderLayout.WEST, imageContainer);


    // Organize the editor components
    FlowLayout flowLayout = new FlowLayout();
    flowLayout.setHgap(10);
    _colorEditorPanel = new LWContainer(flowLayout);
    // The HTML hex editor sits outside this panel, so hiding the panel leaves it in place.
    _colorEditorPanel.setBorderPainter(UIManager.createGroupBoxPainter(""));
    _colorEditorPanel.add(_rgbComponent);
    _colorEditorPanel.add(_hsbComponent);
    _colorEditorPanel.add(_cmykComponent);
    _colorEditorPanel.add(_hslComponent);

    LWContainer editorContainer = new LWContainer(new BorderLayout(5, 5));
    editorContainer.add(BorderLayout.CENTER, _colorEditorPanel);
    editorContainer.add(BorderLayout.NORTH, _htmlComponent);

    // Place them inside of a container on the right
    LWContainer rightPanel = new LWContainer(new BorderLayout(5, 5));
    rightPanel.add(BorderLayout.NORTH, _colorComponent);
    rightPanel.add(BorderLayout.CENTER, editorContainer);
    rightPanel.add(BorderLayout.SOUTH, _colorNameComponent);
    add(BorderLayout.EAST, rightPanel);

    // Set the visible color pickers
    setColorPickerMask(colorEditors);

    // Set the initial color
    setColor(color);
  }


  ////////////////
  // Properties //
  ////////////////


  /**
   * Sets the color being shown in the color chooser. Once the color
   * is set, the property change listeners are notified.
   *
   * @param color The new color.
   *
   * @see PropertyChangeListener
   */
  public void setColor(
    Color color
    )
  {
    // Trickle down the new color
    if (color == null)
    {
      // A null colour becomes black, so the editors never receive null.
      color = Color.black;
    }

    // The old value comes from the image component, which serves as the source of truth for
    // getColor.
    _updateEditors(null, color, getColor());
  }


  /**
   * Gets the currently selceted color.
   * @return The currently selected color.
   */
  public Color getColor()
  {
    // The image component is always updated unless it started the change, so its colour is the
    // current selection.
    return _imageComponent.getColor();
  }


  /**
   * Sets the name of color being currently selected.
   * @param colorName The name of the color.
   */
  public void setColorName(
    String colorName
    )
  {
    _colorName.setText(colorName);
  }


  /**
   * Gets the name of color being currently selected.
   * @return The name of color being currently selected.
   */
  public String getColorName()
  {
    return _colorName.getText();
  }


  /**
   * Sets the visibility of the text box used for specifiying the
   * Color Name.
   * @param visible <code>true</code> if the the color name field is
   * visible; <code>false</code> otherwise.
   */
  public void setColorNameVisible(
    boolean visible
    )
  {
     _colorNameComponent.setVisible(visible);
     _revalidate();
  }


  /**
   * Returns if the color name field is visible.
   * @return <code>true</code> if the color name field is visible;
   * <code>false</code> otherwise.
   * @see #setColorNameVisible
   */
  public boolean isColorNameVisible()
  {
    return _colorNameComponent.isVisible();
  }


  /**
   * Sets the visibility of the color value editors.
   * @param colorEditors A bitmask representing the
   * color value editors to toggle.
   * @see #getColorPickerMask
   *
   * @see #COLOR_PICKER_RGB
   * @see #COLOR_PICKER_HSB
   * @see #COLOR_PICKER_HSL
   * @see #COLOR_PICKER_CMYK
   * @see #COLOR_PICKER_HTMLHEX
   */
  public void setColorPickerMask(
    int colorEditors
    )
  {
    // Bits outside the five COLOR_PICKER_* flags are ignored.
    boolean showRGB  = (colorEditors & COLOR_PICKER_RGB) != 0;
    boolean showHSB  = (colorEditors & COLOR_PICKER_HSB) != 0;
    boolean showHSL  = (colorEditors & COLOR_PICKER_HSL) != 0;
    boolean showHTML = (colorEditors & COLOR_PICKER_HTMLHEX) != 0;
    boolean showCMYK = (colorEditors & COLOR_PICKER_CMYK) != 0;

    // Editors that stay hidden are not updated in _updateEditors. Pushing the current colour here
    // brings a newly shown editor up to date.
    Color color = getColor();

    // Show or hide the sub-components
    _rgbComponent.setVisible(showRGB);
    if (showRGB)
    {
      _rgbComponent.setColor(color);
    }

    _hsbComponent.setVisible(showHSB);
    if (showHSB)
    {
      _hsbComponent.setColor(color);
    }

    _hslComponent.setVisible(showHSL);
    if (showHSL)
    {
      _hslComponent.setColor(color);
    }

    _htmlComponent.setVisible(showHTML);
    if (showHTML)
    {
      _htmlComponent.setColor(color);
    }

    _cmykComponent.setVisible(showCMYK);
    if (showCMYK)
    {
      _cmykComponent.setColor(color);
    }


    // This panel also holds the HTML editor's visibility in its test, so the panel can stay
    // visible, though empty, when only HTML is chosen.
    _colorEditorPanel.setVisible(showRGB | showHSB | showHSL | showHTML | showCMYK);

    _revalidate();
  }


  /**
   * Returns the mask for the color value editors.
   * @see #setColorPickerMask
   *
   * @see #COLOR_PICKER_RGB
   * @see #COLOR_PICKER_HSB
   * @see #COLOR_PICKER_HSL
   * @see #COLOR_PICKER_CMYK
   * @see #COLOR_PICKER_HTMLHEX
   */
  public int getColorPickerMask()
  {
    // The mask is rebuilt from the visibility of each editor, so it reflects any direct setVisible
    // calls as well as setColorPickerMask.
    int colorEditors = 0;

    // Do we have RGB
    if (_rgbComponent.isVisible())
    {
      colorEditors |= COLOR_PICKER_RGB;
    }

    // Do we have HSB
    if (_hsbComponent.isVisible())
    {
      colorEditors |= COLOR_PICKER_HSB;
    }

    // Do we have HSL
    if (_hslComponent.isVisible())
    {
      colorEditors |= COLOR_PICKER_HSL;
    }

    // Do we have HTML
    if (_htmlComponent.isVisible())
    {
      colorEditors |= COLOR_PICKER_HTMLHEX;
    }

    // Do we have CMYK
    if (_cmykComponent.isVisible())
    {
      colorEditors |= COLOR_PICKER_CMYK;
    }

    return colorEditors;
  }


  ////////////////////////
  // Property Listeners //
  ////////////////////////


 /**
  * Adds a PropertyChangeListener to the listener list. The listenrs
  * will be notified when either the color property or colorName property
  * changes.
  *
  * @param   listener  The PropertyChangeListener to be added
  */
  public void addPropertyChangeListener(
    PropertyChangeListener listener
    )
  {
    if (_propertyChangeSupport == null)
    {
      _propertyChangeSupport = new PropertyChangeSupport(this);
    }

    _propertyChangeSupport.addPropertyChangeListener(listener);
  }


  /**
   * Removes a PropertyChangeListener from the listener list.
   * This removes a PropertyChangeListener that was registered
   * for all properties.
   *
   * @param   listener  The PropertyChangeListener to be removed
   */
  public void removePropertyChangeListener(
    PropertyChangeListener listener
    )
  {
    if (_propertyChangeSupport != null)
    {
      _propertyChangeSupport.removePropertyChangeListener(listener);
    }
  }

  /////////////////
  // Enabled API //
  /////////////////


  /**
   * Override of setEnabled() to forward it to the all the sub-components.
   */
  public void setEnabled(
    boolean enabled
    )
  {
    super.setEnabled(enabled);

    // Forward the state to the sub-components
    _imageComponent.getComponent().setEnabled(enabled);
    _hslImageComponent.getComponent().setEnabled(enabled);
    _colorComponent.getComponent().setEnabled(enabled);
    _colorNameLabel.setEnabled(enabled);
    _colorName.setEnabled(enabled);
    _hsbComponent.getComponent().setEnabled(enabled);
    _hslComponent.getComponent().setEnabled(enabled);
    _rgbComponent.getComponent().setEnabled(enabled);
    _htmlComponent.getComponent().setEnabled(enabled);
    _cmykComponent.getComponent().setEnabled(enabled);
  }


  protected AccessibleContext createAccessibleContext()
  {
    return new AccessibleLWComponent(this);
  }


  /**
   * Threadsafe method which calls property change listeners during the
   * firePropertyChange method.
   *
   * @param propertyName  The programmatic name of the property
   * that was changed.
   * @param oldValue  The old value of the property.
   * @param newValue  The new value of the property.
   */
  protected void firePropertyChange(
    String propertyName,
    Object oldValue,
    Object newValue
    )
  {
    // This overrides the LWComponent version and uses only the local support object. Nothing is
    // sent until a listener has been added.
    if (_propertyChangeSupport != null)
    {
      _propertyChangeSupport.firePropertyChange(propertyName,
                                                oldValue,
                                                newValue);
    }
  }

  /////////////////////
  // Private Methods //
  /////////////////////


  /**
   * Invalidates the component so that it is relaid out and
   * schedules a repaint event.
   */
  private void _revalidate()
  {
    // invalidate alone does not lay the component out again. A later validate by a container does
    // that.
    invalidate();
    repaint();
  }


  /**
   * Sets the color on all the editors. Notification will be sent to all
   * property change listeners of the new color. If one of the fields was
   * modified, then the exclude parameter should be set to that field.
   *
   * @param exclude  Represents the ColorEditor that should be excluded from
   * having its color value set. If no editor should be excluded, the value is
   * set to <code>null</code>.
   *
   * @param value Represents the new color being set.
   *
   * @param oldValue Represents the old color value.
   */
  private void _updateEditors(
    ColorEditor exclude,
    Color value,
    Color oldValue
    )
  {
    // Update the color in the individual components
    if (exclude != _imageComponent)
    {
      // The image and swatch editors are always updated, even when hidden, because getColor reads
      // from the image component.
      _imageComponent.setColor(value);
    }

    if (exclude != _hslImageComponent)
    {
      _hslImageComponent.setColor(value);
    }

    if (exclude != _colorComponent)
    {
      _colorComponent.setColor(value);
    }

    // Hidden editors are skipped. setColorPickerMask brings them up to date when they are shown
    // again.
    if (exclude != _hsbComponent && _hsbComponent.getComponent().isVisible())
    {
      _hsbComponent.setColor(value);
    }

    if (exclude != _hslComponent && _hslComponent.getComponent().isVisible())
    {
      _hslComponent.setColor(value);
    }

    if (exclude != _rgbComponent && _rgbComponent.getComponent().isVisible())
    {
      _rgbComponent.setColor(value);
    }

    if (exclude != _htmlComponent && _htmlComponent.getComponent().isVisible())
    {
      _htmlComponent.setColor(value);
    }

    if (exclude != _cmykComponent && _cmykComponent.getComponent().isVisible())
    {
      _cmykComponent.setColor(value);
    }


    // Fire the proper property change notifications
    firePropertyChange(PROPERTY_COLOR, oldValue, value);
  }


  /**
   * This is a helper method used to get the translated string from the
   * ResourceBundle. The locale being used is obtained by evaluating the
   * ancestor hiearchy.
   */
  private String _getTranslatedString(
    String key
    )
  {
    return ResourceBundle.getBundle(_RESOURCE, LocaleUtils.getDefaultableLocale(this)).getString(key);
  }


  /**
   * Fires off notification that the color name has changed.
   */
  private void _fireNameChanged(String newColorName)
  {
    // The old name is not tracked, so "" is always sent as the old value. A new name of "" is
    // therefore not fired, because equal values are suppressed.
    firePropertyChange(PROPERTY_COLOR_NAME, "", newColorName);
  }

  /**
   * Class used to watch for a property change which indicates that a
   * color has changed. When the color changes, all other color editors will
   * be updated to reflect the new color value. Also, any PropertyChange
   * listeners will be notified of the new color.
   */
  private class Listener
    implements PropertyChangeListener, TextListener
  {
    public void propertyChange(
      PropertyChangeEvent event
      )
    {
      // The source is cast to ColorEditor, so only ColorEditor implementations should be
      // registered with this listener.
      if (PROPERTY_COLOR.equals(event.getPropertyName()))
      {
        // Grab the editors
        ColorEditor source = (ColorEditor)event.getSource();

        // Update the rest of the color editors
        _updateEditors(source, (Color)event.getNewValue(), (Color)event.getOldValue());
      }
    }

    /**
     * Code to watch for any editing in the possible color name.
     */
    public void textValueChanged(
      TextEvent event
      )
    {
      // Notify listeners that the color name has changed.
      _fireNameChanged(_colorName.getText());
    }
  }


  ////////////////
  // Attributes //
  ////////////////

  // Name of the ResourceBundle
  private static final String _RESOURCE = "oracle.help.wizard.colorChooser.resource.ColorBundle";


  // Default color components
  private static final int _DEFAULT_PICKERS = COLOR_PICKER_RGB | COLOR_PICKER_HSB | COLOR_PICKER_HTMLHEX;


  // Translated String keys
  private static final String _KEY_TITLE   = "COLORCHOOSER.TITLE";
  private static final String _KEY_COLOR_NAME = "COLORCHOOSER.COLOR_NAME";


  // The components that display and display the color
  private Listener                _listener;
  private LWContainer             _colorEditorPanel;
  private ColorComponent          _colorComponent;
  private ImageComponent          _imageComponent;
  private HSLImageComponent       _hslImageComponent;
  private HSBComponent            _hsbComponent;
  private HSLComponent            _hslComponent;
  private RGBComponent            _rgbComponent;
  private HTMLHexComponent        _htmlComponent;
  private CMYKComponent           _cmykComponent;

  private LWContainer             _colorNameComponent;
  private LWTextField             _colorName;
  private LWLabel                 _colorNameLabel;

  // Our property change listener
  private PropertyChangeSupport _propertyChangeSupport;
}
