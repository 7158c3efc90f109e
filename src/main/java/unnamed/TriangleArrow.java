/*
 * Fills a one-colored triangle inside the given box, pointing in one of four directions.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TriangleArrow extends Drawable
{
	private int color;

	private int direction;

	public void paint(int x, int y, int w, int h, Graphics g)
	{
		// paint triangle direction from (x, y)
		g.setColor(this.color);
		int x1, y1, x2, y2, x3, y3;
		// Direction 0 puts the apex at top center, 1 at bottom center, 2 at left middle, and any
		// other value at right middle; the base spans the opposite side.
		switch (this.direction)
		{
			case 0:
				x1 = x + (w >>> 1);
				y1 = y;
				x2 = x;
				y2 = y + h;
				x3 = x + w;
				y3 = y2;
				break;
			case 1:
				x1 = x + (w >>> 1);
				y1 = y + h;
				x2 = x;
				y2 = y;
				x3 = x + w;
				y3 = y2;
				break;
			case 2:
				x1 = x;
				y1 = y + (h >>> 1);
				x2 = x + w;
				y2 = y;
				x3 = x2;
				y3 = y + h;
				break;
			default:
				x1 = x + w;
				y1 = y + (h >>> 1);
				x2 = x;
				y2 = y;
				x3 = x;
				y3 = y + h;
				break;
		}
		g.fillTriangle(x1, y1, x2, y2, x3, y3);
	}

    /**
     * Create an uninitialized instance of <code>TriangleArrow</code>.
     */
    public TriangleArrow() { }

	public TriangleArrow(int color, int direction)
	{
		this.color = color;
		this.direction = direction;
	}
}
