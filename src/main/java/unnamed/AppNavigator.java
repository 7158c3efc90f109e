/*
 * Routes showing, scheduling and system color lookups through the Display of the MIDlet given to
 * create; the private constructor makes create the only way to get one.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * <p>The Navigator over the MIDlet's Display.</p>
 */
public class AppNavigator implements Navigator
{
	private final Display display;

	private AppNavigator(Display display)
	{
		this.display = display;
	}

	public static AppNavigator create(MIDlet midlet)
	{
		return new AppNavigator(Display.getDisplay(midlet));
	}

	public void showCanvas(Canvas canvas)
	{
		this.display.setCurrent(canvas);
	}

	public void showScreen(Screen screen)
	{
		// The cast requires the Screen to be a Displayable, otherwise it throws
		// ClassCastException.
		this.display.setCurrent((Displayable) screen);
	}

	/**
	 * Shows the canvas that stands in while the GameCanvas restarts.
	 */
	public void showBridge(Canvas bridge)
	{
		showCanvas(bridge);
	}

	public void post(Runnable r)
	{
		// callSerially runs r later on the UI event thread, after pending repaints.
		this.display.callSerially(r);
	}

	public int getColor(int key)
	{
		return this.display.getColor(key);
	}
}
