/*
 * Builds the settings form for export and invoice options and stores them in the
 * "PreferencesPanel" preferences node. GUI places an export sub-panel above an invoice sub-panel
 * on a static outer panel, then wires listeners and loads saved values. The export sub-panel holds
 * the manual-export checkbox, the directory field, the pay-day checkbox and the two day fields.
 * The invoice sub-panel holds the multiple-invoicee checkbox and its save button. Saving the
 * export settings writes them back and shows or hides the manual export button on HoursPanel.
 */
package Objects.GUIPanels;

import eventListeners.MultiInvoiceesListener;
import eventListeners.SetPayListener;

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
import javax.swing.SwingUtilities;

public class PreferencesPanel implements ActionListener {

	//Initialize variables from stored preferences
		Preferences prefs = Preferences.userRoot().node("PreferencesPanel");
		
		/**
		 * Read once when the instance is created; these flags serve as fallbacks in pullFields.
		 */
		private boolean manual  = prefs.getBoolean("manualExport", false );
		private boolean multi = prefs.getBoolean("multiInvoices", false );
		private boolean set		= prefs.getBoolean("setPay", false );
		
		
		private final JLabel directory = new JLabel( "Export directory:" );
		private final JLabel exportTitle = new JLabel( "Export Settings" );
		private final JLabel invoiceTitle = new JLabel( "Invoice Settings" );
		public static final JLabel firstPay = new JLabel( "First Pay Day (1-30)" );
		public static final JLabel secondPay = new JLabel( "*Optional* Second Pay Day (1-30)" );
		

		public static JTextField textDirect = new JTextField(50);
		public static JTextField textFirst = new JTextField(2);
		public static JTextField textSecond = new JTextField(2);
		
		public JButton saveDirect = new JButton("Save Export Preferences");
		public JButton saveInvoice = new JButton("Save Invoice Preferences");
		
		public static JCheckBox manualExport = new JCheckBox("Turn on/off manual invoice export?");
		public static JCheckBox multiInvoicees = new JCheckBox("Enable multiple invoicees?");
		public static JCheckBox setPay = new JCheckBox("Manually set pay days?");
		
		/**
		 * Static, so every call to GUI adds its titles and sub-panels to one shared panel.
		 */
		public static JPanel panel2 = new JPanel(new GridBagLayout());

	public JComponent GUI(){
		// One constraints object is reused, and anchor, fill and insets carry over to later adds
		// until reset. For example, the SOUTHWEST anchor set for textFirst also applies to
		// secondPay, textSecond and saveDirect.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(0, 30, 0, 30);
		c.fill = GridBagConstraints.HORIZONTAL;
		
		
		JPanel invoices = new JPanel(new GridBagLayout());
		invoices.setBorder( BorderFactory.createLineBorder(Color.black));
			
			c.gridx = 0;
			c.gridy = 0;
			c.gridwidth = 1;
			invoices.add(multiInvoicees, c);

			c.fill = GridBagConstraints.NONE;
			c.anchor = GridBagConstraints.SOUTHEAST;
			c.gridx = 1;
			c.gridy = 2;
			c.gridwidth = 1;
			invoices.add(saveInvoice, c);

		JPanel exports = new JPanel(new GridBagLayout());
		exports.setBorder( BorderFactory.createLineBorder(Color.black));
			c.anchor = GridBagConstraints.CENTER;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(0, 30, 0, 30);
			c.gridx = 0;
			c.gridy = 0;
			c.gridwidth = 2;
			exports.add(manualExport, c);

			c.gridx = 0;
			c.gridy = 1;
			c.gridwidth = 1;
			exports.add(directory, c);
		
			c.gridx = 1;
			exports.add(textDirect, c);
			
			c.gridx = 0;
			c.gridy = 2;
			c.gridwidth = 2;
			exports.add(setPay, c);
			
			c.fill = GridBagConstraints.NONE;
			c.insets = new Insets(0, 30, 0, 10);
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 3;
			exports.add(firstPay, c);
			
			c.anchor = GridBagConstraints.SOUTHWEST;
			c.gridwidth = 1;
			c.gridx = 1;
			c.gridy = 3;
			exports.add(textFirst, c);
			
			c.gridx = 0;
			c.gridy = 4;
			exports.add(secondPay, c);
			
			c.gridx = 1;
			exports.add(textSecond, c);
		
			c.insets = new Insets(0, 30, 0, 30);
			c.gridx = 3;
			c.gridy = 5;
			c.gridwidth = 1;
			exports.add(saveDirect, c);
		
		//Add export tab components one by one		
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 30, 0, 30);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		panel2.add(exportTitle, c);

		c.gridy = 1;
		panel2.add(exports, c);
		
		//Add appropriate insets highest level (visible/available) panels
		c.insets = new Insets(50, 30, 0, 30);
		c.gridx = 0;
		c.gridy = 5;
		c.gridwidth = 1;
		panel2.add(invoiceTitle, c);
		c.insets = new Insets(0, 30, 0, 30);
		c.gridy = 6;
		panel2.add(invoices, c);

		textDirect.setText("C:/Program Files/TK/HoursLogger/Invoices");
		
		startListening();
		pullFields();
		return panel2;
	}
	
	/**
	 * Keys absent from the node fall back to the defaults given here. The test that disables the
	 * pay-day controls uses the setPay flag read at construction, not the checkbox state just
	 * loaded.
	 */
	private void pullFields(){
		textDirect.setText(prefs.get("textDirect", "C:/Program Files/TK/HoursLogger/Invoices") );
		textFirst.setText(prefs.get("textFirst", "15") );
		textSecond.setText(prefs.get("textSecond", "30") );
			manualExport.setSelected(prefs.getBoolean("manualExport", manual ) );
			multiInvoicees.setSelected(prefs.getBoolean("multiInvoices", multi) );
			setPay.setSelected(prefs.getBoolean("setPay", set ) );
		
		// When the flag is false the labels and fields are greyed out; nothing here enables them
		// when it is true, so they keep their default enabled state.
		if(!set) {
			firstPay.setEnabled(false);
			textFirst.setEnabled(false);
			secondPay.setEnabled(false);
			textSecond.setEnabled(false);
			}
		}
	
	
	/**
	 * The export save button and Enter in any of the three text fields run actionPerformed; the
	 * invoice save button and the pay-day checkbox are handled by separate listener classes.
	 */
	public void startListening(){
		SetPayListener spListen = new SetPayListener();
		MultiInvoiceesListener miListen = new MultiInvoiceesListener();
		saveDirect.addActionListener(this);
		saveInvoice.addActionListener(miListen);
		setPay.addActionListener(spListen);
		textDirect.addActionListener(this);
		textFirst.addActionListener(this);
		textSecond.addActionListener(this);
	}
		@Override
		public void actionPerformed(ActionEvent e){
			prefs.putBoolean("manualExport", manualExport.isSelected() );
			prefs.putBoolean("setPay", setPay.isSelected() );
			prefs.put("textDirect", textDirect.getText() );
			prefs.put("textFirst", textFirst.getText() );
			prefs.put("textSecond", textSecond.getText() );
			
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					if( manualExport.isSelected() ){
						System.out.println("Adding/removing export button...");
						// HoursPanel.manualExp is a static component, so this affects that button
						// wherever its panel is shown.
						HoursPanel.manualExp.setVisible(true);
					}
					else{
						HoursPanel.manualExp.setVisible(false);
						
					}
				}
			});
			
			JOptionPane.showMessageDialog(null, "Preferences saved!",	"Success!", JOptionPane.PLAIN_MESSAGE );
		}
	
}
