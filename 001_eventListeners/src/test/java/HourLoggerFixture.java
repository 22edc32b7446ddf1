import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.prefs.Preferences;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;

import Objects.GUIPanels.HoursPanel;

/**
 * Starts the hour logger as its main method does (each test class runs in a JVM of its own, see the pom), answers the
 * dialogs it opens and resets its files and preferences before each test. Surefire runs in target/run with the
 * preferences under target/prefs.
 */
public abstract class HourLoggerFixture {
	/**
	 * The program's own folder; clean() deletes it and creates it empty.
	 */
	static final File HOME = new File("C:/Program Files/TK/HoursLogger");
	static final File TEMP = new File(HOME, "temp.csv");
	/** Answers for the next dialogs in turn: the button to press, or the entry to pick in a list dialog before OK. */
	static final ConcurrentLinkedQueue<String> answers = new ConcurrentLinkedQueue<String>();
	/** "title: message" of every dialog answered. */
	static final List<String> seen = new CopyOnWriteArrayList<String>();
	static JFrame frame;

	static {
		// Started at class load so dialogs opened during start() are answered as well.
		watchDialogs();
	}

	/** Starts the program once per test class from a clean state; a class that starts it otherwise hides this. */
	@BeforeClass
	public static void startProgram() throws Exception {
		clean();
		start();
	}

	@Before
	public void reset() throws Exception {
		clean();
	}

	/** Empties the program's folder and its preference nodes, as on a first start. */
	static void clean() throws Exception {
		for (String name : new String[] {"PreferencesPanel", "Objects.GUIPanels.InvoicePanel"}) {
			node(name).clear();
		}
		for (int i = 1; i <= 10; i++) {
			node("Invoicee_" + i).clear();
		}
		// Pay days that never come, so only the pay-day test exports at start-up.
		node("PreferencesPanel").put("textFirst", "0");
		node("PreferencesPanel").put("textSecond", "0");
		delete(new File("C:"));
		delete(new File("exports"));
		HOME.mkdirs();
		// Answers or dialogs left over from a failed test must not reach the next one.
		answers.clear();
		seen.clear();
	}

	static Preferences node(String name) {
		return Preferences.userRoot().node(name);
	}

	static void delete(File tree) throws IOException {
		if (tree.exists()) {
			try (Stream<java.nio.file.Path> paths = Files.walk(tree.toPath())) {
				// Reverse order visits children before their parent, so every folder is empty by
				// the time it is deleted.
				paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
	}

	/** Runs the program's main method and finds its window. */
	static void start() throws Exception {
		HourLogger.main(new String[0]);
		// Keeps the last showing frame. If none is showing, frame keeps its earlier value.
		for (Frame shown : Frame.getFrames()) {
			if (shown.isShowing()) {
				frame = (JFrame) shown;
			}
		}
	}

	static void watchDialogs() {
		Thread watcher = new Thread(() -> {
			// Weak sets let closed dialogs be collected while the watcher runs forever.
			Set<Window> answered = Collections.newSetFromMap(new WeakHashMap<Window, Boolean>());
			// A dialog is answered from its second sighting on, once the shown event that resets a JOptionPane's
			// value is queued ahead of the answer.
			Set<Window> sighted = Collections.newSetFromMap(new WeakHashMap<Window, Boolean>());
			while (true) {
				for (Window window : Window.getWindows()) {
					// sighted.add is false from the second sighting on; answered.add lets each
					// dialog be answered only once.
					if (window instanceof JDialog && window.isShowing() && !sighted.add(window) && answered.add(window)) {
						// Answered on the event thread, where Swing components must be touched.
						SwingUtilities.invokeLater(() -> answer((JDialog) window));
					}
				}
				try {
					// Polling every 50 ms puts the answer 50 to 100 ms after the dialog shows.
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}, "dialog watcher");
		// Daemon so the watcher never keeps the JVM running after the tests.
		watcher.setDaemon(true);
		watcher.start();
	}

	/** Picks the queued entry or presses the queued button; with nothing queued presses OK, or else No. */
	static void answer(JDialog dialog) {
		// Every dialog is expected to hold a JOptionPane; any other dialog fails here.
		seen.add(dialog.getTitle() + ": " + find(dialog, JOptionPane.class, null).getMessage());
		String answer = answers.poll();
		JComboBox<?> list = find(dialog, JComboBox.class, null);
		// "Cancel" in a list dialog presses Cancel instead of being picked as an entry.
		if (list != null && answer != null && !answer.equals("Cancel")) {
			list.setSelectedItem(answer);
			answer = "OK";
		}
		// If neither the named button nor No exists, button is null and the click fails.
		AbstractButton button = find(dialog, AbstractButton.class, answer == null ? "OK" : answer);
		if (button == null) {
			button = find(dialog, AbstractButton.class, "No");
		}
		button.doClick(0);
	}

	/** The first component of the type (and, for a button, with the text) in the tree under root. */
	static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component child : root.getComponents()) {
			// The text test casts to AbstractButton, so pass text only when searching for buttons.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void click(String text) throws Exception {
		click(find(frame, AbstractButton.class, text));
	}

	/** Clicks on the event thread as a user would, then lets the tasks the listeners queued run. */
	static void click(AbstractButton button) throws Exception {
		// Zero press time clicks at once.
		SwingUtilities.invokeAndWait(() -> button.doClick(0));
		// The empty task waits until the work the listeners queued during the click has run.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Types one row of the hours entry tab (0 is the first). */
	static void enterRow(int row, String project, String start, String stop, String hours) {
		JTextField[] fields = HoursPanel.rows[row];
		fields[1].setText(project);
		fields[2].setText(start);
		fields[3].setText(stop);
		fields[4].setText(hours);
	}

	/** The date the export puts in front of an invoice's file name. */
	static String today() {
		// No zero padding: 2 March 2026 gives "3_2_2026".
		LocalDate today = LocalDate.now();
		return today.getMonthValue() + "_" + today.getDayOfMonth() + "_" + today.getYear();
	}

	static List<String> lines(File csv) throws IOException {
		return Files.readAllLines(csv.toPath());
	}
}
