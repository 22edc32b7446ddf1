/*
 * Drives the Save Hours and Edit Saved Hours buttons through the running program and checks the
 * CSV files and fields they leave. Each test starts from the fixture's emptied folder and
 * preferences.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import Objects.GUIPanels.HoursPanel;

public class HoursEntryTest extends HourLoggerFixture {

	@Test(timeout = 20000)
	public void savedRowsGoToTempCsvAndFieldsReset() throws Exception {
		// Rows 1 and 3 get set dates; row 2 stays empty and is expected to be left out of the
		// file.
		HoursPanel.textDate.setText("03/02/2026");
		HoursPanel.textDate3.setText("04/02/2026");
		enterRow(0, "Site", "9:00", "17:00", "8");
		enterRow(2, "Docs", "18:00", "20:00", "2");
		click("Save Hours");
		assertEquals(asList("03/02/2026,Site,9:00,17:00,8", "04/02/2026,Docs,18:00,20:00,2"), lines(TEMP));
		assertEquals(asList("Success: Hours saved!"), seen);
		// After a save, each date goes back to today and the other fields are emptied.
		assertEquals(HoursPanel.date, HoursPanel.textDate.getText());
		assertEquals(HoursPanel.date, HoursPanel.textDate3.getText());
		assertEquals("", HoursPanel.textProject.getText());
		assertEquals("", HoursPanel.textHours3.getText());
	}

	@Test(timeout = 20000)
	public void pulledRowsAreSavedBackInPlace() throws Exception {
		enterRow(0, "Site", "9:00", "17:00", "8");
		enterRow(1, "Docs", "18:00", "20:00", "2");
		click("Save Hours");
		// The pull should put the second saved line back into the second row.
		click("Edit Saved Hours");
		assertEquals("Docs", HoursPanel.textProject2.getText());
		assertEquals("2", HoursPanel.textHours2.getText());
		HoursPanel.textHours2.setText("3");
		click("Save Hours");
		String date = HoursPanel.date;
		// Both rows are written back in their original order, with only the changed hours value
		// different.
		assertEquals(asList(date + ",Site,9:00,17:00,8", date + ",Docs,18:00,20:00,3"), lines(TEMP));
		assertFalse(HoursPanel.ehListener.didHoursPull);
		assertEquals("", HoursPanel.textProject.getText());
	}

	@Test(timeout = 20000)
	public void editingKeepsRowsBeyondTheElevenAndDropsClearedOnes() throws Exception {
		// Twelve lines are saved one at a time through row 0, one more than the tab's eleven rows
		// can show.
		List<String> stored = new ArrayList<String>();
		for (int i = 1; i <= 12; i++) {
			enterRow(0, "P" + i, "", "", "1");
			click("Save Hours");
			stored.add(HoursPanel.date + ",P" + i + ",,,1");
		}
		click("Edit Saved Hours");
		// The eleventh line fills the last row, and the twelfth stays only in the file.
		assertEquals("P11", HoursPanel.textProject11.getText());
		HoursPanel.textProject2.setText("");
		click("Save Hours");
		// The emptied second row is expected to drop out of the file, while the twelfth line,
		// which was never pulled, is kept.
		stored.remove(1);
		assertEquals(stored, lines(TEMP));
	}

	@Test(timeout = 20000)
	public void editingAnInvoiceesHoursUsesItsFile() throws Exception {
		node("PreferencesPanel").putBoolean("multiInvoices", true);
		File invoicee3 = new File(HOME, "temp_Invoicee_3.csv");
		enterRow(0, "Site", "9:00", "17:00", "8");
		// Each dialog that lists invoicees is answered with the same one, so the save, the pull
		// and the second save all use that invoicee's file.
		answers.add("Invoicee_3");
		click("Save Hours");
		answers.add("Invoicee_3");
		click("Edit Saved Hours");
		assertEquals("Site", HoursPanel.textProject.getText());
		HoursPanel.textProject.setText("Office");
		answers.add("Invoicee_3");
		click("Save Hours");
		assertEquals(asList(HoursPanel.date + ",Office,9:00,17:00,8"), lines(invoicee3));
		// With multiple invoicees on, the shared temp.csv is never created.
		assertFalse(TEMP.exists());
	}
}
