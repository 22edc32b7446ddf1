package renraVik;

import Objects.GUIPanels.HoursPanel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.NoSuchFileException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

import jxl.Workbook;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class BiweeklyExport {
	
	boolean debug = true;	

	//CREATE CALENDAR OBJECT FOR DATE TODAY	
	GregorianCalendar calendar = new GregorianCalendar();
	//CONCATENATE DATE WITH FULL YEAR, MONTH +1, AND FULL DATE
		String date = calendar.get(Calendar.MONTH) + 1 + "_" + calendar.get(Calendar.DAY_OF_MONTH) + "_" + calendar.get(Calendar.YEAR);
		String fileName;
		String invoicee;
	//CREATE PREFERENCES OBJECT FOR SETTINGS
	Preferences prefs =  Preferences.userRoot().node(this.getClass().getName());
	int invoiceNumber = 0;			//STORES INVOICE NUMBERS
	
	//BUTTON EVENT THAT PULLS INFO FOR EXPORT VIA BUTTON CLICK
	//IF USER SELECTS YES, THEN CALL EXCEL EXPORT
	public boolean exportHours() throws IOException, RowsExceededException, WriteException, ParseException {
		//FILE LOCATION TO SAVE INVOICE
		File directory = new File(Preferences.userRoot().node("PreferencesPanel").get("textDirect", "C:/Program Files/TK/HoursLogger/Invoices"));
		//IF DIRECTORY ALREADY EXISTS
		if(directory.isDirectory()) {
			System.out.println("Invoice exporting...");
		} 
		//CREATE DIRECTORY
		else {	
			directory.mkdirs();
			System.out.println("Making directory...");
		}
		
		try {
			//RETREIVE BOOLEAN VALUE FOR MULTI INVOICEES
			prefs =  Preferences.userRoot().node("PreferencesPanel");
			boolean multiCSV = prefs.getBoolean("multiInvoices", false);
			//IF MULTI INVOICES IS SELECTED, SHOW DIALOG TO SELECT INVOICEE
			if(multiCSV == true) {
				invoicee = selectInvoicee();
				//create invoice using invoicee name for the filename
				fileName = new File(directory, date + "Invoice_" + invoicee + ".xls").getPath();
			}
			//IF MULTI INVOICES IS NOT SELECTED, USE GENERIC VALUE
			else {
				invoicee = "Invoicee_1";
				fileName = new File(directory, date + "Invoice" + ".xls").getPath();	
			}

			//IF INVOICE FILE DOES NOT EXIST
			if(!new File(fileName).exists()) {
				//ASK USER IF THEY WANT TO EXPORT
				Object[] options = {"Yes", "No"};
				int n = JOptionPane.showOptionDialog(null, "Export existing hours?\n " +
						"You will no longer be able to edit them.", "Export Warning", 
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);	//"NO" IS PRESELECTED

				if(n == JOptionPane.YES_OPTION) { //CALL EXPORT	
					export();		
					return true;
				} 
				//DO NOT EXPORT
				else if(n == JOptionPane.NO_OPTION) {	//DO NOTHING
					return false;
				}
				//IF USER EXITS AT ANYTIME DURING EXPORT
				else {	//NOTHING HAPPENS
					return false;
				}
			} 
			else {	
				//IF INVOICE IS GENERATED MANUALLY
				if(HoursPanel.meListener.manualRun) {
					//ASK USER IF THEY WANT TO OVERWRITE PREVIOUS FILE
					Object[] options = {"Yes", "No"};
					int n = JOptionPane.showOptionDialog(null, "Export existing hours?\n " +
							"You will no longer be able to edit them and\n existing hours will be overwritten.", "Export Warning", 
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);	//"NO" IS PRESELECTED
					
					if(n == JOptionPane.YES_OPTION) { //CREATE AND CALL EXPORT
						//GET LAST INVOICE NUMBER FROM THE INVOICEE'S PREFERENCES
						prefs = Preferences.userRoot().node(invoicee);
						invoiceNumber = Integer.parseInt(prefs.get("textNum", "001"));
						//SUBTRACT 1 SO WHEN NEW INVOICE IS CREATED THE INVOICE NUMBER WILL BE THE SAME
						invoiceNumber--;
						String invoiceString = "0" + invoiceNumber; //SAVE INVOICE STRING
						prefs.put("textNum", invoiceString);	//SAVE INVOICE NUMBER TO PREFERENCES
						export();
						//SHOW SUCCESS MESSAGE IF USER OVERWRITES INVOICE
						JOptionPane.showMessageDialog(null, "Export successful!", "Success!", JOptionPane.PLAIN_MESSAGE);
						return true;
					}
					else if(n == JOptionPane.NO_OPTION) {	//DO NOTHING
						return false;
					}
					//IF USER EXITS AT ANYTIME DURING EXPORT
					else {	//NOTHING HAPPENS
						return false;
					}
				}
				else {
					//LATER INVOICE IS GENERATED, THEN EXIT
					return false;
				}
			}
		}
		catch(FileNotFoundException f) {
			//IF USER HAS INVOICE FILE OPEN, SHOW ERROR MESSAGE
			JOptionPane.showMessageDialog(null, "Error! Invoice open in other window. \n " +
					"Please close and restart the program.", "Export Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		//ERROR HANDLING: USER EXITS THE INVOICEE DIALOG- SHOW MESSAGE
		catch(NullPointerException e) {
			System.out.println("Invoice export canceled.");
			return false;
		}
		//ANY OTHER FAILURE DURING EXPORT- SHOW ERROR
		catch(Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Error! Hours could not be exported.", "Export Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

	}
	//SHOW DIALOG WITH GENERIC INVOICEE NAMES (Invoicee_1 TO Invoicee_10)
	private String selectInvoicee() { 
		String invoiceeExport = "";
		int invoiceeNum = 1;
		Object[] invoicees = new Object[10];
		//ADD NAMES TO ARRAY
		for(int i = 0; i < 10; i++) {
			invoiceeExport = "Invoicee_" + invoiceeNum;
			
			invoicees[i] = invoiceeExport;
			invoiceeNum++;
		}
		//SHOW TO USER
		Object selected =JOptionPane.showInputDialog(null, "Which invoicee is this export for?: ", 
				"Exporting...", JOptionPane.INFORMATION_MESSAGE, null, invoicees, invoicees[0]);
		// Cancelling the dialog returns null, so the NullPointerException here reaches
		// exportHours' catch for it and the export is treated as canceled.
		return selected.toString();
	}
	
	private void export() throws WriteException, IOException, ParseException { //PULLS HOURS INFO FROM CSV, PRINTS TO EXCEL
		Preferences prefs =  Preferences.userRoot().node("PreferencesPanel");
		boolean prompt = prefs.getBoolean("multiInvoices", false);
		//SHOW DEBUG MESSAGE
		System.out.println("Pulling info for invoicee: " + invoicee);
		// Invoicee-specific settings such as billed company, rate and invoice number are kept in a
		// node named after the invoicee.
		prefs =  Preferences.userRoot().node(invoicee);
	    //CREATE EXCEL SHEET USING WORKBOOK CLASS
		WritableWorkbook timesheet = Workbook.createWorkbook(new File(fileName));
		try {
			//USE WORKBOOK OBJECT (TIMESHEET) TO CREATE A WORKSHEET	
			//USE BILLED COMPANY AS NAME FOR SHEET
			WritableSheet sheet1 = timesheet.createSheet(prefs.get("textBilled", "GenericCorp"), 0);
		
			//SHEET TITLE "INVOICE"  IN GIANT FONT (28)
			WritableFont arial28font = new WritableFont(WritableFont.ARIAL, 28, WritableFont.BOLD, true);
			//PASS FONT INTO A CELL
			WritableCellFormat title = new WritableCellFormat(arial28font);
			//add a label (label(col, row, text, font))
			Label invoiceTitle = new Label(5, 0, "Invoice", title);
			//add label to sheet
			sheet1.addCell(invoiceTitle);
				
			//LABEL FONT
			WritableFont arial11boldFont = new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD, true);
			WritableCellFormat boldFont = new WritableCellFormat(arial11boldFont);
			boldFont.setWrap(true);
			Label dateLabel = new Label(5, 1, "Date", boldFont);
			sheet1.addCell(dateLabel);
		
			WritableFont arial11font = new WritableFont(WritableFont.ARIAL, 11, WritableFont.NO_BOLD, true);
			WritableCellFormat regFont = new WritableCellFormat(arial11font);

			//USE FORMAT FOR DATE CELL INSTEAD OF LABEL 
			WritableCellFormat dateFormat = new WritableCellFormat(new DateFormat("MM/dd/yyyy"));
			dateFormat.setWrap(true);					//WRAPS STRINGS (AND CELL) TO THE NEXT LINE
		
			//GET CURRENT DATE USING JAVA UTIL'S CALENDAR CLASS
			Date now = Calendar.getInstance().getTime();
		
			//DATE INVOICE WAS PRODUCED (TODAY'S DATE)
			DateTime invoiceDate = new DateTime(6, 1, now, dateFormat);
			sheet1.addCell(invoiceDate);

			//LABEL "Invoice #"
			Label invoiceNum = new Label(5, 2, "Invoice #", boldFont);
			sheet1.addCell(invoiceNum);

			//GET INVOICE NUMBER FROM PREFERENCES, ADD TO CELL
			Label savedNum = new Label(6, 2, prefs.get("textNum", "001"), regFont);
			sheet1.addCell(savedNum);
		
			//LABEL "Customer ID"
			Label customNum = new Label(5, 3, "Customer ID", boldFont);
			sheet1.addCell(customNum);

			//GET PERSONAL ID FROM PREFERENCES, ADD TO CELL
			Label savedCustNum = new Label(6, 3, prefs.get("textID", "001"), regFont);
			sheet1.addCell(savedCustNum);
		
			// Switches to the node InvoicePanel saves the sender details in; the invoicee node is restored
			// below for the bill-to block and the invoice number.
			prefs = Preferences.userRoot().node("Objects.GUIPanels.InvoicePanel");		//PUT IN CORRECT PREFERENCES
		
			//GET SAVED USER NAME FROM PREFERENCES, ADD TO CELL
			Label userName = new Label(0, 4, prefs.get("textName", "Your Name"), boldFont);
			sheet1.addCell(userName);
		
			//GET SAVED ADDRESS FROM PREFERENCES, ADD TO CELL
			Label savedAddress = new Label(0, 5, prefs.get("textAddress1", "1001 Generic Drive"), regFont);
			sheet1.addCell(savedAddress);
		
			//GET SAVED ADDRESS 2 FROM PREFERENCES, ADD TO CELL
			Label savedAddress2 = new Label(0, 6, prefs.get("textAddress2", "Richmond, VA 23220"), regFont);
			sheet1.addCell(savedAddress2);
		
			//GET SAVED PHONE FROM PREFERENCES, ADD TO CELL
			Label phone = new Label(0, 7, prefs.get("textPhone", "804-555-1234"), regFont);
			sheet1.addCell(phone);
		
			//GET SAVED EMAIL FROM PREFERENCES, ADD TO CELL
			Label email = new Label(0, 8, prefs.get("textEmail", "email@google.com"), regFont);
			sheet1.addCell(email);
		
			prefs = Preferences.userRoot().node(invoicee);
		
			System.out.println("Exported invoice number before Excel printing: " + prefs .get("textNum", "0001"));
		
			//LABEL "Bill To: "
			Label billTo = new Label(0, 11, "Bill To: ", boldFont);
			sheet1.addCell(billTo);		
		
			//GET SAVED COMPANY FROM PREFERENCES, ADD TO CELL
			Label company = new Label(0, 12, prefs.get("textBilled", "Generic Corp"), regFont);
			sheet1.addCell(company);
		
			//GET SAVED STREET FROM PREFERENCES, ADD TO CELL
			Label billedStreet = new Label(0, 13, prefs.get("textBillStreet", "1080 Main St"), regFont);
			sheet1.addCell(billedStreet);
		
			//GET SAVED CITY FROM PREFERENCES, ADD TO CELL
			Label billedCity = new Label(0, 14, prefs.get("textBillCity", "Richmond, Va 23219"), regFont);
			sheet1.addCell(billedCity);
		
			//HOURS TABLE HEADERS	
			Label datesWorked = new Label(0, 16, "Dates Worked", boldFont);
			sheet1.addCell(datesWorked);
		
			Label project = new Label(1, 16, "Project", boldFont);
			sheet1.addCell(project);
		
			Label startTime = new Label(2, 16, "Start Time", boldFont);
			sheet1.addCell(startTime);
		
			Label stopTime = new Label(3, 16, "Stop Time", boldFont);
			sheet1.addCell(stopTime);
		
			Label rate = new Label(4, 16, "Rate/hr", boldFont);
			sheet1.addCell(rate);
		
			Label hours = new Label(5, 16, "Hours", boldFont);
			sheet1.addCell(hours);
		
			Label amount = new Label(6, 16, "Amount", boldFont);
			sheet1.addCell(amount);
				
			//BEGIN FILE SCAN
			//SCANNER FOR LOOP THROUGH FILE
			Scanner scan; 
			if(prompt) {
				scan = new Scanner(new FileReader("C:/Program Files/TK/HoursLogger/temp_" + invoicee + ".csv"));
			}
			else {
				scan = new Scanner(new FileReader("C:/Program Files/TK/HoursLogger/temp.csv"));
			}
			//REFINE SCANNER TO READ UP TO COMMAS AND NEW LINES
			scan.useDelimiter("[,|\\n]");

			//NEXT: SCAN FOR EACH PIECE OF CSV AND ADD TO EXCEL CELL WHEN INSERTING INTO THE FIRST COLUMN OF A ROW
			WritableCellFormat hourFormat = new WritableCellFormat(NumberFormats.DEFAULT);	//DECLARE CUSTOM WRITEABLE CELL FORMAT
			NumberFormat dollar = new NumberFormat("#.00");		//DECLARE CUSTOM NUMBER FORMAT
			WritableCellFormat dollarFormat = new WritableCellFormat(dollar);  //FORMAT
			//row and col keep track of the cell being written
			int row = 17;
			int col = 0;

	 		//run scanner to pull info for each row
			double totalDue = 0;
			double hoursWorked = 0;
			double totalEarned = 0;
			double rateGet = 0;
			while(scan.hasNextLine()) {
				try {
					//STORE DATES WORKED
				
					String date = scan.next();
					// A blank line between records shows up as an empty token, because both the comma
					// and the newline split tokens. The rest of the line is skipped once and the next
					// token is read as the date, so only one blank line per record is absorbed.
					if(date.isEmpty()) {
						scan.nextLine();
						if(debug)	System.out.println("empty line");
						date = scan.next();
					}
				
					//ADD TO FIRST COLUMN
					Label dates = new Label(col, row, date, regFont);
					sheet1.addCell(dates);
					//have to increment the column before pulling the next info so that the word will advance to the next column
					col++;
				
					//SAVE PROJECT NAME
					Label projectName = new Label(col, row, scan.next(), regFont);
					sheet1.addCell(projectName);
					col++;
			 
					Label savedStart = new Label(col, row, scan.next(), regFont);
					sheet1.addCell(savedStart);
					col++;
			
					Label savedStop = new Label(col, row, scan.next(), regFont);
					sheet1.addCell(savedStop);
					col++;
			 		//save rate info to column
			 		rateGet = Double.parseDouble(prefs.get("textRate", "10.00"));
					jxl.write.Number savedRate = new jxl.write.Number(col, row, rateGet, dollarFormat);
					sheet1.addCell(savedRate);
					col++;
			
					//save hours worked information to column
					hoursWorked = Double.parseDouble(scan.next());
					jxl.write.Number savedHours = new jxl.write.Number(col, row, hoursWorked, hourFormat);
					sheet1.addCell(savedHours);
					col++;
				
					//compute total amount due
					totalEarned = hoursWorked * rateGet;
					//write it to the cell
					jxl.write.Number savedAmount = new jxl.write.Number(col, row, totalEarned, dollarFormat);
					sheet1.addCell(savedAmount);
					//use totalDue as a total and add to it
					totalDue += totalEarned;
				
					System.out.println("Wrote one row of hours...");
					col = 0;
					row++;
				}
				catch(NoSuchElementException e) {
					break;
				}
			}	
			scan.close();
		
			// The total line goes on the first row after the data, so with three records it sits at
			// row 20.
			Label due = new Label(5, row, "Amount Due: ", boldFont);
			sheet1.addCell(due);
		
			jxl.write.Number dueAmt = new jxl.write.Number(6, row, totalDue, dollarFormat);
			sheet1.addCell(dueAmt);
		}
		// A missing hours file or a row that fails to parse closes the workbook and removes the broken
		// invoice before the failure is passed on.
		catch(Exception e) {
			timesheet.close();
			new File(fileName).delete();
			throw e;
		}
		
		try {
			//write all the information to the file
			timesheet.write();
			timesheet.close();
			//empty the csv file
			System.gc();			//run the garbage collector
			File temp;
			if(prompt) {
				temp = new File("C:/Program Files/TK/HoursLogger/temp_" + invoicee +".csv");
			}
			else {
				temp = new File("C:/Program Files/TK/HoursLogger/temp.csv");
			}
			// Truncates the invoicee's hours file, or the shared one when multi invoices is off,
			// so the choice must match the file read above.
			PrintWriter writer = new PrintWriter(temp);
			writer.print("");
			writer.close();
		}
		catch(NoSuchFileException e) {
			e.printStackTrace();
			throw e;
		}
		catch(IOException x) {
			x.printStackTrace();
			throw x;
		}
		// Reads textNum from the invoicee node, since prefs was switched back to it above;
		// advancing it here only after the file is written means a failed export leaves the number
		// unchanged.
		invoiceNumber = Integer.parseInt(prefs.get("textNum", "001"));
	    System.out.println("Exported invoice number: " + invoiceNumber);	
		//ADD 1 TO INVOICE NUMBER PREFERENCE SO THE NEXT INVOICE WILL BE THE NEXT NUMBER
		invoiceNumber++;
		// A single "0" is prefixed, so 9 becomes "09" but 10 becomes "010"; Integer.parseInt
		// ignores the leading zero when the number is read back.
		String invoiceString = "0" + invoiceNumber;
		prefs.put("textNum", invoiceString);
		System.out.println("Next invoice number: " + prefs .get("textNum", "001"));
	}


	
}
