package unnamed;

/**
 * <p>The type of every item that a panel shows.</p>
 */
public interface Item
{
}
