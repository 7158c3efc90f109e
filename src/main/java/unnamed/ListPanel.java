package unnamed;

import javax.microedition.lcdui.Command;

/**
 * <p>A panel that a BACK command leaves for the screen shown before it.</p>
 */
public class ListPanel extends MenuPanel
{
	/**
	 * The screen shown before this panel.
	 */
	public Screen screen;

	public void handleCommand(AppCommand c)
	{
		// BACK returns to the earlier screen only when one is set. Otherwise BACK goes through the
		// usual command handling.
		if (c.getCommandType() == Command.BACK && this.screen != null)
		{
			AppState.canvas.setScreen(this.screen);
			return;
		}
		super.handleCommand(c);
	}
}
