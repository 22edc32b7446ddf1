/*
 * Empties the invoice panel's rate, name, address, phone, email and billing text fields when Clear
 * is pressed.
 */
package eventListeners;

import Objects.GUIPanels.InvoicePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener event for the "Clear" button on the
 * InvoicePanel GUI.
 * 
 */
public class ClearButtonListener implements ActionListener {
	@Override
	public void actionPerformed(ActionEvent e) {
		// Fields not listed here, such as textNum and textID, keep their current text.
		InvoicePanel.textRate.setText("");
		InvoicePanel.textName.setText("");
		InvoicePanel.textAddress1.setText("");
		InvoicePanel.textAddress2.setText("");
		InvoicePanel.textPhone.setText("");
		InvoicePanel.textEmail.setText("");
		InvoicePanel.textBilled.setText("");
		InvoicePanel.textBillStreet.setText("");
		InvoicePanel.textBillCity.setText("");
	}
}
