/*
 * Round-trips a help set through WizardProperties: one is built in memory, saved to disk, loaded
 * back into a fresh instance and saved again. The test checks that markup characters in the title
 * are escaped in the XML and restored on load. It checks that window geometry, colours and
 * toolbars survive, and that a second load releases its file handle. Re-saving what was loaded
 * must give the same XML up to "</helpset>", and the same set of lines overall.
 */
package oracle.help.wizard;

import static oracle.help.wizard.MetaInserterTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.Arrays;
import java.util.HashSet;

import oracle.help.common.WindowType;
import oracle.help.common.WindowToolbar;
import oracle.help.library.helpset.HelpSetSection;

import com.sun.management.UnixOperatingSystemMXBean;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WizardPropertiesTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void savedHelpSetLoadsBackTheSame() throws IOException {
    WizardProperties saved = new WizardProperties();
    saved.setHelpSetDir(folder.getRoot().getPath());
    saved.setHelpSetTitle("Tom & Jerry's <Guide>");
    // The saved file's name comes from this base name, so the save lands in guide.hs in the help
    // set directory.
    saved.setWizardProperty("FILE_BASENAME", "guide");
    saved.setWizardProperty("GENERATE_SEARCH", "TRUE");
    saved.setWizardProperty("MAP_OPTION", "INCLUDE");
    saved.setWizardProperty("MAP_INCLUDE", "other.map");

    WindowType main = new WindowType(null);
    main.setName("main");
    main.setTitle("Main Window");
    main.setDefault(true);
    // Each size or position is given as text: "50%" must load back as a percent of 50, and "-10"
    // as negative with magnitude 10.
    main.setHeight("600");
    main.setWidth("50%");
    main.setX("-10");
    // "-0" must still load as negative, so the sign is kept apart from the magnitude rather than
    // read off the number.
    main.setY("-0");
    main.setTextFG(new Color(0x102030));
    main.setLinkFG(Color.BLUE);
    main.setPageBG(Color.WHITE);
    main.setToolbar(new WindowToolbar(0x4404));
    saved.addWindowType(main);
    WindowType plain = new WindowType(null);
    // A toolbar built from 0 must load back as the default toolbar; the second window has no name
    // or title, so empty fields must also round-trip.
    plain.setToolbar(new WindowToolbar(0));
    saved.addWindowType(plain);

    HelpSetSection view = new HelpSetSection(null, null);
    view.setIdentifier("view");
    view.setViewName("toc");
    view.setTypeClass("oracle.help.navigator.tocNavigator.TOCNavigator");
    view.setEngineClass("oracle.help.engine.XMLTOCEngine");
    view.setDataLocationString("toc.xml");
    view.setViewLabel("Contents");
    saved.addHelpSetSection(view);
    saved.saveProperties();
    File file = new File(folder.getRoot(), "guide.hs");
    String firstSave = read(file);
    assertTrue(firstSave, firstSave.contains("<title>Tom &amp; Jerry's &lt;Guide></title>"));

    WizardProperties loaded = new WizardProperties();
    loaded.loadProperties(file);
    // loading again leaves no file open
    long openFiles = openFiles();
    loaded.loadProperties(file);
    assertEquals(openFiles, openFiles());

    assertEquals("Tom & Jerry's <Guide>", loaded.getHelpSetTitle());
    assertEquals(folder.getRoot().getPath(), loaded.getHelpSetDir());
    assertEquals("other.map", loaded.getWizardProperty("MAP_INCLUDE"));
    WindowType[] types = loaded.getWindowTypes();
    // Window types come back in the order they were added, so index 0 is "main".
    assertEquals(2, types.length);
    assertEquals("main", types[0].getName());
    assertEquals("Main Window", types[0].getTitle());
    assertTrue(types[0].isDefault());
    assertEquals("600", types[0].getHeight().getTextValue());
    assertTrue(types[0].getWidth().isPercent());
    assertEquals(50, types[0].getWidth().getOriginalValue());
    assertTrue(types[0].getX().isNegative());
    assertEquals(10, types[0].getX().getOriginalValue());
    assertTrue(types[0].getY().isNegative());
    assertEquals(new Color(0x102030), types[0].getTextFG());
    assertEquals(Color.BLUE, types[0].getLinkFG());
    assertEquals(Color.WHITE, types[0].getPageBG());
    assertFalse(types[0].getToolbar().isDefault());
    assertTrue(types[0].getToolbar().isNavigatorVisible());
    assertFalse(types[0].getToolbar().isSearchVisible());
    assertFalse(types[1].isDefault());
    assertTrue(types[1].getToolbar().isDefault());
    HelpSetSection[] views = loaded.getHelpSetSectionsByID("view");
    // Although one section was saved under "view", the loaded help set holds two under that
    // identifier. The second has the data location guide.idx and the help set's title as its view
    // title.
    assertEquals(2, views.length);
    assertEquals("toc", views[0].getViewName());
    assertEquals("Contents", views[0].getViewLabel());
    assertEquals("oracle.help.engine.XMLTOCEngine", views[0].getEngineClass());
    assertEquals("guide.idx", views[1].getDataLocationString());
    assertEquals("Tom & Jerry's <Guide>", views[1].getViewTitle());

    // saving what was loaded writes the same help set; only the property lines may change order
    loaded.saveProperties();
    String secondSave = read(file);
    String end = "</helpset>";
    // Both saves must contain "</helpset>"; otherwise indexOf returns -1 and substring throws.
    assertEquals(firstSave.substring(0, firstSave.indexOf(end)), secondSave.substring(0, secondSave.indexOf(end)));
    // Comparing as sets ignores the order of lines and any duplicate lines, so this only checks
    // that neither save has a line the other lacks.
    assertEquals(new HashSet<String>(Arrays.asList(firstSave.split("\n"))),
        new HashSet<String>(Arrays.asList(secondSave.split("\n"))));
  }

  private static long openFiles() {
    // The cast needs a JVM whose operating-system bean is a UnixOperatingSystemMXBean; anywhere
    // else it throws ClassCastException.
    return ((UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getOpenFileDescriptorCount();
  }
}
