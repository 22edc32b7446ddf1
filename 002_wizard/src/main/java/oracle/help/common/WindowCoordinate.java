package oracle.help.common;

/**
 * One size or position value of a window type: an unsigned number, a sign that for x and y means
 * "from the right" or "from the bottom", and a percent flag. Its text form is "600", "50%", "-10"
 * or "-5%"; "-0" keeps the sign of a zero offset from the right or bottom.
 */
public class WindowCoordinate {

  /**
   * The horizontal flag tells width and x from height and y; it does not change the value or its
   * text. A negative value is stored as its size with the sign flag flipped.
   */
  public WindowCoordinate(int value, boolean negative, boolean percent, boolean horizontal) {
    // Example: (-10, false, ...) is stored as 10 with the sign set, and (-10, true, ...) as 10
    // without it.
    if (value < 0) {
      value = -value;
      negative = !negative;
    }
    _value = value;
    _negative = negative;
    _percent = percent;
  }

  /**
   * Reads the text form: optional "-", digits, optional "%", with surrounding blanks allowed.
   * Any other text gives null.
   */
  static WindowCoordinate parse(String text, boolean horizontal) {
    if (text == null) {
      return null;
    }
    String digits = text.trim();
    // Only one leading "-" is removed, so "--5" and a lone "-" give null, as does "%5".
    boolean negative = digits.startsWith("-");
    if (negative) {
      digits = digits.substring(1);
    }
    boolean percent = digits.endsWith("%");
    if (percent) {
      digits = digits.substring(0, digits.length() - 1);
    }
    // Nine digits at most, so 999999999 is the largest value and parseInt cannot overflow an int.
    if (digits.length() == 0 || digits.length() > 9) {
      return null;
    }
    for (int i = 0; i < digits.length(); i++) {
      if (digits.charAt(i) < '0' || digits.charAt(i) > '9') {
        return null;
      }
    }
    return new WindowCoordinate(Integer.parseInt(digits), negative, percent, horizontal);
  }

  public String getTextValue() {
    // Parsing this text gives back the same value, with "-0" kept as "-0".
    return (_negative ? "-" : "") + _value + (_percent ? "%" : "");
  }

  public int getOriginalValue() {
    return _value;
  }

  public boolean isPercent() {
    return _percent;
  }

  public boolean isNegative() {
    return _negative;
  }

  private int _value;
  private boolean _negative;
  private boolean _percent;
}
