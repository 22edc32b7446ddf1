/*
 * Post-processes the HTML files of a HelpSet directory using settings from WizardProperties: it
 * can build a full-text search index, write an XML map from topic ids found in META tags, and
 * rewrite BSSCPopup javascript links as popup: links. updateHelpSet runs search generation first
 * and HTML conversion second. The conversion gathers the .htm/.html file list, runs the map pass
 * when asked, then the popup pass. The map pass fills _reverseMap from canonical paths to topic
 * ids, and the popup pass needs that table to convert any link. Every write goes through
 * _executeBackupPolicy, which may first rename the existing copy to .BAK.
 */
package oracle.help.wizard;

import com.stevesoft.pat.Key;
import com.stevesoft.pat.Regex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.help.common.util.Canonicalizer;
import oracle.help.tools.index.Indexer;
import oracle.help.tools.index.JapaneseIndexer;

public class HelpSetUpdater
{
    /* Markup token */
    public static final String OPEN = "<";
    public static final String CLOSE = ">";
    public static final String SLASH = "/";
    public static final String INDENT = "   ";
    public static final String SPACE = " ";
    public static final String EQUALS = "=";
    public static final String QUOTE = "\"";
    public static final String QUEST = "?";
    public static final String XML = "xml";
    /**
     * These are the exact strings that property values are compared against with equals, so "true"
     * in lower case counts as neither.
     */
    public static final String TRUE = "TRUE";
    public static final String FALSE = "FALSE";
    public static final String COMMENT = "!";

    /**
     * Null is rejected here, so every other method can use _wizardProperties without checking it.
     */
    public HelpSetUpdater( WizardProperties wizardProperties )
    {
        if( wizardProperties != null )
            _wizardProperties = wizardProperties;
        else
            throw new IllegalArgumentException(
                "HelpSetUpdater cannot be constructed with null WizardProperties");
    }


        /////////////////////////////
        ////////// PUBLIC //////////
        /////////////////////////////

    /**
     * Main method. Loads the helpset given as an argument and
     * reprocesses the files in its directory.
     *
     * @param args Command Line Arguments
     */
    public static void main(String[] args)
    {
        if (args.length < 1)
            {
                System.out.println("usage: java oracle.help.wizard.HelpSetUpdater [full path to helpset]");
                System.exit(1);
            }

        // Exits with status 1 when no path is given or loading throws, and with status 0 once
        // updateHelpSet returns.
        WizardProperties wizardProperties = new WizardProperties();
            
        String filePath = args[0];
        try
            {
                wizardProperties.loadProperties(new File(filePath));
            }
        catch (Exception e) 
            {
                System.err.println("HelpSetUpdater:: Unable to load HelpSet "+e.getMessage());
                System.exit(1);
            }

        HelpSetUpdater hsu = new HelpSetUpdater(wizardProperties);
        hsu.updateHelpSet();
        System.exit(0);
    }


    /**
     * Search generation runs only when GENERATE_SEARCH is exactly "TRUE"; the HTML conversion
     * always runs afterwards.
     */
    public void updateHelpSet()
    {

        // Register the regex library
        Key.registeredTo("cobalamin.taurine", 305270017);

        // First, Generate Search
        if( TRUE.equals(
                _wizardProperties.getWizardProperty("GENERATE_SEARCH")) )
            {
                System.out.println("Generating Search Index....");
                _doSearchGeneration();                                 
            }

       
        // Then, convert to HTML
        System.out.println("Beginning HTML Conversion....");

        // First, generate JavaHelp Map
        _doHTMLConversion();
    
        System.out.println("DONE!");
    }    


        /////////////////////////////
        ////////// PRIVATE //////////
        /////////////////////////////

