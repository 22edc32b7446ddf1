/*
 * Supplies the help set wizard's interface text as a ListResourceBundle. Each row of the static
 * table pairs a key with its text, and the keys are grouped by the wizard page that uses them:
 * welcome, project, tools, directory, views, search, map, links, popups, window types and finish.
 * ResourceBundle's usual lookup applies, so a locale-specific bundle named after this one with a
 * language suffix falls back to these values for any key it does not define. Nothing here changes
 * at run time; the only behaviour is handing the table to the library through getContents.
 */
package oracle.help.resource;

import java.util.ListResourceBundle;

/**
 * Default bundle of the help set wizard, loaded by HelpWizard and IterativeWizardPane under the
 * name oracle.help.resource.WizardResources. Every key is read with getString, so a missing key
 * stops the page that reads it from being built.
 */
public class WizardResources extends ListResourceBundle
{
    /**
     * WIZARD_TITLE ({0} page title) and WIZARD_STEP_TITLE ({0} step, {1} step count, {2} page
     * title) are MessageFormat patterns; all other values are used as they are. WIZARD_WIDTH is
     * the wizard's width in pixels (the height is two thirds of it) and must parse as an int.
     * Choice items that the pages compare with equals (units, orientations) must differ, and
     * WIZARD_VIEWS_PROP_CUSTOM must differ from every built-in navigator and engine name.
     */
    static final Object[][] contents =
    {
        { "WIZARD_TITLE", "Help Set Wizard - {0}" },
        { "WIZARD_STEP_TITLE", "Help Set Wizard - Step {0} of {1}: {2}" },
        { "WIZARD_WIDTH", "600" },
        { "WIZARD_ALERT_TITLE", "Help Set Wizard" },
        { "WIZARD_BROWSE", "Browse..." },
        { "WIZARD_FILE", "File:" },
        { "WIZARD_SUBPAGE_ADD", "Add" },
        { "WIZARD_SUBPAGE_DELETE", "Delete" },
        { "WIZARD_SUBPAGE_UNTITLED", "<Untitled>" },

        { "WIZARD_WELCOME_TITLE", "Welcome" },
        { "WIZARD_WELCOME_TEXT", "This wizard creates a help set file (.hs) for a folder of HTML help topics. "
            + "It asks for the topic folder, the navigator views, the search index, the map file, how links "
            + "and popups are converted, and the help window types. When you press Finish it writes the help "
            + "set file, builds the search index and the map file, and converts the popup links in the topics." },
        { "WIZARD_SHOW_PAGE", "Don't show this page again" },

        { "WIZARD_PROJECT_TITLE", "Create Project" },
        { "WIZARD_PROJECT_TEXT", "Start a new help set, or open an existing help set file to change its settings." },
        { "WIZARD_PROJECT_CHOICE_LABEL", "Do you want to create a new help set or open an existing one?" },
        { "WIZARD_PROJECT_CHOICE_NEW", "Create a new help set" },
        { "WIZARD_PROJECT_CHOICE_OLD", "Open an existing help set" },
        { "WIZARD_PROJECT_LOAD", "Open Help Set" },
        { "WIZARD_PROJECT_ERROR", "The help set file does not exist." },
        { "WIZARD_PROJECT_ERROR_INVALID", "The help set file could not be read." },

        { "WIZARD_TOOLS_TITLE", "Tools" },
        { "WIZARD_TOOLS_TEXT", "Choose the tool the help topics were written with and the browser that will show them." },
        { "WIZARD_TOOLS_TOOL_LABEL", "Source tool:" },
        { "WIZARD_TOOLS_BROWSER_LABEL", "Target browser:" },

        { "WIZARD_DIR_TITLE", "Directory" },
        { "WIZARD_DIR_TEXT", "Choose the folder that holds the HTML help topics, and give the help set a title." },
        { "WIZARD_DIR_PROMPT", "Folder of the help topics:" },
        { "WIZARD_DIRECTORY", "Directory:" },
        { "WIZARD_DIR_INCLUDE_SUBDIRS", "Include subfolders" },
        { "WIZARD_DIR_HELPSET_TITLE", "Help set title" },
        { "WIZARD_DIR_HELPSET_TITLE_PROMPT", "Title:" },
        { "WIZARD_DIR_ERROR", "The directory does not exist. Choose an existing directory." },

        { "WIZARD_VIEWS_TITLE", "Views" },
        { "WIZARD_VIEWS_TEXT", "Add the navigator views of the help set (contents, index, search) and set each one's "
            + "type, engine and data file." },
        { "WIZARD_VIEWS_PROP_TYPE", "Navigator type:" },
        { "WIZARD_VIEWS_PROP_ENGINE", "Engine:" },
        { "WIZARD_VIEWS_PROP_CUSTOM", "Custom..." },
        { "WIZARD_VIEWS_PROP_LOCATION", "Data file:" },
        { "WIZARD_VIEWS_LOAD", "Choose Data File" },
        { "WIZARD_VIEWS_PROP_LABEL", "Label:" },
        { "WIZARD_VIEWS_PROP_TITLE", "Title:" },
        { "WIZARD_VIEWS_NONE", "There are no views. Press Add to create one." },
        { "WIZARD_VIEWS_CURRENT", "Views:" },
        { "WIZARD_VIEWS_PROPERTY", "View properties" },
        { "WIZARD_VIEWS_ERROR", "The data file does not exist. Choose an existing file." },
        { "WIZARD_VIEWS_CUSTOM_BLANK_ERROR", "Enter both a name and a class name." },
        { "WIZARD_VIEWS_CUSTOM_NAME_ERROR", "An entry with this name already exists." },
        { "WIZARD_VIEWS_CUSTOM_ADD", "Add" },
        { "WIZARD_VIEWS_CUSTOM_CANCEL", "Cancel" },
        { "WIZARD_VIEWS_CUSTOM_TYPE_TITLE", "Custom Navigator Type" },
        { "WIZARD_VIEWS_CUSTOM_TYPE_CAPTION", "Enter a name for the navigator type and its fully qualified class name." },
        { "WIZARD_VIEWS_CUSTOM_TYPE_NAME", "Type name:" },
        { "WIZARD_VIEWS_CUSTOM_TYPE_CLASS", "Navigator class:" },
        { "WIZARD_VIEWS_CUSTOM_ENGINE_TITLE", "Custom Engine" },
        { "WIZARD_VIEWS_CUSTOM_ENGINE_CAPTION", "Enter a name for the engine and its fully qualified class name." },
        { "WIZARD_VIEWS_CUSTOM_ENGINE_NAME", "Engine name:" },
        { "WIZARD_VIEWS_CUSTOM_ENGINE_CLASS", "Engine class:" },

        { "WIZARD_SEARCH_TITLE", "Search" },
        { "WIZARD_SEARCH_TEXT", "A search index lets readers find the topics that contain a word." },
        { "WIZARD_SEARCH_PROMPT", "Generate a search index" },
        { "WIZARD_SEARCH_OPTIONS", "Index options" },
        { "WIZARD_SEARCH_CHARSET", "Character set of the topics:" },
        { "WIZARD_SEARCH_CASE_SENSITIVE", "Case sensitive" },
        { "WIZARD_SEARCH_NUMBER_SENSITIVE", "Index numbers" },

        { "WIZARD_MAP_TITLE", "Map File" },
        { "WIZARD_MAP_TEXT", "The map file ties topic IDs to the topic files." },
        { "WIZARD_MAP_CHOICE_NONE", "No map file" },
        { "WIZARD_MAP_CHOICE_META", "Create a map file from the topic-id META tags" },
        { "WIZARD_MAP_CHOICE_ALI", "Create a map file from an alias (.ali) file" },
        { "WIZARD_MAP_CHOICE_INCLUDE", "Include an existing map file" },
        { "WIZARD_MAP_ALI_LOAD", "Choose Alias File" },
        { "WIZARD_MAP_INCLUDE_LOAD", "Choose Map File" },
        { "WIZARD_MAP_ERROR", "The file does not exist. Choose an existing file." },

        { "WIZARD_ALINK_TITLE", "A-Links" },
        { "WIZARD_ALINK_TEXT", "Choose what to do with the A-links in the topics." },
        { "WIZARD_ALINK_CHOICE_CONVERT", "Convert A-links" },
        { "WIZARD_ALINK_CHOICE_HARDCODE", "Hard-code A-links" },
        { "WIZARD_ALINK_CHOICE_DELETE", "Delete A-links" },

        { "WIZARD_POPUP_TITLE", "Popups" },
        { "WIZARD_POPUP_TEXT", "Choose what to do with the popup links in the topics." },
        { "WIZARD_POPUP_CHOICE_CONVERT", "Convert popup links" },
        { "WIZARD_POPUP_CHOICE_DELETE", "Delete popup links" },

        { "WIZARD_WINTYPE_TITLE", "Window Types" },
        { "WIZARD_WINTYPE_TEXT", "Add the window types the help topics are shown in, with their size, position, colors "
            + "and toolbar." },
        { "WIZARD_WINTYPE_NONE", "There are no window types. Press Add to create one." },
        { "WIZARD_WINTYPE_CURRENT", "Window types:" },
        { "WIZARD_WINTYPE_PROPERTY", "Window type properties" },
        { "WIZARD_WINTYPE_IDENTITY_TAB", "Identity" },
        { "WIZARD_WINTYPE_IDENTITY_NAME", "Name:" },
        { "WIZARD_WINTYPE_IDENTITY_TITLE", "Window title:" },
        { "WIZARD_WINTYPE_IDENTITY_DEFAULT", "Default window type" },
        { "WIZARD_WINTYPE_PLACEMENT_TAB", "Placement" },
        { "WIZARD_WINTYPE_PLACEMENT_HEIGHT", "Height:" },
        { "WIZARD_WINTYPE_PLACEMENT_WIDTH", "Width:" },
        { "WIZARD_WINTYPE_PLACEMENT_XPOS", "X position:" },
        { "WIZARD_WINTYPE_PLACEMENT_YPOS", "Y position:" },
        { "WIZARD_WINTYPE_UNIT_CHOICE_PIXELS", "pixels" },
        { "WIZARD_WINTYPE_UNIT_CHOICE_PERCENT", "percent" },
        { "WIZARD_WINTYPE_ORIENT_CHOICE_LEFT", "from left" },
        { "WIZARD_WINTYPE_ORIENT_CHOICE_RIGHT", "from right" },
        { "WIZARD_WINTYPE_ORIENT_CHOICE_TOP", "from top" },
        { "WIZARD_WINTYPE_ORIENT_CHOICE_BOTTOM", "from bottom" },
        { "WIZARD_WINTYPE_STYLE_TAB", "Style" },
        { "WIZARD_WINTYPE_STYLE_PROMPT", "Colors of the help window:" },
        { "WIZARD_WINTYPE_STYLE_TEXTFG", "Text:" },
        { "WIZARD_WINTYPE_STYLE_LINKFG", "Links:" },
        { "WIZARD_WINTYPE_STYLE_PAGEBG", "Background:" },
        { "WIZARD_WINTYPE_STYLE_CHOOSE", "Choose..." },
        { "WIZARD_WINTYPE_BUTTON_TAB", "Toolbar" },
        { "WIZARD_WINTYPE_BUTTON_DEFAULT", "Use the default toolbar" },
        { "WIZARD_WINTYPE_BUTTON_NAVIGATOR", "Navigator" },
        { "WIZARD_WINTYPE_BUTTON_SEARCH", "Search" },
        { "WIZARD_WINTYPE_BUTTON_PRINT", "Print" },
        { "WIZARD_WINTYPE_BUTTON_BACK", "Back" },
        { "WIZARD_WINTYPE_BUTTON_DOCK", "Dock" },

        { "WIZARD_FINAL_TITLE", "Finish" },
        { "WIZARD_FINAL_TEXT", "Name the help set file and choose whether existing files are backed up." },
        { "WIZARD_FINAL_BASENAME", "Base name" },
        { "WIZARD_FINAL_BASENAME_PROMPT", "Base name of the help set files:" },
        { "WIZARD_FINAL_BACKUP_PROMPT", "Files that are changed:" },
        { "WIZARD_FINAL_CHOICE_CREATEBACKUP", "Keep backup copies (.BAK)" },
        { "WIZARD_FINAL_CHOICE_NOBACKUP", "Do not keep backup copies" },
        { "WIZARD_FINAL_PRESS_FINISH", "Press Finish to write the help set." },
        { "WIZARD_FINAL_ERROR", "Enter a base name for the help set files." },
    };

    /**
     * ListResourceBundle calls this when the bundle is first searched and copies the rows into its
     * own lookup map, so every row must be a two-element pair with a non-null key and value. If a
     * key appears twice, the later row replaces the earlier one in that map. For example,
     * getString("WIZARD_BROWSE") then finds "Browse..." without reading the array again.
     */
    @Override
    public Object[][] getContents()
    {
        // The shared static array itself is returned, not a copy. Changing one of its rows after
        // the bundle has built its lookup map does not change the text that getString returns.
        return contents;
    }
}
