package eventListeners;

import Objects.GUIPanels.InvoicePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

/**
 * Used for multiple invoicee profile pulls on the preferences.
 * will display a menu letting you select an invoicee profile
 * and then pull the profile to the GUI fields.
 */
public class EditInvoiceeListener implements ActionListener {

	public boolean didInvoiceePull = false;
	public String[] pulledInvoicee = new String[11];
	public String selectedOpt;
	/*instance objects*/
	String invoiceeName;
	int invoiceeNum = 1;
	Preferences prefs;

	@Override
	public void actionPerformed(ActionEvent e){
		// The ten names Invoicee_1 to Invoicee_10 double as preference node names, so they must
		// match the names used when hours are saved.
		Object[] invoicees = new Object[10]; //fixed list of ten invoicee profiles.
		for (int i = 0; i < 10; i++){
			invoiceeName = "Invoicee_"+invoiceeNum; //concatenates based on loop.
			invoicees[i] = invoiceeName;
			invoiceeNum++;
		}

		// Reset so the next click builds the same list again starting at Invoicee_1.
		invoiceeNum = 1;
		//---Input box options goes here:
		JOptionPane pane = new JOptionPane();
		Object selected = JOptionPane.showInputDialog(
				null,
				"Choose an invoicee to edit: ",
				"Edit Invoicee Profiles",
				JOptionPane.INFORMATION_MESSAGE,
				null,
				invoicees,
				invoicees[0]);
		/*END INPUT OPTIONS*/
		try{  
			// A cancelled dialog returns null, so this call throws NullPointerException and the
			// catch below skips the pull.
			if (!(selected.equals(null))){  //so long as something has been selected... pull appropriate invoicee into  
				System.out.println("Selected invoicees: "+ selected.toString());			
				pullInvoicee(pane, selected.toString());
			} 
		} catch(NullPointerException exp){ 
		}
		// Set even when the dialog was cancelled, so it records that the dialog ran, not that a
		// profile was loaded.
		this.didInvoiceePull = true;
	}

	/**
	 * This is where the invoicee profile is actually pulled after
	 * selecting the option in the dialog box.
	 * @param pane
	 * @param selected
	 */
	private void pullInvoicee(JOptionPane pane, String selected) {
		selectedOpt = selected;
		// Each profile lives in its own node under the user root, named after the selected entry,
		// for example "Invoicee_3".
		prefs = Preferences.userRoot().node(selected);
		// Fields are cleared first so a profile with missing keys shows the defaults below rather
		// than values from the previous profile.
		clearInvoiceeFields();
		InvoicePanel.textRate.setText(prefs.get("textRate", "10.00"));
		InvoicePanel.textNum.setText(prefs.get("textNum", "001"));
		// With no stored ID, the profile name itself becomes the invoice ID.
		InvoicePanel.textID.setText(prefs.get("textID", selected));
		InvoicePanel.textBilled.setText(prefs.get("textBilled", "GenericCorp"));
		InvoicePanel.textBillStreet.setText(prefs.get("textBillStreet", "100 Example St"));
		InvoicePanel.textBillCity.setText(prefs.get("textBillCity", "Exampleville, XX 00000"));
	}

	/**
	 * clears all fields.
	 */
	public void clearInvoiceeFields(){
		InvoicePanel.textRate.setText("");
		InvoicePanel.textNum.setText("");
		InvoicePanel.textID.setText("");
		InvoicePanel.textBilled.setText("");
		InvoicePanel.textBillStreet.setText("");
		InvoicePanel.textBillCity.setText("");
	}

}
