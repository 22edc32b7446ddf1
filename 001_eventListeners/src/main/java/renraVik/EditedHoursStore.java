package renraVik;

import Objects.GUIPanels.HoursPanel;

import eventListeners.EditHoursListener;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class EditedHoursStore {
	//PUTS THE EDITED HOURS BACK IN THE CSV THEY WERE PULLED FROM, IN PLACE OF THE PULLED ROWS
	public void saveHours(ArrayList<String> al) throws IOException {
		EditHoursListener ehListen = HoursPanel.ehListener;
		List<String> stored = Files.readAllLines(Paths.get(ehListen.pulledFile));
		//KEEP THE ROWS AFTER THE PULLED ONES, WHICH DID NOT FIT IN THE HOUR FIELDS
		ArrayList<String> rows = new ArrayList<String>(al);
		rows.addAll(stored.subList(Math.min(ehListen.pulledRows, stored.size()), stored.size()));
		// FileWriter truncates the file, so the write replaces every stored line. Each line ends
		// in CRLF.
		try (FileWriter writer = new FileWriter(ehListen.pulledFile)) {
			for(int i = 0; i < rows.size(); i++) {
				writer.append(rows.get(i));
				writer.append("\r\n");
			}
		}
		// Reset only after the write succeeds; if it throws, the pull stays active.
		ehListen.didHoursPull = false;
	}
}
