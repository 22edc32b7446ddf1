/*
 * Starts the program with manual export and multiple invoicees already stored, then checks the
 * window's tabs and that the stored settings appear in the controls.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

import Objects.GUIPanels.HoursPanel;
import Objects.GUIPanels.InvoicePanel;
import Objects.GUIPanels.PreferencesPanel;

public class StartTest extends HourLoggerFixture {

	/**
	 * Replaces the fixture's start so the preferences are stored before the program reads them at
	 * start-up.
	 */
	@BeforeClass
	public static void startProgram() throws Exception {
		clean();
		node("PreferencesPanel").putBoolean("manualExport", true);
		node("PreferencesPanel").putBoolean("multiInvoices", true);
		start();
	}

	@Test(timeout = 20000)
	public void windowShowsFourTabsWithIcons() {
		assertTrue(frame.isShowing());
		JTabbedPane tabs = find(frame, JTabbedPane.class, null);
		// Tabs in the order expected, each with an icon.
		String[] titles = {"Hours Entry", "Preferences", "Invoice Fields", "About Me"};
		assertEquals(titles.length, tabs.getTabCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], tabs.getTitleAt(i));
			assertNotNull(tabs.getIconAt(i));
		}
	}

	@Test(timeout = 20000)
	public void storedSettingsAreShownAtStart() {
		assertTrue(PreferencesPanel.multiInvoicees.isSelected());
		assertTrue(InvoicePanel.editInvoicees.isEnabled());
		assertTrue(PreferencesPanel.manualExport.isSelected());
		assertTrue(HoursPanel.manualExp.isVisible());
	}
}
