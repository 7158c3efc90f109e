package unnamed;

import java.util.Vector;

/**
 * <p>The commands of an item or a panel.</p>
 */
public class CommandSet extends Vector
{
}
