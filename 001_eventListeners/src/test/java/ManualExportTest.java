/*
 * Runs manual exports and reads the written spreadsheet to check cell contents, totals, the
 * emptied hours file and the invoice number.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;

import Objects.GUIPanels.HoursPanel;
import Objects.GUIPanels.InvoicePanel;
import Objects.GUIPanels.PreferencesPanel;

public class ManualExportTest extends HourLoggerFixture {

	@Test(timeout = 30000)
	public void manualExportWritesTheInvoiceEmptiesTheCsvAndAdvancesTheNumber() throws Exception {
		// The export button is shown only after this preference is saved, and the file is written
		// under the "exports" folder.
		click(PreferencesPanel.manualExport);
		PreferencesPanel.textDirect.setText("exports");
		click("Save Export Preferences");
		InvoicePanel.textName.setText("Ann Lee");
		InvoicePanel.textBilled.setText("Acme");
		InvoicePanel.textRate.setText("12.50");
		InvoicePanel.textNum.setText("007");
		click("Save Invoice Fields");
		enterRow(0, "Site", "9:00", "17:00", "8");
		enterRow(1, "Docs", "18:00", "20:30", "2.5");
		click("Save Hours");
		answers.add("Yes");
		click("Export Hours");

		Sheet sheet = Workbook.getWorkbook(new File("exports", today() + "Invoice.xls")).getSheet(0);
		// Cells are read as (column, row): name at (0,4), billed party at (0,12) and invoice
		// number at (6,2).
		assertEquals(asList("Ann Lee", "Acme", "007"), asList(sheet.getCell(0, 4).getContents(),
				sheet.getCell(0, 12).getContents(), sheet.getCell(6, 2).getContents()));
		// The first hours row is on sheet row 17, so the second saved row, "Docs", is on row 18.
		assertEquals(asList(HoursPanel.date, "Docs", "18:00", "20:30", "2.5"), asList(sheet.getCell(0, 18).getContents(),
				sheet.getCell(1, 18).getContents(), sheet.getCell(2, 18).getContents(), sheet.getCell(3, 18).getContents(),
				sheet.getCell(5, 18).getContents()));
		// The rate is stored as a number, 12.50 read as 12.5.
		assertEquals(12.5, ((NumberCell) sheet.getCell(4, 17)).getValue(), 0);
		// Row amount is hours times rate: 8 × 12.5 = 100.
		assertEquals(100, ((NumberCell) sheet.getCell(6, 17)).getValue(), 0);
		// Total is (8 + 2.5) × 12.5 = 131.25.
		assertEquals(131.25, ((NumberCell) sheet.getCell(6, 19)).getValue(), 0);
		assertEquals(0, TEMP.length());
		// The stored number moves from "007" to "08" for the next invoice.
		assertEquals("08", node("Invoicee_1").get("textNum", null));
	}

	@Test(timeout = 30000)
	public void secondExportTheSameDayAsksBeforeOverwritingAndKeepsTheNumber() throws Exception {
		node("PreferencesPanel").putBoolean("multiInvoices", true);
		node("Invoicee_2").put("textNum", "005");
		for (String project : new String[] {"Site", "Docs"}) {
			enterRow(0, project, "9:00", "17:00", "8");
			// The invoicee is picked in the save dialog, then "OK" is pressed on the confirmation.
			answers.addAll(asList("Invoicee_2", "OK"));
			click("Save Hours");
			answers.addAll(asList("Invoicee_2", "Yes"));
			click(HoursPanel.manualExp);
		}
		// The second export on the same day warns before it overwrites the first one.
		assertTrue(seen.get(seen.size() - 2).contains("existing hours will be overwritten"));
		assertEquals("Success!: Export successful!", seen.get(seen.size() - 1));
		Sheet sheet = Workbook.getWorkbook(new File(HOME, "Invoices/" + today() + "Invoice_Invoicee_2.xls")).getSheet(0);
		assertEquals("Docs", sheet.getCell(1, 17).getContents());
		// The overwritten invoice keeps number 5, and the stored number is advanced only once, to
		// "06".
		assertEquals(5, Integer.parseInt(sheet.getCell(6, 2).getContents()));
		assertEquals("06", node("Invoicee_2").get("textNum", null));
		assertNull(node("PreferencesPanel").get("textNum", null));
	}

	@Test(timeout = 30000)
	public void aRowWhoseHoursFailToParseLeavesNoInvoiceAndKeepsTheHours() throws Exception {
		// The hours field is left empty, so the export cannot read a number for it.
		enterRow(0, "Site", "9:00", "17:00", "");
		click("Save Hours");
		answers.add("Yes");
		click(HoursPanel.manualExp);
		assertFalse(new File(HOME, "Invoices/" + today() + "Invoice.xls").exists());
		// A failed export leaves the saved line in place.
		assertEquals(1, lines(TEMP).size());
	}
}