    private void _doSearchGeneration()
    {

        String helpSetDir =
            _wizardProperties.getHelpSetDir();
        // The index is named from FILE_BASENAME plus ".idx" and placed in the HelpSet directory.
        String idxName =
            _wizardProperties.getWizardProperty("FILE_BASENAME") + ".idx";
        String index_case =
            _wizardProperties.getWizardProperty("SEARCH_CASE");
        String search_numbers =
            _wizardProperties.getWizardProperty("SEARCH_NUMBER");
        String platform_encoding =
            _wizardProperties.getWizardProperty("SEARCH_ENCODING");

        // An encoding listed in JAPANESE_ENCODINGS selects JapaneseIndexer, and any other encoding
        // uses the plain Indexer. The comparison is exact and case-sensitive, so "sjis" gets the
        // plain one.
        boolean needsKanjiIndexer = false;
        for (int ii=0; ii<JAPANESE_ENCODINGS.length; ++ii)
          if (JAPANESE_ENCODINGS[ii].equals(platform_encoding))
          { needsKanjiIndexer = true; break; } 
    
        Indexer indexer = null;
        if (needsKanjiIndexer)
          indexer = new JapaneseIndexer();
        else
          indexer = new Indexer();

        File idxFile =
            new File(Canonicalizer.appendFileToPath(helpSetDir, idxName));

        // The backup step must run before writing, so an existing index is renamed to .BAK first
        // when backups are on. Without the backup, the index is not written.
        try
        {
          idxFile = _executeBackupPolicy(idxFile);
        }
        catch ( IOException ioe)
        { System.err.println(ioe); return; }

        try
        {
          // The temporary file sits beside the index, named as the index path with "part"
          // appended, so help.idx gives help.idxpart; if it cannot be created, a message is
          // printed and indexing still goes on.
          indexer.setTempFile(idxFile.getAbsolutePath() + "part"); 
        }
        catch ( IOException ioe)
        { System.err.println("Could not create indexer temporary file"); }

        // Numbers and case sensitivity are turned on only for the exact value "TRUE"; the encoding
        // is passed through as found.
        indexer.setNumbersNeeded(TRUE.equals(search_numbers));
        indexer.setCaseSensitive(TRUE.equals(index_case));
        indexer.setEncoding(platform_encoding);
        // The whole HelpSet directory is indexed, and the result goes to the path returned by the
        // backup step.
        indexer.indexDirectory( helpSetDir );
        indexer.writeToFile( idxFile.getAbsolutePath() );             
    }

    private void _doHTMLConversion()
    {
        // Subdirectories are searched unless INCLUDE_SUBDIR is exactly "FALSE", so a missing
        // property means recursion.
        boolean includeSubDirs = true;
        int filesFound = 0;

        String helpSetDir =
            _wizardProperties.getHelpSetDir();
        String includeSubdir =
            _wizardProperties.getWizardProperty("INCLUDE_SUBDIR");
        String mapOption =
            _wizardProperties.getWizardProperty("MAP_OPTION");

        if (FALSE.equals(includeSubdir))
            includeSubDirs = false;

        // Generate File List.
        Vector files = new Vector();
        // File order follows File.list, which guarantees no order.
        _generateFileList(files, new File(helpSetDir), includeSubDirs);
    
        // The map pass runs only for MAP_OPTION "CREATE_META", and it is the only place that sets
        // _reverseMap. When this instance has never run it, the popup pass gets a null table, each
        // lookup throws inside its try, and every popup is reported as not converted.
        if ("CREATE_META".equals(mapOption))
            _doMapGeneration(files, helpSetDir);
        
        _doPopupConversion(files, _reverseMap);
    }
    
