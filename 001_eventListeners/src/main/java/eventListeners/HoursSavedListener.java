/*
 * Collects up to eleven rows from the hours panel into comma-joined strings and hands them to a
 * store for later export. A row is taken only when its project field has text. A boolean read from
 * the "PreferencesPanel" preferences node picks the destination. When it is set, the user chooses
 * one of ten invoicee names and the rows go to a per-invoicee store; otherwise they go to a single
 * temporary store. Cancelling the invoicee dialog discards the collected rows.
 */
package eventListeners;

import Objects.GUIPanels.HoursPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

import renraVik.MultiInvoiceeHoursStore;
import renraVik.TempHoursStore;

/**
 * Listener event for adding to total hours save box.
 * 
 */
public class HoursSavedListener implements ActionListener {

	/**
	 * Displays dropdown box with invoicees and asks which invoicee to export to.
	 * @return Selection result string variable, or null if the dialog was cancelled
	 */
	private String selectInvoicee(){
		// The names run Invoicee_1 through Invoicee_10; invoiceeNum starts at 1, so slot i holds
		// Invoicee_(i+1), e.g. slot 0 is Invoicee_1.
		String invoiceeExport = "";
		int invoiceeNum = 1;
		Object[] invoicees = new Object[10];
		for (int i = 0; i < 10; i++){
			invoiceeExport = "Invoicee_"+invoiceeNum; //concatenates based on loop.
			invoicees[i] = invoiceeExport;
			invoiceeNum++;
		}
		// The dialog returns the chosen array element with the first name preselected, or null
		// when the user cancels or closes it.
		Object selected = JOptionPane.showInputDialog(
				null,
				"Which invoicee are these hours for?: ", 
				"Saving...", 
				JOptionPane.INFORMATION_MESSAGE, 
				null,
				invoicees,
				invoicees[0]);
		// Converting only after the null check avoids calling toString on a cancelled result.
		return selected == null ? null : selected.toString();
	}

	/**
	 * Rows are checked in fixed order from 1 to 11, so list order matches panel order.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {		
		//collects hours based on # of filled lines:
		ArrayList<String> workedHours = new ArrayList<String>();

		// A row counts only when its project field has text; empty date, start, stop or hours
		// fields are still joined in as empty columns.
		if (!(HoursPanel.textProject.getText().isEmpty())){ 
			// Each row becomes "date,project,start,stop,hours", for example
			// "3/2,Site,9:00,17:00,8". A comma typed into a field adds an extra column.
			workedHours.add(HoursPanel.textDate.getText()+","+HoursPanel.textProject.getText()+","+HoursPanel.textStart.getText()+","+HoursPanel.textStop.getText()+","+HoursPanel.textHours.getText());
		}
		if (!(HoursPanel.textProject2.getText().isEmpty())){
			workedHours.add(HoursPanel.textDate2.getText()+","+HoursPanel.textProject2.getText()+","+HoursPanel.textStart2.getText()+","+HoursPanel.textStop2.getText()+","+HoursPanel.textHours2.getText());
			// Only the second row's project name is printed to standard output.
			System.out.println("Project 2 name: " + HoursPanel.textProject2.getText());
		}
		if (!(HoursPanel.textProject3.getText().isEmpty())){
			workedHours.add(HoursPanel.textDate3.getText()+","+HoursPanel.textProject3.getText()+","+HoursPanel.textStart3.getText()+","+HoursPanel.textStop3.getText()+","+HoursPanel.textHours3.getText());
		}
		if (!(HoursPanel.textProject4.getText().isEmpty())){
			workedHours.add(HoursPanel.textDate4.getText()+","+HoursPanel.textProject4.getText()+","+HoursPanel.textStart4.getText()+","+HoursPanel.textStop4.getText()+","+HoursPanel.textHours4.getText());
		}
		if (!(HoursPanel.textProject5.getText().isEmpty())){
			workedHours.add(HoursPanel.textDate5.getText()+","+HoursPanel.textProject5.getText()+","+HoursPanel.textStart5.getText()+","+HoursPanel.textStop5.getText()+","+HoursPanel.textHours5.getText());
		}
		if (!(HoursPanel.textProject6.getText().isEmpty())){
			workedHours.add(HoursPanel.textDate6.getText()+","+HoursPanel.textProject6.getText()+","+HoursPanel.textStart6.getText()+","+HoursPanel.textStop6.getText()+","+HoursPanel.textHours6.getText());
		}
		if (!(HoursPanel.textProject7.getText().isEmpty())){
			workedHours.add(HoursPanel.textDate7.getText()+","+HoursPanel.textProject7.getText()+","+HoursPanel.textStart7.getText()+","+HoursPanel.textStop7.getText()+","+HoursPanel.textHours7.getText());
		}
		if (!(HoursPanel.textProject8.getText().isEmpty())){
			workedHours.add(HoursPanel.textDate8.getText()+","+HoursPanel.textProject8.getText()+","+HoursPanel.textStart8.getText()+","+HoursPanel.textStop8.getText()+","+HoursPanel.textHours8.getText());
		}
		if (!(HoursPanel.textProject9.getText().isEmpty())){
			workedHours.add(HoursPanel.textDate9.getText()+","+HoursPanel.textProject9.getText()+","+HoursPanel.textStart9.getText()+","+HoursPanel.textStop9.getText()+","+HoursPanel.textHours9.getText());
		}
		if (!(HoursPanel.textProject10.getText().isEmpty())){ 
			workedHours.add(HoursPanel.textDate10.getText()+","+HoursPanel.textProject10.getText()+","+HoursPanel.textStart10.getText()+","+HoursPanel.textStop10.getText()+","+HoursPanel.textHours10.getText());
		}
		if (!(HoursPanel.textProject11.getText().isEmpty())){
			workedHours.add(HoursPanel.textDate11.getText()+","+HoursPanel.textProject11.getText()+","+HoursPanel.textStart11.getText()+","+HoursPanel.textStop11.getText()+","+HoursPanel.textHours11.getText());
		}
		String invoicee = "";
		Preferences prefs = Preferences.userRoot().node("PreferencesPanel");
		// The flag defaults to false, so with no stored preference the hours go to the temporary
		// store.
		boolean prompt = prefs.getBoolean("multiInvoices", false);
		if(prompt == true){ //if multi-invoicees selected:
			invoicee = this.selectInvoicee();
			if (invoicee == null) {
				return; //dialog cancelled, nothing saved.
			}
			// An empty list is still passed on when no project field had text, and a new store
			// object is created on each click.
			MultiInvoiceeHoursStore mihStore = new MultiInvoiceeHoursStore();
			mihStore.saveMultiInvoiceeHours(invoicee, workedHours);
		} else { //saves hours to temp class for later export.
			TempHoursStore thStore = new TempHoursStore();
			thStore.saveHours(workedHours);
		}
		//all saved.
	}
}
