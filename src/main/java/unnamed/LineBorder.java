package unnamed;

import javax.microedition.lcdui.Graphics;

public class LineBorder extends Border
{
	private int lineColor;

    /**
     * Create an uninitialized instance of <code>LineBorder</code>.
     */
    public LineBorder() { }

	public void paint(int x, int y, int width, int height, Graphics g)
	{
		// draw line:
		g.setColor(this.lineColor);
		// Always draws at least one line; bottom adds rows upwards. With y=0, h=10 and bottom=3,
		// rows 9, 8 and 7 are drawn.
		int ly = y + (height - 1); // y position of line
		int maxX = x + width - 1;// maximum x position
		g.drawLine(x, ly, maxX, ly);
		if (this.bottom > 1)
		{
			for (int j = this.bottom - 1; j > 0; --j)
			{
				g.drawLine(x, ly - j, maxX, ly - j);
			}
		}
	}

	/**
	 * @param lineColor the color of the line
	 * @param bottom the thickness of the line
	 */
	public LineBorder(int lineColor, int bottom)
	{
		super(0, 0, 0, bottom);
		this.lineColor = lineColor;

	}
}
