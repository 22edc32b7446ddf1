package eventListeners;

import Objects.GUIPanels.InvoicePanel;
import Objects.GUIPanels.PreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Saves whether profiles get assigned individually (multi-invoicee)
 * and enables or disables invoicee profile editing to match.
 * 
 */
public class MultiInvoiceesListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		Preferences prefs = Preferences.userRoot().node("PreferencesPanel");
		// Stored under the "PreferencesPanel" node, the same node HoursSavedListener reads when it
		// decides whether to ask for an invoicee.
		prefs.putBoolean("multiInvoices", PreferencesPanel.multiInvoicees.isSelected());
		// The plain message type shows the dialog without an icon.
		JOptionPane.showMessageDialog(null, "Invoice preferences saved!", "Success!", JOptionPane.PLAIN_MESSAGE); //!!Confirmation!!

		// Reads the checkbox again after the confirmation dialog closes, so the edit button
		// follows its current state.
		SwingUtilities.invokeLater(new Runnable() {//if multi-invoicee edit checkbox selected, then associated options become enabled:
			@Override
			public void run(){
				if (PreferencesPanel.multiInvoicees.isSelected()){
					System.out.println("Enable multi-invoicee edits...");
					InvoicePanel.editInvoicees.setEnabled(true);
				} else {
					InvoicePanel.editInvoicees.setEnabled(false); //disable if not selected (again).
				}
			}
		});
	}

}