    /**
     * Rebuilds all three tables from scratch, then reads each file line by line. Each regex is
     * searched once per line, so only the first matching META tag on a line is seen, and a tag
     * split across lines is not. Group 3 of each pattern is the content value.
     */
    private void _doMapGeneration( Vector files, String helpSetDir )
    {
        // create a hashtable for obtaining filenames for ids
        _generatedMap = new Hashtable();
        _reverseMap = new Hashtable();
        _winTypeMappings = new Hashtable();

        // compile a regex which we can use to search
        Regex topicIDrx =
            new Regex("(?i)\\<META( *)name=\"topic-id\"( *)content=\"(.*?)\"( *)>");
        topicIDrx.optimize();

        // compile a regex which we can use to search
        Regex winTyperx =
            new Regex("(?i)\\<META( *)name=\"window-type\"( *)content=\"(.*?)\"( *)>");
        winTyperx.optimize();

        System.out.println("Pass 1:  Examining files.....");

        // First pass - scan the files and find META tags
        for( int fileIndex = 0; fileIndex < files.size(); fileIndex++ )
        {
            File file = (File)files.elementAt(fileIndex);
            BufferedReader reader = null;

            try
            {
                // read lines in and search them, to find file tags
                reader = new BufferedReader(new FileReader(file));
            
                String lineBuff = "";
                lineBuff = reader.readLine();

                while( lineBuff != null )
                {
                    // Topic id tags
                    topicIDrx.search(lineBuff);
                    if( topicIDrx.didMatch() )
                    {
                        String topicid = topicIDrx.stringMatched(3);
                        System.out.println("Found Topic ID:  " + topicid);
                        // _generatedMap maps a topic id to the file's path relative to the HelpSet
                        // directory, and _reverseMap maps the canonical path to the id for the
                        // popup pass. An id found in two files keeps the later file, and a file
                        // with two ids keeps the later id.
                        _generatedMap.put( topicid, _getRelativePath(file) );
                        _reverseMap.put( file.getCanonicalPath(), topicid );
                    }

                    // Window type tags
                    winTyperx.search(lineBuff);
                    if( winTyperx.didMatch() )
                    {
                        String wintype = winTyperx.stringMatched(3);
                        System.out.println("Found Win Type:  " + wintype);
                        // Window types are keyed by the same relative path that _generatedMap
                        // stores as values, so the writer can look them up for each target.
                        _winTypeMappings.put( _getRelativePath(file), wintype );
                    }
                    lineBuff = reader.readLine();
                }
            }
            catch( Exception ex )
            {
                // A file that cannot be read is reported and skipped; ids found before the failure
                // stay in the tables.
                System.err.println(ex);
            }
            finally 
            {
                try
                {
                    if( reader != null )
                        reader.close();
                }
                catch( Exception ignore ) { }
            }

        }

        // pass two... write the Map file
        String basename =
            _wizardProperties.getWizardProperty("FILE_BASENAME") + ".map";
        File mapfile =  new File( Canonicalizer.appendFileToPath(
                                    helpSetDir, basename) );
        try
        {
            // The backup step runs before FileWriter truncates the map file; if the rename throws,
            // the catch below reports it and no map is written.
            mapfile = _executeBackupPolicy(mapfile);
            PrintWriter writer = new PrintWriter(
                                    new BufferedWriter(new FileWriter(mapfile)));

            writer.println("<?xml ?>");
            writer.println("<map>");
            writer.println();

            // Entries come out in Hashtable order, not file order. Each becomes a self-closing
            // mapid element with target and url, plus wintype when the target file had a
            // window-type tag.
            Enumeration e = _generatedMap.keys();
            if( e != null )
            {
                while( e.hasMoreElements() )
                {
                    String targetID = (String)e.nextElement();
                    String targetFile = (String)_generatedMap.get(targetID);
                    String winType = null;
                    if( _winTypeMappings.containsKey(targetFile) )
                    {
                        winType = (String)_winTypeMappings.get(targetFile);
                    }
                    writer.print("<mapid");
                    writer.print(" target=\"" + targetID + "\"");
                    writer.print(" url=\"" + targetFile + "\"");
                    if( winType != null )
                        writer.print(" wintype=\"" + winType + "\"");
                    writer.println(" />");
                }
            }

            writer.println();
            writer.println("</map>");

            // clean up
            writer.close();

        }
        catch (Exception ex)
        {
            System.err.println(ex);
        }

    }

    private static final String[] JAPANESE_ENCODINGS = 
    {
      "JISAutoDetect", "EUCJIS", "JIS", "SJIS",
    };

