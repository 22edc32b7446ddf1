/*
 * Keeps the two pay options and their text fields enabled only while the Set Pay box is checked.
 */
package eventListeners;

import Objects.GUIPanels.PreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

public class SetPayListener implements ActionListener {
	@Override
	public void actionPerformed(ActionEvent evt) {
		// The update is queued on the event thread, so the checkbox state is read after the
		// current event finishes; one handler covers both checking and unchecking.
		SwingUtilities.invokeLater(new Runnable() {//enables the pay fields only while "Set Pay" is checked:
			@Override
			public void run(){
				if (PreferencesPanel.setPay.isSelected()){
					System.out.println("Set Pay selected/unselected...");
					PreferencesPanel.firstPay.setEnabled(true);
					PreferencesPanel.textFirst.setEnabled(true);
					PreferencesPanel.secondPay.setEnabled(true);
					PreferencesPanel.textSecond.setEnabled(true);
				} else{
					PreferencesPanel.firstPay.setEnabled(false);
					PreferencesPanel.textFirst.setEnabled(false);
					PreferencesPanel.secondPay.setEnabled(false);
					PreferencesPanel.textSecond.setEnabled(false);
				}
			}
		});
	}
}
