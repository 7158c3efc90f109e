package unnamed;

/**
 * <p>Is told when the state of an item changes.</p>
 */
public interface ItemStateListener
{
	/**
	 * The state of the given item has changed.
	 *
	 * @param item the changed item
	 */
	void itemStateChanged(FormItem item);
}