    /**
     * Reads each file through a sliding window. The first read takes up to 1000 chars; each round
     * then searches the window, moves its first 100 chars (or all of it when shorter) into
     * fileBuff, and tops it up with up to 100 more. A link can be matched while its start is still
     * in the window. For a 1050-char file, 1000 are read, then 100 go out and 50 come in, leaving
     * 950; after that 100 go out per round until fewer than 100 remain, and those are emitted
     * whole.
     */
    private void _doPopupConversion( Vector files, Hashtable mapTable )
    {
        // compile a regex which we can use to search
        Regex popuprx = new Regex(
            "(?i)\\<A HREF=\"javascript\\:BSSCPopup\\('(.*?)'\\)([\\D\\d]*?)\\</A\\>");
        popuprx.optimize();

        System.out.println("Pass 2:  Examining files.....");

        // Second pass, convert popups
        for( int fileIndex = 0; fileIndex < files.size(); fileIndex++ )
        {
            File file = (File)files.elementAt(fileIndex);
            BufferedReader reader = null;
            StringBuffer fileBuff = null;
            String lineBuff = "";
            // changed records whether any link was rewritten; a file with no conversion is never
            // written back.
            boolean changed = false;
            try
            {
                reader = new BufferedReader( new FileReader(file) );
                fileBuff = new StringBuffer();
             
                int charsRead = reader.read(_popupIncrementBuff,
                                            0, POPUPBUFF_MAXIMUM_SIZE);
                if (charsRead != -1) {
                    lineBuff = new String(_popupIncrementBuff, 0, charsRead);
                }
                else {
                    lineBuff = "";
                }
                              
                while (lineBuff.length() > 0)
                {
                    int matchedTo;
                    String targetFile, targetID, result="", linkText, popupTag;

                    // test for hyperlink replacements
                    popuprx.search(lineBuff);
                    while (popuprx.didMatch())
                    {
                        matchedTo = popuprx.matchedTo();
                        targetFile = popuprx.stringMatched(1);
                        popupTag = popuprx.stringMatched();
                        // Dropping the final '>' leaves the closing tag as "</A", so the text
                        // between the last '>' and the last '<' is the link text. For <A
                        // HREF="javascript:BSSCPopup('t.htm')">Term</A> that gives Term.
                        popupTag = popupTag.substring(0, popupTag.length()-1);
                        linkText = popupTag.substring(popupTag.lastIndexOf(">")+1,
                                                      popupTag.lastIndexOf("<"));
                    
                        System.out.println("Found Popup:  " + linkText + "  " + targetFile);
                    
                        // Look up the topic id of the popup target
                        try
                        {
                            // The target is resolved against the directory of the file holding the
                            // link, then canonicalised to match the canonical keys stored by the
                            // map pass.
                            targetID = (String)mapTable.get(
                                new File(file.getParent(), targetFile).getCanonicalPath());
                        }
                        catch( Exception ex )
                        {
                            targetID = null;
                        }
                    
                        // replace with the new format
                        if( targetID != null )
                        {
                            // A target whose file declared topic id t1 becomes <a
                            // href="popup:t1">Term</a>; a target with no id is left as it is and
                            // reported.
                            result="<a href=\"popup:"+targetID+"\">"+linkText+"</a>";
                            Regex repl = new Regex(
                                       "(?i)\\<A HREF=\"javascript\\:BSSCPopup\\('(.*?)'\\)([\\D\\d]*?)\\</A\\>",
                                       result);
                            // Replace this match, not an earlier one, and search on after its
                            // replacement
                            int tail = lineBuff.length() - matchedTo;
                            lineBuff = repl.replaceFirstFrom(lineBuff, popuprx.matchedFrom());
                            // For example, in a 500-char window with a match ending at 180, tail
                            // is 320; if the replacement shortens the window to 450, matchedTo
                            // becomes 130, just past the new link.
                            matchedTo = lineBuff.length() - tail;
                            changed = true;
                        }
                        else
                            System.out.println("ERROR:  Could Not Convert Popup.  Popup target does not have a topic id");
                        // The search resumes after the current match whether or not it was
                        // converted, so an unconvertible link is not matched again in this round.
                        popuprx.searchFrom( lineBuff, matchedTo );
                    }
                                  
                    String sbString;
                    if (lineBuff.length() < POPUPBUFF_INCREMENT_SIZE)
                    {
                        sbString = lineBuff;
                        lineBuff = "";
                    }
                    else 
                    {
                        sbString = lineBuff.substring(0, POPUPBUFF_INCREMENT_SIZE);
                        lineBuff = lineBuff.substring(POPUPBUFF_INCREMENT_SIZE);
                    }
                    fileBuff.append( sbString );
                
                    // Later reads take at most 100 chars, the amount just moved out, so the window
                    // stays near 1000 chars; a -1 at end of file adds nothing, and the loop drains
                    // what remains.
                    charsRead = reader.read(_popupIncrementBuff, 0, POPUPBUFF_INCREMENT_SIZE);
                    if (charsRead != -1) {
                        lineBuff += new String(_popupIncrementBuff, 0, charsRead);
                    }
                }
           } 
           catch( Exception ex )
           {
                System.err.println(ex);
           }
           finally 
           {
                try
                {
                    if( reader != null )
                        reader.close();
                }
                catch( Exception ignore ) { }
           }

           // Write the file
           if( changed )
              {
                try
                {
                  // When backups are on, the original is renamed to .BAK first, then the converted
                  // text is written under the original name.
                  File backupFile = _executeBackupPolicy(file);
                  PrintWriter writer = new PrintWriter(
                                            new BufferedWriter(
                                                new FileWriter(backupFile)));
                  writer.print(fileBuff.toString());
                  writer.close();
                }
                catch (Exception ex)
                {
                    System.err.println(ex);
                }
              }
        }
    }

