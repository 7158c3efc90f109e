package unnamed;

/**
 * <p>Receives the commands of an item.</p>
 */
public interface CommandListener
{
	/**
	 * Runs a command of an item.
	 *
	 * @param c the command
	 * @param item the item that the command belongs to
	 */
	void onCommand(AppCommand c, FormItem item);
}
