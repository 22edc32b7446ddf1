/*
 * Runs an invoice export when the button is pressed and holds a public flag true while it runs.
 * Each checked exception from the export is shown in an error dialog and its stack trace is
 * printed.
 */
package eventListeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.text.ParseException;

import javax.swing.JOptionPane;

import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import renraVik.BiweeklyExport;

/**
 * Instanciates new BiweeklyExport object
 * for Exporting.
 * 
 */
public class ManualExportListener implements ActionListener 
{
	public boolean manualRun = false;
	
	@Override
	public void actionPerformed(ActionEvent arg0) 
	{
		manualRun = true;
		//Run the Export class~
		BiweeklyExport bEx = new BiweeklyExport();
		// The catch blocks differ only in message text; an exception of any other type escapes
		// here and leaves manualRun true.
		try 
		{
			bEx.exportHours(); //CALL EXPORT METHOD
		} 
		catch (RowsExceededException e) 
		{
			JOptionPane.showMessageDialog(null, "Error! Problem formatting exported invoice: \n 'RowsExceededException'",
                    "Export Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			manualRun = false;
		} 
		catch (WriteException e) 
		{
			JOptionPane.showMessageDialog(null, "Error! Problem formatting exported invoice: \n 'WriteException'",
                    "Export Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			manualRun = false;
		} 
		catch (IOException e) 
		{
			JOptionPane.showMessageDialog(null, "Error! Invoice could not be exported: \n IOException",
                    "Export Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			manualRun = false;
		}
		catch (ParseException e) 
		{
			JOptionPane.showMessageDialog(null, "Error! Invoice could not be exported: \n ParseException",
                    "Export Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		// This reset covers the success path and the ParseException branch, which does not clear
		// the flag itself.
		manualRun = false;
	}

}