    /**
     * Recursively collects files whose lower-cased name ends in "htm" or "html", such as
     * Index.HTM. The test has no dot, so any name ending in those letters qualifies.
     * Subdirectories are entered only when includeSubDirs is set, and a path that is missing or is
     * not a directory adds nothing.
     */
    private void _generateFileList( Vector list,
                                    File file, boolean includeSubDirs )
    {
        if( file.exists() && file.isDirectory() )
        {
            String[] fileList = file.list();
            if( fileList != null )
            {
                for( int i = 0; i < fileList.length; i++ )
                {
                    String fileName = fileList[i];
                    if( fileName != null )
                    {
                        try
                        {
                            File child = new File( file, fileName );
                            if( child.isDirectory() )
                            {
                                if( includeSubDirs )
                                    _generateFileList( list, child,
                                                       includeSubDirs );
                            }
                            else
                            {
                                String lowerName = fileName.toLowerCase();
                                if( lowerName.endsWith("htm") ||
                                    lowerName.endsWith("html") )
                                        list.addElement(child);
                            }
                        }
                        catch (Exception ex)
                        {
                            // A failure on one entry is printed, and the rest of the listing is
                            // still processed.
                            System.out.println(ex);
                        }
                    }
                }
            }
        }
    }
                
    // Method to rename existing files, if needed; a backup from an earlier run is replaced, and
    // a rename that fails throws, so the file is not overwritten without its backup
    private File _executeBackupPolicy( File origFile ) throws IOException
    {
        // Renames only when the file exists and BACKUP_FILES is exactly "TRUE", so x.htm becomes
        // x.htm.BAK. The returned File always has the original absolute path, ready for the caller
        // to write a new file there.
        File outputFile = origFile;
        String filename = origFile.getAbsolutePath();

        if( origFile.exists() &&
            TRUE.equals(_wizardProperties.getWizardProperty("BACKUP_FILES")) )
        {
            Files.move(origFile.toPath(), new File(filename + ".BAK").toPath(),
                       StandardCopyOption.REPLACE_EXISTING);
            outputFile = new File(filename);
        }
        return outputFile;
    }

    private String _getRelativePath(File file)
    {
        // Strips the HelpSet directory prefix by plain string comparison of absolute paths, and a
        // file outside that directory keeps its absolute path. The result then goes through
        // fixSeparators before it is used as a map key or URL.
        String relativePath = file.getAbsolutePath();
        if (_wizardProperties != null)
        {
            String helpSetDir = _wizardProperties.getHelpSetDir();
            if (helpSetDir != null)
            {
                String helpSetDirCan = Canonicalizer.fixPathname(
                     new File(helpSetDir).getAbsolutePath());
                String filePath = file.getAbsolutePath();
                if (filePath.startsWith(helpSetDirCan))
                    relativePath = filePath.substring(helpSetDirCan.length());
            }
        }

        return Canonicalizer.fixSeparators(relativePath);
    }

    private WizardProperties _wizardProperties;
    private Hashtable        _generatedMap;
    private Hashtable        _reverseMap;
    private Hashtable        _winTypeMappings;
    /**
     * One read buffer, sized for the first and largest read, is reused for every file in the popup
     * pass; POPUPBUFF_INCREMENT_SIZE must not exceed POPUPBUFF_MAXIMUM_SIZE for the later reads to
     * fit.
     */
    private char[] _popupIncrementBuff = new char[POPUPBUFF_MAXIMUM_SIZE];
    private static final int POPUPBUFF_MAXIMUM_SIZE = 1000;
    private static final int POPUPBUFF_INCREMENT_SIZE = 100;


}
