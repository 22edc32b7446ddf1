/*
 * Builds the hours entry tab as a grid of eleven rows of five text fields, with three buttons
 * under the rows. The fields, the `rows` table and the edit and export listeners are static, so
 * listeners, other code and tests reach them through the class rather than through a panel
 * instance. `GUI` lays out the column titles, the fields and the buttons. It then sets the export
 * button's visibility from the stored "manualExport" preference and calls `startListening` to
 * attach the button listeners. `EditedHoursStore` reads `pulledFile` and `pulledRows` from
 * `ehListener`, so that listener must be the same object the edit button calls.
 */
package Objects.GUIPanels;

import eventListeners.EditHoursListener;
import eventListeners.HoursSavedListener;
import eventListeners.ManualExportListener;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Builds the hours entry tab: eleven rows of date, project, start, stop and hours fields, with
 * the buttons that save the rows, pull saved rows back for editing and export them manually.
 */
public class HoursPanel {

	/**
	 * Today's date. Every date field starts with it and is reset to it after a save.
	 */
	public static String date = new SimpleDateFormat("MM/dd/yyyy").format(new Date());

	/**
	 * Each date field starts with today's date in MM/dd/yyyy form and is eight columns wide; the
	 * index in the name matches the row, counted from 1 for the unnumbered field.
	 */
	public static JTextField textDate = new JTextField(date, 8);
	public static JTextField textDate2 = new JTextField(date, 8);
	public static JTextField textDate3 = new JTextField(date, 8);
	public static JTextField textDate4 = new JTextField(date, 8);
	public static JTextField textDate5 = new JTextField(date, 8);
	public static JTextField textDate6 = new JTextField(date, 8);
	public static JTextField textDate7 = new JTextField(date, 8);
	public static JTextField textDate8 = new JTextField(date, 8);
	public static JTextField textDate9 = new JTextField(date, 8);
	public static JTextField textDate10 = new JTextField(date, 8);
	public static JTextField textDate11 = new JTextField(date, 8);

	/**
	 * Project fields are the widest, at twenty columns, since they hold free text.
	 */
	public static JTextField textProject = new JTextField(20);
	public static JTextField textProject2 = new JTextField(20);
	public static JTextField textProject3 = new JTextField(20);
	public static JTextField textProject4 = new JTextField(20);
	public static JTextField textProject5 = new JTextField(20);
	public static JTextField textProject6 = new JTextField(20);
	public static JTextField textProject7 = new JTextField(20);
	public static JTextField textProject8 = new JTextField(20);
	public static JTextField textProject9 = new JTextField(20);
	public static JTextField textProject10 = new JTextField(20);
	public static JTextField textProject11 = new JTextField(20);

	/**
	 * Start times such as "9:00" fit in six columns; the stop fields below use the same width.
	 */
	public static JTextField textStart = new JTextField(6);
	public static JTextField textStart2 = new JTextField(6);
	public static JTextField textStart3 = new JTextField(6);
	public static JTextField textStart4 = new JTextField(6);
	public static JTextField textStart5 = new JTextField(6);
	public static JTextField textStart6 = new JTextField(6);
	public static JTextField textStart7 = new JTextField(6);
	public static JTextField textStart8 = new JTextField(6);
	public static JTextField textStart9 = new JTextField(6);
	public static JTextField textStart10 = new JTextField(6);
	public static JTextField textStart11 = new JTextField(6);

	public static JTextField textStop = new JTextField(6);
	public static JTextField textStop2 = new JTextField(6);
	public static JTextField textStop3 = new JTextField(6);
	public static JTextField textStop4 = new JTextField(6);
	public static JTextField textStop5 = new JTextField(6);
	public static JTextField textStop6 = new JTextField(6);
	public static JTextField textStop7 = new JTextField(6);
	public static JTextField textStop8 = new JTextField(6);
	public static JTextField textStop9 = new JTextField(6);
	public static JTextField textStop10 = new JTextField(6);
	public static JTextField textStop11 = new JTextField(6);

