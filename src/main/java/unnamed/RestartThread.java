package unnamed;

/**
 * <p>Repaints the GameCanvas once its restart is over.</p>
 */
class RestartThread extends Thread
{
	private final GameCanvas canvas;

	RestartThread(GameCanvas canvas)
	{
		this.canvas = canvas;
	}

	/**
	 * An interrupt only shortens the wait; the repaint still happens.
	 */
	public void run()
	{
		// 700 ms leaves a margin past the 600 ms of pauses.
		try
		{
			// the restart pauses 500 ms and 100 ms:
			Thread.sleep(700L);
		}
		catch (InterruptedException e)
		{
			// repaint now
		}
		this.canvas.repaintAll();
	}
}
