package renraVik;

import java.util.ArrayList;

public class TempHoursStore {
	//SAVES HOURS TO THE ONE TEMP CSV THE EXPORT READS WHEN MULTIPLE INVOICEES ARE OFF
	public void saveHours(ArrayList<String> al) {
		// The same file the edit button reads when multiple invoicees are off.
		new MultiInvoiceeHoursStore().saveHours("C:/Program Files/TK/HoursLogger/temp.csv", al);
	}
}
