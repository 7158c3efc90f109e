package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * <p>A screen that the GameCanvas paints and gives its key and pointer events to.</p>
 */
public abstract class Panel implements Screen
{
	/**
	 * The panel is shown.
	 */
	public abstract void activate();

	/**
	 * The panel is replaced by another screen.
	 */
	public abstract void deactivate();

	/**
	 * The canvas is hidden while the panel is shown.
	 */
	public abstract void suspend();

	/**
	 * Called by the GameCanvas to paint; TimerThread repaints only regions, so the clip may be
	 * smaller than the panel.
	 */
	public abstract void paint(Graphics g);

	/**
	 * keyCode is the raw code the canvas received, not a game action.
	 */
	public abstract void keyPressed(int keyCode);

	public abstract void keyRepeated(int keyCode);

	public abstract void keyReleased(int keyCode);

	/**
	 * Coordinates are canvas pixels, as the canvas received them.
	 */
	public abstract void pointerPressed(int x, int y);

	public abstract void pointerReleased(int x, int y);

	public abstract void pointerDragged(int x, int y);
}
