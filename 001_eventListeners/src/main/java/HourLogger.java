/*
 * Reads two pay days of the month from user preferences, makes sure a storage directory exists and
 * opens the tabbed logger window. On a pay day it then asks BiweeklyExport to export hours, and a
 * dialog reports success, or failure when the export throws.
 */
import Objects.LogGUI;

import java.awt.HeadlessException;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import renraVik.BiweeklyExport;

/**
 *  MAIN ENTRY POINT FOR MY HOUR LOGGER
 */
public class HourLogger {
	
	public static void main(String[] args) throws HeadlessException, ParseException {
		Calendar calendar = GregorianCalendar.getInstance();
		BiweeklyExport bEx;
		
		
		// The values live under the "PreferencesPanel" node of the user root, and missing keys
		// fall back to 15 and 30.
		Preferences prefs = Preferences.userRoot().node("PreferencesPanel");
		int firstPayDay = prefs.getInt("textFirst", 15);
		System.out.println("First pay day set to: "+ firstPayDay);
		int secondPayDay = prefs.getInt("textSecond", 30);
		System.out.println("Second pay day set to: "+ secondPayDay);
		
		// Day of the month, 1 to 31, compared with the stored pay days; a pay day past the month's
		// last day, such as 30 in February, falls on that last day.
		int currentDay = calendar.get(Calendar.DATE);
		int lastDay = calendar.getActualMaximum(Calendar.DATE);

		
		File directory = new File("C:/Program Files/TK/HoursLogger");
		
		if (directory.isDirectory()) {
			System.out.println("Directory already exists.");
		} else {
			directory.mkdirs();
			System.out.println("Making directory...");
		}
		
		// The window is built and shown before the pay-day check, so the export runs after the GUI
		// is up.
		new LogGUI();
		bEx = new BiweeklyExport();
		
		try {
			// Short-circuiting calls exportHours only on a matching day, but if both pay days map
			// to the same day and the first call returns false, it is called again.
			if (currentDay == Math.min(firstPayDay, lastDay) && bEx.exportHours() || currentDay == Math.min(secondPayDay, lastDay) && bEx.exportHours()) {
				JOptionPane.showMessageDialog(null, "Export successful!", "Success!", JOptionPane.PLAIN_MESSAGE);
			} 
		} catch (RowsExceededException e) {
			// No dialog appears when it is not a pay day or when exportHours returns false.
			JOptionPane.showMessageDialog(null, "Error! Hours could not be exported.", "Export Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		} catch (WriteException e) {
			JOptionPane.showMessageDialog(null, "Error! Hours could not be exported.", "Export Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, "Error! Hours could not be exported.", "Export Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}
}
