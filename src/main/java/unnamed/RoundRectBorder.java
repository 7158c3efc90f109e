/*
 * Paints a one-colour rounded-rectangle border whose thickness is built from nested outlines, each
 * one pixel further in.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class RoundRectBorder extends Border {

	protected int color;

	private int arcWidth;

	private int arcHeight;

	public RoundRectBorder(int color, int thickness, int arcWidth, int arcHeight) {
		super(thickness, thickness, thickness, thickness);
		this.color = color;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
	}

	public void paint(int x, int y, int width, int height, Graphics g) {
		// Thicker borders are drawn as nested round rectangles.
		g.setColor(this.color);
		// drawRoundRect spans width+1 by height+1 pixels, so both shrink by one to stay inside the
		// box.
		width--;
		height--;
		g.drawRoundRect(x, y, width, height, this.arcWidth, this.arcHeight);
		// Inset count comes from left alone; e.g. left 3 adds outlines at insets 2 and 1 after the
		// outer one.
		for (int i = left - 1; i > 0; i--) {
			g.drawRoundRect(x + i, y + i, width - (i << 1), height - (i << 1), this.arcWidth, this.arcHeight);
		}
	}
	public RoundRectBorder () {
		super();
	}
}
