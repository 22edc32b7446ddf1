package eventListeners;

import Objects.GUIPanels.HoursPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

/**
 * Listener event for the "Edit Saved Hours" button on the
 * HoursPanel GUI: pulls the saved, not yet exported hours
 * back into the hours rows so they can be changed and saved again.
 */
public class EditHoursListener implements ActionListener {

	/**
	 * True from a pull until the edited rows are saved, which then replace the pulled rows.
	 */
	public boolean didHoursPull = false;
	/**
	 * The CSV the rows came from; EditedHoursStore writes the edited rows back to this file.
	 */
	public String pulledFile;
	/**
	 * Lines shown in the rows, at most 11. The store keeps the lines after these unchanged.
	 */
	public int pulledRows;

	@Override
	public void actionPerformed(ActionEvent e) {
		String csv = "C:/Program Files/TK/HoursLogger/temp.csv";
		Preferences prefs = Preferences.userRoot().node("PreferencesPanel");
		if (prefs.getBoolean("multiInvoices", false)) {
			// The same Invoicee_1 to Invoicee_10 names the save and export dialogs offer.
			Object[] invoicees = new Object[10];
			for (int i = 0; i < 10; i++){
				invoicees[i] = "Invoicee_" + (i + 1);
			}
			Object selected = JOptionPane.showInputDialog(null, "Whose hours do you want to edit?: ",
					"Editing...", JOptionPane.INFORMATION_MESSAGE, null, invoicees, invoicees[0]);
			// Null when the dialog is closed or cancelled; the rows and the pull state are left as
			// they were.
			if (selected == null) {
				return; //dialog cancelled, nothing pulled.
			}
			csv = "C:/Program Files/TK/HoursLogger/temp_" + selected + ".csv";
		}
		List<String> stored;
		try {
			stored = Files.readAllLines(Paths.get(csv));
		} catch (IOException exp) {
			JOptionPane.showMessageDialog(null, "No saved hours to edit!",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The first stored rows fill the hour rows in order; the rows left over are emptied.
		pulledRows = Math.min(stored.size(), HoursPanel.rows.length);
		for (int row = 0; row < HoursPanel.rows.length; row++) {
			// The -1 limit keeps trailing empty fields, so "date,P1,,,1" gives five fields. Rows
			// past the stored lines get only today's date, and every column past the fields is
			// emptied.
			String[] fields = row < pulledRows ? stored.get(row).split(",", -1) : new String[] {HoursPanel.date};
			for (int col = 0; col < HoursPanel.rows[row].length; col++) {
				HoursPanel.rows[row][col].setText(col < fields.length ? fields[col] : "");
			}
		}
		// Set only once the rows are filled, so a failed read never marks a pull.
		pulledFile = csv;
		didHoursPull = true;
	}
}
