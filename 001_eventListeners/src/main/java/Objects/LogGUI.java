package Objects;

import Objects.GUIPanels.HoursPanel;
import Objects.GUIPanels.InvoicePanel;
import Objects.GUIPanels.PreferencesPanel;

import eventListeners.ClearButtonListener;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 *  OBJECT THAT HOUSES THE GUI THAT IS VISIBLE TO THE USER
 *  CAN USE THE JTABBED PANE TO SWITCH BETWEEN PANELS
 */
public class LogGUI {
	/**
	 * Not used by this class.
	 */
	ClearButtonListener cbListener = new ClearButtonListener();
	boolean DEBUG = true;

	private Image tk = null;
	private Image invoice = null;
	private Image hoursIcon = null;
	private Image self = null;
	private Image cog = null;

	private String img = "";
	private final JLabel aboutMe = new JLabel("ABOUT ME");
	private final JLabel para = new JLabel("I'm a 22 year-old CS student who's trying to learn \nhow to become a Java software developer.");
	private JLabel selfPic = new JLabel();

	public JButton logHours = new JButton("Commit Hours");
	public JButton calcHours = new JButton("Calculate Hours");

	/**
	 *  SETS UP ALL OF THE COMPONENTS FOR THE STARTERGUI
	 */
	public LogGUI() {
		// Must run first, because the frame icon and every tab icon read the images it loads.
		setImages();

		JFrame frame = new JFrame();
		frame.setTitle("Dana's Fabulous Hour Logger");
		frame.setIconImage(tk);
		frame.setResizable(false);
		//Create the tab pane
		JTabbedPane tabbedPane = new JTabbedPane();
		// Scrolling keeps all four tabs on a single row in the non-resizable frame.
		tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

		// Tabs are added in this order so the indexes 0 to 3 passed to setMnemonicAt match them.
		// Reordering these calls means updating those indexes, or Alt+1 to Alt+4 will select the
		// wrong tab.
		addPane1(tabbedPane);
		addPane2(tabbedPane);
		addPane3(tabbedPane);
		addPane4(tabbedPane);

		frame.add(tabbedPane);
		frame.pack();		
		frame.setVisible(true);
		// Closing the window ends the whole program.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	/**
	 * CODE FOR PANEL1 - WHERE HOURS ARE ENTERED
	 * @param tabbedPane
	 */
	protected void addPane1(JTabbedPane tabbedPane) {

		// Creates the hours icon for the first tab
		Icon hoursConverted = new ImageIcon(hoursIcon);

		// Add the Hours Panel
		HoursPanel panel1 = new HoursPanel();

		tabbedPane.addTab("Hours Entry",
				hoursConverted, 
				panel1.GUI(), 
				"Entered your worked hours\n for today here.");
		// Index 0 works only because this is the first tab added.
		tabbedPane.setMnemonicAt(0, KeyEvent.VK_1);

	}

	/**
	 * CODE FOR PANEL2 - WHERE USERS DEFINE PREFERENCES
	 * @param tabbedPane
	 */
	protected void addPane2(JTabbedPane tabbedPane) {

		Icon directIcon = new ImageIcon(cog);

		PreferencesPanel panel2 = new PreferencesPanel();

		tabbedPane.addTab("Preferences", 
				directIcon, 
				panel2.GUI(), 
				"Turns features on and off.");
		tabbedPane.setMnemonicAt(1, KeyEvent.VK_2);
	}

	/**
	 * CODE FOR PANEL3 - WHERE INVOICE FIELDS CAN BE ENTERED INTO
	 * @param tabbedPane
	 */
	protected void addPane3(JTabbedPane tabbedPane) {
		Icon invoiceIco = new ImageIcon(invoice);

		InvoicePanel invoiceP = new InvoicePanel();

		tabbedPane.addTab("Invoice Fields", 
				invoiceIco,
				invoiceP.GUI(),
				"Enter fields for invoice auto-export."
				);
		tabbedPane.setMnemonicAt(2, KeyEvent.VK_3);
	}

	/**
	 * CODE FOR PANEL4 - WHERE GENERAL INFORMATION ABOUT THE CREATOR WILL BE LOCATED
	 * @param tabbedPane
	 */
	protected void addPane4(JTabbedPane tabbedPane) {
		JPanel panel4 = new JPanel();
		panel4.setLayout(new GridBagLayout());
		panel4.setBackground(Color.LIGHT_GRAY);
		JPanel myPanel = new JPanel();
		myPanel.setBackground(Color.RED);
		JPanel myDialog = new JPanel();
		myDialog.setBackground(Color.CYAN);

		GridBagConstraints gbc = new GridBagConstraints();
		// The main icon is scaled to 20x20 so it fits the tab header.
		Icon tkMe = new ImageIcon(tk.getScaledInstance(20, 20, java.awt.Image.SCALE_SMOOTH));

		// Adds the Jlabel aboutMe
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		// myDialog uses the default FlowLayout, so these constraints have no effect here.
		myDialog.add(aboutMe, gbc);

		// Adds myDialog
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		// Spans both columns of row 0 above the paragraph and the picture.
		panel4.add(myDialog, gbc);

		// Adds the paragraph about me to the panel
		gbc.weightx = 1;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		panel4.add(para, gbc);

		// Adds the picture of myself to myPanel
		gbc.weightx = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		// myPanel also uses FlowLayout, so these constraints have no effect here.
		myPanel.add(selfPic, gbc);

		// Adds myPanel
		gbc.weightx = 1;
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		// Placed in column 1, next to the paragraph in column 0 of row 1.
		panel4.add(myPanel, gbc);

		tabbedPane.addTab("About Me",
				tkMe,
				panel4,
				"HI!!!");
		tabbedPane.setMnemonicAt(3, KeyEvent.VK_4);
	}

	/**
	 *  LOADS MY ICONS
	 */
	protected void setImages() {

		// Each state from 0 to 4 selects one resource path, which is then read below.
		for (int state = 0; state < 5; state++) {

			switch (state) {
			case(0): 
				img = "/Images/tk.png";
				break;
			case(1):
				img = "/Images/invoice.png";
				break;
			case(2):
				img = "/Images/hours.png";
				break;
			case(3):
				img = "/Images/cog.png";
				break;
			case(4):
				img = "/Images/err.jpg";
			}
			try (InputStream in = getClass().getResourceAsStream(img)) {
				switch (state) {
				case(0):
					tk = ImageIO.read(in);
				case (1):
					invoice = ImageIO.read(in);
				case(2):
					hoursIcon = ImageIO.read(in);
				case(3):
					cog = ImageIO.read(in);
					break;
				case(4):
					break;
				default:
					continue;
				}
				self = ImageIO.read(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Set the image to a JLabel
		selfPic = new JLabel(new ImageIcon(self.getScaledInstance(150, 200, java.awt.Image.SCALE_SMOOTH)));
	}
}
