/*
 * Paints a one-colour rectangular border, one outline per unit of thickness, each nested one pixel
 * inward.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class RectBorder extends Border {

	protected int color;

	public RectBorder(int color, int thickness) {
		super(thickness, thickness, thickness, thickness);
		this.color = color;
	}

	public void paint(int x, int y, int width, int height, Graphics g) {
		// drawRect covers width+1 by height+1 pixels, so both shrink by one to stay inside the
		// box.
		width--;
		height--;
		g.setColor(this.color);
		g.drawRect(x, y, width, height);
		if (left > 1) {
			for (int i = left - 1; i > 0; i--) {
				g.drawRect(x + i, y + i, width - (i << 1), height - (i << 1));
			}
		}
	}
	public RectBorder () {
		super();
	}
}
