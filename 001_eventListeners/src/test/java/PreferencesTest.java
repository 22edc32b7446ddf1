/*
 * Toggles the export and multiple-invoicee preferences and checks what is stored, which controls
 * change state, and how the invoicee choice directs or cancels a save.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.prefs.Preferences;

import org.junit.Test;

import Objects.GUIPanels.HoursPanel;
import Objects.GUIPanels.InvoicePanel;
import Objects.GUIPanels.PreferencesPanel;

public class PreferencesTest extends HourLoggerFixture {

	@Test(timeout = 20000)
	public void exportPreferencesAreSavedAndShowTheExportButton() throws Exception {
		// The pay-day fields stay disabled until the pay check box is clicked.
		assertFalse(PreferencesPanel.textFirst.isEnabled());
		click(PreferencesPanel.setPay);
		assertTrue(PreferencesPanel.textFirst.isEnabled());
		click(PreferencesPanel.manualExport);
		PreferencesPanel.textFirst.setText("5");
		PreferencesPanel.textSecond.setText("20");
		PreferencesPanel.textDirect.setText("exports");
		click("Save Export Preferences");
		assertEquals(asList("Success!: Preferences saved!"), seen);
		assertTrue(HoursPanel.manualExp.isVisible());
		Preferences prefs = node("PreferencesPanel");
		assertTrue(prefs.getBoolean("manualExport", false));
		assertTrue(prefs.getBoolean("setPay", false));
		assertEquals(5, prefs.getInt("textFirst", 0));
		assertEquals(20, prefs.getInt("textSecond", 0));
		assertEquals("exports", prefs.get("textDirect", null));

		// Unchecking and saving again hides the export button.
		click(PreferencesPanel.manualExport);
		click("Save Export Preferences");
		assertFalse(HoursPanel.manualExp.isVisible());
	}

	@Test(timeout = 20000)
	public void multipleInvoiceesEnableProfilesAndAskWhoseHours() throws Exception {
		assertFalse(InvoicePanel.editInvoicees.isEnabled());
		click(PreferencesPanel.multiInvoicees);
		click("Save Invoice Preferences");
		assertTrue(node("PreferencesPanel").getBoolean("multiInvoices", false));
		assertTrue(InvoicePanel.editInvoicees.isEnabled());

		enterRow(0, "Site", "9:00", "17:00", "8");
		answers.add("Invoicee_2");
		click("Save Hours");
		// The invoicee question appears between the preferences confirmation and the save
		// confirmation.
		assertEquals(asList("Success!: Invoice preferences saved!", "Saving...: Which invoicee are these hours for?: ",
				"Success: Hours saved!"), seen);
		assertEquals(asList(HoursPanel.date + ",Site,9:00,17:00,8"), lines(new File(HOME, "temp_Invoicee_2.csv")));
		// Hours go only to the chosen invoicee's file.
		assertFalse(TEMP.exists());

		click(PreferencesPanel.multiInvoicees);
		click("Save Invoice Preferences");
		assertFalse(InvoicePanel.editInvoicees.isEnabled());
	}

	@Test(timeout = 20000)
	public void cancellingTheInvoiceeChoiceSavesNothing() throws Exception {
		node("PreferencesPanel").putBoolean("multiInvoices", true);
		enterRow(0, "Site", "9:00", "17:00", "8");
		// "Cancel" closes the list dialog without a choice.
		answers.add("Cancel");
		click("Save Hours");
		assertEquals(1, seen.size());
		// Nothing is written, and the typed row stays in the fields.
		assertEquals(0, HOME.list().length);
		assertEquals("Site", HoursPanel.textProject.getText());
	}
}
