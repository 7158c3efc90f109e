package unnamed;

import javax.microedition.lcdui.Command;

/**
 * <p>A command with an optional style, handler and sub-commands.</p>
 */
public class AppCommand extends Command
{
	protected StyleMap style;

	private CommandHandler commandHandler;

	private CommandSet subCommands;

	public AppCommand(String label, int commandType, int priority)
	{
		super(label, commandType, priority);
	}

	/**
	 * Gets the style of the command's menu item.
	 *
	 * @return the style, null for the default one
	 */
	public StyleMap getStyle()
	{
		return this.style;
	}

	/**
	 * Sets the handler that runs this command.
	 *
	 * @param commandHandler the handler
	 */
	public void setCommandHandler(CommandHandler commandHandler)
	{
		this.commandHandler = commandHandler;
	}

	/**
	 * Runs this command with its own handler.
	 *
	 * @param item the item that the command was chosen for, may be null
	 * @param screen the screen that the command was chosen on, may be null
	 * @return true when the command has a handler that ran it
	 */
	public boolean execute(FormItem item, Screen screen)
	{
		// Without a handler nothing runs. The false result lets the caller fall back to another
		// handler.
		if (this.commandHandler == null)
		{
			return false;
		}
		// A command chosen for an item with no screen reports to the screen that owns the item.
		// When both are null, the handler is given null.
		if (screen == null && item != null)
		{
			screen = item.getOwner();
		}
		this.commandHandler.commandAction(this, screen);
		return true;
	}

	/**
	 * Adds a command that is shown in this command's submenu.
	 *
	 * @param command the sub-command
	 */
	public void addSubCommand(AppCommand command)
	{
		// The set is only made with the first sub-command, so getSubCommands stays null for a
		// command without any. The menu reads null as "no submenu".
		if (this.subCommands == null)
		{
			this.subCommands = new CommandSet();
		}
		this.subCommands.addElement(command);
	}

	/**
	 * Gets the sub-commands.
	 *
	 * @return the sub-commands, null when there are none
	 */
	public CommandSet getSubCommands()
	{
		return this.subCommands;
	}
}
