// Stand-in for the class of this name, holding only what this project calls.
package oracle.bali.share.util;

public class IntegerUtils
{
  public static Integer getInteger(int value)
  {
    return Integer.valueOf(value);
  }
}
