// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.layout;

/**
 * Lays the visible children out in one column, one above the other with gap pixels between them,
 * all as high as the highest asks for and as wide as the container.
 */
public class EqualColumnLayout extends EqualRowLayout
{
  public EqualColumnLayout(int gap)
  {
    super(gap, true);
  }
}
