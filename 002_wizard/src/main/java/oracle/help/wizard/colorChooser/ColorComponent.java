package oracle.help.wizard.colorChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.util.ImmInsets;

/**
 * Displays the selected color. The selected color is represented as a
 * filled rectangle whose color is that of the selected color.
 *
 */
class ColorComponent extends BaseColorEditor
{
  public ColorComponent()
  {
    setLayout(new BorderLayout(5, 0));

    // Create the label
    String labelText = __getTranslatedString(_KEY_LABEL);
    _label = new LWLabel(labelText);
    add(BorderLayout.WEST, _label);

    // Create the drawing area
    _selectedColor = new ColorPanel();
    // Black matches the default colour until setColor calls colorChanged.
    _selectedColor.setBackground(Color.black);
    LWContainer filler = new LWContainer(new BorderLayout());
    filler.add(BorderLayout.WEST, _selectedColor);
    add(BorderLayout.CENTER, filler);
  }


  /**
   * Override of setEnabled() to forward it to the all the sub-components.
   * @param enabled Specifies the enabled/disabled state of this component
   */
  public void setEnabled(
    boolean enabled
    )
  {
    super.setEnabled(enabled);

    // Forward the state to the sub-components
    _label.setEnabled(enabled);
    _selectedColor.setEnabled(enabled);
  }


  /**
   * This is an override of a method in the base class. It is used to
   * set the desired color.
   * @param color The new color for the component.
   */
  protected void colorChanged(
    Color color
    )
  {
    // Only the swatch's background is changed. ColorPanel paints from that background.
    _selectedColor.setBackground(color);
  }


  ///////////////////////////////////
  // Inner Class for actual display
  ///////////////////////////////////

  private class ColorPanel extends LWComponent
  {
    /**
     * Fills the area inside the border insets with the background colour. If the inner size is
     * smaller than the insets, the width or height is negative and nothing is drawn.
     */
    protected void paintComponent(
      Graphics g
      )
    {
      ImmInsets insets = getBorderInsets();

      // Draw the color
      g.setColor(getBackground());
      g.fillRect(insets.left,
                 insets.top,
                 getInnerWidth() - (insets.left + insets.right),
                 getInnerHeight() - (insets.top + insets.bottom));
    }

    /**
     * Minimum and preferred sizes are both fixed at 30x20. The WEST slot of the filler container
     * keeps the swatch at that width.
     */
    public Dimension getMinimumSize()
    {
      return _SIZE;
    }

    public Dimension getPreferredSize()
    {
      return _SIZE;
    }
  }


  /////////////////
  // Constants //
  ///////////////


  // Translated String keys
  private static final String _KEY_LABEL = "COLORCHOOSER.SELECTED_COLOR";


  // The size of the region to paint the color to the user
  // with the default layout manager.
  private final static Dimension _SIZE  = new Dimension(30, 20);


  ////////////////
  // Attributes //
  ////////////////


  // Sub-components: the label and the color display area
  private LWLabel     _label;
  private ColorPanel  _selectedColor;
}
