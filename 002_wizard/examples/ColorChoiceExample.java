import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.help.wizard.colorChooser.ColorChoice;

/**
 * Shows a ColorChoice with editing allowed in a frame and prints each colour chosen.
 * Pick a swatch from the drop-down, or press "Edit..." in it to change the palette
 * in the ColorPalettePane dialog.
 */
public class ColorChoiceExample
{
  public static void main(String[] args)
  {
    ColorChoice choice = new ColorChoice();
    // Allowing edits adds the "Edit..." entry that opens the palette dialog.
    choice.setEditAllowed(true);
    choice.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        System.out.println("Chosen: " + e.getItem());
      }
    });

    Frame frame = new Frame("ColorChoice example");
    frame.setLayout(new FlowLayout());
    frame.add(choice);
    frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        // An AWT Frame does not close on its own; without this listener the close button does
        // nothing.
        System.exit(0);
      }
    });
    frame.setSize(300, 200);
    frame.setVisible(true);
  }
}
