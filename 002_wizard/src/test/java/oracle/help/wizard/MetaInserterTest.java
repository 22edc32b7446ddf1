/*
 * Checks that MetaInserter.doInsertion walks a directory tree and gives each page without a
 * topic-id META one, and that the command-line entry point rejects bad arguments. A page that
 * already has the tag is left byte for byte and gets no backup. For the others the id comes from a
 * marker heading, which is then removed, or else from the lower-cased file name. Each rewritten
 * page keeps its original in a ".BAK" copy beside it.
 */
package oracle.help.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MetaInserterTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void tagsUntaggedPagesRemovesMarkersAndKeepsBackups() throws IOException {
    File dir = folder.getRoot();
    String tagged = "<html>\n<META name=\"topic-id\" content=\"already\">\n<body>tagged</body></html>\n";
    File taggedFile = write(dir, "tagged.htm", tagged);
    File marked = write(dir, "Marked.html",
        "<HTML>\n<body>\n<h1>OHJNewtOPIC=custom_id=ENDTOPIC</h1>\n<p>text</p></body></HTML>\n");
    // Nested under "sub/" so the recursive walk is exercised, and written with CRLF endings to
    // show the rewrite emits LF only.
    File plain = write(dir, "sub/Plain_Page.htm", "<html>\r\n<body>plain</body>\r\n</html>\r\n");

    new MetaInserter().doInsertion(dir);

    assertEquals(tagged, read(taggedFile));
    assertFalse(new File(dir, "tagged.htm.BAK").exists());
    // The marker's text leaves its line empty but keeps its newline, hence "<body>\n\n<p>", and
    // the opening tag comes out upper-cased as "<HTML>".
    assertEquals("<HTML>\n<META name=\"topic-id\" content=\"custom_id\">\n\n<body>\n\n<p>text</p></body></HTML>\n",
        read(marked));
    // With no marker, "Plain_Page.htm" yields the id "plain_page", the file name lower-cased
    // without its extension.
    assertEquals("<HTML>\n<META name=\"topic-id\" content=\"plain_page\">\n\n<body>plain</body>\n</html>\n",
        read(plain));
    assertTrue(read(new File(dir, "Marked.html.BAK")).contains("OHJNewtOPIC=custom_id=ENDTOPIC"));
    assertEquals("<html>\r\n<body>plain</body>\r\n</html>\r\n", read(new File(dir, "sub/Plain_Page.htm.BAK")));
  }

  @Test(timeout = 60000)
  public void commandLineExitsWithOneWithoutADirectory() throws Exception {
    File file = write(folder.getRoot(), "page.htm", "<html></html>");
    // Without an argument the entry point prints its usage line and exits with status 1; a path to
    // a plain file gets the same status with a directory message.
    CommandLine noArgument = CommandLine.run(MetaInserter.class);
    assertEquals(1, noArgument.exitCode);
    assertTrue(noArgument.output, noArgument.output.contains("usage: java oracle.help.wizard.MetaInserter"));
    CommandLine notADirectory = CommandLine.run(MetaInserter.class, file.getPath());
    assertEquals(1, notADirectory.exitCode);
    assertTrue(notADirectory.output, notADirectory.output.contains("must be a valid, existing directory"));
  }

  /**
   * Creates any missing parent folders, as "sub/" needs. Both helpers use the platform default
   * charset, so text written here reads back unchanged.
   */
  static File write(File dir, String name, String text) throws IOException {
    File file = new File(dir, name);
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes());
    return file;
  }

  static String read(File file) throws IOException {
    return new String(Files.readAllBytes(file.toPath()));
  }
}
