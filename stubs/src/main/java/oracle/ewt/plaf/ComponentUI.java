// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt.plaf;

/**
 * Type of a component's look-and-feel delegate.
 */
public abstract class ComponentUI
{
}
