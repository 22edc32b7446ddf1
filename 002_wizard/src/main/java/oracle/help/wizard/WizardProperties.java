/*
 * Reads a help set file into editable state and writes it back out as a new help set file, keeping
 * export settings as tagged comment lines inside that same file. loadProperties parses the file
 * through HelpSet, keeps only the sections and window types that belong to that help set (not to
 * sub-sets), then rereads the raw text for the property lines. saveProperties rebuilds the map and
 * search sections from the current properties, writes the XML, then appends the properties as
 * comments. The property table, section list and window type list are shared by the loaders, the
 * public setters and the writers, so properties such as FILE_BASENAME and the help set directory
 * must be set before saving.
 */
package oracle.help.wizard;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.help.common.WindowCoordinate;
import oracle.help.common.WindowToolbar;
import oracle.help.common.WindowType;
import oracle.help.common.util.Canonicalizer;
import oracle.help.library.helpset.HelpSet;
import oracle.help.library.helpset.HelpSetSection;

class WizardProperties {
  public static final String WIZARD_PROP_IDENTIFIER = "OHJ_WIZARD_PROPERTY";

  public static final String WIZARD_KEY_TOOL = "SOURCE_TOOL";
  public static final String WIZARD_KEY_BROWSER = "TARGET_BROWSER";
  public static final String WIZARD_KEY_SUBDIR = "INCLUDE_SUBDIR";
  public static final String WIZARD_KEY_SEARCH = "GENERATE_SEARCH";
  public static final String WIZARD_KEY_SEARCH_CASE = "SEARCH_CASE";
  public static final String WIZARD_KEY_SEARCH_NUMBER = "SEARCH_NUMBER";
  public static final String WIZARD_KEY_SEARCH_ENCODING = "SEARCH_ENCODING";
  public static final String WIZARD_KEY_MAP_OPTION = "MAP_OPTION";
  public static final String WIZARD_KEY_MAP_INCLUDE = "MAP_INCLUDE";
  public static final String WIZARD_KEY_MAP_ALI = "MAP_ALI";
  public static final String WIZARD_KEY_BASENAME = "FILE_BASENAME";

  public static final String WIZARD_KEY_BACKUP_FILES = "BACKUP_FILES";
  public static final String WIZARD_KEY_POPUP_OPTION = "POPUP_OPTION";
  public static final String WIZARD_KEY_ALINK_OPTION = "ALINK_OPTION";
  public static final String WIZARD_VALUE_TOOL_ROBOHTML_HTMLHELP = "RoboHTML 2000 -- HTMLHelp";
  public static final String WIZARD_VALUE_TOOL_ROBOHTML_JAVAHELP = "RoboHTML 2000 -- JavaHelp";
  public static final String WIZARD_VALUE_TOOL_QUADRALAY_WEBWORKS = "Quadralay WebWorks";
  public static final String WIZARD_VALUE_BROWSER_ICEBROWSER = "ICE Browser 5.0 (default)";
  public static final String WIZARD_VALUE_MAP_INCLUDE = "INCLUDE";
  public static final String WIZARD_VALUE_MAP_CREATE_ALI = "CREATE_ALI";
  public static final String WIZARD_VALUE_MAP_CREATE_META = "CREATE_META";
  public static final String WIZARD_VALUE_MAP_NONE = "NONE";
  public static final String WIZARD_VALUE_POPUP_DELETE = "DELETE";
  public static final String WIZARD_VALUE_POPUP_CONVERT = "CONVERT";
  public static final String WIZARD_VALUE_ALINK_DELETE = "DELETE";
  public static final String WIZARD_VALUE_ALINK_CONVERT = "CONVERT";
  public static final String WIZARD_VALUE_ALINK_HARDCODE = "HARDCODE";

  public static final String HELPSET_VIEW_IDENTIFIER = "view";
  public static final String HELPSET_MAP_IDENTIFIER = "maps";
  public static final String HELPSET_LINK_IDENTIFIER = "links";
  public static final String HELPSET_SUBHELPSET_IDENTIFIER = "subhelpset";
  public static final String WIZARD_GENERATED_SEARCH_NAME = "OHJ_WIZARD_GENERATED_SEARCH";
  public static final String HELPSET_TYPE_ORACLE_SEARCH =
      "oracle.help.navigator.searchNavigator.SearchNavigator";
  public static final String HELPSET_ENGINE_ORACLE_SEARCH = "oracle.help.engine.SearchEngine";

