/*
 * Saves, rejects and clears the invoice fields, and shows and saves a pulled invoicee profile. It
 * checks which preference node each value lands in.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.prefs.Preferences;

import org.junit.Test;

import Objects.GUIPanels.InvoicePanel;
import Objects.GUIPanels.PreferencesPanel;

public class InvoiceFieldsTest extends HourLoggerFixture {

	@Test(timeout = 20000)
	public void invoiceFieldsAreSavedOnlyWithANumericRateAndCleared() throws Exception {
		InvoicePanel.textName.setText("Ann Lee");
		InvoicePanel.textBilled.setText("Acme");
		// "$10" has a non-digit character, so the save is expected to report a format error.
		InvoicePanel.textRate.setText("$10");
		click("Save Invoice Fields");
		assertTrue(seen.get(0).startsWith("Format Error: "));
		// The name is still stored in the invoice panel's node after the rejection, but nothing
		// reaches the Invoicee_1 node.
		assertEquals("Ann Lee", node("Objects.GUIPanels.InvoicePanel").get("textName", null));
		assertNull(node("Invoicee_1").get("textBilled", null));

		InvoicePanel.textRate.setText("12.50");
		click("Save Invoice Fields");
		assertEquals("Success!: Invoice fields saved!", seen.get(1));
		Preferences invoicee = node("Invoicee_1");
		assertEquals("Acme", invoicee.get("textBilled", null));
		assertEquals("12.50", invoicee.get("textRate", null));

		click("Clear");
		assertEquals(asList("", "", ""), asList(InvoicePanel.textName.getText(), InvoicePanel.textBilled.getText(),
				InvoicePanel.textRate.getText()));
	}

	@Test(timeout = 20000)
	public void pulledInvoiceeProfileIsShownAndSavedToItsOwnNode() throws Exception {
		// A stored profile for the third invoicee, set up before multiple invoicees are switched
		// on.
		node("Invoicee_3").put("textBilled", "Beta Ltd");
		node("Invoicee_3").put("textRate", "20");
		click(PreferencesPanel.multiInvoicees);
		click("Save Invoice Preferences");
		answers.add("Invoicee_3");
		click(InvoicePanel.editInvoicees);
		assertEquals("Invoicee_3", InvoicePanel.textID.getText());
		assertEquals("Beta Ltd", InvoicePanel.textBilled.getText());
		assertEquals("20", InvoicePanel.textRate.getText());

		InvoicePanel.textRate.setText("25");
		click("Save Invoice Fields");
		// An edited field goes to the pulled invoicee's node, and the first invoicee's node stays
		// empty.
		assertEquals("25", node("Invoicee_3").get("textRate", null));
		assertNull(node("Invoicee_1").get("textRate", null));
	}
}
