/*
 * Builds a Swing form for invoice data and keeps its values in java.util.prefs storage. GUI lays
 * out two bordered sub-panels, one for the invoicee's billing fields and one for the user's own
 * contact fields, above a clear and a save button. It then calls startListening and pullFields, so
 * the fields are wired and filled before the panel is returned. pullFields loads values from three
 * preference nodes, and actionPerformed writes them back. The text fields and the edit checkbox
 * are static, so all instances share one set of these widgets.
 */
package Objects.GUIPanels;

import eventListeners.ClearButtonListener;
import eventListeners.EditInvoiceeListener;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InvoicePanel implements ActionListener {

	int invoiceeNum = 1;
	/**
	 * Field initializers run in textual order, so invoiceeNum is already 1 here and this evaluates
	 * to "Invoicee_1".
	 */
	public String invoiceeName = "Invoicee_" + invoiceeNum;
	/**
	 * pullFields disables this checkbox when the stored multiple-invoicee flag is false or absent.
	 */
	public static JCheckBox editInvoicees = new JCheckBox("Edit Invoicee Profiles");
	public JButton saveInvoice = new JButton("Save Invoice Fields");
	public JButton clear = new JButton("Clear");
		private final JLabel customerName = new JLabel("Invoicee Info: ");
		private final JLabel yourInfo = new JLabel("Your Invoice Info: ");
		private final JLabel hourlyRate 		= new JLabel("Hourly rate: $");
		private final JLabel invoiceNum 	= new JLabel("Invoice number: ");
		private final JLabel customerID 	= new JLabel("CustomerID: ");
	
		private final JLabel name			= new JLabel("Your name: ");
		private final JLabel address1 	= new JLabel("Your street address: ");
		private final JLabel address2  	= new JLabel("Your city/zip code: ");
		private final JLabel phone			= new JLabel("Phone: ");
		private final JLabel email			= new JLabel("Email: ");
	
		private final JLabel billed 				= new JLabel("Billed to: ");
		private final JLabel billStreet 		= new JLabel("Billed's street: ");
		private final JLabel billCity 		= new JLabel("Billed's city/ zip: ");

		/**
		 * Static, so every instance and any other class see the same field objects; textID's text
		 * also names the preference node that actionPerformed saves the invoicee fields to.
		 */
		public static JTextField textRate = new JTextField(6);
		public static JTextField textNum = new JTextField(6);
		public static JTextField textID = new JTextField(10);
		public static JTextField textName = new JTextField(30);
		public static JTextField textAddress1 = new JTextField(30);
		public static JTextField textAddress2 = new JTextField(30);
		public static JTextField textPhone = new JTextField(20);
		public static JTextField textEmail = new JTextField(20);
		public static JTextField textBilled = new JTextField(20);
		public static JTextField textBillStreet = new JTextField(20);
		public static JTextField textBillCity = new JTextField(20);

	/**
	 * Returns a new outer panel on each call, but the static widgets placed in it are the same
	 * objects every time.
	 */
	public JComponent GUI(){
		
		JPanel panel3 = new JPanel();
		panel3.setLayout(new GridBagLayout());
		
		// One constraints object is reused for every add. GridBagLayout copies it when a component
		// is added, so later changes don't move earlier components. Any setting that is not reset
		// still carries over to the next add.
		GridBagConstraints BC = new GridBagConstraints();
			
			BC.weighty = 1.0;
			
		//Set edit invoicee checkbox
			BC.insets = new Insets(0, 0, 0, 30);
			BC.anchor = GridBagConstraints.SOUTHEAST;
			BC.fill = GridBagConstraints.NONE;
			BC.weightx = 1.0;
			BC.gridx = 1;
			BC.gridy = 0;
			BC.gridwidth = 1;
			panel3.add(editInvoicees, BC);
		
			
		// Bordered sub-panel laid out as a two-column grid: label in column 0, field in column 1,
		// one row per value, rows 0 to 5.
		JPanel invoiceeInfo = new JPanel(new GridBagLayout());
		invoiceeInfo.setBorder( BorderFactory.createLineBorder(Color.black));
			
		//Set customer ID field
			BC.insets = new Insets(0, 0, 0, 0);
			// The zero insets set just above stay in force for every invoicee row below, until the
			// outer placements change them.
			BC.anchor = GridBagConstraints.CENTER;
			BC.fill = GridBagConstraints.NONE;
			BC.weightx = 1.0;
			BC.gridx = 0;
			BC.gridy = 0;
			BC.gridwidth = 1;
			invoiceeInfo.add(customerID, BC);
			BC.anchor = GridBagConstraints.SOUTHWEST;
			BC.fill = GridBagConstraints.NONE;
			BC.weightx = 1.0;
			BC.gridx = 1;
			BC.gridy = 0;
			BC.gridwidth = 1;
			invoiceeInfo.add(textID, BC);
			
		//Set invoice number field
			BC.anchor = GridBagConstraints.CENTER;
			BC.fill = GridBagConstraints.NONE;
			BC.weightx = 1.0;
			BC.gridx = 0;
			BC.gridy = 1;
			BC.gridwidth = 1;
			invoiceeInfo.add(invoiceNum, BC);
			BC.anchor = GridBagConstraints.SOUTHWEST;
			BC.fill = GridBagConstraints.NONE;
			BC.weightx = 1.0;
			BC.gridx = 1;
			BC.gridy = 1;
			BC.gridwidth = 1;
			invoiceeInfo.add(textNum, BC);
			
		//Set Invoicee fields	
			BC.anchor = GridBagConstraints.CENTER;
			BC.weightx = 1.0;
			BC.gridx = 0;
			BC.gridy = 2;
			BC.gridwidth = 1;
			invoiceeInfo.add(billed, BC);
			BC.anchor = GridBagConstraints.SOUTHWEST;
			BC.fill = GridBagConstraints.NONE;
			BC.weightx = 1.0;
			BC.gridx = 1;
			BC.gridy = 2;
			BC.gridwidth = 1;
			invoiceeInfo.add(textBilled, BC);
			
			BC.anchor = GridBagConstraints.CENTER;
			BC.weightx = 1.0;
			BC.gridx = 0;
			BC.gridy = 3;
			BC.gridwidth = 1;
			invoiceeInfo.add(billStreet, BC);
			BC.anchor = GridBagConstraints.SOUTHWEST;
			BC.fill = GridBagConstraints.NONE;
			BC.weightx = 1.0;
			BC.gridx = 1;
			BC.gridy = 3;
			BC.gridwidth = 1;
			invoiceeInfo.add(textBillStreet, BC);
			
			BC.anchor = GridBagConstraints.CENTER;
			BC.weightx = 1.0;
			BC.gridx = 0;
			BC.gridy = 4;
			BC.gridwidth = 1;
			invoiceeInfo.add(billCity, BC);
			BC.anchor = GridBagConstraints.SOUTHWEST;
			BC.fill = GridBagConstraints.NONE;
			BC.weightx = 1.0;
			BC.gridx = 1;
			BC.gridy = 4;
			BC.gridwidth = 1;
			invoiceeInfo.add(textBillCity, BC);
			
		//Set hourly rate field
			BC.anchor = GridBagConstraints.CENTER;
			BC.weightx = 1.0;
			BC.gridx = 0;
			BC.gridy = 5;
			BC.gridwidth = 1;
			invoiceeInfo.add(hourlyRate, BC);
			BC.anchor = GridBagConstraints.SOUTHWEST;
			BC.fill = GridBagConstraints.NONE;
			BC.weightx = 1.0;
			BC.gridx = 1;
			BC.gridy = 5;
			BC.gridwidth = 1;
			invoiceeInfo.add(textRate, BC);
			
		// These insets are not reset before the user-info rows are added, so each row in that
		// sub-panel also gets 30 pixels of padding left and right.
		BC.insets = new Insets(0, 30, 0, 30);
		BC.anchor = GridBagConstraints.SOUTHWEST;
		BC.fill = GridBagConstraints.NONE;
		// Outer grid: row 0 holds the checkbox, row 1 the two section labels, and row 2 the two
		// sub-panels, with the invoicee panel starting at column 0 and the user panel at column 1.
		// Row 3 holds the buttons.
		BC.weightx = 2.0;
		BC.gridx = 0;
		BC.gridy = 1;
		BC.gridwidth = 2;
		panel3.add( customerName, BC);
			
		BC.weightx = 2.0;
		BC.gridx = 0;
		BC.gridy = 2;
		BC.gridwidth = 2;
		panel3.add( invoiceeInfo, BC);
		
		JPanel userInfo = new JPanel(new GridBagLayout());
		userInfo.setBorder( BorderFactory.createLineBorder(Color.black));
		
		//Set name field
			BC.anchor = GridBagConstraints.CENTER;
			BC.weightx = 1.0;
			BC.gridx = 0;
			BC.gridy = 0;
			BC.gridwidth = 1;
			userInfo.add(name, BC);
			BC.anchor = GridBagConstraints.SOUTHWEST;
			BC.fill = GridBagConstraints.NONE;
			BC.weightx = 1.0;
			BC.gridx = 1;
			BC.gridy = 0;
			BC.gridwidth = 1;
			userInfo.add(textName, BC);
			
		//Set address field 1
			BC.anchor = GridBagConstraints.CENTER;
			BC.weightx = 1.0;
			BC.gridx = 0;
			BC.gridy = 1;
			BC.gridwidth = 1;
			userInfo.add(address1, BC);
			BC.anchor = GridBagConstraints.SOUTHWEST;
			BC.fill = GridBagConstraints.NONE;
			BC.weightx = 1.0;
			BC.gridx = 1;
			BC.gridy = 1;
			BC.gridwidth = 1;
			userInfo.add(textAddress1, BC);
			
		//Set address field 2
			BC.anchor = GridBagConstraints.CENTER;
			BC.weightx = 1.0;
			BC.gridx = 0;
			BC.gridy = 2;
			BC.gridwidth = 1;
			userInfo.add(address2, BC);
			BC.anchor = GridBagConstraints.SOUTHWEST;
			BC.fill = GridBagConstraints.NONE;
			BC.weightx = 1.0;
			BC.gridx = 1;
			BC.gridy = 2;
			BC.gridwidth = 1;
			userInfo.add(textAddress2, BC);
			
		//Set phone number field
			BC.anchor = GridBagConstraints.CENTER;
			BC.fill = GridBagConstraints.NONE;
			BC.weightx = 1.0;
			BC.gridx = 0;
			BC.gridy = 3;
			BC.gridwidth = 1;
			userInfo.add(phone, BC);
			BC.anchor = GridBagConstraints.SOUTHWEST;
			BC.fill = GridBagConstraints.NONE;
			BC.weightx = 1.0;
			BC.gridx = 1;
			BC.gridy = 3;
			BC.gridwidth = 1;
			userInfo.add(textPhone, BC);
			
		//Set email field
			BC.anchor = GridBagConstraints.CENTER;
			BC.weightx = 1.0;
			BC.gridx = 0;
			BC.gridy = 4;
			BC.gridwidth = 1;
			userInfo.add(email, BC);
			BC.anchor = GridBagConstraints.SOUTHWEST;
			BC.fill = GridBagConstraints.NONE;
			BC.weightx = 1.0;
			BC.gridx = 1;
			BC.gridy = 4;
			BC.gridwidth = 1;
			userInfo.add(textEmail, BC);
			
		BC.insets = new Insets(20, 220, 0, 30);
		BC.anchor = GridBagConstraints.SOUTHWEST;
		BC.fill = GridBagConstraints.NONE;
		BC.weightx = 2.0;
		BC.gridx = 1;
		BC.gridy = 1;
		BC.gridwidth = 2;
		panel3.add( yourInfo, BC);
			
		BC.anchor = GridBagConstraints.SOUTHEAST;
		BC.insets = new Insets(0, 30, 20, 30);
		BC.weightx = 2.0;
		BC.gridx = 1;
		BC.gridy = 2;
		BC.gridwidth = 2;
		panel3.add( userInfo, BC);
		
		//Set clear button	
		BC.fill = GridBagConstraints.NONE;
		BC.anchor = GridBagConstraints.SOUTHEAST;
		BC.insets = new Insets(0, 0, 0, -450);
		BC.gridx = 0;
		BC.gridy = 3;
		BC.gridwidth = 1;
		panel3.add( clear, BC);
		
		//Set save button	
		BC.insets = new Insets(0, 0, 0, 30);
		BC.fill = GridBagConstraints.NONE;
		BC.anchor = GridBagConstraints.SOUTHEAST;
		BC.weightx = 1.0;
		BC.gridx = 1;
		BC.gridy = 3;
		BC.gridwidth = 1;
		panel3.add( saveInvoice, BC);
		
		// Listeners are attached before the fields are filled; setText does not fire a
		// JTextField's ActionListeners, so loading values does not trigger a save.
		startListening();
		pullFields();
		
	
	return panel3;
	}
	
	
	/**
	 * Routes the save button and the Enter key in every text field to actionPerformed, which saves
	 * all fields whichever one fired. The checkbox and the clear button get their own listener
	 * objects.
	 */
	protected void startListening(){
		EditInvoiceeListener eiListener = new EditInvoiceeListener();
		editInvoicees.addActionListener(eiListener);
		saveInvoice.addActionListener(this);
		
		ClearButtonListener cbListener = new ClearButtonListener();
		clear.addActionListener(cbListener);
		
		textNum.addActionListener(this);
		textID.addActionListener(this);
		textName.addActionListener(this);
		textAddress1.addActionListener(this);
		textAddress2.addActionListener(this);
		textPhone.addActionListener(this);
		textEmail.addActionListener(this);
		textBilled.addActionListener(this);
		textBillStreet.addActionListener(this);
		textBillCity.addActionListener(this);
		textRate.addActionListener(this);	
	}
	
	/**
	 * Fills each field from preferences, using the default given here for any key not yet stored.
	 * User contact data comes from a node named by this class's fully qualified name, so a
	 * subclass would read a different node.
	 */
	protected void pullFields(){
		Preferences prefs = Preferences.userRoot().node(getClass().getName());
		
		textName.setText(prefs.get("textName", "Jordan Sample" ) );
		textAddress1.setText(prefs.get("textAddress1", "100 Example Lane" ) );
		textAddress2.setText(prefs.get("textAddress2", "Springfield, VA 00000" ) );
		textPhone.setText(prefs.get("textPhone", "555-010-0199" ) );
		textEmail.setText(prefs.get("textEmail", "jordan.sample@mail.example") );
		// Reads the same "PreferencesPanel" node that PreferencesPanel uses; with no stored flag
		// the default false disables the edit checkbox.
		prefs = Preferences.userRoot().node("PreferencesPanel");
		boolean set = prefs.getBoolean("multiInvoices", false);
		
		if(!set){
			editInvoicees.setEnabled(false);
		}
		
		// The invoicee values always load from "Invoicee_1", whatever textID held before.
		prefs = Preferences.userRoot().node("Invoicee_1");
		
		textID.setText(prefs.get("textID", "Invoicee_1") );
			// Disabled for the user because its text picks the node that actionPerformed writes
			// to; changing it would save under a different node name.
			textID.setEnabled(false);
		textNum.setText(prefs.get("textNum", "001" ) );
		textBilled.setText(prefs.get("textBilled", "GenericCorp" ) );
		textBillStreet.setText(prefs.get("textBillStreet", "1080 Main St" ) );
		textBillCity.setText(prefs.get("textBillCity", "Richmond, Va 23219" ) );
		textRate.setText(prefs.get("textRate", "10.00" ) );	
	}
	
	/**
	 * Saves everything regardless of which component fired e. Order matters: the user contact
	 * fields and textID are written first, then the rate is checked. If the rate fails to parse,
	 * the dialog shows and the method returns. The earlier writes stay stored, while the rate,
	 * number and billing fields keep their old stored values.
	 */
	@Override
	public void actionPerformed(ActionEvent e){
			Preferences prefs = Preferences.userRoot().node(getClass().getName());
			prefs.put("textName", textName.getText() );
			prefs.put("textAddress1", textAddress1.getText() );
			prefs.put("textAddress2", textAddress2.getText() );
			prefs.put("textPhone", textPhone.getText() );
			prefs.put("textEmail", textEmail.getText() );
			
			// The node name comes from textID, so with the loaded default "Invoicee_1" the save
			// lands on the same node pullFields reads.
			prefs = Preferences.userRoot().node(textID.getText());
			System.out.println("Saving invoice fields to " + textID.getText() );
			prefs.put("textID", textID.getText() );
				try{
					// Only checks that the text parses as a double; the parsed value is discarded
					// and the original text is stored. Example: "10.5" or "10" pass, while
					// "$10.00" throws and aborts the save.
					Double.parseDouble(textRate.getText() );
				}
				catch (NumberFormatException nfE){
					// A null parent gives a dialog with no owner frame; the dialog is modal, so
					// this handler waits until it is closed.
					JOptionPane.showMessageDialog(null, "Rates must be formatted in: #.## form!\nNo extra symbols (e.g '$') allowed.",
							"Format Error", JOptionPane.ERROR_MESSAGE );
					return;
				}
				
			prefs.put("textRate", textRate.getText() );
			prefs.put("textNum", textNum.getText() );

			prefs.put("textBilled", textBilled.getText() );
			prefs.put("textBillStreet", textBillStreet.getText() );
			prefs.put("textBillCity", textBillCity.getText() );
			
			JOptionPane.showMessageDialog(null, "Invoice fields saved!",
					"Success!", JOptionPane.PLAIN_MESSAGE );
		}
	}
