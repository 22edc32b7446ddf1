// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.util;

/**
 * Immutable insets: top, left, bottom, right.
 */
public class ImmInsets
{
  public ImmInsets(int top, int left, int bottom, int right)
  {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  public final int top;
  public final int left;
  public final int bottom;
  public final int right;
}
