/*
 * Builds one MenuPanel on first start: a status label, twelve items sharing a Select default
 * command (the third with a long wrapping text), a More command with two sub-commands, and Exit.
 * The MIDlet handles the panel's commands and writes each chosen one into the status label.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.midlet.MIDlet;

/**
 * <p>Starts the application: one panel of items with commands, shown on the GameCanvas.</p>
 */
public class AppMIDlet extends MIDlet implements CommandHandler
{
	private MenuPanel panel;

	// shows the chosen command
	private ItemLabel status;

	protected void startApp()
	{
		// MIDP calls startApp again after a pause, so an existing panel is kept rather than built
		// twice.
		if (this.panel != null)
		{
			return;
		}
		GameCanvas canvas = GameCanvas.getInstance(this);
		this.panel = new MenuPanel();
		this.status = new ItemLabel("Chosen:", "nothing yet", null);
		this.panel.append(this.status);
		AppCommand select = new AppCommand("Select", Command.ITEM, 1);
		for (int i = 1; i <= 12; i++)
		{
			ItemLabel item = new ItemLabel(null, "Item " + i, null);
			if (i == 3)
			{
				item.setLabel("Long:");
				item.setText("A longer text that does not fit on one line, so it wraps onto the next lines.");
			}
			item.setDefaultCommand(select);
			this.panel.append(item);
		}
		AppCommand more = new AppCommand("More", Command.SCREEN, 2);
		more.addSubCommand(new AppCommand("First", Command.SCREEN, 1));
		more.addSubCommand(new AppCommand("Second", Command.SCREEN, 2));
		this.panel.addCommand(more);
		this.panel.addCommand(new AppCommand("Exit", Command.EXIT, 9));
		this.panel.setCommandHandler(this);
		canvas.setScreen(this.panel);
	}

	public void commandAction(AppCommand c, Screen screen)
	{
		// notifyDestroyed ends the MIDlet without calling destroyApp.
		if (c.getCommandType() == Command.EXIT)
		{
			notifyDestroyed();
			return;
		}
		String text = c.getLabel();
		// For example, Select on the fifth item sets the status to "Select: Item 5".
		if (this.panel.focusedItem instanceof ItemLabel)
		{
			text += ": " + ((ItemLabel) this.panel.focusedItem).getText();
		}
		this.status.setText(text);
	}

	protected void pauseApp()
	{
		// nothing to pause
	}

	protected void destroyApp(boolean unconditional)
	{
		// nothing to release
	}
}
