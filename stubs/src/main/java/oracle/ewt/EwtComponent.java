// Stand-in for the class of this name, holding only what this project calls.
package oracle.ewt;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Plain lightweight container with a border painter.
 */
public class EwtComponent extends LWComponent
{
}
