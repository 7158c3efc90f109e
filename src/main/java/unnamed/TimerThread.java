package unnamed;

/**
 * <p>Lets the items of the current panel animate and repaints the region they need.</p>
 */
public class TimerThread extends Thread
{
	private final ClipArea area = new ClipArea();

	public TimerThread()
	{
		// A daemon thread, so this endless loop does not keep the VM alive.
		setDaemon(true);
	}

	public void run()
	{
		while (true)
		{
			try
			{
				// About 20 ticks a second.
				Thread.sleep(50L);
			}
			catch (InterruptedException e)
			{
				return;
			}
			MenuPanel panel = AppState.currentMenu;
			if (panel != null)
			{
				// Cleared each tick, so only the region that this tick's animation set is
				// repainted.
				this.area.reset();
				panel.animate(System.currentTimeMillis(), this.area);
				if (this.area.isSet)
				{
					AppState.canvas.repaintRegion(this.area.x, this.area.y, this.area.width, this.area.height);
				}
			}
		}
	}
}
