// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.util;

/**
 * Mnemonic markers: an '&' before the mnemonic letter, as in "Br&i:".
 */
public class StringUtils
{
  /**
   * The text without its mnemonic marker: "Br&i:" gives "Bri:".
   */
  public static String stripMnemonic(String text)
  {
    int index = getMnemonicIndex(text);
    return (index < 0)
      ? text
      : text.substring(0, index) + text.substring(index + 1);
  }

  /**
   * Index of the mnemonic letter in the stripped text: "Br&i:" gives 2; -1 when there is none.
   */
  public static int getMnemonicIndex(String text)
  {
    if (text == null)
      return -1;
    int index = text.indexOf('&');
    return (index < 0 || index == text.length() - 1) ? -1 : index;
  }
}
