package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * <p>Shows the application's displayables and runs code on the event thread.</p>
 */
public interface Navigator
{
	/**
	 * Shows a Canvas, such as the GameCanvas that paints the Panels, as the current displayable.
	 */
	void showCanvas(Canvas canvas);

	/**
	 * Shows a screen that the GameCanvas does not paint: a native Displayable.
	 */
	void showScreen(Screen screen);

	/**
	 * Runs the given code after the pending events.
	 */
	void post(Runnable r);

	/**
	 * Gets one of the Display's colors, such as Display.COLOR_FOREGROUND.
	 */
	int getColor(int key);
}
