package oracle.help.common.util;

import java.io.File;

/**
 * Path and URL text helpers for help-set files.
 */
public class Canonicalizer {

  /**
   * Turns every backslash into a slash, for URLs and map urls: "sub\topic.htm" gives
   * "sub/topic.htm".
   */
  public static String fixSeparators(String path) {
    // Only backslashes change, so a path without any comes back equal.
    return path.replace('\\', '/');
  }

  /**
   * Joins a directory and a file name with one separator: "/h/help" or "/h/help/" and "guide.hs"
   * both give "/h/help/guide.hs". The name is always taken as relative; a null directory gives the
   * name alone.
   */
  public static String appendFileToPath(String dir, String file) {
    if (dir == null) {
      return file;
    }
    // A trailing '/' is accepted as well as the platform separator, so a directory ending in
    // either gets no second separator.
    if (dir.endsWith(File.separator) || dir.endsWith("/")) {
      return dir + file;
    }
    return dir + File.separator + file;
  }

  /**
   * Returns the directory with exactly one trailing platform separator ("/h/help" gives
   * "/h/help/"), so that it can be cut off the front of the paths of the files inside it.
   */
  public static String fixPathname(String dir) {
    int end = dir.length();
    // All trailing separators are stripped before one is added, so "/h/help//" gives "/h/help/".
    // Both "" and "/" give just the separator.
    while (end > 0 && dir.startsWith(File.separator, end - 1)) {
      end--;
    }
    return dir.substring(0, end) + File.separator;
  }
}
