package oracle.help.tools.index;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An Indexer for Japanese text, which has no spaces between words: every run of kanji, hiragana
 * and katakana is indexed as its overlapping pairs of characters ("日本語" gives "日本" and "本語"),
 * a run of one character as itself. Other text is split into words as by Indexer.
 */
public class JapaneseIndexer extends Indexer {

  public JapaneseIndexer() {
  }

  protected void addText(String text, String file) {
    Matcher matcher = JAPANESE.matcher(text);
    int pos = 0;
    while (matcher.find()) {
      // Text before the run is split as by Indexer, so "Hello 2024 日本語" gives Hello and 2024 here.
      super.addText(text.substring(pos, matcher.start()), file);
      // Code points, so a character outside the BMP counts as one.
      int[] characters = matcher.group().codePoints().toArray();
      if (characters.length == 1) {
        addWord(matcher.group(), file);
      }
      // A run of n characters gives n-1 pairs.
      for (int i = 0; i + 1 < characters.length; i++) {
        addWord(new String(characters, i, 2), file);
      }
      pos = matcher.end();
    }
    super.addText(text.substring(pos), file);
  }

  /** Kanji, hiragana, katakana and the prolonged sound mark used with both kana. */
  private static final Pattern JAPANESE =
      Pattern.compile("[\\p{IsHan}\\p{IsHiragana}\\p{IsKatakana}\\u30FC]+");
}
