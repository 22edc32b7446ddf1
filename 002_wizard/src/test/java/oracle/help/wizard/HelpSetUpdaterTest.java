/*
 * Checks HelpSetUpdater end to end on real files in a temporary folder. Each test writes HTML
 * topics, saves a help set's settings through WizardProperties, loads them back from the saved
 * guide.hs and runs updateHelpSet, then reads the index, map and topic files written. The index is
 * parsed into a map from word to its tab-separated file list, so assertions compare that list as
 * one string. One test runs the command-line entry in a child JVM through CommandLine so that its
 * exit code can be checked.
 */
package oracle.help.wizard;

import static oracle.help.wizard.MetaInserterTest.read;
import static oracle.help.wizard.MetaInserterTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HelpSetUpdaterTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void buildsIndexAndMapAndRewritesPopupLinks() throws IOException {
    File dir = folder.getRoot();
    File intro = write(dir, "intro.htm", "<html>\n<META name=\"topic-id\" content=\"intro\">\n"
        + "<META name=\"window-type\" content=\"main\">\n<head><title>Intro Page</title></head>\n"
        + "<body>Hello World 2024 mp3 <A HREF=\"javascript:BSSCPopup('sub/pop.htm')\">the note</A></body></html>\n");
    write(dir, "sub/pop.htm", "<html>\n<META name=\"topic-id\" content=\"pop_id\">\n<body>hello popup</body></html>\n");

    // FALSE and FALSE give a lower-cased index without numbers, null leaves SEARCH_ENCODING unset,
    // and CREATE_META asks for guide.map built from the topic-id metas.
    Map<String, String> index = update(dir, "FALSE", "FALSE", null, "CREATE_META");

    // Hello and hello fold into one word held by both files, listed in sorted order with '/'
    // separators relative to the folder.
    assertEquals("intro.htm\tsub/pop.htm", index.get("hello"));
    assertEquals("intro.htm", index.get("world"));
    assertEquals("intro.htm", index.get("page"));
    assertEquals("intro.htm", index.get("mp3"));
    assertEquals("sub/pop.htm", index.get("popup"));
    assertFalse(index.containsKey("Hello"));
    assertFalse(index.containsKey("2024"));
    String map = read(new File(dir, "guide.map"));
    assertTrue(map, map.contains("<mapid target=\"intro\" url=\"intro.htm\" wintype=\"main\" />"));
    assertTrue(map, map.contains("<mapid target=\"pop_id\" url=\"sub/pop.htm\" />"));
    assertTrue(read(intro).contains("Hello World 2024 mp3 <a href=\"popup:pop_id\">the note</a></body>"));
  }

  @Test
  public void popupLinkWithoutTopicIdIsLeftAndTheNextOneConverted() throws IOException {
    File dir = folder.getRoot();
    String none = "<A HREF=\"javascript:BSSCPopup('none.htm')\">no id</A>";
    File page = write(dir, "page.htm", "<html><body>" + none
        + " <A HREF=\"javascript:BSSCPopup('pop.htm')\">the note</A></body></html>\n");
    write(dir, "none.htm", "<html><body>none</body></html>\n");
    write(dir, "pop.htm", "<html>\n<META name=\"topic-id\" content=\"pop_id\">\n</html>\n");

    update(dir, "FALSE", "FALSE", null, "CREATE_META");

    assertEquals("<html><body>" + none + " <a href=\"popup:pop_id\">the note</a></body></html>\n", read(page));
  }

  @Test
  public void japaneseEncodingSplitsJapaneseTextAndKeepsCaseAndNumbers() throws IOException {
    File dir = folder.getRoot();
    File page = new File(dir, "ja.htm");
    // The page is stored as Shift_JIS bytes, so it only reads right through the SJIS setting; 日本
    // and 本語 are the overlapping pairs JapaneseIndexer gives for 日本語, and NONE means no map file
    // is written.
    Files.write(page.toPath(), "<html><body>Hello 2024 日本語</body></html>".getBytes("Shift_JIS"));

    Map<String, String> index = update(dir, "TRUE", "TRUE", "SJIS", "NONE");

    assertEquals("ja.htm", index.get("Hello"));
    assertNull(index.get("hello"));
    assertEquals("ja.htm", index.get("2024"));
    assertEquals("ja.htm", index.get("日本"));
    assertEquals("ja.htm", index.get("本語"));
    assertFalse(new File(dir, "guide.map").exists());
  }

  @Test(timeout = 60000)
  public void commandLineExitsWithOneWithoutAHelpSet() throws Exception {
    CommandLine noArgument = CommandLine.run(HelpSetUpdater.class);
    assertEquals(1, noArgument.exitCode);
    assertTrue(noArgument.output, noArgument.output.contains("usage: java oracle.help.wizard.HelpSetUpdater"));
    CommandLine missing = CommandLine.run(HelpSetUpdater.class, new File(folder.getRoot(), "none.hs").getPath());
    assertEquals(1, missing.exitCode);
    assertTrue(missing.output, missing.output.contains("Unable to load HelpSet"));
  }

  /**
   * Saves a help set with the given search and map settings, loads it back as the command line
   * does and runs the updater on it; returns the index as word to files.
   */
  private Map<String, String> update(File dir, String searchCase, String searchNumber, String encoding,
      String mapOption) throws IOException {
    WizardProperties saved = new WizardProperties();
    saved.setHelpSetDir(dir.getPath());
    saved.setWizardProperty("FILE_BASENAME", "guide");
    saved.setWizardProperty("GENERATE_SEARCH", "TRUE");
    saved.setWizardProperty("SEARCH_CASE", searchCase);
    saved.setWizardProperty("SEARCH_NUMBER", searchNumber);
    // The encoding is only stored when given, so a null argument tests the default.
    if (encoding != null) {
      saved.setWizardProperty("SEARCH_ENCODING", encoding);
    }
    saved.setWizardProperty("MAP_OPTION", mapOption);
    saved.saveProperties();

    // A fresh WizardProperties loaded from the saved file checks that the settings survive the
    // round trip, as the command line would read them.
    WizardProperties loaded = new WizardProperties();
    loaded.loadProperties(new File(dir, "guide.hs"));
    new HelpSetUpdater(loaded).updateHelpSet();

    Map<String, String> index = new HashMap<String, String>();
    List<String> lines = Files.readAllLines(new File(dir, "guide.idx").toPath(), StandardCharsets.UTF_8);
    for (String line : lines) {
      // Splitting at the first tab keeps the rest as one string: the line hello, tab, intro.htm,
      // tab, sub/pop.htm maps hello to intro.htm, tab, sub/pop.htm.
      int tab = line.indexOf('\t');
      index.put(line.substring(0, tab), line.substring(tab + 1));
    }
    return index;
  }
}
