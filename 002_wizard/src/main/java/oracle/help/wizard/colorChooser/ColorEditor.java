package oracle.help.wizard.colorChooser;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeListener;

/**
 * An editor of one color inside the color chooser. Editors fire a
 * property change named "color", with the old and new Color, when the
 * user changes the color.
 */
public interface ColorEditor
{
  public void setColor(Color color);

  public Color getColor();

  /**
   * The component the chooser lays out for this editor.
   */
  public Component getComponent();

  /**
   * Listeners receive the "color" changes described above.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener);

  public void removePropertyChangeListener(PropertyChangeListener listener);
}
