package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * <p>A full-screen canvas that paints nothing, to read the screen size before the GameCanvas exists.</p>
 */
class HeightProbe extends Canvas
{
	HeightProbe()
	{
		// Full-screen mode makes getWidth and getHeight report the whole display.
		setFullScreenMode(true);
	}

	protected void paint(Graphics g)
	{
		// nothing to paint
	}
}
