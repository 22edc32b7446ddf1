// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.dialog.directory;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Modal dialog for choosing a folder.
 */
public class DirectoryDialog extends Dialog
{
  public DirectoryDialog(Frame owner)
  {
    super(owner, true);
    _chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    _chooser.addActionListener(e ->
      {
        _approved = JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand());
        setVisible(false);
      });
    addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent e)
        {
          setVisible(false);
        }
      });
    setTitle(_chooser.getDialogTitle());
    add(_chooser, BorderLayout.CENTER);
    pack();
  }

  /**
   * Shows the dialog, starting in the given folder (or the user's default when null), and blocks
   * until it closes; returns the chosen folder, or null when cancelled.
   */
  public File runDialog(File start)
  {
    _approved = false;
    if (start != null)
      _chooser.setCurrentDirectory(start);
    setVisible(true);
    dispose();
    return _approved ? _chooser.getSelectedFile() : null;
  }

  private final JFileChooser _chooser = new JFileChooser();
  private boolean            _approved;
}
