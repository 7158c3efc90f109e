package unnamed;

/**
 * <p>Receives the commands of a screen.</p>
 */
public interface CommandHandler
{
	/**
	 * Runs a command.
	 *
	 * @param c the command
	 * @param screen the screen on which the command was chosen
	 */
	void commandAction(AppCommand c, Screen screen);
}
