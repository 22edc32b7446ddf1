package oracle.help.tools.index;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import oracle.help.common.util.Canonicalizer;

/**
 * Builds the search index of the HTML files (names ending in htm or html, any case) in a folder
 * and its subfolders: which words stand in which files. Files are read in the chosen encoding;
 * the words are the runs of letters and digits in their text, title included, without tags,
 * comments, scripts and styles. Words are lower-cased unless the index is case-sensitive, and
 * words made only of digits are left out unless numbers are needed.
 *
 * The index file is UTF-8 text with one line per word, in sorted order: the word, then each file
 * that holds it as its path relative to the indexed folder with '/' separators, all separated by
 * tabs.
 */
public class Indexer {

  public Indexer() {
  }

  /**
   * Creates the file the index is first written to; writeToFile then moves it into place.
   */
  public void setTempFile(String path) throws IOException {
    File tempFile = new File(path);
    // Opening and closing a stream creates the file now, or empties it, so a path that cannot be
    // written fails here with IOException and _tempFile stays as it was.
    new FileOutputStream(tempFile).close();
    _tempFile = tempFile;
  }

  public void setNumbersNeeded(boolean numbersNeeded) {
    _numbersNeeded = numbersNeeded;
  }

  public void setCaseSensitive(boolean caseSensitive) {
    _caseSensitive = caseSensitive;
  }

  /**
   * @param encoding a Java charset name, or null for the platform encoding
   */
  public void setEncoding(String encoding) {
    _encoding = encoding;
  }

  /**
   * Adds the HTML files under the folder. A file that cannot be read is reported and skipped.
   */
  public void indexDirectory(String dir) {
    File root = new File(dir);
    _indexFiles(root, Canonicalizer.fixPathname(root.getAbsolutePath()));
  }

  public void writeToFile(String path) {
    File target = new File(path);
    // Without a temp file the index is written straight into the target, so a failed write leaves
    // the target partly written.
    File output = (_tempFile != null) ? _tempFile : target;
    try {
      Writer writer = new BufferedWriter(
          new OutputStreamWriter(new FileOutputStream(output), StandardCharsets.UTF_8));
      try {
        for (Iterator words = _index.entrySet().iterator(); words.hasNext();) {
          Map.Entry entry = (Map.Entry) words.next();
          writer.write((String) entry.getKey());
          for (Iterator files = ((TreeSet) entry.getValue()).iterator(); files.hasNext();) {
            writer.write("\t" + files.next());
          }
          writer.write("\n");
        }
      } finally {
        writer.close();
      }
      // With a temp file the target is replaced only after the whole index has been written and
      // closed.
      if (output != target) {
        Files.move(output.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
    } catch (IOException e) {
      // Errors are only reported, never thrown, so a caller cannot tell that the index was not
      // written.
      System.err.println("Could not write search index " + path + ": " + e);
    } finally {
      if (_tempFile != null) {
        _tempFile.delete();
      }
    }
  }

  /**
   * Splits text of a file into words.
   */
  protected void addText(String text, String file) {
    Matcher matcher = WORD.matcher(text);
    while (matcher.find()) {
      addWord(matcher.group(), file);
    }
  }

  protected void addWord(String word, String file) {
    // The digit test runs before lower-casing; "2024" is dropped but "mp3" is kept, because NUMBER
    // must match the whole word.
    if (!_numbersNeeded && NUMBER.matcher(word).matches()) {
      return;
    }
    if (!_caseSensitive) {
      // Locale.ROOT keeps the result independent of the default locale, for example a Turkish
      // dotless i.
      word = word.toLowerCase(Locale.ROOT);
    }
    // A TreeSet keeps each word's files sorted and counted once, however often the word appears in
    // a file.
    TreeSet files = (TreeSet) _index.get(word);
    if (files == null) {
      files = new TreeSet();
      _index.put(word, files);
    }
    files.add(file);
  }

  private void _indexFiles(File dir, String rootPath) {
    String[] names = dir.list();
    if (names == null) {
      System.err.println("Could not list folder " + dir);
      return;
    }
    for (int i = 0; i < names.length; i++) {
      File file = new File(dir, names[i]);
      String lowerName = names[i].toLowerCase(Locale.ROOT);
      // A folder is always recursed into, even when its name ends in htm.
      if (file.isDirectory()) {
        _indexFiles(file, rootPath);
      } else if (lowerName.endsWith("htm") || lowerName.endsWith("html")) {
        // Cuts rootPath's length off the absolute path, so both must be spelled alike.
        _indexFile(file, Canonicalizer.fixSeparators(
            file.getAbsolutePath().substring(rootPath.length())));
      }
    }
  }

  private void _indexFile(File file, final String relativePath) {
    try {
      // An unknown encoding name throws here. It is caught below, so every file is reported and
      // skipped.
      Charset charset = (_encoding != null) ? Charset.forName(_encoding) : Charset.defaultCharset();
      String html = new String(Files.readAllBytes(file.toPath()), charset);
      // Script text comes to the callback as a comment; style text comes as text and is skipped.
      new ParserDelegator().parse(new StringReader(html), new HTMLEditorKit.ParserCallback() {
        public void handleStartTag(HTML.Tag tag, MutableAttributeSet attributes, int pos) {
          if (tag == HTML.Tag.STYLE) {
            // A new callback is made for each file, so _inStyle never carries over from one file
            // to the next.
            _inStyle = true;
          }
        }

        public void handleEndTag(HTML.Tag tag, int pos) {
          if (tag == HTML.Tag.STYLE) {
            _inStyle = false;
          }
        }

        public void handleText(char[] data, int pos) {
          if (!_inStyle) {
            addText(new String(data), relativePath);
          }
        }

        private boolean _inStyle;
      }, true);
    } catch (Exception e) {
      System.err.println("Could not index " + file + ": " + e);
    }
  }

  /**
   * Marks are part of a word, so a letter with a combining accent is not split from its accent.
   */
  private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}\\p{Nd}]+");
  private static final Pattern NUMBER = Pattern.compile("\\p{Nd}+");

  private File _tempFile;
  private boolean _numbersNeeded;
  private boolean _caseSensitive;
  private String _encoding;
  /**
   * Keys sort in String order, which puts upper case before lower case when the index is
   * case-sensitive.
   */
  private TreeMap _index = new TreeMap();
}
