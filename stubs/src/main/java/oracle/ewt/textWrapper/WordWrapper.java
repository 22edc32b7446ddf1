// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * Breaks text into lines at word boundaries and at line breaks.
 */
public class WordWrapper
{
  public static WordWrapper getTextWrapper()
  {
    return _WRAPPER;
  }

  /**
   * The lines of the text when no line may be wider than width pixels (a word wider than that
   * gets a line of its own).
   */
  public String[] wrapText(String text, FontMetrics metrics, int width)
  {
    List<String> lines = new ArrayList<>();
    for (String paragraph : text.split("\r\n|\r|\n", -1))
    {
      BreakIterator breaks = BreakIterator.getLineInstance();
      breaks.setText(paragraph);
      int lineStart = 0;
      int lineEnd = 0;
      for (int end = breaks.next(); end != BreakIterator.DONE; end = breaks.next())
      {
        if (lineEnd > lineStart &&
            metrics.stringWidth(paragraph.substring(lineStart, end).stripTrailing()) > width)
        {
          lines.add(paragraph.substring(lineStart, lineEnd).stripTrailing());
          lineStart = lineEnd;
        }
        lineEnd = end;
      }
      lines.add(paragraph.substring(lineStart).stripTrailing());
    }
    return lines.toArray(new String[0]);
  }

  private static final WordWrapper _WRAPPER = new WordWrapper();
}
