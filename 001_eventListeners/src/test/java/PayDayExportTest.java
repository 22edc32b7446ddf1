import static org.junit.Assert.assertEquals;

import java.io.File;
import java.time.LocalDate;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.BeforeClass;
import org.junit.Test;

import eventListeners.HoursSavedListener;

public class PayDayExportTest extends HourLoggerFixture {

	/** The test starts the program itself, once the hours are saved. */
	@BeforeClass
	public static void startProgram() {
	}

	@Test(timeout = 30000)
	public void savedHoursAreExportedAtStartOnAPayDay() throws Exception {
		// Second pay day is today, so start-up exports. The first stays at the fixture's "0".
		node("PreferencesPanel").put("textSecond", Integer.toString(LocalDate.now().getDayOfMonth()));
		// Hours saved in an earlier run of the program.
		enterRow(0, "Site", "9:00", "17:00", "8");
		// Called with a null event before start; the hour fields are static, so they exist without
		// the window.
		new HoursSavedListener().actionPerformed(null);
		answers.add("Yes");
		start();

		assertEquals("Success!: Export successful!", seen.get(seen.size() - 1));
		Sheet sheet = Workbook.getWorkbook(new File(HOME, "Invoices/" + today() + "Invoice.xls")).getSheet(0);
		assertEquals("Site", sheet.getCell(1, 17).getContents());
		assertEquals(0, TEMP.length());
	}
}
