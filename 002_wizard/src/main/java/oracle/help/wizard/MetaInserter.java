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
import java.util.Vector;

/**
 * This class inserts a topic-id <META> tag into HTML files.
 *
 * For each HTML file in a directory tree, the following steps are taken:
 *
 * <OL>
 * <LI> Files that already contain a topic-id META tag are left unchanged.
 * <LI> A topic-id is generated as the lower case filename without its extension:
 *      Example: Moon_Rock.html will be assigned: moon_rock
 * <LI> A new META tag with the generated topic-id is inserted after the <HTML> tag.
 * <LI> Markers like the following are removed from the file:
 *       + <h1>OHJNEWTOPIC=Topic=ENDTOPIC</h1>
 *       + OHJTOPIC=Topic=ENDTOPIC
 *       + OHJNEWTOPIC=Topic=ENDTOPIC
 *      If such a marker holds a topic-id, it replaces the generated one.
 * <LI> The original file is kept with a .BAK extension and the updated
 *      contents are written under the original name.
 * </OL>
 */

public class MetaInserter
{
  /**
   * Default constructor.
   */
  public MetaInserter()
  {
    // This registers the regex library under this name; it is done in the constructor, so it
    // happens before any Regex is created.
    Key.registeredTo("REGISTRATION_NAME", 0);
  }

  /**
   * Creates a MetaInserter and runs it on the directory given on the command line.
   *
   * @param args command line arguments
   */
  public static void main(String[] args)
  {
    if (args.length < 1)
    {
      System.out.println("usage: java oracle.help.wizard.MetaInserter [full path to directory]");
      System.exit(1);
    }
    
    String dirToXform = args[0];
    File htmlDir = null;

    try
    {
      htmlDir = new File(dirToXform);

      // Both a path that does not exist and a plain file end the program with status 1.
      if (!htmlDir.exists() || !htmlDir.isDirectory())
        throw new Exception("Parameter passed to MetaInserter must be a valid, existing directory");
    }
    catch (Exception e)
    {
      System.err.println("MetaInserter Error: " + e.getMessage());
      System.exit(1);
    }
    
    MetaInserter inserter = new MetaInserter();
    inserter.doInsertion(htmlDir);

    System.exit(0);
  }

