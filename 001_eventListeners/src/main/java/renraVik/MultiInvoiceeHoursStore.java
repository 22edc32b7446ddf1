package renraVik;

import Objects.GUIPanels.HoursPanel;

import eventListeners.EditHoursListener;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class MultiInvoiceeHoursStore {
	//SAVES HOURS TO THE INVOICEE'S TEMP CSV, OR AS EDITED HOURS IF HOURS WERE PULLED FOR EDITING
	public void saveMultiInvoiceeHours(String invoicee, ArrayList<String> al) {
		saveHours("C:/Program Files/TK/HoursLogger/temp_" + invoicee +".csv", al);
	}

	//SAVES HOURS TO THE GIVEN TEMP CSV (TempHoursStore GIVES temp.csv), OR AS EDITED HOURS IF HOURS WERE PULLED FOR EDITING
	void saveHours(String csv, ArrayList<String> al) {
		EditedHoursStore ehStore = new EditedHoursStore();
		EditHoursListener ehListen = HoursPanel.ehListener;
		try {
			// New hours are appended to the temp CSV; hours pulled for editing are
			// passed on to EditedHoursStore instead, which decides where they go.
			if(ehListen.didHoursPull == false) {
				// Opened in append mode, so each save adds rows that wait there until the next
				// export empties the file.
				try (FileWriter writer = new FileWriter(csv, true)) {
		   		//ADD THE ARRAYLIST ELEMENTS TO THE NEXT ROW OF THE CSV
				for(int i = 0; i < al.size(); i++) {
					writer.append(al.get(i));
					// Each list entry becomes one CSV line, so each element must already hold a
					// comma-joined record in the order the export reads it.
					writer.append("\r\n");	//now takes hours and adds to file
				}
			//flush data from writer to the csv
			writer.flush();
			writer.close();
				}
			//run the garbage collector
			System.gc();
			}
			else {
				System.out.println("Saving edited hours...");
				ehStore.saveHours(al);
			}
			//show users that inputs were saved
			JOptionPane.showMessageDialog(null, "Hours saved!", 
					"Success", JOptionPane.PLAIN_MESSAGE);
			 //clear textboxes for next entry	
			 clearHoursFields(HoursPanel.date);
				
			}
		//error message if data not saved
		catch(IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Error: Hours not saved!", 
					"ERROR", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Every date field is reset to the given date instead of cleared, so the next entries start on
	 * the same day; all other fields in the eleven rows are emptied.
	 */
	private void clearHoursFields(final String selected) { //CLEARS EACH TEXTFIELD FOR NEXT ENTRY
			HoursPanel.textDate.setText(selected);;
			HoursPanel.textProject.setText ("");
			HoursPanel.textStart.setText("");
			HoursPanel.textStop.setText("");
			HoursPanel.textHours.setText("");
			HoursPanel.textDate2.setText(selected);;
			HoursPanel.textProject2.setText ("");
			HoursPanel.textStart2.setText("");
			HoursPanel.textStop2.setText("");
			HoursPanel.textHours2.setText("");
			HoursPanel.textDate3.setText(selected);;
			HoursPanel.textProject3.setText ("");
			HoursPanel.textStart3.setText("");
			HoursPanel.textStop3.setText("");
			HoursPanel.textHours3.setText("");
			HoursPanel.textDate4.setText(selected);;
			HoursPanel.textProject4.setText ("");
			HoursPanel.textStart4.setText("");
			HoursPanel.textStop4.setText("");
			HoursPanel.textHours4.setText("");
			HoursPanel.textDate5.setText(selected);;
			HoursPanel.textProject5.setText ("");
			HoursPanel.textStart5.setText("");
			HoursPanel.textStop5.setText("");
			HoursPanel.textHours5.setText("");
			HoursPanel.textDate6.setText(selected);;
			HoursPanel.textProject6.setText ("");
			HoursPanel.textStart6.setText("");
			HoursPanel.textStop6.setText("");
			HoursPanel.textHours6.setText("");
			HoursPanel.textDate7.setText(selected);;
			HoursPanel.textProject7.setText ("");
			HoursPanel.textStart7.setText("");
			HoursPanel.textStop7.setText("");
			HoursPanel.textHours7.setText("");
			HoursPanel.textDate8.setText(selected);;
			HoursPanel.textProject8.setText ("");
			HoursPanel.textStart8.setText("");
			HoursPanel.textStop8.setText("");
			HoursPanel.textHours8.setText("");
			HoursPanel.textDate9.setText(selected);;
			HoursPanel.textProject9.setText ("");
			HoursPanel.textStart9.setText("");
			HoursPanel.textStop9.setText("");
			HoursPanel.textHours9.setText("");
			HoursPanel.textDate10.setText(selected);;
			HoursPanel.textProject10.setText ("");
			HoursPanel.textStart10.setText("");
			HoursPanel.textStop10.setText("");
			HoursPanel.textHours10.setText("");	
			HoursPanel.textDate11.setText(selected);;	
			HoursPanel.textProject11.setText ("");
			HoursPanel.textStart11.setText("");
			HoursPanel.textStop11.setText("");
			HoursPanel.textHours11.setText("");
	}
}
