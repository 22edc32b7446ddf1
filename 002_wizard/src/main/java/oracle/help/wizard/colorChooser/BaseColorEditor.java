package oracle.help.wizard.colorChooser;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.util.LocaleUtils;

/**
 * This abstract class is the base class for all components that wish
 * to be part of the color editor.
 *
 */
abstract class BaseColorEditor extends LWContainer
  implements ColorEditor
{
  /**
   * Sets the color being edited.
   * @param color The new color
   */
  public void setColor(
    Color color
    )
  {
    // Compares references, not colour values, so an equal but distinct Color object still triggers
    // colorChanged and a repaint. No property change is fired here, which keeps listeners from
    // echoing a pushed-down colour.
    if (_color != color)
    {
      _color = color;
      colorChanged(color);

      // Trigger a repaint
      repaint();
    }
  }


  /**
   * Gets the color being edited.
   * @return The current color.
   */
  public Color getColor()
  {
    // A never-set editor reports black and caches it, so later callers see the same object.
    if (_color == null)
    {
      _color = Color.black;
    }

    return _color;
  }


  /**
   * Returns the component being edited.
   * @return The Component being edited. In this case itself.
   */
  public Component getComponent()
  {
    return this;
  }


 /**
  * Adds a PropertyChangeListener to the listener list. The listenrs
  * will be notified when the color property changes.
  *
  * @param   listener  The PropertyChangeListener to be added
  */
  public void addPropertyChangeListener(
    PropertyChangeListener listener
    )
  {
    // The support object is created lazily on the first listener, so editors with no listeners
    // never allocate one.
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
    // Removing before any listener was added does nothing.
    if (_propertyChangeSupport != null)
    {
      _propertyChangeSupport.removePropertyChangeListener(listener);
    }
  }


  /**
   * Sub-classes can use this to save the color.
   * @param color The color to be saved.
   */
  protected void storeColor(
    Color color
    )
  {
    // Unlike setColor, this fires a property change even when the colour is unchanged, and it does
    // not call colorChanged. It is meant for edits that start inside the editor itself.
    Color oldValue = _color;
    _color = color;

    fireColorPropertyChange(oldValue, _color);
  }


  /**
   * Sub-classes override this method to do additional work when
   * the color being edited changes.
   * @param color The new color being set.
   */
  protected void colorChanged(
    Color color
    )
  { }


  /**
   * This is a helper method that is used to notify that a
   * color property has changed.
   * @param oldColor The old color
   * @param newColor The new color
   */
  protected void fireColorPropertyChange(
    Color oldColor,
    Color newColor
    )
  {
    // Nothing is fired until a listener has been added.
    if (_propertyChangeSupport != null)
    {
      _propertyChangeSupport.firePropertyChange("color", oldColor, newColor);
    }
  }


  /////////////////////
  // Private Methods //
  /////////////////////


  // Name of the ResourceBundle
  private static final String _RESOURCE = "oracle.help.wizard.colorChooser.resource.ColorBundle";

  /**
   * This is a helper method used to get the translated string from the
   * ResourceBundle. The locale being used is obtained by evaluating the
   * ancestor hiearchy.
   */
  String __getTranslatedString(
    String key
    )
  {
    // The bundle is looked up on each call using the locale found from this component's ancestors,
    // so the result can change once the editor is added to a container.
    return ResourceBundle.getBundle(_RESOURCE, LocaleUtils.getDefaultableLocale(this)).getString(key);
  }



  // Attributes
  private Color _color;
  /**
   * Stays null until addPropertyChangeListener is first called.
   */
  private PropertyChangeSupport _propertyChangeSupport;

}