  /**
   * Inserts topic-id META tags into all HTML files under the given directory.
   *
   * @param htmlDir the directory containing the HTML files
   */
  public void doInsertion(File htmlDir)
  {
    // FIND META TAG REGEX
    Regex metaTag = new Regex(TOPIC_META_REGEX);
    metaTag.optimize();

    // MATCH <HTML>
    Regex matchHTMLRegex = new Regex(HTML_TAG_REGEX);
    matchHTMLRegex.optimize();

    // GETS THE FIRST OCCURANCE ONLY OF TOPIC-ID VALUE
    Regex ohjtopicRegex = new Regex(OHJTOPIC_REGEX);
    ohjtopicRegex.optimize();

    // CLEANS UP THE OHJTOPIC TAG VERSION: OHJTOPIC=assembly_1=ENDTOPIC
    Regex ohjtopicCleanRegex = new Regex(OHJTOPIC_REGEX, "");
    // The second argument is the replacement text, so this instance deletes each marker it
    // matches.
    ohjtopicCleanRegex.optimize();

    // GETS THE FIRST OCCURANCE ONLY OF TOPIC-ID VALUE
    Regex ohjnewTopicH1Regex = new Regex(OHJNEWTOPIC_REGEX_H1);
    ohjnewTopicH1Regex.optimize();

    // CLEANS UP THE OHJNEWTOPIC TAG VERSION: <H1>OHJNEWTOPIC=assembly_1=ENDTOPIC</H1>
    Regex ohjnewTopicCleanH1Regex = new Regex(OHJNEWTOPIC_REGEX_H1, "");
    ohjnewTopicCleanH1Regex.optimize();

    // GETS THE FIRST OCCURANCE ONLY OF TOPIC-ID VALUE
    Regex ohjnewTopicRegex = new Regex(OHJNEWTOPIC_REGEX);
    ohjnewTopicRegex.optimize();

    // CLEANS UP THE OHJNEWTOPIC TAG VERSION: OHJNEWTOPIC=assembly_1=ENDTOPIC
    Regex ohjnewTopicCleanRegex = new Regex(OHJNEWTOPIC_REGEX, "");
    ohjnewTopicCleanRegex.optimize();

    // THIS LIST DERIVES THE LIST OF HTML DOCS TO TRANSFORM
    Vector docList = new Vector();
    _generateFileList(docList, htmlDir, true);

    // FOR EACH FILE LOOK AT <HTML> TAGS AND INSERT THE META TAG
    System.out.println("Examining files.....");
    for (int fn = 0 ; fn < docList.size() ; fn++)
    {
      File f = (File)docList.elementAt(fn);
      BufferedReader fis = null;

      // PRIME A BUFFER WITH THE DOCUMENTS CONTENTS
      StringBuffer docContents = null;

      boolean addMetaTag = true;

      String topicID = null;

      try
      {
        fis = new BufferedReader(new FileReader(f));
        docContents = new StringBuffer();

        String line = fis.readLine();
        // Reading stops when a topic-id META tag is found; docContents is then incomplete, but it
        // is not written back because addMetaTag is false.
        while (line != null && addMetaTag)
        {
          metaTag.search(line);

          if (metaTag.didMatch())
            addMetaTag = false;

          if (addMetaTag)
          {
            // MATCH <HTML>
            matchHTMLRegex.search(line);

            if (matchHTMLRegex.didMatch())
            {
              // GENERATE A TOPIC-ID FROM THE FILE NAME
              String newTopicID = _generateTopicID(f);
              String newMetaTag = MetaInserter.META_TAG + " name=\"" + TOPIC_ID_NAME + "\" content=\"" + newTopicID + "\">\n";

              // REPLACE
              line = new Regex(HTML_TAG_REGEX, TAG_HEADER + newMetaTag).replaceAll(line);
            }

            // IF NO TOPIC-ID WAS FOUND YET, THEN WE CHECK TO SEE IF THEY ARE USING THESE TAGS
            if (topicID == null)
            {
              // CHECK FOR OHJTOPIC TAGS
              ohjtopicRegex.search(line);

              // FOUND ONE .. CLEAN IT AND GRAB THE TOPIC-ID
              if (ohjtopicRegex.didMatch())
              {
                topicID = ohjtopicRegex.stringMatched(1);
                line = ohjtopicCleanRegex.replaceAll(line);
              }

              // CHECK FOR OHJNEWTOPIC TAGS
              ohjnewTopicH1Regex.search(line);

              // FOUND ONE .. CLEAN IT AND GRAB THE TOPIC-ID
              if (ohjnewTopicH1Regex.didMatch())
              {
                topicID = ohjnewTopicH1Regex.stringMatched(1);
                line = ohjnewTopicCleanH1Regex.replaceAll(line);
              }

              // CHECK FOR OHJNEWTOPIC TAGS
              ohjnewTopicRegex.search(line);

              // FOUND ONE .. CLEAN IT AND GRAB THE TOPIC-ID
              if (ohjnewTopicRegex.didMatch())
              {
                topicID = ohjnewTopicRegex.stringMatched(1);
                line = ohjnewTopicCleanRegex.replaceAll(line);
              }
            }
          }

          // Lines always end with "\n" here, whatever line endings the file had.
          docContents.append(line + "\n");
          line = fis.readLine();
        }
      }
      catch (Exception e)
      {
        System.err.println(e);
      }
      // MAKE SURE READER CLOSES
      finally
      {
        try
        {
          if (fis != null)
            fis.close();
        }
        catch (Exception e1)
        {
        }
      }

      // IF THE FILE HAS NO TOPIC-ID META TAG YET, WRITE THE UPDATED CONTENTS
      if (addMetaTag && docContents != null)
      {
        System.out.println("Inserting tag in " + f.getName());

        // START WITH THE UPDATED CONTENTS
        String updatedDoc = docContents.toString();

        // REPLACE GENERATED TOPIC-ID W/ THE ONE FOUND IN THE OHJ TAGS
        if (topicID != null && topicID.length() > 0)
        {
          String newMetaTag = MetaInserter.META_TAG + " name=\"" + TOPIC_ID_NAME + "\" content=\"" + topicID + "\">";

          // REPLACE EXISTING TOPIC-ID TAG WITH THIS ONE
          updatedDoc = new Regex(TOPIC_META_REGEX, newMetaTag).replaceAll(updatedDoc);
        }

        // REPLACE ORIGINAL DOC W/ ITS MODIFIED CONTENTS
        try
        {
          // The original is renamed to a .BAK file before the new contents are written. If the
          // rename fails, the error is reported and the file is left as it was.
          f = _executeBackupPolicy(f);
          // WRITE THE NEW DOC UNDER THE ORIGINAL NAME
          PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(f)));
          out.print(updatedDoc);
          out.close();
        }
        catch (Exception e)
        {
          // REPORT ERROR
          System.err.println(e);
        }
      }
    }
  }

  /**
   * Given a directory, generate a list of HTML documents.
   * Recurse if necessary.
   *
   * @param docList The list to add the HTML files to
   * @param path The directory to find HTML files
   * @param recurse Whether to search subdirectories
   */
   private void _generateFileList(Vector docList, File path, boolean recurse)
   {
     if (path.exists() && path.isDirectory())
     {
       String[] fileList = path.list();
   
       // GET LIST OF ALL FILES IN THIS DIRECTORY
       if (fileList != null)
       {
         for (int i = 0; i < fileList.length; i++)
         {
           String fname = fileList[i];
           
           if (fname !=null)
           {
             try
             {
               File f = new File(path, fname);
   
               if (f.isDirectory())
               {
                 if (recurse)
                   _generateFileList(docList, f, recurse);
               }
               else if (fname.toLowerCase().endsWith("htm") || fname.toLowerCase().endsWith("html"))
                   docList.addElement(f);
             }
             catch (Exception e)
             {
               System.out.println(e);
             }
           }
         }
       }
     }
   }

  /**
   * If the file exists, renames it to a backup with a .BAK extension.
   *
   * @param f  the file to be rewritten
   * @return   a file with the original path
   * @throws IOException if the file cannot be renamed to its backup
   */
  private File _executeBackupPolicy(File f) throws IOException
  {
    File returnedFile = f;
    String origPath = f.getAbsolutePath();

    // IF THE FILE EXISTS AS AN ORIGINAL, THEN WE PERFORM THE FOLLOWING EXCERCISE
    if (f.exists())
    {
      // For example, a.html is backed up as a.html.BAK; an existing backup of the same name is
      // replaced.
      String backupFileName = origPath + ".BAK";

      Files.move(f.toPath(), new File(backupFileName).toPath(), StandardCopyOption.REPLACE_EXISTING);

      // CREATE THE ORIGINAL FILE AGAIN
      returnedFile = new File(origPath);
    }

    return returnedFile;
  }

  /**
   * Uses the lower case filename without its extension as the topic identifier.
   *
   * @param f The file of the topic
   * @return String Generated topic id
   */
  private String _generateTopicID(File f)
  {
    String topicID = f.getName().toLowerCase();

    // RIGHT NOW, THIS FUNCTION DOESN'T DO ANYTHING!
    topicID.replace(' ','_');
    
    // REMOVE THE EXTENSION
    if (topicID.endsWith(".htm") || topicID.endsWith(".HTM"))
      topicID = topicID.substring(0, (topicID.length() - 4));
    else
      topicID = topicID.substring(0, (topicID.length() - 5));

    return topicID;
  }
  
  // KEYS TO ANCHOR TAGS ETC...
  private static final String HTML_TAG_REGEX = "(?i)<( *)HTML( *)>";

  // META TAG INFORMATION
  private static final String META_TAG = "<META";
  private static final String TOPIC_ID_NAME = "topic-id";

  // PATTERNMATCHING CONSTANTS
  private static final String TOPIC_META_REGEX = "(?i)\\" + MetaInserter.META_TAG + "( *)name=\"" + MetaInserter.TOPIC_ID_NAME + "\"( *)content=\"(.*?)\"( *)>";
  private static final String OHJTOPIC_REGEX = "(?i)ohjtopic=(.*?)=endtopic";
  private static final String OHJNEWTOPIC_REGEX_H1 = "(?i)<h1>ohjnewtopic=(.*?)=endtopic</h1>";
  private static final String OHJNEWTOPIC_REGEX = "(?i)ohjnewtopic=(.*?)=endtopic";
  private static final String TAG_HEADER = "<HTML>\n";
};