  // HTML tag constants
  public static final String OPEN = "<";
  public static final String CLOSE = ">";
  public static final String SLASH = "/";
  public static final String INDENT = "   ";
  public static final String SPACE = " ";
  public static final String EQUALS = "=";
  public static final String QUOTE = "\"";
  public static final String QUEST = "?";
  public static final String XML = "xml";
  public static final String TRUE = "TRUE";
  public static final String FALSE = "FALSE";
  public static final String COMMENT = "!";

  // Property storage
  private Hashtable _propertyList;
  private Vector _helpSetSections;
  private Vector _windowTypes;

  private String _helpSetTitle;
  private String _homeID;
  private String _helpSetDir;
  private File _helpSetFile;

  public WizardProperties() {
    resetState();
  }

  /**
   * resetState runs first, so a failure while parsing the help set leaves the object empty. A
   * failure while reading the property lines leaves sections and window types loaded but only the
   * properties read so far.
   */
  public void loadProperties(File helpSetFile) throws IOException {
    resetState();
    HelpSet helpSet = null;
    File absoluteHelpSetFile = null;

    try {
      String helpSetPath = helpSetFile.getAbsolutePath();
      absoluteHelpSetFile = new File(helpSetPath);

      // A path not starting with '/' gets an extra slash. For example "C:\docs\a.hs" becomes
      // "file:/C:\docs\a.hs", and "/docs/a.hs" becomes "file:/docs/a.hs", before separators are
      // adjusted.
      String urlString = "file:";
      if (helpSetPath.charAt(0) != '/') {
        urlString += "/" + helpSetPath;
      } else {
        urlString += helpSetPath;
      }

      String realURL = Canonicalizer.fixSeparators(urlString);
      helpSet = new HelpSet(new URL(realURL));
    } catch (Exception e) {
      // Any failure, including a malformed URL or a parse error in HelpSet, is reported as an
      // IOException carrying the original message.
      throw new IOException("Error Loading HelpSet:  " + e.getMessage());
    }

    BufferedReader in = null;
    if (helpSet != null) {
      HelpSetSection[] helpSetSections = helpSet.getHelpSetSections();
      _helpSetTitle = helpSet.getBookTitle();
      _homeID = helpSet.getHomeID();
      // The parent directory recorded here is where saveProperties later places the output file.
      _helpSetFile = absoluteHelpSetFile;
      _helpSetDir = absoluteHelpSetFile.getParent();

      if (helpSetSections != null) {
        for (int i = 0; i < helpSetSections.length; i++) {
          HelpSetSection section = helpSetSections[i];

          // The HelpSet may include sub-sets, so we
          // only want sections that actually belong to
          // THIS helpset.
          if (section.getHelpSet() == helpSet) {
            _helpSetSections.addElement(section);
          }
        }
      }

      WindowType[] windowTypes = helpSet.getWindowTypes();
      if (windowTypes != null) {
        for (int i = 0; i < windowTypes.length; i++) {
          WindowType wintype = windowTypes[i];

          // Window types from included sub-sets are filtered out by object identity with the
          // loaded help set, just as sections are above.
          if (wintype.getBook() == helpSet) {
            _windowTypes.addElement(wintype);
          }
        }
      }
    }

    // The property comments are read from the same file that was parsed as a helpset. The reader
    // is closed when they are read.
    if (absoluteHelpSetFile != null) {
      try {
        in = new BufferedReader(new FileReader(absoluteHelpSetFile));
        // load the wizard properties that define export states
        _loadPropertyList(in);
      } catch (Exception e) {
        throw new IOException("Error Loading Wizard Properties:  " + e.getMessage());
      } finally {
        if (in != null) {
          in.close();
        }
      }
    }
  }

  public File getHelpSetFile() {
    return _helpSetFile;
  }

  /**
   * Containers are replaced, not cleared, so arrays already handed out by the getters are
   * unaffected.
   */
  public void resetState() {
    _propertyList = new Hashtable();
    _helpSetSections = new Vector();
    _windowTypes = new Vector();
    _homeID = null;
    _helpSetDir = null;
    _helpSetTitle = null;
    _helpSetFile = null;
  }