	/**
	 * Hours fields are four columns wide, enough for values such as "2.5".
	 */
	public static JTextField textHours = new JTextField(4);
	public static JTextField textHours2 = new JTextField(4);
	public static JTextField textHours3 = new JTextField(4);
	public static JTextField textHours4 = new JTextField(4);
	public static JTextField textHours5 = new JTextField(4);
	public static JTextField textHours6 = new JTextField(4);
	public static JTextField textHours7 = new JTextField(4);
	public static JTextField textHours8 = new JTextField(4);
	public static JTextField textHours9 = new JTextField(4);
	public static JTextField textHours10 = new JTextField(4);
	public static JTextField textHours11 = new JTextField(4);

	/**
	 * The eleven rows in screen order, each holding its date, project, start, stop and hours field.
	 */
	public static JTextField[][] rows = {
		{textDate, textProject, textStart, textStop, textHours},
		{textDate2, textProject2, textStart2, textStop2, textHours2},
		{textDate3, textProject3, textStart3, textStop3, textHours3},
		{textDate4, textProject4, textStart4, textStop4, textHours4},
		{textDate5, textProject5, textStart5, textStop5, textHours5},
		{textDate6, textProject6, textStart6, textStop6, textHours6},
		{textDate7, textProject7, textStart7, textStop7, textHours7},
		{textDate8, textProject8, textStart8, textStop8, textHours8},
		{textDate9, textProject9, textStart9, textStop9, textHours9},
		{textDate10, textProject10, textStart10, textStop10, textHours10},
		{textDate11, textProject11, textStart11, textStop11, textHours11}
	};

	/**
	 * Both listeners are single shared instances: the edit listener keeps the file and row count
	 * of its last pull, which the edited hours store reads back through this field.
	 */
	public static ManualExportListener meListener = new ManualExportListener();
	public static EditHoursListener ehListener = new EditHoursListener();
	/**
	 * Static, unlike the save and edit buttons, so its visibility can be changed and it can be
	 * clicked without a panel instance.
	 */
	public static JButton manualExp = new JButton("Export Hours");
	public JButton saveHours = new JButton("Save Hours");
	public JButton editHours = new JButton("Edit Saved Hours");

	/**
	 * Each call builds a new panel and adds the listeners to the buttons again.
	 */
	public JComponent GUI(){
		JPanel panel1 = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// One constraints object is reused for every add; GridBagLayout copies the constraints on
		// each add, so changing `c` afterwards does not move components already placed.
		c.insets = new Insets(2, 5, 2, 5);
		c.fill = GridBagConstraints.HORIZONTAL;

		//Add each column's title, then its field of every row under it
		String[] titles = {"Date", "Project", "Start", "Stop", "Hours"};
		// Fills column by column: the title goes in grid row 0, and row r's field goes in grid row
		// r + 1, so the third row's Stop field lands at gridx 3, gridy 3.
		for (int col = 0; col < titles.length; col++){
			c.gridx = col;
			c.gridy = 0;
			panel1.add(new JLabel(titles[col]), c);
			for (int row = 0; row < rows.length; row++){
				c.gridy = row + 1;
				panel1.add(rows[row][col], c);
			}
		}

		//Add the buttons under the rows
		c.insets = new Insets(20, 5, 10, 5);
		// Grid row 12, the first one below the title row and the eleven field rows.
		c.gridy = rows.length + 1;
		c.gridx = 0;
		panel1.add(editHours, c);
		// Save spans two columns, 3 and 4, so it sits under the Stop and Hours fields.
		c.gridx = 3;
		c.gridwidth = 2;
		panel1.add(saveHours, c);
		// Width is set back to 1 and fill to NONE because the constraints still hold the save
		// button's settings; the export button keeps its own width instead of stretching across
		// the Project column.
		c.gridx = 1;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.NONE;
		panel1.add(manualExp, c);

		// Starts as the preferences tab leaves it when its export preferences are saved.
		manualExp.setVisible(Preferences.userRoot().node("PreferencesPanel").getBoolean("manualExport", false));
		// Listeners are attached only after layout, once the panel is complete.
		startListening();
		return panel1;
	}

	/**
	 * The save button gets a new listener on each call, while the edit and export buttons get the
	 * shared static listeners.
	 */
	public void startListening(){
		saveHours.addActionListener(new HoursSavedListener());
		editHours.addActionListener(ehListener);
		manualExp.addActionListener(meListener);
	}
}