  public void saveProperties() throws IOException {
    // The output file is named from FILE_BASENAME in the help set directory. For example, basename
    // "guide" gives "guide.hs", and its backup becomes "guide.hs.BAK".
    String outputFileName = getWizardProperty(WIZARD_KEY_BASENAME) + ".hs";
    String outputPath = Canonicalizer.appendFileToPath(getHelpSetDir(), outputFileName);
    File outputFile = new File(outputPath);

    // A backup is made only when BACKUP_FILES is exactly "TRUE". A backup from an earlier save is
    // replaced; if the rename fails, nothing is written and the IOException is thrown.
    if (outputFile.exists() && TRUE.equals(getWizardProperty(WIZARD_KEY_BACKUP_FILES))) {
      // Rename helpset and create new file
      Files.move(outputFile.toPath(), new File(outputPath + ".BAK").toPath(),
          StandardCopyOption.REPLACE_EXISTING);
      outputFile = new File(outputPath);
    }

    PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(outputFile)));

    // The first line is the xml declaration.
    writer.println(OPEN + QUEST + XML + SPACE + QUEST + CLOSE);

    // The help set body comes first and the property comments follow the closing helpset tag. The
    // loader scans every line, so their position does not matter on reload.
    _writeHelpSet(writer);
    _writePropertyList(writer);
    writer.flush();
    writer.close();
    // PrintWriter keeps write errors to itself, so a failed or short write is reported here
    if (writer.checkError()) {
      throw new IOException("Error writing HelpSet " + outputPath);
    }
  }

  /**
   * Hashtable rejects null keys and values with a NullPointerException, so a property cannot be
   * cleared by passing null.
   */
  public void setWizardProperty(String name, String value) {
    _propertyList.put(name, value);
  }

  /**
   * Returns null when the property was never set or was not found in the loaded file.
   */
  public String getWizardProperty(String name) {
    String property = null;

    Object obj = _propertyList.get(name);
    if (obj != null) {
      property = (String) obj;
    }

    return property;
  }

  /**
   * Null and duplicate sections (by equals) are ignored, so repeated saves do not add the same
   * generated section twice.
   */
  public void addHelpSetSection(HelpSetSection section) {
    if ((section != null) && (!_helpSetSections.contains(section))) {
      _helpSetSections.addElement(section);
    }
  }

  /**
   * Returns null, not an empty array, when there are no sections, so callers must check for null.
   */
  public HelpSetSection[] getHelpSetSections() {
    HelpSetSection[] sections = null;

    if (_helpSetSections.size() > 0) {
      sections = new HelpSetSection[_helpSetSections.size()];
      _helpSetSections.copyInto(sections);
    }

    return sections;
  }

  /**
   * Matches identifiers with equals and keeps list order, so index 0 is the earliest matching
   * section. A null name throws NullPointerException. The result is null when nothing matches.
   */
  public HelpSetSection[] getHelpSetSectionsByID(String name) {
    Vector sectionVector = new Vector();
    HelpSetSection[] filteredSections = null;

    for (int i = 0; i < _helpSetSections.size(); i++) {
      HelpSetSection section = (HelpSetSection) (_helpSetSections.elementAt(i));
      if (name.equals(section.getIdentifier())) {
        sectionVector.addElement(section);
      }
    }

    if (sectionVector.size() > 0) {
      filteredSections = new HelpSetSection[sectionVector.size()];
      sectionVector.copyInto(filteredSections);
    }

    return filteredSections;
  }

  public void removeHelpSetSection(HelpSetSection section) {
    if (_helpSetSections.contains(section)) {
      _helpSetSections.removeElement(section);
    }
  }

  public void addWindowType(WindowType windowType) {
    if ((windowType != null) && (!_windowTypes.contains(windowType))) {
      _windowTypes.addElement(windowType);
    }
  }

  /**
   * Like getHelpSetSections, this returns null rather than an empty array when the list is empty.
   */
  public WindowType[] getWindowTypes() {
    WindowType[] types = null;

    if (_windowTypes.size() > 0) {
      types = new WindowType[_windowTypes.size()];
      _windowTypes.copyInto(types);
    }

    return types;
  }

  public void removeWindowType(WindowType windowType) {
    if (_windowTypes.contains(windowType)) {
      _windowTypes.removeElement(windowType);
    }
  }

  public String getHelpSetDir() {
    return _helpSetDir;
  }

  public void setHelpSetDir(String value) {
    _helpSetDir = value;
  }

  public String getHelpSetTitle() {
    return _helpSetTitle;
  }

  public void setHelpSetTitle(String value) {
    _helpSetTitle = value;
  }

  /**
   * Changes the section list to match the wizard properties on every save. The first map section
   * is reused or a new one is created. Its location then comes from MAP_INCLUDE, MAP_ALI or
   * "<basename>.map", or the section is removed for NONE. A missing or unrecognised MAP_OPTION
   * leaves the section unchanged. A newly created section then has no location, and the map writer
   * skips it.
   */
  private void _generateRequestedSections() {
    // Add MAP Reference
    HelpSetSection[] mapSections = getHelpSetSectionsByID(HELPSET_MAP_IDENTIFIER);
    HelpSetSection mapSection = null;
    if (mapSections != null) {
      mapSection = mapSections[0];
    }
    if (mapSection == null) {
      // No map section is currently defined, so create one
      mapSection = new HelpSetSection(null, getHelpSetDir());
      mapSection.setIdentifier(HELPSET_MAP_IDENTIFIER);
      addHelpSetSection(mapSection);
    }

    String mapOption = getWizardProperty(WIZARD_KEY_MAP_OPTION);
    if (WIZARD_VALUE_MAP_INCLUDE.equals(mapOption)) {
      mapSection.setDataLocationString(getWizardProperty(WIZARD_KEY_MAP_INCLUDE));
    } else if (WIZARD_VALUE_MAP_CREATE_ALI.equals(mapOption)) {
      mapSection.setDataLocationString(getWizardProperty(WIZARD_KEY_MAP_ALI));
    } else if (WIZARD_VALUE_MAP_CREATE_META.equals(mapOption)) {
      String baseName = getWizardProperty(WIZARD_KEY_BASENAME);
      // For example, basename "guide" gives the map location "guide.map".
      mapSection.setDataLocationString(baseName + ".map");
    } else if (WIZARD_VALUE_MAP_NONE.equals(mapOption)) {
      removeHelpSetSection(mapSection);
    }

    // Find or create a search view
    HelpSetSection[] viewSections = getHelpSetSectionsByID(HELPSET_VIEW_IDENTIFIER);
    HelpSetSection searchSection = null;
    if (viewSections != null) {
      // Only a view whose type class and view name both match the generated-search constants is
      // reused. The loop stops at the first match.
      for (int i = 0; (i < viewSections.length) && (searchSection == null); i++) {
        if (HELPSET_TYPE_ORACLE_SEARCH.equals(viewSections[i].getTypeClass())
                && WIZARD_GENERATED_SEARCH_NAME.equals(viewSections[i].getViewName())) {
          searchSection = viewSections[i];
        }
      }
    }

    if (searchSection == null) {
      // No search view is currently defined, so create one
      searchSection = new HelpSetSection(null, getHelpSetDir());
      searchSection.setIdentifier(HELPSET_VIEW_IDENTIFIER);
      searchSection.setViewName(WIZARD_GENERATED_SEARCH_NAME);
      searchSection.setTypeClass(HELPSET_TYPE_ORACLE_SEARCH);
      searchSection.setEngineClass(HELPSET_ENGINE_ORACLE_SEARCH);
      searchSection.setViewTitle(getHelpSetTitle());
      addHelpSetSection(searchSection);
    }

    // Figure out whether or not we're supposed to have a search tab
    String searchGeneration = getWizardProperty(WIZARD_KEY_SEARCH);
    // Search is kept only when GENERATE_SEARCH is exactly "TRUE". For basename "guide" the data
    // location becomes "guide.idx". Any other value removes the search view, including one that
    // was loaded from the file.
    if (TRUE.equals(searchGeneration)) {
      String baseName = getWizardProperty(WIZARD_KEY_BASENAME);
      searchSection.setDataLocationString(baseName + ".idx");
    } else {
      // Remove it entirely
      removeHelpSetSection(searchSection);
    }
  }

  /**
   * Sections are regenerated before anything is written. Elements then appear in a fixed order:
   * title, window types, maps, links, views and sub help sets.
   */
  private void _writeHelpSet(PrintWriter writer) {
    _generateRequestedSections();

    writer.println();
    writer.println(OPEN + "helpset" + CLOSE);
    writer.println();

    if (_helpSetTitle != null) {
      writer.print(OPEN + "title" + CLOSE);
      // Titles, names and labels are written with "&" and "<" escaped, which HelpSet decodes; the
      // other values are written without XML escaping.
      writer.print(_escape(_helpSetTitle));
      writer.println(OPEN + SLASH + "title" + CLOSE);
    }

    _writeWindowTypes(writer);
    _writeMapSections(writer);
    _writeLinkSections(writer);
    _writeViewSections(writer);
    _writeSubHelpSetSections(writer);

    writer.println();
    writer.println(OPEN + SLASH + "helpset" + CLOSE);
  }

  /**
   * The ampersand is replaced first so that the ampersands introduced by "&lt;" are not escaped
   * again. For example, "A<B & C" becomes "A&lt;B &amp; C". Characters such as ">" and quotes are
   * left unchanged.
   */
  private static String _escape(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;");
  }

  private void _writeWindowTypes(PrintWriter writer) {
    for (int i = 0; i < _windowTypes.size(); i++) {
      WindowType type = (WindowType) (_windowTypes.elementAt(i));
      if (type != null) {
        writer.println();
        writer.print(OPEN + "wintype");
        // The boolean is printed without quotes, for example "<wintype default=true>".
        writer.print(SPACE + "default" + EQUALS + type.isDefault());
        writer.println(CLOSE);

        if (type.getName() != null) {
          writer.print(INDENT + OPEN + "name" + CLOSE);
          writer.print(_escape(type.getName()));
          writer.println(OPEN + SLASH + "name" + CLOSE);
        }
        WindowCoordinate height = type.getHeight();
        if (height != null) {
          writer.print(INDENT + OPEN + "height" + CLOSE);
          writer.print(height.getTextValue());
          writer.println(OPEN + SLASH + "height" + CLOSE);
        }
        WindowCoordinate width = type.getWidth();
        if (width != null) {
          writer.print(INDENT + OPEN + "width" + CLOSE);
          writer.print(width.getTextValue());
          writer.println(OPEN + SLASH + "width" + CLOSE);
        }
        WindowCoordinate x = type.getX();
        if (x != null) {
          writer.print(INDENT + OPEN + "x" + CLOSE);
          writer.print(x.getTextValue());
          writer.println(OPEN + SLASH + "x" + CLOSE);
        }
        WindowCoordinate y = type.getY();
        if (y != null) {
          writer.print(INDENT + OPEN + "y" + CLOSE);
          writer.print(y.getTextValue());
          writer.println(OPEN + SLASH + "y" + CLOSE);
        }
        // One editor is reused for the three colours. Each setColor call replaces the previous
        // colour before its text is read.
        ColorHexEditor colorEditor = new ColorHexEditor();
        Color textFG = type.getTextFG();
        if (textFG != null) {
          colorEditor.setColor(textFG);
          writer.print(INDENT + OPEN + "textfg" + CLOSE);
          writer.print(colorEditor.getText());
          writer.println(OPEN + SLASH + "textfg" + CLOSE);
        }
        Color linkFG = type.getLinkFG();
        if (linkFG != null) {
          colorEditor.setColor(linkFG);
          writer.print(INDENT + OPEN + "linkfg" + CLOSE);
          writer.print(colorEditor.getText());
          writer.println(OPEN + SLASH + "linkfg" + CLOSE);
        }
        Color pageBG = type.getPageBG();
        if (pageBG != null) {
          colorEditor.setColor(pageBG);
          writer.print(INDENT + OPEN + "bg" + CLOSE);
          writer.print(colorEditor.getText());
          writer.println(OPEN + SLASH + "bg" + CLOSE);
        }

        if (type.getTitle() != null) {
          writer.print(INDENT + OPEN + "title" + CLOSE);
          writer.print(_escape(type.getTitle()));
          writer.println(OPEN + SLASH + "title" + CLOSE);
        }
        WindowToolbar toolbar = type.getToolbar();
        if (toolbar != null) {
          writer.print(INDENT + OPEN + "toolbar" + CLOSE);
          // The toolbar state is written as hexadecimal without a prefix. For example, a state of
          // 255 is written as "ff".
          writer.print(Integer.toHexString(toolbar.getState()));
          writer.println(OPEN + SLASH + "toolbar" + CLOSE);
        }

        writer.println(OPEN + SLASH + "wintype" + CLOSE);
      }
    }
  }

  private void _writeMapSections(PrintWriter writer) {
    writer.println();
    // The maps element is always written, even with no map references. homeid appears only when a
    // home ID was loaded.
    String tag = "maps";
    writer.println(OPEN + tag + CLOSE);
    if (_homeID != null) {
      writer.print(INDENT + OPEN + "homeid" + CLOSE);
      writer.print(_homeID);
      writer.println(OPEN + SLASH + "homeid" + CLOSE);
    }

    for (int i = 0; i < _helpSetSections.size(); i++) {
      HelpSetSection section = (HelpSetSection) (_helpSetSections.elementAt(i));
      // Sections without a data location are skipped, which drops a map section that was created
      // but given no location.
      if (section.getIdentifier() == HELPSET_MAP_IDENTIFIER && section.getDataLocationString() != null) {
        writer.print(INDENT + OPEN + "mapref");
        if (section.getClassAttribute() != null) {
          writer.print(SPACE + "class=\"" + section.getClassAttribute() + "\"");
        }
        writer.print(SPACE + "location=\"" + section.getDataLocationString() + "\"");
        writer.println(SLASH + CLOSE);
      }
    }

    writer.println(OPEN + SLASH + tag + CLOSE);
  }

  // links section takes an optional class and a location.
  //
  // <links>
  // <linkref location="base_links.xml"/>
  // </links>
  private void _writeLinkSections(PrintWriter writer) {
    writer.println();
    String tag = "links";
    writer.println(OPEN + tag + CLOSE);
    for (int i = 0; i < _helpSetSections.size(); i++) {
      HelpSetSection section = (HelpSetSection) (_helpSetSections.elementAt(i));
      if (section.getIdentifier() == HELPSET_LINK_IDENTIFIER && section.getDataLocationString() != null) {
        writer.print(INDENT + OPEN + "linkref");
        if (section.getClassAttribute() != null) {
          writer.print(SPACE + "class=\"" + section.getClassAttribute() + "\"");
        }
        writer.print(SPACE + "location=\"" + section.getDataLocationString() + "\"");
        writer.println(SLASH + CLOSE);
      }
    }

    writer.println(OPEN + SLASH + tag + CLOSE);
  }

  private void _writeViewSections(PrintWriter writer) {
    for (int i = 0; i < _helpSetSections.size(); i++) {
      HelpSetSection section = (HelpSetSection) (_helpSetSections.elementAt(i));
      // Each matching section becomes its own view element. Name, label and title text are
      // escaped. Image, type, class, engine and data values are written as they are.
      if (section.getIdentifier() == HELPSET_VIEW_IDENTIFIER) {
        writer.println("");
        writer.println(OPEN + "view" + CLOSE);

        if (section.getViewName() != null) {
          writer.print(INDENT + OPEN + "name" + CLOSE);
          writer.print(_escape(section.getViewName()));
          writer.println(OPEN + SLASH + "name" + CLOSE);
        }

        if (section.getViewLabel() != null) {
          writer.print(INDENT + OPEN + "label");
          if (section.getLabelImageString() != null) {
            writer.print(SPACE + "image=\"" + section.getLabelImageString() + "\"");
          }
          writer.print(CLOSE);
          writer.print(_escape(section.getViewLabel()));
          writer.println(OPEN + SLASH + "label" + CLOSE);
        }

        if (section.getViewTitle() != null) {
          writer.print(INDENT + OPEN + "title");
          if (section.getTitleImageString() != null) {
            writer.print(SPACE + "image=\"" + section.getTitleImageString() + "\"");
          }
          writer.print(CLOSE);
          writer.print(_escape(section.getViewTitle()));
          writer.println(OPEN + SLASH + "title" + CLOSE);
        }

        if (section.getTypeClass() != null) {
          writer.print(INDENT + OPEN + "type" + CLOSE);
          writer.print(section.getTypeClass());
          writer.println(OPEN + SLASH + "type" + CLOSE);
        }

        if (section.getDataLocationString() != null) {
          writer.print(INDENT + OPEN + "data");
          if (section.getClassAttribute() != null) {
            writer.print(SPACE + "class=\"" + section.getClassAttribute() + "\"");
          }
          // The engine attribute is written for the generated search view, which sets its engine
          // class when created.
          if (section.getEngineClass() != null) {
            writer.print(SPACE + "engine=\"" + section.getEngineClass() + "\"");
          }
          writer.print(CLOSE);
          writer.print(section.getDataLocationString());
          writer.println(OPEN + SLASH + "data" + CLOSE);
        }

        writer.println(OPEN + SLASH + "view" + CLOSE);
      }
    }
   }

  // sub helpset section takes an optional class and a location.
  //
  // <subhelpset location="commerce/helpset.hs"/>
  private void _writeSubHelpSetSections(PrintWriter writer) {
    writer.println();
    for (int i = 0; i < _helpSetSections.size(); i++) {
      HelpSetSection section = (HelpSetSection) (_helpSetSections.elementAt(i));
      // Sub help set references are written at top level inside helpset, not wrapped in a
      // container element like maps or links.
      if (section.getIdentifier() == HELPSET_SUBHELPSET_IDENTIFIER && section.getDataLocationString() != null) {
        writer.print(OPEN + HELPSET_SUBHELPSET_IDENTIFIER);
        if (section.getClassAttribute() != null) {
          writer.print(SPACE + "class=\"" + section.getClassAttribute() + "\"");
        }
        writer.print(SPACE + "location=\"" + section.getDataLocationString() + "\"");
        writer.println(SLASH + CLOSE);
      }
    }
  }

  /**
   * Each property becomes one line such as: <!OHJ_WIZARD_PROPERTY MAP_OPTION ="NONE" >. Hashtable
   * enumeration order is not defined, so the line order can change between saves.
   */
  private void _writePropertyList(PrintWriter writer) {
    writer.println();

    // Enumerate through the wizard properties and write them out as comments

    Enumeration keys = _propertyList.keys();
    if (keys != null) {
      while (keys.hasMoreElements()) {
        String key = (String) (keys.nextElement());
        String value = (String) (_propertyList.get(key));
        if (value != null) {
          writer.print(OPEN + COMMENT + WIZARD_PROP_IDENTIFIER);
          writer.print(SPACE + key + SPACE + EQUALS);
          writer.print(QUOTE + value + QUOTE);
          writer.println(SPACE + CLOSE);
        }
      }
    }
  }

  /**
   * Reads every line of the file and picks out the property comments by their prefix after
   * trimming. A later line with the same key overwrites an earlier one. Keys or values that come
   * out empty are not stored, so an empty value written by _writePropertyList is not read back.
   */
  private void _loadPropertyList(BufferedReader in) throws IOException {
    String str = in.readLine();

    while (str != null) {
      String key = null;
      String value = null;

      str = str.trim();

      if (str.startsWith(OPEN + COMMENT + WIZARD_PROP_IDENTIFIER)) {
        // Removes the prefix. For example, "<!OHJ_WIZARD_PROPERTY MAP_OPTION =\"NONE\" >" leaves "
        // MAP_OPTION =\"NONE\" >".
        str = str.substring(OPEN.length() + COMMENT.length() + WIZARD_PROP_IDENTIFIER.length());

        int equalsPos = str.indexOf(EQUALS);
        if (equalsPos != -1) {
          key = str.substring(0, equalsPos).trim();
          // Continuing the example, the key becomes "MAP_OPTION" and the remaining text is
          // "=\"NONE\" >", with quotes at positions 1 and 6.
          str = str.substring(equalsPos);
          int firstQuote = str.indexOf(QUOTE);
          int lastQuote = str.lastIndexOf(QUOTE);
          // Taking the first and last quote keeps any quotes inside the value. Lines with fewer
          // than two quotes are skipped, because the two positions are then equal.
          if (lastQuote > firstQuote) {
            value = str.substring(firstQuote + 1, lastQuote);
            if (key.length() > 0 && value.length() > 0) {
              _propertyList.put(key, value);
            }
          }
        }
      }

      str = in.readLine();
    }
  }
}
